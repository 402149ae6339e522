package dordalor.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order item keypad (xtecladoquant) opened over a screen for one product: packagings, keys, save checks, the answer. */
public class TecladoQuantTest extends AppTest {
	/** The absent order screen's module: its sub gets the keypad's answer. */
	public static class pedido {
		static List<String> answers = new ArrayList<String>();

		public static void _retorno_teclado(String key, String value) {
			answers.add(key + " " + value);
		}
	}

	xtecladoquant keypad;
	main screen;

	/**
	 * Product P1 in table T1 under condition C1 (+5%): packagings CX (the default, multiple 2, tiered: 10% off from 60
	 * units = 5 boxes) and UN (multiple 1), CX listed first; 100 in stock less 20 and 15 on two open orders; S.T. in SP,
	 * beside a tax row with no product; the keypad opened for a new item over a screen.
	 */
	void open() throws Exception {
		screen = startApp();
		sql("INSERT INTO produto (idProduto, nome, familia) VALUES ('P1', 'Produto Um', 'F1')");
		sql("INSERT INTO tabela_preco (id, permiteDesconto) VALUES ('T1', 1)");
		sql("INSERT INTO condicao_pag_tabela (id_tabela, id_condicao, pr_acrescimo) VALUES ('T1', 'C1', 5)");
		String price = "INSERT INTO preco_base (tabela, produto, embalagem, precoUnitario, valor, qtdeEmbalagem, embalagemPadrao,"
				+ " toleranciaCima, toleranciaBaixo, toleranciaBaixoMei, embEscalonada, margem) VALUES ('T1', 'P1', ?, 0.87, ?, ?, ?, 5, 10, 20, ?, ?)";
		sql(price, "UN", 5.2, 6, 0, 0, 6);
		sql(price, "CX", 10, 12, 1, 1, 11);
		sql("INSERT INTO produto_embalagem (produto, embalagem, multiplo) VALUES ('P1', 'UN', 1), ('P1', 'CX', 2)");
		sql("INSERT INTO desconto_escalonado (cd_produto, tabela, qt_minima, pc_desconto) VALUES ('P1', 'T1', 60, 10)");
		sql("INSERT INTO cliente (idCliente, rede, idMei) VALUES (7, 'R1', 'N')");
		sql("INSERT INTO estoque (produto, quantidade) VALUES ('P1', 100)");
		sql("INSERT INTO pedido (pedidoLocal, onAndroid) VALUES (1, 0), (2, 1), (3, 1)");
		sql("INSERT INTO pedido_item (pedidoLocal, quantidade, produto) VALUES (1, 30, 'P1'), (2, 20, 'P1'), (3, 15, 'P1')");
		sql("INSERT INTO produto_impostos (produto, uf, icmsInt, margemVa, icmsSt) VALUES ('P1', 'SP', 12, 40, 18), (NULL, 'SP', 12, 40, 18)");
		utils._set_parametro(null, "TABELA_SELECIONADA", "T1");
		utils._set_parametro(null, "CONDICAO_SELECIONADA", "C1");
		utils._set_parametro(null, "CODIGO_CLIENTE", "7");
		starter._vclienteuf = "SP";
		pedido.answers.clear();
		keypad = new xtecladoquant();
		show("", "", "");
	}

	/** The screen opens the keypad (the launcher's layout as its panel) for its item's quantity, price and packaging. */
	void show(String quantity, String price, String packaging) throws Exception {
		PanelWrapper host = new PanelWrapper();
		host.setObject(screen.activityBA.vg);
		keypad._initialize(screen.activityBA, host, pedido.class, "retorno_teclado", edit(quantity), edit(price), edit(packaging),
				"N", "P1", 0, "P1", false);
		idle();
	}

	ConcreteViewWrapper edit(String text) {
		EditTextWrapper e = new EditTextWrapper();
		e.Initialize(screen.activityBA, "");
		e.setText(text);
		return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), e.getObject());
	}

	List<RadioButton> radios() {
		ViewGroup list = (ViewGroup) ((ScrollView) keypad._xpanelteclado.getObject().getChildAt(0)).getChildAt(0);
		List<RadioButton> radios = new ArrayList<RadioButton>();
		for (int i = 0; i < list.getChildCount(); i++)
			radios.add((RadioButton) list.getChildAt(i));
		return radios;
	}

	/** The packaging list as shown, (x) marking the checked one. */
	String shown() {
		StringBuilder s = new StringBuilder();
		for (RadioButton r : radios())
			s.append(r.isChecked() ? "(x) " : "( ) ").append(r.getText()).append('\n');
		return s.toString();
	}

	List<Boolean> checks() {
		List<Boolean> checks = new ArrayList<Boolean>();
		for (RadioButton r : radios())
			checks.add(r.isChecked());
		return checks;
	}

	/** Quantity|discount|unit price|price|unit price with S.T.|total with S.T. */
	String fields() {
		return keypad._xeditquant.getText() + "|" + keypad._xeditdesco.getText() + "|" + keypad._xeditunit.getText() + "|"
				+ keypad._xeditvalor.getText() + "|" + keypad._xeditprecounit.getText() + "|" + keypad._xedittotal.getText();
	}

	boolean closed() {
		return keypad._xpanelteclado.getObject().getParent() == null;
	}

	@Test
	public void listsThePackagingsAndTierAndSavesAValidQuantity() throws Exception {
		open();
		assertEquals("(x) CX    QT: 12    PRC: 10,50    PMIN: 9,45    OBJ: 11,00\n"
				+ "( ) CX    QT: 12    PRC: 9,45    PMIN: 9,45    QTD MIN: 5,00\n"
				+ "( ) UN    QT: 6    PRC: 5,46    PMIN: 4,91    OBJ: 6,00\n", shown());
		assertEquals("Produto Um", keypad._xlabel.getText());
		keys(keypad._xpanelteclado, 1, 2);
		assertEquals("12|0,00|10,50|10,50|11.89|142.63", fields());
		keys(keypad._xpanelteclado, "SALVAR");
		assertEquals(Arrays.asList("SALVAR 12,00_10,50_CX"), pedido.answers);
		assertTrue(closed());
	}

	@Test
	public void anotherPackagingIsCheckedAgainstItsOwnMultiple() throws Exception {
		open();
		radios().get(2).performClick();
		idle();
		assertEquals(Arrays.asList(false, false, true), checks());
		// the price is typed again: the click loads the unit price only
		keys(keypad._xpanelteclado, 1, 3, "ENTER", "ENTER", "BSP", 5, ",", 4, 6, "SALVAR");
		assertEquals(Arrays.asList("SALVAR 13,00_5,46_UN"), pedido.answers);
	}

	@Test
	public void enterMovesBetweenFieldsAndDiscountAndPriceFollowEachOther() throws Exception {
		open();
		// to the discount, cleared, 20%: the price follows
		keys(keypad._xpanelteclado, "ENTER", "BSP", 2, 0);
		assertEquals("|20|10,50|8,40|9.51|", fields());
		// to the price, cleared, 9,97 (a third decimal and a second comma refused): the discount follows
		keys(keypad._xpanelteclado, "ENTER", "BSP", 9, ",", 9, 7, 1, ",");
		assertEquals("|5,05|10,50|9,97|11.29|", fields());
		// back to the quantity; backspace clears it
		keys(keypad._xpanelteclado, "ENTER", 1, 6, "BSP", 6);
		assertEquals("6|5,05|10,50|9,97|11.29|67.72", fields());
		keys(keypad._xpanelteclado, "SALVAR");
		assertEquals(Arrays.asList("SALVAR 6,00_9,97_CX"), pedido.answers);
	}

	@Test
	public void saveRefusesEachCaseWithItsMessageAndCancelAnswers() throws Exception {
		open();
		keys(keypad._xpanelteclado, "SALVAR");
		assertEquals("Quantidade invalida.", dialogMessage());
		keys(keypad._xpanelteclado, 9, 0, "SALVAR");
		assertEquals("Quantidade acima do estoque disponivel [65].", dialogMessage());
		keys(keypad._xpanelteclado, "BSP", 1, 3, "SALVAR");
		assertEquals("Quantidade deve ser multiplo de = 2", dialogMessage());
		AlertDialog multiple = lastDialog();
		assertEquals("14", multiple.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("12", multiple.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		tapDialog("12");
		assertEquals("12", keypad._xeditquant.getText());
		keys(keypad._xpanelteclado, "ENTER", "ENTER", "BSP", 9, ",", 4, 4, "SALVAR");
		assertEquals("Preço abaixo do permitido", dialogMessage());
		keys(keypad._xpanelteclado, "BSP", 1, 1, ",", 0, 3, "SALVAR");
		assertEquals("Preço acima do permitido", dialogMessage());
		// the tier: its price and a minimum of 5 boxes
		radios().get(1).performClick();
		idle();
		assertEquals(Arrays.asList(false, true, false), checks());
		assertEquals("9,45", keypad._xeditunit.getText());
		keys(keypad._xpanelteclado, "ENTER", "BSP", "SALVAR");
		assertEquals("an empty quantity", "Quantidade minima abaixo do permitido = 5", dialogMessage());
		keys(keypad._xpanelteclado, 4, "SALVAR");
		assertEquals("Quantidade minima abaixo do permitido = 5", dialogMessage());
		assertTrue(pedido.answers.isEmpty() && !closed());
		keys(keypad._xpanelteclado, "CANCEL");
		assertEquals(Arrays.asList("CANCEL 4,00_11,03_CX"), pedido.answers);
		assertTrue(closed());
	}

	@Test
	public void openingFollowsTheItemAndTheClient() throws Exception {
		open();
		// an item on the order at 9,50 for 6 boxes gets the tier it reaches
		show("6", "9,50", "CX");
		assertEquals(Arrays.asList(false, true, false), checks());
		assertEquals("6|-0,53|9,45|9,50||", fields());
		keys(keypad._xpanelteclado, "ENTER", "ENTER", "BSP", 9, ",", 4, 0, "SALVAR");
		assertTrue("the tier price is its floor", pedido.answers.isEmpty());
		assertEquals("Preço abaixo do permitido", dialogMessage());
		// a client of a rede with its own price sees no tier; a MEI client gets the MEI floor
		sql("INSERT INTO preco_rede (rede, produto, embalagem) VALUES ('R1', 'P1', 'CX')");
		sql("UPDATE cliente SET idMei = 'S'");
		show("", "", "");
		assertEquals("(x) CX    QT: 12    PRC: 10,50    PMIN: 8,40    OBJ: 11,00\n"
				+ "( ) UN    QT: 6    PRC: 5,46    PMIN: 4,37    OBJ: 6,00\n", shown());
		// a "DT" client keeps the 99% floor on the row loaded at opening
		utils._set_parametro(null, "TIPO_CLIENTE", "DT");
		show("", "", "");
		keys(keypad._xpanelteclado, 1, 2, "ENTER", "ENTER", "BSP", 4, ",", 0, 0, "SALVAR");
		assertEquals(Arrays.asList("SALVAR 12,00_4,00_CX"), pedido.answers);
	}
}

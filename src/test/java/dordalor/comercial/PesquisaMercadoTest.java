/*
 * Drives the market survey screen under Robolectric and checks what it saves. open seeds three
 * products, two brands and the brand-product links, then sets client 77. It either starts a new
 * survey or points the listing's static cursor at a saved row, and only then builds the activity.
 * The helpers pick a product, read or tap grid cells, read the keypad display and press the action
 * bar's Save or Cancel. Tests must pick a product before touching cells, because the grid only
 * gets rows from that selection. Saved surveys are checked by parsing the dados column as a JSON
 * array with one object per brand.
 */
package dordalor.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Spinner;

import anywheresoftware.b4a.sql.SQL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Pesquisa de Mercado (digitacaopesquisa): brand prices and weights per product, saved as one JSON row. */
public class PesquisaMercadoTest extends AppTest {
	/**
	 * Set by open and read by every helper, so open must run before any of them.
	 */
	digitacaopesquisa screen;

	/** Products 1 Arroz (brands Alfa, Beta) and 2 Feijao (Alfa), 3 Sal without brands; the screen opened for client 77. */
	void open(String operacao, String dados) throws Exception {
		createStarter();
		sql("INSERT INTO produto (idProduto, nome) VALUES ('1','Arroz'), ('2','Feijao'), ('3','Sal')");
		sql("INSERT INTO marca VALUES ('M1','Alfa'), ('M2','Beta')");
		sql("INSERT INTO marca_produto VALUES ('1','M1',10.5), ('1','M2',7), ('2','M1',4)");
		utils._set_parametro(null, "CODIGO_CLIENTE", "77");
		// The listing's static operation is read when the activity is built: the tests pass "" for
		// a new survey and "A" to edit a saved one.
		digitacaopesquisalistagem._voperacao = operacao;
		if (dados != null) {
			// The fixed date 2020-01-02 lets the edit test prove that saving replaces this row
			// with one dated today.
			sql("INSERT INTO pesquisa_mercado (cliente, data, produto, dados) VALUES (77, '2020-01-02', '1', ?)", dados);
			// The screen takes the survey being edited from the listing's static cursor, so it
			// must hold the query result and sit on row 0 before the activity is built.
			digitacaopesquisalistagem._vcursorpesquisa = new SQL.CursorWrapper();
			digitacaopesquisalistagem._vcursorpesquisa.setObject(starter._vsql.ExecQuery("SELECT * FROM pesquisa_mercado"));
			digitacaopesquisalistagem._vcursorpesquisa.setPosition(0);
		}
		screen = Robolectric.buildActivity(digitacaopesquisa.class).setup().get();
		// Lets the work posted during creation run before the tests read the screen.
		idleFor(50);
	}

	/**
	 * Position 0 is the "Selecione" placeholder, so position n is the nth listed product. idle
	 * lets the selection listener fill the grid.
	 */
	void pick(int position) {
		Spinner s = screen._vlistproduto.getObject();
		s.setSelection(position);
		idle();
	}

	/**
	 * Column 0 holds the brand name, 1 the price and 2 the weight or an observation. Typed numbers
	 * come back with two decimals and two trailing spaces, as in "12,50  ".
	 */
	String cell(int col, int row) throws Exception {
		return screen._table1._getvalue(col, row);
	}

	void tap(int col, int row) {
		tapCell(screen._table1, col, row);
	}

	String visor() {
		return screen._vteclado._xteclado._xvisor.getText();
	}

	boolean keypadShown() {
		return screen._vteclado._xteclado._xpanelteclado.getVisible();
	}

	/** The action bar's Save (0) or Cancel (1). */
	void action(int index) {
		ViewGroup bar = screen._acb.getObject();
		// Save and Cancel are the bar's last two children, so index 0 maps to childCount - 2 and
		// index 1 to the last child.
		bar.getChildAt(bar.getChildCount() - 2 + index).performClick();
		idle();
	}

	@Test
	public void newSurveySavesTypedPricesWeightAndObservation() throws Exception {
		open("", null);
		Spinner s = screen._vlistproduto.getObject();
		// Sal has no marca_produto row and is not listed, so the three items are the placeholder,
		// Arroz and Feijao.
		assertEquals(3, s.getCount());
		assertEquals("0-Selecione o produto", s.getItemAtPosition(0));
		assertEquals("1-Arroz", s.getItemAtPosition(1));
		assertEquals("2-Feijao", s.getItemAtPosition(2));
		assertEquals("Pesquisa de Mercado", screen.getTitle().toString());
		pick(1);
		assertEquals("Alfa", cell(0, 0));
		assertEquals("Beta", cell(0, 1));
		tap(1, 0);
		assertTrue(keypadShown());
		assertEquals("Alfa", screen._vteclado._xteclado._xlegenda.getText());
		// The keys 1, 2, comma and 5 build 12,5. SALVAR closes the keypad and writes it into the
		// cell as "12,50  ".
		keys(screen._vteclado._xteclado._xpanelteclado, "1", "2", ",", "5", "SALVAR");
		assertFalse(keypadShown());
		assertEquals("12,50  ", cell(1, 0));
		tap(2, 1);
		keys(screen._vteclado._xteclado._xpanelteclado, "5", "SALVAR");
		assertEquals("5,00  ", cell(2, 1));
		// The reply is queued for the next input dialog. Tapping the brand column opens that
		// dialog, and the answer lands in column 2 of the same row.
		answerInput("Promo", "OK");
		tap(0, 0);
		idleFor(100);
		assertEquals("Promo", cell(2, 0));
		action(0);
		assertTrue(screen.isFinishing());
		assertEquals("1", query("SELECT count(*) FROM pesquisa_mercado"));
		assertEquals("77", query("SELECT cliente FROM pesquisa_mercado"));
		// The saved date is today's in yyyy-MM-dd, not a date taken from the screen.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), query("SELECT data FROM pesquisa_mercado"));
		assertEquals("1", query("SELECT produto FROM pesquisa_mercado"));
		JSONArray dados = new JSONArray(query("SELECT dados FROM pesquisa_mercado"));
		assertEquals(2, dados.length());
		assertBrand(dados.getJSONObject(0), "M1", "12,50  ", "Promo");
		// VALOR comes from column 1 and OBS from column 2, so Beta's typed weight of 5 is saved as
		// its OBS while its VALOR stays empty.
		assertBrand(dados.getJSONObject(1), "M2", "", "5,00  ");
	}

	static void assertBrand(JSONObject o, String marca, String valor, String obs) throws Exception {
		assertEquals("1", o.getString("CD_PRODUTO"));
		assertEquals(marca, o.getString("CD_MARCA"));
		assertEquals(valor, o.getString("VALOR"));
		assertEquals(obs, o.getString("OBS"));
	}

	/**
	 * One saved brand, M1, with price 12,50 and weight 3,00, both in the padded cell format.
	 */
	static final String SAVED = "[{\"CD_PRODUTO\":\"1\",\"CD_MARCA\":\"M1\",\"VALOR\":\"12,50  \",\"OBS\":\"3,00  \"}]";

	@Test
	public void editPreloadsTheSavedValuesAndSaveReplacesTheRow() throws Exception {
		open("A", SAVED);
		pick(1);
		assertEquals("12,50  ", cell(1, 0));
		assertEquals("3,00  ", cell(2, 0));
		tap(1, 1);
		keys(screen._vteclado._xteclado._xpanelteclado, "8", "SALVAR");
		action(0);
		assertEquals("1", query("SELECT count(*) FROM pesquisa_mercado"));
		// Saving an edit drops the 2020-01-02 row and inserts one dated today, so the count stays
		// at 1.
		assertNull("the old row is gone", query("SELECT 1 FROM pesquisa_mercado WHERE data = '2020-01-02'"));
		JSONArray dados = new JSONArray(query("SELECT dados FROM pesquisa_mercado"));
		assertBrand(dados.getJSONObject(0), "M1", "12,50  ", "3,00  ");
		assertBrand(dados.getJSONObject(1), "M2", "8,00  ", "");
	}

	@Test
	public void tapOnPesoOpensTheKeypadWithThePesoValue() throws Exception {
		open("A", SAVED);
		pick(1);
		tap(2, 0);
		// The keypad display shows the cell's number without the two padding spaces.
		assertEquals("3,00", visor());
		// CANCEL leaves the cell and the survey as they were
		keys(screen._vteclado._xteclado._xpanelteclado, "BSP", "9", "CANCEL");
		assertFalse(keypadShown());
		assertEquals("3,00  ", cell(2, 0));
		tap(1, 0);
		assertEquals("12,50", visor());
	}

	@Test
	public void aCellHoldingAnObservationOrZeroOpensAnEmptyKeypad() throws Exception {
		open("", null);
		// These rows are inserted after the screen opens but before the pick, and the grid reads
		// them then: brand M3, with weight 0, becomes row 2.
		sql("INSERT INTO marca_produto VALUES ('1','M3',0)");
		sql("INSERT INTO marca VALUES ('M3','Gama')");
		pick(1);
		answerInput("Sem estoque", "OK");
		tap(0, 0);
		idleFor(100);
		assertEquals("Sem estoque", cell(2, 0));
		tap(2, 0);
		// Text that is not a number opens the keypad empty instead of copying it into the display.
		assertEquals("an observation in Peso", "", visor());
		keys(screen._vteclado._xteclado._xpanelteclado, "3", "SALVAR");
		assertEquals("3,00  ", cell(2, 0));
		assertEquals("0,00  ", cell(1, 2));
		tap(1, 2);
		// A zero value, shown as 0,00, also opens the keypad empty.
		assertEquals("a cell showing 0,00", "", visor());
		keys(screen._vteclado._xteclado._xpanelteclado, "7", "SALVAR");
		assertEquals("7,00  ", cell(1, 2));
	}

	@Test
	public void aBrandMissingFromMarcaShowsWithAnEmptyName() throws Exception {
		open("", null);
		sql("INSERT INTO marca_produto VALUES ('2','M9',3)");
		pick(2);
		// M9 has no marca row: it still gets a grid row, with an empty name and its weight
		// formatted as 3,00.
		assertEquals("", cell(0, 0));
		assertEquals("3,00  ", cell(1, 0));
		assertEquals("Alfa", cell(0, 1));
	}

	@Test
	public void cancelWritesNothingAndCancelledObservationLeavesTheCell() throws Exception {
		open("", null);
		pick(1);
		tap(1, 0);
		keys(screen._vteclado._xteclado._xpanelteclado, "4", "SALVAR");
		// Cancela on the observation dialog leaves column 2 empty even though a price was already
		// typed in column 1 of that row.
		answerInput("Nada", "Cancela");
		tap(0, 0);
		idleFor(100);
		assertEquals("", cell(2, 0));
		// Cancel finishes the screen without inserting anything, even after a value was typed.
		action(1);
		assertTrue(screen.isFinishing());
		assertEquals("0", query("SELECT count(*) FROM pesquisa_mercado"));
	}
}

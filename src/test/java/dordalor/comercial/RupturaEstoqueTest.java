/*
 * Exercises the stock and rupture screen xxx for client 500, whose purchases the @Before seeds
 * across two suppliers. The activity lists the client's products grouped under supplier header
 * rows marked "{XXXX}" in column 0, so grid row numbers count those headers. Column 2 takes a
 * stock quantity from the keypad, and column 3 steps through check, rupture and blank on each tap.
 * Pressing home after typing asks whether to save. Saving writes one visita_promotor_ruptura row
 * per shown product under the client's code, and reopening reads them back.
 */
package dordalor.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** "Rupturas / Estoque" (xxx): the client's products by supplier, stock keypad, rupture marks, search, save on leaving. */
public class RupturaEstoqueTest extends AppTest {
	/**
	 * Client 500 bought products 1-10 (supplier 1 ALFA) and 11-20 (supplier 2 BETA) last month, product 21
	 * (ALFA) only two years ago. Product 12 is "FEIJAO PRETO", the others "PRODUTO n".
	 */
	@Before
	public void client() throws Exception {
		// The app must be started before the client parameter is set, and each test builds the
		// activity only after this seeding.
		startApp();
		utils._set_parametro(null, "CODIGO_CLIENTE", "500");
		sql("INSERT INTO fornecedor VALUES (1, 'ALFA'), (2, 'BETA')");
		for (int i = 1; i <= 21; i++) {
			sql("INSERT INTO produto (idProduto, nome, fornecedor) VALUES (?, ?, ?)", "" + i, i == 12 ? "FEIJAO PRETO" : "PRODUTO " + i,
					i <= 10 || i == 21 ? 1 : 2);
			// SQLite's DateTime('now', modifier) dates products 1 to 20 a month back and product
			// 21 two years back. Product 21 never appears in the grid, so it falls outside the
			// purchase window the screen uses.
			sql("INSERT INTO historicopedidoitem (cliente, produto, dataPedido, qtFaturada) VALUES (500, ?, DateTime('now', ?), 6)", "" + i, i == 21 ? "-2 year" : "-1 month");
		}
	}

	static xxx open() {
		xxx a = Robolectric.buildActivity(xxx.class).setup().get();
		// Gives the grid time to load its rows before they are read.
		idleFor(100);
		return a;
	}

	/**
	 * Walks every row in the grid's _valores, header rows included.
	 */
	static List<String> column(xxx a, int col) throws Exception {
		List<String> values = new ArrayList<String>();
		for (int row = 0; row < a._table1._valores.size(); row++)
			values.add(a._table1._getvalue(col, row));
		return values;
	}

	static void tap(xxx a, int col, int row) {
		tapCell(a._table1, col, row);
	}

	/**
	 * The bar's first child is the home control that brings up the save question.
	 */
	static void home(xxx a) {
		((ViewGroup) a._acb.getObject()).getChildAt(0).performClick();
		idle();
	}

	/**
	 * The stock saved for client 500's item, or null when that item has no row.
	 */
	static String stock(String item) {
		return query("SELECT qt_estoque FROM visita_promotor_ruptura WHERE cd_visita = 500 AND cd_item = ?", item);
	}

	@Test
	public void typedStockAndMarksAreSavedWithSimAndRestoredOnReopen() throws Exception {
		// A row for another client (600), used to show that saving leaves it untouched.
		sql("INSERT INTO visita_promotor_ruptura (cd_visita, cd_item, qt_estoque, id_ruptura) VALUES (600, 1, '3', '0')");
		xxx a = open();
		// Header rows sit at grid rows 0 and 11. Product 1 is therefore row 1 and product 12 is
		// row 13.
		assertEquals(Arrays.asList("{XXXX}", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "{XXXX}", "11", "12", "13", "14", "15", "16",
				"17", "18", "19", "20"), column(a, 0));
		tap(a, 2, 1);
		assertTrue(findText(a.getWindow().getDecorView(), "Digite a quantidade") != null);
		keys(a._vteclado._xpanelteclado, "1", "2", "SALVAR");
		tap(a, 2, 13);
		keys(a._vteclado._xpanelteclado, "5", "SALVAR");
		// Product 2 gets one tap, which makes a check. Product 3 gets two taps, which make a
		// rupture; they are saved as "1" and "0".
		tap(a, 3, 2);
		tap(a, 3, 3);
		tap(a, 3, 3);
		home(a);
		assertEquals("Houve digitação de informação, deseja salvar?", dialogMessage());
		tapDialog("Sim");
		assertTrue(a.isFinishing());
		// one row per product shown, the marks as the grid reads them ("1" check, "0" rupture)
		assertEquals("20", query("SELECT count(*) FROM visita_promotor_ruptura WHERE cd_visita = 500"));
		assertEquals("1", query("SELECT id_ruptura FROM visita_promotor_ruptura WHERE cd_visita = 500 AND cd_item = 2"));
		assertEquals("0", query("SELECT id_ruptura FROM visita_promotor_ruptura WHERE cd_visita = 500 AND cd_item = 3"));
		assertEquals("12", stock("1"));
		assertEquals("5", stock("12"));
		assertEquals("", stock("2"));
		assertNull(stock("21"));
		assertEquals("another client's row stays", "3", query("SELECT qt_estoque FROM visita_promotor_ruptura WHERE cd_visita = 600"));

		xxx b = open();
		assertEquals("12", b._table1._getvalue(2, 1));
		assertEquals("5", b._table1._getvalue(2, 13));
		assertEquals("", b._table1._getvalue(2, 2));
		// Grid rows 1 to 4 are products 1 to 4: no mark, check, rupture, no mark.
		assertEquals(Arrays.asList("", xxx._viconcheck, xxx._viconrup, ""), column(b, 3).subList(1, 5));
	}

	@Test
	public void cancelarStaysAndNaoLeavesWithoutSaving() throws Exception {
		xxx a = open();
		tap(a, 2, 1);
		keys(a._vteclado._xpanelteclado, "7", "SALVAR");
		home(a);
		// Cancelar keeps the screen open. A second home tap then asks again, and Não leaves
		// without writing.
		tapDialog("Cancelar");
		assertFalse(a.isFinishing());
		home(a);
		tapDialog("Não");
		assertTrue(a.isFinishing());
		assertEquals("0", query("SELECT count(*) FROM visita_promotor_ruptura"));
	}

	@Test
	public void searchLandsOnTheNamedProductsRow() throws Exception {
		final xxx a = open();
		// The answer is queued before the search, the bar's last child, opens its input dialog.
		answerInput("feijao", "OK");
		View consulta = ((ViewGroup) a._acb.getObject()).getChildAt(((ViewGroup) a._acb.getObject()).getChildCount() - 1);
		consulta.performClick();
		idleFor(100);
		// the supplier header rows above it count: product 12 is grid row 13, cursor row 11
		assertEquals("12", a._table1._getvalue(0, a._table1._sv.getScrollY() / a._table1._rowheight));
	}

	@Test
	public void supplierFilterShowsOnlyItsProducts() throws Exception {
		xxx a = open();
		Spinner spinner = a._vlisttabela.getObject();
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < spinner.getCount(); i++)
			items.add(spinner.getItemAtPosition(i));
		assertEquals(Arrays.asList("Todos", "1-ALFA", "2-BETA"), items);
		// Position 2 is "2-BETA", so only the BETA header and products 11 to 20 remain.
		spinner.setSelection(2);
		idleFor(100);
		assertEquals(Arrays.asList("{XXXX}", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"), column(a, 0));
		assertEquals("BETA", a._table1._celulas.get(0)[1].getText().toString());
	}

	@Test
	public void headerRowsIgnoreTapsKeypadCancelKeepsTheCellAndStCycles() throws Exception {
		xxx a = open();
		// Row 0 is a supplier header, which ignores taps in the stock column.
		tap(a, 2, 0);
		assertNull("no keypad on a header row", findText(a.getWindow().getDecorView(), "Digite a quantidade"));
		tap(a, 2, 1);
		// CANCEL closes the keypad and leaves the cell as it was, here empty.
		keys(a._vteclado._xpanelteclado, "7", "CANCEL");
		assertEquals("", a._table1._getvalue(2, 1));
		assertNull(findText(a.getWindow().getDecorView(), "Digite a quantidade"));
		List<String> marks = new ArrayList<String>();
		// Three taps on the same row step through check, rupture and blank. Product 1's entry in
		// _vrupturadig ends as "".
		for (int i = 0; i < 3; i++) {
			tap(a, 3, 1);
			marks.add(a._table1._getvalue(3, 1));
		}
		assertEquals(Arrays.asList(xxx._viconcheck, xxx._viconrup, ""), marks);
		assertEquals("", a._vrupturadig.Get("1"));
	}
}

package dordalor.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Test;

import java.util.LinkedHashMap;

/** dbutils: the database version check and column sync, the table rebuild, the record helpers. */
public class DbUtilsTest extends AppTest {
	/**
	 * The exact CREATE text expected in sqlite_master once _listar has rebuilt produto, with
	 * familia back in it.
	 */
	static final String PRODUTO = "CREATE TABLE produto (idProduto TEXT, nome TEXT, fornecedor INT, familia TEXT)";

	static String columns(String table) {
		// group_concat joins the names in declaration order, for example
		// "idProduto,nome,fornecedor,familia".
		return query("SELECT group_concat(name) FROM pragma_table_info(?)", table);
	}

	static String attached() {
		// Reads "1" while the bundled copy is attached as db2 and "0" once it has been detached.
		return query("SELECT count(*) FROM pragma_database_list WHERE name = 'db2'");
	}

	/** The live table produto without its column familia, with one row. */
	static void produtoWithoutFamilia() throws Exception {
		sql("DROP TABLE produto");
		sql("CREATE TABLE produto (idProduto TEXT, nome TEXT, fornecedor INT)");
		sql("INSERT INTO produto VALUES (?, ?, ?)", "P1", "Arroz", 7);
	}

	@Test
	public void olderVersionIsReplacedKeepingTheSellersFields() throws Exception {
		createStarter();
		// An older NR_SERIALVERSAO forces the rebuild; the other fields are set so the test can
		// see which of them survive it.
		sql("UPDATE CONFIGURACOES SET NR_SERIALVERSAO = ?, CD_USUARIO = ?, DS_SENHA = ?, NM_USUARIO = ?, ID_AMBIENTE = ?, FILIAL = ?",
				"2020010101", "555", "segredo", "Ana", "S", "9");
		sql("INSERT INTO produto VALUES (?, ?, ?, ?)", "P1", "Arroz", 7, "F");
		dbutils._verifica_banco(starter.processBA);
		assertEquals("Banco de dados Recriado!", lastToast());
		// Version, user code, password, name and environment come through the rebuild, but FILIAL
		// is not kept: it reads 1, not the 9 set above.
		assertEquals("2024110801|555|segredo|Ana|S|1", query("SELECT NR_SERIALVERSAO || '|' || CD_USUARIO || '|' || DS_SENHA || '|' || "
				+ "NM_USUARIO || '|' || ID_AMBIENTE || '|' || FILIAL FROM CONFIGURACOES"));
		// The inserted row is gone, because the database file itself was replaced.
		assertEquals("the file is the bundled copy", "0", query("SELECT count(*) FROM produto"));
		assertEquals("1", attached());
		// db2 stays attached until the main looper has advanced 2000 ms.
		idleFor(2000);
		assertEquals("db2 detached after 2 s", "0", attached());
	}

	@Test
	public void sameVersionGainsTheBundledColumnsOnly() throws Exception {
		createStarter();
		produtoWithoutFamilia();
		// With marca dropped, the test can show that the column sync adds columns to existing
		// tables but creates no missing tables.
		sql("DROP TABLE marca");
		dbutils._verifica_banco(starter.processBA);
		idleFor(2000);
		assertNull("not recreated", lastToast());
		assertEquals("idProduto,nome,fornecedor,familia", columns("produto"));
		// The existing row keeps its values, and the added column holds null, turned into an empty
		// string by ifnull.
		assertEquals("P1|Arroz|7|", query("SELECT idProduto || '|' || nome || '|' || fornecedor || '|' || ifnull(familia, '') FROM produto"));
		assertEquals("a table only the bundled copy has is not created", "0", query("SELECT count(*) FROM sqlite_master WHERE name = 'marca'"));
		assertEquals("0", attached());
	}

	@Test
	public void emptySettingsSkipTheVersionCheck() throws Exception {
		createStarter();
		produtoWithoutFamilia();
		// With no settings row there is no version to compare, so nothing is recreated, yet
		// familia is still added and the row stays.
		sql("DELETE FROM CONFIGURACOES");
		dbutils._verifica_banco(starter.processBA);
		idleFor(2000);
		assertNull(lastToast());
		assertEquals("1", query("SELECT count(*) FROM produto"));
		assertEquals("idProduto,nome,fornecedor,familia", columns("produto"));
	}

	@Test
	public void listarRebuildsChangedTablesKeepingRowsAndCreatesMissingOnes() throws Exception {
		createStarter();
		produtoWithoutFamilia();
		// cliente_novo exists only in the live database, so the assertions can show _listar
		// dropping it while it recreates marca, rebuilds produto with its row, leaves no
		// sqlitestudio_temp_table behind and keeps CONFIGURACOES.
		sql("DROP TABLE marca");
		sql("CREATE TABLE cliente_novo (id INT)");
		dbutils._listar(starter.processBA);
		assertEquals("0", query("SELECT count(*) FROM sqlite_master WHERE name = 'cliente_novo'"));
		assertEquals(PRODUTO, query("SELECT sql FROM sqlite_master WHERE name = 'produto'"));
		assertEquals("P1|Arroz|7|", query("SELECT idProduto || '|' || nome || '|' || fornecedor || '|' || ifnull(familia, '') FROM produto"));
		assertEquals("cd_marca,ds_marca", columns("marca"));
		assertEquals("0", query("SELECT count(*) FROM sqlite_master WHERE name = 'sqlitestudio_temp_table'"));
		assertEquals("101", query("SELECT CD_USUARIO FROM CONFIGURACOES"));
	}

	/**
	 * LinkedHashMap keeps cd_marca before ds_marca, matching the table's column order.
	 */
	static java.util.Map<String, Object> marca(Object cd, Object ds) {
		java.util.Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("cd_marca", cd);
		m.put("ds_marca", ds);
		return m;
	}

	@Test
	public void insertMapsIsOneTransactionPerCall() throws Exception {
		createStarter();
		dbutils._insertmaps(starter.processBA, starter._vsql, "marca", Common.ArrayToList(new Object[] {marca("1", "A"), marca("2", "B")}));
		assertEquals("1A,2B", query("SELECT group_concat(cd_marca || ds_marca) FROM marca"));
		java.util.Map<String, Object> bad = marca("3", "C");
		// The unknown column cor makes this map's insert fail.
		bad.put("cor", "azul");
		dbutils._insertmaps(starter.processBA, starter._vsql, "marca", Common.ArrayToList(new Object[] {marca("4", "D"), bad}));
		// Only the text before " (" is compared, which drops SQLite's detail from the toast.
		assertEquals("table marca has no column named cor", lastToast().replaceAll(" \\(.*", ""));
		// The count stays at 2 because row 4, inserted earlier in the failing call, is rolled back
		// with it.
		assertEquals("nothing of the failing call is kept", "2", query("SELECT count(*) FROM marca"));
	}

	@Test
	public void deleteHelpers() throws Exception {
		createStarter();
		for (String[] r : new String[][] {{"1", "A"}, {"1", "B"}, {"2", "A"}, {"3", "C"}})
			sql("INSERT INTO marca VALUES (?, ?)", (Object[]) r);
		Map where = new Map();
		where.Initialize();
		dbutils._deleterecord(starter.processBA, starter._vsql, "marca", where);
		assertEquals("an empty map deletes nothing", "4", query("SELECT count(*) FROM marca"));
		where.Put("cd_marca", "1");
		where.Put("ds_marca", "A");
		// Both pairs must match, so only 1A goes while 1B and 2A stay.
		dbutils._deleterecord(starter.processBA, starter._vsql, "marca", where);
		assertEquals("1B,2A,3C", query("SELECT group_concat(cd_marca || ds_marca) FROM marca"));
		dbutils._deleterecords(starter.processBA, starter._vsql, "marca", "cd_marca = '2'");
		assertEquals("1B,3C", query("SELECT group_concat(cd_marca || ds_marca) FROM marca"));
		dbutils._deleterecords(starter.processBA, starter._vsql, "marca", "");
		assertEquals("an empty where clears the table", "0", query("SELECT count(*) FROM marca"));
	}

	@Test
	public void buscaDadosCursorGivesTheLastMatchPassingNullCells() throws Exception {
		createStarter();
		for (String[] r : new String[][] {{"1", "A"}, {null, "N"}, {"2", "B"}, {"1", "C"}})
			sql("INSERT INTO marca VALUES (?, ?)", (Object[]) r);
		SQL.CursorWrapper c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				starter._vsql.ExecQuery("SELECT cd_marca, ds_marca FROM marca ORDER BY rowid"));
		// The key is looked up in column 0 and the value read from column 1. Two rows have key 1,
		// A first and C last; the last match, C, is returned, and the row with a null key is
		// passed over without error.
		assertEquals("C", dbutils._buscadadoscursor(starter.processBA, c, "1", 0, 1));
		// A key with no match returns an empty string.
		assertEquals("", dbutils._buscadadoscursor(starter.processBA, c, "9", 0, 1));
	}
}

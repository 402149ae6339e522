package dordalor.comercial;

import anywheresoftware.b4a.sql.SQL;

public class digitacaopesquisalistagem extends android.app.Activity {
	public static digitacaopesquisalistagem mostCurrent;
	/** "A" when digitacaopesquisa edits the survey _vcursorpesquisa is positioned on. */
	public static String _voperacao = "";
	public static SQL.CursorWrapper _vcursorpesquisa = null;
	public static String _process_globals() throws Exception {
		_voperacao = "";
		_vcursorpesquisa = new SQL.CursorWrapper();
		return "";
	}
}

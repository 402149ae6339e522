package dordalor.comercial;

/** Activity module whose screen is not in this commit: others start it or test whether it is visible. */
public class menuconsultas extends android.app.Activity {
	public static menuconsultas mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}

	public static Class<?> getObject() {
		return menuconsultas.class;
	}
}

package dordalor.comercial;

/** Activity module whose screen is not in this commit: others start it or test whether it is visible. */
public class menuclienteslista extends android.app.Activity {
	public static menuclienteslista mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}

	public static Class<?> getObject() {
		return menuclienteslista.class;
	}
}

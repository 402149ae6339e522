package dordalor.comercial;

/** Activity module whose screen is not in this commit: others start it or test whether it is visible. */
public class digitacaopesquisa1 extends android.app.Activity {
	public static digitacaopesquisa1 mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}
}

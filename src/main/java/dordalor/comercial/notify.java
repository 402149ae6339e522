package dordalor.comercial;

/** Activity module whose screen is not in this commit: others start it or test whether it is visible. */
public class notify extends android.app.Activity {
	public static notify mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}
}

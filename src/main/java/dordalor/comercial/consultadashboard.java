package dordalor.comercial;

/** Activity module whose screen is not in this commit: others start it or test whether it is visible. */
public class consultadashboard extends android.app.Activity {
	public static consultadashboard mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}

	public static Class<?> getObject() {
		return consultadashboard.class;
	}
}

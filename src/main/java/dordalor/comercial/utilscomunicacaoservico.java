package dordalor.comercial;

/** Service module whose work is not in this commit: main starts it. */
public class utilscomunicacaoservico extends android.app.Service {
	public static String _process_globals() throws Exception {
		return "";
	}

	public static Class<?> getObject() {
		return utilscomunicacaoservico.class;
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
}

// Stand-in for the B4X library module httputils2service (not the library itself): the app calls only its
// _process_globals, and the module has no process globals the app uses.
package dordalor.comercial;

public class httputils2service {
	public static String _process_globals() throws Exception {
		return "";
	}
}

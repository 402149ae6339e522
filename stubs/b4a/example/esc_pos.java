// Stand-in for the B4X library code module esc_pos (not the library itself): the app calls only its
// _process_globals, and the module has no process globals the app uses.
package b4a.example;

public class esc_pos {
	public static String _process_globals() throws Exception {
		return "";
	}
}

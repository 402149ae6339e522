/*
 * Holds only _process_globals, which returns an empty string and sets nothing.
 */
package dordalor.comercial;

public class dateutils1 {
	public static String  _process_globals() throws Exception{
		return "";
	}
}

// Stand-in for the B4A runtime's KeyCodes (not the B4A runtime itself): Android's KeyEvent key codes.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = 4;
}

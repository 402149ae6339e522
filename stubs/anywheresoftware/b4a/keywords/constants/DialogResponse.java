// Stand-in for the B4A runtime's DialogResponse (not the B4A runtime itself): the answer of a dialog's
// button, Android's DialogInterface.BUTTON_POSITIVE / BUTTON_NEUTRAL (cancel) / BUTTON_NEGATIVE.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
	public static final int CANCEL = -3;
	public static final int NEGATIVE = -2;
	public static final int POSITIVE = -1;
}

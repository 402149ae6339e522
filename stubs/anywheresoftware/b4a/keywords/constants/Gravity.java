// Stand-in for the B4A runtime's Gravity (not the B4A runtime itself): Android's android.view.Gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int BOTTOM = 80;
	public static final int CENTER = 17;
	public static final int CENTER_HORIZONTAL = 1;
	public static final int CENTER_VERTICAL = 16;
	public static final int LEFT = 3;
	public static final int RIGHT = 5;
}

// Stand-in for the B4A runtime's TypefaceWrapper (not the B4A runtime itself): typefaces, the icon fonts
// loaded once from the app's assets (copies of the FontAwesome and Material Icons fonts).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	private static Typeface fontAwesome, materialIcons;

	public static Typeface getFONTAWESOME() {
		if (fontAwesome == null)
			fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "FontAwesome.otf");
		return fontAwesome;
	}

	public static Typeface getMATERIALICONS() {
		if (materialIcons == null)
			materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "MaterialIcons-Regular.ttf");
		return materialIcons;
	}
}

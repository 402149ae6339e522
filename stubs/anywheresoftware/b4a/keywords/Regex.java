// Stand-in for the B4A runtime's Regex (not the B4A runtime itself): splitting text with java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	/** Splits text around the matches of the pattern (trailing empty strings dropped, as String.split does). */
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}
}

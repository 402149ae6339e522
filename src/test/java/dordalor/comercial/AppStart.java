/*
 * Starts the app once as the launcher does after every permission has been granted, then prints
 * what the screen shows. It prints whether the splash panel still hangs in the view tree, then the
 * activity's title, then every visible text and list row found by walking the window's decor view
 * from the top down.
 */
package dordalor.comercial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** The start that the Launcher runs: the app as Android starts it, permissions granted, then the screen printed. */
public class AppStart extends AppTest {
	@Test
	public void start() {
		grantAll();
		main activity = startApp();
		// The splash counts as ended once its panel has been taken out of the layout, that is,
		// when its parent is null.
		System.out.println("Splash: " + (activity._vpanel1.getObject().getParent() == null ? "ended" : "still shown"));
		System.out.println("Screen: " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		// A list prints one row per adapter position, built fresh through getView, so rows
		// scrolled off screen are listed too; its own child views are not walked, which keeps rows
		// from printing twice.
		if (v instanceof ListView) {
			ListView list = (ListView) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				System.out.println(indent + "- " + firstText(list.getAdapter().getView(i, null, list)));
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent);
	}
}

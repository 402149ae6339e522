// Stand-in for the B4A runtime's IME (not the B4A runtime itself): hides the soft keyboard and restricts
// the characters typed into an EditText.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
	public void Initialize(String eventName) {
	}

	public void HideKeyboard(BA ba) {
		Activity a = ba.currentActivity();
		View focus = a == null ? null : a.getCurrentFocus();
		View v = focus != null ? focus : ba.vg;
		if (v != null)
			((InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * The EditText takes the input type and a key listener that, as the InputFilter of its text, keeps
	 * only the accepted characters of what is typed (text the code sets is left as it is).
	 */
	public void SetCustomFilter(EditText editText, final int inputType, String acceptedChars) {
		final char[] accepted = acceptedChars.toCharArray();
		editText.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return accepted;
			}

			public int getInputType() {
				return inputType;
			}
		});
	}
}

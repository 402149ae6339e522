// Stand-in for the Dialogs library's InputDialog (not the library itself): a modal AlertDialog with an
// EditText. Show returns once it was answered; the main thread's other messages run meanwhile.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
	public final int INPUT_TYPE_TEXT = 1;
	private int inputType = INPUT_TYPE_TEXT;
	private int response = DialogResponse.CANCEL;
	private String input = "";

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public int getResponse() {
		return response;
	}

	public String getInput() {
		return input;
	}

	/** Shows the dialog (an empty button text = no such button) and returns the DialogResponse. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		Context c = ba.currentActivity() != null ? ba.currentActivity() : ba.context;
		final EditText edit = new EditText(c);
		edit.setInputType(inputType);
		final int[] answer = {Integer.MIN_VALUE};
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				answer[0] = which;
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setMessage(message).setView(edit);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(c.getResources(), icon));
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		AlertDialog d = b.create();
		Msgbox.track(d);
		d.show();
		Common.waitModal(d, answer);
		response = answer[0] == Integer.MIN_VALUE ? DialogResponse.CANCEL : answer[0];
		input = edit.getText().toString();
		return response;
	}
}

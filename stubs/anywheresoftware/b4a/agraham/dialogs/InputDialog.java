// Stand-in for the Dialogs library's InputDialog (not the library itself): a modal AlertDialog with an
// EditText. Show returns once it was answered; the main thread's other messages run meanwhile.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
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
		AlertDialog.Builder b = Common.builder(ba, message, title, icon);
		EditText edit = new EditText(b.getContext());
		edit.setInputType(inputType);
		response = Common.showModal(b.setView(edit), positive, cancel, negative);
		input = edit.getText().toString();
		return response;
	}
}

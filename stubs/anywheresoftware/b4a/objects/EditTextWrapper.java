// Stand-in for the B4A runtime's EditTextWrapper (not the B4A runtime itself): an EditText raising
// <event>_FocusChanged(hasFocus) and <event>_TextChanged(old, new) (also for text the code sets).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}

	@Override
	protected void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		final EditText view = getObject();
		if (handles("_focuschanged"))
			view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					raise(v, "_focuschanged", hasFocus);
				}
			});
		if (handles("_textchanged"))
			view.addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					raise(view, "_textchanged", old, s.toString());
				}

				public void afterTextChanged(Editable s) {
				}
			});
	}

	public void setInputType(int inputType) {
		getObject().setInputType(inputType);
	}

	public void setSelectionStart(int position) {
		getObject().setSelection(position);
	}
}

// Stand-in for the B4A runtime's EditTextWrapper (not the B4A runtime itself): an EditText. No sub of the app
// handles an EditText's events, so none is wired.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}

	public void setInputType(int inputType) {
		getObject().setInputType(inputType);
	}

	public void setSelectionStart(int position) {
		getObject().setSelection(position);
	}
}

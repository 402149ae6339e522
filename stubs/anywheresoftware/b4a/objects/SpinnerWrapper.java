// Stand-in for the B4A runtime's SpinnerWrapper (not the B4A runtime itself): a Spinner of texts raising
// <event>_ItemClick(position, text) when the user picks an item (not when the code selects one).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	public static class B4ASpinner extends Spinner {
		final ArrayAdapter<String> adapter;
		/** The selection the code knows of: a selection that differs from it is the user's. */
		int known = -1;

		public B4ASpinner(Context context) {
			super(context, MODE_DROPDOWN);
			adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			setAdapter(adapter);
		}
	}

	@Override
	protected B4ASpinner createView(Context context) {
		return new B4ASpinner(context);
	}

	@Override
	protected void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				B4ASpinner s = (B4ASpinner) parent;
				if (position == s.known)
					return;
				s.known = position;
				if (handles("_itemclick"))
					raise(s, "_itemclick", position, s.adapter.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		B4ASpinner s = getObject();
		s.adapter.add(item);
		if (s.known < 0)
			s.known = 0;
	}

	public void Clear() {
		getObject().adapter.clear();
		getObject().known = -1;
	}

	public int getSize() {
		return getObject().adapter.getCount();
	}

	public int IndexOf(String item) {
		return getObject().adapter.getPosition(item);
	}

	/** The selected text ("" when there is none). */
	public String getSelectedItem() {
		B4ASpinner s = getObject();
		int i = s.getSelectedItemPosition() >= 0 ? s.getSelectedItemPosition() : s.known;
		return i >= 0 && i < s.adapter.getCount() ? s.adapter.getItem(i) : "";
	}

	public void setSelectedIndex(int index) {
		getObject().known = index;
		getObject().setSelection(index);
	}
}

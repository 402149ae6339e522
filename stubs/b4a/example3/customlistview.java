// Stand-in for the xCustomListView library class (not the library itself): a vertical list of item panels in
// a ScrollView, placed by a layout (LayoutLoader). Tapping an item raises <EventName>_ItemClick(index, value)
// on the module; clvexpandable changes item heights through _resizeitem.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LayoutLoader;

import java.util.ArrayList;

public class customlistview implements LayoutLoader.DesignerView {
	public B4XViewWrapper _sv;
	private B4XViewWrapper base;
	private LinearLayout items;
	private final ArrayList<Object> values = new ArrayList<Object>();
	private BA ba;
	private String eventName;

	public void _designercreateview(BA ba, String eventName, B4XViewWrapper base) {
		this.ba = ba;
		this.eventName = eventName;
		this.base = base;
		ScrollView sv = new ScrollView(((View) base.getObject()).getContext());
		items = new LinearLayout(sv.getContext());
		items.setOrientation(LinearLayout.VERTICAL);
		sv.addView(items, new ScrollView.LayoutParams(-1, -2));
		((ViewGroup) base.getObject()).addView(sv, new BALayout.LayoutParams(0, 0, -1, -1));
		_sv = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
	}

	/** The base panel the layout placed. */
	public B4XViewWrapper _asview() {
		return base;
	}

	/** Appends an item panel (its height is the item's height) with the value given back by ItemClick. */
	public void _add(B4XViewWrapper panel, Object value) {
		final View p = (View) panel.getObject();
		values.add(value);
		items.addView(p, new LinearLayout.LayoutParams(-1, panel.getHeight()));
		p.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int index = items.indexOfChild(p);
				ba.raiseEvent(p, eventName + "_itemclick", index, values.get(index));
			}
		});
	}

	public int _getsize() {
		return items.getChildCount();
	}

	public B4XViewWrapper _getpanel(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), items.getChildAt(index));
	}

	public Object _getvalue(int index) {
		return values.get(index);
	}

	public void _resizeitem(int index, int height) {
		View p = items.getChildAt(index);
		p.getLayoutParams().height = height;
		p.requestLayout();
	}
}

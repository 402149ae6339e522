// Stand-in for the B4A runtime's ActivityWrapper (not the B4A runtime itself): the activity's BALayout,
// with the activity's title, views, layouts and Finish.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName);
	}

	/** Shell (rapid debug) mode only, which never runs here. */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	/** Adds a view at left, top with width, height in pixels. */
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void LoadLayout(String layoutName, BA ba) {
		LayoutLoader.load(ba, getObject(), layoutName);
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void setTitleColor(int color) {
		ba.activity.setTitleColor(color);
	}
}

// Stand-in for the B4A runtime's ScrollViewWrapper (not the B4A runtime itself): a vertical ScrollView
// holding one panel as tall as its set height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize(BA ba, int innerHeight) {
		ScrollView sv = new ScrollView(ba.context);
		BALayout panel = new BALayout(ba.context) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				setMeasuredDimension(getMeasuredWidth(), Math.max(0, getLayoutParams().height));
			}
		};
		sv.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
		setObject(sv);
		innerInitialize(ba, "");
	}

	/** The inner panel; Initialize on it keeps that panel (it only sets the event prefix). */
	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper() {
			@Override
			public void Initialize(BA ba, String eventName) {
				innerInitialize(ba, eventName);
			}
		};
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}

	/** Scrolls to the bottom (true) or the top (false). */
	public void FullScroll(boolean bottom) {
		getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
	}
}

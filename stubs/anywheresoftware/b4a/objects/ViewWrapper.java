// Stand-in for the B4A runtime's ViewWrapper (not the B4A runtime itself): the base of the view wrappers.
// Initialize(ba, eventName) creates the Android view with ba's context and raises its events as subs
// named <eventName>_<event> through ba, with the view as sender.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba.context));
		innerInitialize(ba, eventName);
	}

	/** The view that Initialize creates. */
	protected T createView(Context context) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot create a view");
	}

	/** Remembers ba and the event prefix and wires the events; subclasses add theirs. */
	protected void innerInitialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		if (handles("_click"))
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					raise(v, "_click");
				}
			});
	}

	/** True when some sub handles this event of the view (events nobody handles are not wired). */
	protected boolean handles(String event) {
		return eventName.length() > 0 && ba.subExists(eventName + event);
	}

	protected Object raise(View sender, String event, Object... params) {
		return ba.raiseEvent(sender, eventName + event, params);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	/** The background becomes this color. */
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	/** {left, top, right, bottom} in pixels. */
	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public int getHeight() {
		return BALayout.height(getObject());
	}

	public int getWidth() {
		return BALayout.width(getObject());
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			getObject().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		else
			lp.height = height;
		getObject().requestLayout();
	}
}

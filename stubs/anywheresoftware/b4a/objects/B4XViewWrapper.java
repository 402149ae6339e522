// Stand-in for the B4A runtime's B4XViewWrapper (not the B4A runtime itself): a wrapper of any Android view
// (panel, label, image, spinner, scroll view...), with its bitmaps (B4XBitmapWrapper) and the XUI helpers.
// Sizes are read from the view's layout params when they are set, as the views of a layout loaded a moment
// ago have not been laid out yet. SetBitmap on a view that is not an ImageView makes the bitmap its background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	/** Every view inside this one, depth first (raw views). */
	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> all = new ArrayList<View>();
		collect((ViewGroup) view(), all);
		return new BA.IterableList() {
			public Object Get(int index) {
				return all.get(index);
			}

			public int getSize() {
				return all.size();
			}
		};
	}

	private static void collect(ViewGroup group, ArrayList<View> all) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View c = group.getChildAt(i);
			all.add(c);
			if (c instanceof ViewGroup)
				collect((ViewGroup) c, all);
		}
	}

	/** The ImageView's bitmap, or the bitmap background of another view; not initialized when there is none. */
	public B4XBitmapWrapper GetBitmap() {
		View v = view();
		Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground();
		B4XBitmapWrapper w = new B4XBitmapWrapper();
		if (d instanceof BitmapDrawable)
			w.setObject(((BitmapDrawable) d).getBitmap());
		return w;
	}

	public void SetBitmap(Bitmap bitmap) {
		View v = view();
		if (v instanceof ImageView)
			((ImageView) v).setImageBitmap(bitmap);
		else
			v.setBackground(new BitmapDrawable(v.getResources(), bitmap));
	}

	public int getWidth() {
		return BALayout.width(view());
	}

	public int getHeight() {
		return BALayout.height(view());
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public String getText() {
		return ((TextView) view()).getText().toString();
	}

	public void setText(CharSequence text) {
		((TextView) view()).setText(text);
	}

	public void setTextColor(int color) {
		((TextView) view()).setTextColor(color);
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public B4XViewWrapper GetView(int index) {
		return ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) view()).getChildAt(index));
	}

	/** Loads a layout file of the assets into this panel and binds its views to the module's fields. */
	public void LoadLayout(String layoutName, BA ba) {
		LayoutLoader.load(ba, (ViewGroup) view(), layoutName);
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public void SetColorAndBorder(int backgroundColor, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(backgroundColor);
		g.setStroke(borderWidth, borderColor);
		g.setCornerRadius(cornerRadius);
		view().setBackground(g);
	}

	/** Places the view at once (no animation: the code only passes a duration of 0). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		View v = view();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null || lp instanceof BALayout.LayoutParams) {
			v.setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
		} else {
			lp.width = width;
			lp.height = height;
			v.setLayoutParams(lp);
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** A new bitmap of width x height; keepRatio fits the image inside that size instead. */
		public B4XBitmapWrapper Resize(int width, int height, boolean keepRatio) {
			Bitmap b = getObject();
			if (keepRatio) {
				float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
				width = Math.max(1, Math.round(b.getWidth() * scale));
				height = Math.max(1, Math.round(b.getHeight() * scale));
			}
			return ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createScaledBitmap(b, width, height, true));
		}

		public B4XBitmapWrapper Rotate(int degrees) {
			Bitmap b = getObject();
			Matrix m = new Matrix();
			m.postRotate(degrees);
			return ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
		}
	}

	public static class XUI {
		public int Color_ARGB(int alpha, int red, int green, int blue) {
			return Color.argb(alpha, red, green, blue);
		}

		/** A new empty panel; the only caller gives no event name, so it raises no events. */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			return ConvertToWrapper(new B4XViewWrapper(), new BALayout(ba.context));
		}
	}
}

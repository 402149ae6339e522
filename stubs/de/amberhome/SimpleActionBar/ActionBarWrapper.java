// Stand-in for the SimpleActionBar library's ActionBarWrapper (not the library itself): a horizontal bar of
// home actions, a title and actions (image buttons); tapping an action raises <event>_ItemClicked(id).
package de.amberhome.SimpleActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

public class ActionBarWrapper extends ViewWrapper<ViewGroup> {
	private TextView title;
	private int actionWidth;

	@Override
	protected ViewGroup createView(Context context) {
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		title = new TextView(context);
		title.setGravity(Gravity.CENTER_VERTICAL);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		actionWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
		return bar;
	}

	/** Width in pixels of the actions added after it. */
	public void setActionWidth(int width) {
		actionWidth = width;
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	/** An action at the left, before the title. */
	public void AddHomeAction(int id, Drawable icon) {
		getObject().addView(action(id, icon), getObject().indexOfChild(title));
	}

	/** An action at the right. */
	public void AddAction(int id, Drawable icon) {
		getObject().addView(action(id, icon));
	}

	private View action(final int id, Drawable icon) {
		final ViewGroup bar = getObject();
		ImageButton b = new ImageButton(bar.getContext());
		b.setImageDrawable(icon);
		b.setBackground(null);
		b.setLayoutParams(new LinearLayout.LayoutParams(actionWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		if (handles("_itemclicked"))
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					raise(bar, "_itemclicked", id);
				}
			});
		return b;
	}
}

// Stand-in for the B4A runtime's ListViewWrapper (not the B4A runtime itself): a ListView of two-line items
// with a bitmap, raising <event>_ItemClick(position, value). The TwoLinesAndBitmap template's Label sets
// how the first line of every item looks.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	/** The look of the items: Label is the first line's template. */
	public static class TwoLinesAndBitmapLayout {
		/**
		 * Only the first line's Label is offered here; B4A's TwoLinesAndBitmap also has
		 * SecondLabel and ImageView to style the second line and the bitmap.
		 */
		public LabelWrapper Label = new LabelWrapper();
		private final int itemHeight;

		TwoLinesAndBitmapLayout(Context context) {
			Label.setObject(new TextView(context));
			itemHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		}

		/**
		 * Read-only here and fixed at 60 dip by the constructor, whereas B4A's ItemHeight can also
		 * be set.
		 */
		public int getItemHeight() {
			return itemHeight;
		}
	}

	private static class Item {
		CharSequence text1, text2;
		Bitmap bitmap;
		Object value;
	}

	private static class Adapter extends BaseAdapter {
		final ArrayList<Item> items = new ArrayList<Item>();
		final TwoLinesAndBitmapLayout layout;

		Adapter(Context context) {
			layout = new TwoLinesAndBitmapLayout(context);
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Context c = parent.getContext();
			int h = layout.getItemHeight();
			BALayout row = (BALayout) convertView;
			if (row == null) {
				row = new BALayout(c);
				row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));
				int pad = (int) (5 * c.getResources().getDisplayMetrics().density);
				row.addView(new ImageView(c), new BALayout.LayoutParams(pad, pad, h - 2 * pad, h - 2 * pad));
				row.addView(new TextView(c), new BALayout.LayoutParams(h, 0, -1, h / 2));
				row.addView(new TextView(c), new BALayout.LayoutParams(h, h / 2, -1, h / 2));
			}
			Item item = items.get(position);
			((ImageView) row.getChildAt(0)).setImageBitmap(item.bitmap);
			// Of Label, only its height, text color, size, gravity, padding and typeface reach
			// each row's first line; the second line keeps TextView defaults.
			TextView t = layout.Label.getObject(), t1 = (TextView) row.getChildAt(1), t2 = (TextView) row.getChildAt(2);
			int h1 = t.getLayoutParams() != null && t.getLayoutParams().height >= 0 ? Math.min(h, t.getLayoutParams().height) : h / 2;
			t1.getLayoutParams().height = h1;
			((BALayout.LayoutParams) t2.getLayoutParams()).top = h1;
			t2.getLayoutParams().height = h - h1;
			t1.setTextColor(t.getTextColors());
			t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
			t1.setGravity(t.getGravity());
			t1.setPadding(t.getPaddingLeft(), t.getPaddingTop(), t.getPaddingRight(), t.getPaddingBottom());
			t1.setTypeface(t.getTypeface());
			t1.setText(item.text1);
			t2.setText(item.text2);
			return row;
		}
	}

	@Override
	protected ListView createView(Context context) {
		ListView lv = new ListView(context);
		lv.setAdapter(new Adapter(context));
		return lv;
	}

	@Override
	protected void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		if (handles("_itemclick"))
			getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					raise(parent, "_itemclick", position, ((Item) parent.getItemAtPosition(position)).value);
				}
			});
	}

	private Adapter adapter() {
		return (Adapter) getObject().getAdapter();
	}

	public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
		AddTwoLinesAndBitmap2(text1, text2, bitmap, text1);
	}

	/** Adds an item whose ItemClick value is returnValue. */
	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object returnValue) {
		Item item = new Item();
		item.text1 = text1;
		item.text2 = text2;
		item.bitmap = bitmap;
		item.value = returnValue;
		adapter().items.add(item);
		adapter().notifyDataSetChanged();
	}

	public void Clear() {
		adapter().items.clear();
		adapter().notifyDataSetChanged();
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return adapter().layout;
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}
}

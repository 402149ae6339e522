// Stand-in for the ASTabMenu library class (not the library itself): a bar of equal tabs (icon over text)
// placed by a layout (LayoutLoader). Tapping tab i raises <EventName>_TabClick(i) on the module.
package dordalor.comercial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LayoutLoader;

import java.util.ArrayList;

/**
 * _addtab only stores each tab until _endupdate clears the base panel and rebuilds it with one
 * column per tab. Each column takes an equal share of the base's layout width and raises
 * <EventName>_TabClick with its position when tapped. _settabbackgroundcolor finds a tab by that
 * same child position, so it relies on _endupdate having run.
 */
public class astabmenu implements LayoutLoader.DesignerView {
	private BA ba;
	private String eventName;
	private ViewGroup base;
	private final ArrayList<Object[]> tabs = new ArrayList<Object[]>();

	public void _designercreateview(BA ba, String eventName, B4XViewWrapper base) {
		this.ba = ba;
		this.eventName = eventName;
		this.base = (ViewGroup) base.getObject();
	}

	/** The tabs added until _endupdate are laid out by it. */
	public String _beginupdate() throws Exception {
		return "";
	}

	public String _addtab(int _color, String _text, B4XViewWrapper.B4XBitmapWrapper _icon, String _tag) throws Exception {
		tabs.add(new Object[] {_color, _text, _icon.getObjectOrNull(), _tag});
		return "";
	}

	public String _endupdate() throws Exception {
		base.removeAllViews();
		int width = base.getLayoutParams().width / tabs.size();
		for (int i = 0; i < tabs.size(); i++) {
			Object[] t = tabs.get(i);
			LinearLayout tab = new LinearLayout(base.getContext());
			tab.setOrientation(LinearLayout.VERTICAL);
			tab.setGravity(Gravity.CENTER);
			tab.setBackgroundColor((Integer) t[0]);
			tab.setTag(t[3]);
			if (t[2] != null) {
				ImageView icon = new ImageView(base.getContext());
				icon.setImageBitmap((Bitmap) t[2]);
				tab.addView(icon);
			}
			TextView label = new TextView(base.getContext());
			label.setText((String) t[1]);
			label.setTextColor(Color.WHITE);
			label.setGravity(Gravity.CENTER);
			tab.addView(label);
			final int index = i;
			tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_tabclick", index);
				}
			});
			base.addView(tab, new BALayout.LayoutParams(i * width, 0, width, -1));
		}
		return "";
	}

	public String _settabbackgroundcolor(int _index, int _color) throws Exception {
		base.getChildAt(_index).setBackgroundColor(_color);
		return "";
	}

	/** The glyph drawn centred on a square bitmap of side size (dip), in FontAwesome or Material Icons. */
	public B4XViewWrapper.B4XBitmapWrapper _fonttobitmap(String _text, boolean _materialicons, float _size, int _color) throws Exception {
		float px = _size * BA.applicationContext.getResources().getDisplayMetrics().density;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(_materialicons ? TypefaceWrapper.getMATERIALICONS() : TypefaceWrapper.getFONTAWESOME());
		paint.setColor(_color);
		paint.setTextSize(px);
		paint.setTextAlign(Paint.Align.CENTER);
		int side = Math.max(1, Math.round(px));
		Bitmap bmp = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Paint.FontMetrics fm = paint.getFontMetrics();
		new Canvas(bmp).drawText(_text, side / 2f, side / 2f - (fm.ascent + fm.descent) / 2, paint);
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bmp);
	}
}

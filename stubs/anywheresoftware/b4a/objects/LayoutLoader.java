// Stand-in for the B4A runtime's designer-layout loading (not the B4A runtime itself). The designer's binary
// layout files cannot be had, so a layout is a plain text file of the assets named "<layout name>.txt":
//
//   # comment
//   name | type | parent | left | top | width | height | text | options
//
// - one view per line, parents before their children; parent "-" (or empty) = the view the layout is
//   loaded into, else the name of an earlier panel of the file;
// - left, top, width, height in dip; a width or height of -1 fills the parent from left/top to its edge;
// - types: panel, label, edittext, spinner, imageview (made by their wrapper's Initialize(ba, name), so the
//   name is the event prefix), or a custom view (customlistview, astabmenu...): the module's field already
//   holds the instance, which builds its own views in a base panel placed at the line's position;
// - text: for text views; a backslash, 'u' and 4 hex digits stand for that character (icon glyphs);
// - options (space separated): fontawesome (typeface), size=N (text size), center or vcenter (gravity),
//   hidden.
// Each view is bound to the module's public field "_<name in lower case>" when there is one (the activity
// of the BA, or the class instance of a class BA), in a new wrapper of the field's type.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class LayoutLoader {
	/** A custom view of a layout: it builds its views inside base and raises its events as eventName_... on ba. */
	public interface DesignerView {
		void _designercreateview(BA ba, String eventName, B4XViewWrapper base) throws Exception;
	}

	private static final HashMap<String, Class<?>> TYPES = new HashMap<String, Class<?>>();
	static {
		TYPES.put("panel", PanelWrapper.class);
		TYPES.put("label", LabelWrapper.class);
		TYPES.put("edittext", EditTextWrapper.class);
		TYPES.put("spinner", SpinnerWrapper.class);
		TYPES.put("imageview", ImageViewWrapper.class);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void load(BA ba, ViewGroup parent, String layoutName) {
		Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
		HashMap<String, ViewGroup> panels = new HashMap<String, ViewGroup>();
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(
					File.openInput(File.getDirAssets(), layoutName + ".txt"), StandardCharsets.UTF_8));
			try {
				String line;
				while ((line = r.readLine()) != null) {
					line = line.trim();
					if (line.length() == 0 || line.startsWith("#"))
						continue;
					String[] f = line.split("\\|", -1);
					for (int i = 0; i < f.length; i++)
						f[i] = f[i].trim();
					String name = f[0], type = f[1].toLowerCase(BA.cul);
					boolean top = f[2].length() == 0 || f[2].equals("-");
					ViewGroup p = top ? parent : panels.get(f[2]);
					int left = Common.DipToCurrent(Integer.parseInt(f[3])), y = Common.DipToCurrent(Integer.parseInt(f[4]));
					int w = f[5].equals("-1") ? BALayout.width(p) - left : Common.DipToCurrent(Integer.parseInt(f[5]));
					int h = f[6].equals("-1") ? BALayout.height(p) - y : Common.DipToCurrent(Integer.parseInt(f[6]));
					Field field = null;
					try {
						field = module.getClass().getField("_" + name.toLowerCase(BA.cul));
					} catch (NoSuchFieldException e) {
						// a view the code does not bind
					}
					View v;
					Class<?> wrapperType = TYPES.get(type);
					if (wrapperType != null) {
						ViewWrapper<?> vw = (ViewWrapper<?>) wrapperType.getDeclaredConstructor().newInstance();
						vw.Initialize(ba, name);
						v = (View) vw.getObject();
						p.addView(v, new BALayout.LayoutParams(left, y, w, h));
						if (v instanceof TextView)
							style((TextView) v, f.length > 7 ? f[7] : "", f.length > 8 ? f[8] : "");
						if (f.length > 8 && (" " + f[8] + " ").contains(" hidden "))
							v.setVisibility(View.GONE);
						if (field != null)
							field.set(module, AbsObjectWrapper.ConvertToWrapper(
									(AbsObjectWrapper) field.getType().getDeclaredConstructor().newInstance(), v));
					} else {
						v = new BALayout(p.getContext());
						p.addView(v, new BALayout.LayoutParams(left, y, w, h));
						Object custom = field.get(module);
						if (custom == null) {
							custom = field.getType().getDeclaredConstructor().newInstance();
							field.set(module, custom);
						}
						((DesignerView) custom)._designercreateview(ba, name,
								AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v));
					}
					if (v instanceof ViewGroup)
						panels.put(name, (ViewGroup) v);
				}
			} finally {
				r.close();
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("Layout " + layoutName + ": " + e, e);
		}
	}

	private static void style(TextView v, String text, String options) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			if (text.startsWith("\\u", i) && i + 6 <= text.length()) {
				sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
				i += 5;
			} else {
				sb.append(text.charAt(i));
			}
		}
		if (sb.length() > 0)
			v.setText(sb);
		for (String o : options.split(" +")) {
			if (o.equals("fontawesome"))
				v.setTypeface(TypefaceWrapper.getFONTAWESOME());
			else if (o.equals("center"))
				v.setGravity(Gravity.CENTER);
			else if (o.equals("vcenter"))
				v.setGravity(Gravity.CENTER_VERTICAL);
			else if (o.startsWith("size="))
				v.setTextSize(Float.parseFloat(o.substring(5)));
		}
	}
}

package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.*;
import anywheresoftware.b4a.agraham.dialogs.*;
import anywheresoftware.b4a.agraham.jpegutils.*;
import anywheresoftware.b4a.agraham.reflection.*;
import anywheresoftware.b4a.gps.*;
import anywheresoftware.b4a.keywords.*;
import anywheresoftware.b4a.keywords.constants.*;
import anywheresoftware.b4a.objects.collections.*;
import anywheresoftware.b4a.objects.drawable.*;
import anywheresoftware.b4a.objects.streams.*;
import anywheresoftware.b4a.phone.*;
import anywheresoftware.b4a.sql.*;
import anywheresoftware.b4h.okhttp.*;
import anywheresoftware.b4j.object.*;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public B4XViewWrapper() {}
	public BA.IterableList GetAllViewsRecursive() { return null; }
	public B4XViewWrapper.B4XBitmapWrapper GetBitmap() { return null; }
	public int getHeight() { return 0; }
	public Object getTag() { return null; }
	public String getText() { return null; }
	public B4XViewWrapper GetView(int p0) { return null; }
	public int getWidth() { return 0; }
	public void LoadLayout(String p0, BA p1) {  }
	public void SetBitmap(android.graphics.Bitmap p0) {  }
	public void setColor(int p0) {  }
	public void SetColorAndBorder(int p0, int p1, int p2, int p3) {  }
	public void SetLayoutAnimated(int p0, int p1, int p2, int p3, int p4) {  }
	public void setTag(Object p0) {  }
	public void setText(CharSequence p0) {  }
	public void setTextColor(int p0) {  }
	public void setVisible(boolean p0) {  }
	public static class B4XBitmapWrapper extends AbsObjectWrapper<android.graphics.Bitmap> {
		public B4XBitmapWrapper() {}
		public B4XViewWrapper.B4XBitmapWrapper Resize(int p0, int p1, boolean p2) { return null; }
		public B4XViewWrapper.B4XBitmapWrapper Rotate(int p0) { return null; }
	}
	public static class XUI {
		public XUI() {}
		public int Color_ARGB(int p0, int p1, int p2, int p3) { return 0; }
		public B4XViewWrapper CreatePanel(BA p0, String p1) { return null; }
	}
}

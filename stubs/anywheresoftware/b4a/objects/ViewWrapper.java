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

public class ViewWrapper<T extends android.view.View> extends AbsObjectWrapper<T> {
	public void BringToFront() {  }
	public int getHeight() { return 0; }
	public Object getTag() { return null; }
	public boolean getVisible() { return false; }
	public void Initialize(BA p0, String p1) {  }
	public void Invalidate() {  }
	public void RemoveView() {  }
	public boolean RequestFocus() { return false; }
	public void setBackground(android.graphics.drawable.Drawable p0) {  }
	public void setColor(int p0) {  }
	public void setElevation(float p0) {  }
	public void setEnabled(boolean p0) {  }
	public void setHeight(int p0) {  }
	public void setPadding(int[] p0) {  }
	public void setTag(Object p0) {  }
	public void setVisible(boolean p0) {  }
	public static int lastId;
}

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

public class PanelWrapper extends ViewWrapper<android.view.ViewGroup> implements BA.IterableList {
	public Object Get(int i) { return null; }
	public int getSize() { return 0; }
	public PanelWrapper() {}
	public void AddView(android.view.View p0, int p1, int p2, int p3, int p4) {  }
}

package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.*;
import anywheresoftware.b4a.agraham.dialogs.*;
import anywheresoftware.b4a.agraham.jpegutils.*;
import anywheresoftware.b4a.agraham.reflection.*;
import anywheresoftware.b4a.gps.*;
import anywheresoftware.b4a.keywords.*;
import anywheresoftware.b4a.keywords.constants.*;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.*;
import anywheresoftware.b4a.objects.streams.*;
import anywheresoftware.b4a.phone.*;
import anywheresoftware.b4a.sql.*;
import anywheresoftware.b4h.okhttp.*;
import anywheresoftware.b4j.object.*;

public class Map extends AbsObjectWrapper<java.util.Map> {
	public Map() {}
	public boolean ContainsKey(Object p0) { return false; }
	public Object Get(Object p0) { return null; }
	public Object GetDefault(Object p0, Object p1) { return null; }
	public Object GetKeyAt(int p0) { return null; }
	public int getSize() { return 0; }
	public Object GetValueAt(int p0) { return null; }
	public void Initialize() {  }
	public anywheresoftware.b4a.objects.collections.List Keys() { return null; }
	public Object Put(Object p0, Object p1) { return null; }
}

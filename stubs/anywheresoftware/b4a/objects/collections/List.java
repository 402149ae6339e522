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

public class List extends AbsObjectWrapper<java.util.List> {
	public List() {}
	public void Add(Object p0) {  }
	public Object Get(int p0) { return null; }
	public int getSize() { return 0; }
	public int IndexOf(Object p0) { return 0; }
	public void Initialize() {  }
}

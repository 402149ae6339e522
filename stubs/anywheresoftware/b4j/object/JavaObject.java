package anywheresoftware.b4j.object;

import anywheresoftware.b4a.*;
import anywheresoftware.b4a.agraham.dialogs.*;
import anywheresoftware.b4a.agraham.jpegutils.*;
import anywheresoftware.b4a.agraham.reflection.*;
import anywheresoftware.b4a.gps.*;
import anywheresoftware.b4a.keywords.*;
import anywheresoftware.b4a.keywords.constants.*;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.*;
import anywheresoftware.b4a.objects.drawable.*;
import anywheresoftware.b4a.objects.streams.*;
import anywheresoftware.b4a.phone.*;
import anywheresoftware.b4a.sql.*;
import anywheresoftware.b4h.okhttp.*;

public class JavaObject extends AbsObjectWrapper<Object> {
	public JavaObject() {}
	public Object CreateEvent(BA p0, String p1, String p2, Object p3) { return null; }
	public Object GetField(String p0) { return null; }
	public JavaObject InitializeStatic(String p0) { return null; }
	public Object RunMethod(String p0, Object[] p1) { return null; }
	public JavaObject RunMethodJO(String p0, Object[] p1) { return null; }
}

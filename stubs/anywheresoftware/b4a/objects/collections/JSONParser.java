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

public class JSONParser {
	public JSONParser() {}
	public void Initialize(String p0) {  }
	public anywheresoftware.b4a.objects.collections.List NextArray() { return null; }
	public static class JSONGenerator {
		public JSONGenerator() {}
		public void Initialize2(anywheresoftware.b4a.objects.collections.List p0) {  }
		public String ToString() { return null; }
	}
}

package anywheresoftware.b4a.agraham.dialogs;

import anywheresoftware.b4a.*;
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
import anywheresoftware.b4j.object.*;

public class InputDialog {
	public InputDialog() {}
	public final int INPUT_TYPE_TEXT = 1;
	public String getInput() { return null; }
	public int getResponse() { return 0; }
	public void setInputType(int p0) {  }
	public int Show(String p0, String p1, String p2, String p3, String p4, BA p5, android.graphics.Bitmap p6) { return 0; }
}

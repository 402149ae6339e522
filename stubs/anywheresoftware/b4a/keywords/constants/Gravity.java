package anywheresoftware.b4a.keywords.constants;

import anywheresoftware.b4a.*;
import anywheresoftware.b4a.agraham.dialogs.*;
import anywheresoftware.b4a.agraham.jpegutils.*;
import anywheresoftware.b4a.agraham.reflection.*;
import anywheresoftware.b4a.gps.*;
import anywheresoftware.b4a.keywords.*;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.*;
import anywheresoftware.b4a.objects.drawable.*;
import anywheresoftware.b4a.objects.streams.*;
import anywheresoftware.b4a.phone.*;
import anywheresoftware.b4a.sql.*;
import anywheresoftware.b4h.okhttp.*;
import anywheresoftware.b4j.object.*;

public class Gravity {
	public static final int BOTTOM = 80;
	public static final int CENTER = 17;
	public static final int CENTER_HORIZONTAL = 1;
	public static final int CENTER_VERTICAL = 16;
	public static final int LEFT = 3;
	public static final int RIGHT = 5;
}

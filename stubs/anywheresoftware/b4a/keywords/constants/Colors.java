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

public class Colors {
	public static final int Black = 0xFF000000;
	public static final int DarkGray = 0xFF444444;
	public static final int LightGray = 0xFFCCCCCC;
	public static final int Red = 0xFFFF0000;
	public static final int Transparent = 0;
	public static final int White = 0xFFFFFFFF;
	public static int RGB(int p0, int p1, int p2) { return 0; }
}

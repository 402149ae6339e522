package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.*;
import anywheresoftware.b4a.agraham.dialogs.*;
import anywheresoftware.b4a.agraham.jpegutils.*;
import anywheresoftware.b4a.agraham.reflection.*;
import anywheresoftware.b4a.gps.*;
import anywheresoftware.b4a.keywords.constants.*;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.*;
import anywheresoftware.b4a.objects.drawable.*;
import anywheresoftware.b4a.objects.streams.*;
import anywheresoftware.b4a.phone.*;
import anywheresoftware.b4a.sql.*;
import anywheresoftware.b4h.okhttp.*;
import anywheresoftware.b4j.object.*;

public class DateTime {
	public static String Date(long p0) { return null; }
	public static String getDateFormat() { return null; }
	public static int GetDayOfMonth(long p0) { return 0; }
	public static int GetHour(long p0) { return 0; }
	public static int GetMinute(long p0) { return 0; }
	public static int GetMonth(long p0) { return 0; }
	public static long getNow() { return 0; }
	public static int GetSecond(long p0) { return 0; }
	public static int GetYear(long p0) { return 0; }
	public static void setDateFormat(String p0) {  }
	public static String Time(long p0) { return null; }
}

package anywheresoftware.b4a.phone;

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
import anywheresoftware.b4a.sql.*;
import anywheresoftware.b4h.okhttp.*;
import anywheresoftware.b4j.object.*;

public class Phone {
	public Phone() {}
	public static String getManufacturer() { return null; }
	public static String getModel() { return null; }
	public static String GetNetworkOperatorName() { return null; }
	public static String GetPhoneType() { return null; }
	public static String getProduct() { return null; }
	public static int getSdkVersion() { return 0; }
	public static class LogCat {
		public LogCat() {}
		public static void LogCatStart(BA p0, String[] p1, String p2) {  }
		public static void LogCatStop() {  }
	}
	public static class PhoneId {
		public PhoneId() {}
	}
	public static class PhoneWakeState {
		public PhoneWakeState() {}
		public static void KeepAlive(BA p0, boolean p1) {  }
		public static void PartialLock(BA p0) {  }
		public static void ReleaseKeepAlive() {  }
		public static void ReleasePartialLock() {  }
	}
}

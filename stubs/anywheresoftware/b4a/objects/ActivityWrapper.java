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

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA p0, String p1) {}
	public void AddView(android.view.View p0, int p1, int p2, int p3, int p4) {  }
	public void Finish() {  }
	public void LoadLayout(String p0, BA p1) {  }
	public void reinitializeForShell(BA p0, String p1) {  }
	public void setTitle(CharSequence p0) {  }
	public void setTitleColor(int p0) {  }
}

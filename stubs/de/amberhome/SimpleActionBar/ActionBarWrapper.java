package de.amberhome.SimpleActionBar;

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
import anywheresoftware.b4j.object.*;

public class ActionBarWrapper extends ViewWrapper<android.view.ViewGroup> {
	public ActionBarWrapper() {}
	public void AddAction(int p0, android.graphics.drawable.Drawable p1) {  }
	public void AddHomeAction(int p0, android.graphics.drawable.Drawable p1) {  }
	public void setActionWidth(int p0) {  }
	public void setTitle(CharSequence p0) {  }
}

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

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	public SpinnerWrapper() {}
	public void Add(String p0) {  }
	public void Clear() {  }
	public String getSelectedItem() { return null; }
	public int getSize() { return 0; }
	public int IndexOf(String p0) { return 0; }
	public void setSelectedIndex(int p0) {  }
	public static class B4ASpinner extends android.widget.Spinner {
		public B4ASpinner(android.content.Context c) { super(c); }
	}
}

package dordalor.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import de.amberhome.SimpleActionBar.ActionBarWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

public class clvexpandable {
	public String _collapseall() throws Exception {
		return "";
	}
	public Object _createvalue(B4XViewWrapper _p0, int _p1) throws Exception {
		return null;
	}
	public String _expanditem(int _p0) throws Exception {
		return "";
	}
	public String _initialize(BA _p0, customlistview _p1) throws Exception {
		return "";
	}
	public String _toggleitem(int _p0) throws Exception {
		return "";
	}
}

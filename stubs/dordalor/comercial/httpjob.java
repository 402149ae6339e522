package dordalor.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import de.amberhome.SimpleActionBar.ActionBarWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

public class httpjob {
	public boolean _success;
	public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
		return null;
	}
	public String _getstring() throws Exception {
		return "";
	}
	public String _initialize(BA _p0, String _p1, Object _p2) throws Exception {
		return "";
	}
	public String _poststring(String _p0, String _p1) throws Exception {
		return "";
	}
	public String _release() throws Exception {
		return "";
	}
}

package dordalor.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import de.amberhome.SimpleActionBar.ActionBarWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

public class astabmenu {
	public String _addtab(int _p0, String _p1, B4XViewWrapper.B4XBitmapWrapper _p2, String _p3) throws Exception {
		return "";
	}
	public String _beginupdate() throws Exception {
		return "";
	}
	public String _endupdate() throws Exception {
		return "";
	}
	public B4XViewWrapper.B4XBitmapWrapper _fonttobitmap(String _p0, boolean _p1, float _p2, int _p3) throws Exception {
		return null;
	}
	public String _settabbackgroundcolor(int _p0, int _p1) throws Exception {
		return "";
	}
}

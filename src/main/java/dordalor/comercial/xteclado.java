package dordalor.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import de.amberhome.SimpleActionBar.ActionBarWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

public class xteclado {
	public String _hide() throws Exception {
		return "";
	}
	public String _initialize(BA _p0, PanelWrapper _p1, Object _p2, String _p3, String _p4, String _p5, int _p6, String _p7, String _p8) throws Exception {
		return "";
	}
}

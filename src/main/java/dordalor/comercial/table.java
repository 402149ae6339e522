package dordalor.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import de.amberhome.SimpleActionBar.ActionBarWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

public class table {
	public int _colfontawesome;
	public int _colfontawesomesize;
	public float _fontsize;
	public boolean _isinitialized;
	public int _rowheight;
	public String _addrow(String[] _p0) throws Exception {
		return "";
	}
	public String _addtoactivity(ActivityWrapper _p0, int _p1, int _p2, int _p3, int _p4) throws Exception {
		return "";
	}
	public String _clearall() throws Exception {
		return "";
	}
	public String _getvalue(int _p0, int _p1) throws Exception {
		return "";
	}
	public String _initialize(BA _p0, Object _p1, String _p2, int _p3) throws Exception {
		return "";
	}
	public String _jumptorow(int _p0) throws Exception {
		return "";
	}
	public String _setcolumnswidths(int[] _p0) throws Exception {
		return "";
	}
	public String _setheader(String[] _p0, String[] _p1) throws Exception {
		return "";
	}
	public String _setvalue(int _p0, int _p1, String _p2) throws Exception {
		return "";
	}
}

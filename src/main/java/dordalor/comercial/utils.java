package dordalor.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import de.amberhome.SimpleActionBar.ActionBarWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

public class utils {
	public static AbsObjectWrapper<android.graphics.drawable.Drawable> _abcolor(BA _p0, ActionBarWrapper _p1) throws Exception {
		return null;
	}
	public static CanvasWrapper.BitmapWrapper _bytestoimage(BA _p0, byte[] _p1) throws Exception {
		return null;
	}
	public static boolean _checkconnection(BA _p0) throws Exception {
		return false;
	}
	public static String _convertdate(BA _p0, String _p1, String _p2, String _p3) throws Exception {
		return "";
	}
	public static void _disablestrictmode(BA _p0) throws Exception {
		
	}
	public static String _drawborder2(BA _p0, ConcreteViewWrapper _p1, int _p2, int _p3) throws Exception {
		return "";
	}
	public static String _get_parametro(BA _p0, String _p1) throws Exception {
		return "";
	}
	public static double _get_tipoaparelho(BA _p0) throws Exception {
		return 0;
	}
	public static String _getid(BA _p0, String _p1) throws Exception {
		return "";
	}
	public static int _gettipousuario(BA _p0) throws Exception {
		return 0;
	}
	public static byte[] _imagetobytes(BA _p0, B4XViewWrapper.B4XBitmapWrapper _p1, String _p2) throws Exception {
		return null;
	}
	public static String _inicializar(BA _p0, EditTextWrapper _p1, String _p2, int _p3, String _p4, String _p5, int _p6, int _p7, boolean _p8) throws Exception {
		return "";
	}
	public static String _padl(BA _p0, String _p1, String _p2, int _p3) throws Exception {
		return "";
	}
	public static String _pega_mei(BA _p0) throws Exception {
		return "";
	}
	public static String _process_globals() throws Exception {
		return "";
	}
	public static String _se(BA _p0, boolean _p1, String _p2, String _p3) throws Exception {
		return "";
	}
	public static void _set_parametro(BA _p0, String _p1, String _p2) throws Exception {
		
	}
	public static double _val(BA _p0, String _p1) throws Exception {
		return 0;
	}
	public static boolean _valida_conexao(BA _p0) throws Exception {
		return false;
	}
}

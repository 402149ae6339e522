package dordalor.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;
import de.amberhome.SimpleActionBar.ActionBarWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

public class utilsatualizaversao extends android.app.Activity {
	public static utilsatualizaversao mostCurrent;
	public static String _process_globals() throws Exception {
		return "";
	}
	public static Class<?> getObject() {
		return utilsatualizaversao.class;
	}
}

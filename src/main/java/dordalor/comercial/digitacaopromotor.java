/*
 * Runs the screen where a promoter records a visit to a client. It handles check-in and check-out
 * with time and position. For each supplier the client ordered from in the last six months, it
 * collects two photos, an activity type and a note. The Android lifecycle methods keep one live
 * instance in mostCurrent, build the BA objects only after the first layout pass, and forward key,
 * menu, permission and result events to the underscored subs. _activity_create fills an expandable
 * list and a parallel map of _digitacaopromotor records, and reloads a saved visit when
 * OPERACAO_PROMOTOR is "A"; later code finds each item's views only by tag prefixes such as
 * FOTO1_, OBS_, ATIVID_ and CHECK_. Photos come from the camera through ResumableSub_TakePicture
 * and ResumableSub_Grava_Foto, while ResumableSub_Grava_Visita checks the visit, writes it to
 * SQLite and closes the screen, all sharing visit state held in static fields that _globals
 * resets.
 */
package dordalor.comercial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields carry state across instances of this activity. processBA is made once per process
 * in onCreate, mostCurrent names the live instance, and isFirst and afterFirstLayout decide when
 * the create event runs and with which first-time flag. Every static sub below reaches its views
 * through mostCurrent, so those subs assume an instance has finished its first layout.
 */
public class digitacaopromotor extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. WaitForLayout,
	 * ResumeMessage and afterFirstLayout compare against it to drop work that belongs to an
	 * instance that is no longer current.
	 */
	public static digitacaopromotor mostCurrent;
	/**
	 * Cleared in every onCreate and set by WaitForLayout once the layout has been measured. It
	 * keeps the polling runnable from calling afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has run. It is passed as the firsttime
	 * argument and also picks whether the shell receives SHELL.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate in the
     * same process finishes that instance, so only one copy stays alive, and onDestroy clears the
     * reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused, and it logs a different message.
     */
    public static boolean dontPause;
    /**
     * Per-item record kept in _vlistdigitados under the item's list index. _activity_create fills
     * id and fornecedor, and _foto3_click reuses a record under the next free index. The saving
     * code in this file reads photos, type and note from the views, not from these fields.
     */
    public static class _digitacaopromotor{
public boolean IsInitialized;
public int id;
public int fornecedor;
public Object Foto1;
public Object Foto2;
public String tipo;
public String observacao;
public boolean finalizado;
/**
 * Puts every field back to its empty value and marks the record initialized. Foto1 and Foto2 start
 * as plain new Object instances, not as images.
 */
public void Initialize() {
IsInitialized = true;
id = 0;
fornecedor = 0;
Foto1 = new Object();
Foto2 = new Object();
tipo = "";
observacao = "";
finalizado = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One product's stock count and stock-out flag, held as text in _vlistestoque. When a visit is
 * edited these rows are loaded from visita_promotor_ruptura. Grava_Visita writes a row back unless
 * both Estoque and Ruptura are empty strings.
 */
public static class _ruptura{
public boolean IsInitialized;
public String Produto;
public String Estoque;
public String Ruptura;
public void Initialize() {
IsInitialized = true;
Produto = "";
Estoque = "";
Ruptura = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Maps each list index to that item's _digitacaopromotor record. Its size is used as the next
	 * free index when an extra item is added.
	 */
	public anywheresoftware.b4a.objects.collections.Map _vlistdigitados = null;
	/**
	 * Process-wide list of _ruptura rows. It is created once in _process_globals, and each
	 * activity_create initializes it again before a saved visit's rows are loaded into it, so rows
	 * from an earlier visit do not carry over.
	 */
	public static List _vlistestoque = null;
	/**
	 * Check-in and check-out flags. They are set by tabs 0 and 1, or by a saved visit when one is
	 * loaded, and Grava_Visita stops with a message when either is false.
	 */
	public static boolean _fezcheckin = false;
	public static boolean _fezcheckout = false;
	/**
	 * Times taken from DateTime.getNow when the tab is pressed, or read from the saved visit. They
	 * are written unchanged to dt_checkin and dt_checkout.
	 */
	public static long _datahoracheckin = 0L;
	public static long _datahoracheckout = 0L;
	/**
	 * Positions copied as strings from the starter's current latitude and longitude at the moment
	 * of check-in and check-out.
	 */
	public static String _vlatitudein = "";
	public static String _vlongitudein = "";
	public static String _vlatitudeout = "";
	public static String _vlongitudeout = "";
	/**
	 * File name the camera writes to inside the provider's shared folder. _globals sets it, and
	 * _takepicture deletes that file before each capture.
	 */
	public static String _tempimagefile = "";
	/**
	 * Key that links the header row and the item and stock rows in the three visit tables. A new
	 * visit builds it from the current date, time and user; an edited visit reads it from
	 * visita_promotor.
	 */
	public static String _vcd_visita_android = "";
	/**
	 * Holds the IOnActivityResult proxy created in _startactivityforresult. Its ion_event resumes
	 * ResumableSub_TakePicture when the camera returns.
	 */
	public Object _ion = null;
	public customlistview _clvlistagem = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitle = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _pnltitle = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _pnlexpanded = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	/**
	 * Expand and collapse helper bound to _clvlistagem in activity_create. Each item's value must
	 * come from its _createvalue so that toggle, collapse and expand can find the item.
	 */
	public dordalor.comercial.clvexpandable _expandable = null;
	/**
	 * Both cursors stay open while the screen lives. _createitem reads _vcursoroperacao for every
	 * spinner and reads _vcursorfornecedor at its current row, so _activity_pause closes them only
	 * when the user closes the screen.
	 */
	public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorfornecedor = null;
	public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursoroperacao = null;
	/**
	 * View fields bound by LoadLayout. Each _createitem call loads a new item layout, and these
	 * fields then point at that item's views. For that reason every view gets its index-tagged
	 * name right after loading, because later code finds views only by tag.
	 */
	public anywheresoftware.b4a.objects.LabelWrapper _labelchecked = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _foto1 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _foto2 = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper _foto3 = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinneratividade = null;
	public dordalor.comercial.astabmenu _astabmenu_horizontal = null;
	/**
	 * Maps the supplier id as text to its "id-name" label. _foto3_click uses it to title an extra
	 * item for the same supplier.
	 */
	public anywheresoftware.b4a.objects.collections.Map _vmapfornecedor = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _edittextobservacao = null;
	public encoding _encoding = null;
	public esc_pos _esc_pos = null;
	public dateutils _dateutils = null;
	public dordalor.comercial.main _main = null;
	public dordalor.comercial.starter _starter = null;
	public dordalor.comercial.menuclienteslista _menuclienteslista = null;
	public dordalor.comercial.consulta_fila_impressao _consulta_fila_impressao = null;
	public dordalor.comercial.consultaacompanhamento _consultaacompanhamento = null;
	public dordalor.comercial.consultaaprovacao _consultaaprovacao = null;
	public dordalor.comercial.consultaaprovacaobonificacao _consultaaprovacaobonificacao = null;
	public dordalor.comercial.consultaaprovacaopagador _consultaaprovacaopagador = null;
	public dordalor.comercial.consultacomissoes _consultacomissoes = null;
	public dordalor.comercial.consultadadoscadastrais _consultadadoscadastrais = null;
	public dordalor.comercial.consultadashboard _consultadashboard = null;
	public dordalor.comercial.consultafotos _consultafotos = null;
	public dordalor.comercial.consultamensagem _consultamensagem = null;
	public dordalor.comercial.consultanotasfiscais _consultanotasfiscais = null;
	public dordalor.comercial.consultapedidos _consultapedidos = null;
	public dordalor.comercial.consultapedidositem _consultapedidositem = null;
	public dordalor.comercial.consultapromocoes _consultapromocoes = null;
	public dordalor.comercial.consultaresumo _consultaresumo = null;
	public dordalor.comercial.consultaresumopedidos _consultaresumopedidos = null;
	public dordalor.comercial.consultarotamapa _consultarotamapa = null;
	public dordalor.comercial.consultaroteriosvendedores _consultaroteriosvendedores = null;
	public dordalor.comercial.consultatitulosaberto _consultatitulosaberto = null;
	public dordalor.comercial.consultatitulossupervisor _consultatitulossupervisor = null;
	public dordalor.comercial.consultaverba _consultaverba = null;
	public dordalor.comercial.dateutils1 _dateutils1 = null;
	public dordalor.comercial.dbutils _dbutils = null;
	public dordalor.comercial.digitacaocadastrocliente _digitacaocadastrocliente = null;
	public dordalor.comercial.digitacaoestoqueruptura _digitacaoestoqueruptura = null;
	public dordalor.comercial.digitacaofechamento _digitacaofechamento = null;
	public dordalor.comercial.digitacaoordenarroteiro _digitacaoordenarroteiro = null;
	public dordalor.comercial.digitacaopedido _digitacaopedido = null;
	public dordalor.comercial.digitacaopedidolistagem _digitacaopedidolistagem = null;
	public dordalor.comercial.digitacaopesquisa _digitacaopesquisa = null;
	public dordalor.comercial.digitacaopesquisa1 _digitacaopesquisa1 = null;
	public dordalor.comercial.digitacaopesquisalistagem _digitacaopesquisalistagem = null;
	public dordalor.comercial.digitacaoprevisao _digitacaoprevisao = null;
	public dordalor.comercial.digitacaovisitanegativa _digitacaovisitanegativa = null;
	public dordalor.comercial.digitacaovisitapromotor _digitacaovisitapromotor = null;
	public dordalor.comercial.listagemverba _listagemverba = null;
	public dordalor.comercial.menuclienteselecionado _menuclienteselecionado = null;
	public dordalor.comercial.menuclienteselecionadopromotor _menuclienteselecionadopromotor = null;
	public dordalor.comercial.menuconsultas _menuconsultas = null;
	public dordalor.comercial.notificationservice _notificationservice = null;
	public dordalor.comercial.notify _notify = null;
	public dordalor.comercial.utils _utils = null;
	public dordalor.comercial.utilsatualizaversao _utilsatualizaversao = null;
	public dordalor.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
	public dordalor.comercial.utilscomunicacaoservico _utilscomunicacaoservico = null;
	public dordalor.comercial.utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
	public dordalor.comercial.utilsconfiguracao _utilsconfiguracao = null;
	public dordalor.comercial.utilsfiscal _utilsfiscal = null;
	public dordalor.comercial.verdados _verdados = null;
	public dordalor.comercial.xxx _xxx = null;
	public dordalor.comercial.httputils2service _httputils2service = null;
	public dordalor.comercial.xuiviewsutils _xuiviewsutils = null;
/**
 * Reads the processBA field of this class by reflection and returns it. _startactivityforresult
 * starts the camera on this object.
 */
public static Object _getba() throws Exception{
JavaObject _jo = new JavaObject();
// Strips the "class " prefix to get the fully qualified class name
_jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
return _jo.GetField("processBA");
}
/**
 * Cached on the first key event: whether an activity_keypress or activity_keyup sub exists, so
 * each lookup runs only once per instance.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
	
/**
 * Runs main's initializeProcessGlobals by reflection. Any failure is wrapped in an unchecked
 * RuntimeException and rethrown.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * The first instance of the process creates processBA and sets the device scale. A later instance
 * finishes a paused earlier one instead. Both paths then install an empty BALayout and wait for it
 * to be measured, because activityBA and the views only exist after afterFirstLayout.
 * WaitForLayout is posted from here only when startFromActivity returns true.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "dordalor.comercial", "dordalor.comercial.digitacaopromotor");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (digitacaopromotor).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout or ResumeMessage clears the flag.
        // The shared activityBA reference is dropped until the new one exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then fixes the layout params to the
	 * measured size and calls afterFirstLayout. It stops without acting if the layout step already
	 * ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA and the activity wrapper. It then raises globals, activity_create with
	 * isFirst, and activity_resume, in that order. It returns early if another instance became
	 * current in the meantime, so a stale instance never runs create or resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "dordalor.comercial", "dordalor.comercial.digitacaopromotor");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering before activity_create loads its layouts.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode path: the shell gets SHELL on the first run and CREATE with the BA objects,
        // and then the activity wrapper is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "dordalor.comercial.digitacaopromotor", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _globals creates the view wrappers that
        // LoadLayout fills and resets the check-in state that the tab click reads.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (digitacaopromotor) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create let another instance become current, this one does not mark itself
		// resumed or raise activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (digitacaopromotor) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that items added during activity_create appear. The call is
        // made by reflection and is limited to API 11 and above.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Queues menu items that onCreateOptionsMenu later turns into real entries. The list is
	 * created on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists. A hook
	 * may take over the menu completely. Otherwise each queued item is added with its icon, an
	 * optional action-bar placement, and a listener that raises the item's event name in lower
	 * case with _click. Returns false when nothing was queued.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * Only the home button is handled here. It raises activity_actionbarhomeclick, and other items go
  * through their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus change is forwarded only when an activity_windowfocuschanged sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventname>_click from the UI thread with the item's title as sender, and reports
	 * every click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return digitacaopromotor.class;
	}
	/**
	 * A hook may consume the key first. When activity_keypress exists, Back on API 18 and above is
	 * consumed at once and handled later from a posted HandleKeyDelayed. Other keys are handled at
	 * once and fall through to the default only when runDirectly returns false.
	 */
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {        
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity and still reports the key as consumed. A false result for any
		 * other key returns false, so the key goes to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	/**
	 * The key is consumed when a hook takes it, or when activity_keyup exists and returns true or
	 * null.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {        
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so that later getIntent calls return it, then lets hooks see it.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before afterFirstLayout has built _activity, or for an instance that is no
     * longer current. Otherwise it dismisses open message boxes and raises activity_pause with
     * isFinishing as UserClosed. Unless dontPause is set, it marks the process paused and clears
     * mostCurrent. An instance that is not finishing is kept in previousOne so a later onCreate
     * can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (digitacaopromotor) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (digitacaopromotor) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed instance is not finished again by the next onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	/**
	 * Takes back mostCurrent right away. activity_resume itself is delayed to a posted
	 * ResumeMessage, which lets onResume return before user code runs.
	 */
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference to the instance it was made for, and gives up if that instance
     * is no longer current. mostCurrent is checked again after logging, right before
     * activity_resume is raised.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);    		
    	}
		public void run() {
			digitacaopromotor mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (digitacaopromotor) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Hands the result to processBA, which is the object _startactivityforresult started the
	 * camera on. Hooks then see only the request and result codes, not the returned intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals before each activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once for each requested permission. The flag is true when
     * the grant code is 0, which is PERMISSION_GRANTED, and false for any other code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * Loads the list layout, marks the form as loaded and resets the three collections. It builds five
 * tabs and selects the first, then adds one list item and one _digitacaopromotor record for each
 * supplier row. For OPERACAO_PROMOTOR "A" it also loads the saved stock rows and the visit header.
 * At the end it colors the item check marks.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("DigitacaoPromotorListagemLayout",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Registrar visita"));
mostCurrent._expandable._initialize(mostCurrent.activityBA,mostCurrent._clvlistagem);
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PROMOTOR_CARREGADO","S");
// Operation "N" starts with an empty visit id.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"OPERACAO_PROMOTOR")).equals("N")) { 
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"CD_VISITA","");
 };
// Initialize creates new, empty collections, so nothing from an earlier visit stays in the item
// records, the supplier labels or the stock rows.
mostCurrent._vlistdigitados.Initialize();
mostCurrent._vmapfornecedor.Initialize();
_vlistestoque.Initialize();
// Tabs are added between begin and end update. Their order gives the indexes that
// _astabmenu_horizontal_tabclick switches on: 0 Checkin, 1 Checkout, 2 His.Vendas, 3 Ruptura, 4
// Salvar.
mostCurrent._astabmenu_horizontal._beginupdate();
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (255),(int) (11),(int) (67),(int) (81)),"Checkin",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf024))),Common.False,(float) (30),Colors.White),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (255),(int) (11),(int) (67),(int) (81)),"Checkout",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf08b))),Common.False,(float) (30),Colors.White),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (255),(int) (11),(int) (67),(int) (81)),"His.Vendas",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf05a))),Common.False,(float) (30),Colors.White),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (255),(int) (11),(int) (67),(int) (81)),"Ruptura",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf127))),Common.False,(float) (30),Colors.White),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (255),(int) (11),(int) (67),(int) (81)),"Salvar",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(Common.Chr((int) (0xf0c7))),Common.False,(float) (30),Colors.White),"");
mostCurrent._astabmenu_horizontal._endupdate();
// Runs the check-in branch at once. For a new visit this records the check-in time and position as
// the screen opens. When a visit is edited, the saved header read below then overwrites the time
// and coordinates.
_astabmenu_horizontal_tabclick((int) (0));
// Each row is one "id-descricao" string. _createitem adds all of them to every item's type spinner
// after the "0-" prompt entry.
mostCurrent._vcursoroperacao.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT DISTINCT id ||'-'|| descricao FROM operacao_promotor ORDER BY id")));
// Column 0, the "id-nome" text, becomes the item title, and column 1 is the supplier id. Only
// suppliers with an order line for this client since the start of the month six months back are
// listed.
mostCurrent._vcursorfornecedor.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT DISTINCT f.id ||'-'||f.nome, f.id FROM fornecedor f where exists (select 1 from produto p, historicopedidoitem his where p.fornecedor = f.id and his.cliente="+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")+" and his.produto=p.idProduto and dataPedido and his.dataPedido > DateTime('now','start of month','-6 month')) ORDER BY f.id")));
Common.LogImpl("11769500","SELECT DISTINCT f.id ||'-'||f.nome, f.id FROM fornecedor f where exists (select 1 from produto p, historicopedidoitem his where p.fornecedor = f.id and his.cliente="+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")+" and his.produto=p.idProduto and dataPedido and his.dataPedido > DateTime('now','start of month','-6 month')) ORDER BY f.id",0);
{
// The loop index _i is also the key of the item's record and the suffix of its view tags.
// _createitem reads _vcursorfornecedor at the row set here, so that it can find the saved item
// when a visit is edited.
final int limit76 = (int) (mostCurrent._vcursorfornecedor.getRowCount()-1);
for (int _i = 0 ; _i <= limit76; _i++) {
mostCurrent._vcursorfornecedor.setPosition(_i);
// The item starts 520 dip tall while its layout loads. _createitem then shrinks it to the height
// of the layout's first view.
B4XViewWrapper _p = _createitem(Common.Rnd(Colors.Black,Colors.White),mostCurrent._vcursorfornecedor.GetString2((int) (0)),Common.DipToCurrent((int) (520)),_i);
mostCurrent._clvlistagem._add(_p,(Object)(mostCurrent._expandable._createvalue(_p,_i)));
_digitacaopromotor _vdig = new _digitacaopromotor();
_vdig.Initialize();
_vdig.id = _i;
// The id text is parsed as a double and truncated to int, so "12" becomes 12.
_vdig.fornecedor = (int)(Double.parseDouble(mostCurrent._vcursorfornecedor.GetString2((int) (1))));
_vdig.finalizado = false;
mostCurrent._vlistdigitados.Put((Object)(_i),(Object)(_vdig));
// Keyed by the id as text. _foto3_click looks labels up with NumberToString of the int id, which
// gives the same text for whole ids.
mostCurrent._vmapfornecedor.Put((Object)(mostCurrent._vcursorfornecedor.GetString2((int) (1))),(Object)(mostCurrent._vcursorfornecedor.GetString2((int) (0))));
 }
};
// Records this form as the last one opened, in the starter.
mostCurrent._starter._vlastform = "PROMOTOR";
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"OPERACAO_PROMOTOR")).equals("A")) { 
// The visit id is turned into plain text and used as the single query argument for both reads
// below.
String _cdvisita = Common.SmartStringFormatter("",(Object)(mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CD_VISITA")));
SQL.CursorWrapper _vcursorruptura = new SQL.CursorWrapper();
_vcursorruptura.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM visita_promotor_ruptura WHERE cd_visita = ?",new String[]{_cdvisita})));
{
final int limit91 = (int) (_vcursorruptura.getRowCount()-1);
// Every saved stock row becomes one _ruptura entry, with all three columns read as strings.
for (int _i = 0 ; _i <= limit91; _i++) {
_vcursorruptura.setPosition(_i);
_ruptura _vrup = new _ruptura();
_vrup.Initialize();
_vrup.Produto = _vcursorruptura.GetString("cd_item");
_vrup.Estoque = _vcursorruptura.GetString("qt_estoque");
_vrup.Ruptura = _vcursorruptura.GetString("id_ruptura");
_vlistestoque.Add((Object)(_vrup));
 }
};
_vcursorruptura.Close();
SQL.CursorWrapper _vcursorvisita = new SQL.CursorWrapper();
_vcursorvisita.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM visita_promotor WHERE cd_visita_android = ?",new String[]{_cdvisita})));
{
final int limit105 = (int) (_vcursorvisita.getRowCount()-1);
for (int _i = 0 ; _i <= limit105; _i++) {
_vcursorvisita.setPosition((int) (0));
// Loads the saved header into the same static fields that check-in and check-out fill, so
// Grava_Visita writes it back unchanged unless the tabs change it.
_vcd_visita_android = _vcursorvisita.GetString("cd_visita_android");
_datahoracheckin = _vcursorvisita.GetLong("dt_checkin");
_datahoracheckout = _vcursorvisita.GetLong("dt_checkout");
_vlatitudein = _vcursorvisita.GetString("nr_latitude_in");
_vlongitudein = _vcursorvisita.GetString("nr_longitude_in");
_vlatitudeout = _vcursorvisita.GetString("nr_latitude_out");
_vlongitudeout = _vcursorvisita.GetString("nr_longitude_out");
// -1 marks a check-in that was not made
if (_datahoracheckin!=-1) { 
// Colors the tab the same way a live check-in does, so a saved check-in looks the same as a new
// one.
mostCurrent._astabmenu_horizontal._settabbackgroundcolor((int) (0),(int) (0xff006400));
_fezcheckin = true;
 };
if (_datahoracheckout!=-1) { 
mostCurrent._astabmenu_horizontal._settabbackgroundcolor((int) (1),(int) (0xff006400));
_fezcheckout = true;
 };
 }
};
_vcursorvisita.Close();
 };
// Colors the check marks from the photos that _createitem just restored.
_valida_lista();
return "";
}
/**
 * Runs only when the user closes the screen. It clears the loaded flag and closes both cursors. A
 * pause that keeps the activity alive leaves them open, because _createitem still needs them.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PROMOTOR_CARREGADO","");
mostCurrent._vcursoroperacao.Close();
mostCurrent._vcursorfornecedor.Close();};
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Returning true keeps Back from closing the screen. Any other answer, and every key other than
 * Back, returns false, which for Back makes runDirectly finish the activity. Msgbox2 blocks until
 * the user answers.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _result = 0;
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_result = Common.Msgbox2(BA.ObjectToCharSequence("Deseja sair sem salvar os dados"),BA.ObjectToCharSequence("Atenção"),"Cancelar","","Sim",(Bitmap) Common.Null,mostCurrent.activityBA);
// Positive button is "Cancelar": the key is consumed and the activity stays open
if (_result==DialogResponse.POSITIVE) { 
return true;
 };
 };
return false;
}
/**
 * Starts the save coroutine. The caller continues as soon as the coroutine first waits on a
 * message or a Sleep.
 */
public static void  _grava_visita() throws Exception{
ResumableSub_Grava_Visita rsub = new ResumableSub_Grava_Visita(null);
rsub.resume(processBA, null);
}
/**
 * Each case is one step: continue moves to the next state, and return after WaitFor or Sleep
 * suspends until resume is called again with a result. The steps are: require check-in and
 * check-out, check the photos of each item, delete the old rows or build a new visit id, insert
 * the header, insert the items that have both photos, insert the stock rows, then show a progress
 * dialog, hide it, and close the screen.
 */
public static class ResumableSub_Grava_Visita extends BA.ResumableSub {
public ResumableSub_Grava_Visita(dordalor.comercial.digitacaopromotor parent) {
this.parent = parent;
}
dordalor.comercial.digitacaopromotor parent;
BA.IterableList group18;
BA.IterableList group87;
int groupLen18;
int groupLen87;
int index18;
int index87;
int limit114;
int limit13;
int limit81;
int step114;
int step13;
int step81;
String _vitem = "";
boolean _vsemfoto1 = false;
boolean _vsemfoto2 = false;
boolean _vsemtipo = false;
int _result = 0;
int _n = 0;
B4XViewWrapper _x = null;
B4XViewWrapper _v = null;
List _listofmaps = null;
Map _vmaps = null;
int _vsequencia = 0;
_ruptura _vrup = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _vitem = "";
                        _vsemfoto1 = false;
                        _vsemfoto2 = false;
                        _vsemtipo = false;
                        continue;
                    case 1:
                        state = 4;
                        // Without check-in a message is shown, and the save ends when the user
                        // closes it.
                        if (!_fezcheckin) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Checkin Invalido."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 105;
                        return;
                    case 4:
                        state = 7;
                        if (!_fezcheckout) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Checkout Invalido."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 106;
                        return;
                    case 7:
                        state = 53;
                        step13 = 1;
                        // Loops _n from 0 to the item count minus one through states 107 and 108.
                        // An empty list goes straight to writing.
                        limit13 = mostCurrent._clvlistagem._getsize()-1;
                        _n = 0;
                        state = 107;
                        continue;
                    case 9:
                        state = 10;
                        // The flags are reset for each item so that one item's missing photo does
                        // not carry over into the next.
                        _x = mostCurrent._clvlistagem._getpanel(_n);
                        _vsemfoto1 = false;
                        _vsemfoto2 = false;
                        _vsemtipo = false;
                        continue;
                    case 10:
                        state = 37;
                        _v = new B4XViewWrapper();
                        // Walks every view under the item panel and sorts it by tag prefix; views
                        // with other tags change nothing.
                        group18 = _x.GetAllViewsRecursive();
                        index18 = 0;
                        groupLen18 = group18.getSize();
                        state = 109;
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 16;
                        if (BA.ObjectToString(_v.getTag()).startsWith("FORNEC_")) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        // Keeps the title for the messages. For example, tag "FORNEC_12-Name"
                        // gives "12-Name".
                        _vitem = BA.ObjectToString(_v.getTag()).replace("FORNEC_","");
                        continue;
                    case 16:
                        state = 29;
                        if (BA.ObjectToString(_v.getTag()).startsWith("FOTO1_")) {
                            state = 18;
                            continue;
                        }
                        if (BA.ObjectToString(_v.getTag()).startsWith("FOTO2_")) {
                            state = 24;
                        }
                        continue;
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        // The flag marks a missing photo
                        state = 22;
                        if (_v.GetBitmap()!= null && _v.GetBitmap().IsInitialized()) {
                            continue;
                        }
                        state = 21;
                        continue;
                    case 21:
                        state = 22;
                        _vsemfoto1 = true;
                        continue;
                    case 22:
                        state = 29;
                        continue;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 28;
                        if (_v.GetBitmap()!= null && _v.GetBitmap().IsInitialized()) {
                            continue;
                        }
                        state = 27;
                        continue;
                    case 27:
                        state = 28;
                        _vsemfoto2 = true;
                        continue;
                    case 28:
                        state = 29;
                        continue;
                    case 29:
                        state = 36;
                        // A type spinner still on an entry starting with "0-" counts as no type
                        // chosen.
                        if (_v.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        state = 32;
                        continue;
                    case 32:
                        state = 35;
                        if (((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(),(SpinnerWrapper.B4ASpinner) _v.getObject())).getSelectedItem().startsWith("0-")) {
                            state = 34;
                        }
                        continue;
                    case 34:
                        state = 35;
                        _vsemtipo = true;
                        continue;
                    case 35:
                        state = 36;
                        continue;
                    case 36:
                        state = 110;
                        continue;
                    case 37:
                        state = 52;
                        // An item with neither photo passes the check and simply is not saved
                        // later. An item with exactly one photo gets a message naming the missing
                        // one.
                        if (_vsemfoto1 && _vsemfoto2) {
                            state = 39;
                            continue;
                        }
                        if (_vsemfoto1 && !_vsemfoto2 || !_vsemfoto1 && _vsemfoto2) {
                            state = 41;
                        }
                        continue;
                    case 39:
                        state = 52;
                        continue;
                    case 41:
                        state = 42;
                        continue;
                    case 42:
                        state = 45;
                        if (_vsemfoto1) {
                            state = 44;
                        }
                        continue;
                    case 44:
                        state = 45;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Foto 1 do item "+_vitem+" não capturada."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 111;
                        return;
                    case 45:
                        state = 48;
                        if (_vsemfoto2) {
                            state = 47;
                        }
                        continue;
                    case 47:
                        state = 48;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Foto 2 do item "+_vitem+" não capturada."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 112;
                        return;
                    case 48:
                        state = 51;
                        if (_vsemtipo) {
                            state = 50;
                        }
                        continue;
                    case 50:
                        state = 51;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Selecione o tipo do item "+_vitem+"."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) Common.Null),processBA,false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 113;
                        return;
                    case 51:
                        state = 52;
                        continue;
                    case 52:
                        state = 108;
                        continue;
                    case 53:
                        state = 54;
                        // One list and one map are reused. Initialize makes a new map rather than
                        // clearing the one already added, so each row in the list keeps its own
                        // values.
                        _listofmaps = new List();
                        _vmaps = new Map();
                        _listofmaps.Initialize();
                        _vmaps.Initialize();
                        continue;
                    case 54:
                        state = 59;
                        if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"OPERACAO_PROMOTOR")).equals("A")) {
                            state = 56;
                            continue;
                        }
                        state = 58;
                        continue;
                    case 56:
                        {
                            // Editing an existing visit: its previous rows are replaced
                            state = 59;
                            // The same single argument serves all three deletes. visita_promotor
                            // is keyed by cd_visita_android, and the other two tables by
                            // cd_visita.
                            List _args = Common.ArrayToList(new Object[]{Common.SmartStringFormatter("",(Object)(mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CD_VISITA")))});
                            mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM visita_promotor WHERE cd_visita_android = ?",_args);
                            mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM visita_promotor_item WHERE cd_visita = ?",_args);
                            mostCurrent._starter._vsql.ExecNonQuery2("DELETE FROM visita_promotor_ruptura WHERE cd_visita = ?",_args);
                            continue;
                        }
                    case 58:
                        {
                            // New visit id: yyyyMMddHHmmss followed by the user
                            state = 59;
                            // Every part except the year is left-padded to two digits, so month 3
                            // becomes "03", and the user code from USUARIO_ACESSO is appended
                            // after the seconds.
                            String _year = BA.NumberToString(DateTime.GetYear(DateTime.getNow()));
                            String _month = mostCurrent._utils._padl(mostCurrent.activityBA,BA.NumberToString(DateTime.GetMonth(DateTime.getNow())),"0",(int) (2));
                            String _day = mostCurrent._utils._padl(mostCurrent.activityBA,BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow())),"0",(int) (2));
                            String _hour = mostCurrent._utils._padl(mostCurrent.activityBA,BA.NumberToString(DateTime.GetHour(DateTime.getNow())),"0",(int) (2));
                            String _minute = mostCurrent._utils._padl(mostCurrent.activityBA,BA.NumberToString(DateTime.GetMinute(DateTime.getNow())),"0",(int) (2));
                            String _second = mostCurrent._utils._padl(mostCurrent.activityBA,BA.NumberToString(DateTime.GetSecond(DateTime.getNow())),"0",(int) (2));
                            _vcd_visita_android = _year+_month+_day+_hour+_minute+_second+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"USUARIO_ACESSO");
                            continue;
                        }
                    case 59:
                        state = 60;
                        // Header row. The client code and the check-in and check-out data come
                        // from parameters and static fields, not from the list.
                        _vmaps.Put((Object)("cd_cliente"),(Object)(mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")));
                        _vmaps.Put((Object)("cd_visita_android"),(Object)(_vcd_visita_android));
                        _vmaps.Put((Object)("dt_checkin"),(Object)(_datahoracheckin));
                        _vmaps.Put((Object)("dt_checkout"),(Object)(_datahoracheckout));
                        _vmaps.Put((Object)("nr_latitude_in"),(Object)(_vlatitudein));
                        _vmaps.Put((Object)("nr_longitude_in"),(Object)(_vlongitudein));
                        _vmaps.Put((Object)("nr_latitude_out"),(Object)(_vlatitudeout));
                        _vmaps.Put((Object)("nr_longitude_out"),(Object)(_vlongitudeout));
                        // id_enviado starts empty for every saved visit, both new and edited.
                        _vmaps.Put((Object)("id_enviado"),(Object)(""));
                        _listofmaps.Add((Object)(_vmaps.getObject()));
                        mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._starter._vsql,"visita_promotor",_listofmaps);
                        // _vsequencia numbers the saved items from 1. The list is emptied so that
                        // it now collects item rows.
                        _vsequencia = 1;
                        _x = new B4XViewWrapper();
                        _listofmaps.Initialize();
                        continue;
                    case 60:
                        state = 96;
                        step81 = 1;
                        limit81 = mostCurrent._clvlistagem._getsize()-1;
                        _n = 0;
                        state = 114;
                        continue;
                    case 62:
                        state = 63;
                        // Each item gets a fresh map keyed to the visit and the current sequence
                        // number, with id_enviadoFoto empty.
                        _x = mostCurrent._clvlistagem._getpanel(_n);
                        _vmaps.Initialize();
                        _vmaps.Put((Object)("cd_visita"),(Object)(_vcd_visita_android));
                        _vmaps.Put((Object)("id_sequencia"),(Object)(_vsequencia));
                        _vmaps.Put((Object)("id_enviadoFoto"),(Object)(""));
                        continue;
                    case 63:
                        state = 92;
                        _v = new B4XViewWrapper();
                        group87 = _x.GetAllViewsRecursive();
                        index87 = 0;
                        groupLen87 = group87.getSize();
                        state = 116;
                        continue;
                    case 65:
                        state = 66;
                        continue;
                    case 66:
                        // Inside this region, an error while reading one view jumps to the logging
                        // step, and the scan goes on with the next view.
                        state = 91;
                        catchState = 90;
                        state = 68;
                        continue;
                    case 68:
                        state = 69;
                        catchState = 90;
                        continue;
                    case 69:
                        state = 88;
                        if (BA.ObjectToString(_v.getTag()).startsWith("FOTO1_")) {
                            state = 71;
                            continue;
                        }
                        if (BA.ObjectToString(_v.getTag()).startsWith("FOTO2_")) {
                            state = 77;
                            continue;
                        }
                        if (BA.ObjectToString(_v.getTag()).startsWith("OBS_")) {
                            state = 83;
                            continue;
                        }
                        if (BA.ObjectToString(_v.getTag()).startsWith("FORNEC_")) {
                            state = 85;
                            continue;
                        }
                        if (BA.ObjectToString(_v.getTag()).startsWith("ATIVID_")) {
                            state = 87;
                        }
                        continue;
                    case 71:
                        state = 72;
                        continue;
                    case 72:
                        state = 75;
                        // A missing photo adds no key, and the check after the scan relies on
                        // that.
                        if (_v.GetBitmap() == null || !_v.GetBitmap().IsInitialized()) {
                            continue;
                        }
                        state = 74;
                        continue;
                    case 74:
                        state = 75;
                        // _fotosalva gives either the stored URL or the image as bytes.
                        _vmaps.Put((Object)("Foto1"),_fotosalva(_v));
                        continue;
                    case 75:
                        state = 88;
                        continue;
                    case 77:
                        state = 78;
                        continue;
                    case 78:
                        state = 81;
                        if (_v.GetBitmap() == null || !_v.GetBitmap().IsInitialized()) {
                            continue;
                        }
                        state = 80;
                        continue;
                    case 80:
                        state = 81;
                        _vmaps.Put((Object)("Foto2"),_fotosalva(_v));
                        continue;
                    case 81:
                        state = 88;
                        continue;
                    case 83:
                        state = 88;
                        // The note text is stored as typed, including an empty text.
                        _vmaps.Put((Object)("ds_observacao"),(Object)(_v.getText()));
                        continue;
                    case 85:
                        state = 88;
                        // cd_item comes from utils._getid applied to the title text taken from the
                        // FORNEC_ tag.
                        _vmaps.Put((Object)("cd_item"),(Object)(mostCurrent._utils._getid(mostCurrent.activityBA,BA.ObjectToString(_v.getTag()).replace("FORNEC_",""))));
                        continue;
                    case 87:
                        state = 88;
                        // id_tipo stores the whole selected entry text, for example "0-Selecione o
                        // tipo" when none was chosen. _createitem later selects it back by that
                        // same text.
                        _vmaps.Put((Object)("id_tipo"),(Object)(((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(),(SpinnerWrapper.B4ASpinner) _v.getObject())).getSelectedItem()));
                        continue;
                    case 88:
                        state = 91;
                        continue;
                    case 90:
                        state = 91;
                        catchState = 0;
                        Common.LogImpl("12818169",Common.LastException(mostCurrent.activityBA).getMessage(),0);
                        continue;
                    case 91:
                        state = 117;
                        catchState = 0;
                        continue;
                    case 92:
                        // Only items with both photos are saved
                        state = 95;
                        if (_vmaps.ContainsKey((Object)("Foto1")) && _vmaps.ContainsKey((Object)("Foto2"))) {
                            state = 94;
                        }
                        continue;
                    case 94:
                        state = 95;
                        // The number advances only for saved items. For example, if items 0 and 2
                        // have both photos and item 1 does not, they are saved with 1 and 2.
                        _vsequencia++;
                        _listofmaps.Add((Object)(_vmaps.getObject()));
                        continue;
                    case 95:
                        state = 115;
                        continue;
                    case 96:
                        state = 97;
                        // Writes all collected item rows in one call.
                        mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._starter._vsql,"visita_promotor_item",_listofmaps);
                        continue;
                    case 97:
                        state = 104;
                        step114 = 1;
                        limit114 = _vlistestoque.getSize()-1;
                        _n = 0;
                        state = 118;
                        continue;
                    case 99:
                        state = 100;
                        _vrup = new _ruptura();
                        _vrup.Initialize();
                        _vrup = (_ruptura)(_vlistestoque.Get(_n));
                        continue;
                    case 100:
                        state = 103;
                        // Rows where both stock and stock-out are empty strings are skipped.
                        if (_vrup.Estoque.equals("") && _vrup.Ruptura.equals("")) {
                            continue;
                        }
                        state = 102;
                        continue;
                    case 102:
                        state = 103;
                        // Each stock row is inserted on its own, so the list and map start empty
                        // for every row.
                        _listofmaps.Initialize();
                        _vmaps.Initialize();
                        _vmaps.Put((Object)("cd_visita"),(Object)(_vcd_visita_android));
                        _vmaps.Put((Object)("cd_item"),(Object)(_vrup.Produto));
                        _vmaps.Put((Object)("qt_estoque"),(Object)(_vrup.Estoque));
                        _vmaps.Put((Object)("id_ruptura"),(Object)(_vrup.Ruptura));
                        _listofmaps.Add((Object)(_vmaps.getObject()));
                        mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._starter._vsql,"visita_promotor_ruptura",_listofmaps);
                        continue;
                    case 103:
                        state = 119;
                        continue;
                    case 104:
                        state = -1;
                        // Shows the progress dialog, then sleeps 10 ms. The final step hides it,
                        // clears the loaded flag and closes the screen.
                        Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Enviando fotos...."),false);
                        Common.Sleep(mostCurrent.activityBA,this,(int) (10));
                        state = 120;
                        return;
                    // Resuming after a check message ends the sub. The return leaves no state
                    // waiting to be resumed, so nothing after the check runs and the visit is not
                    // saved.
                    case 105:
                        state = 4;
                        _result = (Integer) result[0];
                        return;
                    case 106:
                        state = 7;
                        _result = (Integer) result[0];
                        return;
                    case 107:
                        state = 53;
                        // The step is 1, so only the first half of the test applies. The loop ends
                        // once _n passes the last index.
                        if (step13 > 0 && _n <= limit13 || step13 < 0 && _n >= limit13) {
                            state = 9;
                        }
                        continue;
                    case 108:
                        state = 107;
                        _n += step13;
                        continue;
                    case 109:
                        state = 37;
                        if (index18 < groupLen18) {
                            state = 12;
                            _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),group18.Get(index18));
                        }
                        continue;
                    case 110:
                        state = 109;
                        index18++;
                        continue;
                    case 111:
                        state = 45;
                        _result = (Integer) result[0];
                        return;
                    case 112:
                        state = 48;
                        _result = (Integer) result[0];
                        return;
                    case 113:
                        state = 51;
                        _result = (Integer) result[0];
                        return;
                    case 114:
                        state = 96;
                        if (step81 > 0 && _n <= limit81 || step81 < 0 && _n >= limit81) {
                            state = 62;
                        }
                        continue;
                    case 115:
                        state = 114;
                        _n += step81;
                        continue;
                    case 116:
                        state = 92;
                        if (index87 < groupLen87) {
                            state = 65;
                            _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),group87.Get(index87));
                        }
                        continue;
                    case 117:
                        state = 116;
                        index87++;
                        continue;
                    case 118:
                        state = 104;
                        if (step114 > 0 && _n <= limit114 || step114 < 0 && _n >= limit114) {
                            state = 99;
                        }
                        continue;
                    case 119:
                        state = 118;
                        _n += step114;
                        continue;
                    case 120:
                        state = -1;
                        Common.ProgressDialogHide();
                        mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PROMOTOR_CARREGADO","");
                        mostCurrent._activity.Finish();
                        continue;
                    default:
                        continue;
                }
            }
        } catch (Exception e) {
            // An error outside a try region is rethrown. Inside one, the sub jumps to catchState
            // and keeps the exception for LastException.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * An item can be expanded only after check-in. After it is toggled, the check marks are colored
 * again.
 */
public static String  _clvlistagem_itemclick(int _index,Object _value) throws Exception{
if (!_fezcheckin) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Faça o check-in para iniciar."),true);
return "";
 };
mostCurrent._expandable._toggleitem(_index);
_valida_lista();
return "";
}
/**
 * Tabs 0 and 1 record check-in and check-out once each, and check-out needs check-in first. Tab 2
 * sets HISTORICO_TOTAL to N and FILTRA_STATUS_PED to T and opens consultapedidos. Tab 3 opens xxx.
 * Tab 4 saves.
 */
public static String  _astabmenu_horizontal_tabclick(int _index) throws Exception{
if (_index==0) { 
// Check-in is registered only once
if (!_fezcheckin) { 
// The done color marks the tab, and time and position are taken from the starter at this moment.
mostCurrent._astabmenu_horizontal._settabbackgroundcolor((int) (0),(int) (0xff006400));
_datahoracheckin = DateTime.getNow();
_fezcheckin = true;
_vlatitudein = mostCurrent._starter._vlatitudeatual;
_vlongitudein = mostCurrent._starter._vlongitudeatual;
 };
 }else if(_index==1) { 
if (!_fezcheckin) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Efetue o Check-In."),true);
return "";
 };
if (!_fezcheckout) { 
mostCurrent._astabmenu_horizontal._settabbackgroundcolor((int) (1),(int) (0xff006400));
_datahoracheckout = DateTime.getNow();
_fezcheckout = true;
_vlatitudeout = mostCurrent._starter._vlatitudeatual;
_vlongitudeout = mostCurrent._starter._vlongitudeatual;
 };
 }else if(_index==2) { 
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"HISTORICO_TOTAL","N");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FILTRA_STATUS_PED","T");
Common.StartActivity(processBA,(Object)(mostCurrent._consultapedidos.getObject()));
 }else if(_index==3) { 
Common.StartActivity(processBA,(Object)(mostCurrent._xxx.getObject()));
 }else if(_index==4) { 
// Salvar records the check-out first, so once check-in exists the save is never stopped for a
// missing check-out.
_astabmenu_horizontal_tabclick((int) (1));
_grava_visita();
 };
return "";
}
/**
 * Starts the capture coroutine for the tapped photo view _s. It returns before the picture is
 * taken.
 */
public static void  _grava_foto(B4XViewWrapper _s,int _foto) throws Exception{
ResumableSub_Grava_Foto rsub = new ResumableSub_Grava_Foto(null,_s,_foto);
rsub.resume(processBA, null);
}
/**
 * Asks _takepicture for a picture sized to the screen and waits for Image_Available. The image is
 * shown in the view only when success is true and the bitmap is initialized. _valida_lista runs in
 * every case, so the check marks follow the result.
 */
public static class ResumableSub_Grava_Foto extends BA.ResumableSub {
public ResumableSub_Grava_Foto(dordalor.comercial.digitacaopromotor parent,B4XViewWrapper _s,int _foto) {
this.parent = parent;
this._s = _s;
this._foto = _foto;
}
dordalor.comercial.digitacaopromotor parent;
B4XViewWrapper _s;
int _foto;
CanvasWrapper.BitmapWrapper _bmp = null;
boolean _success = false;
B4XViewWrapper.B4XBitmapWrapper _capturedbmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                _bmp = new CanvasWrapper.BitmapWrapper();
                // The target size is 100% of the activity's width and height, in pixels.
                _takepicture(Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
                // Suspends until Image_Available arrives with the success flag and the bitmap.
                Common.WaitFor("image_available", processBA, this, null);
                state = 10;
                break;
            case 1:
                state = 6;
                // An uninitialized bitmap forces success to false even if the capture reported
                // success.
                if (_capturedbmp != null && _capturedbmp.IsInitialized()) {
                    state = 3;
                    continue;
                }
                state = 5;
                continue;
            case 3:
                state = 6;
                _bmp = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap) _capturedbmp.getObject());
                continue;
            case 5:
                state = 6;
                _success = false;
                continue;
            case 6:
                state = 9;
                if (_success) {
                    state = 8;
                }
                continue;
            case 8:
                state = 9;
                // Only a successful capture touches the view, so a cancelled photo leaves the old
                // image and tag in place.
                _s.SetBitmap((Bitmap) _bmp.getObject());
                // The new photo replaces one already sent, so its URL leaves the tag.
                _s.setTag((Object)(BA.ObjectToString(_s.getTag()).split("__")[0]));
                continue;
            case 9:
                state = -1;
                _valida_lista();
                continue;
            case 10:
                state = 1;
                _success = (Boolean) result[0];
                _capturedbmp = (B4XViewWrapper.B4XBitmapWrapper) result[1];
                continue;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * What a photo view saves: a photo already sent keeps its URL, held in the tag between "__" markers;
 * any other photo is saved as its image.
 */
public static Object  _fotosalva(B4XViewWrapper _v) throws Exception{
// For tag "FOTO1_3__u__", the text between the first and the last "__" is returned, here "u".
String _tag = BA.ObjectToString(_v.getTag());
if (_tag.contains("__")) { 
return (Object)(_tag.substring(_tag.indexOf("__")+2,_tag.lastIndexOf("__")));};
// Other photos are turned into bytes by utils._imagetobytes, with the current date and time text
// as its third argument.
return (Object)(mostCurrent._utils._imagetobytes(mostCurrent.activityBA,_v.GetBitmap(),DateTime.Date(DateTime.getNow())+" - "+DateTime.Time(DateTime.getNow())));
}
public static String  _foto1_click() throws Exception{
// Sender is the tapped photo view of whichever item was tapped, so one handler serves every item.
B4XViewWrapper _s = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA));
_grava_foto(_s,(int) (1));
return "";
}
public static String  _foto2_click() throws Exception{
B4XViewWrapper _s = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA));
_grava_foto(_s,(int) (2));
return "";
}
public static void  _foto3_click() throws Exception{
ResumableSub_Foto3_Click rsub = new ResumableSub_Foto3_Click(null);
rsub.resume(processBA, null);
}
/**
 * Adds an extra item for the same supplier as the tapped one. It registers a record, collapses all
 * items and waits 100 ms. It then appends an item titled with the supplier label and " (Outros)",
 * waits again, and expands and scrolls to the new item.
 */
public static class ResumableSub_Foto3_Click extends BA.ResumableSub {
public ResumableSub_Foto3_Click(dordalor.comercial.digitacaopromotor parent) {
this.parent = parent;
}
dordalor.comercial.digitacaopromotor parent;
B4XViewWrapper _s = null;
_digitacaopromotor _vdig = null;
B4XViewWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_s = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA));
_vdig = new _digitacaopromotor();
_vdig.Initialize();
// The clicked item's data is registered again under the next free id as an extra "(Outros)" item
_vdig = (_digitacaopromotor)(mostCurrent._vlistdigitados.Get((Object)((int) Double.parseDouble(BA.ObjectToString(_s.getTag()).replace("FOTO3_","")))));
// The size before Put is the next free index. For example, with records 0 to 4 the new id is 5,
// which matches the index of the list item added below.
_vdig.id = mostCurrent._vlistdigitados.getSize();
_vdig.Foto1 = Common.Null;
_vdig.Foto2 = Common.Null;
_vdig.observacao = "";
_vdig.tipo = "";
_vdig.finalizado = false;
mostCurrent._vlistdigitados.Put((Object)(_vdig.id),(Object)(_vdig));
mostCurrent._expandable._collapseall();
Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 1;
return;

case 1:
this.state = -1;
// The label is looked up by supplier id with an empty default. Because the index is past the
// supplier rows, _createitem leaves this item empty when a visit is edited.
_p = _createitem(Common.Rnd(Colors.Black,Colors.White),BA.ObjectToString(mostCurrent._vmapfornecedor.GetDefault((Object)(BA.NumberToString(_vdig.fornecedor)),(Object)("")))+" (Outros)",Common.DipToCurrent((int) (520)),_vdig.id);
mostCurrent._clvlistagem._add(_p,(Object)(mostCurrent._expandable._createvalue(_p,_vdig.id)));
Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 2;
return;

case 2:
this.state = -1;
// The last index is the item just added; FullScroll(false) then scrolls the list view to its
// bottom.
mostCurrent._expandable._expanditem((int) (mostCurrent._clvlistagem._getsize()-1));
((ScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(), (ScrollView)(mostCurrent._clvlistagem._sv.getObject()))).FullScroll(false);
break;

}
}
}
}
/**
 * Selection changes need no handling here. The spinner is read when saving.
 */
public static String  _spinneratividade_itemclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * For every item, counts the FOTO1_ and FOTO2_ views that hold a bitmap, then shows that item's
 * CHECK_ views. Labels get a color by the count, and image views with that tag are hidden. Items
 * with no photo are left as they are.
 */
public static String  _valida_lista() throws Exception{
final int limit2 = (int) (mostCurrent._clvlistagem._getsize()-1);
for (int _n = 0 ; _n <= limit2; _n++) {
B4XViewWrapper _x = mostCurrent._clvlistagem._getpanel(_n);
BA.IterableList group18 = _x.GetAllViewsRecursive();
final int groupLen18 = group18.getSize();
int _foto = 0;
int _temfoto = 0;
for (int index18 = 0; index18 < groupLen18; index18++){
B4XViewWrapper _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group18.Get(index18));
// Placeholder images shown for photos already sent count as photos here. With both photos _foto is
// 2 and _temfoto is 1, so both branches below run, and the second color is the one that remains.
if ((BA.ObjectToString(_v.getTag()).startsWith("FOTO1_") || BA.ObjectToString(_v.getTag()).startsWith("FOTO2_")) && _v.GetBitmap()!= null && _v.GetBitmap().IsInitialized()) { 
_foto++;
_temfoto = 1;
 };
 }
BA.IterableList group28 = _x.GetAllViewsRecursive();
final int groupLen28 = group28.getSize();
for (int index28 = 0; index28 < groupLen28; index28++){
B4XViewWrapper _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group28.Get(index28));
// At least one photo: the check label turns red
if (BA.ObjectToString(_v.getTag()).startsWith("CHECK_") && _temfoto==1) { 
mostCurrent._imageview1.setVisible(false);
_v.setVisible(true);
if (_v.getObjectOrNull() instanceof TextView) { 
_v.setTextColor((int) (-59111));};
if (_v.getObjectOrNull() instanceof ImageView) { 
_v.setVisible(false);};
 };
// Both photos: the check label turns green
if (BA.ObjectToString(_v.getTag()).startsWith("CHECK_") && _foto==2) { 
mostCurrent._imageview1.setVisible(false);
_v.setVisible(true);
if (_v.getObjectOrNull() instanceof TextView) { 
_v.setTextColor((int) (0xff006400));};
if (_v.getObjectOrNull() instanceof ImageView) { 
_v.setVisible(false);};
 };
 }
 }
return "";
}
/**
 * Like _valida_lista, but a chosen type counts as a third point. The check is shown only when all
 * three are present, and its color is left unchanged.
 */
public static String  _valida_lista1() throws Exception{
final int limit2 = (int) (mostCurrent._clvlistagem._getsize()-1);
for (int _n = 0 ; _n <= limit2; _n++) {
B4XViewWrapper _x = mostCurrent._clvlistagem._getpanel(_n);
BA.IterableList group18 = _x.GetAllViewsRecursive();
final int groupLen18 = group18.getSize();
int _foto = 0;
for (int index18 = 0; index18 < groupLen18; index18++){
B4XViewWrapper _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group18.Get(index18));
if ((BA.ObjectToString(_v.getTag()).startsWith("FOTO1_") || BA.ObjectToString(_v.getTag()).startsWith("FOTO2_")) && _v.GetBitmap()!= null && _v.GetBitmap().IsInitialized()) { 
_foto++;
 };
// A spinner whose entry does not start with "0-" adds one, so photo, photo and type give 3.
if (_v.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner && !((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner) _v.getObject())).getSelectedItem().startsWith("0-")) { 
_foto++;
 };
 }
BA.IterableList group35 = _x.GetAllViewsRecursive();
final int groupLen35 = group35.getSize();
for (int index35 = 0; index35 < groupLen35; index35++){
B4XViewWrapper _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group35.Get(index35));
if (BA.ObjectToString(_v.getTag()).startsWith("CHECK_") && _foto==3) { 
mostCurrent._imageview1.setVisible(false);
_v.setVisible(true);
if (_v.getObjectOrNull() instanceof ImageView) { 
_v.setVisible(false);};
 };
 }
 }
return "";
}
/**
 * Empty sub. Image_Available is the event that ResumableSub_Grava_Foto waits for, and the values
 * reach it through WaitFor.
 */
public static void  _image_available(boolean _success,B4XViewWrapper.B4XBitmapWrapper _imagefile) throws Exception{
}
/**
 * Empty sub. ion_event is the callback ResumableSub_TakePicture waits for, and the values reach it
 * through WaitFor.
 */
public static void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Empty sub. msgbox_result is the event that ResumableSub_Grava_Visita waits for after each
 * message.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Starts the camera coroutine. The image comes back later through Image_Available, not as a return
 * value.
 */
public static void  _takepicture(int _targetwidth,int _targetheight) throws Exception{
ResumableSub_TakePicture rsub = new ResumableSub_TakePicture(null,_targetwidth,_targetheight);
rsub.resume(processBA, null);
}
/**
 * Starts the camera with an output file in the shared folder and waits for ion_event. If the
 * result is OK, it builds the bitmap from that file, turned by its EXIF orientation and resized,
 * or otherwise from the intent's data extra. It then raises Image_Available with whether a bitmap
 * was loaded. A failure to launch or read outside the inner try shows a toast and raises
 * Image_Available with false and Null.
 */
public static class ResumableSub_TakePicture extends BA.ResumableSub {
public ResumableSub_TakePicture(dordalor.comercial.digitacaopromotor parent,int _targetwidth,int _targetheight) {
this.parent = parent;
this._targetwidth = _targetwidth;
this._targetheight = _targetheight;
}
dordalor.comercial.digitacaopromotor parent;
int _targetwidth;
int _targetheight;
IntentWrapper _i = null;
Object _u = null;
String _methodname = "";
Object[] _args = null;
B4XViewWrapper.B4XBitmapWrapper _bmp = null;
IntentWrapper _in = null;
ExifUtils _exif = null;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _i = new IntentWrapper();
                        _i.Initialize("android.media.action.IMAGE_CAPTURE","");
                        // Deleting the file first means the later File.Exists check only sees a
                        // file written by this capture.
                        File.Delete(mostCurrent._starter._provider._sharedfolder,_tempimagefile);
                        _u = mostCurrent._starter._provider._getfileuri(_tempimagefile);
                        // The camera writes the full image to this URI.
                        _i.PutExtra("output",_u);
                        continue;
                    case 1:
                        state = 30;
                        catchState = 29;
                        state = 3;
                        continue;
                    case 3:
                        state = 4;
                        catchState = 29;
                        _startactivityforresult(_i);
                        // Resumes with the method name and an array holding the result code and
                        // the returned intent.
                        Common.WaitFor("ion_event", processBA, this, null);
                        state = 31;
                        return;
                    case 4:
                        // -1 is RESULT_OK
                        state = 27;
                        if (-1.0 == BA.ObjectToNumber(_args[0])) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 26;
                        catchState = 25;
                        state = 9;
                        continue;
                    case 9:
                        state = 10;
                        catchState = 25;
                        _in = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_args[1]));
                        continue;
                    case 10:
                        state = 23;
                        // A file from this capture takes priority, and the intent's "data" extra
                        // is used only when there is no file. With neither, _bmp stays
                        // uninitialized and Image_Available reports false.
                        if (File.Exists(mostCurrent._starter._provider._sharedfolder,_tempimagefile)) {
                            state = 12;
                            continue;
                        }
                        if (_in.HasExtra("data")) {
                            state = 22;
                        }
                        continue;
                    case 12:
                        state = 13;
                        _exif = new ExifUtils();
                        _exif.Initialize(mostCurrent._starter._provider._sharedfolder,_tempimagefile);
                        // The file is decoded at roughly the larger target side on both axes, so a
                        // 1080 by 2200 target samples within 2200 by 2200 before rotating.
                        _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) Common.LoadBitmapSample(mostCurrent._starter._provider._sharedfolder,_tempimagefile,(int) Common.Max(_targetwidth,_targetheight),(int) Common.Max(_targetwidth,_targetheight)).getObject());
                        Common.LogImpl("12228241","Orientation: "+_exif.getAttribute("Orientation"),0);
                        continue;
                    case 13:
                        // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees
                        state = 20;
                        // switchObjectToInt returns the position of the matching value. For
                        // example, "6" gives 1 and selects the 90 degree turn. Any other value
                        // leaves the bitmap unrotated.
                        switch (BA.switchObjectToInt(_exif.getAttribute("Orientation"),BA.NumberToString(3),BA.NumberToString(6),BA.NumberToString(8))) {
                            case 0:
                                state = 15;
                                break;
                            case 1:
                                state = 17;
                                break;
                            case 2:
                                state = 19;
                                break;
                        }
                        continue;
                    case 15:
                        state = 20;
                        _bmp = _bmp.Rotate((int) (180));
                        continue;
                    case 17:
                        state = 20;
                        _bmp = _bmp.Rotate((int) (90));
                        continue;
                    case 19:
                        state = 20;
                        _bmp = _bmp.Rotate((int) (270));
                        continue;
                    case 20:
                        state = 23;
                        // The last argument keeps the aspect ratio inside the target box. The
                        // thumbnail path skips this step.
                        _bmp = _bmp.Resize(_targetwidth,_targetheight,true);
                        continue;
                    case 22:
                        state = 23;
                        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _in.getObject());
                        // Thumbnail path: the bitmap is read from the intent's extras with
                        // JavaObject and is neither rotated nor resized.
                        _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(Common.Null)).RunMethod("get",new Object[]{(Object)("data")})));
                        continue;
                    case 23:
                        state = 26;
                        continue;
                    case 25:
                        state = 26;
                        catchState = 29;
                        // A failure while building the image is only logged. The flow then still
                        // raises Image_Available, with whatever _bmp holds.
                        Common.LogImpl("12228256",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
                        continue;
                    case 26:
                        state = 27;
                        catchState = 29;
                        continue;
                    case 27:
                        state = 30;
                        // Raised with CallSubDelayed3, so the waiting Grava_Foto resumes after
                        // this sub has returned.
                        Common.CallSubDelayed3(processBA,getObject(),"Image_Available",_bmp.IsInitialized(),(Object)(_bmp));
                        continue;
                    case 29:
                        state = 30;
                        catchState = 0;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Camera não está disponivel."),true);
                        Common.LogImpl("12228262",Common.LastException(mostCurrent.activityBA).getMessage(),0);
                        Common.CallSubDelayed3(processBA,getObject(),"Image_Available",false,Common.Null);
                        continue;
                    case 30:
                        state = -1;
                        catchState = 0;
                        continue;
                    case 31:
                        state = 4;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        // A fresh bitmap wrapper stays uninitialized unless a branch below loads
                        // an image, so a cancelled capture reports false.
                        _bmp = new B4XViewWrapper.B4XBitmapWrapper();
                        continue;
                    default:
                        continue;
                }
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Wraps processBA from _getba and creates an IOnActivityResult proxy named ion. It then starts the
 * intent for a result on that object, so that the reply arrives as ion_event.
 */
public static String  _startactivityforresult(IntentWrapper _in) throws Exception{
JavaObject _cs = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
mostCurrent._ion = _cs.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",Common.Null);
_cs.RunMethod("startActivityForResult",new Object[]{mostCurrent._ion,(Object)(_in.getObject())});
return "";
}
/**
 * Runs once per process. Only the stock list lives here, and each activity_create empties it.
 */
public static String  _process_globals() throws Exception{
_vlistestoque = new List();
return "";
}
/**
 * Runs before every activity_create. It resets the check-in and check-out flags, times,
 * coordinates and the visit id, and creates fresh wrappers for LoadLayout to bind. _tempimagefile
 * is set again to its fixed name here.
 */
public static String  _globals() throws Exception{
mostCurrent._vlistdigitados = new Map();
mostCurrent._ion = new Object();
_tempimagefile = "tempimage.jpg";
mostCurrent._clvlistagem = new customlistview();
mostCurrent._lbltitle = new B4XViewWrapper();
mostCurrent._pnltitle = new B4XViewWrapper();
mostCurrent._pnlexpanded = new B4XViewWrapper();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._expandable = new dordalor.comercial.clvexpandable();
mostCurrent._vcursorfornecedor = new SQL.CursorWrapper();
mostCurrent._vcursoroperacao = new SQL.CursorWrapper();
mostCurrent._labelchecked = new LabelWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._foto1 = new B4XViewWrapper();
mostCurrent._foto2 = new B4XViewWrapper();
mostCurrent._foto3 = new B4XViewWrapper();
mostCurrent._spinneratividade = new SpinnerWrapper();
mostCurrent._astabmenu_horizontal = new dordalor.comercial.astabmenu();
_fezcheckin = false;
_fezcheckout = false;
_datahoracheckin = 0L;
_datahoracheckout = 0L;
_vlatitudein = "";
_vlongitudein = "";
_vlatitudeout = "";
_vlongitudeout = "";
mostCurrent._vmapfornecedor = new Map();
mostCurrent._edittextobservacao = new EditTextWrapper();
_vcd_visita_android = "";
return "";
}
/**
 * Builds one list item panel. It loads the item layout, which rebinds the view fields to the new
 * views, tags each view with _index, and fills the type spinner. When a visit is edited, it also
 * restores a supplier item's saved photos, type and note. The panel is returned for
 * _clvlistagem._add.
 */
public static B4XViewWrapper  _createitem(int _col,String _title,int _h,int _index) throws Exception{
B4XViewWrapper _p = mostCurrent._xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvlistagem._asview().getWidth(),_h);
_p.LoadLayout("DigitacaoPromotorItemLayout",mostCurrent.activityBA);
// Shrinks the panel to the height of the layout's first view, so the _h passed in only matters
// while the layout loads.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_p.GetView((int) (0)).getHeight());
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_title));
mostCurrent._pnltitle.setColor(_col);
mostCurrent._pnltitle.setColor(Colors.LightGray);
// The tag holds the full title, which Grava_Visita reads back for messages and for cd_item.
mostCurrent._pnltitle.setTag((Object)("FORNEC_"+_title));
mostCurrent._pnltitle.SetColorAndBorder((int) (0xffe3e3e3),Common.DipToCurrent((int) (1)),mostCurrent._starter._dcolor,Common.DipToCurrent((int) (5)));
mostCurrent._pnlexpanded.setColor(Colors.White);
mostCurrent._labelchecked.setTag((Object)("CHECK_"+BA.NumberToString(_index)));
mostCurrent._imageview1.setTag((Object)("CHECK_"+BA.NumberToString(_index)));
mostCurrent._foto1.setTag((Object)("FOTO1_"+BA.NumberToString(_index)));
mostCurrent._foto2.setTag((Object)("FOTO2_"+BA.NumberToString(_index)));
mostCurrent._foto3.setTag((Object)("FOTO3_"+BA.NumberToString(_index)));
mostCurrent._spinneratividade.setTag((Object)("ATIVID_"+BA.NumberToString(_index)));
mostCurrent._edittextobservacao.setTag((Object)("OBS_"+BA.NumberToString(_index)));
mostCurrent._spinneratividade.Clear();
// Entry 0 is the "0-" prompt, which the save checks and _valida_lista1 treat as no type chosen.
mostCurrent._spinneratividade.Add("0-Selecione o tipo");
{
final int limit21 = (int) (mostCurrent._vcursoroperacao.getRowCount()-1);
for (int _n = 0 ; _n <= limit21; _n++) {
mostCurrent._vcursoroperacao.setPosition(_n);
mostCurrent._spinneratividade.Add(mostCurrent._vcursoroperacao.GetString2((int) (0)));
 }
};
B4XViewWrapper _spinnerview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (mostCurrent._spinneratividade.getObject()));
_spinnerview.SetColorAndBorder(Colors.Transparent,Common.DipToCurrent((int) (1)),mostCurrent._starter._dcolor,Common.DipToCurrent((int) (5)));
B4XViewWrapper _observacaoview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (mostCurrent._edittextobservacao.getObject()));
_observacaoview.SetColorAndBorder(Colors.Transparent,Common.DipToCurrent((int) (1)),mostCurrent._starter._dcolor,Common.DipToCurrent((int) (5)));
mostCurrent._foto1.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf030))));
mostCurrent._foto2.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xf030))));
// Only a supplier's own item is filled: an extra item (foto3_click) has an index past the supplier
// rows and starts empty.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"OPERACAO_PROMOTOR")).equals("A") && _index<mostCurrent._vcursorfornecedor.getRowCount()) { 
// For an edited visit whose index is within the supplier rows, the saved item row is looked up.
SQL.CursorWrapper _vcursor = new SQL.CursorWrapper();
// Reads the supplier cursor at its current row, which activity_create moved to this item's row
// just before the call.
String _cditem = Common.SmartStringFormatter("",(Object)(mostCurrent._vcursorfornecedor.GetString2((int) (1))));
String _cdvisita = Common.SmartStringFormatter("",(Object)(mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CD_VISITA")));
_vcursor.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery2("SELECT * FROM visita_promotor_item WHERE cd_item = ? AND cd_visita = ?",new String[]{_cditem,_cdvisita})));
// Only the first matching item row is used.
if (_vcursor.getRowCount()>0) { 
// Photos already sent are stored as URLs and only get a placeholder image
int _urlcount = 0;
// A URL is kept inside the tag between "__" markers, so "FOTO1_4" becomes "FOTO1_4__<url>__" and
// _fotosalva returns the URL unchanged.
_vcursor.setPosition((int) (0));
try { 
String _foto = _vcursor.GetString("foto1");
if (_foto.contains("http")) { 
mostCurrent._foto1.setTag((Object)(BA.ObjectToString(mostCurrent._foto1.getTag())+"__"+_foto+"__"));
mostCurrent._foto1.SetBitmap((Bitmap)(Common.LoadBitmapSample(File.getDirAssets(),"icons8-full-image-40.png",mostCurrent._foto1.getWidth(),mostCurrent._foto1.getHeight()).getObject()));
// _urlcount counts the photos found as URLs: 0, 1 or 2.
_urlcount = 1;
 };
Common.LogImpl("11835058",_foto,0);
 } 
       catch (Exception e54) {
			// A failure while reading foto1 is logged and counts as no URL.
			processBA.setLastException(e54);Common.LogImpl("11835061",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_urlcount = 0;
 };
boolean _loadblobs;
try { 
String _foto = _vcursor.GetString("foto2");
if (_foto.contains("http")) { 
mostCurrent._foto2.setTag((Object)(BA.ObjectToString(mostCurrent._foto2.getTag())+"__"+_foto+"__"));
mostCurrent._foto2.SetBitmap((Bitmap)(Common.LoadBitmapSample(File.getDirAssets(),"icons8-full-image-40.png",mostCurrent._foto2.getWidth(),mostCurrent._foto2.getHeight()).getObject()));
_urlcount = _urlcount + 1;
 };
Common.LogImpl("11835071",_foto,0);
// Stored images are decoded only when neither photo is a URL. For example, with a URL in foto1 and
// an image in foto2, _urlcount is 1, so the image in foto2 is not shown.
_loadblobs = _urlcount==0;
 } 
       catch (Exception e67) {
			processBA.setLastException(e67);Common.LogImpl("11835074",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
// Android's cursor throws when a BLOB column is read as a string, so an image stored in foto2 ends
// up here, and the blobs are decoded.
_loadblobs = true;
 };
if (_loadblobs) { 
// Each blob is decoded separately, and a bad one is only logged, leaving that photo view empty.
byte[] _blob1 = _vcursor.GetBlob("foto1");
if (_blob1 != null && _blob1.length > 0) { 
try { 
CanvasWrapper.BitmapWrapper _bmp1 = mostCurrent._utils._bytestoimage(mostCurrent.activityBA, _blob1);
mostCurrent._foto1.SetBitmap((Bitmap)(_bmp1.getObject()));
 } 
       catch (Exception e76) {
			processBA.setLastException(e76);Common.LogImpl("11835085",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 };
byte[] _blob2 = _vcursor.GetBlob("foto2");
if (_blob2 != null && _blob2.length > 0) { 
try { 
CanvasWrapper.BitmapWrapper _bmp2 = mostCurrent._utils._bytestoimage(mostCurrent.activityBA, _blob2);
mostCurrent._foto2.SetBitmap((Bitmap)(_bmp2.getObject()));
 } 
       catch (Exception e85) {
			processBA.setLastException(e85);Common.LogImpl("11835097",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
 };
 };
// The saved entry text is matched exactly against the spinner items, which are rebuilt above from
// operacao_promotor.
mostCurrent._spinneratividade.setSelectedIndex(mostCurrent._spinneratividade.IndexOf(_vcursor.GetString("id_tipo")));
mostCurrent._edittextobservacao.setText(BA.ObjectToCharSequence(_vcursor.GetString("ds_observacao")));
 };
_vcursor.Close();
 };
return _p;
}
}

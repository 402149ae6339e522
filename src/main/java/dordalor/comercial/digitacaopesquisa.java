/*
 * Runs a market price survey screen. The user picks a product from a spinner filled from the local
 * produto table, and a three-column table then lists each brand linked to that product. Price and
 * weight cells are edited on a custom keyboard, and brand-name cells open a text dialog. Typed
 * values live in two maps keyed by "cd_marca_cd_produto": _carregamarcas seeds them from the saved
 * JSON, _carregagrid reads them when drawing rows, and _grava_preco serialises them into one
 * pesquisa_mercado record. The cursor _vcursormarca is shared, because a cell click looks up its
 * row key by the row index that _carregagrid left behind. The remaining members route Android
 * lifecycle, menu, key and permission callbacks into BA events, which reach the
 * underscore-prefixed static handlers.
 */
package dordalor.comercial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import de.amberhome.SimpleActionBar.ActionBarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One instance is live at a time through mostCurrent. processBA, the flags and the survey statics
 * outlive instances. The static handlers reach view and map fields through mostCurrent, so they
 * must run while an instance is current.
 */
public class digitacaopesquisa extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every handler
	 * dereferences it, and WaitForLayout and ResumeMessage compare against it to drop stale work.
	 */
	public static digitacaopesquisa mostCurrent;
	/**
	 * Makes WaitForLayout run afterFirstLayout at most once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create is raised, which passes it as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance if it still exists, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;
    /**
     * Caches the subExists lookups on the first key event, so the handler lookup happens once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Map key of the row being edited, for example "7_120" for brand 7 and product 120. A cell
     * click sets it, and the keyboard result and the observation dialog write under it.
     */
    public static String _vchaveteclado = "";
/**
 * Column of the cell being edited; _vteclado_retorno writes the keyboard result to this column and
 * picks the target map with it.
 */
public static int _vcoluna = 0;
/**
 * Row of the cell being edited; it is also the position used on _vcursormarca.
 */
public static int _vlinha = 0;
public Common __c = null;
public ActionBarWrapper _acb = null;
public BitmapDrawable _salvaicon = null;
public BitmapDrawable _cancelaicon = null;
/**
 * Reassigned by _carregamarcas, _carregagrid and _grava_preco. Only after _carregagrid do its rows
 * line up index by index with the table rows that a cell click relies on.
 */
public SQL.CursorWrapper _vcursormarca = null;
public dordalor.comercial.table _table1 = null;
public dordalor.comercial.xtecladopesquisa _vteclado = null;
/**
 * Hidden zero-size text field handed to the custom keyboard; it carries the current cell text into
 * the keyboard and the formatted result back.
 */
public EditTextWrapper _veditpesquisa = null;
public SpinnerWrapper _vlistproduto = null;
public SQL.CursorWrapper _vcursorproduto = null;
/**
 * Price text per brand/product key, such as "3,50  " with a comma decimal and two trailing spaces,
 * or "" when untouched.
 */
public Map _vmappreco = null;
/**
 * Column-2 text per key, filled by either the keyboard or the observation dialog, and saved as
 * OBS.
 */
public Map _vmappeso = null;
public IME _ime = null;
public encoding _encoding = null;
public esc_pos _esc_pos = null;
public dateutils _dateutils = null;
public dordalor.comercial.main _main = null;
public dordalor.comercial.starter _starter = null;
public dordalor.comercial.digitacaopromotor _digitacaopromotor = null;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in a process builds processBA and loads the handler methods. Later
		// creations instead finish an older instance left behind by onPause.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "dordalor.comercial", "dordalor.comercial.digitacaopesquisa");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (digitacaopesquisa).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout raises create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the old activity BA so nothing uses it before the new one exists after layout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then copies the measured size
	 * into the layout params and calls afterFirstLayout once.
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
	 * Builds the activity BA, then runs the globals, raises activity_create and then
	 * activity_resume. initializeGlobals must come before activity_create, because _globals
	 * creates the wrappers that _activity_create initialises; without it those fields would still
	 * be null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "dordalor.comercial", "dordalor.comercial.digitacaopesquisa");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "dordalor.comercial.digitacaopesquisa", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (digitacaopesquisa) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs handler code that can replace or clear mostCurrent, and in that
		// case resume is skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (digitacaopesquisa) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection on API 11 and later so that items added
        // during create appear; a reflection failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the bar's home button only when an activity_actionbarhomeclick handler
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so clicking an item named "Save" raises
			// "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // This is the item id the code treats as the bar's home button: it raises
    // activity_actionbarhomeclick and consumes the click, while any other id goes to the default
    // handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, so no event is dispatched otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return digitacaopesquisa.class;
	}
	/**
	 * Raises activity_keypress. A null or true result consumes the key, and a false result on the
	 * back key finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, for example from a handler that returns nothing, counts as consumed.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is posted to run after onKeyDown returns, and true
			// is returned at once, so the default back handling never runs on this path.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event)  {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once and reused for every later key-up.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has built _activity does nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (digitacaopesquisa) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (digitacaopesquisa) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true); 
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this; 
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume so activity_resume fires after onResume returns. It is dropped if
     * another instance became current or mostCurrent was cleared in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            digitacaopesquisa mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (digitacaopesquisa) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first, and then the hook sees only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Raises one event per permission, carrying its name and whether its grant result equals
        // 0, the platform's granted value; the loop indexes both arrays by the permissions length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the package's main class by reflection, and any failure is
     * rethrown unchecked, which aborts the layout step.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * switchObjectToInt gives the index of the matching id in its argument list. Cancel (0) finishes
 * without saving, save (1) writes the survey, whose last step also finishes, and any other id (-1)
 * does nothing.
 */
public static String  _acb_itemclicked(int _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,mostCurrent._starter._id_action_cancela,mostCurrent._starter._id_action_salva)) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
_grava_preco();
 break; }
}
;
return "";
}
/**
 * Opens the database if needed, adds the hidden edit field and the action bar, and fills the
 * product spinner. It then seeds the maps, new or from the saved record, and places the label and
 * spinner below the 60 dip bar at 62 and 82 dip.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _y = 0;
String _vdados = "";
LabelWrapper _vlabel = null;
// Reopens Database.db3 from the starter's path when the shared connection is not initialised;
// _activity_resume repeats the same check.
if (mostCurrent._starter._vsql.IsInitialized()==Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",Common.False);
 };
mostCurrent._ime.Initialize("");
// hidden edit text that receives the value typed on the custom keyboard
mostCurrent._veditpesquisa.Initialize(mostCurrent.activityBA,"vEditPesquisa");
mostCurrent._veditpesquisa.setVisible(Common.False);
mostCurrent._activity.AddView((View)(mostCurrent._veditpesquisa.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)));
_carregaactionbar();
mostCurrent._vlistproduto.Initialize(mostCurrent.activityBA,"vListProduto");
// Lists only products that have at least one brand link. Column 1 is "id-name", for example
// "120-Cafe", which the item click and the save split at the first '-'.
mostCurrent._vcursorproduto.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT DISTINCT idProduto, idProduto || '-' || nome FROM produto p where exists (Select 1 from marca_produto m where p.idProduto = m.cd_produto) ORDER BY nome")));
// The placeholder and the products are added only when rows exist; with none the spinner stays
// empty. The placeholder takes position 0, so products start at position 1.
if (mostCurrent._vcursorproduto.getRowCount()>0) { 
mostCurrent._vlistproduto.Add("0-Selecione o produto");
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._vcursorproduto.getRowCount()-1);
_y = (int) (0) ;
for (;_y <= limit6 ;_y = _y + step6 ) {
mostCurrent._vcursorproduto.setPosition(_y);
mostCurrent._vlistproduto.Add(mostCurrent._vcursorproduto.GetString2((int) (1)));
 }
};
 };
// when editing an existing survey, preload its saved values
if (mostCurrent._digitacaopesquisalistagem._voperacao.equals("A")) { 
// Reads the saved JSON from the listing screen's survey cursor, which must already sit on the
// record being edited.
_vdados = mostCurrent._digitacaopesquisalistagem._vcursorpesquisa.GetString("dados");
_carregamarcas(_vdados);
 }else {
// An empty string leaves every map key at "".
_carregamarcas("");
 };
_vlabel = new LabelWrapper();
_vlabel.Initialize(mostCurrent.activityBA,"vLabel");
_vlabel.setText(BA.ObjectToCharSequence("Produto"));
mostCurrent._activity.AddView((View)(_vlabel.getObject()),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (62)),Common.PerXToCurrent((float) (99),mostCurrent.activityBA),Common.DipToCurrent((int) (20)));
mostCurrent._activity.AddView((View)(mostCurrent._vlistproduto.getObject()),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (82)),Common.PerXToCurrent((float) (99),mostCurrent.activityBA),Common.DipToCurrent((int) (40)));
// Draws a border around the spinner in the starter's colour.
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._vlistproduto.getObject()))),mostCurrent._starter._dcolor,(int) (7));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
if (mostCurrent._starter._vsql.IsInitialized()==Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",Common.False);
 };
// Forces a redraw after the database check.
mostCurrent._activity.Invalidate();
return "";
}
/**
 * Loads the two icons from assets and adds the save action before the cancel action. Their ids
 * come from the starter and are matched again in _acb_itemclicked. The bar spans the full width
 * and is 60 dip high.
 */
public static String  _carregaactionbar() throws Exception{
mostCurrent._salvaicon.Initialize((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"Salva_48.png").getObject()));
mostCurrent._cancelaicon.Initialize((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"delete-36.png").getObject()));
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Pesquisa de Mercado"));
// Each action slot is 58 dip wide (50 + 8).
mostCurrent._acb.setActionWidth(Common.DipToCurrent((int) (50+8)));
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_salva,(android.graphics.drawable.Drawable)(mostCurrent._salvaicon.getObject()));
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_cancela,(android.graphics.drawable.Drawable)(mostCurrent._cancelaicon.getObject()));
mostCurrent._acb.setBackground((android.graphics.drawable.Drawable)(mostCurrent._utils._abcolor(mostCurrent.activityBA,mostCurrent._acb).getObject()));
mostCurrent._activity.AddView((View)(mostCurrent._acb.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
return "";
}
/**
 * Rebuilds the table for one product behind a progress dialog. It queries that product's brands,
 * formats each stored price, lets session values from the maps override the cells, and then
 * attaches the custom keyboard.
 */
public static String  _carregagrid(String _idproduto) throws Exception{
String _vheader[] = null;
int _x = 0;
String _vdados[] = null;
int _y = 0;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Por favor aguarde"),Common.False);
// The table is initialised and added again on every product pick.
mostCurrent._table1._initialize(mostCurrent.activityBA,getObject(),"Table1",(int) (3));
// Starts at 125 dip, just below the spinner, which ends at 82 + 40 = 122 dip. Its height is the
// full screen minus 127 dip.
mostCurrent._table1._addtoactivity(mostCurrent._activity,Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (125)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (127))));
// The left join keeps a brand link even without a marca row, COALESCE turns a missing valor into
// 0, and chave builds the same key the maps use.
mostCurrent._vcursormarca.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery2("select b.ds_marca 'Marca', COALESCE(a.valor,0) 'Pre\u00e7o', '' 'Peso', a.cd_produto, a.cd_marca, a.cd_marca || '_' || a.cd_produto chave from marca_produto a left join marca b ON a.cd_marca=b.cd_marca where a.cd_produto = ? ORDER BY b.ds_marca",new String[]{_idproduto})));
_vheader = new String[(int) (3)];
Arrays.fill(_vheader,"");
{
final int step16 = 1;
final int limit16 = (int) (2);
_x = (int) (0) ;
for (;_x <= limit16 ;_x = _x + step16 ) {
// The first three column names, "Marca", "Preço" and "Peso", become the headers.
_vheader[_x] = mostCurrent._vcursormarca.GetColumnName(_x);
 }
};
mostCurrent._table1._setheader(_vheader,new String[]{"E","D","C"});
// Widths are 55% of the screen minus 4 dip, then 20%, then 25%, which adds up to about the full
// width.
mostCurrent._table1._setcolumnswidths(new int[]{(int) (Common.PerXToCurrent((float) (55),mostCurrent.activityBA)-Common.DipToCurrent((int) (4))),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (25),mostCurrent.activityBA)});
{
final int step21 = 1;
final int limit21 = (int) (mostCurrent._vcursormarca.getRowCount()-1);
_y = (int) (0) ;
for (;_y <= limit21 ;_y = _y + step21 ) {
mostCurrent._vcursormarca.setPosition(_y);
_vdados = new String[(int) (3)];
Arrays.fill(_vdados,"");
{
final int step23 = 1;
final int limit23 = (int) (2);
_x = (int) (0) ;
for (;_x <= limit23 ;_x = _x + step23 ) {
switch (_x) {
case 0: {
_vdados[_x] = mostCurrent._vcursormarca.GetString2(_x);
 break; }
case 1: {
// Worked example: "3,5" becomes 3.5, NumberFormat2 with at least 1 integer digit, exactly 2
// decimals and no grouping gives "3.50", and the result is "3,50  ". A null valor arrives as 0 and
// shows "0,00  ".
_vdados[_x] = Common.NumberFormat2(Double.parseDouble(mostCurrent._vcursormarca.GetString2(_x).replace(",",".")),(int) (1),(int) (2),(int) (2),Common.False).replace(".",",")+"  ";
 break; }
// Column 2 stays "" unless the weight map supplies a value.
case 2: {
 break; }
}
;
 }
};
// values already typed in this session override the stored ones
if (mostCurrent._vmappreco.ContainsKey((Object)(mostCurrent._vcursormarca.GetString("chave")))) { 
// _carregamarcas puts a key for every marca_produto pair, so this check holds for each listed row,
// and the map value, which is "" for untouched brands, takes the place of the formatted price.
_vdados[(int) (1)] = BA.ObjectToString(mostCurrent._vmappreco.GetDefault((Object)(mostCurrent._vcursormarca.GetString("chave")),(Object)("")));
 };
if (mostCurrent._vmappeso.ContainsKey((Object)(mostCurrent._vcursormarca.GetString("chave")))) { 
_vdados[(int) (2)] = BA.ObjectToString(mostCurrent._vmappeso.GetDefault((Object)(mostCurrent._vcursormarca.GetString("chave")),(Object)("")));
 };
mostCurrent._table1._addrow(_vdados);
 }
};
// Attached after the table exists, with the hidden edit field as its input; its results are
// handled in _vteclado_retorno.
mostCurrent._vteclado._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._veditpesquisa.getObject()))),"N","Digite o Preço",(int) (2));
Common.ProgressDialogHide();
return "";
}
/**
 * Resets both maps and parses the saved data as a JSON array of objects with CD_MARCA, CD_PRODUTO,
 * VALOR and OBS. Each marca_produto key starts as "" and takes VALOR and OBS from any entry whose
 * "CD_MARCA_CD_PRODUTO" matches it; for example, an entry with 7 and 120 fills key "7_120". Keys
 * cover all products, so edits survive switching products.
 */
public static String  _carregamarcas(String _dados) throws Exception{
JSONParser _vjson = null;
Map _vmap = null;
List _vlist = null;
int _z = 0;
int _k = 0;
_vjson = new JSONParser();
_vmap = new Map();
_vlist = new List();
mostCurrent._vmappreco.Initialize();
mostCurrent._vmappeso.Initialize();
// Empty data skips parsing and leaves _vlist uninitialised, so the matching loop below never runs.
if (_dados.equals("")==Common.False) { 
Common.LogImpl("140108041",_dados,0);
_vjson.Initialize(_dados);
_vlist = _vjson.NextArray();
 };
mostCurrent._vcursormarca.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("select a.cd_marca || '_' || a.cd_produto from marca_produto a")));
if (mostCurrent._vcursormarca.getRowCount()>0) { 
{
final int step15 = 1;
final int limit15 = (int) (mostCurrent._vcursormarca.getRowCount()-1);
_z = (int) (0) ;
for (;_z <= limit15 ;_z = _z + step15 ) {
mostCurrent._vcursormarca.setPosition(_z);
// every brand/product key starts empty and takes the saved values when present
mostCurrent._vmappreco.Put((Object)(mostCurrent._vcursormarca.GetString2((int) (0))),(Object)(""));
mostCurrent._vmappeso.Put((Object)(mostCurrent._vcursormarca.GetString2((int) (0))),(Object)(""));
if (_vlist.IsInitialized()) { 
{
final int step8 = 1;
final int limit8 = (int) (_vlist.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit8 ;_k = _k + step8 ) {
_vmap = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_vlist.Get(_k))));
if ((BA.ObjectToString(_vmap.Get((Object)("CD_MARCA")))+"_"+BA.ObjectToString(_vmap.Get((Object)("CD_PRODUTO")))).equals(mostCurrent._vcursormarca.GetString2((int) (0)))) { 
// When several entries match the same key, the last one wins.
mostCurrent._vmappreco.Put((Object)(mostCurrent._vcursormarca.GetString2((int) (0))),_vmap.Get((Object)("VALOR")));
mostCurrent._vmappeso.Put((Object)(mostCurrent._vcursormarca.GetString2((int) (0))),_vmap.Get((Object)("OBS")));
 };
 }
};
 };
 }
};
 };
return "";
}
/**
 * Raised by initializeGlobals before activity_create, so each new instance gets fresh wrappers,
 * empty maps and a cleared edit position.
 */
public static String  _globals() throws Exception{
mostCurrent._acb = new ActionBarWrapper();
mostCurrent._salvaicon = new BitmapDrawable();
mostCurrent._cancelaicon = new BitmapDrawable();
mostCurrent._vcursormarca = new SQL.CursorWrapper();
mostCurrent._table1 = new dordalor.comercial.table();
mostCurrent._vteclado = new dordalor.comercial.xtecladopesquisa();
mostCurrent._veditpesquisa = new EditTextWrapper();
_vlinha = (int) (0);
mostCurrent._vlistproduto = new SpinnerWrapper();
mostCurrent._vcursorproduto = new SQL.CursorWrapper();
mostCurrent._vmappreco = new Map();
mostCurrent._vmappeso = new Map();
_vchaveteclado = "";
mostCurrent._ime = new IME();
_vcoluna = 0;
return "";
}
/**
 * Walks every marca_produto pair, not only the selected product's, and keeps those whose price or
 * column-2 text is non-empty. It wraps that list as JSON into one row holding client, date,
 * product and data, replaces the old row when editing, inserts the new one and finishes.
 */
public static String  _grava_preco() throws Exception{
Map _vmap = null;
List _vlist = null;
List _vlistinsert = null;
JSONParser.JSONGenerator _vjson = null;
Map _vmap2 = null;
int _x = 0;
_vmap = new Map();
_vlist = new List();
_vlistinsert = new List();
_vjson = new JSONParser.JSONGenerator();
_vlist.Initialize();
mostCurrent._vcursormarca.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("select a.cd_marca || '_' || a.cd_produto, a.cd_marca , a.cd_produto from marca_produto a")));
if (mostCurrent._vcursormarca.getRowCount()>0) { 
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._vcursormarca.getRowCount()-1);
_x = (int) (0) ;
for (;_x <= limit8 ;_x = _x + step8 ) {
mostCurrent._vcursormarca.setPosition(_x);
_vmap.Initialize();
_vmap.Put((Object)("CD_PRODUTO"),(Object)(mostCurrent._vcursormarca.GetString("cd_produto")));
_vmap.Put((Object)("CD_MARCA"),(Object)(mostCurrent._vcursormarca.GetString("cd_marca")));
_vmap.Put((Object)("VALOR"),mostCurrent._vmappreco.GetDefault((Object)(mostCurrent._vcursormarca.GetString2((int) (0))),(Object)("")));
_vmap.Put((Object)("OBS"),mostCurrent._vmappeso.GetDefault((Object)(mostCurrent._vcursormarca.GetString2((int) (0))),(Object)("")));
// only brands with a price or an observation are stored
if ((mostCurrent._vmappreco.GetDefault((Object)(mostCurrent._vcursormarca.GetString2((int) (0))),(Object)("")).equals("")==Common.False || mostCurrent._vmappeso.GetDefault((Object)(mostCurrent._vcursormarca.GetString2((int) (0))),(Object)("")).equals("")==Common.False)) { 
_vlist.Add((Object)(_vmap.getObject()));
 };
 }
};
 };
_vjson.Initialize2(_vlist);
_vjson.ToString();
_vlistinsert.Initialize();
_vmap2 = new Map();
_vmap2.Initialize();
// The client code comes from the stored CODIGO_CLIENTE parameter.
_vmap2.Put((Object)("cliente"),(Object)(mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")));
// Converts today's date from the device date format into yyyy-MM-dd.
_vmap2.Put((Object)("data"),(Object)(mostCurrent._utils._convertdate(mostCurrent.activityBA,DateTime.Date(DateTime.getNow()),DateTime.getDateFormat(),"yyyy-MM-dd")));
// Takes the text before the first '-' of the selected item, so "120-Cafe" gives "120" and the
// placeholder gives "0".
_vmap2.Put((Object)("produto"),(Object)(mostCurrent._vlistproduto.getSelectedItem().substring((int) (0),mostCurrent._vlistproduto.getSelectedItem().indexOf("-"))));
_vmap2.Put((Object)("dados"),(Object)(_vjson.ToString()));
_vlistinsert.Add((Object)(_vmap2.getObject()));
// editing replaces the existing survey record
if (mostCurrent._digitacaopesquisalistagem._voperacao.equals("A")) { 
// The delete is committed in its own transaction before the insert, and it is keyed by the
// idPesquisa of the listing screen's current record.
mostCurrent._starter._vsql.BeginTransaction();
mostCurrent._starter._vsql.ExecNonQuery("DELETE FROM pesquisa_mercado WHERE idPesquisa="+BA.NumberToString(mostCurrent._digitacaopesquisalistagem._vcursorpesquisa.GetInt("idPesquisa")));
mostCurrent._starter._vsql.TransactionSuccessful();
mostCurrent._starter._vsql.EndTransaction();
 };
// Each map in the list becomes one pesquisa_mercado row, with the map keys as column names.
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,mostCurrent._starter._vsql,"pesquisa_mercado",_vlistinsert);
// Closing the screen returns to the caller once the row is written.
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Runs the click as a resumable sub so that it can pause on Sleep; the parent passed is null.
 */
public static void  _table1_cellclick(int _coluna,int _linha) throws Exception{
ResumableSub_Table1_CellClick rsub = new ResumableSub_Table1_CellClick(null,_coluna,_linha);
rsub.resume(processBA, null);
}
/**
 * A state machine that BA re-enters through resume. State 0 records the row key and cell, and
 * state 1 branches on the column. State 3 shows the keyboard, states 5 to 8 run the observation
 * dialog, state 9 sleeps and returns, state 11 hides the system keyboard, and state 10 ends.
 */
public static class ResumableSub_Table1_CellClick extends BA.ResumableSub {
/**
 * Every field reached through parent is static, so those accesses resolve on the class even though
 * the parent is null.
 */
public ResumableSub_Table1_CellClick(dordalor.comercial.digitacaopesquisa parent,int _coluna,int _linha) {
this.parent = parent;
this._col = _coluna;
this._lin = _linha;
}
dordalor.comercial.digitacaopesquisa parent;
int _col;
int _lin;
InputDialog _vdialog = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Uses the table row index directly as the cursor position, which holds only while _vcursormarca
// still carries _carregagrid's rows in table order.
parent.mostCurrent._vcursormarca.setPosition(_lin);
parent._vchaveteclado = parent.mostCurrent._vcursormarca.GetString("chave");
parent.mostCurrent._veditpesquisa.setText(BA.ObjectToCharSequence(parent.mostCurrent._utils._se(parent.mostCurrent.activityBA,parent.mostCurrent._table1._getvalue(_col,_lin).trim().equals("0,00"),"",parent.mostCurrent._table1._getvalue(_col,_lin).trim())));
parent._vlinha = _lin;
parent._vcoluna = _col;
if (true) break;

case 1:
// price and weight columns use the custom keyboard, the others a text dialog
this.state = 10;
// Columns 1 and 2 go to the keyboard; column 0 opens the observation dialog, whose text lands in
// column 2, not in the clicked cell.
if (_col==1 || _col==2) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
// Hides the system keyboard first, then shows the custom one labelled with the brand name from
// cursor column 0.
parent.mostCurrent._vteclado._show(parent.mostCurrent._vcursormarca.GetString2((int) (0)));
 if (true) break;

case 5:
this.state = 6;
_vdialog = new InputDialog();
_vdialog.setInputType(_vdialog.INPUT_TYPE_TEXT);
// The next state reads getResponse immediately, so the dialog result is taken as soon as Show
// returns.
_vdialog.Show("","Observação","OK","Cancela","",parent.mostCurrent.activityBA,(Bitmap)(Common.Null));
if (true) break;

case 6:
this.state = 9;
// Any response other than positive skips the write but still goes through the sleep and the
// keyboard hide.
if (_vdialog.getResponse()==DialogResponse.POSITIVE) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
// The dialog text goes into column 2 and the weight map, so it is saved as OBS.
parent.mostCurrent._table1._setvalue((int) (2),_lin,_vdialog.getInput());
parent.mostCurrent._vmappeso.Put((Object)(parent._vchaveteclado),(Object)(_vdialog.getInput()));
 if (true) break;

case 9:
this.state = 10;
// Sleep hands control back, and BA resumes this sub in state 11 after 100 ms.
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (100));
this.state = 11;
return;
case 11:
this.state = 10;
;
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _vlistproduto_itemclick(int _position,Object _value) throws Exception{
String _idproduto = "";
_idproduto = "";
_idproduto = BA.ObjectToString(_value);
// Passes the id before the first '-': "120-Cafe" loads product 120, and the placeholder loads
// product 0.
_carregagrid(_idproduto.substring((int) (0),_idproduto.indexOf("-")));
return "";
}
/**
 * SALVAR formats the value, writes it to the hidden field, the table cell and the map for the
 * current column, and hides the keyboard. CANCEL only hides the keyboard, and any other operation
 * is ignored.
 */
public static String  _vteclado_retorno(String _operacao,String _valor) throws Exception{
String _vpreco = "";
_vpreco = "";
if (_operacao.equals("SALVAR")) { 
if (_valor.equals("")==Common.False) { 
// Worked example: "3,5" becomes 3.5, then "3.50", and is stored as "3,50  ". Text that is not
// numeric after the comma swap makes parseDouble throw out of this handler.
_vpreco = Common.NumberFormat2(Double.parseDouble(_valor.replace(",",".")),(int) (1),(int) (2),(int) (2),Common.False);
 }else {
// Empty input is stored as zero, so it displays as "0,00  ".
_vpreco = "0.00";
 };
mostCurrent._veditpesquisa.setText(BA.ObjectToCharSequence(_vpreco.replace(".",",")));
mostCurrent._table1._setvalue(_vcoluna,_vlinha,_vpreco.replace(".",",")+"  ");
if (_vcoluna==1) { 
mostCurrent._vmappreco.Put((Object)(_vchaveteclado),(Object)(_vpreco.replace(".",",")+"  "));
 }else if(_vcoluna==2) { 
mostCurrent._vmappeso.Put((Object)(_vchaveteclado),(Object)(_vpreco.replace(".",",")+"  "));
 };
mostCurrent._vteclado._hide();
 }else if(_operacao.equals("CANCEL")) { 
mostCurrent._vteclado._hide();
 };
return "";
}
}

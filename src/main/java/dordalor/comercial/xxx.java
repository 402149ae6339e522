/*
 * Shows a per-client entry screen for stock counts and rupture marks. A supplier spinner filters a
 * grid of the products the client was invoiced for in the last six months. The Android lifecycle
 * methods drive the B4A runtime through processBA, which raises activity_create, the key and menu
 * events, and activity_pause to the static underscore handlers; these handlers share state through
 * mostCurrent and its fields. On create, the client's saved rows in visita_promotor_ruptura are
 * loaded into two maps keyed by product code, and _carregagrid renders them. Cell clicks and the
 * numeric keyboard callback update both the grid and the maps. Leaving through the action bar asks
 * whether to write the maps back with _gravardados, and the create coroutine's state order makes
 * sure the spinner, action bar and maps exist before the grid is loaded.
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
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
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
 * Activity whose Android callbacks are forwarded to the B4A runtime: each lifecycle step runs the
 * named hooks and raises the matching event through processBA, and the screen's own handlers run
 * only after the first layout pass has given the root view a size.
 */
public class xxx extends Activity implements B4AActivity {
    /**
     * _viconcheck and _viconrup hold the single-character marks shown in the ST column. Both are
     * set in _globals and compared by value in _carregagrid, the click handler and _gravardados,
     * so they must be set before any of those run.
     */
    public static String _viconcheck = "";
    public static String _viconrup = "";
    /**
     * _vlinha holds the grid row of the most recent cell click. _vteclado_retorno writes the typed
     * quantity into that row, so it must not change while the keyboard is open.
     */
    public static int _vlinha;
    /**
     * _vlistestoque is process-wide: it is created in _process_globals, emptied at the start of
     * Activity_Create and of Verifica_Saida, and read in Activity_Create as
     * digitacaopromotor._ruptura entries to seed the two maps.
     */
    public static List _vlistestoque;
    /**
     * Set once the root layout reports a nonzero width. WaitForLayout stops polling when it is
     * true, and onCreate resets it for each new instance.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * True only until the first activity_create of the process, which receives it as its
     * first-time flag.
     */
    static boolean isFirst = true;
    /**
     * Points to the instance that last ran onCreate or onResume, and is cleared on a real pause.
     * Every static handler reaches the views and maps through it, so the handlers need a live,
     * laid-out instance.
     */
    public static xxx mostCurrent;
    /**
     * Weak reference to an instance paused without finishing, so that a later onCreate in the same
     * process can finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lives for the whole process and is built only by the first onCreate.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Both flags cache whether the key handlers exist: null means not yet looked up, and the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ActionBarWrapper _acb = null;
    public BitmapDrawable _homeicon = null;
    public BitmapDrawable _consultaicon = null;
    /**
     * Holds the product rows last queried by _carregagrid. ACB_ItemClicked searches it and maps
     * cursor positions to grid rows, so it must match what the grid shows.
     */
    public SQL.CursorWrapper _vcursor = null;
    public table _table1 = null;
    public SpinnerWrapper _vlisttabela = null;
    /**
     * Both maps are keyed by product code. _vrupturadig holds the mark, as "0" or "1" from the
     * database or as an icon once shown; _vestoquedig holds the typed stock. _gravardados writes
     * one row per key of _vestoquedig.
     */
    public Map _vrupturadig = null;
    public Map _vestoquedig = null;
    public xteclado _vteclado = null;
    public encoding _encoding = null;
    public esc_pos _esc_pos = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public digitacaopromotor _digitacaopromotor = null;
    public menuclienteslista _menuclienteslista = null;
    public consulta_fila_impressao _consulta_fila_impressao = null;
    public consultaacompanhamento _consultaacompanhamento = null;
    public consultaaprovacao _consultaaprovacao = null;
    public consultaaprovacaobonificacao _consultaaprovacaobonificacao = null;
    public consultaaprovacaopagador _consultaaprovacaopagador = null;
    public consultacomissoes _consultacomissoes = null;
    public consultadadoscadastrais _consultadadoscadastrais = null;
    public consultadashboard _consultadashboard = null;
    public consultafotos _consultafotos = null;
    public consultamensagem _consultamensagem = null;
    public consultanotasfiscais _consultanotasfiscais = null;
    public consultapedidos _consultapedidos = null;
    public consultapedidositem _consultapedidositem = null;
    public consultapromocoes _consultapromocoes = null;
    public consultaresumo _consultaresumo = null;
    public consultaresumopedidos _consultaresumopedidos = null;
    public consultarotamapa _consultarotamapa = null;
    public consultaroteriosvendedores _consultaroteriosvendedores = null;
    public consultatitulosaberto _consultatitulosaberto = null;
    public consultatitulossupervisor _consultatitulossupervisor = null;
    public consultaverba _consultaverba = null;
    public dateutils1 _dateutils1 = null;
    public dbutils _dbutils = null;
    public digitacaocadastrocliente _digitacaocadastrocliente = null;
    public digitacaoestoqueruptura _digitacaoestoqueruptura = null;
    public digitacaofechamento _digitacaofechamento = null;
    public digitacaoordenarroteiro _digitacaoordenarroteiro = null;
    public digitacaopedido _digitacaopedido = null;
    public digitacaopedidolistagem _digitacaopedidolistagem = null;
    public digitacaopesquisa _digitacaopesquisa = null;
    public digitacaopesquisa1 _digitacaopesquisa1 = null;
    public digitacaopesquisalistagem _digitacaopesquisalistagem = null;
    public digitacaoprevisao _digitacaoprevisao = null;
    public digitacaovisitanegativa _digitacaovisitanegativa = null;
    public digitacaovisitapromotor _digitacaovisitapromotor = null;
    public listagemverba _listagemverba = null;
    public menuclienteselecionado _menuclienteselecionado = null;
    public menuclienteselecionadopromotor _menuclienteselecionadopromotor = null;
    public menuconsultas _menuconsultas = null;
    public notificationservice _notificationservice = null;
    public notify _notify = null;
    public utils _utils = null;
    public utilsatualizaversao _utilsatualizaversao = null;
    public utilscomunicacao2 _utilscomunicacao2 = null;
    public utilscomunicacaoservico _utilscomunicacaoservico = null;
    public utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
    public utilsconfiguracao _utilsconfiguracao = null;
    public utilsfiscal _utilsfiscal = null;
    public verdados _verdados = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // The process runtime is made once. Later creations reuse it and finish a previous
        // instance that was paused but not finished, so only one copy stays alive.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "dordalor.comercial", "dordalor.comercial.xxx");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (xxx).");
                    activity.finish();
                }
            }
        }
        // The runtime stays paused and the shared activity reference stays cleared until
        // afterFirstLayout builds the new activityBA.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The runnable is passed to startFromActivity, and its first 5 ms poll is posted here only
        // when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once per instance after the first layout. It builds activityBA, raises globals and
     * activity_create, then the first resume, and it returns early whenever another instance has
     * become mostCurrent, because every handler reads its state through mostCurrent.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, xxx.processBA, "dordalor.comercial", "dordalor.comercial.xxx");
        // The process runtime holds the activity BA only weakly, so that reference does not keep
        // the activity alive.
        xxx.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity before any globals are built.
        if (BA.isShellModeRuntimeCheck(xxx.processBA)) {
            if (isFirst) {
                xxx.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "dordalor.comercial.xxx", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first so that _vlistestoque exists when Activity_Create empties and
        // reads it. _globals then creates this instance's wrappers and maps, which activity_create
        // needs.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (xxx) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create starts the Activity_Create coroutine, which pauses at a sleep. isFirst
        // is cleared only after the event is raised, so the first call sees true.
        xxx.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // An event handler may have let another instance become current, in which case the resume
        // belongs to that instance.
        if (this != mostCurrent) {
            return;
        }
        xxx.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (xxx) Resume **");
        xxx.processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items are collected lazily and become Android menu items only in onCreateOptionsMenu.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when an activity_actionbarhomeclick
            // handler exists. A failure is printed, and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu stops the default build. With no collected items, false is
        // returned and the menu is not shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // Constant 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so these items go onto the
                    // bar when it has room.
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises its lower-cased event name plus _click through
            // B4AMenuItemsClickListener.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button maps to activity_actionbarhomeclick and is always reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus event is raised only when a handler exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returned as the event target when the grid and keyboard are initialised, so their callbacks
     * come back to this class's handlers.
     */
    public static Class<?> getObject() {
        return xxx.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks come first. If activity_keypress exists, Back on API 18 and later is deferred to
        // the handler queue and reported as consumed at once, while other keys run the handler
        // synchronously through HandleKeyDelayed.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null or true result from activity_keyup consumes the key; only an explicit false
            // lets Android handle it.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new one.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing more is done before afterFirstLayout has built _activity, or for an instance
        // that is no longer current.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        // Any open message box is closed before the pause event.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (xxx) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (xxx) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // activity_pause receives whether the activity is finishing, the same value that is
            // logged as UserClosed.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Without dontPause, the runtime is paused and mostCurrent cleared, so the static handlers
        // have no instance until the next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance paused without finishing is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference keeps a later onCreate from finishing an instance that is already
        // destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null while the first layout is pending
        if (activityBA != null) {
            // The resume event is posted so that it runs after this callback returns.
            // ResumeMessage drops it if another instance became current in the meantime.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime delivers the result to whatever is waiting for it; the hooks receive only
        // the two codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raising globals runs _globals, which gives this instance new wrappers, maps and icons.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event. A grant result of
        // 0 is PERMISSION_GRANTED, so the second value is true when granted. Both arrays are read
        // with the same index.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // The app-wide process globals are set up by reflection through the package's main
            // class. Any failure, including a missing class, is rethrown unchecked and ends
            // creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void _acb_itemclicked(int _itemid) throws Exception {
        // The action bar click runs as a coroutine because the home action waits for the exit
        // dialog.
        new ResumableSub_ACB_ItemClicked(null, _itemid).resume(processBA, null);
    }

    public static void _activity_create(boolean _firsttime) throws Exception {
        // Starts Activity_Create. Its state machine continues after its Sleep, so the grid appears
        // only after activity_create has returned.
        new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Returning true for Back consumes it, and HandleKeyDelayed then does not finish, so the
        // hardware key never closes this screen. Other keys return false and go on to Android.
        return _keycode == KeyCodes.KEYCODE_BACK;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _carregaactionbar() throws Exception {
        // Builds the action bar from two asset icons and adds it across the full width at the top,
        // 60 dip high. Its item clicks come back as ACB_ItemClicked. Activity_Create runs this
        // once, after the spinner is added.
        mostCurrent._homeicon.Initialize(Common.LoadBitmap(File.getDirAssets(), "Home_48.png").getObject());
        mostCurrent._consultaicon.Initialize(Common.LoadBitmap(File.getDirAssets(), "consulta_48.png").getObject());
        mostCurrent._acb.Initialize(mostCurrent.activityBA, "ACB");
        mostCurrent._acb.setTitle(BA.ObjectToCharSequence("Rupturas / Estoque"));
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Rupturas / Estoque"));
        mostCurrent._acb.setActionWidth(Common.DipToCurrent(58));
        // Home and search use the starter ids that ACB_ItemClicked switches on, so each action's
        // id must match the branch meant for it.
        mostCurrent._acb.AddHomeAction(starter._id_action_home, mostCurrent._homeicon.getObject());
        mostCurrent._acb.AddAction(starter._id_action_consulta, mostCurrent._consultaicon.getObject());
        mostCurrent._acb.setBackground(utils._abcolor(mostCurrent.activityBA, mostCurrent._acb).getObject());
        mostCurrent._activity.AddView(mostCurrent._acb.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(60));
        return "";
    }

    /**
     * Rebuilds the grid for the current spinner choice. It runs one of two queries, then adds a
     * supplier header row whenever the supplier changes and one row per product, filling the stock
     * and mark from the two maps. A product shown for the first time gets empty entries in both
     * maps, so _gravardados later writes a row for it even if nothing was typed.
     */
    public static String _carregagrid() throws Exception {
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Por favor aguarde"), false);
        // A grid left from an earlier selection is cleared, then set up again with 5 columns.
        if (mostCurrent._table1._isinitialized) {
            mostCurrent._table1._clearall();
        }
        mostCurrent._table1._initialize(mostCurrent.activityBA, getObject(), "Table1", 5);
        // The grid starts 52 dip below the action bar and fills the screen height less 3 dip.
        // Example: at density 1 with a 60 px bar it spans from y 112 to the bottom minus 3, just
        // below the spinner that ends at 105.
        mostCurrent._table1._addtoactivity(mostCurrent._activity, Common.DipToCurrent(0),
                mostCurrent._acb.getHeight() + Common.DipToCurrent(52),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - (mostCurrent._acb.getHeight() + Common.DipToCurrent(55)));
        mostCurrent._table1._fontsize = 12;
        mostCurrent._table1._rowheight = Common.DipToCurrent(40);
        // Column 3 holds the mark characters and gets its own font setting at size 20, against 12
        // for the other cells.
        mostCurrent._table1._colfontawesome = 3;
        mostCurrent._table1._colfontawesomesize = 20;
        if (mostCurrent._vlisttabela.getSelectedItem().equals("Todos")) {
            // Both queries take this client's invoiced items since the start of the month six
            // months back, grouped per product and ordered by supplier name, then by numeric
            // product code. qtd is the invoiced sum divided by three, plus 0.5, rounded, so a sum
            // of 7 shows 3.
            mostCurrent._vcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    starter._vsql.ExecQuery("SELECT pro.idProduto produto, pro.nome, pro.quantMinima, for.nome, round((sum(his.qtFaturada)/3)+0.5,0)  qtd FROM produto pro, fornecedor for, historicopedidoitem his WHERE pro.fornecedor=for.id and his.produto = pro.idProduto and his.cliente = "
                    + utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE")
                    + "  and his.dataPedido >= DateTime('now','start of month','-6 month') GROUP BY pro.idProduto order by for.nome, pro.idProduto+0"));
        } else {
            mostCurrent._vcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    starter._vsql.ExecQuery("SELECT pro.idProduto produto, pro.nome, pro.quantMinima, for.nome, round((sum(his.qtFaturada)/3)+0.5,0)  qtd FROM produto pro, fornecedor for, historicopedidoitem his WHERE pro.fornecedor=for.id and his.produto = pro.idProduto and his.cliente = "
                    + utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE") + "  and his.dataPedido >= DateTime('now','start of month','-6 month') AND pro.fornecedor = "
                    + utils._getid(mostCurrent.activityBA, mostCurrent._vlisttabela.getSelectedItem())
                    + " GROUP BY pro.idProduto order by for.nome, pro.idProduto+0"));
        }
        // The five titles match the five values each row carries: code, name, stock, mark and
        // average.
        String[] _header = new String[6];
        Arrays.fill(_header, "");
        _header[0] = "Cod.";
        _header[1] = "Produto";
        _header[2] = "Estoque";
        _header[3] = "ST";
        _header[4] = "Media";
        mostCurrent._table1._setheader(_header, new String[]{"C", "E", "D", "C", "C"});
        // An empty result gives _last = -1, so only the header is shown.
        int _last = mostCurrent._vcursor.getRowCount() - 1;
        // _vfornecedor starts empty, so the first product gets a header row unless its supplier
        // name is itself empty.
        String _vfornecedor = "";
        for (int _n = 0; _n <= _last; _n++) {
            mostCurrent._vcursor.setPosition(_n);
            // a header row is added each time the supplier changes
            if (!_vfornecedor.equals(mostCurrent._vcursor.GetString2(3))) {
                // Header rows carry the {XXXX} marker in every cell, with the supplier name after
                // it in the name column. _table1_cellclick and ACB_ItemClicked rely on such a row
                // sitting before each supplier's first product.
                String[] _vcabecalho = new String[5];
                Arrays.fill(_vcabecalho, "");
                _vcabecalho[0] = "{XXXX}";
                _vcabecalho[1] = "{XXXX}" + mostCurrent._vcursor.GetString2(3);
                _vcabecalho[2] = "{XXXX}";
                _vcabecalho[3] = "{XXXX}";
                _vcabecalho[4] = "{XXXX}";
                _vfornecedor = mostCurrent._vcursor.GetString2(3);
                mostCurrent._table1._addrow(_vcabecalho);
            }
            String[] _vlinhacor = new String[5];
            Arrays.fill(_vlinhacor, "");
            // Cursor columns used are 0 product code, 1 name, 3 supplier name and 4 average;
            // column 2 is not shown.
            _vlinhacor[0] = mostCurrent._vcursor.GetString2(0);
            _vlinhacor[1] = mostCurrent._vcursor.GetString2(1);
            _vlinhacor[2] = "";
            _vlinhacor[3] = "";
            _vlinhacor[4] = mostCurrent._vcursor.GetString2(4);
            // Only the stock map is checked. A product already keyed there keeps its typed stock
            // and mark.
            if (!mostCurrent._vestoquedig.ContainsKey(mostCurrent._vcursor.GetString2(0))) {
                mostCurrent._vrupturadig.Put(mostCurrent._vcursor.GetString2(0), "");
                mostCurrent._vestoquedig.Put(mostCurrent._vcursor.GetString2(0), "");
            } else {
                _vlinhacor[2] = BA.ObjectToString(mostCurrent._vestoquedig.GetDefault(mostCurrent._vcursor.GetString2(0), ""));
                _vlinhacor[3] = BA.ObjectToString(mostCurrent._vrupturadig.GetDefault(mostCurrent._vcursor.GetString2(0), ""));
                // Example: a saved row with id_ruptura "1" makes this cell show _viconcheck and
                // rewrites the map entry to that icon, which _gravardados turns back into "1".
                if (_vlinhacor[3].equals("0")) {
                    _vlinhacor[3] = _viconrup;
                    mostCurrent._vrupturadig.Put(mostCurrent._vcursor.GetString2(0), _viconrup);
                }
                if (_vlinhacor[3].equals("1")) {
                    _vlinhacor[3] = _viconcheck;
                    mostCurrent._vrupturadig.Put(mostCurrent._vcursor.GetString2(0), _viconcheck);
                }
            }
            mostCurrent._table1._addrow(_vlinhacor);
        }
        // The widths are 10, 50, 14, 12 and 14 percent of the screen width, which sums to the full
        // width; the 5 dip is taken from the name column.
        int[] _colwidth = new int[5];
        _colwidth[0] = Common.PerXToCurrent(10.0F, mostCurrent.activityBA);
        _colwidth[1] = Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - Common.DipToCurrent(5);
        _colwidth[2] = Common.PerXToCurrent(14.0F, mostCurrent.activityBA);
        _colwidth[3] = Common.PerXToCurrent(12.0F, mostCurrent.activityBA);
        _colwidth[4] = Common.PerXToCurrent(14.0F, mostCurrent.activityBA);
        mostCurrent._table1._setcolumnswidths(_colwidth);
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Gives this instance new wrappers, maps and keyboard. The maps are only initialised in
     * Activity_Create, so the grid must not be loaded before that.
     */
    public static String _globals() throws Exception {
        mostCurrent._acb = new ActionBarWrapper();
        mostCurrent._homeicon = new BitmapDrawable();
        mostCurrent._consultaicon = new BitmapDrawable();
        mostCurrent._vcursor = new SQL.CursorWrapper();
        mostCurrent._table1 = new table();
        mostCurrent._vlisttabela = new SpinnerWrapper();
        mostCurrent._vrupturadig = new Map();
        mostCurrent._vestoquedig = new Map();
        mostCurrent._vteclado = new xteclado();
        _vlinha = 0;
        // The two marks are single characters given by code point, and they matter only as markers
        // compared by equality.
        _viconrup = BA.ObjectToString(Common.Chr(61453));
        _viconcheck = BA.ObjectToString(Common.Chr(61452));
        return "";
    }

    /**
     * Replaces this client's saved rows. It deletes by cd_visita, then inserts one row per product
     * key in _vestoquedig with its stock and a mark converted back to "0" or "1", or kept as
     * stored. Every key is written, including products left empty, and each row goes in its own
     * insert call.
     */
    public static String _gravardados() throws Exception {
        List _vlist = new List();
        Map _vmap = new Map();
        _vlist.Initialize();
        _vmap.Initialize();
        // Runs before any insert: only this client's rows are rewritten.
        _vmap.Put("cd_visita", utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE"));
        dbutils._deleterecord(mostCurrent.activityBA, starter._vsql, "visita_promotor_ruptura", _vmap);
        int _last = mostCurrent._vestoquedig.getSize() - 1;
        for (int _n = 0; _n <= _last; _n++) {
            // The list and map are reset on each pass, so each insert carries only the current
            // product.
            _vlist.Initialize();
            _vmap.Initialize();
            _vmap.Put("cd_visita", utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE"));
            _vmap.Put("cd_item", mostCurrent._vestoquedig.GetKeyAt(_n));
            _vmap.Put("qt_estoque", mostCurrent._vestoquedig.GetValueAt(_n));
            // The mark is stored as the grid reads it back: "0" rupture, "1" check, "" none. A mark
            // loaded for a product the grid did not show is still in that form.
            String _vrup = BA.ObjectToString(mostCurrent._vrupturadig.GetDefault(mostCurrent._vestoquedig.GetKeyAt(_n), ""));
            _vmap.Put("id_ruptura", _vrup.equals(_viconrup) ? "0" : (_vrup.equals(_viconcheck) ? "1" : _vrup));
            _vlist.Add(_vmap.getObject());
            dbutils._insertmaps(mostCurrent.activityBA, starter._vsql, "visita_promotor_ruptura", _vlist);
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        // The list is created here, once per process; Activity_Create and Verifica_Saida empty it
        // later.
        _vlistestoque = new List();
        return "";
    }

    /**
     * The clicked row is kept in _vlinha for the keyboard callback, and clicks on supplier header
     * rows do nothing. Column 2 opens a numeric keyboard that answers through vTeclado_Retorno.
     * Column 3 cycles the mark and writes the new value to _vrupturadig.
     */
    public static String _table1_cellclick(int _col, int _row) throws Exception {
        _vlinha = _row;
        // supplier header rows are not editable
        if (!mostCurrent._table1._getvalue(0, _row).equals("{XXXX}")) {
            if (_col == 2) {
                // The keyboard is attached to the activity root with a starting value of 0.
                // _vteclado_retorno receives its action and value.
                mostCurrent._vteclado._initialize(mostCurrent.activityBA,
                        (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) mostCurrent._activity.getObject()), getObject(), "vTeclado_Retorno", "N",
                        "Digite a quantidade", 0, "Quantidade", BA.NumberToString(0));
            } else if (_col == 3) {
                // cycles check -> rupture -> empty -> check
                if (mostCurrent._table1._getvalue(_col, _row).equals(_viconcheck)) {
                    mostCurrent._table1._setvalue(_col, _row, _viconrup);
                    // The map key is the product code read from column 0 of the same row, the key
                    // that _carregagrid and _gravardados use.
                    mostCurrent._vrupturadig.Put(mostCurrent._table1._getvalue(0, _row), _viconrup);
                } else if (mostCurrent._table1._getvalue(_col, _row).equals(_viconrup)) {
                    mostCurrent._table1._setvalue(_col, _row, "");
                    mostCurrent._vrupturadig.Put(mostCurrent._table1._getvalue(0, _row), "");
                } else {
                    mostCurrent._table1._setvalue(_col, _row, _viconcheck);
                    mostCurrent._vrupturadig.Put(mostCurrent._table1._getvalue(0, _row), _viconcheck);
                }
            }
        }
        return "";
    }

    public static String _table1_celllongclick(int _col, int _row) throws Exception {
        return "";
    }

    /**
     * Starts the exit dialog coroutine and returns it wrapped, so a caller can WaitFor its
     * complete event, which carries true to leave or false to stay.
     */
    public static Common.ResumableSubWrapper _verifica_saida() throws Exception {
        ResumableSub_Verifica_Saida rsub = new ResumableSub_Verifica_Saida(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Each spinner choice reloads the grid. The maps keep typed values across suppliers, so
     * switching back shows them again.
     */
    public static String _vlisttabela_itemclick(int _position, String _value) throws Exception {
        _carregagrid();
        return "";
    }

    /**
     * SALVAR writes the typed value to the stock cell of the clicked row and to _vestoquedig under
     * that row's product code. SALVAR and CANCEL both close the keyboard; any other action leaves
     * it open.
     */
    public static String _vteclado_retorno(String _acao, String _valor) throws Exception {
        if (_acao.equals("SALVAR")) {
            mostCurrent._table1._setvalue(2, _vlinha, _valor);
            mostCurrent._vestoquedig.Put(mostCurrent._table1._getvalue(0, _vlinha), _valor);
            mostCurrent._vteclado._hide();
        } else if (_acao.equals("CANCEL")) {
            mostCurrent._vteclado._hide();
        }
        return "";
    }

    /**
     * Empty handlers for the complete and msgbox_result events that ACB_ItemClicked and
     * Verifica_Saida wait on.
     */
    public static void _complete(boolean _success) throws Exception {}

    public static void _msgbox_result(int _result) throws Exception {}

    /**
     * Polls every 5 ms until the current root layout has a width. It then fixes the layout params
     * to the measured size and runs afterFirstLayout once. Polling stops if no instance is current
     * or the flag is already set.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (xxx.afterFirstLayout) {
                return;
            }
            if (xxx.mostCurrent == null) {
                return;
            }
            if (xxx.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            xxx.mostCurrent.layout.getLayoutParams().height = xxx.mostCurrent.layout.getHeight();
            xxx.mostCurrent.layout.getLayoutParams().width = xxx.mostCurrent.layout.getWidth();
            xxx.afterFirstLayout = true;
            xxx.mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Turns an Android menu click into the item's B4A click event, with the title as sender. The
     * click is always consumed.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            xxx.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Raises activity_keypress either directly or from the handler queue. A false result finishes
     * the activity for Back and passes other keys to Android; null or true consumes the key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) xxx.processBA.raiseEvent2(xxx.this._activity, false, "activity_keypress", false, keyCode);
            if (res != null && !res) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    xxx.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Raises activity_resume only if the instance it was made for is still current when the
     * message runs. The check is repeated after the log call.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            xxx mc = xxx.mostCurrent;
            if (mc != null && mc == activity.get()) {
                xxx.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (xxx) Resume **");
                if (mc != xxx.mostCurrent) {
                    return;
                }
                xxx.processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * State machine for an action bar click. Home (option 0) waits for Verifica_Saida and finishes
     * the activity when it returns true. The search action (option 1) asks for part of a product
     * name, finds the first cursor row whose name contains it and scrolls the grid there. An id
     * that matches neither ends at once through state 22.
     */
    public static class ResumableSub_ACB_ItemClicked extends BA.ResumableSub {
        int limit15;
        int step15;
        boolean _res = false;
        int _vachou = 0;
        InputDialog _vdialog = null;
        int _n = 0;
        xxx parent;
        int _itemid;

        public ResumableSub_ACB_ItemClicked(xxx parent, int _itemid) {
            this.parent = parent;
            this._itemid = _itemid;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        {
                            state = 22;
                            int option = BA.switchObjectToInt(_itemid, starter._id_action_home, starter._id_action_consulta);
                            if (option != 0) {
                                if (option != 1) {
                                    continue;
                                }
                                state = 9;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    case 3:
                        state = 4;
                        // The sub returns here and resumes in state 23 when the complete event
                        // delivers the dialog result; it then moves on to state 4.
                        Common.WaitFor("complete", xxx.processBA, this, xxx._verifica_saida());
                        state = 23;
                        return;
                    case 4:
                        state = 7;
                        // A false result means stay: the sub stops without finishing the activity.
                        if (!_res) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        return;
                    case 7:
                        state = 22;
                        xxx.mostCurrent._activity.Finish();
                        continue;
                    case 9:
                        {
                            state = 10;
                            // _vachou starts at the cursor's current position, so when nothing
                            // matches, the grid jumps to the row for that position.
                            _vachou = xxx.mostCurrent._vcursor.getPosition();
                            // plain text input
                            _vdialog = new InputDialog();
                            _vdialog.setInputType(1);
                            _vdialog.Show("Digite parte do nome", "Pesquisa", "OK", "Cancela", "",
                                    xxx.mostCurrent.activityBA, (Bitmap) Common.Null);
                            continue;
                        }
                    case 10:
                        {
                            state = 21;
                            // Only OK searches; Cancela ends without moving the grid.
                            if (_vdialog.getResponse() == DialogResponse.POSITIVE) {
                                state = 12;
                            }
                            continue;
                        }
                    case 12:
                        state = 13;
                        Common.LogImpl("161931536", _vdialog.getInput().trim().toUpperCase(), 0);
                        continue;
                    case 13:
                        state = 20;
                        this.step15 = 1;
                        // An empty cursor gives a limit of -1, so the loop is skipped and the jump
                        // uses the starting _vachou.
                        limit15 = xxx.mostCurrent._vcursor.getRowCount() - 1;
                        _n = 0;
                        state = 24;
                        continue;
                    case 15:
                        state = 16;
                        xxx.mostCurrent._vcursor.setPosition(_n);
                        continue;
                    case 16:
                        state = 19;
                        // The match is a case-sensitive contains on the product name against the
                        // upper-cased input, so a name stored in lower case is not found.
                        if (xxx.mostCurrent._vcursor.GetString2(1).contains(_vdialog.getInput().trim().toUpperCase())) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        // first match found: leave the loop
                        state = 19;
                        _vachou = _n;
                        state = 20;
                        continue;
                    case 19:
                        state = 25;
                        continue;
                    case 20:
                        {
                            state = 21;
                            // The grid holds a supplier header row before each supplier's products,
                            // so the product's grid row is its cursor position plus the headers above it.
                            int _vlinha = _vachou;
                            String _vfornecedor = "";
                            // Example: cursor rows with suppliers X, X and Y and a match at
                            // position 2 give 2 plus two supplier changes, which is grid row 4,
                            // after header X, two products and header Y.
                            for (int _p = 0; _p <= _vachou; _p++) {
                                xxx.mostCurrent._vcursor.setPosition(_p);
                                if (!_vfornecedor.equals(xxx.mostCurrent._vcursor.GetString2(3))) {
                                    _vfornecedor = xxx.mostCurrent._vcursor.GetString2(3);
                                    _vlinha++;
                                }
                            }
                            xxx.mostCurrent._table1._jumptorow(_vlinha);
                            continue;
                        }
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = -1;
                        continue;
                    case 23:
                        state = 4;
                        // The Verifica_Saida result arrives as the first element.
                        _res = (Boolean) result[0];
                        continue;
                    case 24:
                        {
                            state = 20;
                            if (step15 > 0 && _n <= limit15 || step15 < 0 && _n >= limit15) {
                                state = 15;
                            }
                            continue;
                        }
                    case 25:
                        state = 24;
                        _n += this.step15;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        int limit17;
        int limit25;
        int limit7;
        int step17;
        int step25;
        int step7;
        SQL.CursorWrapper _vcursortmp = null;
        int _n = 0;
        digitacaopromotor._ruptura _vrup = null;
        xxx parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(xxx parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            xxx.mostCurrent._activity.setColor(Colors.White);
                            // The list is emptied here; states 5, 21 and 7 read whatever it holds
                            // after the sleep.
                            xxx._vlistestoque.Initialize();
                            _vcursortmp = new SQL.CursorWrapper();
                            _vcursortmp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    starter._vsql.ExecQuery("SELECT DISTINCT pro.fornecedor ||'-'|| for.nome FROM produto pro, fornecedor for WHERE pro.fornecedor=for.id ORDER BY for.nome"));
                            xxx.mostCurrent._vlisttabela.Initialize(xxx.mostCurrent.activityBA, "vListTabela");
                            xxx.mostCurrent._vlisttabela.Add("Todos");
                            continue;
                        }
                    case 1:
                        state = 4;
                        this.step7 = 1;
                        limit7 = _vcursortmp.getRowCount() - 1;
                        _n = 0;
                        state = 18;
                        continue;
                    case 3:
                        state = 19;
                        _vcursortmp.setPosition(_n);
                        xxx.mostCurrent._vlisttabela.Add(_vcursortmp.GetString2(0));
                        continue;
                    case 4:
                        state = 5;
                        // The sleep yields to the message queue, and the sub resumes in state 20.
                        Common.Sleep(xxx.mostCurrent.activityBA, this, 10);
                        state = 20;
                        return;
                    case 5:
                        state = 8;
                        this.step17 = 1;
                        limit17 = xxx._vlistestoque.getSize() - 1;
                        _n = 0;
                        state = 21;
                        continue;
                    case 7:
                        {
                            state = 22;
                            _vrup = new digitacaopromotor._ruptura();
                            _vrup.Initialize();
                            // The new _ruptura is replaced at once by the list element, which must
                            // be a digitacaopromotor._ruptura or the cast throws.
                            _vrup = (digitacaopromotor._ruptura) xxx._vlistestoque.Get(_n);
                            xxx.mostCurrent._vestoquedig.Put(_vrup.Produto, _vrup.Estoque);
                            xxx.mostCurrent._vrupturadig.Put(_vrup.Produto, _vrup.Ruptura);
                            continue;
                        }
                    case 8:
                        {
                            state = 9;
                            // Restores stock and rupture mark saved earlier for this client.
                            _vcursortmp = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    starter._vsql.ExecQuery("SELECT cd_item, qt_estoque, id_ruptura FROM visita_promotor_ruptura WHERE cd_visita = "
                                    + utils._get_parametro(xxx.mostCurrent.activityBA, "CODIGO_CLIENTE")));
                            continue;
                        }
                    case 9:
                        state = 12;
                        this.step25 = 1;
                        limit25 = _vcursortmp.getRowCount() - 1;
                        _n = 0;
                        state = 23;
                        continue;
                    case 11:
                        {
                            state = 24;
                            _vcursortmp.setPosition(_n);
                            xxx.mostCurrent._vestoquedig.Put(_vcursortmp.GetString2(0), _vcursortmp.GetString2(1));
                            // Marks are stored as read, for example "0" or "1", and turned into
                            // icons only when _carregagrid shows the product.
                            xxx.mostCurrent._vrupturadig.Put(_vcursortmp.GetString2(0), _vcursortmp.GetString2(2));
                            continue;
                        }
                    case 12:
                        state = 17;
                        if (xxx.mostCurrent._vlisttabela.getSize() > 0) {
                            state = 14;
                            continue;
                        }
                        state = 16;
                        continue;
                    case 14:
                        {
                            state = 17;
                            xxx.mostCurrent._vlisttabela.setSelectedIndex(0);
                            xxx._carregagrid();
                            continue;
                        }
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = -1;
                        continue;
                    case 18:
                        {
                            state = 4;
                            if (step7 > 0 && _n <= limit7 || step7 < 0 && _n >= limit7) {
                                state = 3;
                            }
                            continue;
                        }
                    case 19:
                        state = 18;
                        _n += this.step7;
                        continue;
                    case 20:
                        {
                            state = 5;
                            xxx.mostCurrent._activity.AddView(xxx.mostCurrent._vlisttabela.getObject(),
                                    Common.DipToCurrent(5), Common.DipToCurrent(65),
                                    Common.PerXToCurrent(99.0F, xxx.mostCurrent.activityBA) - Common.DipToCurrent(10),
                                    Common.DipToCurrent(40));
                            utils._drawborder2(xxx.mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                    (View) xxx.mostCurrent._vlisttabela.getObject()), starter._dcolor, 2);
                            xxx._carregaactionbar();
                            // The maps are initialised after the sleep and before either source
                            // fills them, so each create starts from empty maps.
                            xxx.mostCurrent._vrupturadig.Initialize();
                            xxx.mostCurrent._vestoquedig.Initialize();
                            continue;
                        }
                    case 21:
                        {
                            state = 8;
                            if (step17 > 0 && _n <= limit17 || step17 < 0 && _n >= limit17) {
                                state = 7;
                            }
                            continue;
                        }
                    case 22:
                        state = 21;
                        _n += this.step17;
                        continue;
                    case 23:
                        {
                            state = 12;
                            if (step25 > 0 && _n <= limit25 || step25 < 0 && _n >= limit25) {
                                state = 11;
                            }
                            continue;
                        }
                    case 24:
                        state = 23;
                        _n += this.step25;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Asks whether to save before leaving and returns true to leave or false to stay. Sim saves
     * with _gravardados and returns true, Cancelar returns false, and Não or any other answer
     * returns true without saving.
     */
    public static class ResumableSub_Verifica_Saida extends BA.ResumableSub {
        int _vqtdigest = 0;
        int _vqtdigrup = 0;
        int _vqtdigtot = 0;
        int _result = 0;
        xxx parent;

        public ResumableSub_Verifica_Saida(xxx parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _vqtdigest = 0;
                        _vqtdigrup = 0;
                        _vqtdigtot = 0;
                        // _vlistestoque is emptied before the question is asked.
                        xxx._vlistestoque.Initialize();
                        // Sim is the positive button, Cancelar the cancel button and Não the
                        // negative one; the last argument stops the box from being dismissed by
                        // touching outside it.
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Houve digita\u00e7\u00e3o de informa\u00e7\u00e3o, deseja salvar?"),
                                BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "Sim", "Cancelar", "N\u00e3o",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                (Bitmap) Common.Null), xxx.processBA, false);
                        // The sub resumes in state 7 with the button code from msgbox_result.
                        Common.WaitFor("msgbox_result", xxx.processBA, this, null);
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        // A negative or any other code drops through to state 6 and leaves without
                        // saving.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                            continue;
                        }
                        if (_result == DialogResponse.CANCEL) {
                            state = 5;
                        }
                        continue;
                    case 3:
                        // save and leave
                        state = 6;
                        xxx._gravardados();
                        // Saving runs before the result is returned, so the caller finishes the
                        // activity only after the rows are written.
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 5:
                        // stay on the screen
                        state = 6;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 6:
                        // leave without saving
                        state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 7:
                        state = 1;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}

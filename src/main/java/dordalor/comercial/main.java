/*
 * Runs the app's launcher screen: it hosts the BA runtime for this activity, shows a logo splash,
 * asks for runtime permissions, upgrades the local SQLite schema on the first create of the
 * process, and then reveals a role-dependent list menu that opens the other screens. The Android
 * lifecycle callbacks near the top forward into the runtime, which calls back the
 * underscore-prefixed handlers such as _activity_create, _activity_resume and _listmenu_itemclick.
 * Setup follows a fixed order: onCreate waits for the first layout pass, then afterFirstLayout
 * runs the process globals and the activity globals, and raises create followed by resume. The
 * long handlers are resumable state machines whose resume method is entered again after each Sleep
 * or WaitFor, so their locals are kept in fields. Shared state lives in static fields
 * (mostCurrent, processBA, _timer1) and in named parameters written through _set_parametro.
 */
package dordalor.comercial;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand menu items to this activity through addMenuItem.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. It is set in onCreate and onResume, and cleared in onPause
	 * unless dontPause is set. The static handlers further down use it without a null check.
	 */
	public static main mostCurrent;
	/**
	 * Keeps WaitForLayout's setup to one run per onCreate. onCreate resets it to false, and the
	 * first poll that sees a laid-out view sets it to true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed on as the
	 * firsttime argument, so the schema work in the create sub runs only on that first call.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run once per process, however many main instances are
     * created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime. The first onCreate builds it and later instances reuse it. Events,
	 * hooks and the paused flag all go through it.
	 */
	public static BA processBA;
	/**
	 * Activity-scoped runtime. It is built in afterFirstLayout, once the root layout has a
	 * measured size, and it is replaced on every new instance.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem in call order. If it is still null when the options menu is built,
     * onCreateOptionsMenu returns false and no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so at most one main instance is kept alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag
     * untouched.
     */
    public static boolean dontPause;
    /**
     * Created in _process_globals and started with a 2000 ms interval near the end of the create
     * sub. Its first tick disables it, so it works as a one-shot splash delay.
     */
    public static Timer _timer1 = null;
    /**
     * Caches whether an activity_keypress handler exists. It stays null until the first key press,
     * so the lookup happens once per instance; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Main menu list. _globals creates it uninitialized, and it is initialized only after the
	 * splash Sleep in the create sub, so IsInitialized reports false before that point.
	 */
	public ListViewWrapper _listmenu = null;
	/**
	 * Logo image. It is placed inside _vpanel1, which covers the whole screen during the splash.
	 */
	public ImageViewWrapper _vsplash = null;
	/**
	 * White full-screen splash panel. _timer1_tick removes it, which uncovers the list menu.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper _vpanel1 = null;
	/**
	 * Cursor over CONFIGURACOES. It is opened, read at row 0 and closed inside the create sub.
	 */
	public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursorcnx = null;
	/**
	 * Module references. They are declared null and are not assigned anywhere in this file; the
	 * code reads members through them.
	 */
	public b4a.example.encoding _encoding = null;
	public b4a.example.esc_pos _esc_pos = null;
	public b4a.example.dateutils _dateutils = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other work so that WaitForLayout and afterFirstLayout can tell whether
        // this instance is still the current one.
        mostCurrent = this;
        // The first instance in the process builds processBA, loads the handler subs of this class
        // and records the display density. A later instance instead finishes a leftover paused
        // instance, as long as that instance is not this one.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "dordalor.comercial", "dordalor.comercial.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // The runtime treats the activity as paused until afterFirstLayout raises resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activity runtime until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        // The root BALayout becomes the content view. Its measured width is what WaitForLayout
        // polls.
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // startFromActivity decides whether the layout wait starts now. When it returns true, the
        // first poll is posted after 5 ms; when it returns false, this method does not schedule
        // the poll.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
     * to the measured size and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // A poll that arrives after setup has already run does nothing.
            if (afterFirstLayout)
                return;
            // mostCurrent is null after a real onPause, so a poll that lands after the activity
            // paused is dropped.
            if (mostCurrent == null)
                return;
            // Zero width means the layout pass has not happened yet, so the poll reposts itself
            // and returns.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Freezes width and height at the measured pixel values before any views are added.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity runtime and raises globals, create and resume in that order. The create
     * and resume events together drive all of the screen's handlers.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while the layout was being awaited; only the
        // current instance runs setup.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "dordalor.comercial", "dordalor.comercial.main");
        // Publishes the new activity runtime to the shared process runtime through a weak
        // reference.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for this instance's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // Clears any dismiss state a previous dialog may have left behind.
        Msgbox.isDismissing = false;
        // Shell mode is a runtime mode checked through BA.isShellModeRuntimeCheck. In that mode,
        // SHELL (first time only) and CREATE are raised and the activity wrapper is reinitialized
        // before the normal flow continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "dordalor.comercial.main", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, so _timer1 and the module state exist before this activity's
        // globals reset the view wrappers and before create uses them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // The create handler runs synchronously only up to its first Sleep and then returns. This
        // means the resume below is raised before the menu has been built.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If a different instance became current during create, resume is not raised for this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on SDK level 11 or later. Any
        // failure is printed and then ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items in call order. They become real menu entries the next time
     * onCreateOptionsMenu runs.
     */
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // ActionBar is reached by reflection, and any failure is printed while menu building
            // continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            // Action-bar placement is requested only on SDK level 11 or later.
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item sits in the bar when
                        // it fits.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, so a click raises <eventname>_click in
            // lower case.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's home button. It raises activity_actionbarhomeclick
        // and is reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook's result is ignored, and the menu is always shown.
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler for it exists, and the focus flag is passed
        // through.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Turns a native menu click into the runtime event whose name was fixed when the item was
     * added.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The clicked item's title is passed as the event sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Class handle used wherever this module has to be named as an event target, for example when
     * the httpjob is initialized in ResumableSub_Valida_Horario.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // Key code 4 is the back key. On SDK level 18 and later it is reported as consumed at
            // once and handled on a later message-loop turn, so the platform never applies its
            // default back behaviour.
            if (keyCode == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            } else {
                // Other keys are handled synchronously, so the handler's answer decides whether
                // super.onKeyDown runs.
                boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
                if (handled)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null or true answer from activity_keypress counts as consumed. A false answer for the
         * back key makes this method finish the activity itself. Because _activity_keypress
         * returns true for back, pressing back never closes this screen.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == 4) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same rules as onKeyDown: a hook can consume the key, and a null or true answer from
        // activity_keyup consumes it; otherwise the default handling runs.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that arrives before afterFirstLayout has no activity wrapper, so there is
        // nothing to report.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Dismisses any open dialog before the pause event is raised.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Only a real pause marks the runtime as paused and clears mostCurrent. Until the next
        // onResume, handlers that dereference mostCurrent would fail.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is paused but not finishing is remembered, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference so a later onCreate does not try to finish a destroyed instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again right away, so the static handlers reach this instance's views.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout, activityBA is null and afterFirstLayout raises resume itself.
        // Later resumes are posted to run after the platform returns from onResume.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises the resume event for one specific instance, holding it only weakly so a queued
     * message does not keep a dead activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main current = mostCurrent;
            // Skips the event if another instance became current, or this one paused, between
            // posting and running.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again after the paused flag and the log line, right before the event is
            // raised.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime dispatches the result first. Hooks receive only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises globals, which runs _globals and gives this instance fresh, uninitialized view
     * wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 is PERMISSION_GRANTED. Each permission raises its own
            // activity_permissionresult, and the WaitFor calls in the create sub receive that
            // event as result[0] (the name) and result[1] (granted).
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Uses the non-short-circuit | to test every module's mostCurrent. The result is true if any
     * one of them is non-null, meaning some listed activity is between resume and pause.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null | digitacaopromotor.mostCurrent != null | menuclienteslista.mostCurrent != null
                | consulta_fila_impressao.mostCurrent != null | consultaacompanhamento.mostCurrent != null
                | consultaaprovacao.mostCurrent != null | consultaaprovacaobonificacao.mostCurrent != null
                | consultaaprovacaopagador.mostCurrent != null | consultacomissoes.mostCurrent != null
                | consultadadoscadastrais.mostCurrent != null | consultadashboard.mostCurrent != null
                | consultafotos.mostCurrent != null | consultamensagem.mostCurrent != null
                | consultanotasfiscais.mostCurrent != null | consultapedidos.mostCurrent != null
                | consultapedidositem.mostCurrent != null | consultapromocoes.mostCurrent != null
                | consultaresumo.mostCurrent != null | consultaresumopedidos.mostCurrent != null
                | consultarotamapa.mostCurrent != null | consultaroteriosvendedores.mostCurrent != null
                | consultatitulosaberto.mostCurrent != null | consultatitulossupervisor.mostCurrent != null
                | consultaverba.mostCurrent != null | digitacaocadastrocliente.mostCurrent != null
                | digitacaoestoqueruptura.mostCurrent != null | digitacaofechamento.mostCurrent != null
                | digitacaoordenarroteiro.mostCurrent != null | digitacaopedido.mostCurrent != null
                | digitacaopedidolistagem.mostCurrent != null | digitacaopesquisa.mostCurrent != null
                | digitacaopesquisa1.mostCurrent != null | digitacaopesquisalistagem.mostCurrent != null
                | digitacaoprevisao.mostCurrent != null | digitacaovisitanegativa.mostCurrent != null
                | digitacaovisitapromotor.mostCurrent != null | listagemverba.mostCurrent != null
                | menuclienteselecionado.mostCurrent != null | menuclienteselecionadopromotor.mostCurrent != null
                | menuconsultas.mostCurrent != null | notify.mostCurrent != null
                | utilsatualizaversao.mostCurrent != null | utilscomunicacao2.mostCurrent != null
                | utilsconfiguracao.mostCurrent != null | verdados.mostCurrent != null | xxx.mostCurrent != null;
    }

	/**
	 * parent.mostCurrent is a static field access, so the null parent passed here is never
	 * dereferenced.
	 */
	public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
// Runs synchronously until the first Sleep or WaitFor and then returns. The runtime later calls
// resume again, passing the awaited result.
rsub.resume(processBA, null);
}
/**
 * The create handler as a resumable sub. Its locals are fields so they survive between resume
 * calls; state picks the next block to run, and catchState names the block to jump to if a
 * statement throws.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(dordalor.comercial.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
dordalor.comercial.main parent;
boolean _firsttime;
/**
 * Overwritten by each permission answer, so a later branch sees only the most recent one.
 */
String _permission = "";
boolean _result = false;
/**
 * Values copied from the first row of CONFIGURACOES in case 253. They are then written back as
 * parameters in case 257.
 */
String _vusuario = "";
String _vendereco = "";
String _venderecoh = "";
String _vambiente = "";
String _vfilial = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets state to its successor and breaks back into the loop. A return suspends the
    // sub while it waits, and state -1 ends it.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Builds a white full-screen panel with the centred logo before any database work begins.
parent.mostCurrent._utils._disablestrictmode /*void*/ (mostCurrent.activityBA);
parent.mostCurrent._vpanel1.Initialize(mostCurrent.activityBA,"");
parent.mostCurrent._vpanel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
parent.mostCurrent._vsplash.Initialize(mostCurrent.activityBA,"");
parent.mostCurrent._vsplash.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
parent.mostCurrent._vsplash.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
parent.mostCurrent._vsplash.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()));
parent.mostCurrent._vpanel1.AddView((android.view.View)(parent.mostCurrent._vsplash.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._vpanel1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Sleep(0) yields to the message loop so the splash can be drawn. The sub resumes at case 265.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 265;
return;
case 265:
this.state = 1;
// Sets the runtime-wide date format used by later parsing and formatting.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Permissions are requested one at a time. Each WaitFor suspends the sub until
// onRequestPermissionsResult raises activity_permissionresult.
parent.mostCurrent._starter._rp /*anywheresoftware.b4a.objects.RuntimePermissions*/ .CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 266;
return;
case 266:
this.state = 1;
// result carries the permission name and the granted flag from the raised event.
_permission = (String) result[0];
_result = (Boolean) result[1];
parent.mostCurrent._starter._rp /*anywheresoftware.b4a.objects.RuntimePermissions*/ .CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 267;
return;
case 267:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
parent.mostCurrent._starter._rp /*anywheresoftware.b4a.objects.RuntimePermissions*/ .CheckAndRequest(processBA,"android.permission.ACCESS_COARSE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 268;
return;
case 268:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 1:
this.state = 4;
// At this point _result holds only the coarse location answer. For example, if fine location is
// granted and coarse location is denied, _inicia_servico is skipped; if coarse is granted,
// _inicia_servico still checks fine location itself.
if (_result) { 
this.state = 3;
}break;

case 3:
this.state = 4;
_inicia_servico();
break;

case 4:
this.state = 5;
// READ_PHONE_STATE is requested whatever the location answers were. Its result is stored but not
// tested.
parent.mostCurrent._starter._rp /*anywheresoftware.b4a.objects.RuntimePermissions*/ .CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 269;
return;
case 269:
this.state = 5;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 5:
this.state = 253;
// Any create after the first in the same process jumps straight to case 253 and skips the schema
// work.
if (_firsttime) { 
this.state = 7;
}break;

case 7:
this.state = 8;
// After the database check, the endpoint columns of CONFIGURACOES are overwritten with fixed
// values on every first create, and the homologation endpoint is blanked.
parent.mostCurrent._dbutils._verifica_banco /*void*/ (mostCurrent.activityBA);
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE CONFIGURACOES SET END_AMBIENTE   = 'http://203.0.113.10:8080/vendas-afv/'");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE CONFIGURACOES SET END_ACESSO     = 'http://comercial-server.example:8080/vendas-afv/'");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO     = 'http://comercial-server.example:8080/vendas-afv/'");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO_HOMOLOGACAO  = ''");
break;

// Schema upgrades: each step runs in its own try and a failure is only logged.
case 8:
// State 13 is the step after this try. The body runs at 10 with catchState 12, so an exception
// there is logged in 12 and both paths continue at 13.
this.state = 13;
this.catchState = 12;
this.state = 10;
break;
case 10:
this.state = 13;
this.catchState = 12;
// Throws when the column already exists. The catch state only logs this, so the ALTER works as a
// run-once upgrade.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE CONFIGURACOES ADD ID_REDE TEXT DEFAULT('')");
break;
case 12:
this.state = 13;
// catchState is reset first, so an error outside any try propagates out of resume.
this.catchState = 0;
// Logs the message of the exception that the catch at the end of resume stored with
// setLastException.
anywheresoftware.b4a.keywords.Common.LogImpl("1131111",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;
case 13:
this.state = 16;
this.catchState = 0;
// Runs outside any try. IFNULL turns a null ID_REDE into an empty string, so only the exact value
// 'S' matches.
if ((parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuerySingleResult("SELECT IFNULL(ID_REDE,'') FROM CONFIGURACOES")).equals("S")) { 
this.state = 15;
}break;

case 15:
this.state = 16;
// Sets the environment flag to 'S' and the alternate endpoint to a fixed value. Case 254 later
// reads this flag to choose the endpoint.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE CONFIGURACOES SET ID_AMBIENTE = 'S'");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("UPDATE CONFIGURACOES SET END_AMBIENTE = 'http://203.0.113.20:8084/vendas-afv/'");
break;

case 16:
this.state = 21;
this.catchState = 20;
this.state = 18;
break;
case 18:
this.state = 21;
this.catchState = 20;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("PRAGMA journal_mode = DELETE");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("VACUUM");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("PRAGMA optimize");
break;
case 20:
this.state = 21;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131123",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;
case 21:
this.state = 22;
this.catchState = 0;
// Takes a keep-alive lock (bright screen off) and a partial wake lock. Only the Sair item in
// _listmenu_itemclick releases them.
anywheresoftware.b4a.phone.Phone.PhoneWakeState.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.phone.Phone.PhoneWakeState.PartialLock(processBA);
break;

case 22:
this.state = 27;
this.catchState = 26;
this.state = 24;
break;
case 24:
this.state = 27;
this.catchState = 26;
// New column with default 0.75, added only on databases that lack it.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE CONFIGURACOES ADD PERC_FONTE DOUBLE(5,2) DEFAULT(0.75)");
break;
case 26:
this.state = 27;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131132",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 27:
this.state = 32;
this.catchState = 31;
this.state = 29;
break;
case 29:
this.state = 32;
this.catchState = 31;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE CONFIGURACOES ADD TIPO_APARELHO TEXT DEFAULT('Telefone')");
break;
case 31:
this.state = 32;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131138",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 32:
this.state = 37;
this.catchState = 36;
this.state = 34;
break;
case 34:
this.state = 37;
this.catchState = 36;
// Each added column has its own try, so one existing column does not stop the next upgrade.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE combo ADD limite INT");
break;
case 36:
this.state = 37;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131145",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 37:
this.state = 42;
this.catchState = 41;
this.state = 39;
break;
case 39:
this.state = 42;
this.catchState = 41;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE cliente ADD tipo TEXT");
break;
case 41:
this.state = 42;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131151",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 42:
this.state = 47;
this.catchState = 46;
this.state = 44;
break;
case 44:
this.state = 47;
this.catchState = 46;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE cliente ADD idMei TEXT DEFAULT('')");
break;
case 46:
this.state = 47;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131157",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 47:
this.state = 52;
this.catchState = 51;
this.state = 49;
break;
case 49:
this.state = 52;
this.catchState = 51;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE tabela_preco ADD filial TEXT");
break;
case 51:
this.state = 52;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131163",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 52:
this.state = 57;
this.catchState = 56;
this.state = 54;
break;
case 54:
this.state = 57;
this.catchState = 56;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE titulo_receber ADD vendedor TEXT");
break;
case 56:
this.state = 57;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131169",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 57:
this.state = 62;
this.catchState = 61;
this.state = 59;
break;
case 59:
this.state = 62;
this.catchState = 61;
// There is no IF NOT EXISTS here, so the statement fails on every later first create, and that
// error is only logged.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE controle_cond_pagto(id_tipo TEXT,id_condpag TEXT);");
break;
case 61:
this.state = 62;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131175",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 62:
this.state = 67;
this.catchState = 66;
this.state = 64;
break;
case 64:
this.state = 67;
this.catchState = 66;
// The quantity columns of resumo_pedidos are added in separate steps, so each one is added
// independently.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE resumo_pedidos ADD qt_vendido DOUBLE(18,2)");
break;
case 66:
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131181",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 67:
this.state = 72;
this.catchState = 71;
this.state = 69;
break;
case 69:
this.state = 72;
this.catchState = 71;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE combo ADD vl_pedido DOUBLE(18,2)");
break;
case 71:
this.state = 72;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131187",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 72:
this.state = 77;
this.catchState = 76;
this.state = 74;
break;
case 74:
this.state = 77;
this.catchState = 76;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE resumo_pedidos ADD qt_faturado DOUBLE(18,2)");
break;
case 76:
this.state = 77;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131193",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 77:
this.state = 82;
this.catchState = 81;
this.state = 79;
break;
case 79:
this.state = 82;
this.catchState = 81;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE resumo_pedidos ADD qt_pendente DOUBLE(18,2)");
break;
case 81:
this.state = 82;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131199",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 82:
this.state = 87;
this.catchState = 86;
this.state = 84;
break;
case 84:
this.state = 87;
this.catchState = 86;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE resumo_pedidos ADD qt_bonif DOUBLE(18,2)");
break;
case 86:
this.state = 87;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131205",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 87:
this.state = 92;
this.catchState = 91;
this.state = 89;
break;
case 89:
this.state = 92;
this.catchState = 91;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE resumo_pedidos ADD qt_cancelado DOUBLE(18,2)");
break;
case 91:
this.state = 92;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131211",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 92:
this.state = 97;
this.catchState = 96;
this.state = 94;
break;
case 94:
this.state = 97;
this.catchState = 96;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE produto_impostos ADD ipi DOUBLE(18,2)");
break;
case 96:
this.state = 97;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131217",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 97:
this.state = 102;
this.catchState = 101;
this.state = 99;
break;
case 99:
this.state = 102;
this.catchState = 101;
// Both ALTERs share one try: if idMotivoTroca already exists, dsMotivoTroca is not attempted in
// this step.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE pedido ADD idMotivoTroca TEXT DEFAULT('')");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE pedido ADD dsMotivoTroca TEXT DEFAULT('')");
break;
case 101:
this.state = 102;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131224",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 102:
this.state = 107;
this.catchState = 106;
this.state = 104;
break;
case 104:
this.state = 107;
this.catchState = 106;
// IF NOT EXISTS makes this a no-op once the table exists. cd_visita is an autoincrementing integer
// key.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE  IF NOT EXISTS visita_promotor (\n\t\t\t\t\t\t\t\t\t\tcd_visita         INTEGER  PRIMARY KEY AUTOINCREMENT,\n\t\t\t\t\t\t\t\t\t\tcd_visita_android TEXT,\n\t\t\t\t\t\t\t\t\t\tdt_checkin        DateTime,\n\t\t\t\t\t\t\t\t\t\tdt_checkout       DateTime,\n\t\t\t\t\t\t\t\t\t\tcd_cliente        INT,\n\t\t\t\t\t\t\t\t\t\tnr_latitude_in    TEXT,\n\t\t\t\t\t\t\t\t\t\tnr_longitude_in   TEXT,\n\t\t\t\t\t\t\t\t\t\tnr_latitude_out   TEXT,\n\t\t\t\t\t\t\t\t\t\tnr_longitude_out  TEXT,\n\t\t\t\t\t\t\t\t\t\tid_enviadoItem TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviadoFoto TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_sequencia   TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviado        TEXT);");
break;
case 106:
this.state = 107;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131247",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 107:
this.state = 112;
this.catchState = 111;
this.state = 109;
break;
case 109:
this.state = 112;
this.catchState = 111;
// Item rows link to a visit through cd_visita and hold up to two photo blobs each.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS visita_promotor_item (\n\t\t\t\t\t\t\t\t\t\tcd_item       \tINT,\n\t\t\t\t\t\t\t\t\t\tcd_visita     \tINT,\n\t\t\t\t\t\t\t\t\t\tfoto1         \tBLOB,\n\t\t\t\t\t\t\t\t\t\tfoto2         \tBLOB,\n\t\t\t\t\t\t\t\t\t\tid_tipo       \tTEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tds_observacao \tTEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviadoItem \tTEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_enviadoFoto \tTEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_sequencia   \tTEXT DEFAULT (''));");
break;
case 111:
this.state = 112;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131262",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 112:
this.state = 117;
this.catchState = 116;
this.state = 114;
break;
case 114:
this.state = 117;
this.catchState = 116;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS operacao_promotor (\n\t\t\t\t\t\t\t\t\t\tid  INT,\n\t\t\t\t\t\t\t\t\t\tdescricao TEXT DEFAULT (''));");
break;
case 116:
this.state = 117;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131270",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 117:
this.state = 122;
this.catchState = 121;
this.state = 119;
break;
case 119:
this.state = 122;
this.catchState = 121;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS operacao_tabela (operacao  TEXT, tabela TEXT);");
break;
case 121:
this.state = 122;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131276",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 122:
this.state = 127;
this.catchState = 126;
this.state = 124;
break;
case 124:
this.state = 127;
this.catchState = 126;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS visita_promotor_ruptura (\n\t\t\t\t\t\t\t\t\t\tcd_visita  INT,\n\t\t\t\t\t\t\t\t\t\tcd_item    INT,\n\t\t\t\t\t\t\t\t\t\tqt_estoque TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_ruptura TEXT DEFAULT (''));");
break;
case 126:
this.state = 127;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131286",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 127:
this.state = 132;
this.catchState = 131;
this.state = 129;
break;
case 129:
this.state = 132;
this.catchState = 131;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS previsao (cliente  INT,previsao TEXT);");
break;
case 131:
this.state = 132;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131292",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 132:
this.state = 137;
this.catchState = 136;
this.state = 134;
break;
case 134:
this.state = 137;
this.catchState = 136;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS folder (\n\t\t\t\t\t\t\t\t\t\t\t\t\tdescricao TEXT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tlink      TEXT);");
break;
case 136:
this.state = 137;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131301",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 137:
this.state = 142;
this.catchState = 141;
this.state = 139;
break;
case 139:
this.state = 142;
this.catchState = 141;
// Created only when missing. The ipi column added earlier succeeds only if the table already
// existed at that point, so a newly created table gets no ipi column until a later first create.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS produto_impostos (\n\t\t\t\t\t\t\t\t\t\tempresa  TEXT,\n\t\t\t\t\t\t\t\t\t\tproduto  TEXT,\n\t\t\t\t\t\t\t\t\t\tuf       TEXT,\n\t\t\t\t\t\t\t\t\t\ticmsInt  DOUBLE,\n\t\t\t\t\t\t\t\t\t\tmargemVa DOUBLE,\n\t\t\t\t\t\t\t\t\t\ticmsSt   DOUBLE);");
break;
case 141:
this.state = 142;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131314",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 142:
this.state = 147;
this.catchState = 146;
this.state = 144;
break;
case 144:
this.state = 147;
this.catchState = 146;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS android_sql(\n\t\t\t\t\t\t\t\t\t\tid TEXT DEFAULT(''),\n\t\t\t\t\t\t\t\t\t\tdescricao TEXT DEFAULT(''),\n\t\t\t\t\t\t\t\t\t\tsql TEXT DEFAULT(''),\n\t\t\t\t\t\t\t\t\t\tdetalhe TEXT DEFAULT(''),\n\t\t\t\t\t\t\t\t\t\tparametro TEXT DEFAULT(''));");
break;
case 146:
this.state = 147;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131325",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 147:
this.state = 152;
this.catchState = 151;
this.state = 149;
break;
case 149:
this.state = 152;
this.catchState = 151;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS valida_combo (\n\t\t\t\t\t\t\t\t\t\tcombo INTEGER,\n\t\t\t\t\t\t\t\t\t\ttipo  INTEGER,\n\t\t\t\t\t\t\t\t\t\tvalor DECIMAL,\n\t\t\t\t\t\t\t\t\t\tsql   TEXT);");
break;
case 151:
this.state = 152;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131335",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 152:
this.state = 157;
this.catchState = 156;
this.state = 154;
break;
case 154:
this.state = 157;
this.catchState = 156;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE TABLE IF NOT EXISTS desconto_maximo (\n\t\t\t\t\t\t\t\t\t\tvl_pedido   DOUBLE (9, 2),\n\t\t\t\t\t\t\t\t\t\tpc_desconto DOUBLE (6, 2));");
break;
case 156:
this.state = 157;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131343",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 157:
this.state = 162;
this.catchState = 161;
this.state = 159;
break;
case 159:
this.state = 162;
this.catchState = 161;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE produto ADD quantMinima INT DEFAULT (0)");
break;
case 161:
this.state = 162;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131349",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 162:
this.state = 167;
this.catchState = 166;
this.state = 164;
break;
case 164:
this.state = 167;
this.catchState = 166;
// Both meta_familia columns share one try, so an existing vl_previsao means vl_venda is not
// attempted.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE meta_familia ADD vl_previsao INT DEFAULT (0)");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE meta_familia ADD vl_venda INT DEFAULT (0)");
break;
case 166:
this.state = 167;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131356",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 167:
this.state = 172;
this.catchState = 171;
this.state = 169;
break;
case 169:
this.state = 172;
this.catchState = 171;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE roteiro ADD ordem_digitada INT DEFAULT (0)");
break;
case 171:
this.state = 172;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131363",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 172:
this.state = 177;
this.catchState = 176;
this.state = 174;
break;
case 174:
this.state = 177;
this.catchState = 176;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE historicopedidoitem ADD operacao INT");
break;
case 176:
this.state = 177;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131369",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 177:
this.state = 182;
this.catchState = 181;
this.state = 179;
break;
case 179:
this.state = 182;
this.catchState = 181;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE cliente_novo ADD status TEXT DEFAULT('')");
break;
case 181:
this.state = 182;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131376",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 182:
this.state = 187;
this.catchState = 186;
this.state = 184;
break;
case 184:
this.state = 187;
this.catchState = 186;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE cliente_novo ADD justificativa TEXT DEFAULT('')");
break;
case 186:
this.state = 187;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131382",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 187:
this.state = 192;
this.catchState = 191;
this.state = 189;
break;
case 189:
this.state = 192;
this.catchState = 191;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE cliente_novo ADD natureza TEXT DEFAULT('')");
break;
case 191:
this.state = 192;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131388",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 192:
this.state = 197;
this.catchState = 196;
this.state = 194;
break;
case 194:
this.state = 197;
this.catchState = 196;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("ALTER TABLE preco_base ADD toleranciaBaixoMei DOUBLE");
break;
case 196:
this.state = 197;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131395",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 197:
this.state = 202;
this.catchState = 201;
this.state = 199;
break;
case 199:
this.state = 202;
this.catchState = 201;
// The indexes are named by bracketed numbers. IF NOT EXISTS makes reruns no-ops, but a missing
// table or column stops the remaining statements of this step.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [1] ON bloqueio_produto (produto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [2] ON bloqueio_produto (equipe);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [3] ON bloqueio_produto (cidade);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [4] ON bloqueio_produto (fornecedor);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [5] ON bloqueio_produto (tipologiaDesc);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [11] ON lista_produto (produto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [12] ON lista_produto (tabela);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [13] ON lista_produto (cidade);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [14] ON lista_produto (fornecedor);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [15] ON lista_produto (tipologia);");
break;
case 201:
this.state = 202;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131410",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 202:
this.state = 207;
this.catchState = 206;
this.state = 204;
break;
case 204:
this.state = 207;
this.catchState = 206;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [16] ON preco_base (produto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [17] ON preco_base (tabela);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [18] ON preco_base (embalagem);");
break;
case 206:
this.state = 207;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131418",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 207:
this.state = 212;
this.catchState = 211;
this.state = 209;
break;
case 209:
this.state = 212;
this.catchState = 211;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [44] ON preco_rede (produto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [45] ON preco_rede (rede);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [46] ON preco_rede (embalagem);");
break;
case 211:
this.state = 212;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131425",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 212:
this.state = 217;
this.catchState = 216;
this.state = 214;
break;
case 214:
this.state = 217;
this.catchState = 216;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [19] ON condicao_pag_tabela (id_condicao);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [20] ON condicao_pag_tabela (id_tabela);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [21] ON condicao_pagamento (idCondicaoPagto);");
break;
case 216:
this.state = 217;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131433",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 217:
this.state = 222;
this.catchState = 221;
this.state = 219;
break;
case 219:
this.state = 222;
this.catchState = 221;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [22] ON cliente_positivacao (cd_cliente);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [23] ON cliente_positivacao (cd_fornecedor);");
break;
case 221:
this.state = 222;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131440",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 222:
this.state = 227;
this.catchState = 226;
this.state = 224;
break;
case 224:
this.state = 227;
this.catchState = 226;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [24] ON fornecedor (id);");
break;
case 226:
this.state = 227;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131446",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 227:
this.state = 232;
this.catchState = 231;
this.state = 229;
break;
case 229:
this.state = 232;
this.catchState = 231;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [25] ON tabela_preco (id);");
break;
case 231:
this.state = 232;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131452",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 232:
this.state = 237;
this.catchState = 236;
this.state = 234;
break;
case 234:
this.state = 237;
this.catchState = 236;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [26] ON combo (id);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [27] ON combo (familia);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [28] ON combo (produto);");
break;
case 236:
this.state = 237;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131460",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 237:
this.state = 242;
this.catchState = 241;
this.state = 239;
break;
case 239:
this.state = 242;
this.catchState = 241;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [29] ON bloqueio_combo (id_combo);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [30] ON bloqueio_combo (vendedor);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [31] ON bloqueio_combo (cliente);");
break;
case 241:
this.state = 242;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131468",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 242:
this.state = 247;
this.catchState = 246;
this.state = 244;
break;
case 244:
this.state = 247;
this.catchState = 246;
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [32] ON desconto_escalonado (cd_vendedor);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [33] ON desconto_escalonado (cd_produto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [34] ON desconto_escalonado (tabela);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [35] ON desconto_escalonado (cd_vendedor, cd_produto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [36] ON desconto_escalonado (cd_vendedor, cd_produto, tabela);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [37] ON desconto_escalonado (cd_vendedor, cd_produto, tabela, cd_familia);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [38] ON desconto_escalonado (cd_produto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [39] ON desconto_escalonado (tabela);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [40] ON desconto_escalonado (cd_familia);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [41] ON desconto_escalonado (cd_equipe);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [42] ON produto_embalagem (produto, embalagem);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [43] ON estoque (produto, filial);");
// Composite indexes over several tables are created in the same try as the desconto_escalonado
// ones, so one failure skips the rest of this group.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [48] ON preco_base (produto, tabela, embalagem);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS [49] ON condicao_pag_tabela (id_condicao, id_tabela);");
break;
case 246:
this.state = 247;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131487",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 247:
this.state = 252;
this.catchState = 251;
this.state = 249;
break;
case 249:
this.state = 252;
this.catchState = 251;
// Indexes with descriptive names. They run in their own try, independent of the numbered groups.
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_combo_idx_tipo_vendedo_cliente_combo ON bloqueio_combo  (tipo ,vendedor ,cliente ,id_combo);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_combo_idx_tipo_combo_vendedor ON bloqueio_combo (tipo ,id_combo ,vendedor);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_produto ON bloqueio_produto (produto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_cliente_produto ON bloqueio_produto (cliente ,produto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_cliente ON bloqueio_produto (cliente);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_cliente_tipologiad_cidade ON bloqueio_produto  (cliente ,tipologiaDesc ,cidade);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS cliente_idx_idcliente_tipologiadesc ON cliente  (idcliente ,tipologiaDesc);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS cliente_idx_idcliente_cidade ON cliente  (idcliente ,cidade);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS combo_idx_id_nome_quanti_valor_famili ON combo  (id ,nome ,quantidade ,valor ,familia);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS produto_idx_idproduto_fornecedor ON produto  (idProduto ,fornecedor);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS produto_idx_familia_idproduto ON produto  (familia ,idProduto);");
parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecNonQuery("CREATE INDEX IF NOT EXISTS produto_idx_fornecedor ON produto  (fornecedor);");
break;
case 251:
this.state = 252;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("1131504",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 252:
this.state = 253;
// End of the upgrade chain. catchState returns to 0 so later errors propagate.
this.catchState = 0;
break;

case 253:
this.state = 254;
// Runs on every create, first or not: it reads the user type, builds the hidden menu, starts the
// splash timer and loads CONFIGURACOES.
parent.mostCurrent._starter._vtipousuario /*int*/  = parent.mostCurrent._utils._gettipousuario /*int*/ (mostCurrent.activityBA);
parent.mostCurrent._activity.setTitleColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (176),(int) (190),(int) (197)));
parent.mostCurrent._listmenu.Initialize(mostCurrent.activityBA,"ListMenu");
// Argument 0 fills the list without the database reopen check that a resume performs.
_carregamenu((int) (0));
// Placed 15 dip from the left and top, with a width of full screen minus 30 dip and a height of
// full screen. It stays hidden until the timer tick.
parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._listmenu.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
parent.mostCurrent._listmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
parent.mostCurrent._vpanel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// After 2000 ms, _timer1_tick removes the splash panel and shows the menu.
_timer1.Initialize(processBA,"Timer1",(long) (2000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._vcursorcnx = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent.mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .ExecQuery("SELECT * FROM CONFIGURACOES"));
// Only the first row of CONFIGURACOES is read. The cursor is closed once the five values are
// copied.
parent.mostCurrent._vcursorcnx.setPosition((int) (0));
_vusuario = parent.mostCurrent._vcursorcnx.GetString("CD_USUARIO").trim();
_vendereco = parent.mostCurrent._vcursorcnx.GetString("END_ACESSO").trim();
_venderecoh = parent.mostCurrent._vcursorcnx.GetString("END_AMBIENTE").trim();
_vambiente = parent.mostCurrent._vcursorcnx.GetString("ID_AMBIENTE").trim();
_vfilial = parent.mostCurrent._vcursorcnx.GetString("FILIAL").trim();
parent.mostCurrent._vcursorcnx.Close();
break;

case 254:
this.state = 257;
// Example: when ID_AMBIENTE is 'S', ENDERECO_ACESSO takes END_AMBIENTE. Any other value, including
// an empty one, keeps END_ACESSO.
if (_vambiente.equals("S")) { 
this.state = 256;
}break;

case 256:
this.state = 257;
_vendereco = _venderecoh;
break;

case 257:
this.state = 258;
// Parameters that other screens read. They are written on every create, so flags such as
// GRAVA_VISITA and CHAMA_DIGITACAO return to N each time.
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"USUARIO_ACESSO",_vusuario);
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"ENDERECO_ACESSO",_vendereco);
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"GRAVA_VISITA","N");
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"CHAMA_DIGITACAO","N");
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"FILTRA_STATUS_PED","-1");
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"HISTORICO_TOTAL","S");
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO","N");
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"FILIAL_EMPRESA",_vfilial);
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"ORDEM_CONSULTA_MIX","  d1.produto + 0");
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"DIGITA_EM_ATRASO","N");
break;

case 258:
this.state = 261;
// Seeded only when empty, so an existing value survives restarts. The offset subtracted from now
// is 900000 ms.
if ((parent.mostCurrent._utils._get_parametro /*String*/ (mostCurrent.activityBA,"HORA_JUSTIFICATIVA")).equals("")) { 
this.state = 260;
}break;

case 260:
this.state = 261;
// Fifteen minutes before now.
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"HORA_JUSTIFICATIVA",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(long) (15*60*1000)));
break;

case 261:
this.state = 264;
// Default ordering for the product list, written only when no order has been stored yet.
if ((parent.mostCurrent._utils._get_parametro /*String*/ (mostCurrent.activityBA,"ORDEM_CONSULTA_LISTA")).equals("")) { 
this.state = 263;
}break;

case 263:
this.state = 264;
parent.mostCurrent._utils._set_parametro /*void*/ (mostCurrent.activityBA,"ORDEM_CONSULTA_LISTA"," pro.idProduto");
break;

case 264:
// Ends the sub, and later resume calls return immediately.
this.state = -1;
break;

            default:
break;
        }
        } catch (Exception e) {
            // catchState 0 means no try is active, so the exception propagates out of resume.
            // Otherwise the loop continues at the catch state, with the exception stored for
            // LastException.
            if (catchState == 0)
                throw e;
            this.state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Nothing is saved on pause. Handlers in this module return an empty string.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The return value goes back to runDirectly. Keys other than back return false, so their default
 * handling runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The back key is always consumed.
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_resume() throws Exception{
// False on the very first resume, because resume is raised before the create sub reaches
// Initialize. Later resumes rebuild the menu with argument 1.
if (mostCurrent._listmenu.IsInitialized()) { 
_carregamenu((int) (1));};
return "";
}
/**
 * Rebuilds the list from scratch. Type -1 gets only the shared tail. Type 2 gets Clientes,
 * Consultas, Mensagens and Cadastrar Cliente. Types 3, 4 or 5 get Aprovar/Negar Pedidos,
 * DashBoard, Consultas and Mensagens. Type 6 gets Clientes and Mensagens. Controle Verba is added
 * for any type other than -1 when CONTROLA_VERBA is 'S'.
 */
public static String  _carregamenu(int _eitem) throws Exception{
// The user type is read again on every call, so a change made in another screen shows up on the
// next resume.
mostCurrent._starter._vtipousuario /*int*/  = mostCurrent._utils._gettipousuario /*int*/ (mostCurrent.activityBA);
mostCurrent._listmenu.Clear();
if (mostCurrent._starter._vtipousuario /*int*/ !=-1) { 
if (mostCurrent._starter._vtipousuario /*int*/ ==2) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Clientes"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"customer-48.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Consultas"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"consultas_48.png").getObject()));
 }
else if(mostCurrent._starter._vtipousuario /*int*/ ==3 || mostCurrent._starter._vtipousuario /*int*/ ==4 || mostCurrent._starter._vtipousuario /*int*/ ==5) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Aprovar/Negar Pedidos"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aprova_48.png").getObject()));
// This item carries the explicit value ConsultaDashBoard, which is what _listmenu_itemclick
// matches, rather than its title.
mostCurrent._listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("DashBoard"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"faturamentodia_48.png").getObject()),(Object)("ConsultaDashBoard"));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Consultas"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"consultas_48.png").getObject()));
 };
if (mostCurrent._starter._vtipousuario /*int*/ ==6) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Clientes"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"customer-48.png").getObject()));
 };
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Mensagens"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"email-36.png").getObject()));
if ((mostCurrent._utils._get_parametro /*String*/ (mostCurrent.activityBA,"CONTROLA_VERBA")).equals("S")) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Controle Verba"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"verba-48.png").getObject()));
 };
 };
if (mostCurrent._starter._vtipousuario /*int*/ !=-1) { 
if (mostCurrent._starter._vtipousuario /*int*/ ==2) { 
// Carries the value CadastrarCliente, which _listmenu_itemclick matches to open client
// registration.
mostCurrent._listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("Cadastrar Cliente"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons8-add-user-male-48.png").getObject()),(Object)("CadastrarCliente"));
 };
 };
// Styles the shared two-lines-and-bitmap item template, so the settings apply to every row in the
// list.
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Text size scales with _vfontsize. For example, a factor of 0.75 gives 20 × 0.75 = 15.
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextSize((float) (20*mostCurrent._starter._vfontsize /*double*/ ));
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// These five items follow every role and always come last, ending with Sair.
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Promo\u00e7\u00f5es"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Discount-48.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Conex\u00e3o"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btConexao.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Configura\u00e7\u00e3o"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btConfig.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Atualiza Vers\u00e3o"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"download_48.png").getObject()));
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Sair"),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btSair.png").getObject()));
mostCurrent._listmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._listmenu.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (_eitem==1) { 
if (mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .Initialize(mostCurrent._starter._vpathdb /*String*/ ,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Runs for each new activity instance through initializeGlobals. It replaces the view wrappers
 * with fresh, uninitialized ones.
 */
public static String  _globals() throws Exception{
mostCurrent._listmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._vsplash = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._vpanel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vcursorcnx = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Starts the notification and both communication services, but only when fine location is granted.
 * Without it, none of them start.
 */
public static String  _inicia_servico() throws Exception{
if (mostCurrent._starter._rp /*anywheresoftware.b4a.objects.RuntimePermissions*/ .Check("android.permission.ACCESS_FINE_LOCATION")) {
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._notificationservice.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._utilscomunicacaoservico.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._utilscomunicacaoservicopromotor.getObject()));
 };
return "";
}
public static String  _listmenu_itemclick(int _position,Object _value) throws Exception{
// The item value is matched against the listed strings in order, so the case numbers follow that
// list. Titles act as values except for the DashBoard and Cadastrar Cliente items.
switch (BA.switchObjectToInt(_value,"Clientes","Consultas","Controle Verba","ConsultaDashBoard","Aprovar/Negar Pedidos","CadastrarCliente","Promo\u00e7\u00f5es","Conex\u00e3o","Configura\u00e7\u00e3o","Mensagens","Atualiza Vers\u00e3o","Sair")) {
case 0: {
// Clientes opens only when _valida_conexao returns true. Controle Verba has the same gate.
if (mostCurrent._utils._valida_conexao /*boolean*/ (mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menuclienteslista.getObject()));};
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._menuconsultas.getObject()));
 break; }
case 2: {
if (mostCurrent._utils._valida_conexao /*boolean*/ (mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._listagemverba.getObject()));
 };
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultadashboard.getObject()));
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultaaprovacao.getObject()));
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._digitacaocadastrocliente.getObject()));
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultapromocoes.getObject()));
 break; }
case 7: {
// Conexão shows a non-cancelable progress dialog and hands off to _valida_horario. Without a
// connection, only a message is shown.
if (mostCurrent._utils._checkconnection /*boolean*/ (mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando conex\u00e3o internet..."),anywheresoftware.b4a.keywords.Common.False);
_valida_horario();
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Aparelho sem conex\u00e3o de internet"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
 };
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilsconfiguracao.getObject()));
 break; }
case 9: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._consultamensagem.getObject()));
 break; }
case 10: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._utilsatualizaversao.getObject()));
 break; }
case 11: {
// Sair releases both wake locks taken in the create sub, closes the database and exits the
// application.
anywheresoftware.b4a.phone.Phone.PhoneWakeState.ReleaseKeepAlive();
anywheresoftware.b4a.phone.Phone.PhoneWakeState.ReleasePartialLock();
mostCurrent._starter._vsql /*anywheresoftware.b4a.sql.SQL*/ .Close();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
}
;
return "";
}

    /**
     * The flag is set before the calls, so a module that throws is not retried. Checked exceptions
     * are rethrown wrapped in RuntimeException.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                encoding._process_globals();
                esc_pos._process_globals();
                dateutils._process_globals();
                main._process_globals();
                starter._process_globals();
                digitacaopromotor._process_globals();
                menuclienteslista._process_globals();
                consulta_fila_impressao._process_globals();
                consultaacompanhamento._process_globals();
                consultaaprovacao._process_globals();
                consultaaprovacaobonificacao._process_globals();
                consultaaprovacaopagador._process_globals();
                consultacomissoes._process_globals();
                consultadadoscadastrais._process_globals();
                consultadashboard._process_globals();
                consultafotos._process_globals();
                consultamensagem._process_globals();
                consultanotasfiscais._process_globals();
                consultapedidos._process_globals();
                consultapedidositem._process_globals();
                consultapromocoes._process_globals();
                consultaresumo._process_globals();
                consultaresumopedidos._process_globals();
                consultarotamapa._process_globals();
                consultaroteriosvendedores._process_globals();
                consultatitulosaberto._process_globals();
                consultatitulossupervisor._process_globals();
                consultaverba._process_globals();
                dateutils1._process_globals();
                dbutils._process_globals();
                digitacaocadastrocliente._process_globals();
                digitacaoestoqueruptura._process_globals();
                digitacaofechamento._process_globals();
                digitacaoordenarroteiro._process_globals();
                digitacaopedido._process_globals();
                digitacaopedidolistagem._process_globals();
                digitacaopesquisa._process_globals();
                digitacaopesquisa1._process_globals();
                digitacaopesquisalistagem._process_globals();
                digitacaoprevisao._process_globals();
                digitacaovisitanegativa._process_globals();
                digitacaovisitapromotor._process_globals();
                listagemverba._process_globals();
                menuclienteselecionado._process_globals();
                menuclienteselecionadopromotor._process_globals();
                menuconsultas._process_globals();
                notificationservice._process_globals();
                notify._process_globals();
                utils._process_globals();
                utilsatualizaversao._process_globals();
                utilscomunicacao2._process_globals();
                utilscomunicacaoservico._process_globals();
                utilscomunicacaoservicopromotor._process_globals();
                utilsconfiguracao._process_globals();
                utilsfiscal._process_globals();
                verdados._process_globals();
                xxx._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public static String  _process_globals() throws Exception{
// The timer is only created here; the create sub initializes it with its tick target and interval.
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _timer1_tick() throws Exception{
// The first tick removes the splash panel and stops the timer, so the menu is shown exactly once
// per create.
mostCurrent._vpanel1.RemoveView();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Empty handler; permission answers reach the create sub through its WaitFor calls.
 */
public static void _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void _jobdone(httpjob _j) throws Exception{
}
public static void  _valida_horario() throws Exception{
// Called from the Conexão item. Like the create handler, it runs until its WaitFor and is resumed
// once the HTTP job completes.
ResumableSub_Valida_Horario rsub = new ResumableSub_Valida_Horario(null);
rsub.resume(processBA, null);
}
/**
 * Checks with the server whether the user may communicate now, then opens the communication screen
 * or reports the reply. The job and the reply text are kept in fields across the wait.
 */
public static class ResumableSub_Valida_Horario extends BA.ResumableSub {
public ResumableSub_Valida_Horario(dordalor.comercial.main parent) {
this.parent = parent;
}
dordalor.comercial.main parent;
httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// With no stored user, it shows a message, opens configuration and returns without sending a
// request.
if ((parent.mostCurrent._utils._get_parametro /*String*/ (mostCurrent.activityBA,"USUARIO_ACESSO")).equals("")) { 
this.state = 3;
}break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Usuario n\u00e3o cadastrado...."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._utilsconfiguracao.getObject()));
return;

case 4:
this.state = 5;
_j = new httpjob();
_j._initialize(processBA,"",main.getObject());
// The request times out after 30000 ms. The body is vendedor=<user>, posted to ENDERECO_ACESSO
// with EXT.ValidarHorario appended.
_j._getrequest().setTimeout((int) (30000));
_j._poststring(parent.mostCurrent._utils._get_parametro /*String*/ (mostCurrent.activityBA,"ENDERECO_ACESSO")+"EXT.ValidarHorario","vendedor="+parent.mostCurrent._utils._get_parametro /*String*/ (mostCurrent.activityBA,"USUARIO_ACESSO"));
// Waits for jobdone raised by this job, then resumes at case 17 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 17;
return;
case 17:
this.state = 5;
_j = (httpjob) result[0];
break;

case 5:
this.state = 16;
// _success covers the transport only; the reply body is tested separately below.
if (_j._success) { 
this.state = 7;
}else {
this.state = 15;
}break;

case 7:
this.state = 8;
_vresposta = _j._getstring();
// The raw reply is logged before it is compared.
anywheresoftware.b4a.keywords.Common.LogImpl("1655375",_vresposta,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 8:
this.state = 13;
// Only the exact body 'true' proceeds. Any other text, such as 'TRUE', is shown as a long toast.
if ((_vresposta).equals("true")) { 
this.state = 10;
}else {
this.state = 12;
}break;

case 10:
this.state = 13;
_j._release();
// Opens the communication screen after the server accepts the time check.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._utilscomunicacao2.getObject()));
break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_vresposta),anywheresoftware.b4a.keywords.Common.True);
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
// A failed job shows a retry message and closes the progress dialog the Conexão item opened.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Problema ao tentar conectar com o servidor, por favor tente novamente."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
break;

case 16:
this.state = -1;
// Every path that reaches this state releases the job.
_j._release();
break;

            default:
break;
            }
        }
    }
}
}

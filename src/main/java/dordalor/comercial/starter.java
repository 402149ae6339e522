/*
 * Keeps the app's process-wide state and passes Android service lifecycle calls into the BA event
 * system. That state includes the GPS coordinates, call state, the shared SQLite connection, font
 * scale, action ids and a captured log buffer. onCreate builds processBA once per process, runs
 * main.initializeProcessGlobals by reflection, and then raises service_create, which opens the
 * database and starts the location, phone and logcat listeners. Fused-location callbacks write the
 * coordinate strings that Check_Permissao later tests. Logcat output collects in _logs, which
 * _application_error saves with the stack trace to an external file.
 */
package dordalor.comercial;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;

public class starter extends Service{
	
    public static int _dcolor;
    /**
     * Initialized and connected in _service_create only when fine location permission is already
     * granted; its callbacks are the only shown writers of the coordinate fields.
     */
    public static FusedLocationProviderWrapper _fusedlocation;
    /**
     * Initialized with event prefix "GPS", so GPS events reach _gps_userenabled; Check_Permissao
     * also uses it for the location settings intent.
     */
    public static GPS _gps1;
    public static int _id_action_altera;
    public static int _id_action_atualiza;
    public static int _id_action_avanca;
    public static int _id_action_cancela;
    public static int _id_action_consulta;
    public static int _id_action_exclui;
    public static int _id_action_home;
    public static int _id_action_novo;
    public static int _id_action_print;
    public static int _id_action_retrocede;
    public static int _id_action_salva;
    public static Phone.LogCat _logcat;
    /**
     * Holds recent logcat text, trimmed in _logcat_logcatdata; _application_error appends the
     * stack trace last.
     */
    public static StringBuilderWrapper _logs;
    /**
     * Initialized with prefix "PE", so call-state changes reach _pe_phonestatechanged.
     */
    public static PhoneEvents _pe;
    public static Phone.PhoneId _phoneid;
    public static Phone _phonestatus;
    public static fileprovider _provider;
    public static RuntimePermissions _rp;
    public static int _selectedrow;
    public static String _vappversao = "";
    /**
     * Reported as the BAT field of the error details; the shown code only sets it to 0.
     */
    public static int _vbaterylevel;
    public static String _vbdversao = "";
    public static boolean _vclientenarota;
    public static String _vclienteuf = "";
    public static double _vfontsize;
    /**
     * Becomes true when a location arrives and false on any connection suspension.
     */
    public static boolean _vgpsativado;
    public static String _vhoragps = "";
    public static String _vlastform = "";
    /**
     * Holds the coordinate as text; the starting value "0" marks that no fix has arrived yet.
     */
    public static String _vlatitudeatual = "";
    public static String _vlongitudeatual = "";
    /**
     * Twelve abbreviations, so index 0 is January and index 11 is December.
     */
    public static String[] _vmeses;
    public static String _vpathdb = "";
    /**
     * True only while the last reported call state was "IDLE".
     */
    public static boolean _vphonestate;
    public static Phone.PhoneWakeState _vphonews;
    /**
     * One connection for the process, opened on Database.db3 in _service_create.
     */
    public static SQL _vsql;
    public static String _vtipoaparelho = "";
    public static int _vtipousuario;
		
    /**
     * Set to the newest instance in onCreate; static subs go through it to reach module references
     * such as _utils.
     */
    static starter mostCurrent;
	/**
	 * Survives service re-creation inside the same process, which is why onCreate builds it only
	 * when null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    
    public static Class<?> getObject() {
		return starter.class;
	}
    @Override
	public void onCreate() {
        // Process setup runs once: it raises SHELL in shell mode, then calls
        // main.initializeProcessGlobals by reflection. Any reflection failure is rethrown
        // unchecked and stops creation. loadHtSubs registers this class's subs so handleStart can
        // find service_start. Each creation then rebinds the helper, raises service_create and
        // runs the oncreate hook. It stops itself when runWaitForLayouts returns false.
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "dordalor.comercial", "dordalor.comercial.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> t = Class.forName(BA.applicationContext.getPackageName() + ".main");
                t.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "dordalor.comercial.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
			stopSelf();
		}
    }
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Delegates to onStartCommand with zero flags and start id, so both entry points share one
		// path.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper cannot run the start now, a deferred runnable raises service_create and
    	// then handleStart, and clears the wait flag afterwards. The hook runs in either case.
    	// START_NOT_STICKY tells Android not to recreate the service after it is killed.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
		        handleStart(intent);
			}
		})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
			        BA.LogInfo("** Service (starter) Create **");
			        processBA.raiseEvent(null, "service_create");
			        handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Forwarded to _service_taskremoved, whose body is empty.
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Looks the sub up by its lower-case name. When none is registered nothing is raised. When
    	// the sub takes a parameter, the raw intent is first wrapped, which is the case for
    	// _service_start.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			}
			else {
				processBA.raiseEvent(null, "service_start");
			}
		}
    }
    
    @Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
        // Passes the start id to service_timeout inside a Map under the key "StartId".
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
    	processBA.raiseEvent(null, "service_timeout", m);
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; service_destroy is not raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
/**
 * Module references start as null and are not assigned in the code shown.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public encoding _encoding = null;
public esc_pos _esc_pos = null;
public dateutils _dateutils = null;
public main _main = null;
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
public xxx _xxx = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Builds a device summary, waits 500 ms, and then stops the logcat capture, so output arriving in
 * that pause still reaches _logs. It appends the stack trace and writes a URL-encoded report. Any
 * failure while encoding or writing is logged and swallowed, and the method returns True on every
 * path.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _e,String _stacktrace) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _detalhestelefone = "";
anywheresoftware.b4a.objects.StringUtils _st = null;
String _body = "";
_jo = new anywheresoftware.b4j.object.JavaObject();
// Yields text of the form "Fab:x, Mod:y, Pro:z, SDK:n, OPE:o, TYP:t, MEM:m, BAT:b" followed by two
// newlines, where MEM is Runtime.freeMemory() in bytes.
_detalhestelefone = "Fab:"+anywheresoftware.b4a.phone.Phone.getManufacturer()+", Mod:"+anywheresoftware.b4a.phone.Phone.getModel()+", Pro:"+anywheresoftware.b4a.phone.Phone.getProduct()+", SDK:"+BA.NumberToString(anywheresoftware.b4a.phone.Phone.getSdkVersion())+", OPE:"+anywheresoftware.b4a.phone.Phone.GetNetworkOperatorName()+", TYP:"+anywheresoftware.b4a.phone.Phone.GetPhoneType()+", MEM:"+BA.ObjectToString(_jo.InitializeStatic("java.lang.Runtime").RunMethodJO("getRuntime",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("freeMemory",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))+", BAT:"+BA.NumberToString(_vbaterylevel)+"\n\n";
_jo.InitializeStatic("java.lang.Thread").RunMethod("sleep",new Object[]{(Object)(500L)});
anywheresoftware.b4a.phone.Phone.LogCat.LogCatStop();
_logs.Append(_stacktrace);
try { _st = new anywheresoftware.b4a.objects.StringUtils();
// The whole key=value string is encoded, separators included, so the file holds a single encoded
// line. The user comes from the USUARIO_ACESSO parameter.
_body = _st.EncodeUrl("vendedor="+mostCurrent._utils._get_parametro(processBA,"USUARIO_ACESSO")+"&erro="+_logs.ToString()+"&data="+DateTime.Date(DateTime.getNow())+" "+DateTime.Time(DateTime.getNow())+"&detalhes="+_detalhestelefone,"UTF8");
// The file name uses day and month padded to two digits; for example, day 5 of month 3 gives
// erro-0503.txt. Writing to an existing name replaces that file.
anywheresoftware.b4a.keywords.Common.File.WriteString(_rp.GetSafeDirDefaultExternal(""),"erro-"+mostCurrent._utils._padl(processBA,BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow())),"0",(int) (2))+mostCurrent._utils._padl(processBA,BA.NumberToString(DateTime.GetMonth(DateTime.getNow())),"0",(int) (2))+".txt",_body);
 } 
       catch (Exception e18) {
			// Records the exception so LastException can return it for the log line.
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("11376279",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static Common.ResumableSubWrapper  _check_permissao() throws Exception{
// Starts the state machine with a null parent. Its reads of parent._vlatitudeatual still work,
// because Java resolves static fields through a null reference without dereferencing it. Callers
// wait on the returned wrapper for True or False.
ResumableSub_Check_Permissao rsub = new ResumableSub_Check_Permissao(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Each case is one step, and state holds the step to run next. After WaitFor, the method returns,
 * and a later resume with the dialog result continues at case 12 or 13. Reaching state -1 ends the
 * sub.
 */
public static class ResumableSub_Check_Permissao extends BA.ResumableSub {
public ResumableSub_Check_Permissao(dordalor.comercial.starter parent) {
this.parent = parent;
}
dordalor.comercial.starter parent;
/**
 * Receives the dialog button code from result[0].
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// With the permission granted, state stays 8, so the permission dialog is skipped.
if (anywheresoftware.b4a.keywords.Common.Not(_rp.Check("android.permission.ACCESS_FINE_LOCATION"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sem permissão para acessar o GPS, deseja ativar esse recurso?"),BA.ObjectToCharSequence("Atenção"),"OK","Cancelar","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
// Suspends until the msgbox_result event resumes this sub.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
_result = (int) result[0];
if (true) break;

case 4:
this.state = 7;
// Only the OK button (POSITIVE) opens the settings screen; Cancel goes straight to case 7.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Opens the location settings and asks for the permission without waiting for either outcome.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_gps1.getLocationSettingsIntent()));
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
 if (true) break;

case 7:
this.state = 8;
// Reached after the dialog whatever the choice, so a missing permission always ends in False, even
// when the user accepts.
if (true) {
    anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 8:
this.state = 11;
// Compares the text form; the "0" starting value from _process_globals stays until a fix replaces
// it.
if (parent._vlatitudeatual.equals("0") || parent._vlongitudeatual.equals("0")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Não foi possivel capturar as coordenadas do GPS. Tente ativa-lo."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 11;
_result = (int) result[0];
// After the notice is dismissed the sub ends with False.
if (true) {
    anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 11:
this.state = -1;
// True is reached only when the permission is held and both coordinates differ from "0".
if (true) {
    anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

            }
        }
    }
}
public static String  _fusedlocation_connectionfailed(int _cause) throws Exception{
// 7 = network error
switch (BA.switchObjectToInt(_cause,7)) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("11179651","Fusion Conectou..",0);
_fusedlocation.Connect();
 break; }
}
;
return "";
}
public static String  _fusedlocation_connectionsuccess() throws Exception{
LocationRequest _svarlocationrequest = null;
_svarlocationrequest = new LocationRequest();
_svarlocationrequest.Initialize();
// 180000 ms asks for an update about every 3 minutes.
_svarlocationrequest.SetInterval((long) (180000));
// 102 = balanced power accuracy
_svarlocationrequest.SetPriority((int) (102));
// Updates are suppressed unless the device moves at least 5 metres.
_svarlocationrequest.SetSmallestDisplacement((float) (5));
_fusedlocation.RequestLocationUpdates(_svarlocationrequest.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("11114119","Connection Sucess",0);
return "";
}
public static String  _fusedlocation_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _svarlocation) throws Exception{
// Stored as text, for example -23.5 becomes "-23.5", which replaces the "0" no-fix marker.
_vlatitudeatual = BA.NumberToString(_svarlocation.getLatitude());
_vlongitudeatual = BA.NumberToString(_svarlocation.getLongitude());
// Keeps only the time of day of the fix, in the current DateTime time format.
_vhoragps = DateTime.Time(_svarlocation.getTime());
_vgpsativado = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _fusedlocation_connectionsuspended(int _cause) throws Exception{
// 2 = network lost, 1 = service disconnected
switch (BA.switchObjectToInt(_cause,2,1)) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("11245187","ConnectionSuspended:NETWORK_LOST",0);
_vgpsativado = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("11245190","ConnectionSuspended:SERVICE_DISCONNECTED",0);
_vgpsativado = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
_vgpsativado = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _gps_userenabled(boolean _enabled) throws Exception{
// Reads the receiver's current GPSEnabled state instead of the _enabled argument.
if (_gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("11507330","Ligou GPS",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("11507332","Desigou GPS",0);
 };
return "";
}
public static String  _logcat_logcatdata(byte[] _data,int _length) throws Exception{
// Decodes only the first _length bytes of the buffer as UTF-8.
_logs.Append(anywheresoftware.b4a.keywords.Common.BytesToString(_data,(int) (0),_length,"UTF8"));
// keep only the most recent log text
if (_logs.getLength()>5000) { 
// Example: at 5200 characters, the first 1200 are removed and 4000 remain. Trimming starts only
// above 5000, so the buffer stays between 4000 and 5000 characters after each call.
_logs.Remove((int) (0),_logs.getLength()-4000);
 };
return "";
}
/**
 * Empty; Check_Permissao receives the dialog result through its WaitFor on this event name.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _pe_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _subscriptionid) throws Exception{
// Any state other than "IDLE" sets the flag to false.
if ((_state).equals("IDLE")) { 
_vphonestate = anywheresoftware.b4a.keywords.Common.True;
 }else {
_vphonestate = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _process_globals() throws Exception{
// Assigns starting values only; objects such as _gps1, _logs and _fusedlocation are constructed
// here but initialized in _service_create.
_vappversao = "2025081801";
_vbdversao = "2024110801";
_vpathdb = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_vsql = new anywheresoftware.b4a.sql.SQL();
_vphonestate = false;
_vgpsativado = false;
_vlatitudeatual = "0";
_vlongitudeatual = "0";
_vhoragps = "";
_vtipousuario = (int) (1);
_vphonews = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_dcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (11),(int) (67),(int) (81));
// -1 is the starting value of the selected row index.
_selectedrow = (int) (-1);
_id_action_home = (int) (0);
_id_action_novo = (int) (1);
_id_action_altera = (int) (2);
_id_action_exclui = (int) (3);
_id_action_consulta = (int) (4);
_id_action_salva = (int) (5);
_id_action_print = (int) (6);
_id_action_atualiza = (int) (7);
_id_action_avanca = (int) (8);
_id_action_retrocede = (int) (9);
// Home through retrocede take 0 to 9 in order, while cancela takes 99.
_id_action_cancela = (int) (99);
_vmeses = new String[]{"Jan","Fev","Mar","Abr","Mai","Jun","Jul","Ago","Set","Out","Nov","Dez"};
_vtipoaparelho = "";
// Matches the default of the PERC_FONTE column that _service_create adds.
_vfontsize = 0.75;
_vclientenarota = anywheresoftware.b4a.keywords.Common.False;
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_phonestatus = new anywheresoftware.b4a.phone.Phone();
_vbaterylevel = (int) (0);
_logs = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_logcat = new anywheresoftware.b4a.phone.Phone.LogCat();
_gps1 = new anywheresoftware.b4a.gps.GPS();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_fusedlocation = new FusedLocationProviderWrapper();
_provider = new fileprovider();
_vclienteuf = "";
_vlastform = "";
return "";
}
public static String  _service_create() throws Exception{
SQL.CursorWrapper _cursor = null;
// _logs is initialized before LogCatStart because _logcat_logcatdata appends to it as data
// arrives. The database is copied from assets only when missing, so an existing file with user
// data is never replaced.
_gps1.Initialize("GPS");
_logs.Initialize();
// The "-v long" format with "*:F" keeps only fatal lines from every tag, plus verbose lines tagged
// B4A. Data arrives under the "logcat" prefix.
anywheresoftware.b4a.phone.Phone.LogCat.LogCatStart(processBA,new String[]{"-v","long","*:F","B4A:v"},"logcat");
_pe.InitializeWithPhoneState(processBA,"PE",_phoneid);
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_vpathdb,"Database.db3"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Database.db3",_vpathdb,"Database.db3");
 };
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
 // Replaces the external copy named DatabaseDordalor.db3 on each create; a failure here is logged
 // and does not stop startup.
 try { anywheresoftware.b4a.keywords.Common.File.Copy(_vpathdb,"Database.db3",_rp.GetSafeDirDefaultExternal(""),"DatabaseDordalor.db3");
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("1786448",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
 };
// Passing False asks SQL not to create the file, which the asset copy above has already put in
// place.
_vsql.Initialize(_vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
// A value above 6 selects "T" and anything else "F"; the configuration read below can override
// this.
if (mostCurrent._utils._get_tipoaparelho(processBA)>6) { 
_vtipoaparelho = "T";
 }else {
_vtipoaparelho = "F";
 };
// Once the column exists, the ALTER fails and is only logged, so repeating it on every start is
// harmless.
try { _vsql.ExecNonQuery("ALTER TABLE CONFIGURACOES ADD PERC_FONTE DOUBLE(5,2) DEFAULT(0.75)");
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("1786462",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
// A null PERC_FONTE reads as 0.8, while the column default is 0.75. If the table has no row,
// reading it throws, _vfontsize keeps its earlier value and the catch closes the cursor.
try { _cursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _vsql.ExecQuery("SELECT ifnull(PERC_FONTE,0.8) as PERC_FONTE FROM CONFIGURACOES")));
_cursor.setPosition((int) (0));
_vfontsize = _cursor.GetDouble("PERC_FONTE");
_cursor.Close();
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("1786472",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
if (_cursor != null) { _cursor.Close(); };
 };
try { _cursor = (SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _vsql.ExecQuery("SELECT TIPO_APARELHO FROM CONFIGURACOES")));
_cursor.setPosition((int) (0));
// The text "Telefone" gives "F" and anything else gives "T". With no row, the read throws and the
// earlier size-based value stays.
if ((_cursor.GetString2((int) (0))).equals("Telefone")) { 
_vtipoaparelho = "F";
 }else {
_vtipoaparelho = "T";
 };
_cursor.Close();
 } 
       catch (Exception e38) {
			processBA.setLastException(e38);
anywheresoftware.b4a.keywords.Common.LogImpl("1786486",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
if (_cursor != null) { _cursor.Close(); };
 };
// Without the permission, fused location is never initialized or connected here.
if (_rp.Check("android.permission.ACCESS_FINE_LOCATION")) { 
_fusedlocation.Initialize(processBA,"FusedLocation");
_fusedlocation.Connect();
 };
// Initialized last, after the database and listeners are set up.
_provider._initialize(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
// Empty; onDestroy does not raise this event.
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Its IntentWrapper parameter makes handleStart wrap the starting intent before raising
// service_start.
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Record of string fields. Initialize sets IsInitialized to true and every other field to an empty
 * string, so quantities and prices stay as text.
 */
public static class _peditens{
public boolean IsInitialized;
public String Produto;
public String Quant;
public String QuantKg;
public String Preco;
public String PrecoBase;
public String Desconto;
public String PrazoVencimento;
public String Obs;
public String Encarte;
public String Unidade;
public String Sequencia;
public String Combo;
public String Bonificado;
public void Initialize() {
IsInitialized = true;
Produto = "";
Quant = "";
QuantKg = "";
Preco = "";
PrecoBase = "";
Desconto = "";
PrazoVencimento = "";
Obs = "";
Encarte = "";
Unidade = "";
Sequencia = "";
Combo = "";
Bonificado = "";
}
@Override
public String toString() {
// Renders the fields through BA.TypeToString.
return BA.TypeToString(this, false);
}}
public static class starter_BR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts this service for each broadcast, with the received intent, when not null, nested
        // under the extra "b4a_internal_intent".
        BA.LogInfo("** Receiver (starter) OnReceive **");
        Intent in = new Intent(context, starter.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
    }
}
}

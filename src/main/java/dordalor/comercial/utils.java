package dordalor.comercial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import de.amberhome.SimpleActionBar.ActionBarWrapper;

import java.io.ByteArrayOutputStream;

public class utils {
	private static utils mostCurrent = new utils();
	public Common __c = null;

public static String  _process_globals() throws Exception{
return "";
}
/**
 * The parameters live in the app's shared preferences, so every module and service reads the
 * same values and they survive a restart. A key never set reads as "".
 */
public static String  _get_parametro(BA _ba,String _chave) throws Exception{
return BA.applicationContext.getSharedPreferences("parametros",Context.MODE_PRIVATE).getString(_chave,"");
}
public static void  _set_parametro(BA _ba,String _chave,String _valor) throws Exception{
BA.applicationContext.getSharedPreferences("parametros",Context.MODE_PRIVATE).edit().putString(_chave,_valor).commit();
}
/**
 * -1 when CONFIGURACOES has no seller, otherwise the seller's type. The connection is reopened first when
 * it was closed, as the screens do before they use it (the launcher asks on coming back).
 */
public static int  _gettipousuario(BA _ba) throws Exception{
if (starter._vsql.IsInitialized()==Common.False) { 
starter._vsql.Initialize(starter._vpathdb,"Database.db3",Common.False);
 };
String _vusuario = starter._vsql.ExecQuerySingleResult("SELECT IFNULL(TRIM(CD_USUARIO),'') FROM CONFIGURACOES");
if (_vusuario==null || _vusuario.equals("")) { 
return (int) (-1);};
return (int) (BA.ObjectToNumber(starter._vsql.ExecQuerySingleResult("SELECT IFNULL(TP_USUARIO,1) FROM CONFIGURACOES")));
}
public static void  _disablestrictmode(BA _ba) throws Exception{
StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
}
/**
 * The screen diagonal in inches.
 */
public static double  _get_tipoaparelho(BA _ba) throws Exception{
DisplayMetrics _dm = _ba.context.getResources().getDisplayMetrics();
double _x = _dm.widthPixels/(double) _dm.xdpi;
double _y = _dm.heightPixels/(double) _dm.ydpi;
return Math.sqrt(_x*_x+_y*_y);
}
/**
 * The same check the connection makes before calling the server: a seller must be configured.
 */
public static boolean  _valida_conexao(BA _ba) throws Exception{
if ((_get_parametro(_ba,"USUARIO_ACESSO")).equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Usuario n\u00e3o cadastrado...."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),_ba);
return Common.False;
 };
return Common.True;
}
@SuppressWarnings("deprecation")
public static boolean  _checkconnection(BA _ba) throws Exception{
ConnectivityManager _cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
NetworkInfo _info = _cm.getActiveNetworkInfo();
return _info!=null && _info.isConnected();
}
public static String  _se(BA _ba,boolean _condicao,String _verdadeiro,String _falso) throws Exception{
if (_condicao) { 
return _verdadeiro;};
return _falso;
}
public static String  _convertdate(BA _ba,String _data,String _formatoorigem,String _formatodestino) throws Exception{
java.util.Date _d = new java.text.SimpleDateFormat(_formatoorigem,BA.cul).parse(_data);
return new java.text.SimpleDateFormat(_formatodestino,BA.cul).format(_d);
}
/**
 * A border of the given color and width (pixels) around the view, keeping its fill color.
 */
public static String  _drawborder2(BA _ba,ConcreteViewWrapper _view,int _cor,int _largura) throws Exception{
View _v = _view.getObject();
GradientDrawable _gd = new GradientDrawable();
Drawable _fundo = _v.getBackground();
if (_fundo instanceof ColorDrawable) { 
_gd.setColor(((ColorDrawable) _fundo).getColor());}
else if (_fundo instanceof GradientDrawable && ((GradientDrawable) _fundo).getColor()!=null) { 
_gd.setColor(((GradientDrawable) _fundo).getColor());}
else { 
_gd.setColor(Colors.Transparent);};
_gd.setStroke(_largura,_cor);
_v.setBackground(_gd);
return "";
}
public static AbsObjectWrapper<Drawable>  _abcolor(BA _ba,ActionBarWrapper _acb) throws Exception{
AbsObjectWrapper<Drawable> _cd = new AbsObjectWrapper<Drawable>() {};
_cd.setObject(new ColorDrawable(starter._dcolor));
return _cd;
}
/**
 * The id of an "id-name" text: what comes before the first '-'.
 */
public static String  _getid(BA _ba,String _texto) throws Exception{
if (_texto.indexOf("-")==-1) { 
return _texto.trim();};
return _texto.substring((int) (0),_texto.indexOf("-")).trim();
}
public static String  _padl(BA _ba,String _texto,String _caracter,int _tamanho) throws Exception{
String _r = _texto;
while (_r.length()<_tamanho) {
_r = _caracter+_r;
}
return _r;
}
/**
 * JPEG bytes of the photo, with the date and time written at its bottom left.
 */
public static byte[]  _imagetobytes(BA _ba,B4XViewWrapper.B4XBitmapWrapper _imagem,String _legenda) throws Exception{
Bitmap _bmp = _imagem.getObject().copy(Bitmap.Config.ARGB_8888,true);
Canvas _cv = new Canvas(_bmp);
Paint _p = new Paint(Paint.ANTI_ALIAS_FLAG);
_p.setTextSize(Math.max(12,_bmp.getHeight()/25));
_p.setColor(android.graphics.Color.YELLOW);
_p.setShadowLayer(2,1,1,Colors.Black);
_cv.drawText(_legenda,_p.getTextSize()/2,_bmp.getHeight()-_p.getTextSize()/2,_p);
ByteArrayOutputStream _out = new ByteArrayOutputStream();
_bmp.compress(Bitmap.CompressFormat.JPEG,(int) (85),_out);
return _out.toByteArray();
}
public static CanvasWrapper.BitmapWrapper  _bytestoimage(BA _ba,byte[] _bytes) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_bmp.setObject(BitmapFactory.decodeByteArray(_bytes,(int) (0),_bytes.length));
return _bmp;
}
/**
 * The number in the text ("10,5" and "10.5" alike); 0 when it is not a number.
 */
public static double  _val(BA _ba,String _texto) throws Exception{
String _t = _texto.trim().replace(",",".");
if (Common.IsNumber(_t)) { 
return Double.parseDouble(_t);};
return 0;
}
/**
 * "S" when the selected client (CODIGO_CLIENTE) is MEI, else "N".
 */
public static String  _pega_mei(BA _ba) throws Exception{
String _vmei = starter._vsql.ExecQuerySingleResult2("SELECT IFNULL(idMei,'') FROM cliente WHERE idCliente = ?",new String[]{_get_parametro(_ba,"CODIGO_CLIENTE")});
return _se(_ba,"S".equals(_vmei),"S","N");
}
/**
 * Styles an edit: text, size, horizontal (E/D/C) and vertical (C = centred) alignment, colors and
 * an optional thin border.
 */
public static String  _inicializar(BA _ba,EditTextWrapper _edit,String _texto,int _tamanho,String _alinhamento,String _vertical,int _corfundo,int _cortexto,boolean _borda) throws Exception{
EditText _e = _edit.getObject();
_e.setText(_texto);
_e.setTextSize((float) (_tamanho));
_e.setTextColor(_cortexto);
_e.setSingleLine(true);
int _g = Gravity.CENTER_HORIZONTAL;
if (_alinhamento.equals("E")) { 
_g = Gravity.LEFT;}
else if (_alinhamento.equals("D")) { 
_g = Gravity.RIGHT;};
_e.setGravity(_g+(_vertical.equals("C") ? Gravity.CENTER_VERTICAL : android.view.Gravity.TOP));
_e.setBackground(new ColorDrawable(_corfundo));
if (_borda) { 
_drawborder2(_ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _e),starter._dcolor,Common.DipToCurrent((int) (1)));};
return "";
}
}

package dordalor.comercial;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The price keypad of the market survey: the numeric keypad (xteclado) over the activity, opened by
 * _show with the hidden edit's text. SALVAR writes the typed text into the hidden edit; SALVAR and
 * CANCEL call the module's vTeclado_Retorno("SALVAR", typed text) or ("CANCEL", ""), which closes it.
 */
public class xtecladopesquisa extends B4AClass.ImplB4AClass {
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "dordalor.comercial.xtecladopesquisa");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public xteclado _xteclado = null;
public PanelWrapper _xpainel = null;
public Object _xmodulo = null;
public ConcreteViewWrapper _xedit = null;
public String _xtipo = "";
public String _xtitulo = "";
public int _xdecimal = 0;

public String  _class_globals() throws Exception{
_xteclado = new xteclado();
_xpainel = new PanelWrapper();
_xmodulo = null;
_xedit = new ConcreteViewWrapper();
_xtipo = "";
_xtitulo = "";
_xdecimal = 0;
return "";
}
public String  _initialize(BA _ba,ActivityWrapper _activity,Object _modulo,ConcreteViewWrapper _edit,String _tipo,String _titulo,int _decimal) throws Exception{
// A keypad still open from an earlier load is closed first.
if (_xteclado!=null) { 
_xteclado._hide();};
innerInitialize(_ba);
_xpainel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), _activity.getObject());
_xmodulo = _modulo;
_xedit = _edit;
_xtipo = _tipo;
_xtitulo = _titulo;
_xdecimal = _decimal;
return "";
}
public String  _show(String _legenda) throws Exception{
_xteclado._initialize(ba,_xpainel,this,"xTeclado_Retorno",_xtipo,_xtitulo,_xdecimal,_legenda,((TextView) _xedit.getObject()).getText().toString());
return "";
}
public String  _hide() throws Exception{
_xteclado._hide();
return "";
}
public String  _xteclado_retorno(String _operacao,String _valor) throws Exception{
if (_operacao.equals("SALVAR")) { 
((TextView) _xedit.getObject()).setText(BA.ObjectToCharSequence(_valor));};
Common.CallSubNew3(ba,_xmodulo,"vTeclado_Retorno",(Object)(_operacao),(Object)(_valor));
return "";
}
}

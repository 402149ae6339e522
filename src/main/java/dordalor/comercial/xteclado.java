/*
 * Builds a keypad panel in code, shows it bottom-aligned over a caller's panel and hands the
 * result back by calling a sub by name. _initialize closes any earlier keypad, stores the target
 * module, sub name and decimal count, builds the views through _montateclado and adds them. Each
 * key is a button raising xButton, so every tap lands in _xbutton_click, which edits _xvalor, the
 * only copy of the typed text, and mirrors it to _xvisor. _xdecimal must be set before
 * _montateclado runs, since it decides whether the comma key exists.
 */
package dordalor.comercial;

import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A numeric keypad that _initialize builds and shows at once over the given panel, starting from
 * the initial value. SALVAR and CANCEL call the module's sub named by _retorno with
 * ("SALVAR", typed text) or ("CANCEL", ""), which closes it with _hide.
 */
public class xteclado extends B4AClass.ImplB4AClass {
    /**
     * Sub table shared by all keypads, loaded once by reflection.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "dordalor.comercial.xteclado");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Every call resets the fields through _class_globals, giving fresh wrappers for the new
        // panel and labels.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public PanelWrapper _xpanelteclado = null;
public LabelWrapper _xtitulo = null;
public LabelWrapper _xlegenda = null;
public LabelWrapper _xvisor = null;
public Object _xmodulo = null;
public String _xretorno = "";
public int _xdecimal = 0;
public String _xvalor = "";

public String  _class_globals() throws Exception{
_xpanelteclado = new PanelWrapper();
_xtitulo = new LabelWrapper();
_xlegenda = new LabelWrapper();
_xvisor = new LabelWrapper();
_xmodulo = null;
_xretorno = "";
_xdecimal = 0;
_xvalor = "";
return "";
}
public String  _initialize(BA _ba,PanelWrapper _painel,Object _modulo,String _retorno,String _tipo,String _titulo,int _decimal,String _legenda,String _inicial) throws Exception{
// A keypad still open from an earlier call is removed first.
_hide();
// Must follow _hide: the reset replaces _xpanelteclado with a new wrapper, and the old panel could
// then no longer be removed.
innerInitialize(_ba);
_xmodulo = _modulo;
_xretorno = _retorno;
// Set before _montateclado, which leaves out the comma key when this is 0.
_xdecimal = _decimal;
// A numeric keypad starts from the given value only when it is a number, else empty.
_xvalor = _tipo.equals("N") && !Common.IsNumber(_inicial.replace(",",".")) ? "" : _inicial;
int _altura = _montateclado(_titulo);
_xlegenda.setText(BA.ObjectToCharSequence(_legenda));
// The visor starts from the checked value: for type "N", "abc" shows empty while "10,5" passes as
// 10.5 and is shown with its comma.
_xvisor.setText(BA.ObjectToCharSequence(_xvalor));
// The top is the screen height minus the keypad's, never below 0, so the keypad sits at the
// bottom, or at the top when the screen is shorter than it.
_painel.AddView((View)(_xpanelteclado.getObject()),(int) (0),(int) (Math.max(0,Common.PerYToCurrent((float) (100),ba)-_altura)),Common.PerXToCurrent((float) (100),ba),_altura);
// Keeps it above views added to the panel earlier.
_xpanelteclado.BringToFront();
return "";
}
/**
 * Title, caption, the typed value and the keys: 1-9, comma (with decimals), 0, backspace, then
 * CANCEL and SALVAR. Returns the height it takes.
 */
public int  _montateclado(String _titulo) throws Exception{
// Full screen width; each key takes a third of it, and CANCEL and SALVAR a half.
int _w = Common.PerXToCurrent((float) (100),ba);
int _lin = Common.DipToCurrent((int) (50));
_xpanelteclado.Initialize(ba,"");
_xpanelteclado.setColor(Colors.RGB((int) (233),(int) (233),(int) (233)));
_xpanelteclado.setElevation(Common.DipToCurrent((int) (24)));
// The panel takes the taps it gets, so they do not reach the grid below.
((View) _xpanelteclado.getObject()).setClickable(Common.True);
_xtitulo.Initialize(ba,"");
_xtitulo.setText(BA.ObjectToCharSequence(_titulo));
_xtitulo.setTextSize((float) (18));
_xtitulo.setTextColor(Colors.White);
_xtitulo.setColor(starter._dcolor);
_xtitulo.setGravity(Gravity.CENTER);
_xpanelteclado.AddView((View)(_xtitulo.getObject()),(int) (0),(int) (0),_w,Common.DipToCurrent((int) (40)));
_xlegenda.Initialize(ba,"");
_xlegenda.setTextSize((float) (16));
_xlegenda.setTextColor(Colors.Black);
_xlegenda.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
_xpanelteclado.AddView((View)(_xlegenda.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (40)),_w-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (30)));
_xvisor.Initialize(ba,"");
_xvisor.setTextSize((float) (24));
_xvisor.setTextColor(Colors.Black);
_xvisor.setColor(Colors.White);
_xvisor.setGravity(Gravity.CENTER_VERTICAL+Gravity.RIGHT);
_xvisor.setPadding(new int[]{Common.DipToCurrent((int) (10)),0,Common.DipToCurrent((int) (10)),0});
_xpanelteclado.AddView((View)(_xvisor.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (72)),_w-Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (48)));
// A 5-pixel border in the app color around the visor, keeping its white fill.
utils._drawborder2(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _xvisor.getObject()),starter._dcolor,(int) (5));
// Keys start 125 dip down, below the title (0-40), the caption (40-70) and the visor (72-120).
int _y = Common.DipToCurrent((int) (125));
// Indexes map to rows by _i/3 and columns by _i%3: 0-8 are digits 1-9, 9 the comma, 10 zero, 11
// backspace, and 12-13 the last row.
for (int _i = 0; _i <= 13; _i++) {
// Without decimals the comma slot at the start of the fourth row is left empty, and 0 and
// backspace keep their places.
if (_i==9 && _xdecimal==0) { 
continue;};
ButtonWrapper _sbutton = new ButtonWrapper();
// The event name routes every key's click to _xbutton_click.
_sbutton.Initialize(ba,"xButton");
_sbutton.setTextColor(Colors.Black);
_sbutton.setTextSize((float) (20));
int _x = (_i%3)*(_w/3);
int _largura = _w/3;
if (_i<9) { 
// Index plus one: _i 0 shows 1 and _i 8 shows 9; the tag carries the same text to the click
// handler.
_sbutton.setText(BA.ObjectToCharSequence(_i+1));
_sbutton.setTag(BA.NumberToString(_i+1));}
else if (_i==9) { 
_sbutton.setText(BA.ObjectToCharSequence(","));
_sbutton.setTag(",");}
else if (_i==10) { 
_sbutton.setText(BA.ObjectToCharSequence("0"));
_sbutton.setTag("0");}
else if (_i==11) { 
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
// The glyph comes from the icon font; the handler goes by the tag, not by the text.
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr((int) (57674))));
_sbutton.setTag("BSP");}
else { 
// CANCEL and SALVAR share the last row.
_x = (_i-12)*(_w/2);
_largura = _w/2;
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr((int) (_i==12 ? 58825 : 57697))));
_sbutton.setTag(_i==12 ? "CANCEL" : "SALVAR");};
// Taking 2 dip off each width and height leaves a gap between keys; 12 and 13 both fall in row
// 12/3 = 4.
_xpanelteclado.AddView((View)(_sbutton.getObject()),_x,_y+(_i/3)*_lin,_largura-Common.DipToCurrent((int) (2)),_lin-Common.DipToCurrent((int) (2)));
}
// 125 dip plus five 50-dip rows, 375 dip in pixels, which _initialize uses to place the panel.
return _y+5*_lin;
}
public String  _hide() throws Exception{
// Skips the first call, when no panel exists yet, and a freshly reset wrapper that was never
// built.
if (_xpanelteclado!=null && _xpanelteclado.IsInitialized()) { 
_xpanelteclado.setVisible(Common.False);
_xpanelteclado.RemoveView();};
return "";
}
/**
 * Digits are appended, at most _xdecimal of them after the comma; a second comma is ignored.
 * Backspace drops the last character.
 */
public String  _xbutton_click() throws Exception{
// Sender is the button just tapped; its tag names the key.
ButtonWrapper _sbutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
String _tecla = BA.ObjectToString(_sbutton.getTag());
if (_tecla.equals("CANCEL")) { 
// CANCEL and SALVAR only report; the keypad stays until the called sub runs _hide.
Common.CallSubNew3(ba,_xmodulo,_xretorno,(Object)("CANCEL"),(Object)(""));
return "";}
else if (_tecla.equals("SALVAR")) { 
// The text goes back as typed, with a comma as decimal mark, such as "12,50".
Common.CallSubNew3(ba,_xmodulo,_xretorno,(Object)("SALVAR"),(Object)(_xvalor));
return "";}
else if (_tecla.equals("BSP")) { 
if (_xvalor.length()>0) { 
// Backspace on empty text does nothing.
_xvalor = _xvalor.substring((int) (0),_xvalor.length()-1);};}
else if (_tecla.equals(",")) { 
if (_xdecimal>0 && !_xvalor.contains(",")) { 
// A comma typed first becomes "0,"; with _xdecimal 0 the key is never built anyway.
_xvalor = (_xvalor.equals("") ? "0" : _xvalor)+",";};}
else if (!_xvalor.contains(",") || _xvalor.length()-_xvalor.indexOf(",")-1<_xdecimal) { 
// A lone leading 0 is replaced, so 0 then 7 gives "7", not "07".
_xvalor = (_xvalor.equals("0") ? "" : _xvalor)+_tecla;};
// Only the digit, comma and backspace keys reach this refresh.
_xvisor.setText(BA.ObjectToCharSequence(_xvalor));
return "";
}
}

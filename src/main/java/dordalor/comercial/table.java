/*
 * Builds the grid in code and keeps it in step with its data: _valores holds each row's texts and
 * _celulas the TextViews showing them, both indexed by row. Calls must come in order: _initialize
 * creates the views, _addtoactivity sets equal column widths and places the panel, and only then
 * can _setheader and _addrow run, since both read _larguras. _setvalue, _getvalue and the click
 * listeners address cells by the same column and row indexes, and _clearall empties both lists so
 * indexes restart at 0.
 */
package dordalor.comercial;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A grid: a header row over rows of cells in a ScrollView. A tap on a cell raises
 * <EventName>_CellClick(col, row) on the module, a long press <EventName>_CellLongClick(col, row).
 * Rows whose first cell is "{XXXX}" are group rows (the supplier headers of xxx): the marker is not
 * shown and the row takes the app's color.
 */
public class table extends B4AClass.ImplB4AClass {
    /**
     * Shared by every instance: the sub table is loaded by reflection once and then reused.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "dordalor.comercial.table");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs on every call, raising class_globals so _class_globals resets all fields; a second
        // _initialize therefore starts with empty row lists.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public boolean _isinitialized = false;
public int _rowheight = 0;
public float _fontsize = 0f;
public int _colfontawesome = 0;
public int _colfontawesomesize = 0;
public Object _xmodulo = null;
public String _xevento = "";
public int _numcolunas = 0;
public int[] _larguras = null;
public int[] _alinhamentos = null;
public LinearLayout _painel = null;
public LinearLayout _cabecalho = null;
public ScrollView _sv = null;
public LinearLayout _linhas = null;
public ArrayList<String[]> _valores = null;
public ArrayList<TextView[]> _celulas = null;

public String  _class_globals() throws Exception{
_isinitialized = false;
// 30 dip converted to pixels; it is the height of the header and of every row, and _jumptorow
// multiplies it by the row index.
_rowheight = Common.DipToCurrent((int) (30));
_fontsize = 14f;
// -1 matches no column index, so no cell gets the icon font until a caller sets a column.
_colfontawesome = -1;
_colfontawesomesize = 14;
_xmodulo = null;
_xevento = "";
_numcolunas = 0;
_larguras = null;
_alinhamentos = null;
_painel = null;
_cabecalho = null;
_sv = null;
_linhas = null;
_valores = new ArrayList<String[]>();
_celulas = new ArrayList<TextView[]>();
return "";
}
/**
 * A new call drops the grid an earlier call built, so a reload does not stack grids.
 */
public String  _initialize(BA _ba,Object _modulo,String _evento,int _colunas) throws Exception{
// This removal must come before innerInitialize, because _class_globals sets _painel to null and
// the old grid could then no longer be reached.
if (_painel!=null && _painel.getParent()!=null) { 
((android.view.ViewGroup) _painel.getParent()).removeView(_painel);};
innerInitialize(_ba);
_xmodulo = _modulo;
_xevento = _evento;
_numcolunas = _colunas;
_alinhamentos = new int[_colunas];
java.util.Arrays.fill(_alinhamentos,Gravity.CENTER_HORIZONTAL);
_painel = new LinearLayout(ba.context);
_painel.setOrientation(LinearLayout.VERTICAL);
_painel.setBackgroundColor(Colors.White);
_cabecalho = new LinearLayout(ba.context);
_painel.addView(_cabecalho,new LinearLayout.LayoutParams(-1,-2));
_sv = new ScrollView(ba.context);
_linhas = new LinearLayout(ba.context);
_linhas.setOrientation(LinearLayout.VERTICAL);
_sv.addView(_linhas,new ScrollView.LayoutParams(-1,-2));
// Height 0 with weight 1 lets the scroll area fill whatever height the header leaves.
_painel.addView(_sv,new LinearLayout.LayoutParams(-1,0,1f));
_isinitialized = Common.True;
return "";
}
public String  _addtoactivity(ActivityWrapper _activity,int _left,int _top,int _width,int _height) throws Exception{
_larguras = new int[_numcolunas];
// Integer division: 1000 pixels over 3 columns gives 333 each, with the remainder unused;
// _numcolunas must be above zero.
java.util.Arrays.fill(_larguras,_width/_numcolunas);
_activity.AddView((View)(_painel),_left,_top,_width,_height);
return "";
}
public String  _setheader(String[] _textos,String[] _alinh) throws Exception{
_cabecalho.removeAllViews();
for (int _c = 0; _c < _numcolunas; _c++) {
// "E" aligns left and "D" right; any other code centres. Both arrays need at least _numcolunas
// entries.
if (_alinh[_c].equals("E")) { 
_alinhamentos[_c] = Gravity.LEFT;}
else if (_alinh[_c].equals("D")) { 
_alinhamentos[_c] = Gravity.RIGHT;}
else { 
_alinhamentos[_c] = Gravity.CENTER_HORIZONTAL;};
// The alignment is stored before the cell is made because _novacelula reads it; rows added later
// use the same alignments.
TextView _l = _novacelula(_textos[_c],_c,starter._dcolor,Colors.White);
_l.setTypeface(Typeface.DEFAULT_BOLD);
_l.setTextSize(_fontsize);
_cabecalho.addView(_l,new LinearLayout.LayoutParams(_larguras[_c],_rowheight));
}
return "";
}
public String  _setcolumnswidths(int[] _w) throws Exception{
// Keeps the caller's array itself, so later _addrow calls size their cells from it; it needs one
// entry per column.
_larguras = _w;
for (int _c = 0; _c < _cabecalho.getChildCount(); _c++) {
_cabecalho.getChildAt(_c).setLayoutParams(new LinearLayout.LayoutParams(_w[_c],_rowheight));
}
for (TextView[] _linha : _celulas) {
for (int _c = 0; _c < _numcolunas; _c++) {
_linha[_c].setLayoutParams(new LinearLayout.LayoutParams(_w[_c],_linha[_c].getLayoutParams().height));
}
}
return "";
}
public String  _addrow(String[] _dados) throws Exception{
// The index this row will get, captured as final so the listeners report it: the first row is 0.
final int _row = _valores.size();
boolean _grupo = _dados[0] != null && _dados[0].startsWith("{XXXX}");
// Stripes follow the row index, group rows included: row 0 white, row 1 light grey, row 2 white.
int _fundo = _grupo ? starter._dcolor : (_row%2==0 ? Colors.White : Colors.RGB(240,240,240));
String[] _v = new String[_numcolunas];
TextView[] _t = new TextView[_numcolunas];
LinearLayout _linha = new LinearLayout(ba.context);
for (int _c = 0; _c < _numcolunas; _c++) {
final int _col = _c;
// A null cell shows as empty text.
_v[_c] = _c < _dados.length && _dados[_c] != null ? _dados[_c] : "";
_t[_c] = _novacelula(_v[_c],_c,_fundo,_grupo ? Colors.White : Colors.Black);
if (_grupo) { 
_t[_c].setTypeface(Typeface.DEFAULT_BOLD);};
_t[_c].setOnClickListener(new View.OnClickListener() {
public void onClick(View _view) {
// Called by name on the module given to _initialize: with event "tbl" this calls
// tbl_CellClick(col, row).
Common.CallSubNew3(ba,_xmodulo,_xevento+"_CellClick",_col,_row);
}
});
_t[_c].setOnLongClickListener(new View.OnLongClickListener() {
public boolean onLongClick(View _view) {
Common.CallSubNew3(ba,_xmodulo,_xevento+"_CellLongClick",_col,_row);
// Returning true consumes the long press, so no click follows it.
return true;
}
});
_linha.addView(_t[_c],new LinearLayout.LayoutParams(_larguras[_c],_rowheight));
}
_valores.add(_v);
_celulas.add(_t);
_linhas.addView(_linha,new LinearLayout.LayoutParams(-1,_rowheight));
return "";
}
private TextView _novacelula(String _texto,int _col,int _fundo,int _cortexto) {
TextView _l = new TextView(ba.context);
_l.setSingleLine(true);
_l.setPadding(Common.DipToCurrent((int) (3)),0,Common.DipToCurrent((int) (3)),0);
_l.setBackgroundColor(_fundo);
_l.setTextColor(_cortexto);
// Adding works because the horizontal and vertical gravity flags use separate bits.
_l.setGravity(_alinhamentos[_col]+Gravity.CENTER_VERTICAL);
if (_col==_colfontawesome) { 
_l.setTypeface(TypefaceWrapper.getFONTAWESOME());
_l.setTextSize((float) (_colfontawesomesize));
 }else {
_l.setTextSize(_fontsize);
 };
// Only the shown text drops the marker; _valores keeps it, so _getvalue still returns it.
_l.setText(BA.ObjectToCharSequence(_texto.replace("{XXXX}","")));
return _l;
}
public String  _getvalue(int _col,int _row) throws Exception{
// Returns the stored text, group marker included; an index out of range throws.
return _valores.get(_row)[_col];
}
public String  _setvalue(int _col,int _row,String _texto) throws Exception{
_valores.get(_row)[_col] = _texto;
// Changes the text only: a row's group color and bold face stay as _addrow set them.
_celulas.get(_row)[_col].setText(BA.ObjectToCharSequence(_texto.replace("{XXXX}","")));
return "";
}
public String  _clearall() throws Exception{
_linhas.removeAllViews();
_valores.clear();
_celulas.clear();
// Column widths, alignments and header stay, so rows can be added again at once.
_sv.scrollTo(0,0);
return "";
}
/**
 * Scrolls so that the row is at the top of the visible part (or as near as the list allows).
 */
public String  _jumptorow(final int _row) throws Exception{
_sv.post(new Runnable() {
public void run() {
// Posted so it runs after pending layout; with 30 dip rows, row 4 goes to 120 dip down.
_sv.scrollTo(0,_row*_rowheight);
}
});
return "";
}
}

/*
 * Shows an on-screen keypad panel for entering one order item's quantity, discount and unit price.
 * It also lists the product's packaging and price options, read from the local SQL database.
 * _initialize builds the option radios, the three edits and the keys, then clicks the preselected
 * radio so _vradio_click loads its tag into the shared pricing fields (_vprecobase, tolerances,
 * minimum quantity, multiple). Each key press runs ResumableSub_xButton_Click, which edits the
 * field named by _editfocus, keeps discount and value in step with _vprecobase, and validates on
 * SALVAR. An action key hides the panel and calls the sub named by _xretorno on _xmodulo with the
 * key tag and a "quantity_value_packaging" string; ENTER moves the focus from quantity to discount
 * to value and back, and calcula_st adds a per-unit ST preview.
 */
package dordalor.comercial;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Each _initialize call resets every field through class_globals, so one instance can be shown
 * again with new arguments without old prices or tolerances leaking in.
 */
public class xtecladoquant extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one method table, loaded from this class on the first
     * initialize only.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only on the first call; later _initialize calls on the same instance reuse
        // it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "dordalor.comercial.xtecladoquant");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals runs on every call, not only the first, so each _initialize starts from
        // the default field values; shell mode invokes it by reflection, otherwise it is raised as
        // an event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", dordalor.comercial.xtecladoquant.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Value edit, tag "V": the unit price as comma-decimal text, typed on the keypad or derived from
 * the discount.
 */
public EditTextWrapper _xeditvalor = null;
public EditTextWrapper _xeditquant = null;
/**
 * Discount edit, tag "D": percent below _vprecobase, kept in step with the value edit in both
 * directions.
 */
public EditTextWrapper _xeditdesco = null;
/**
 * Read-only display of _vprecobase, refreshed whenever a radio is clicked or the value or discount
 * changes.
 */
public EditTextWrapper _xeditunit = null;
public PanelWrapper _xpanelteclado = null;
/**
 * Module that receives vPanelTeclado_Click and the _xretorno callback.
 */
public Object _xmodulo = null;
/**
 * Name of the sub called on an action key; it is called only when SubExists finds it on _xmodulo.
 */
public String _xretorno = "";
/**
 * _xedit, _xeditvlr and _xeditunid wrap the caller's quantity, value and packaging edits; this
 * class only reads them, for starting values and preselection.
 */
public EditTextWrapper _xedit = null;
public EditTextWrapper _xeditvlr = null;
public EditTextWrapper _xeditunid = null;
public boolean _xvisivel = false;
/**
 * "P" or "N": chooses key 10 and key 13 and whether a comma can be typed.
 */
public String _xtipo = "";
/**
 * Maximum digits after the comma; each press sets it to 2 for value and discount and to 0 for
 * quantity.
 */
public int _xdecimal = 0;
public LabelWrapper _xlabel = null;
public String _xproduto = "";
/**
 * Tag of the selected radio; its field 0, the packaging, becomes the last part of the callback
 * string.
 */
public String _xradioselec = "";
/**
 * "Q", "D" or "V": which edit the digit keys change and where ENTER moves next.
 */
public String _editfocus = "";
/**
 * Price of the selected option as comma text, used to fill an empty value edit.
 */
public String _valorinicial = "";
public IME _ime = null;
/**
 * 1 lets the keypad edit value and discount; any other value leaves those edits untouched by digit
 * and backspace keys.
 */
public int _vpermitedesc = 0;
/**
 * Tolerances are percents around _vprecobase used by the SALVAR checks; 0 makes the base price
 * itself the limit.
 */
public double _vtoleracima = 0;
public double _vtolerabaixo = 0;
/**
 * Reference price for the discount, the unit display and both price limits.
 */
public double _vprecobase = 0;
/**
 * Minimum quantity of a tier option (0 when none) and the required multiple, both from the
 * selected tag.
 */
public double _vquantminima = 0;
public double _vquantmultiplo = 0;
/**
 * Stock left after open orders, set by _pega_estoque; SALVAR rejects any larger quantity.
 */
public int _vestoque = 0;
/**
 * Icon in the quantity cell, green when the quantity is a multiple of _vquantmultiplo, red
 * otherwise.
 */
public LabelWrapper _vlabelmultiplo = null;
public LabelWrapper _vlabeltotal = null;
/**
 * Full price of the caller's packaging when an existing item is edited; upper bound for tier
 * preselection.
 */
public double _vvalorbase = 0;
/**
 * ST preview edits, filled at the end of each press from calcula_st.
 */
public EditTextWrapper _xeditprecounit = null;
public EditTextWrapper _xedittotal = null;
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
public xxx _xxx = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Returns the ST amount for one unit at the price typed in the value edit, for the client's state
 * starter._vclienteuf. It sums over every produto_impostos row of this product with icmsSt and
 * margemVa both above zero: price × qty × (1 + margemVa/100) × icmsSt/100 minus price × qty ×
 * icmsInt/100. Example: price 10,00, margemVa 40, icmsSt 18, icmsInt 12 gives 14 × 0.18 − 1.20 =
 * 1.32. With no matching row it returns 0.
 */
public double _calcula_st() throws Exception{
List _itens = new List();
_itens.Initialize();
SQL.CursorWrapper _cimpostos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery2("SELECT * FROM produto_impostos WHERE uf=?", new String[]{BA.ObjectToString(starter._vclienteuf)}));
starter._peditens _item = new starter._peditens();
_item.Produto = _xproduto;
// The one item has quantity "1", so the result is per unit and callers multiply it by the quantity
// themselves.
_item.Preco = _xeditvalor.getText().replace(",",".");
_item.Quant = BA.NumberToString(1);
_itens.Add(_item);
final int _limititens = _itens.getSize() - 1;
double _var_st = 0.0;
for (int _idx = 0; _idx <= _limititens; _idx++) {
_item = (starter._peditens) _itens.Get(_idx);
final int _limitreg = _cimpostos.getRowCount() - 1;
for (int _reg = 0; _reg <= _limitreg; _reg++) {
_cimpostos.setPosition(_reg);
if (_item.Produto.equals(_cimpostos.GetString("produto")) && _cimpostos.GetDouble("icmsSt") > 0.0 && _cimpostos.GetDouble("margemVa") > 0.0) {
// ICMS proprio, descontado do ICMS-ST calculado sobre a margem de valor agregado
double _vstint = utils._val(ba, _item.Preco.replace(",", ".")) * utils._val(ba, _item.Quant.replace(",", ".")) * _cimpostos.GetDouble("icmsInt") / 100.0;
_var_st += utils._val(ba, _item.Preco.replace(",", ".")) * utils._val(ba, _item.Quant.replace(",", ".")) * (_cimpostos.GetDouble("margemVa") / 100.0 + 1.0) * _cimpostos.GetDouble("icmsSt") / 100.0 - _vstint;
}
}
}
_cimpostos.Close();
return _var_st;
}
/**
 * Defaults raised on every initialize: focus on quantity, and a placeholder selection whose field
 * 0 is a single space, so a callback made before any radio is chosen still has a packaging field.
 */
public String  _class_globals() throws Exception{
_xeditvalor = new EditTextWrapper();
_xeditquant = new EditTextWrapper();
_xeditdesco = new EditTextWrapper();
_xeditunit = new EditTextWrapper();
_xpanelteclado = new PanelWrapper();
_xmodulo = new Object();
_xretorno = "";
_xedit = new EditTextWrapper();
_xeditvlr = new EditTextWrapper();
_xeditunid = new EditTextWrapper();
_xvisivel = false;
_xtipo = "";
_xdecimal = 0;
_xlabel = new LabelWrapper();
_xproduto = "";
_xradioselec = " _0.00";
_editfocus = "Q";
_valorinicial = "";
_ime = new IME();
// These limits hold only until a radio is clicked at the end of _initialize; with no price rows
// they stay in force.
_vpermitedesc = 1;
_vtoleracima = 1.0;
_vtolerabaixo = 1.0;
_vprecobase = 1.0;
_vquantminima = 0.0;
_vquantmultiplo = 0.0;
_vestoque = 0;
_vlabelmultiplo = new LabelWrapper();
_vlabeltotal = new LabelWrapper();
_vvalorbase = 0.0;
_xeditprecounit = new EditTextWrapper();
_xedittotal = new EditTextWrapper();
return "";
}
/**
 * Hides the panel and detaches it from its parent; the action keys call this before the callback.
 */
public String  _hide() throws Exception{
_xpanelteclado.setVisible(false);
_xpanelteclado.RemoveView();
return "";
}
/**
 * Builds and shows the keypad over _teclado and must run before any other sub, because it creates
 * ba and the views. The product id for every query is _copyname. _copiar set to true prices from
 * precoUnitario and forces permiteDesconto to 0.
 */
public String  _initialize(BA _ba,PanelWrapper _teclado,Object _modulo,String _retorno,ConcreteViewWrapper _edit,ConcreteViewWrapper _editvlr,ConcreteViewWrapper _editunid,String _tipo,String _produto,int _decimal,String _copyname,boolean _copiar) throws Exception{
// Must come first: it resets all fields, so the assignments below would otherwise be overwritten.
innerInitialize(_ba);
_xmodulo = _modulo;
_xretorno = _retorno;
// The three wrapped views must hold EditText objects; any other view fails this cast.
_xedit = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _edit.getObject());
_xeditvlr = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _editvlr.getObject());
_xeditunid = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _editunid.getObject());
_xtipo = _tipo;
_xdecimal = _decimal;
_xproduto = _copyname;
_ime.Initialize("");
// A panel already held by the wrapper is detached before a new one is created.
if (_xpanelteclado.IsInitialized()) {
_xpanelteclado.RemoveView();
}
_xpanelteclado.Initialize(ba,"xPanelTeclado");
_xpanelteclado.setColor(Colors.RGB(233,233,233));
_xpanelteclado.setElevation(Common.DipToCurrent(24));
ScrollViewWrapper _scroll = new ScrollViewWrapper();
_scroll.Initialize(ba,0);
// One row per packaging of the product in the selected price table and payment condition. Prices
// are raised by e.pr_acrescimo percent and rounded to 2 places: valor 10.00 with acrescimo 5 gives
// 10.50. _copiar is spliced in as a literal 1 or 0. When the MEI flag is 'S', toleranciaBaixoMei
// replaces toleranciaBaixo. precoMin is the raised price less that percent: 10.50 less 10% gives
// 9.45.
String _vsql = "select  distinct b.embalagem AS embalagem, case when "+Common.SmartStringFormatter("",(Object)(_copiar ? 1 : 0))+" = 1 then round(b.precoUnitario * (100 + e.pr_acrescimo) / 100 ,2) else round(b.valor * (100 + e.pr_acrescimo) / 100 ,2) end AS preco_final, b.qtdeEmbalagem AS qtdeEmbalagem, round(b.precoUnitario * (100 + e.pr_acrescimo) / 100 ,2) AS preco_unitario, b.embalagemPadrao AS embalagemPadrao,\n        case when "+Common.SmartStringFormatter("",(Object)(_copiar ? 1 : 0))+" = 1 then 0 else ifnull(a.permiteDesconto,1) end permiteDesconto, \n        b.toleranciaCima, CASE when 'S'= ? THEN b.toleranciaBaixoMei ELSE b.toleranciaBaixo END toleranciaBaixo, b.embEscalonada, d.multiplo,  round(b.valor * (100 + e.pr_acrescimo) / 100  * (100-(CASE when 'S'= ? THEN b.toleranciaBaixoMei ELSE b.toleranciaBaixo END)) / 100 ,2) AS precoMin, round(b.margem,2) precoObj\n\t\t\t\t\tfrom    tabela_preco a, preco_base b, produto c, produto_embalagem d, condicao_pag_tabela e \n\t\t\t\t\twhere   a.id = b.tabela\n\t\t\t\t\tAnd     b.produto = c.idProduto\n\t\t\t\t\tAnd     b.produto = d.produto\n\t\t\t\t\tAnd     b.embalagem = d.embalagem\n\t\t\t\t    And     a.id = e.id_tabela \n\t\t\t\t\tAnd     a.id = ? \n\t\t\t\t    And     e.id_condicao = ?\n\t\t\t\t\tAnd     b.produto =  ?";
// Writes the query text to query.sql in the app's external directory, replacing it on each call.
File.WriteString(starter._rp.GetSafeDirDefaultExternal(""),"query.sql",_vsql);
String _vmei = BA.ObjectToString(utils._pega_mei(ba));
// Bind order must follow the ? order in the text: the MEI flag twice, then table, condition and
// product.
SQL.CursorWrapper _cpreco = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery2(_vsql, new String[]{_vmei, _vmei, BA.ObjectToString(utils._get_parametro(ba,"TABELA_SELECIONADA")), BA.ObjectToString(utils._get_parametro(ba,"CONDICAO_SELECIONADA")), _xproduto}));
// "1" when the client's rede has a preco_rede row for this product, otherwise "0"; tier rows are
// built only for "0".
String _vrede = starter._vsql.ExecQuerySingleResult2("select  distinct  0 + ifnull((select 1 from preco_rede c where b.rede = c.rede and a.produto = c.produto),0) aqui  FROM    preco_base a, cliente b  where   b.idCliente = ? And     a.tabela =  ?  And     a.produto = ?", new String[]{utils._get_parametro(ba,"CODIGO_CLIENTE"), utils._get_parametro(ba,"TABELA_SELECIONADA"), _xproduto});
_pega_margem(_xproduto);
// Fills _vestoque before the keypad exists, so the SALVAR stock check always has a value.
_pega_estoque(_xproduto);
int _yaxis = Common.DipToCurrent(10);
// radio selecionado ao final, clicado para carregar seus valores
CompoundButtonWrapper.RadioButtonWrapper _vradio;
CompoundButtonWrapper.RadioButtonWrapper _vradiosel = null;
// With no price rows, the else branch below sets _vradio to null, so no radio is clicked and the
// defaults stay.
if (_cpreco.getRowCount()>0) {
_vradio = new CompoundButtonWrapper.RadioButtonWrapper();
final int _limitpreco = _cpreco.getRowCount()-1;
for (int _i = 0; _i <= _limitpreco; _i++) {
_cpreco.setPosition(_i);
// _vradio is replaced for each row, so after the loop it holds the last row's radio, the fallback
// click target.
_vradio = new CompoundButtonWrapper.RadioButtonWrapper();
_vradio.Initialize(ba,"vRadio");
_vradio.setTextSize((float) (starter._vfontsize*22.0*0.8));
_vradio.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// Tag fields: field 1 is the shown price with a comma, field 5 the raw preco_final, field 6 "0"
// for no minimum quantity, field 7 the multiple.
_vradio.setTag(_cpreco.GetString("embalagem")+"_"+Common.NumberFormat2(_cpreco.GetDouble("preco_final"),1,2,2,false).replace(".",",")+"_"+_cpreco.GetString("permiteDesconto")+"_"+_cpreco.GetString("toleranciaCima")+"_"+_cpreco.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_cpreco.GetDouble("preco_final"))+"_0_"+BA.NumberToString(_cpreco.GetDouble("multiplo")));
_vradio.setText(BA.ObjectToCharSequence(_cpreco.GetString("embalagem")+"    QT: "+_cpreco.GetString("qtdeEmbalagem")+"    PRC: "+Common.NumberFormat2(_cpreco.GetDouble("preco_final"),1,2,2,false).replace(".",",")+"    PMIN: "+Common.NumberFormat2(Double.parseDouble(_cpreco.GetString("precoMin")),1,2,2,false).replace(".",",")+"    OBJ: "+Common.NumberFormat2(Double.parseDouble(_cpreco.GetString("precoObj")),1,2,2,false).replace(".",",")));
_vradio.setChecked(false);
_scroll.getPanel().Initialize(ba,"");
// Each row goes at the running y, full width and 28dip tall, and y advances by the same amount.
_scroll.getPanel().AddView(_vradio.getObject(),Common.DipToCurrent(5),_yaxis,Common.PerXToCurrent(100.0F,ba),Common.DipToCurrent(28));
_yaxis += Common.DipToCurrent(28);
// An empty packaging edit means a new item, so the row flagged embalagemPadrao 1 is preselected;
// otherwise the row whose packaging matches the caller's is.
if (_xeditunid.getText().equals("")) {
if (_cpreco.GetString("embalagemPadrao").equals(BA.NumberToString(1))) {
_vradio.setChecked(true);
_vradiosel = _vradio;
_xradioselec = BA.ObjectToString(_vradio.getTag());
_valorinicial = Common.NumberFormat2(Common.Round2(_cpreco.GetDouble("preco_final"),2),1,2,2,false).replace(".",",");
// permiteDesconto is parsed through a double, so "1" and "1.0" both give 1.
_vpermitedesc = (int) Double.parseDouble(_cpreco.GetString("permiteDesconto"));
_vtoleracima = _cpreco.GetDouble("toleranciaCima");
_vtolerabaixo = _cpreco.GetDouble("toleranciaBaixo");
_vprecobase = Common.Round2(_cpreco.GetDouble("preco_final"),2);
_vquantminima = 0.0;
_vquantmultiplo = _cpreco.GetInt("multiplo");
// A "DT" client gets a 99% floor and discounting whatever the row says.
if (utils._get_parametro(ba,"TIPO_CLIENTE").equals("DT")) {
_vtolerabaixo = 99.0;
_vpermitedesc = 1;
}
}
// Tier rows follow their packaging row only for embEscalonada 1 and no rede price.
if (_cpreco.GetString("embEscalonada").equals(BA.NumberToString(1)) && _vrede.equals("0")) {
// Product and table ids are spliced as text into the asset query's placeholders, with quantity 0.
String _vsqlescalon = File.ReadString(File.getDirAssets(),"Lista_desconto_escalonado.sql").replace("[ID_PRODUTO]",_xproduto).replace("[ID_TABELA]",utils._get_parametro(ba,"TABELA_SELECIONADA")).replace("[QUANTIDADE]",BA.NumberToString(0));
SQL.CursorWrapper _cescalon = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery(_vsqlescalon));
if (_cescalon.getRowCount()>0) {
final int _limitescalon = _cescalon.getRowCount()-1;
for (int _vrow = 0; _vrow <= _limitescalon; _vrow++) {
_cescalon.setPosition(_vrow);
CompoundButtonWrapper.RadioButtonWrapper _rbtmpescalon = new CompoundButtonWrapper.RadioButtonWrapper();
_rbtmpescalon.Initialize(ba,"vRadio");
_rbtmpescalon.setTextSize((float) (starter._vfontsize*22.0*0.8));
_rbtmpescalon.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// Column 1 divided by units per pack gives packs. Example: 25 over 12 is 2.08, which rounds to 2
// and becomes 3; 24 over 12 stays 2.
double _vratio = _cescalon.GetDouble2(1)/_cpreco.GetDouble("qtdeEmbalagem");
// quantidade minima em embalagens, arredondada para cima
double _vquantidade = _vratio > Common.Round(_vratio) ? Common.Round(_vratio) + 1L : Common.Round(_vratio);
// Tier tag: price cut by pc_desconto (20,00 with 5 gives "19,00"), field 2 forced to "1" and field
// 6 holding the minimum packs.
_rbtmpescalon.setTag(_cpreco.GetString("embalagem")+"_"+Common.NumberFormat2(_cpreco.GetDouble("preco_final")*(1.0-_cescalon.GetDouble("pc_desconto")/100.0),1,2,2,false).replace(".",",")+"_1_"+_cpreco.GetString("toleranciaCima")+"_"+_cpreco.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_cpreco.GetDouble("preco_final"))+"_"+BA.NumberToString(_vquantidade)+"_"+BA.NumberToString(_cpreco.GetDouble("multiplo")));
_rbtmpescalon.setText(BA.ObjectToCharSequence(_cpreco.GetString("embalagem")+"    QT: "+_cpreco.GetString("qtdeEmbalagem")+"    PRC: "+Common.NumberFormat2(_cpreco.GetDouble("preco_final")*(1.0-_cescalon.GetDouble("pc_desconto")/100.0),1,2,2,false).replace(".",",")+"    PMIN: "+Common.NumberFormat2(Double.parseDouble(_cpreco.GetString("precoMin")),1,2,2,false).replace(".",",")+"    QTD MIN: "+Common.NumberFormat2(_vquantidade,1,2,2,false).replace(".",",")));
// On non-"T" devices the text size is multiplied by the font size again.
if (!starter._vtipoaparelho.equals("T")) {
_rbtmpescalon.setTextSize((float) (_rbtmpescalon.getTextSize()*starter._vfontsize));
}
// Tier rows are green and indented 35dip under their packaging row.
_rbtmpescalon.setTextColor(Colors.RGB(0,100,0));
_rbtmpescalon.setChecked(false);
_scroll.getPanel().AddView(_rbtmpescalon.getObject(),Common.DipToCurrent(35),_yaxis,Common.PerXToCurrent(100.0F,ba),Common.DipToCurrent(28));
_yaxis += Common.DipToCurrent(28);
}
}
_cescalon.Close();
}
}else {
// Editing an existing item: the row matching the caller's packaging is preselected and _vvalorbase
// takes its full price.
if (_xeditunid.getText().equals(_cpreco.GetString("embalagem"))) {
_vradio.setChecked(true);
_vradiosel = _vradio;
_xradioselec = BA.ObjectToString(_vradio.getTag());
_valorinicial = Common.NumberFormat2(Common.Round2(_cpreco.GetDouble("preco_final"),2),1,2,2,false).replace(".",",");
_vvalorbase = _cpreco.GetDouble("preco_final");
_vpermitedesc = (int) Double.parseDouble(_cpreco.GetString("permiteDesconto"));
_vtoleracima = _cpreco.GetDouble("toleranciaCima");
_vtolerabaixo = _cpreco.GetDouble("toleranciaBaixo");
_vprecobase = Common.Round2(_cpreco.GetDouble("preco_final"),2);
_vquantminima = 0.0;
_vquantmultiplo = _cpreco.GetInt("multiplo");
if (utils._get_parametro(ba,"TIPO_CLIENTE").equals("DT")) {
_vtolerabaixo = 99.0;
_vpermitedesc = 1;
}
}
if (_cpreco.GetString("embEscalonada").equals(BA.NumberToString(1)) && _vrede.equals("0")) {
String _vsqlescalon = File.ReadString(File.getDirAssets(),"Lista_desconto_escalonado.sql").replace("[ID_PRODUTO]",_xproduto).replace("[ID_TABELA]",utils._get_parametro(ba,"TABELA_SELECIONADA")).replace("[QUANTIDADE]",BA.NumberToString(0));
SQL.CursorWrapper _cescalon = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery(_vsqlescalon));
Common.LogImpl("160620946",_vsqlescalon,0);
if (_cescalon.getRowCount()>0) {
final int _limitescalon = _cescalon.getRowCount()-1;
for (int _vrow = 0; _vrow <= _limitescalon; _vrow++) {
_cescalon.setPosition(_vrow);
CompoundButtonWrapper.RadioButtonWrapper _rbtmpescalon = new CompoundButtonWrapper.RadioButtonWrapper();
_rbtmpescalon.Initialize(ba,"vRadio");
_rbtmpescalon.setTextSize((float) (0.8*(starter._vfontsize*22.0)));
_rbtmpescalon.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
double _vratio = _cescalon.GetDouble2(1)/_cpreco.GetDouble("qtdeEmbalagem");
double _vquantidade = _vratio > Common.Round(_vratio) ? Common.Round(_vratio) + 1L : Common.Round(_vratio);
_rbtmpescalon.setTag(_cpreco.GetString("embalagem")+"_"+Common.NumberFormat2(_cpreco.GetDouble("preco_final")*(1.0-_cescalon.GetDouble("pc_desconto")/100.0),1,2,2,false).replace(".",",")+"_1_"+_cpreco.GetString("toleranciaCima")+"_"+_cpreco.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_cpreco.GetDouble("preco_final"))+"_"+BA.NumberToString(_vquantidade)+"_"+BA.NumberToString(_cpreco.GetDouble("multiplo")));
_rbtmpescalon.setText(BA.ObjectToCharSequence(_cpreco.GetString("embalagem")+"    QT: "+_cpreco.GetString("qtdeEmbalagem")+"    PRC: "+Common.NumberFormat2(_cpreco.GetDouble("preco_final")*(1.0-_cescalon.GetDouble("pc_desconto")/100.0),1,2,2,false).replace(".",",")+"    PMIN: "+Common.NumberFormat2(Double.parseDouble(_cpreco.GetString("precoMin")),1,2,2,false).replace(".",",")+"    QTD MIN: "+Common.NumberFormat2(_vquantidade,1,2,2,false).replace(".",",")));
if (!starter._vtipoaparelho.equals("T")) {
_rbtmpescalon.setTextSize((float) (_rbtmpescalon.getTextSize()*starter._vfontsize));
}
// Preselects a tier when the caller's value lies between the tier price and _vvalorbase and the
// caller's quantity reaches the tier minimum. Example: base 20,00, tier 5% gives 19,00 with
// minimum 3, so value 19,50 and quantity 4 match. The loop goes on, so a later matching tier
// overrides an earlier one.
if (utils._val(ba,_xeditvlr.getText().replace(",","."))>=Common.Round2(_cpreco.GetDouble("preco_final")*(1.0-_cescalon.GetDouble("pc_desconto")/100.0),2) && utils._val(ba,_xedit.getText())>=_vquantidade && utils._val(ba,_xeditvlr.getText().replace(",","."))<=_vvalorbase) {
_rbtmpescalon.setChecked(true);
_valorinicial = Common.NumberFormat2(Common.Round2(Common.Round2(_cpreco.GetDouble("preco_final"),2)*(1.0-_cescalon.GetDouble("pc_desconto")/100.0),2),1,2,2,false).replace(".",",");
_vpermitedesc = 1;
_vtoleracima = _cpreco.GetDouble("toleranciaCima");
// A floor of 0 makes the tier price itself the lowest allowed price.
_vtolerabaixo = 0.0;
_vprecobase = Common.Round2(_cpreco.GetDouble("preco_final")*(1.0-_cescalon.GetDouble("pc_desconto")/100.0),2);
_xradioselec = BA.ObjectToString(_rbtmpescalon.getTag());
_vquantminima = _vquantidade;
_vquantmultiplo = _cpreco.GetInt("multiplo");
if (utils._get_parametro(ba,"TIPO_CLIENTE").equals("DT")) {
_vtolerabaixo = 99.0;
_vpermitedesc = 1;
}
_vradiosel = _rbtmpescalon;
}else {
_rbtmpescalon.setChecked(false);
}
_rbtmpescalon.setTextColor(Colors.RGB(0,100,0));
_scroll.getPanel().Initialize(ba,"");
_scroll.getPanel().AddView(_rbtmpescalon.getObject(),Common.DipToCurrent(35),_yaxis,Common.PerXToCurrent(100.0F,ba),Common.DipToCurrent(28));
_yaxis += Common.DipToCurrent(28);
}
}
_cescalon.Close();
}
}
}
}else {
_vradio = null;
}
// Closed only after all rows and their tier queries are read.
_cpreco.Close();
// The scrolled content keeps its full height, while the visible box is capped at 290dip on "T"
// devices and fixed at 190dip otherwise.
_yaxis += Common.DipToCurrent(20);
_scroll.getPanel().setHeight(_yaxis);
_scroll.setHeight(_yaxis);
if (_yaxis>Common.DipToCurrent(290)) {
_yaxis = Common.DipToCurrent(290);
}
if (!starter._vtipoaparelho.equals("T")) {
_yaxis = Common.DipToCurrent(190);
}
_xpanelteclado.AddView(_scroll.getObject(),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.PerXToCurrent(99.0F,ba),_yaxis);
_xlabel.Initialize(ba,"");
_xlabel.setTextSize((float) (starter._vfontsize*16.0));
_xlabel.setColor(Colors.RGB(233,233,233));
_xlabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_xlabel.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
_xlabel.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(10),Common.DipToCurrent(10),Common.DipToCurrent(10)});
// Description label under the list; its text is set after the panel is shown.
_xpanelteclado.AddView(_xlabel.getObject(),Common.DipToCurrent(0),_yaxis+Common.DipToCurrent(5),Common.PerXToCurrent(100.0F,ba)-Common.DipToCurrent(1),Common.DipToCurrent(45));
utils._drawborder2(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _xlabel.getObject()),starter._dcolor,5);
_yaxis += Common.DipToCurrent(55);
// Disabled so only the keypad changes it; ENTER enables it briefly to move the focus.
_xeditquant.Initialize(ba,"xEdit");
utils._inicializar(ba,_xeditquant,"",24,"D","C",Colors.White,Colors.Black,true);
_xeditquant.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_xeditquant.setInputType(12290);
_xeditquant.setEnabled(false);
// The caller's quantity is shown without decimals ("12,0" becomes "12"); unparsable text becomes
// "0" and empty text stays empty.
if (!_xedit.getText().equals("")) {
try {
_xeditquant.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(_xedit.getText().replace(",",".")),1,0,0,false)));
}
catch (Exception e) {
ba.setLastException(e);
_xeditquant.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble("0"),1,0,0,false)));
}
}else {
_xeditquant.setText(BA.ObjectToCharSequence(_xedit.getText()));
}
_xeditquant.setTag("Q");
_xeditquant.setTextColor(Colors.Red);
_xeditquant.setColor(Colors.RGB(233,233,233));
_xeditquant.setGravity(Gravity.BOTTOM+Gravity.CENTER_HORIZONTAL);
_xpanelteclado.AddView(_xeditquant.getObject(),Common.DipToCurrent(0),_yaxis,Common.PerXToCurrent(30.0F,ba),Common.DipToCurrent(50));
utils._drawborder2(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _xeditquant.getObject()),starter._dcolor,5);
_ime.SetCustomFilter(_xeditquant.getObject(),2,"0123456789");
LabelWrapper _labelqtdade = new LabelWrapper();
_labelqtdade.Initialize(ba,"");
_labelqtdade.setText(BA.ObjectToCharSequence("Qtdade"));
_labelqtdade.setTextSize(10.0F);
// Small captions sit 2px below the top of each edit and are added after it, so they draw over it.
final int _ylabel = _yaxis+2;
_xpanelteclado.AddView(_labelqtdade.getObject(),Common.DipToCurrent(5),_ylabel,Common.PerXToCurrent(30.0F,ba),Common.DipToCurrent(20));
// The icon overlaps the right half of the quantity cell; BringToFront keeps it above the edit.
_vlabelmultiplo.Initialize(ba,"");
_vlabelmultiplo.setTextSize(14.0F);
_vlabelmultiplo.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_vlabelmultiplo.setTextColor(Colors.Red);
_vlabelmultiplo.setGravity(Gravity.RIGHT);
_vlabelmultiplo.setTypeface(TypefaceWrapper.getFONTAWESOME());
_vlabelmultiplo.setText(BA.ObjectToCharSequence(Common.Chr(61713)));
_xpanelteclado.AddView(_vlabelmultiplo.getObject(),Common.PerXToCurrent(15.0F,ba),_ylabel,Common.PerXToCurrent(14.0F,ba),Common.DipToCurrent(20));
_vlabelmultiplo.BringToFront();
_xeditdesco.Initialize(ba,"xEdit");
utils._inicializar(ba,_xeditdesco,"",24,"D","C",Colors.White,Colors.Black,true);
_xeditdesco.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_xeditdesco.setInputType(0);
_xeditdesco.setEnabled(false);
_xeditdesco.setTag("D");
_xeditdesco.setTextColor(Colors.DarkGray);
_xeditdesco.setColor(Colors.RGB(233,233,233));
_xeditdesco.setGravity(Gravity.BOTTOM+Gravity.RIGHT);
_xpanelteclado.AddView(_xeditdesco.getObject(),Common.PerXToCurrent(30.0F,ba)+Common.DipToCurrent(2),_yaxis,Common.PerXToCurrent(22.0F,ba)-Common.DipToCurrent(3),Common.DipToCurrent(50));
utils._drawborder2(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _xeditdesco.getObject()),starter._dcolor,5);
_ime.SetCustomFilter(_xeditdesco.getObject(),12290,"0123456789,.");
LabelWrapper _labeldesconto = new LabelWrapper();
_labeldesconto.Initialize(ba,"");
_labeldesconto.setText(BA.ObjectToCharSequence("Desconto"));
_labeldesconto.setTextSize(10.0F);
_xpanelteclado.AddView(_labeldesconto.getObject(),Common.PerXToCurrent(30.0F,ba)+Common.DipToCurrent(5),_ylabel,Common.PerXToCurrent(30.0F,ba),Common.DipToCurrent(20));
_xeditunit.Initialize(ba,"");
utils._inicializar(ba,_xeditunit,"",20,"D","C",Colors.White,Colors.Red,true);
_xeditunit.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_xeditunit.setInputType(0);
_xeditunit.setEnabled(false);
_xeditunit.setTag("U");
// Shows the base price, blanked if formatting fails.
try {
_xeditunit.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_vprecobase,1,2,2,false).replace(".",",")));
}
catch (Exception e) {
ba.setLastException(e);
_xeditunit.setText(BA.ObjectToCharSequence(""));
}
// The base price, as comma text, is compared with the caller's value, or _valorinicial when that
// is empty. If they differ the discount is computed: base 20, value 18,00 gives "10,00"; if they
// match it is "0". A value that fails to parse falls back to _valorinicial.
if (!("" + BA.NumberToString(_vprecobase)).replace(".",",").equals(utils._se(ba,!_xeditvlr.getText().equals(""),_xeditvlr.getText(),_valorinicial))) {
double _vcalcvalor;
try {
_vcalcvalor = Double.parseDouble(utils._se(ba,!_xeditvlr.getText().equals(""),_xeditvlr.getText(),_valorinicial).replace(",","."))+0.0;
}
catch (Exception e) {
ba.setLastException(e);
_vcalcvalor = Double.parseDouble(_valorinicial.replace(",","."));
}
_xeditdesco.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(100.0-_vcalcvalor*100.0/_vprecobase,2),1,2,2,false).replace(".",",")));
}else {
_xeditdesco.setText(BA.ObjectToCharSequence("0"));
}
_xeditunit.setColor(Colors.RGB(233,233,233));
_xeditunit.setTextColor(Colors.Black);
_xeditunit.setGravity(Gravity.BOTTOM+Gravity.RIGHT);
_xpanelteclado.AddView(_xeditunit.getObject(),Common.PerXToCurrent(52.0F,ba)+Common.DipToCurrent(1),_yaxis,Common.PerXToCurrent(18.0F,ba)-Common.DipToCurrent(2),Common.DipToCurrent(50));
utils._drawborder2(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _xeditunit.getObject()),starter._dcolor,5);
LabelWrapper _labelprecounit = new LabelWrapper();
_labelprecounit.Initialize(ba,"");
_labelprecounit.setText(BA.ObjectToCharSequence("Pre\u00e7o Unit."));
_labelprecounit.setTextSize(10.0F);
_labelprecounit.setColor(Colors.Transparent);
_xpanelteclado.AddView(_labelprecounit.getObject(),Common.PerXToCurrent(52.0F,ba)+Common.DipToCurrent(5),_ylabel,Common.PerXToCurrent(30.0F,ba),Common.DipToCurrent(20));
_xeditvalor.Initialize(ba,"xEdit");
utils._inicializar(ba,_xeditvalor,"",24,"D","C",Colors.White,Colors.Black,true);
_xeditvalor.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_xeditvalor.setInputType(0);
_xeditvalor.setEnabled(false);
// Starts with the caller's value, or the option price when the caller's edit is empty.
_xeditvalor.setText(BA.ObjectToCharSequence(utils._se(ba,!_xeditvlr.getText().equals(""),_xeditvlr.getText(),_valorinicial)));
_xeditvalor.setTag("V");
_xeditvalor.setTextColor(Colors.DarkGray);
_xeditvalor.setColor(Colors.RGB(233,233,233));
_xeditvalor.setGravity(Gravity.BOTTOM+Gravity.RIGHT);
_xpanelteclado.AddView(_xeditvalor.getObject(),Common.PerXToCurrent(70.0F,ba),_yaxis,Common.PerXToCurrent(30.0F,ba),Common.DipToCurrent(50));
utils._drawborder2(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _xeditvalor.getObject()),starter._dcolor,5);
_ime.SetCustomFilter(_xeditvalor.getObject(),12290,"0123456789,.");
LabelWrapper _labelvalor = new LabelWrapper();
_labelvalor.Initialize(ba,"");
_labelvalor.setText(BA.ObjectToCharSequence("Valor"));
_labelvalor.setTextSize(10.0F);
_labelvalor.setColor(Colors.Transparent);
_xpanelteclado.AddView(_labelvalor.getObject(),Common.PerXToCurrent(70.0F,ba)+Common.DipToCurrent(3),_ylabel,Common.PerXToCurrent(30.0F,ba),Common.DipToCurrent(20));
// Total label shares the caption row of the value cell.
_vlabeltotal.Initialize(ba,"");
_vlabeltotal.setTextSize(12.0F);
_vlabeltotal.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_vlabeltotal.setTextColor(Colors.Red);
_vlabeltotal.setGravity(Gravity.RIGHT);
_vlabeltotal.setColor(Colors.Transparent);
_xpanelteclado.AddView(_vlabeltotal.getObject(),Common.PerXToCurrent(70.0F,ba),_ylabel,Common.PerXToCurrent(27.0F,ba),Common.DipToCurrent(20));
// Raised again because views added since the first call would otherwise cover the icon.
_vlabelmultiplo.BringToFront();
_yaxis += Common.DipToCurrent(55);
// Second row: ST preview unit price and total, filled after each press.
LabelWrapper _labelcomst = new LabelWrapper();
_labelcomst.Initialize(ba,"");
_labelcomst.setText(BA.ObjectToCharSequence("COM S.T. -->"));
_labelcomst.setTextSize(30.0F);
_xpanelteclado.AddView(_labelcomst.getObject(),Common.DipToCurrent(5),_yaxis,Common.PerXToCurrent(50.0F,ba),Common.DipToCurrent(50));
_xeditprecounit.Initialize(ba,"");
utils._inicializar(ba,_xeditprecounit,"",20,"D","C",Colors.RGB(233,233,233),Colors.DarkGray,false);
_xeditprecounit.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_xeditprecounit.setText(BA.ObjectToCharSequence(""));
_xeditprecounit.setGravity(Gravity.BOTTOM+Gravity.RIGHT);
_xpanelteclado.AddView(_xeditprecounit.getObject(),Common.PerXToCurrent(52.0F,ba)+Common.DipToCurrent(1),_yaxis,Common.PerXToCurrent(18.0F,ba)-Common.DipToCurrent(2),Common.DipToCurrent(50));
B4XViewWrapper _b4xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xeditprecounit.getObject());
_b4xview.SetColorAndBorder(Colors.RGB(234,234,234),Common.DipToCurrent(1),Colors.DarkGray,Common.DipToCurrent(2));
LabelWrapper _labelprecounitst = new LabelWrapper();
_labelprecounitst.Initialize(ba,"");
_labelprecounitst.setText(BA.ObjectToCharSequence("Pre\u00e7o Unit."));
_labelprecounitst.setTextSize(10.0F);
_labelprecounitst.setColor(Colors.Transparent);
final int _ylabel2 = _yaxis+2;
_xpanelteclado.AddView(_labelprecounitst.getObject(),Common.PerXToCurrent(52.0F,ba)+Common.DipToCurrent(5),_ylabel2,Common.PerXToCurrent(30.0F,ba),Common.DipToCurrent(20));
_xedittotal.Initialize(ba,"");
utils._inicializar(ba,_xedittotal,"",24,"D","C",Colors.RGB(233,233,233),Colors.DarkGray,false);
_xedittotal.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_xedittotal.setText(BA.ObjectToCharSequence(""));
_xedittotal.setGravity(Gravity.BOTTOM+Gravity.RIGHT);
_xpanelteclado.AddView(_xedittotal.getObject(),Common.PerXToCurrent(70.0F,ba),_yaxis,Common.PerXToCurrent(30.0F,ba)-Common.DipToCurrent(1),Common.DipToCurrent(50));
_b4xview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xedittotal.getObject());
_b4xview.SetColorAndBorder(Colors.RGB(234,234,234),Common.DipToCurrent(1),Colors.DarkGray,Common.DipToCurrent(2));
LabelWrapper _labeltotal = new LabelWrapper();
_labeltotal.Initialize(ba,"");
_labeltotal.setText(BA.ObjectToCharSequence("Total"));
_labeltotal.setTextSize(10.0F);
_labeltotal.setColor(Colors.Transparent);
_xpanelteclado.AddView(_labeltotal.getObject(),Common.PerXToCurrent(70.0F,ba)+Common.DipToCurrent(5),_ylabel2,Common.PerXToCurrent(30.0F,ba),Common.DipToCurrent(20));
// 15 keys, three per row at 33% width, new rows at key 0, 3, 6, 9 and 12. Tags are 1–9, 0 at key
// 9, "," (N) or "ABC" (P) at key 10, then "BSP", "CANCEL", "SALVAR" (N) or "PESQUISAR" (P), and
// "ENTER".
int _xaxis;
if (starter._vtipoaparelho.equals("T")) {
// "T" devices use 64dip keys on a 65dip step; the row at key 12 steps only 55dip.
_yaxis += Common.DipToCurrent(65);
_xaxis = Common.DipToCurrent(1);
for (int _i = 0; _i <= 14; _i++) {
ButtonWrapper _sbutton = new ButtonWrapper();
_sbutton.Initialize(ba,"xButton");
// Default text and tag are the key number; the branches below replace them for keys 9 to 14.
_sbutton.setText(BA.ObjectToCharSequence(_i+1));
_sbutton.setTextColor(Colors.Black);
_sbutton.setTag(_i+1);
_sbutton.setTextSize((float) (20.0*starter._vfontsize));
_sbutton.setGravity(Gravity.CENTER);
_sbutton.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
ImageViewWrapper _imageicone = new ImageViewWrapper();
_imageicone.Initialize(ba,"");
if (_i==3) {
_xaxis = Common.DipToCurrent(1);
_yaxis += Common.DipToCurrent(65);
}else if (_i==6) {
_xaxis = Common.DipToCurrent(1);
_yaxis += Common.DipToCurrent(65);
}else if (_i==9) {
_xaxis = Common.DipToCurrent(1);
_yaxis += Common.DipToCurrent(65);
_sbutton.setText(BA.ObjectToCharSequence(0));
_sbutton.setTag(0);
}else if (_i==10) {
// With a _tipo that is neither "P" nor "N", key 10 keeps text and tag 11.
if (_tipo.equals("P")) {
_sbutton.setText(BA.ObjectToCharSequence(""));
_sbutton.setTag("ABC");
}
if (_tipo.equals("N")) {
_sbutton.setText(BA.ObjectToCharSequence(","));
_sbutton.setTag(",");
}
}else if (_i==11) {
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(57674)));
_sbutton.setTextSize(20.0F);
_sbutton.setTag("BSP");
}else if (_i==12) {
_xaxis = Common.DipToCurrent(1);
_yaxis += Common.DipToCurrent(55);
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setTextSize(20.0F);
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(58825)));
_sbutton.setTag("CANCEL");
}else if (_i==13) {
if (_tipo.equals("P")) {
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setTextSize(20.0F);
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(59574)));
_sbutton.setTag("PESQUISAR");
}
if (_tipo.equals("N")) {
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setTextSize(20.0F);
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(57697)));
_sbutton.setTag("SALVAR");
}
}else if (_i==14) {
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setTextSize(20.0F);
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(58139)));
_sbutton.setTag("ENTER");
}
_xpanelteclado.AddView(_sbutton.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(64));
// For "P", images from assets are laid over keys 10 to 13 with the same bounds.
if (_tipo.equals("P")) {
if (_i==10) {
_imageicone.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ic_alpha.png").getObject());
_xpanelteclado.AddView(_imageicone.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(64));
}else if (_i==11) {
_imageicone.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ic_back.png").getObject());
_xpanelteclado.AddView(_imageicone.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(64));
}else if (_i==12) {
_imageicone.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ic_exit.png").getObject());
_xpanelteclado.AddView(_imageicone.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(64));
}else if (_i==13) {
_imageicone.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ic_search.png").getObject());
_xpanelteclado.AddView(_imageicone.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(64));
}
}
_xaxis += Common.PerXToCurrent(33.0F,ba);
}
_yaxis += Common.DipToCurrent(65);
}else {
// Other devices use 44dip keys on a 45dip step, key 12's row included.
_yaxis += Common.DipToCurrent(65);
_xaxis = Common.DipToCurrent(1);
for (int _i = 0; _i <= 14; _i++) {
ButtonWrapper _sbutton = new ButtonWrapper();
_sbutton.Initialize(ba,"xButton");
_sbutton.setText(BA.ObjectToCharSequence(_i+1));
_sbutton.setTextColor(Colors.Black);
_sbutton.setTag(_i+1);
_sbutton.setTextSize((float) (starter._vfontsize*20.0));
_sbutton.setGravity(Gravity.CENTER);
_sbutton.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
ImageViewWrapper _imageicone = new ImageViewWrapper();
_imageicone.Initialize(ba,"");
if (_i==3) {
_xaxis = Common.DipToCurrent(1);
_yaxis += Common.DipToCurrent(45);
}else if (_i==6) {
_xaxis = Common.DipToCurrent(1);
_yaxis += Common.DipToCurrent(45);
}else if (_i==9) {
_xaxis = Common.DipToCurrent(1);
_yaxis += Common.DipToCurrent(45);
_sbutton.setText(BA.ObjectToCharSequence(0));
_sbutton.setTag(0);
}else if (_i==10) {
if (_tipo.equals("P")) {
_sbutton.setText(BA.ObjectToCharSequence(""));
_sbutton.setTag("ABC");
}
if (_tipo.equals("N")) {
_sbutton.setText(BA.ObjectToCharSequence(","));
_sbutton.setTag(",");
}
}else if (_i==11) {
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(57674)));
_sbutton.setTextSize(20.0F);
_sbutton.setTag("BSP");
}else if (_i==12) {
_xaxis = Common.DipToCurrent(1);
_yaxis += Common.DipToCurrent(45);
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setTextSize(20.0F);
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(58825)));
_sbutton.setTag("CANCEL");
}else if (_i==13) {
if (_tipo.equals("P")) {
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setTextSize(20.0F);
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(59574)));
_sbutton.setTag("PESQUISAR");
}
if (_tipo.equals("N")) {
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setTextSize(20.0F);
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(57697)));
_sbutton.setTag("SALVAR");
}
}else if (_i==14) {
_sbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
_sbutton.setTextSize(20.0F);
_sbutton.setText(BA.ObjectToCharSequence(Common.Chr(58139)));
_sbutton.setTag("ENTER");
}
_xpanelteclado.AddView(_sbutton.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(44));
if (_tipo.equals("P")) {
if (_i==10) {
_imageicone.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ic_alpha.png").getObject());
_xpanelteclado.AddView(_imageicone.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(44));
}else if (_i==11) {
_imageicone.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ic_back.png").getObject());
_xpanelteclado.AddView(_imageicone.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(44));
}else if (_i==12) {
_imageicone.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ic_exit.png").getObject());
_xpanelteclado.AddView(_imageicone.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(44));
}else if (_i==13) {
_imageicone.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ic_search.png").getObject());
_xpanelteclado.AddView(_imageicone.getObject(),_xaxis,_yaxis,Common.PerXToCurrent(33.0F,ba),Common.DipToCurrent(44));
}
}
_xaxis += Common.PerXToCurrent(33.0F,ba);
}
_yaxis += Common.DipToCurrent(45);
}
// The panel's top is the screen height minus the content height, so the keys sit at the bottom;
// its height runs 130dip past the screen.
_teclado.AddView(_xpanelteclado.getObject(),Common.DipToCurrent(0),Common.PerYToCurrent(100.0F,ba)-_yaxis,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba)+Common.DipToCurrent(130));
utils._drawborder2(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _xpanelteclado.getObject()),starter._dcolor,5);
// Focus starts on quantity, in line with _editfocus "Q".
_xeditquant.RequestFocus();
// Records the visibility before it is forced on.
_xvisivel = _xpanelteclado.getVisible();
_xpanelteclado.BringToFront();
_xpanelteclado.setVisible(true);
_xpanelteclado.setElevation(Common.DipToCurrent(50));
_xlabel.setText(BA.ObjectToCharSequence(_pega_descricao(_xproduto)));
// Radios are unchecked first so the click below starts from a cleared group.
BA.IterableList _vitems = _scroll.getPanel();
final int _sizeitems = _vitems.getSize();
for (int _index = 0; _index < _sizeitems; _index++) {
Object _views = _vitems.Get(_index);
if (_views instanceof RadioButton) {
((CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (RadioButton) _views)).setChecked(false);
}
}
// performClick checks the radio and raises vRadio_Click. That replaces the prices, tolerances and
// minimum quantity set while the rows were built with the fields of this radio's tag. The
// preselected radio is clicked; with none preselected, the last radio built.
if (_vradio != null) {
Reflection _b = new Reflection();
_b.Target = (_vradiosel != null ? _vradiosel : _vradio).getObject();
_b.RunMethod("performClick");
}
return "";
}
/**
 * Returns the product's name from the first matching row, or "" when there is none.
 */
public String  _pega_descricao(String _produto) throws Exception{
SQL.CursorWrapper _cprod = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery2("SELECT DISTINCT nome FROM produto WHERE idProduto=?", new String[]{_produto}));
String _nome;
if (_cprod.getRowCount()>0) {
_cprod.setPosition(0);
_nome = _cprod.GetString2(0);
}else {
_nome = "";
}
_cprod.Close();
return _nome;
}
/**
 * Sets _vestoque to the stock row's quantity minus every open order line: 100 in stock with open
 * lines of 30 and 20 gives 50.
 */
public String  _pega_estoque(String _produto) throws Exception{
SQL.CursorWrapper _cestoque = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery2("SELECT quantidade FROM estoque WHERE produto=?", new String[]{_produto}));
if (_cestoque.getRowCount()>0) {
_cestoque.setPosition(0);
// With no stock row _vestoque keeps its default 0, so open orders drive it negative.
_vestoque = _cestoque.GetInt2(0);
}
_cestoque.Close();
SQL.CursorWrapper _cpeditens = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery2("SELECT pi.quantidade FROM pedido_item pi, pedido pe WHERE pe.pedidoLocal = pi.pedidoLocal AND pe.onAndroid = 1 AND produto=?", new String[]{_produto}));
// Every matching open-order row is subtracted from stock.
for (int _i = 0; _i < _cpeditens.getRowCount(); _i++) {
_cpeditens.setPosition(_i);
_vestoque -= _cpeditens.GetInt2(0);
}
_cpeditens.Close();
return "";
}
public String  _pega_margem(String _produto) throws Exception{
SQL.CursorWrapper _cmargem = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), starter._vsql.ExecQuery2("SELECT margem FROM preco_base WHERE tabela=? AND produto=?", new String[]{utils._get_parametro(ba,"TABELA_SELECIONADA"), _produto}));
if (_cmargem.getRowCount()>0) {
_cmargem.setPosition(0);
}
_cmargem.Close();
return "";
}
/**
 * Loads the clicked radio's tag into the editing state: fields 1 to 4, 6 and 7. A "DT" client
 * keeps its 99% floor and discounting, as at preselection.
 */
public String  _vradio_click() throws Exception{
// The radio that raised the event.
CompoundButtonWrapper.RadioButtonWrapper _vradio = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (RadioButton) Common.Sender(ba));
// Unchecks each RadioButton that is a direct child of the keypad panel.
BA.IterableList _vitems = _xpanelteclado;
final int _sizeitems = _vitems.getSize();
for (int _index = 0; _index < _sizeitems; _index++) {
Object _views = _vitems.Get(_index);
if (_views instanceof RadioButton) {
((CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (RadioButton) _views)).setChecked(false);
}
}
// Only a checked sender loads its tag; an unchecked one is checked again and the selection set to
// a placeholder.
if (_vradio.getChecked()) {
_xradioselec = BA.ObjectToString(_vradio.getTag());
String[] _vpreco = new String[0];
Arrays.fill(_vpreco,"");
// tag: embalagem_preco_permiteDesconto_tolCima_tolBaixo_precoFinal_qtdMinima_multiplo
_vpreco = Regex.Split("_",BA.ObjectToString(_vradio.getTag()));
// Example tag "CX_19,00_1_5_10_20_3_6": discount allowed, +5%, floor 10% replaced by 0 because the
// minimum is 3, multiple 6.
_vpermitedesc = (int) Double.parseDouble(_vpreco[2]);
_vtoleracima = Double.parseDouble(_vpreco[3]);
_vtolerabaixo = Double.parseDouble(_vpreco[4]);
_vquantminima = Double.parseDouble(_vpreco[6]);
_vquantmultiplo = Double.parseDouble(_vpreco[7]);
// A tier row (a minimum quantity set) keeps its price as the floor, as at preselection.
if (_vquantminima>0.0) {
_vtolerabaixo = 0.0;
}
if (utils._get_parametro(ba,"TIPO_CLIENTE").equals("DT")) {
_vtolerabaixo = 99.0;
_vpermitedesc = 1;
}
// Field 1 uses a comma, so it is converted for parsing; _valorinicial keeps the comma text.
_vprecobase = Double.parseDouble(_vpreco[1].replace(",","."));
_valorinicial = _vpreco[1];
try {
_xeditunit.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_vprecobase,1,2,2,false).replace(".",",")));
}
catch (Exception e) {
ba.setLastException(e);
_xeditunit.setText(BA.ObjectToCharSequence(""));
}
try {
if (!_xeditquant.getText().equals("")) {
double _resto;
try {
// Quantity 12 with multiple 6 leaves 0 and turns the icon green; 14 leaves 2 and turns it red. A
// failure counts as 0.
_resto = utils._val(ba,_xeditquant.getText())%_vquantmultiplo;
}
catch (Exception e) {
ba.setLastException(e);
_resto = 0.0;
}
if (_resto==0.0) {
_vlabelmultiplo.setTextColor(Colors.RGB(0,100,0));
}else {
_vlabelmultiplo.setTextColor(Colors.Red);
}
if (!_xeditvalor.getText().equals("")) {
// Total is quantity × value rounded to 2 places: 3 × 19,50 gives 58,50.
_vlabeltotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(Double.parseDouble(_xeditquant.getText())*Double.parseDouble(_xeditvalor.getText().replace(",",".")),2),1,2,2,false).replace(".",",")));
}
}
}
catch (Exception e) {
// Any parse failure in the refresh leaves the icon red.
ba.setLastException(e);
_vlabelmultiplo.setText(BA.ObjectToCharSequence(Common.Chr(61713)));
_vlabelmultiplo.setTextColor(Colors.Red);
}
}else {
_vradio.setChecked(true);
// Placeholder selection with an empty packaging field.
_xradioselec = " _0,00";
}
return "";
}
/**
 * Runs the press as a resumable sub so it can wait on a dialog and sleep; each press gets its own
 * instance, and all shared state lives in the parent's fields.
 */
public void  _xbutton_click() throws Exception{
ResumableSub_xButton_Click rsub = new ResumableSub_xButton_Click(this);
rsub.resume(ba, null);
}
/**
 * Turns the focused edit red and the others grey, records it in _editfocus, and recomputes
 * discount from value for "Q" and "V". Example: base 20, value 18 gives 10,00. The total is then
 * refreshed and blanked on failure.
 */
public String  _xedit1_focuschanged(boolean _hasfocus) throws Exception{
EditTextWrapper _edit = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) Common.Sender(ba));
if (_hasfocus) {
if (_edit.getTag().equals("Q")) {
_xeditquant.setTextColor(Colors.Red);
_xeditdesco.setTextColor(Colors.DarkGray);
_xeditvalor.setTextColor(Colors.DarkGray);
_xeditdesco.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(100.0-(Double.parseDouble(_xeditvalor.getText().replace(",","."))+0.0)*100.0/_vprecobase,2),1,2,2,false).replace(".",",")));
}else if (_edit.getTag().equals("D")) {
_xeditquant.setTextColor(Colors.DarkGray);
_xeditdesco.setTextColor(Colors.Red);
_xeditvalor.setTextColor(Colors.DarkGray);
}else {
if (_xeditdesco.getText().equals("")) {
_xeditdesco.setText(BA.ObjectToCharSequence(0));
}
_xeditvalor.setText(BA.ObjectToCharSequence(_xeditvalor.getText().replace(".",",")));
_xeditvalor.setTextColor(Colors.Red);
_xeditdesco.setTextColor(Colors.DarkGray);
_xeditquant.setTextColor(Colors.DarkGray);
_xeditdesco.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(100.0-(Double.parseDouble(_xeditvalor.getText().replace(",","."))+0.0)*100.0/_vprecobase,2),1,2,2,false).replace(".",",")));
}
if (_edit.getTag().equals("Q")) {
_editfocus = "Q";
}else if (_edit.getTag().equals("D")) {
_editfocus = "D";
}else {
_editfocus = "V";
}
}else if (_edit.getTag().equals("D") && _xeditdesco.getText().equals("")) {
_xeditdesco.setText(BA.ObjectToCharSequence(0));
}
try {
_vlabeltotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(Double.parseDouble(_xeditquant.getText())*Double.parseDouble(_xeditvalor.getText().replace(",",".")),2),1,2,2,false).replace(".",",")));
}
catch (Exception e) {
ba.setLastException(e);
_vlabeltotal.setText(BA.ObjectToCharSequence(""));
}
return "";
}
/**
 * For the discount edit only, sets value = base × (1 − discount/100): base 20 with "10,5" gives
 * 17,90. A comma text that fails to parse is logged and treated as 0, giving the base price. Text
 * without a comma is parsed directly and a failure propagates.
 */
public String  _xedit1_textchanged(String _old,String _new) throws Exception{
if (((EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) Common.Sender(ba))).getTag().equals("D") && !_new.equals("")) {
double _vdesconto = 0.0;
if (_new.contains(",")) {
try {
_vdesconto = 0.0+Double.parseDouble(_new.replace(",","."));
}
catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("160882956",Common.LastException(ba).getMessage(),0);
}
}else if (!_new.equals("")) {
_vdesconto = 0.0+Double.parseDouble(_new);
}
_xeditvalor.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2((1.0-_vdesconto/100.0)*_vprecobase,2),1,2,2,false).replace(".",",")));
_vlabeltotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(Double.parseDouble(_xeditquant.getText())*Double.parseDouble(_xeditvalor.getText().replace(",",".")),2),1,2,2,false).replace(".",",")));
}
return "";
}
/**
 * A tap on the panel is forwarded to vPanelTeclado_Click on _xmodulo.
 */
public String  _xpanelteclado_click() throws Exception{
Common.CallSubNew(ba,_xmodulo,"vPanelTeclado_Click");
return "";
}
/**
 * State machine for one key press. Its fields keep values across the pauses for the dialog and
 * Sleep, and catchState names the state a failure jumps to.
 */
public static class ResumableSub_xButton_Click extends BA.ResumableSub {
public ResumableSub_xButton_Click(xtecladoquant parent) {
this.parent = parent;
}
xtecladoquant parent;
ButtonWrapper _sbutton = null;
String[] _vdecimal = null;
double _vresto = 0;
double _vvalor = 0;
int _vcalc = 0;
int _vcalc2 = 0;
int _result = 0;
double _vvlr = 0;
String[] _vstr = null;
String _vstr2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Steps through states until one returns or reaches -1. The catch below jumps to catchState,
    // or rethrows when it is 0.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sbutton = new ButtonWrapper();
// Placeholder only; Regex.Split replaces it before it is read.
_vdecimal = new String[parent._xdecimal];
Arrays.fill(_vdecimal,"");
// The pressed key is kept in _sbutton and its tag drives every later state.
_sbutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
parent._ime.HideKeyboard(ba);
break;

case 1:
// Indicator and total refresh runs first under a catch that routes to state 25.
this.state = 26;
this.catchState = 25;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 25;
break;

case 4:
this.state = 23;
if (!parent._xeditquant.getText().equals("")) {
this.state = 6;
}
break;

case 6:
this.state = 7;
_vresto = 0.0;
break;

case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
break;

case 9:
this.state = 12;
this.catchState = 11;
// A failure goes to state 11, which treats the quantity as a multiple.
_vresto = utils._val(ba,parent._xeditquant.getText())%parent._vquantmultiplo;
break;

case 11:
this.state = 12;
this.catchState = 25;
_vresto = 0.0;
break;

case 12:
this.catchState = 25;
if (_vresto==0.0) {
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
parent._vlabelmultiplo.setTextColor(Colors.RGB(0,100,0));
break;

case 16:
this.state = 17;
parent._vlabelmultiplo.setTextColor(Colors.Red);
break;

case 17:
this.state = 22;
if (!parent._xeditvalor.getText().equals("")) {
this.state = 19;
}
break;

case 19:
this.state = 22;
// A parse failure of quantity or value goes to state 25.
parent._vlabeltotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(Double.parseDouble(parent._xeditquant.getText())*Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),2),1,2,2,false).replace(".",",")));
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
this.catchState = 0;
// Any refresh failure leaves the icon red.
parent._vlabelmultiplo.setText(BA.ObjectToCharSequence(Common.Chr(61713)));
parent._vlabelmultiplo.setTextColor(Colors.Red);
break;

case 26:
this.state = 84;
this.catchState = 0;
// Only SALVAR runs the checks; every other key skips to the edit dispatch.
if (_sbutton.getTag().equals("SALVAR")) {
this.state = 28;
}
break;

case 28:
this.state = 29;
// Value is parsed once and used by both price checks.
_vvalor = utils._val(ba,parent._xeditvalor.getText().replace(",","."));
break;

case 29:
this.state = 32;
// The save checks run in this order: minimum quantity, empty quantity, stock, multiple, price
// floor, price ceiling. Each failure shows a message and ends the press without calling back. The
// minimum check reads the quantity only when a minimum is set, an empty one as 0.
if (parent._vquantminima>0.0 && utils._val(ba,parent._xeditquant.getText())+0.0<parent._vquantminima) {
this.state = 31;
}
break;

case 31:
this.state = 32;
Common.MsgboxAsync(BA.ObjectToCharSequence("Quantidade minima abaixo do permitido = "+BA.NumberToString(parent._vquantminima)),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),ba);
return;

case 32:
this.state = 35;
if (parent._xeditquant.getText().equals("")) {
this.state = 34;
}
break;

case 34:
this.state = 35;
Common.MsgboxAsync(BA.ObjectToCharSequence("Quantidade invalida."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),ba);
return;

case 35:
this.state = 38;
// Example: with 50 left after open orders, 60 is rejected.
if (utils._val(ba,parent._xeditquant.getText())>parent._vestoque) {
this.state = 37;
}
break;

case 37:
this.state = 38;
Common.MsgboxAsync(BA.ObjectToCharSequence("Quantidade acima do estoque disponivel ["+BA.NumberToString(parent._vestoque)+"]."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),ba);
return;

case 38:
this.state = 57;
if (parent._vquantmultiplo>0.0) {
this.state = 40;
}
break;

case 40:
this.state = 41;
// multiplos imediatamente abaixo e acima da quantidade digitada
_vcalc = (int) ((Double.parseDouble(parent._xeditquant.getText())+0.0)/parent._vquantmultiplo);
_vcalc2 = (int) ((Double.parseDouble(parent._xeditquant.getText())+0.0)/parent._vquantmultiplo+1.0);
// Example: multiple 6 and quantity 14 give 14/6 = 2.33, so 2 × 6 = 12 and 3 × 6 = 18.
_vcalc = (int) (_vcalc*parent._vquantmultiplo);
_vcalc2 = (int) (_vcalc2*parent._vquantmultiplo);
break;

case 41:
this.state = 56;
// A quantity equal to either multiple passes (12 or 18); 14 opens the dialog.
if (Double.parseDouble(parent._xeditquant.getText())+0.0!=_vcalc && Double.parseDouble(parent._xeditquant.getText())+0.0!=_vcalc2) {
this.state = 43;
}
break;

case 43:
this.state = 44;
break;

case 44:
this.state = 49;
// Below the multiple, as 4 with 6, the lower choice would be 0, so 6 is offered instead.
if (_vcalc==0) {
this.state = 46;
}
break;

case 46:
this.state = 49;
_vcalc = (int) parent._vquantmultiplo;
break;

case 49:
this.state = 50;
// Positive button shows the upper multiple, negative the lower, plus "Cancelar". The sub waits for
// msgbox_result and resumes at state 390, which stores the result.
Common.Msgbox2Async(BA.ObjectToCharSequence("Quantidade deve ser multiplo de = "+BA.NumberToString(parent._vquantmultiplo)),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),BA.NumberToString(_vcalc2),"Cancelar",BA.NumberToString(_vcalc),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 390;
return;

case 50:
this.state = 55;
// Positive sets the upper multiple, negative the lower; cancel leaves the text.
if (_result==DialogResponse.POSITIVE) {
this.state = 52;
}else if (_result==DialogResponse.NEGATIVE) {
this.state = 54;
}
break;

case 52:
this.state = 55;
parent._xeditquant.setText(BA.ObjectToCharSequence(_vcalc2));
break;

case 54:
this.state = 55;
parent._xeditquant.setText(BA.ObjectToCharSequence(_vcalc));
break;

case 55:
this.state = 56;
// The press ends after the dialog whatever the choice, so SALVAR must be pressed again and every
// check repeats.
return;

case 56:
this.state = 57;
break;

case 57:
// Floor example: base 20,00 with 10% gives 18,00, so 17,99 is rejected; a "DT" client's 99% gives
// 0,20. Both sides are rounded to 2 places.
if (parent._vtolerabaixo!=0.0) {
this.state = 59;
}else {
this.state = 65;
}
break;

case 59:
this.state = 60;
break;

case 60:
this.state = 63;
if (Common.Round2(_vvalor,2)<Common.Round2(parent._vprecobase*(1.0-parent._vtolerabaixo/100.0),2)) {
this.state = 62;
}
break;

case 62:
this.state = 63;
Common.MsgboxAsync(BA.ObjectToCharSequence("Pre\u00e7o abaixo do permitido"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),ba);
return;

case 63:
this.state = 70;
break;

case 65:
this.state = 66;
break;

case 66:
this.state = 69;
// With no floor tolerance the value may not be below the base price.
if (Common.Round2(_vvalor,2)<Common.Round2(parent._vprecobase,2)) {
this.state = 68;
}
break;

case 68:
this.state = 69;
Common.MsgboxAsync(BA.ObjectToCharSequence("Pre\u00e7o abaixo do permitido"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),ba);
return;

case 69:
this.state = 70;
break;

case 70:
// Ceiling example: base 20,00 with 5% gives 21,00; unlike the floor, the comparison is unrounded.
// With 0 the value may not exceed the base.
if (parent._vtoleracima!=0.0) {
this.state = 72;
}else {
this.state = 78;
}
break;

case 72:
this.state = 73;
break;

case 73:
this.state = 76;
if (_vvalor>parent._vprecobase*(parent._vtoleracima/100.0+1.0)) {
this.state = 75;
}
break;

case 75:
this.state = 76;
Common.MsgboxAsync(BA.ObjectToCharSequence("Pre\u00e7o acima do permitido"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),ba);
return;

case 76:
this.state = 83;
break;

case 78:
this.state = 79;
break;

case 79:
this.state = 82;
if (_vvalor>parent._vprecobase) {
this.state = 81;
}
break;

case 81:
this.state = 82;
Common.MsgboxAsync(BA.ObjectToCharSequence("Pre\u00e7o acima do permitido"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),ba);
return;

case 82:
this.state = 83;
break;

case 83:
this.state = 84;
break;

case 84:
// "V" edits the value, "D" the discount, and any other value of _editfocus the quantity.
if (parent._editfocus.equals("V")) {
this.state = 86;
}else if (parent._editfocus.equals("D")) {
this.state = 176;
}else {
this.state = 279;
}
break;

case 86:
this.state = 87;
// Value allows two decimals.
parent._xdecimal = 2;
break;

case 87:
this.state = 155;
// Without discount permission, digits and backspace leave the value alone, but the action keys
// below are still handled.
if (parent._vpermitedesc==1) {
this.state = 89;
}
break;

case 89:
this.state = 90;
break;

case 90:
this.state = 127;
// Digit keys carry numeric tags, so IsNumber on their string selects them with the comma.
if (Common.IsNumber(BA.ObjectToString(_sbutton.getTag())) || _sbutton.getTag().equals(",")) {
this.state = 92;
}
break;

case 92:
this.state = 93;
break;

case 93:
this.state = 96;
// A second comma is dropped.
if (_sbutton.getTag().equals(",") && parent._xeditvalor.getText().contains(",")) {
this.state = 95;
}
break;

case 95:
this.state = 96;
return;

case 96:
this.state = 126;
// "P" appends digits and ignores the comma; "N" enforces the decimal limit; any other _tipo
// appends nothing.
if (parent._xtipo.equals("P") && !_sbutton.getTag().equals(",")) {
this.state = 98;
}else if (parent._xtipo.equals("N")) {
this.state = 100;
}
break;

case 98:
this.state = 126;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 100:
this.state = 101;
break;

case 101:
this.state = 106;
if (_sbutton.getTag().equals(",") && parent._xdecimal==0) {
this.state = 103;
}
break;

case 103:
this.state = 106;
return;

case 106:
this.state = 107;
break;

case 107:
this.state = 116;
if (parent._xeditvalor.getText().indexOf(",")!=-1) {
this.state = 109;
}
break;

case 109:
this.state = 110;
// Example: "12,34" plus "5" splits to "12" and "345"; 3 digits is over 2, so the key is ignored.
_vdecimal = Regex.Split(",",parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag()));
break;

case 110:
this.state = 115;
if (_vdecimal[1].length()>parent._xdecimal) {
this.state = 112;
}
break;

case 112:
this.state = 115;
return;

case 115:
this.state = 116;
break;

case 116:
if (_sbutton.getTag().equals(",")) {
this.state = 118;
}else {
this.state = 124;
}
break;

case 118:
this.state = 119;
break;

case 119:
this.state = 122;
// A comma is appended only when none is present.
if (parent._xeditvalor.getText().indexOf(",")==-1) {
this.state = 121;
}
break;

case 121:
this.state = 122;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 122:
this.state = 125;
break;

case 124:
this.state = 125;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 125:
this.state = 126;
break;

case 126:
this.state = 127;
break;

case 127:
this.state = 130;
if (_sbutton.getTag().equals("BSP")) {
this.state = 129;
}
break;

case 129:
this.state = 130;
// Backspace clears the whole value and shows a total of "0,00".
parent._xeditvalor.setText(BA.ObjectToCharSequence(""));
parent._vlabeltotal.setText(BA.ObjectToCharSequence("0,00"));
break;

case 130:
this.state = 131;
// Cursor at the end of the text.
parent._xeditvalor.setSelectionStart(parent._xeditvalor.getText().length());
_vvlr = 0.0;
break;

case 131:
// Comma text that fails to parse, or empty text, counts as 0.
if (parent._xeditvalor.getText().contains(",")) {
this.state = 133;
}else {
this.state = 141;
}
break;

case 133:
this.state = 134;
break;

case 134:
this.state = 139;
this.catchState = 138;
this.state = 136;
break;

case 136:
this.state = 139;
this.catchState = 138;
_vvlr = Double.parseDouble(parent._xeditvalor.getText().replace(",","."))+0.0;
break;

case 138:
this.state = 139;
this.catchState = 0;
_vvlr = 0.0;
break;

case 139:
this.state = 148;
this.catchState = 0;
break;

case 141:
this.state = 142;
break;

case 142:
this.state = 147;
if (!parent._xeditvalor.getText().equals("")) {
this.state = 144;
}
break;

case 144:
this.state = 147;
_vvlr = Double.parseDouble(parent._xeditvalor.getText())+0.0;
break;

case 147:
this.state = 148;
break;

case 148:
this.state = 149;
// Discount from value: 18 on base 20 gives 10,00; an empty value gives 100,00.
parent._xeditdesco.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(100.0-_vvlr*100.0/parent._vprecobase,2),1,2,2,false).replace(".",",")));
break;

case 149:
this.state = 154;
this.catchState = 153;
this.state = 151;
break;

case 151:
this.state = 154;
this.catchState = 153;
parent._xeditunit.setText(BA.ObjectToCharSequence(Common.NumberFormat2(parent._vprecobase,1,2,2,false).replace(".",",")));
break;

case 153:
this.state = 154;
this.catchState = 0;
parent._xeditunit.setText(BA.ObjectToCharSequence(""));
break;

case 154:
this.state = 155;
this.catchState = 0;
break;

case 155:
this.state = 174;
// SALVAR reaches here only after passing every check; the other three keys need no checks.
if (_sbutton.getTag().equals("SALVAR") || _sbutton.getTag().equals("PESQUISAR") || _sbutton.getTag().equals("CANCEL") || _sbutton.getTag().equals("ABC")) {
this.state = 157;
}
break;

case 157:
this.state = 158;
// The panel is hidden before the callback, and stays hidden when no callback sub exists.
parent._hide();
break;

case 158:
this.state = 173;
if (Common.SubExists(ba,parent._xmodulo,parent._xretorno)) {
this.state = 160;
}
break;

case 160:
this.state = 161;
_vstr = new String[0];
Arrays.fill(_vstr,"");
// Field 0 of the selected tag is the packaging sent back.
_vstr = Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
break;

case 161:
this.state = 166;
if (parent._xeditquant.getText().equals("")) {
this.state = 163;
}
break;

case 163:
this.state = 166;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
break;

case 166:
this.state = 167;
break;

case 167:
this.state = 172;
if (parent._xeditvalor.getText().equals("")) {
this.state = 169;
}
break;

case 169:
this.state = 172;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
break;

case 172:
this.state = 173;
_vstr2 = "";
_vstr2 = Common.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),1,2,2,false).replace(".",",");
// Example result "12,00_19,50_CX"; the callback gets the key tag and this string.
_vstr2 = _vstr2+"_"+Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),1,2,2,false).replace(".",",");
_vstr2 = _vstr2+"_"+_vstr[0];
Common.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),_vstr2);
break;

case 173:
this.state = 174;
break;

case 174:
this.state = 369;
break;

case 176:
this.state = 177;
// Discount follows the value rules, but a comma is also refused when the text already holds a dot.
parent._xdecimal = 2;
break;

case 177:
this.state = 254;
if (parent._vpermitedesc==1) {
this.state = 179;
}
break;

case 179:
this.state = 180;
break;

case 180:
this.state = 217;
if (Common.IsNumber(BA.ObjectToString(_sbutton.getTag())) || _sbutton.getTag().equals(",")) {
this.state = 182;
}
break;

case 182:
this.state = 183;
break;

case 183:
this.state = 186;
if (_sbutton.getTag().equals(",") && (parent._xeditdesco.getText().contains(",") || parent._xeditdesco.getText().contains("."))) {
this.state = 185;
}
break;

case 185:
this.state = 186;
return;

case 186:
this.state = 216;
if (parent._xtipo.equals("P") && !_sbutton.getTag().equals(",")) {
this.state = 188;
}else if (parent._xtipo.equals("N")) {
this.state = 190;
}
break;

case 188:
this.state = 216;
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 190:
this.state = 191;
break;

case 191:
this.state = 196;
if (_sbutton.getTag().equals(",") && parent._xdecimal==0) {
this.state = 193;
}
break;

case 193:
this.state = 196;
return;

case 196:
this.state = 197;
break;

case 197:
this.state = 206;
if (parent._xeditdesco.getText().indexOf(",")!=-1) {
this.state = 199;
}
break;

case 199:
this.state = 200;
_vdecimal = Regex.Split(",",parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag()));
break;

case 200:
this.state = 205;
if (_vdecimal[1].length()>parent._xdecimal) {
this.state = 202;
}
break;

case 202:
this.state = 205;
return;

case 205:
this.state = 206;
break;

case 206:
if (_sbutton.getTag().equals(",")) {
this.state = 208;
}else {
this.state = 214;
}
break;

case 208:
this.state = 209;
break;

case 209:
this.state = 212;
if (parent._xeditdesco.getText().indexOf(",")==-1) {
this.state = 211;
}
break;

case 211:
this.state = 212;
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 212:
this.state = 215;
break;

case 214:
this.state = 215;
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 215:
this.state = 216;
break;

case 216:
this.state = 217;
break;

case 217:
this.state = 220;
// Backspace works only on non-empty text and clears the whole discount.
if (_sbutton.getTag().equals("BSP") && parent._xeditdesco.getText().length()>0) {
this.state = 219;
}
break;

case 219:
this.state = 220;
parent._xeditdesco.setText(BA.ObjectToCharSequence(""));
break;

case 220:
this.state = 221;
parent._xeditdesco.setSelectionStart(parent._xeditdesco.getText().length());
_vvlr = 0.0;
break;

case 221:
this.state = 242;
// An empty discount leaves 0, so the value becomes the base price.
if (!parent._xeditdesco.getText().equals("")) {
this.state = 223;
}
break;

case 223:
this.state = 224;
break;

case 224:
if (parent._xeditdesco.getText().contains(",")) {
this.state = 226;
}else {
this.state = 234;
}
break;

case 226:
this.state = 227;
break;

case 227:
this.state = 232;
this.catchState = 231;
this.state = 229;
break;

case 229:
this.state = 232;
this.catchState = 231;
_vvlr = Double.parseDouble(parent._xeditdesco.getText().replace(",","."))+0.0;
break;

case 231:
this.state = 232;
this.catchState = 0;
_vvlr = 0.0;
Common.LogImpl("160948680",Common.LastException(ba).getMessage(),0);
break;

case 232:
this.state = 241;
this.catchState = 0;
break;

case 234:
this.state = 235;
break;

case 235:
this.state = 240;
if (!parent._xeditdesco.getText().equals("")) {
this.state = 237;
}
break;

case 237:
this.state = 240;
_vvlr = Double.parseDouble(parent._xeditdesco.getText())+0.0;
break;

case 240:
this.state = 241;
break;

case 241:
this.state = 242;
break;

case 242:
this.state = 243;
// Value from discount: 10 on base 20 gives 18,00.
parent._xeditvalor.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2((1.0-_vvlr/100.0)*parent._vprecobase,2),1,2,2,false).replace(".",",")));
break;

case 243:
this.state = 248;
this.catchState = 247;
this.state = 245;
break;

case 245:
this.state = 248;
this.catchState = 247;
parent._vlabeltotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2((Double.parseDouble(parent._xeditquant.getText())+0.0)*Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),2),1,2,2,false).replace(".",",")));
break;

case 247:
this.state = 248;
this.catchState = 0;
// Total blanked when quantity or value fails to parse.
parent._vlabeltotal.setText(BA.ObjectToCharSequence(""));
break;

case 248:
this.state = 253;
this.catchState = 0;
this.catchState = 252;
this.state = 250;
break;

case 250:
this.state = 253;
this.catchState = 252;
parent._xeditunit.setText(BA.ObjectToCharSequence(Common.NumberFormat2(parent._vprecobase,1,2,2,false).replace(".",",")));
break;

case 252:
this.state = 253;
this.catchState = 0;
parent._xeditunit.setText(BA.ObjectToCharSequence(""));
break;

case 253:
this.state = 254;
this.catchState = 0;
break;

case 254:
this.state = 277;
if (_sbutton.getTag().equals("SALVAR") || _sbutton.getTag().equals("PESQUISAR") || _sbutton.getTag().equals("CANCEL") || _sbutton.getTag().equals("ABC")) {
this.state = 256;
}
break;

case 256:
this.state = 257;
parent._hide();
break;

case 257:
this.state = 276;
if (Common.SubExists(ba,parent._xmodulo,parent._xretorno)) {
this.state = 259;
}
break;

case 259:
this.state = 260;
_vstr = new String[0];
Arrays.fill(_vstr,"");
_vstr = Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
break;

case 260:
this.state = 265;
if (parent._xeditquant.getText().equals("")) {
this.state = 262;
}
break;

case 262:
this.state = 265;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
break;

case 265:
this.state = 266;
break;

case 266:
this.state = 271;
if (parent._xeditvalor.getText().equals("")) {
this.state = 268;
}
break;

case 268:
this.state = 271;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
break;

case 271:
this.state = 272;
_vstr2 = "";
_vstr2 = Common.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),1,2,2,false).replace(".",",");
_vstr2 = _vstr2+"_"+Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),1,2,2,false).replace(".",",");
_vstr2 = _vstr2+"_"+_vstr[0];
break;

case 272:
this.state = 275;
// A quantity of exactly "0", including one just filled from empty, turns any action into CANCEL in
// this branch.
if (parent._xeditquant.getText().equals("0")) {
this.state = 274;
}
break;

case 274:
this.state = 275;
_sbutton.setTag("CANCEL");
break;

case 275:
this.state = 276;
Common.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),_vstr2);
break;

case 276:
this.state = 277;
break;

case 277:
this.state = 369;
break;

case 279:
this.state = 280;
// Quantity is whole: a limit of 0 makes "N" refuse the comma, and "P" never appends it.
parent._xdecimal = 0;
break;

case 280:
this.state = 317;
if (Common.IsNumber(BA.ObjectToString(_sbutton.getTag())) || _sbutton.getTag().equals(",")) {
this.state = 282;
}
break;

case 282:
this.state = 283;
break;

case 283:
this.state = 316;
if (parent._xtipo.equals("P") && !_sbutton.getTag().equals(",")) {
this.state = 285;
}else if (parent._xtipo.equals("N")) {
this.state = 287;
}
break;

case 285:
this.state = 316;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 287:
this.state = 288;
break;

case 288:
this.state = 293;
if (_sbutton.getTag().equals(",") && parent._xdecimal==0) {
this.state = 290;
}
break;

case 290:
this.state = 293;
return;

case 293:
this.state = 294;
break;

case 294:
this.state = 297;
if (_sbutton.getTag().equals(",") && parent._xeditvalor.getText().contains(",")) {
this.state = 296;
}
break;

case 296:
this.state = 297;
return;

case 297:
this.state = 306;
if (parent._xeditquant.getText().indexOf(",")!=-1) {
this.state = 299;
}
break;

case 299:
this.state = 300;
_vdecimal = Regex.Split(",",parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag()));
break;

case 300:
this.state = 305;
if (_vdecimal[1].length()>parent._xdecimal) {
this.state = 302;
}
break;

case 302:
this.state = 305;
return;

case 305:
this.state = 306;
break;

case 306:
if (_sbutton.getTag().equals(",")) {
this.state = 308;
}else {
this.state = 314;
}
break;

case 308:
this.state = 309;
break;

case 309:
this.state = 312;
if (parent._xeditquant.getText().indexOf(",")==-1) {
this.state = 311;
}
break;

case 311:
this.state = 312;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 312:
this.state = 315;
break;

case 314:
this.state = 315;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 315:
this.state = 316;
break;

case 316:
this.state = 317;
break;

case 317:
this.state = 320;
// Backspace works only on non-empty text; it clears the quantity and shows a total of "0,00".
if (_sbutton.getTag().equals("BSP") && parent._xeditquant.getText().length()>0) {
this.state = 319;
}
break;

case 319:
this.state = 320;
parent._xeditquant.setText(BA.ObjectToCharSequence(""));
parent._vlabeltotal.setText(BA.ObjectToCharSequence("0,00"));
break;

case 320:
this.state = 321;
parent._xeditquant.setSelectionStart(parent._xeditquant.getText().length());
break;

case 321:
this.state = 337;
this.catchState = 336;
this.state = 323;
break;

case 323:
this.state = 324;
this.catchState = 336;
_vresto = 0.0;
break;

case 324:
this.state = 329;
this.catchState = 328;
this.state = 326;
break;

case 326:
this.state = 329;
this.catchState = 328;
// A failure counts as 0 and the icon turns green; a failure of the whole block goes to state 336.
_vresto = utils._val(ba,parent._xeditquant.getText())%parent._vquantmultiplo;
break;

case 328:
this.state = 329;
this.catchState = 336;
_vresto = 0.0;
break;

case 329:
this.catchState = 336;
if (_vresto==0.0) {
this.state = 331;
}else {
this.state = 333;
}
break;

case 331:
this.state = 334;
parent._vlabelmultiplo.setTextColor(Colors.RGB(0,100,0));
break;

case 333:
this.state = 334;
parent._vlabelmultiplo.setTextColor(Colors.Red);
break;

case 334:
this.state = 337;
parent._vlabeltotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Common.Round2(Double.parseDouble(parent._xeditquant.getText())*Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),2),1,2,2,false).replace(".",",")));
break;

case 336:
this.state = 337;
this.catchState = 0;
parent._vlabelmultiplo.setText(BA.ObjectToCharSequence(Common.Chr(61713)));
parent._vlabelmultiplo.setTextColor(Colors.Red);
break;

case 337:
this.state = 368;
this.catchState = 0;
if (_sbutton.getTag().equals("SALVAR") || _sbutton.getTag().equals("PESQUISAR") || _sbutton.getTag().equals("CANCEL") || _sbutton.getTag().equals("ABC")) {
this.state = 339;
}
break;

case 339:
this.state = 340;
break;

case 340:
this.state = 347;
// SALVAR fills an empty quantity with "0" before hiding; the cancel rule below then applies.
if (_sbutton.getTag().equals("SALVAR")) {
this.state = 342;
}
break;

case 342:
this.state = 343;
break;

case 343:
this.state = 346;
if (parent._xeditquant.getText().equals("")) {
this.state = 345;
}
break;

case 345:
this.state = 346;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
break;

case 346:
this.state = 347;
break;

case 347:
this.state = 348;
parent._hide();
break;

case 348:
this.state = 367;
if (Common.SubExists(ba,parent._xmodulo,parent._xretorno)) {
this.state = 350;
}
break;

case 350:
this.state = 351;
_vstr = new String[0];
Arrays.fill(_vstr,"");
_vstr = Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
break;

case 351:
this.state = 356;
if (parent._xeditquant.getText().equals("")) {
this.state = 353;
}
break;

case 353:
this.state = 356;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
break;

case 356:
this.state = 357;
break;

case 357:
this.state = 362;
if (parent._xeditvalor.getText().equals("")) {
this.state = 359;
}
break;

case 359:
this.state = 362;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
break;

case 362:
this.state = 363;
_vstr2 = "";
_vstr2 = Common.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),1,2,2,false).replace(".",",");
_vstr2 = _vstr2+"_"+Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),1,2,2,false).replace(".",",");
_vstr2 = _vstr2+"_"+_vstr[0];
break;

case 363:
this.state = 366;
if (parent._xeditquant.getText().equals("0")) {
this.state = 365;
}
break;

case 365:
this.state = 366;
_sbutton.setTag("CANCEL");
break;

case 366:
this.state = 367;
Common.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),_vstr2);
break;

case 367:
this.state = 368;
break;

case 368:
this.state = 369;
break;

case 369:
this.state = 384;
// ENTER moves the focus: quantity to discount, discount to value, value to quantity.
if (_sbutton.getTag().equals("ENTER")) {
this.state = 371;
}
break;

case 371:
this.state = 372;
break;

case 372:
if (parent._editfocus.equals("Q")) {
this.state = 374;
}else if (parent._editfocus.equals("D")) {
this.state = 376;
}else {
this.state = 378;
}
break;

case 374:
this.state = 383;
parent._xeditquant.setTextColor(Colors.DarkGray);
parent._xeditdesco.setTextColor(Colors.Red);
parent._xeditvalor.setTextColor(Colors.DarkGray);
// The target edit is enabled only long enough to take focus; after 100ms state 391 disables it and
// records "D".
parent._xeditdesco.setEnabled(true);
parent._xeditdesco.RequestFocus();
Common.Sleep(ba,this,100);
this.state = 391;
return;

case 376:
this.state = 383;
parent._xeditquant.setTextColor(Colors.DarkGray);
parent._xeditdesco.setTextColor(Colors.DarkGray);
parent._xeditvalor.setTextColor(Colors.Red);
parent._xeditvalor.setEnabled(true);
// State 392 disables the value edit and records "V".
parent._xeditvalor.RequestFocus();
Common.Sleep(ba,this,100);
this.state = 392;
return;

case 378:
this.state = 379;
parent._xeditvalor.setTextColor(Colors.DarkGray);
parent._xeditdesco.setTextColor(Colors.DarkGray);
parent._xeditquant.setTextColor(Colors.Red);
parent._xeditquant.setEnabled(true);
break;

case 379:
this.state = 382;
if (parent._xeditvalor.getText().equals("")) {
this.state = 381;
}
break;

case 381:
this.state = 382;
// An empty value is refilled from the option price before returning to quantity.
parent._xeditvalor.setText(BA.ObjectToCharSequence(Common.NumberFormat2(utils._val(ba,parent._valorinicial.replace(",",".")),1,2,2,false).replace(".",",")));
break;

case 382:
this.state = 383;
// Two pauses: the first before focusing quantity (state 393), the second before disabling it and
// recording "Q" (state 394).
Common.Sleep(ba,this,100);
this.state = 393;
return;

case 383:
this.state = 384;
break;

case 384:
this.state = 389;
this.catchState = 388;
this.state = 386;
break;

case 386:
this.state = 389;
this.catchState = 388;
// Preview after every press that reaches this state; early returns skip it. If calcula_st gives
// 1,32 with value 19,50 and quantity 12, the unit shows 20.82 and the total 234 + 15.84 = 249.84.
Common.LogImpl("160948833","ST: "+BA.NumberToString(parent._calcula_st()),0);
parent._xeditprecounit.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",","."))+parent._calcula_st(),1,2,2,false)));
parent._xedittotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",","."))*Double.parseDouble(parent._xeditquant.getText())+parent._calcula_st()*Double.parseDouble(parent._xeditquant.getText()),1,2,2,false)));
break;

case 388:
this.state = 389;
this.catchState = 0;
// A parse failure is logged and leaves the previews as they were.
Common.LogImpl("160948837",Common.LastException(ba).getMessage(),0);
break;

case 389:
this.state = -1;
this.catchState = 0;
break;

case 390:
this.state = 50;
// Dialog result, read at state 50.
_result = (Integer) result[0];
break;

case 391:
this.state = 383;
parent._xeditdesco.setEnabled(false);
parent._editfocus = "D";
break;

case 392:
this.state = 383;
parent._xeditvalor.setEnabled(false);
parent._editfocus = "V";
break;

case 393:
this.state = 383;
parent._xeditquant.RequestFocus();
Common.Sleep(ba,this,100);
this.state = 394;
return;

case 394:
this.state = 383;
parent._xeditquant.setEnabled(false);
parent._editfocus = "Q";
break;

default:
break;
        }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

@Override
public Object callSub(String key, Object sender, Object[] args) throws Exception {
	// Stores the sender for Common.Sender and returns SubNotFound, leaving event dispatch to the
	// method table loaded in innerInitialize.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
/**
 * Target name of the WaitFor in the multiple-of dialog; the result reaches the waiting sub through
 * its resume.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}

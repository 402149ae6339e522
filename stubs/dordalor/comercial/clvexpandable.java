// Stand-in for the CLVExpandable library class (not the library itself): expands and collapses the items of a
// customlistview. An item panel holds one root view whose first child is the title panel: collapsed, the item
// is as high as that title panel (only the title shows); expanded, as high as the panel was made.
package dordalor.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import b4a.example3.customlistview;

public class clvexpandable {
	public customlistview _clv = null;

	/** The value stored with each item (customlistview gives it back with ItemClick). */
	public static class _expandableitemdata {
		public int ExpandedHeight;
		public int CollapsedHeight;
		public boolean Expanded;
	}

	public String _initialize(BA _ba, customlistview _list) throws Exception {
		_clv = _list;
		return "";
	}

	/** Makes the item's value and collapses the panel before it is added. */
	public Object _createvalue(B4XViewWrapper _pnl, int _value) throws Exception {
		_expandableitemdata _d = new _expandableitemdata();
		_d.ExpandedHeight = _pnl.getHeight();
		_d.CollapsedHeight = _pnl.GetView(0).GetView(0).getHeight();
		_pnl.SetLayoutAnimated(0, 0, 0, _pnl.getWidth(), _d.CollapsedHeight);
		return _d;
	}

	public String _toggleitem(int _index) throws Exception {
		if (((_expandableitemdata) _clv._getvalue(_index)).Expanded)
			_collapseitem(_index);
		else
			_expanditem(_index);
		return "";
	}

	public String _expanditem(int _index) throws Exception {
		_expandableitemdata _d = (_expandableitemdata) _clv._getvalue(_index);
		_d.Expanded = true;
		_clv._resizeitem(_index, _d.ExpandedHeight);
		return "";
	}

	public String _collapseitem(int _index) throws Exception {
		_expandableitemdata _d = (_expandableitemdata) _clv._getvalue(_index);
		_d.Expanded = false;
		_clv._resizeitem(_index, _d.CollapsedHeight);
		return "";
	}

	public String _collapseall() throws Exception {
		for (int _i = 0; _i < _clv._getsize(); _i++) {
			if (((_expandableitemdata) _clv._getvalue(_i)).Expanded)
				_collapseitem(_i);
		}
		return "";
	}
}

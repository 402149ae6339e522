// Stand-in for the B4A runtime's Map (not the B4A runtime itself): a wrapper of a java.util.Map that keeps
// insertion order (LinkedHashMap), so keys and values can be read by position.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
	/** Makes a new empty map: a map given elsewhere before keeps its entries. */
	public void Initialize() {
		setObject(new LinkedHashMap());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object GetDefault(Object key, Object defaultValue) {
		return getObject().containsKey(key) ? getObject().get(key) : defaultValue;
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetKeyAt(int index) {
		return new ArrayList(getObject().keySet()).get(index);
	}

	public Object GetValueAt(int index) {
		return new ArrayList(getObject().values()).get(index);
	}

	public List Keys() {
		List keys = new List();
		keys.setObject(new ArrayList(getObject().keySet()));
		return keys;
	}
}

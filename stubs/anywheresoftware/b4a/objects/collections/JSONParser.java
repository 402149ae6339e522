// Stand-in for the B4A runtime's JSONParser and JSONGenerator (not the B4A runtime itself): JSON text to
// Lists of java.util.Maps and back, through org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/** The top-level array as a List; objects become LinkedHashMaps, arrays java.util.Lists, null null. */
	public List NextArray() throws JSONException {
		List list = new List();
		list.setObject((java.util.List) toJava(new JSONArray(text)));
		return list;
	}

	// Only a top-level array can be parsed here, on each NextArray call from the whole text; B4A's
	// parser also has NextObject.
	private static Object toJava(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			ArrayList list = new ArrayList();
			for (int i = 0; i < a.length(); i++)
				list.add(toJava(a.get(i)));
			return list;
		}
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			LinkedHashMap map = new LinkedHashMap();
			for (Iterator<String> keys = o.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, toJava(o.get(key)));
			}
			return map;
		}
		return value == JSONObject.NULL ? null : value;
	}

	public static class JSONGenerator {
		private JSONArray array;

		/**
		 * A list is the only top level here; B4A's JSONGenerator also has Initialize for a Map and
		 * ToPrettyString.
		 */
		public void Initialize2(List list) throws JSONException {
			array = (JSONArray) toJson(list.getObject());
		}

		/** Compact JSON text. */
		public String ToString() {
			return array.toString();
		}

		private static Object toJson(Object value) throws JSONException {
			if (value instanceof AbsObjectWrapper)
				value = ((AbsObjectWrapper) value).getObjectOrNull();
			if (value instanceof java.util.List) {
				JSONArray a = new JSONArray();
				for (Object item : (java.util.List) value)
					a.put(toJson(item));
				return a;
			}
			if (value instanceof java.util.Map) {
				JSONObject o = new JSONObject();
				for (Object e : ((java.util.Map) value).entrySet()) {
					java.util.Map.Entry entry = (java.util.Map.Entry) e;
					o.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
				}
				return o;
			}
			return value == null ? JSONObject.NULL : value;
		}
	}
}

// Stand-in for the B4A runtime's IntentWrapper (not the B4A runtime itself): an android.content.Intent with its
// action, data uri and extras.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** A new intent of the action, with the data uri unless it is "". */
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	/** Adds an extra: a Parcelable (such as a content Uri) or Serializable value as it is, anything else as text. */
	public void PutExtra(String name, Object value) {
		if (value instanceof Parcelable)
			getObject().putExtra(name, (Parcelable) value);
		else if (value instanceof Serializable)
			getObject().putExtra(name, (Serializable) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}
}

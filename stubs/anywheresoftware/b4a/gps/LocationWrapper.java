// Stand-in for the B4A runtime's LocationWrapper (not the B4A runtime itself): an android.location.Location.
package anywheresoftware.b4a.gps;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<android.location.Location> {
	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	/** The fix time in ticks (ms since the epoch). */
	public long getTime() {
		return getObject().getTime();
	}
}

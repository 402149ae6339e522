// Stand-in for the FusedLocationProvider library's FusedLocationProviderWrapper (not the library itself): Google's
// fused location cannot be had, so the work is done over Android's LocationManager. Raises
// <event>_ConnectionSuccess, <event>_ConnectionFailed(cause), <event>_ConnectionSuspended(cause) and
// <event>_LocationChanged(LocationWrapper), with Google's cause codes.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FusedLocationProviderWrapper {
	/** ConnectionResult code: no location service at all. */
	private static final int SERVICE_MISSING = 1;
	/** ConnectionSuspended cause: the source of the locations was lost. */
	private static final int CAUSE_NETWORK_LOST = 2;
	private BA ba;
	private String prefix;
	private LocationManager manager;
	private LocationListener listener;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.prefix = eventName.toLowerCase(BA.cul);
		this.manager = (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** Connected whenever Android has a location service, whether location is switched on or off. */
	public void Connect() {
		if (manager == null)
			ba.raiseEventFromUI(this, prefix + "_connectionfailed", SERVICE_MISSING);
		else
			ba.raiseEventFromUI(this, prefix + "_connectionsuccess");
	}

	/** Updates from the providers that suit the request's priority, at its interval and smallest displacement. */
	public void RequestLocationUpdates(Object locationRequest) {
		LocationRequest request = (LocationRequest) locationRequest;
		if (listener != null)
			manager.removeUpdates(listener);
		final Object sender = this;
		listener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				LocationWrapper w = new LocationWrapper();
				w.setObject(location);
				ba.raiseEvent(sender, prefix + "_locationchanged", w);
			}

			@Override
			public void onProviderDisabled(String provider) {
				ba.raiseEvent(sender, prefix + "_connectionsuspended", CAUSE_NETWORK_LOST);
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
		};
		for (String p : providers(request.priority))
			manager.requestLocationUpdates(p, request.interval, request.smallestDisplacement, listener, Looper.getMainLooper());
	}

	/**
	 * The providers for a priority, on or off (fixes arrive once they are switched on): passive for no power, network
	 * for low power, else fused or GPS and network.
	 */
	private List<String> providers(int priority) {
		List<String> wanted;
		if (priority == 105)
			wanted = Arrays.asList(LocationManager.PASSIVE_PROVIDER);
		else if (priority == 104)
			wanted = Arrays.asList(LocationManager.NETWORK_PROVIDER);
		else if (manager.getAllProviders().contains("fused"))
			wanted = Arrays.asList("fused");
		else
			wanted = Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
		List<String> present = new ArrayList<String>();
		for (String p : wanted) {
			if (manager.getAllProviders().contains(p))
				present.add(p);
		}
		return present;
	}
}

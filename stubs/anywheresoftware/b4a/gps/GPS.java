// Stand-in for the B4A runtime's GPS (not the B4A runtime itself): the GPS provider's state through
// LocationManager; raises <event>_UserEnabled(enabled) when the user switches it (PROVIDERS_CHANGED broadcast).
package anywheresoftware.b4a.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class GPS {
	private boolean enabled;

	/** Events go to the calling module's process BA (the BA the call would carry as a hidden argument). */
	public void Initialize(String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_userenabled";
		final BA ba;
		try {
			ba = (BA) Class.forName(new Throwable().getStackTrace()[1].getClassName()).getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		enabled = getGPSEnabled();
		BA.applicationContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				boolean now = getGPSEnabled();
				if (now != enabled) {
					enabled = now;
					ba.raiseEvent2(GPS.this, true, event, false, now);
				}
			}
		}, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
	}

	public boolean getGPSEnabled() {
		return ((LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE))
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}
}

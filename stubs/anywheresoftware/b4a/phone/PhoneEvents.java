// Stand-in for the B4A runtime's PhoneEvents (not the B4A runtime itself): listens to Android's call state
// (TelephonyManager) and raises <event>_PhoneStateChanged(state, incomingNumber, intent).
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class PhoneEvents {
	private PhoneStateListener listener;

	/**
	 * State is "IDLE", "RINGING" or "OFFHOOK"; the intent is a phone-state-changed intent carrying them. Android
	 * gives the current state at once and each change afterwards. Without READ_PHONE_STATE Android refuses
	 * the call-state listener: then no event comes, as with a receiver that never gets the broadcast.
	 */
	@SuppressWarnings("deprecation")
	public void InitializeWithPhoneState(final BA ba, String eventName, Phone.PhoneId phoneId) {
		final String event = eventName.toLowerCase(BA.cul) + "_phonestatechanged";
		final Object sender = this;
		listener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int callState, String number) {
				String state = callState == TelephonyManager.CALL_STATE_RINGING ? TelephonyManager.EXTRA_STATE_RINGING
						: callState == TelephonyManager.CALL_STATE_OFFHOOK ? TelephonyManager.EXTRA_STATE_OFFHOOK
						: TelephonyManager.EXTRA_STATE_IDLE;
				String incoming = number == null ? "" : number;
				Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
						.putExtra(TelephonyManager.EXTRA_STATE, state)
						.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, incoming);
				ba.raiseEventFromUI(sender, event, state, incoming, intent);
			}
		};
		try {
			Phone.telephony().listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (SecurityException e) {
			Common.LogImpl("", "PhoneEvents: " + e.getMessage(), 0);
		}
	}
}

// Stand-in for the B4A runtime's Phone (not the B4A runtime itself): device details from android.os.Build and
// TelephonyManager, the log reader (LogCat) and the wake locks (PhoneWakeState).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public class Phone {
	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getProduct() {
		return Build.PRODUCT;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String GetNetworkOperatorName() {
		return telephony().getNetworkOperatorName();
	}

	public static String GetPhoneType() {
		switch (telephony().getPhoneType()) {
			case TelephonyManager.PHONE_TYPE_GSM: return "GSM";
			case TelephonyManager.PHONE_TYPE_CDMA: return "CDMA";
			case TelephonyManager.PHONE_TYPE_SIP: return "SIP";
			default: return "NONE";
		}
	}

	static TelephonyManager telephony() {
		return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * The log reader. There is no system log to read here: the lines the app logs through the runtime
	 * (Common.logListener) are what it reads, each delivered as <event>_LogCatData(bytes, length) from the main
	 * thread's queue, as a reader thread would post them. The arguments (format and filters) let every line
	 * the app logs through.
	 */
	public static class LogCat {
		private static Consumer<String> reader;

		public static void LogCatStart(final BA ba, String[] args, String eventName) {
			final String event = eventName.toLowerCase(BA.cul) + "_logcatdata";
			reader = new Consumer<String>() {
				public void accept(String line) {
					final byte[] data = (line + "\n").getBytes(StandardCharsets.UTF_8);
					BA.handler.post(new Runnable() {
						public void run() {
							ba.raiseEvent2(null, true, event, false, data, data.length);
						}
					});
				}
			};
			Common.logListener = reader;
		}

		public static void LogCatStop() {
			if (reader != null && Common.logListener == reader)
				Common.logListener = null;
			reader = null;
		}
	}

	public static class PhoneId {
	}

	/** Android wake locks: KeepAlive keeps the screen on (bright or dimmed), PartialLock the CPU. */
	public static class PhoneWakeState {
		private static PowerManager.WakeLock keepAlive, partial;

		@SuppressWarnings("deprecation")
		public static void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			keepAlive = power(ba).newWakeLock((brightScreen ? PowerManager.FULL_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
					| PowerManager.ON_AFTER_RELEASE, "comercial:keepalive");
			keepAlive.acquire();
		}

		public static void PartialLock(BA ba) {
			ReleasePartialLock();
			partial = power(ba).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "comercial:partial");
			partial.acquire();
		}

		public static void ReleaseKeepAlive() {
			if (keepAlive != null && keepAlive.isHeld())
				keepAlive.release();
			keepAlive = null;
		}

		public static void ReleasePartialLock() {
			if (partial != null && partial.isHeld())
				partial.release();
			partial = null;
		}

		private static PowerManager power(BA ba) {
			return (PowerManager) ba.context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
		}
	}
}

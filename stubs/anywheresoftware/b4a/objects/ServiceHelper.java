// Stand-in for the B4A runtime's ServiceHelper (not the B4A runtime itself): the starter service runs before
// the first activity goes on. An activity that comes first queues its layout wait and starts the starter;
// the starter runs the queued waits once it is created.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		private static Class<?> starterClass(Context context) throws ClassNotFoundException {
			return Class.forName(context.getPackageName() + ".starter");
		}

		/** True when the starter already runs; otherwise the wait is queued and the starter started. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean always) {
			try {
				Class<?> starter = starterClass(activity);
				if (starter.getField("processBA").get(null) != null)
					return true;
				waitForLayouts.add(waitForLayout);
				activity.startService(new Intent(activity, starter));
				return false;
			} catch (Exception e) {
				return true;
			}
		}

		/** Runs the queued activity waits; false when none was waiting. */
		public static boolean runWaitForLayouts() {
			if (waitForLayouts.isEmpty())
				return false;
			ArrayList<Runnable> queued = new ArrayList<Runnable>(waitForLayouts);
			waitForLayouts.clear();
			for (Runnable r : queued)
				BA.handler.post(r);
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
			waitForLayouts.clear();
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(inner != null ? inner : intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> unused) {
			context.startService(intent);
		}
	}
}

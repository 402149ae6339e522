package dordalor.comercial;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Plays Android's part for the app under Robolectric: a fresh process for each test (the modules' static
 * state is reset, as a new process would have it), the starter service created before the launcher, the
 * permission requests answered as a user would, and the main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};
	private static final String[] MODULES = {"main", "starter", "digitacaopesquisa", "digitacaopromotor", "xxx"};

	protected Application app;

	@Before
	public void newProcess() throws Exception {
		app = RuntimeEnvironment.getApplication();
		for (String module : MODULES) {
			Class<?> c = Class.forName("dordalor.comercial." + module);
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "previousOne", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "processGlobalsRun", false);
		}
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f;
		try {
			f = c.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			return;
		}
		f.setAccessible(true);
		f.set(null, value);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Android creates the starter service before the launcher. */
	starter createStarter() {
		return Robolectric.buildService(starter.class).create().get();
	}

	void grantAll() {
		shadowOf(app).grantPermissions(PERMISSIONS);
	}

	/** Answers the permission request that the activity made last, as the user would. */
	static void answerPermission(Activity activity, boolean granted) {
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		int[] results = new int[asked.length];
		for (int i = 0; i < asked.length; i++)
			results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
		activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
		idle();
	}

	/**
	 * Starts the app as Android does: the starter, then the launcher up to its menu (after the splash's 2 s).
	 * Permissions not granted beforehand are denied when asked.
	 */
	main startApp() {
		createStarter();
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		main activity = controller.get();
		Object answered = null;
		while (true) {
			idleFor(10);
			Object asked = shadowOf(activity).getLastRequestedPermission();
			if (asked == null || asked == answered)
				break;
			answerPermission(activity, false);
			answered = asked;
		}
		idleFor(2500);
		return activity;
	}
}

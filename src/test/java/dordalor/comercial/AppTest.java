package dordalor.comercial;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
	protected ActivityController<main> launcher;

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
		set(Common.class, "progressDialog", null);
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
		return startLauncher();
	}

	/** The launcher up to its menu, the starter already created. */
	main startLauncher() {
		launcher = Robolectric.buildActivity(main.class).setup();
		main activity = launcher.get();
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
		while (nextStartedActivity() != null)
			; // the permission requests
		return activity;
	}

	/** Taps the launcher menu's entry as the user would. */
	static void tapMenu(main activity, String entry) {
		ListView list = activity._listmenu.getObject();
		int position = menu(activity).indexOf(entry);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Runs a statement on the app's database, with its values bound. */
	static void sql(String statement, Object... values) throws Exception {
		starter._vsql.ExecNonQuery2(statement, Common.ArrayToList(values));
	}

	/** The first column of the first row, null when no row. */
	static String query(String select, String... values) {
		return starter._vsql.ExecQuerySingleResult2(select, values);
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static AlertDialog lastDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String dialogMessage() {
		return shadowOf(lastDialog()).getMessage().toString();
	}

	/** Taps the button of the dialog shown last that reads text, as the user would. */
	static void tapDialog(String text) {
		AlertDialog d = lastDialog();
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
			Button b = d.getButton(which);
			if (b != null && b.getVisibility() == View.VISIBLE && text.equals(b.getText().toString())) {
				b.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Answers the modal dialog that the next step shows (it waits for the answer before going on). */
	static void answerModal(final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				tapDialog(text);
			}
		});
	}

	Intent nextStartedActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** The shown view whose text is text, or null. */
	static View findText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = findText(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The launcher menu's entries as shown (each item's first line). */
	static List<String> menu(main activity) {
		ListView list = activity._listmenu.getObject();
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			items.add(firstText(list.getAdapter().getView(i, null, list)));
		return items;
	}

	static String firstText(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = firstText(((ViewGroup) v).getChildAt(i));
				if (t.length() > 0)
					return t;
			}
		return "";
	}

	/** Taps the keys of a keypad by their tags (digits, ",", "BSP", "ENTER", "SALVAR", "CANCEL"), letting its pauses pass. */
	static void keys(PanelWrapper keypad, Object... tags) {
		ViewGroup pad = keypad.getObject();
		next: for (Object tag : tags) {
			for (int i = 0; i < pad.getChildCount(); i++)
				if (pad.getChildAt(i) instanceof Button && String.valueOf(tag).equals(String.valueOf(pad.getChildAt(i).getTag()))) {
					pad.getChildAt(i).performClick();
					idleFor(300);
					continue next;
				}
			throw new AssertionError("no key " + tag);
		}
	}

	/** Taps a cell of a grid (table) as the user would. */
	static void tapCell(table grid, int col, int row) {
		grid._celulas.get(row)[col].performClick();
		idle();
	}

	/** Types text into the modal input dialog that the next step shows, then taps button. */
	static void answerInput(final String text, final String button) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				((android.widget.EditText) shadowOf(lastDialog()).getView()).setText(text);
				tapDialog(button);
			}
		});
	}
}

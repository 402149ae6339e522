/*
 * Drives the starter service's jobs through Robolectric shadows and reads the results from its
 * static fields. These jobs are location updates, provider changes, call state, log trimming, the
 * crash report file and the GPS permission check. Tests grant permissions where the starter needs
 * them, create or start the app, then idle so the posted callbacks run before anything is
 * asserted. The permission check answers through a Complete event, so a resumable Caller stands in
 * for the app's callers and captures that answer.
 */
package dordalor.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The starter's jobs: location tracking, phone state, log capture, crash report and the GPS permission check. */
public class StarterTest extends AppTest {

	/**
	 * The Robolectric-shadowed location manager, used to read the requests the starter made and to
	 * feed it fixes.
	 */
	private LocationManager locations() {
		return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Builds a fix for the given provider with only coordinates and time set.
	 */
	private static Location fix(String provider, double latitude, double longitude, long time) {
		Location l = new Location(provider);
		l.setLatitude(latitude);
		l.setLongitude(longitude);
		l.setTime(time);
		return l;
	}

	@Test
	public void aLocationReachesTheStarterAndALostProviderClearsTheFlag() {
		grantAll();
		createStarter();
		idle();
		// The first GPS request asks for updates every 180000 ms (three minutes) and at least 5 m
		// apart.
		android.location.LocationRequest asked = shadowOf(locations()).getLocationRequests(LocationManager.GPS_PROVIDER).get(0);
		assertEquals(180000, asked.getIntervalMillis());
		assertEquals(5f, asked.getMinUpdateDistanceMeters(), 0);
		long time = System.currentTimeMillis();
		shadowOf(locations()).simulateLocation(fix(LocationManager.GPS_PROVIDER, -29.5, -51.25, time));
		idle();
		assertEquals("-29.5", starter._vlatitudeatual);
		assertEquals("-51.25", starter._vlongitudeatual);
		// The fix time is stored as B4A's DateTime.Time text of that instant.
		assertEquals(anywheresoftware.b4a.keywords.DateTime.Time(time), starter._vhoragps);
		assertTrue(starter._vgpsativado);
		// Disabling GPS clears the flag and logs "Desigou GPS".
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		idle();
		assertFalse(starter._vgpsativado);
		assertTrue("GPS_UserEnabled saw it", starter._logs.ToString().contains("Desigou GPS\n"));
	}

	@Test
	public void withLocationSwitchedOffAtStartFixesArriveOnceItIsOn() {
		grantAll();
		// Both providers are off when the starter is created, and GPS is switched on only
		// afterwards.
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		createStarter();
		idle();
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations()).simulateLocation(fix(LocationManager.GPS_PROVIDER, -29.5, -51.25, System.currentTimeMillis()));
		idle();
		assertEquals("-29.5", starter._vlatitudeatual);
	}

	@Test
	public void theCallStateSetsPhoneStateOnlyWhenIdle() {
		grantAll();
		createStarter();
		idle();
		// The listener gets the current idle state on registration, so the flag is true before any
		// change.
		assertTrue("Android gives the current state at once", starter._vphonestate);
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle();
		assertFalse(starter._vphonestate);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		idle();
		assertTrue(starter._vphonestate);
	}

	/**
	 * A string of length copies of c.
	 */
	private static String line(char c, int length) {
		char[] a = new char[length];
		Arrays.fill(a, c);
		return new String(a);
	}

	@Test
	public void theLogBufferKeepsTheLast4000CharactersOncePast5000() {
		createStarter();
		idle();
		for (char c = 'a'; c < 'f'; c++)
			Common.LogImpl("1", line(c, 999), 0);
		idle();
		// each line brings 1000 characters: the fifth took the buffer past 5000
		assertEquals(4000, starter._logs.getLength());
		assertTrue(starter._logs.ToString().startsWith(line('b', 999) + "\n"));
		// Another 1000 characters bring the buffer to exactly 5000, which is not trimmed.
		Common.LogImpl("1", line('f', 999), 0);
		idle();
		assertEquals("exactly 5000 is kept", 5000, starter._logs.getLength());
		// "g" plus its newline makes 5002, past 5000, so the buffer drops to its last 4000
		// characters, ending with the f line and "g".
		Common.LogImpl("1", "g", 0);
		idle();
		assertEquals(4000, starter._logs.getLength());
		assertTrue(starter._logs.ToString().endsWith(line('f', 999) + "\ng\n"));
	}

	@Test
	public void anEscapedExceptionWritesTheCrashReport() throws Exception {
		grantAll();
		startApp();
		// a seller whose type is no number: the menu cannot be built when the user comes back to it
		sql("UPDATE CONFIGURACOES SET TP_USUARIO = ?", "x");
		// Pausing and resuming rebuilds the menu, which fails to parse "x". idle runs that work,
		// and the escaped exception surfaces there.
		launcher.pause().resume();
		assertThrows(BA.UncaughtException.class, AppTest::idle);
		Calendar now = Calendar.getInstance();
		// The report is written as erro-DDMM.txt in the app's external files directory, for
		// example erro-0503.txt on 5 March.
		File report = new File(app.getExternalFilesDir(null), String.format("erro-%02d%02d.txt", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1));
		// The body is URL-encoded form fields (vendedor, erro, data, detalhes), so it is decoded
		// before being matched.
		String body = URLDecoder.decode(new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8), "UTF-8");
		assertTrue(body, body.startsWith("vendedor=101&erro="));
		assertTrue(body, body.contains("** Activity (main) Create (first time) **\n"));
		assertTrue(body, body.contains("NumberFormatException"));
		assertTrue(body, body.contains("_carregamenu"));
		// After the error text come the date in dd/MM/yyyy HH:mm:ss and the device details, ending
		// with BAT:0 and a blank line.
		assertTrue(body, body.matches("(?s).*&data=\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d&detalhes=Fab:.+, Mod:.+, Pro:.+, SDK:\\d+, OPE:.*, TYP:\\w+, MEM:\\d+, BAT:0\n\n"));
	}

	/** A module's resumable sub that waits for the check's Complete, as the app's callers do. */
	static class Caller extends BA.ResumableSub {
		/**
		 * The boolean the check delivered with its Complete event.
		 */
		Object value;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// The first resume starts the check and waits for its "complete" event. The next
			// resume carries that event's arguments, of which the first is the answer.
			if (state == 0) {
				state = 1;
				Common.WaitFor("complete", ba, this, starter._check_permissao());
			} else {
				value = result[0];
			}
		}
	}

	private static Caller check() throws Exception {
		Caller caller = new Caller();
		// A null result starts the sub in state 0, and idle lets any dialog show and the check run
		// until it answers or waits on the dialog.
		caller.resume(starter.processBA, null);
		idle();
		return caller;
	}

	@Test
	public void checkPermissaoOutcomes() throws Exception {
		grantAll();
		main activity = startApp();
		// Fine location is revoked after startup, so the check finds it missing.
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Caller caller = check();
		assertEquals("Sem permissão para acessar o GPS, deseja ativar esse recurso?", dialogMessage());
		tapDialog("OK");
		assertEquals(false, caller.value);
		List<String> started = new ArrayList<String>();
		// Collects the actions of all activities started so far, to find the location settings
		// screen.
		for (Intent i; (i = nextStartedActivity()) != null;)
			started.add(i.getAction());
		assertTrue(started.toString(), started.contains(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION),
				Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

		// With permission back but no fix yet, the check reports that there are no coordinates and
		// answers false.
		grantAll();
		caller = check();
		assertEquals("Não foi possivel capturar as coordenadas do GPS. Tente ativa-lo.", dialogMessage());
		tapDialog("OK");
		assertEquals(false, caller.value);

		// Once a GPS fix has arrived, the check answers true.
		shadowOf(locations()).simulateLocation(fix(LocationManager.GPS_PROVIDER, -29.5, -51.25, System.currentTimeMillis()));
		idle();
		assertEquals(true, check().value);
	}
}

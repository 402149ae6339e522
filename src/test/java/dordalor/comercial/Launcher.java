package dordalor.comercial;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app under Robolectric, its host here, and prints what the screen shows (see README). */
public class Launcher {
	public static void main(String[] args) {
		Result r = new JUnitCore().run(AppStart.class);
		for (Failure f : r.getFailures())
			System.out.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}

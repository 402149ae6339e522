// Stand-in for the B4A runtime's BA (not the B4A runtime itself): the context that each module, activity
// and class instance runs in. It finds a module's subs by name, raises events on them (a waiting
// Wait For first), keeps the last exception and hands exceptions that escape the app's code to the
// starter's Application_Error, as B4A does.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	private static WeakReference<Activity> lastActivity;
	private static int lastRequestCode;

	public final Context context;
	public final BALayout vg;
	public final Object eventsTarget;
	public final String className;
	public Activity activity;
	public android.app.Service service;
	public HashMap<String, Method> htSubs;
	public BA processBA;
	public SharedProcessBA sharedProcessBA;
	private boolean paused = true;
	private Exception lastException;
	private final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();

	/** A module's process BA (processBA null) or an activity's BA (its module's process BA given). */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.eventsTarget = null;
		this.className = className;
		this.processBA = processBA;
		applicationContext = context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
		if (processBA == null) {
			sharedProcessBA = new SharedProcessBA();
		} else {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		}
	}

	/** The BA of a class instance: its events go to the instance. */
	public BA(BA callerBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = callerBA.context;
		this.vg = callerBA.vg;
		this.eventsTarget = eventsTarget;
		this.className = className;
		this.htSubs = htSubs;
		this.activity = callerBA.activity;
		this.sharedProcessBA = callerBA.sharedProcessBA;
		this.paused = false;
	}

	public interface IterableList {
		Object Get(int index);
		int getSize();
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** The BA that holds this module's state: the process BA for an activity BA. */
	public BA root() {
		return processBA != null ? processBA : this;
	}

	/** The activity that dialogs and views of this BA belong to. */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		WeakReference<BA> w = root().sharedProcessBA.activityBA;
		if (w != null && w.get() != null && w.get().activity != null)
			return w.get().activity;
		return lastActivity == null ? null : lastActivity.get();
	}

	/** The activity that was created or resumed last. */
	public static Activity topActivity() {
		return lastActivity == null ? null : lastActivity.get();
	}

	/**
	 * Always false in this stub, unlike the B4A runtime, where it reports whether the app runs in
	 * the rapid debugger's shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
		Common.deliverLog(text);
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean value) {
		root().paused = value;
	}

	public boolean isActivityPaused() {
		return root().paused;
	}

	public void setLastException(Exception e) {
		root().lastException = e;
	}

	public Exception getLastException() {
		return root().lastException;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		if (target instanceof Activity && (hook.equals("oncreate") || hook.equals("onresume")))
			lastActivity = new WeakReference<Activity>((Activity) target);
		return false;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Raises sub _event: a Wait For that waits for it takes it first; a paused module gets none. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
			Object... params) {
		event = event.toLowerCase(cul);
		if (Common.resumeWaiting(root(), event, sender, params))
			return null;
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (!allowDuringPause && eventsTarget == null && isActivityPaused()) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		Object previous = senderHolder.get();
		senderHolder.set(sender);
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			return m.invoke(eventsTarget, convertArgs(m.getParameterTypes(), params));
		} catch (Throwable e) {
			throw handleUncaught(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
	}

	/** Starts an activity for a result that comes back to the listener (JavaObject's IOnActivityResult). */
	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		int code = ++lastRequestCode;
		root().resultListeners.put(code, listener);
		currentActivity().startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult listener = root().resultListeners.remove(requestCode);
		if (listener != null)
			listener.ResultArrived(resultCode, data);
	}

	/** Converts event parameters to the sub's parameter types (raw objects into wrappers). */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Object[] convertArgs(Class<?>[] types, Object[] params) throws Exception {
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object p = params != null && i < params.length ? params[i] : null;
			Class<?> t = types[i];
			if (AbsObjectWrapper.class.isAssignableFrom(t) && p != null && !t.isInstance(p)) {
				AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
				w.setObject(p instanceof AbsObjectWrapper ? ((AbsObjectWrapper) p).getObjectOrNull() : p);
				p = w;
			} else if (t == String.class && p != null && !(p instanceof String)) {
				p = ObjectToString(p);
			} else if (t.isPrimitive() && p instanceof Number) {
				Number n = (Number) p;
				if (t == int.class) p = n.intValue();
				else if (t == long.class) p = n.longValue();
				else if (t == double.class) p = n.doubleValue();
				else if (t == float.class) p = n.floatValue();
			} else if (t.isPrimitive() && p == null) {
				p = t == boolean.class ? (Object) false : (Object) 0;
				if (t == double.class) p = 0d;
				else if (t == long.class) p = 0L;
				else if (t == float.class) p = 0f;
			}
			args[i] = p;
		}
		return args;
	}

	/**
	 * An exception that escaped the app's code goes to the starter's Application_Error, as in B4A; the
	 * returned exception is thrown on, so that the app stops as Android stops it.
	 */
	public static RuntimeException handleUncaught(Throwable e) {
		while (e instanceof InvocationTargetException && e.getCause() != null)
			e = e.getCause();
		if (e instanceof UncaughtException)
			return (UncaughtException) e;
		Exception ex = e instanceof Exception ? (Exception) e : new RuntimeException(e);
		try {
			Class<?> starter = Class.forName(applicationContext.getPackageName() + ".starter");
			BA sba = (BA) starter.getField("processBA").get(null);
			Method m = sba == null ? null : sba.htSubs.get("application_error");
			if (m != null) {
				B4AException wrapper = new B4AException();
				wrapper.setObject(ex);
				m.invoke(null, wrapper, Log.getStackTraceString(ex));
			}
		} catch (Throwable reportFailure) {
			Log.e("B4A", "Application_Error failed", reportFailure);
		}
		return new UncaughtException(ex);
	}

	/** An app exception already reported to Application_Error. */
	public static class UncaughtException extends RuntimeException {
		public UncaughtException(Throwable cause) {
			super(cause);
		}
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		String s = Double.toString(value);
		if (s.contains("E"))
			s = new java.math.BigDecimal(value).stripTrailingZeros().toPlainString();
		return s;
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof String)
			return (String) o;
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		if (o instanceof Number)
			return NumberToString(((Number) o).longValue());
		if (o instanceof AbsObjectWrapper)
			return String.valueOf(((AbsObjectWrapper<?>) o).getObjectOrNull());
		return String.valueOf(o);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (String.valueOf(test).equals(String.valueOf(v))) {
				return i;
			}
		}
		return -1;
	}

	/** The text of a custom type: its public fields as name=value. */
	public static String TypeToString(Object o, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				sb.append(f.getName());
			}
		}
		return sb.append(']').toString();
	}
}

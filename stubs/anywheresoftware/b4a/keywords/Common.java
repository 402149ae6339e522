// Stand-in for the B4A runtime's keywords (not the B4A runtime itself): Sleep / Wait For, CallSub, dialogs,
// toasts, starting activities and services, bitmaps, numbers and text, built on Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Looper;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

public class Common {
	public static final Colors Colors = new Colors();
	public static final DateTime DateTime = new DateTime();
	/**
	 * Density stays 1 in this stub, and nothing here changes it, while DipToCurrent reads the real
	 * display density; in the B4A runtime this field holds the device's display density.
	 */
	public static float Density = 1f;
	public static final DialogResponse DialogResponse = new DialogResponse();
	public static final boolean False = false;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final Gravity Gravity = new Gravity();
	public static final Object Null = null;
	public static final boolean True = true;

	/** Receives every line the app logs through the runtime (the LogCat stand-in reads these). */
	public static java.util.function.Consumer<String> logListener;
	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	private static class Waiter {
		BA root;
		BA ba;
		String event;
		BA.ResumableSub rs;
		Object senderFilter;
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	// ---- Sleep, Wait For and resumable subs

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				resumeSub(rs, ba, null);
			}
		}, Math.max(0, milliseconds));
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		synchronized (waiters) {
			for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
				if (it.next().rs == rs)
					it.remove();
			}
			Waiter w = new Waiter();
			w.root = ba.root();
			w.ba = ba;
			w.event = event.toLowerCase(BA.cul);
			w.rs = rs;
			w.senderFilter = senderFilter;
			waiters.add(w);
		}
	}

	/** Called by BA for each event: resumes the sub that waits for it, if any (root null: any module's). */
	public static boolean resumeWaiting(BA root, String event, Object sender, Object[] params) {
		Waiter found = null;
		synchronized (waiters) {
			for (Waiter w : waiters) {
				if ((root == null || w.root == root) && w.event.equals(event) && matches(w.senderFilter, sender)) {
					found = w;
					break;
				}
			}
			if (found == null)
				return false;
			waiters.remove(found);
		}
		resumeSub(found.rs, found.ba, params == null ? new Object[0] : params);
		return true;
	}

	private static boolean matches(Object filter, Object sender) {
		if (filter == null || filter == sender)
			return true;
		return filter instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) filter).getObjectOrNull() == sender;
	}

	private static void resumeSub(BA.ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Throwable e) {
			throw BA.handleUncaught(e);
		}
	}

	/** Ends a resumable sub: whoever waits for its Complete gets the value. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				resumeWaiting(null, "complete", rs, new Object[] {value});
			}
		});
	}

	// ---- CallSub

	/** The BA that a module (a module class or a class instance) raises its subs through, if it has one. */
	private static BA targetBA(Object module) {
		try {
			if (module instanceof Class)
				return (BA) ((Class<?>) module).getField("processBA").get(null);
			if (module instanceof B4AClass.ImplB4AClass)
				return ((B4AClass.ImplB4AClass) module).ba;
		} catch (Exception e) {
			// a code module or another class: its sub is called directly
		}
		return null;
	}

	private static Method findSub(Object module, String sub) {
		Class<?> c = module instanceof Class ? (Class<?>) module : module.getClass();
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : c.getMethods()) {
			if (m.getName().equals(name))
				return m;
		}
		return null;
	}

	private static Object callSub(Object module, String sub, Object... args) {
		BA target = targetBA(module);
		if (target != null && target.htSubs != null)
			return target.raiseEvent2(null, true, sub, false, args);
		Method m = findSub(module, sub);
		if (m == null)
			return null;
		try {
			return m.invoke(module instanceof Class ? null : module, BA.convertArgs(m.getParameterTypes(), args));
		} catch (Throwable e) {
			throw BA.handleUncaught(e);
		}
	}

	public static Object CallSubNew(BA ba, Object module, String sub) {
		return callSub(module, sub);
	}

	public static Object CallSubNew3(BA ba, Object module, String sub, Object arg1, Object arg2) {
		return callSub(module, sub, arg1, arg2);
	}

	public static void CallSubDelayed3(BA ba, final Object module, final String sub, final Object arg1, final Object arg2) {
		BA.handler.post(new Runnable() {
			public void run() {
				callSub(module, sub, arg1, arg2);
			}
		});
	}

	public static boolean SubExists(BA ba, Object module, String sub) {
		return module != null && findSub(module, sub) != null;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	/**
	 * The id and color arguments are ignored in this stub, so every line is logged alike, unlike
	 * the B4A runtime, which uses the color to show LogColor output in that color.
	 */
	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(String.valueOf(message));
	}

	public static void deliverLog(String message) {
		java.util.function.Consumer<String> l = logListener;
		if (l != null)
			l.accept(String.valueOf(message));
	}

	// ---- activities, services and the process

	private static Context context(BA ba) {
		Activity a = ba == null ? null : ba.currentActivity();
		return a != null ? a : BA.applicationContext;
	}

	private static Intent intentFor(Context context, Object target) {
		if (target instanceof Intent)
			return (Intent) target;
		if (target instanceof AbsObjectWrapper)
			return (Intent) ((AbsObjectWrapper<?>) target).getObject();
		try {
			Class<?> c = target instanceof Class ? (Class<?>) target : Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(target).toLowerCase(BA.cul));
			return new Intent(context, c);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		Context c = context(ba);
		Intent i = intentFor(c, activity);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		Context c = BA.applicationContext;
		c.startService(intentFor(c, service));
	}

	/** Ends the app: its activities close and the process is killed. */
	public static void ExitApplication() {
		ProgressDialogHide();
		Activity a = BA.topActivity();
		if (a != null)
			a.finishAffinity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// ---- dialogs and toasts

	public static AlertDialog.Builder builder(BA ba, CharSequence message, CharSequence title, Bitmap icon) {
		AlertDialog.Builder b = new AlertDialog.Builder(context(ba));
		b.setMessage(message).setTitle(title);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(context(ba).getResources(), icon));
		return b;
	}

	private static void buttons(AlertDialog.Builder b, String positive, String cancel, String negative,
			DialogInterface.OnClickListener l) {
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, l);
	}

	private static AlertDialog showAsync(final BA ba, AlertDialog.Builder b, String positive, String cancel,
			String negative, boolean cancelable) {
		final AlertDialog[] shown = new AlertDialog[1];
		buttons(b, positive, cancel, negative, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent2(shown[0], true, "msgbox_result", false, which);
			}
		});
		b.setCancelable(cancelable);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEvent2(shown[0], true, "msgbox_result", false, anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
			}
		});
		shown[0] = b.create();
		Msgbox.track(shown[0]);
		shown[0].show();
		return shown[0];
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return showAsync(ba, builder(ba, message, title, null), "OK", "", "", true);
	}

	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
		return showAsync(ba, builder(ba, message, title, icon == null ? null : icon.getObjectOrNull()), positive, cancel,
				negative, cancelable);
	}

	/** A modal message box: it returns the answer once the user gave it, the main thread's messages going on meanwhile. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) {
		return showModal(builder(ba, message, title, icon), positive, cancel, negative);
	}

	/** Shows the dialog and runs the main thread's messages until it was answered; closed unanswered = CANCEL. */
	public static int showModal(AlertDialog.Builder b, String positive, String cancel, String negative) {
		final int[] answer = {Integer.MIN_VALUE};
		buttons(b, positive, cancel, negative, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				answer[0] = which;
			}
		});
		b.setCancelable(false);
		AlertDialog d = b.create();
		Msgbox.track(d);
		d.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			recycle.setAccessible(true);
			while (answer[0] == Integer.MIN_VALUE && d.isShowing()) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
				recycle.invoke(msg);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return answer[0] == Integer.MIN_VALUE ? anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL : answer[0];
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("deprecation")
	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(context(ba));
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
		Msgbox.track(progressDialog);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	// ---- bitmaps and sizes

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		return LoadBitmapSample(dir, fileName, 0, 0);
	}

	/** Loads a bitmap, sampled down (by powers of two) while it stays above maxWidth x maxHeight. */
	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight)
			throws java.io.IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		if (maxWidth > 0 && maxHeight > 0) {
			o.inJustDecodeBounds = true;
			InputStream in = anywheresoftware.b4a.objects.streams.File.openInput(dir, fileName);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			int sample = 1;
			while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
				sample *= 2;
			o = new BitmapFactory.Options();
			o.inSampleSize = sample;
		}
		InputStream in = anywheresoftware.b4a.objects.streams.File.openInput(dir, fileName);
		try {
			Bitmap bmp = BitmapFactory.decodeStream(in, null, o);
			if (bmp == null)
				throw new java.io.IOException("Error loading bitmap: " + fileName);
			CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
			w.setObject(bmp);
			return w;
		} finally {
			in.close();
		}
	}

	private static float density() {
		return BA.applicationContext == null ? 1f : BA.applicationContext.getResources().getDisplayMetrics().density;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * density());
	}

	private static android.view.View layoutOf(BA ba) {
		if (ba.vg != null)
			return ba.vg;
		Activity a = ba.currentActivity();
		return a == null ? null : a.getWindow().getDecorView().findViewById(android.R.id.content);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		android.view.View v = layoutOf(ba);
		int w = v != null && v.getWidth() > 0 ? v.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
		return (int) (percent / 100 * w);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		android.view.View v = layoutOf(ba);
		int h = v != null && v.getHeight() > 0 ? v.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
		return (int) (percent / 100 * h);
	}

	// ---- numbers and text

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** The number with '.' as decimal separator whatever the locale, and ',' grouping when asked. */
	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
			boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
		f.setRoundingMode(RoundingMode.HALF_EVEN);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static double Round2(double number, int decimals) {
		return new BigDecimal(Double.toString(number)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * The format argument is ignored in this stub, so the value is converted with
	 * BA.ObjectToString alone, unlike the B4A runtime, which applies the smart string's format to
	 * numbers.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}
}

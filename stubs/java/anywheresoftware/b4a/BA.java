// Stand-in for the B4A runtime's BA class (B4A core library): event dispatch, resumable subs and
// the value conversions that the generated code calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	/** The last activity that got a BA; dialogs raised on the process BA are shown over it. */
	private static WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);
	private static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();
	private static Exception lastException;
	private static boolean activityPaused;

	public Activity activity;
	public final Context context;
	public final Class<?> module;

	/** A process BA when activity is null, else the BA of that activity instance. */
	public BA(Context context, Activity activity, Class<?> module) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.activity = activity;
		this.module = module;
		anywheresoftware.b4a.objects.streams.File.appContext = this.context;
		if (activity != null)
			lastActivity = new WeakReference<Activity>(activity);
	}

	/** The activity to show dialogs over: this BA's own, else the last one created. */
	public Activity currentActivity() {
		return activity != null ? activity : lastActivity();
	}

	public static Activity lastActivity() {
		return lastActivity.get();
	}

	public static abstract class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	/** Registers sub to be resumed by the next event of that name (from sender, if one is given). */
	public static void waitFor(String event, BA ba, ResumableSub sub, Object sender) {
		waiters.add(new Object[] { event.toLowerCase(Locale.ROOT), ba, sub, sender });
	}

	public static void resumeSub(ResumableSub sub, BA ba, Object[] result) {
		try {
			sub.resume(ba, result);
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Resumes a sub waiting for the event, else calls the module's sub _event; a missing sub is no
	 * error. While the activity is paused only events that allow it reach the module.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		event = event.toLowerCase(Locale.ROOT);
		for (Object[] w : waiters) {
			if (w[0].equals(event) && (w[3] == null || w[3] == sender)) {
				waiters.remove(w);
				resumeSub((ResumableSub) w[2], (BA) w[1], params);
				return null;
			}
		}
		if (activityPaused && !allowDuringPause) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().equals("_" + event)) {
				try {
					m.setAccessible(true);
					return m.invoke(null, params == null ? new Object[0] : params);
				} catch (InvocationTargetException e) {
					Throwable t = e.getCause();
					throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		if (throwErrorIfMissing)
			throw new RuntimeException("Sub " + event + " was not found.");
		return null;
	}

	/** Raises the event from the main thread's queue. */
	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	public void setActivityPaused(boolean value) {
		activityPaused = value;
	}

	/** Calls the module's sub of the hook's name, if it has one. */
	public Object runHook(String hook, Object target, Object[] args) {
		return raiseEvent2(target, true, hook, false, args);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		raiseEvent(null, "activity_result", requestCode, resultCode, data);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	/** Whole numbers without a fraction: 5.0 gives "5", 1.20 gives "1.2". */
	public static String NumberToString(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return Double.toString(value);
		return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}

	/** The index of the first value equal to test (numbers compared by value), else -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (test != null && test.equals(values[i]))
				return i;
		}
		return -1;
	}
}

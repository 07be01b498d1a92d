// Stand-in for the B4A runtime's Common keywords (B4A core library): constants, conversions,
// dialogs, toasts, Sleep and Wait For.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Provides the keyword members that the generated code calls; dialogs report their result through
 * the BA's event dispatch, and Sleep resumes subs from the main thread's handler.
 */
public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final File File = new File();
	public static final Bit Bit = new Bit();

	public static class Colors {
		public static final int Transparent = 0, White = 0xFFFFFFFF, Red = 0xFFFF0000, LightGray = 0xFFD3D3D3;

		public static int ARGB(int alpha, int red, int green, int blue) {
			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = 4;
	}

	/** The values that the dialogs report: Android's BUTTON_POSITIVE, NEGATIVE and NEUTRAL. */
	public static class DialogResponse {
		public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static String Date(long ticks) {
			return new SimpleDateFormat("MM/dd/yyyy").format(new Date(ticks));
		}

		public static String Time(long ticks) {
			return new SimpleDateFormat("HH:mm:ss").format(new Date(ticks));
		}
	}

	public static class Typeface {
		private static android.graphics.Typeface fontAwesome;

		/** The FontAwesome icon font from the assets. */
		public static android.graphics.Typeface getFONTAWESOME() {
			if (fontAwesome == null)
				fontAwesome = android.graphics.Typeface.createFromAsset(anywheresoftware.b4a.objects.streams.File.appContext.getAssets(), "fontawesome.ttf");
			return fontAwesome;
		}
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	private static DisplayMetrics metrics() {
		return anywheresoftware.b4a.objects.streams.File.appContext.getResources().getDisplayMetrics();
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * metrics().density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (metrics().widthPixels * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (metrics().heightPixels * percent / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues lv = new LayoutValues();
		lv.Width = metrics().widthPixels;
		lv.Height = metrics().heightPixels;
		lv.Scale = metrics().density;
		return lv;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static double Ceil(double value) {
		return Math.ceil(value);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) {
		return new String(data, start, length, Charset.forName(charset));
	}

	public static B4AException LastException(BA ba) {
		return (B4AException) AbsObjectWrapper.ConvertToWrapper(new B4AException(), ba.getLastException());
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
		try {
			return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(anywheresoftware.b4a.objects.streams.File.appContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void StartActivity(BA ba, Object intent) {
		// This stub accepts only an Intent or a wrapper of one, unlike B4A, which also takes an
		// activity module or its name.
		Intent i = intent instanceof Intent ? (Intent) intent : (Intent) ((AbsObjectWrapper<?>) intent).getObject();
		Context c = ba.currentActivity();
		if (c == null) {
			c = ba.context;
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		c.startActivity(i);
	}

	/** Finishes the activity and ends the process. */
	public static void ExitApplication() {
		Activity a = BA.lastActivity();
		if (a != null)
			a.finishAffinity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** The dialog shown last, whose result a following Wait For without a sender waits for. */
	private static Result lastDialog;

	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		if (sender == null && lastDialog != null && lastDialog.event.equalsIgnoreCase(event)) {
			sender = lastDialog.dialog;
			lastDialog = null;
		}
		BA.waitFor(event, ba, sub, sender);
	}

	/** Resumes sub after the delay, on the main thread. */
	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				BA.resumeSub(sub, ba, null);
			}
		}, milliseconds);
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/** Shows a dialog; the button chosen raises msgbox_result with its DialogResponse value. */
	public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
		// The icon argument is ignored in this stub, unlike B4A, which shows it in the dialog.
		AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(message).setCancelable(cancelable);
		Result r = new Result(ba, "msgbox_result");
		if (positive.length() > 0)
			b.setPositiveButton(positive, r);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, r);
		if (negative.length() > 0)
			b.setNegativeButton(negative, r);
		r.show(b);
	}

	/** Shows a list; the item chosen raises inputlist_result with its index, else DialogResponse.CANCEL. */
	public static void InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		Result r = new Result(ba, "inputlist_result");
		// This stub ignores checkedItem and shows a plain list, unlike B4A, which can show the
		// items with one of them already checked.
		r.show(new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setCancelable(cancelable).setItems(texts, r));
	}

	/** Raises the event once the dialog closes, with the button or item chosen (CANCEL if none). */
	private static class Result implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
		private final BA ba;
		private final String event;
		private AlertDialog dialog;
		private int result = DialogResponse.CANCEL;

		Result(BA ba, String event) {
			this.ba = ba;
			this.event = event;
		}

		void show(AlertDialog.Builder b) {
			dialog = b.setOnDismissListener(this).create();
			anywheresoftware.b4a.Msgbox.track(dialog);
			lastDialog = this;
			dialog.show();
		}

		public void onClick(DialogInterface dialog, int which) {
			result = which;
		}

		public void onDismiss(DialogInterface dialog) {
			anywheresoftware.b4a.Msgbox.untrack(dialog);
			ba.raiseEvent(dialog, event, result);
		}
	}
}

// Stand-in for the B4A Phone library: keeping the screen on and building an e-mail intent.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Phone {
	public Phone() {
	}

	public static class PhoneWakeState {
		private static WeakReference<Activity> kept = new WeakReference<Activity>(null);

		/** Keeps the screen of the current activity on, if there is one. */
		public static void KeepAlive(BA ba, boolean brightScreen) {
			Activity a = ba.currentActivity();
			if (a != null) {
				a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				kept = new WeakReference<Activity>(a);
			}
		}

		public static void ReleaseKeepAlive() {
			Activity a = kept.get();
			if (a != null)
				a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			kept = new WeakReference<Activity>(null);
		}
	}

	public static class PhoneVibrate {
		public PhoneVibrate() {
		}
	}

	public static class Email {
		public List To = new List();
		public List Attachments = new List();
		public String Subject = "";
		public String Body = "";

		public Email() {
			To.Initialize();
			Attachments.Initialize();
		}

		/** A send intent for a mail app; attachments are Uris (or Uri text) the receiver may read. */
		public Object GetIntent() {
			int n = Attachments.getSize();
			Intent i = new Intent(n > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
			i.setType("message/rfc822");
			String[] to = new String[To.getSize()];
			for (int k = 0; k < to.length; k++)
				to[k] = String.valueOf(To.Get(k));
			i.putExtra(Intent.EXTRA_EMAIL, to);
			i.putExtra(Intent.EXTRA_SUBJECT, Subject);
			i.putExtra(Intent.EXTRA_TEXT, Body);
			ArrayList<Uri> uris = new ArrayList<Uri>();
			for (int k = 0; k < n; k++) {
				Object o = Attachments.Get(k);
				uris.add(o instanceof Uri ? (Uri) o : Uri.parse(String.valueOf(o)));
			}
			if (n == 1)
				i.putExtra(Intent.EXTRA_STREAM, uris.get(0));
			else if (n > 1)
				i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			return i;
		}
	}
}

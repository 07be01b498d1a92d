// Stand-in for the B4A runtime's Msgbox (B4A core library): tracks the dialogs that Common shows.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.content.DialogInterface;
import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<DialogInterface> visible = new ArrayList<DialogInterface>();

	public static void track(Dialog d) {
		visible.add(d);
	}

	public static void untrack(DialogInterface d) {
		visible.remove(d);
	}

	/** Closes every dialog that is showing; each reports DialogResponse.CANCEL. */
	public static void dismiss(boolean includeAsync) {
		isDismissing = true;
		for (DialogInterface d : new ArrayList<DialogInterface>(visible))
			d.dismiss();
		isDismissing = false;
	}
}

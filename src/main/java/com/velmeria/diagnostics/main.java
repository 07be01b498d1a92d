/*
 * Android activity for a device-diagnostics app built on the B4A runtime. onCreate posts
 * WaitForLayout, which calls afterFirstLayout once the root layout has a size, and that raises the
 * globals, activity_create and activity_resume events through processBA in that order.
 * Activity_Create builds an Input tab and an Output tab plus hidden settings and help overlays,
 * and _changelanguage picks the UI texts from a language file. The saved Connection value ("0" or
 * "1") decides whether the app talks to the unit over Bluetooth serial or a WiFi socket, and both
 * feed the shared _astreams. Received bytes go through _astreams_newdata into _recievedtext as
 * decimal strings, _gethardwareinfo and _displaydata decode them into labels and red/green
 * indicators, and _writelog adds an entry at the top of an HTML log while the latch is set.
 */
package com.velmeria.diagnostics;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Serial;
import de.amberhome.AHLocale;
import java.lang.ref.WeakReference;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.keywords.Bit;
import android.view.ViewGroup;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import b4a.example3.customlistview;
import java.util.Arrays;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import b4a.example.dateutils;
import wifi.MLwifi;
import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import android.view.MenuItem;
import anywheresoftware.b4a.BALayout;

/**
 * The only activity of the app. Instance fields hold the views and are reached from static
 * handlers through mostCurrent, so each new activity instance gets its own set. Static fields keep
 * connection state, texts and register values for the whole process, and _globals resets them.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Nearly every
	 * static handler dereferences it, so a handler that runs while it is null fails on its first
	 * view access.
	 */
	public static main mostCurrent;
	/**
	 * Holds the instance that paused without finishing; onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but keeps mostCurrent and the process-paused
	 * flag as they are.
	 */
	public static boolean dontPause;
	/**
	 * Created once per process in onCreate, using the application context. It raises every event
	 * and drives every resumable sub, so it must exist before any handler runs.
	 */
	public static BA processBA;
	/**
	 * Per-instance context for layout loading, sleeps and dip/percent conversions; it is recreated
	 * in each onCreate.
	 */
	BA activityBA;
    /**
     * Wraps the root BALayout. Layouts, overlays and menu items are added through it, and
     * onCreateOptionsMenu reads its menuItems list.
     */
    ActivityWrapper _activity;

    // Raises activity_resume once the resumed instance is still the current one.
    private static class ResumeMessage implements Runnable {
		/**
		 * A weak reference, so a message still queued on the handler does not keep a replaced
		 * activity alive.
		 */
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            // Compares the live activity with the captured one, so a resume posted for an instance
            // that has since been replaced or paused does nothing.
            main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			// The process is marked as not paused before the event, so code in activity_resume
			// sees the running state.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked a second time just before the event is raised; if mostCurrent has changed in
            // the meantime, activity_resume is not raised for this instance.
            if (current != mostCurrent)
                return;
		    // activity_resume is handled by _activity_resume, which starts
		    // ResumableSub_Activity_Resume.
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Empty arrays raise no event. Each entry produces its own activity_permissionresult event
		// carrying the permission name and a granted flag.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// One event is raised per permission, and
			// grantResults is indexed in step with permissions.
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            // Raised through the cross-thread path with no sender, so the handler runs on the
            // process thread and not inside this callback.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
    @Override
	public void onResume() {
        // mostCurrent is set before the resume message is posted, so the identity check in
        // ResumeMessage.run passes for this instance.
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted rather than raised here, so it runs after onResume has
        // returned. Nothing is posted while activityBA is still null.
        if (activityBA != null) {
			ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
		}
        // Hooks registered under "onresume" run after the resume message has been queued.
        processBA.runHook("onresume", this, null);
	}
    @Override
	public void onPause() {
		super.onPause();
        // Pauses of an instance that was never set up, or that is no longer the current one, are
        // ignored entirely.
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before the pause event, so none stays attached to a
		// pausing activity.
		Msgbox.dismiss(true);
        if (!dontPause) {
            // isFinishing is logged here as UserClosed and passed on as the pause event argument.
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() +" **");
        }
        else {
			BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
		}
        // _activity_pause receives isFinishing as _userclosed; when it is true, that sub ends the
        // device session and exits the application.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent. Afterwards isAnyActivityVisible returns false, and
        // pending ResumeMessage or WaitForLayout runs for this instance stop early.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A weak reference is kept only when the activity pauses without finishing.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on destroy, so no reference points at a destroyed activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded to processBA before the hook runs, and the hook receives
        // the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * True from onCreate or onResume until a pausing onPause clears mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }
	/**
	 * Static and true only for the first activity_create of the process. It reaches
	 * _activity_create as _firsttime, which initializes Serial1 only then.
	 */
	private static boolean isFirst = true;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, because the globals event and all later static handlers write
		// into mostCurrent's fields.
		mostCurrent = this;
		// The process BA and the process globals are created once per process.
		if (processBA == null) {
			// The process BA uses the application context, so it does not hold this activity after
			// the activity is gone.
			processBA = new BA(this.getApplicationContext(), null, main.class);
			// Guarded by processGlobalsRun, so module process globals are built once even if
			// processBA is recreated.
			initializeProcessGlobals();
		}
		// Each instance gets a fresh activity BA, bound to this activity for layout loading and
		// dialogs.
		activityBA = new BA(this, this, main.class);
		layout = new BALayout(this);
		setContentView(layout);
		// The flag is static and is reset here, so the WaitForLayout posted next runs
		// afterFirstLayout again for this new instance.
		afterFirstLayout = false;
		_activity = new ActivityWrapper();
		// The wrapper points at the new layout; LoadLayout and AddView calls in Activity_Create
		// add views to it.
		_activity.setObject(layout);
		// Activity_Create runs once the layout has its size.
		BA.handler.post(new WaitForLayout());
	}
	/**
	 * Runs once per instance, after the layout has a size. The globals event comes first (fresh
	 * wrappers and reset statics), then Activity_Create fills them, then the menu is rebuilt and
	 * resume is raised.
	 */
	private void afterFirstLayout() {
		// An instance that has already been replaced by a newer one does not run its create
		// events.
		if (this != mostCurrent)
			return;
		// Raises "globals", handled by _globals, which replaces every view wrapper and clears the
		// shared static state, including the latch, the connection value and the register strings.
		initializeGlobals();
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances in the same process skip the Serial1
		// initialization.
		isFirst = false;
		// Activity_Create runs app code; if another instance became current meanwhile, this one
		// raises no resume.
		if (this != mostCurrent)
			return;
		// Activity_Create has added the menu items.
		invalidateOptionsMenu();
		// On first layout the resume event is raised directly instead of through ResumeMessage.
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(_activity, "activity_resume", (Object[])null);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Before onCreate has set _activity there are no items, and returning false shows no menu.
		if (_activity == null)
			return false;
		for (int i = 0; i < _activity.menuItems.size(); i++) {
			ActivityWrapper.MenuItemRecord r = _activity.menuItems.get(i);
			// Each listener raises the item's event name with "_click" appended; the _mnu..._click
			// methods handle these.
			menu.add(0, i + 1, i, r.title).setOnMenuItemClickListener(new B4AMenuItemsClickListener(r.eventName));
		}
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A handler object is built for every key. Only Back defers it; every other key runs it at
		// once.
		HandleKeyDelayed hk = new HandleKeyDelayed();
		hk.kc = keyCode;
		// Back is handled after this returns, so Activity_KeyPress may show dialogs or finish.
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			BA.handler.post(hk);
			return true;
		}
		// Non-Back keys are raised synchronously; if Activity_KeyPress does not consume them,
		// default activity handling follows.
		if (hk.runDirectly(keyCode))
			return true;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Part of the B4AActivity contract, giving the runtime this instance's BA.
	 */
	public BA getActivityBA() {
		return activityBA;
	}
/**
 * Bluetooth serial object created in _process_globals. It is initialized with the "Serial1" event
 * prefix only on the first create, so _serial1_connected receives its connection results.
 */
public static Serial _serial1 = null;
/**
 * Process-wide tab helper, created in _process_globals and re-initialized in every
 * Activity_Create.
 */
public static tabstripviewpagerextendet _tse = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Set by _displaydata when an active input is seen while the latch switch is on. While it is true,
 * _displaydata skips all indicator updates, and _buttonresetlatchfunction_click clears it.
 */
public static boolean _latch = false;
/**
 * 1000 decimal strings indexed by byte position within a frame. _astreams_newdata fills it,
 * _gethardwareinfo and _displaydata read fixed indices from it, and it is replaced by a fresh
 * ""-filled array after each frame.
 */
public static String[] _recievedtext = null;
public AHLocale _locale = null;
/**
 * Version text shown in the info dialog and written into each log entry header.
 */
public static String _version = "";
public anywheresoftware.b4a.objects.PanelWrapper _panelsettings = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewsettings = null;
public anywheresoftware.b4a.objects.collections.List _recievedlist = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerlanguage = null;
/**
 * "0" selects the Bluetooth paths and "1" the WiFi paths throughout. It is read from Settings.txt,
 * where the saved value is the connection spinner index.
 */
public static String _connection = "";
/**
 * Set once _changelanguagesubmenu has filled the texts, menu and spinners; Activity_Create clears
 * it first.
 */
public static boolean _languagesetup = false;
/**
 * The device's display language name; _changelanguage matches it to choose a language when none is
 * saved.
 */
public static String _locallanguage = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerconnection = null;
public anywheresoftware.b4a.keywords.LayoutValues _layoutval = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstripmain = null;
public b4a.example3.customlistview _clvinput = null;
public b4a.example3.customlistview _clvoutput = null;
public static boolean _tabshifted = false;
public b4xdialog _dialog = null;
/**
 * Received characters of the current chunk. It is cleared at the end of the Bluetooth branch and
 * replaced on each WiFi chunk.
 */
public static String _ddata = "";
/**
 * Decimal codes of received characters, concatenated without separators and scanned for marker
 * digit sequences. It grows across calls and is cleared only when a complete frame has been
 * handled.
 */
public static String _debugstr = "";
/**
 * Counts Bluetooth chunks received.
 */
public static int _linecounter = 0;
public B4XViewWrapper _base = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webviewhelp = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelhelpmain = null;
public LabelWrapper _labelinputcancel = null;
public Object _wifilock = null;
public customlistview _clvsettings = null;
public LabelWrapper _labellatchfunction = null;

private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Raised by afterFirstLayout after the globals event, with _firsttime true only once per process.
 * It builds the two tab pages, the full-screen settings overlay and the help overlay, sets up the
 * dialog, loads the language texts and styles the spinners.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _panel1 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel2 = null;
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _tabtext = null;
// Initialized first but added to the activity only after the tabs, so as the later child it draws
// above them; it starts hidden.
mostCurrent._scrollviewsettings.Initialize(mostCurrent.activityBA,0);
// The locale must be initialized before its display language is read a few steps later.
mostCurrent._locale.Initialize();
_tse._initialize(processBA);
_locallanguage = mostCurrent._locale.getDisplayLanguage();
if (_firsttime) { 
// _serial1 is process-global and survives new activity instances, so its event prefix is set only
// on the first create.
_serial1.Initialize("Serial1");};
mostCurrent._layoutval = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// Loading "Main" binds the views it declares to their fields, including _tabstripmain, which the
// next steps use.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// Tab captions end with a FontAwesome glyph
mostCurrent._tabstripmain.LoadLayout("clvinput",BA.ObjectToCharSequence("Input "+BA.ObjectToString(Common.Chr(0xf0ab))));
// Each tab page holds a customlistview with one transparent panel item. The panel is full width
// and 670 dip tall, and the "input" layout is loaded into it.
_panel1 = _xui.CreatePanel(processBA,"");
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Animated over 400 ms to its final position at the top left; the item is added to the list before
// its layout is loaded.
_panel1.SetLayoutAnimated(400,0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(670));
mostCurrent._clvinput._add(_panel1,mostCurrent._activity.getObject());
_panel1.LoadLayout("input",mostCurrent.activityBA);
// The height is set again after the layout load, so the list item ends up exactly 670 dip tall.
_panel1.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(670));
mostCurrent._tabstripmain.LoadLayout("clvoutput",BA.ObjectToCharSequence("Output "+BA.ObjectToString(Common.Chr(0xf0aa))));
// The Output page repeats the same steps with the "output" layout and a 400 dip tall panel.
_panel2 = _xui.CreatePanel(processBA,"");
_panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(0,0,0,0));
_panel2.SetLayoutAnimated(400,0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(400));
mostCurrent._clvoutput._add(_panel2,mostCurrent._activity.getObject());
_panel2.LoadLayout("output",mostCurrent.activityBA);
_panel2.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(400));
// Each of the two tabs, index 0 and 1, is given half the screen width.
_tse._tabwidth(mostCurrent._tabstripmain,anywheresoftware.b4a.keywords.Common.PerXToCurrent(50,mostCurrent.activityBA),0);
_tse._tabwidth(mostCurrent._tabstripmain,anywheresoftware.b4a.keywords.Common.PerXToCurrent(50,mostCurrent.activityBA),1);
// Tab labels use the FontAwesome typeface so the glyphs render
_mylist = _getalltablabels(mostCurrent._tabstripmain);
{
// The loop bound is inclusive; an empty label list gives limit -1 and the loop body never runs.
final int limit = _mylist.getSize()-1;
_i = 0;
for (; _i <= limit; _i++) {
_tabtext = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), _mylist.Get(_i));
_tabtext.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 }
};
// The settings layout is loaded into the scroll view's inner panel, whose size is set further
// down.
mostCurrent._panelsettings = mostCurrent._scrollviewsettings.getPanel();
// The settings overlay covers the whole activity, from the top left at 100% of width and height.
mostCurrent._activity.AddView(mostCurrent._scrollviewsettings.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._scrollviewsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelhelpmain.Initialize(mostCurrent.activityBA,"");
// The help overlay sits 7% from the left and 10% from the top and is 86% wide and 88% high; for
// example, on a 1000 px wide screen it starts at x 70 and is 860 px wide.
mostCurrent._activity.AddView(mostCurrent._panelhelpmain.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(7,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(86,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(88,mostCurrent.activityBA));
mostCurrent._panelhelpmain.LoadLayout("help",mostCurrent.activityBA);
mostCurrent._panelhelpmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The help panel starts hidden and disabled; _mnuhelp_click shows it and _labelhelpclose_click
// hides it.
mostCurrent._panelhelpmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The activity root is wrapped as a B4X view; the dialog is shown on it, and _mnuabout_click may
// recolour it.
mostCurrent._base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject());
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._base);
// Cleared before _changelanguage, so _changelanguagesubmenu fills texts, menu items and spinners
// for this new instance.
_languagesetup = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._recievedlist.Initialize();
// The inner panel is sized to 870 dip by full width before the settings layout is loaded into it,
// which gives the scroll view its scrollable height.
mostCurrent._panelsettings.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(870));
mostCurrent._panelsettings.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
mostCurrent._panelsettings.LoadLayout("settings",mostCurrent.activityBA);
// Zoom is turned off for the help web view that _mnuhelp_click fills.
mostCurrent._webviewhelp.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
_tabshifted = anywheresoftware.b4a.keywords.Common.False;
// Runs after the settings layout has loaded, because it adds entries to the two spinners bound
// there and sets their selection from Settings.txt.
_changelanguage();
// The latch starts cleared, so the first frames update the display.
_latch = anywheresoftware.b4a.keywords.Common.False;
// Both spinners get the same light gray dropdown with white text.
mostCurrent._spinnerlanguage.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._spinnerlanguage.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._spinnerconnection.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._spinnerconnection.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// A static field written through the instance reference; the info dialog and log headers read it.
mostCurrent._version = "Diagnostics Version 2.03";
return "";
}
/**
 * Runs as a resumable sub because the disconnect path sleeps 500 ms before closing the stream.
 */
public static void  _activity_pause(boolean _userclosed) throws Exception{
ResumableSub_Activity_Pause rsub = new ResumableSub_Activity_Pause(null,_userclosed);
rsub.resume(processBA, null);
}
/**
 * Runs as a resumable sub because it may wait for the Bluetooth warning box to be closed.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Called from HandleKeyDelayed. True means the key was consumed, and false lets Back finish the
 * activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back first closes an open dialog; _close returns true only when there was one to close.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._dialog._close(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) { 
return anywheresoftware.b4a.keywords.Common.True;};
// Back hides the settings view if it is showing; otherwise the key is not consumed
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._scrollviewsettings.getVisible()) { 
mostCurrent._scrollviewsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
};
// Returning false for Back makes HandleKeyDelayed call finish.
return false;
}
/**
 * Empty; the msgbox_result event is consumed by the resumable subs that wait for it.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Only logs. _connected and the streams are left as they are when the stream ends.
 */
public static String  _astreams_terminated() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5524289","Terminated",0);
return "";
}
/**
 * Runs as a resumable sub because it waits for error message boxes.
 */
public static void  _astreams_error() throws Exception{
ResumableSub_AStreams_Error rsub = new ResumableSub_AStreams_Error(null);
rsub.resume(processBA, null);
}
/**
 * Called for each chunk that _astreams delivers. The bytes become characters and then decimal
 * strings, and the two branches collect them differently depending on _connection. A frame that
 * passes its checks reaches _gethardwareinfo and _displaydata.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _data = "";
int _i = 0;
int _y = 0;
int _offsetvalue = 0;
int _markerindex = 0;
// ISO-8859-1 maps each byte to the character with the same value, so Asc gives back the byte; for
// example, 0xFF becomes char 255 and then "255".
_data = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,0,_buffer.length,"ISO-8859-1");
// Connection "0": every received char is stored as its decimal code
if ((_connection).equals(BA.NumberToString(0))) { 
// _ddata is emptied at the end of this branch, so each call works only on the chunk it received.
mostCurrent._ddata = mostCurrent._ddata+_data;
_linecounter = _linecounter+1;
{
// Every character's code is appended to _debugstr, which this branch never clears.
final int limit = mostCurrent._ddata.length()-1;
_i = 0;
for (; _i <= limit; _i++) {
_debugstr = _debugstr+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(mostCurrent._ddata.charAt(_i)));
// The guard keeps the index inside the 1000-entry array for longer chunks.
if (_i < mostCurrent._recievedtext.length) {
mostCurrent._recievedtext[_i] = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(mostCurrent._ddata.charAt(_i)));
anywheresoftware.b4a.keywords.Common.LogImpl("5393233",mostCurrent._recievedtext[_i],0);
}
 }
};
// Hardware info is decoded only when the chunk has exactly 125, 126 or 400 characters; every other
// length skips it.
if (mostCurrent._ddata.length()==125) { 
_gethardwareinfo();}
else {
if (mostCurrent._ddata.length()==126) { 
_gethardwareinfo();}
else {
if (mostCurrent._ddata.length()==400) { 
_gethardwareinfo();}}}
;
// The display is updated only when entry 0's decimal text starts with "0" and entry 28's ends with
// "0". For example, "0" and "120" pass, while "12" or "" fail.
if (mostCurrent._recievedtext[0].startsWith("0")) { 
if (mostCurrent._recievedtext[28].endsWith("0")) { 
_displaydata();};};
// A fresh array for the next chunk, filled with "", so later startsWith and endsWith checks never
// see null or stale values.
mostCurrent._recievedtext = new String[1000];
java.util.Arrays.fill(mostCurrent._recievedtext,"");
mostCurrent._ddata = "";
_data = "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("5393251","",0);
// Connection "1": char codes are collected in recievedlist and matched by marker sequences in debugstr
if ((_connection).equals(BA.NumberToString(1))) { 
// On WiFi, _ddata is replaced by each chunk, but _recievedlist and _debugstr keep growing across
// calls until a complete frame is handled.
mostCurrent._ddata = _data;
{
final int limit = mostCurrent._ddata.length()-1;
_y = 0;
for (; _y <= limit; _y++) {
// The list stores the int code of each character; later copies turn it back into a string with
// ObjectToString.
mostCurrent._recievedlist.Add(anywheresoftware.b4a.keywords.Common.Asc(mostCurrent._ddata.charAt(_y)));
_debugstr = _debugstr+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(mostCurrent._ddata.charAt(_y)));
 }
};
// The copy offset defaults to 4, is 3 when _debugstr starts with the marker, and is 4 when one
// more "0" comes before it. The marker's position in _debugstr is also used as the first index to
// copy.
if (_debugstr.indexOf("00125")!=-1) { 
_offsetvalue = 4;
if (_debugstr.startsWith("00125")) { 
_offsetvalue = 3;};
if (_debugstr.startsWith("000125")) { 
_offsetvalue = 4;};
anywheresoftware.b4a.keywords.Common.LogImpl("5393269","LPS data"+BA.NumberToString(_debugstr.indexOf("00125"))+"-"+BA.NumberToString(_debugstr.length()),0);
// Values are copied only after _debugstr has passed 200 characters and only if the marker lies
// within its first 100.
if (_debugstr.length()>200) { 
if (_debugstr.indexOf("00125")<100) { 
_markerindex = _debugstr.indexOf("00125");
{
// The limit is capped at 100 and at size-1-offset, so Get(_i+offset) stays in range; for example,
// an 80-item list with offset 4 gives limit 75.
final int limit = Math.min(100, mostCurrent._recievedlist.getSize()-1-_offsetvalue);
_i = _markerindex;
for (; _i <= limit; _i++) {
mostCurrent._recievedtext[_i] = BA.ObjectToString(mostCurrent._recievedlist.Get(_i+_offsetvalue));
anywheresoftware.b4a.keywords.Common.LogImpl("5393273",mostCurrent._recievedtext[_i],0);
 }
};
// _gethardwareinfo reads fixed indices of _recievedtext, so it runs only after this copy.
_gethardwareinfo();
 };
 };
 };
// The same scheme for a second marker, with a length threshold of 401 characters and a copy cap of
// 300 entries.
if (_debugstr.indexOf("01144")!=-1) { 
_offsetvalue = 4;
if (_debugstr.startsWith("01144")) { 
_offsetvalue = 3;};
if (_debugstr.startsWith("001144")) { 
_offsetvalue = 4;};
anywheresoftware.b4a.keywords.Common.LogImpl("5393284","LPS data"+BA.NumberToString(_debugstr.indexOf("01144"))+"-"+BA.NumberToString(_debugstr.length()),0);
if (_debugstr.length()>401) { 
if (_debugstr.indexOf("01144")<100) { 
_markerindex = _debugstr.indexOf("01144");
{
final int limit = Math.min(300, mostCurrent._recievedlist.getSize()-1-_offsetvalue);
_i = _markerindex;
for (; _i <= limit; _i++) {
mostCurrent._recievedtext[_i] = BA.ObjectToString(mostCurrent._recievedlist.Get(_i+_offsetvalue));
anywheresoftware.b4a.keywords.Common.LogImpl("5393288",mostCurrent._recievedtext[_i],0);
 }
};
_gethardwareinfo();
 };
 };
 };
// A frame counts as complete when _debugstr ends with "26000"; the data start is then found from a
// second marker.
if (_debugstr.endsWith("26000")) { 
if (_debugstr.indexOf("00030016")!=-1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5393297","Offset: "+BA.NumberToString(_debugstr.indexOf("00030016"))+" - "+_debugstr,0);
// The text from the marker on is counted back over recievedlist's codes, so the offset is the
// marker's index in the list plus its 4 header codes.
_offsetvalue = mostCurrent._recievedlist.getSize();
// For example, codes 5,0,0,0,3,0,0,16,9 give "5000300169" with the marker at character 1. Counting
// its 9 characters back from the end of the list reaches list index 1, so the offset becomes 5.
for (int _chars = _debugstr.length()-_debugstr.indexOf("00030016"); _chars > 0 && _offsetvalue > 0; _offsetvalue--) _chars -= BA.ObjectToString(mostCurrent._recievedlist.Get(_offsetvalue-1)).length();
_offsetvalue = _offsetvalue+4;
// The text buffers are cleared for the next frame, while the list is still read below and cleared
// only after the copy.
_debugstr = "";
mostCurrent._ddata = "";
{
// The limit keeps both Get(_i+offset) inside the list and _i inside the 1000-entry array.
final int limit = Math.min(mostCurrent._recievedlist.getSize()-1-_offsetvalue, mostCurrent._recievedtext.length-1);
_i = 0;
for (; _i <= limit; _i++) {
mostCurrent._recievedtext[_i] = BA.ObjectToString(mostCurrent._recievedlist.Get(_i+_offsetvalue));
 }
};
// Logs the two values the display check below tests.
anywheresoftware.b4a.keywords.Common.LogImpl("5393311",BA.ObjectToString(mostCurrent._recievedtext[0].startsWith("0"))+"/"+BA.ObjectToString(mostCurrent._recievedtext[28].endsWith("0")),0);
if (mostCurrent._recievedtext[0].startsWith("0")) { 
if (mostCurrent._recievedtext[28].endsWith("0")) { 
_displaydata();};};
// The list and the array are reset, so the next frame is collected from scratch.
mostCurrent._recievedlist.Clear();
mostCurrent._recievedtext = new String[1000];
java.util.Arrays.fill(mostCurrent._recievedtext,"");
anywheresoftware.b4a.keywords.Common.LogImpl("5393319","",0);
 };
 };
 };
return "";
}

/**
 * The translated "off" text. The indicators use it, and _changelanguagesubmenu sets it from the
 * "liloff" key.
 */
public static String _labeloff = "";
/**
 * File name of the help page in assets, chosen by _changelanguage.
 */
public static String _helpmenu = "";
/**
 * Language file names; _changelanguage fills slots 0 to 4.
 */
public static String[] _lfile = null;
/**
 * Saved language number as text. "0" means choose from the device language, and "1" to "5" select
 * a language file.
 */
public static String _language = "";
/**
 * The language value as read from Settings.txt before any automatic choice; it sets the language
 * spinner's selection.
 */
public static String _orglang = "";
public ImageViewWrapper _imageviewinputbrake = null;
public ImageViewWrapper _imageviewinputbrakehot = null;
public ImageViewWrapper _imageviewinputclutch = null;
public ImageViewWrapper _imageviewinputon = null;
public ImageViewWrapper _imageviewinputoff = null;
public ImageViewWrapper _imageviewinputset = null;
public ImageViewWrapper _imageviewinputcanbusok = null;
public ImageViewWrapper _imageviewinputmemoryone = null;
public ImageViewWrapper _imageviewinputmemorytwo = null;
public ImageViewWrapper _imageviewinputmemorytree = null;
public ImageViewWrapper _imageviewinputlimit = null;
public ImageViewWrapper _imageviewinputcancel = null;
public ImageViewWrapper _imageviewinputcancelone = null;
public ImageViewWrapper _imageviewinputcanceltwo = null;
public LabelWrapper _labelinputbrake = null;
public LabelWrapper _labelinputbrakehot = null;
public LabelWrapper _labelinputclutch = null;
public LabelWrapper _labelinputleveron = null;
public LabelWrapper _labelinputleveroff = null;
public LabelWrapper _labelinputleverset = null;
public LabelWrapper _labelinputlevercancel = null;
public LabelWrapper _labelinputcanbusok = null;
public LabelWrapper _labelinputmemoryone = null;
public LabelWrapper _labelinputmemorytwo = null;
public LabelWrapper _labelinputmemorytree = null;
public LabelWrapper _labelinputlimit = null;
public LabelWrapper _labelinputcancelone = null;
public LabelWrapper _labelinputcanceltwo = null;
public PanelWrapper _panelinputcontainer = null;
public PanelWrapper _paneloutputcontainer = null;
/**
 * Module instance for the translation helper; its static methods are called in _changelanguage.
 */
public translate _translate = null;

/**
 * Runs when the latch switch changes. Turning it off resets the input indicators, clears _latch
 * and then writes a log entry, so that entry records the reset "off" texts for the indicators the
 * reset covers.
 */
public static String  _b4xswitchlatchfunction_valuechanged(boolean _value) throws Exception{
if (_value==false) { 
		_buttonresetlatchfunction_click();
_writelog();
			}

return "";
}

/**
 * Runs as a resumable sub because it waits for the confirmation box.
 */
public static void _buttonclearlogfile_click() throws Exception{
	new ResumableSub_ButtonClearLogFile_Click(null).resume(processBA, null);
}

/**
 * Besides resetting the indicators it clears _latch, so _displaydata updates the display again.
 * The output indicators and the RPM-cancel indicator are left as they are.
 */
public static String  _buttonresetlatchfunction_click() throws Exception{
	// Sets every input indicator back to the "off" state.
	mostCurrent._imageviewinputcancel.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputlevercancel.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputcanbusok.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputcanbusok.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputmemoryone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputmemoryone.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputmemorytwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputmemorytwo.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputmemorytree.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputmemorytree.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputcancelone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputcancelone.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputcanceltwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputcanceltwo.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputclutch.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputclutch.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputbrakehot.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputbrakehot.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputbrake.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputbrake.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputoff.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputleveroff.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputset.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputleverset.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputleveron.setText(BA.ObjectToCharSequence(_labeloff));
	mostCurrent._imageviewinputlimit.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
	mostCurrent._labelinputlimit.setText(BA.ObjectToCharSequence(_labeloff));
	_latch = false;
return "";
}

/**
 * Saves the spinner selections; the language and connection take effect through _readsettings,
 * which runs from _changelanguage when the activity is created.
 */
public static String  _buttonsavesettings_click() throws Exception{
	_writesettings();
return "";
}

/**
 * Does nothing unless the shared log directory exists. Otherwise it builds an email intent with an
 * empty recipient and the log file attached through the starter's file provider.
 */
public static String  _buttonsendlogfile_click() throws Exception{
	Phone.Email _email = new Phone.Email();
	if (File.IsDirectory(starter._provider._sharedfolder + "/lpas/log", "diagnostic")) {
		_email.To.Add("");
		_email.Body = "Cruise Log";
		_email.Subject = "Cruise Diagnostic Log File";
		_email.Attachments.Add(starter._provider._getfileuri("/lpas/log/diagnostic/log.html"));
		try {
			// If no app can take the intent, the exception text is shown in a message box instead
			// of ending the handler.
			Common.StartActivity(processBA, _email.GetIntent());
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.MsgboxAsync(BA.ObjectToCharSequence("Can not send E-Mail....\n\n" + BA.ObjectToString(Common.LastException(mostCurrent.activityBA))), BA.ObjectToCharSequence("E-Mail error"), processBA);
		}
	}
return "";
}

/**
 * Opens log.html with a VIEW intent typed text/html; the file URI is set through the starter's
 * provider.
 */
public static String  _buttonviewlogfile_click() throws Exception{
	IntentWrapper _intent = new IntentWrapper();
	if (File.IsDirectory(starter._provider._sharedfolder + "/lpas/log", "diagnostic")) {
		_intent.Initialize("android.intent.action.VIEW", "");
		starter._provider._setfileuriasintentdata(_intent, "/lpas/log/diagnostic/log.html");
		_intent.SetType("text/html");
		try {
			// A failed start is caught and shown in a message box together with the exception
			// text.
			Common.StartActivity(processBA, _intent.getObject());
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.MsgboxAsync(BA.ObjectToCharSequence("No HTML to display....\n\n" + BA.ObjectToString(Common.LastException(mostCurrent.activityBA))), BA.ObjectToCharSequence("Error opening HTML"), processBA);
		}
	}
return "";
}

/**
 * Reads the settings and resolves language "0" to a concrete number from the device language. It
 * then loads that language's translation file, texts and help page, and hands the activity and
 * both tab containers to translate.
 */
public static String  _changelanguage() throws Exception{
	// Settings must be read first, because _language and _connection come from Settings.txt or
	// default to "0".
	_readsettings();
	// Slot i holds the file for language number i+1.
	_lfile[0] = "lang.dk";
	_lfile[1] = "lang.en";
	_lfile[2] = "lang.de";
	_lfile[3] = "lang.es";
	_lfile[4] = "lang.pt";
	// The value as read is kept, so the spinner selection follows the saved index and not the
	// automatically chosen language.
	_orglang = _language;
	// Language "0" means none chosen yet: derive it from the device language.
	if (_language.equals(BA.NumberToString(0))) {
		// switchObjectToInt returns the position of the matching name, or -1; for example,
		// "Deutsch" gives 2 and so language "3", and any unmatched name falls to the default "2".
		switch (BA.switchObjectToInt(_locallanguage, "dansk", "English", "Deutsch", "espa\u00f1ol", "portugu\u00eas")) {
			case 0: {
				_language = BA.NumberToString(1);
				break; }
			case 1: {
				_language = BA.NumberToString(2);
				break; }
			case 2: {
				_language = BA.NumberToString(3);
				break; }
			case 3: {
				_language = BA.NumberToString(4);
				break; }
			case 4: {
				_language = BA.NumberToString(5);
				break; }
			default: {
				_language = BA.NumberToString(2);
				break; }
		}
	}
	// Exactly one block runs per language number. Numbers 4 and 5 use the same help page as 2, and
	// a number outside 1 to 5 loads no file and leaves _helpmenu unchanged.
	if (_language.equals(BA.NumberToString(1))) {
		translate._file_init(mostCurrent.activityBA, _lfile[0]);
		_changelanguagesubmenu(_lfile[0]);
		_helpmenu = "helpmenu_dk.html";
	}
	if (_language.equals(BA.NumberToString(2))) {
		translate._file_init(mostCurrent.activityBA, _lfile[1]);
		_changelanguagesubmenu(_lfile[1]);
		_helpmenu = "helpmenu_en.html";
	}
	if (_language.equals(BA.NumberToString(3))) {
		translate._file_init(mostCurrent.activityBA, _lfile[2]);
		_changelanguagesubmenu(_lfile[2]);
		_helpmenu = "helpmenu_de.html";
	}
	if (_language.equals("4")) {
		translate._file_init(mostCurrent.activityBA, _lfile[3]);
		_changelanguagesubmenu(_lfile[3]);
		_helpmenu = "helpmenu_en.html";
	}
	if (_language.equals("5")) {
		translate._file_init(mostCurrent.activityBA, _lfile[4]);
		_changelanguagesubmenu(_lfile[4]);
		_helpmenu = "helpmenu_en.html";
	}
	// Applied after the language file is loaded, to the activity and to the two tab container
	// panels.
	translate._thisactivity(mostCurrent.activityBA, mostCurrent._activity);
	translate._thispanel(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._panelinputcontainer.getObject()));
	translate._thispanel(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), mostCurrent._paneloutputcontainer.getObject()));
return "";
}
public static String _labelon = "";
public static String _textyes = "";
public static String _textno = "";
public static String _textdeletefile = "";
public static String _textconfirmdeletefile = "";
public static String _textlogfiletobig = "";
public static String _textlogfiledelete = "";
public static String _ttinput = "";
public static String _ttoutput = "";
public static String _menu1 = "";
public static String _menu2 = "";
public static String _menu3 = "";
public static String _menu4 = "";
public static String _menu5 = "";
public static String _menu6 = "";
public static String _menu7 = "";
public static String _language1 = "";
public static String _language2 = "";
public static String _language3 = "";
public static String _language4 = "";
public static String _language5 = "";
public static String _language6 = "";
public static String _connection1 = "";
public static String _connection2 = "";
public static String _mtbluetoothenabled = "";
public static String _mtabout = "";
public static String _mtchoosedevice = "";
public static String _mtconnected = "";
public static String _mtdisconnected = "";
public static String _mtconnectionerror = "";
public static String _mtconnectionerrormsg = "";
public static String _mtdatasaved = "";
public static String _mtdatasavedmsg = "";
public static String _kmh = "";
public static String _mtwarning = "";
public static String _mtcruiseconnect = "";
public static String _mtwifienabled = "";
public static String _textpartnumber = "";
public static String _textunitid = "";
public static String _textsoftwarerev = "";
public static String _texttruespeed = "";
public static String _partnumber = "";
public static String _unitid = "";
public static String _softwarerev = "";
public static String _firmwarerev = "";
public static boolean _truespeed = false;
public static String _year = "";
public anywheresoftware.b4a.objects.LabelWrapper _labelinfoversion = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfoapptype = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfopartnumbertext = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfosoftwarerevtext = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfotruespeedtext = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfosoftwarerev = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfopartnumber = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfotruespeed = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dialogpanel = null;
/**
 * Copies the texts for known keys from an asset key/value file into the static text fields. It
 * then adds the five menu items and fills the language and connection spinners, all guarded by
 * _languagesetup.
 */
public static String  _changelanguagesubmenu(String _langfile) throws Exception{
anywheresoftware.b4a.objects.collections.Map _languagemap = null;
int _i = 0;
// Texts and menus are only set up once
if (_languagesetup==anywheresoftware.b4a.keywords.Common.False) { 
// If the file is missing the text fields keep the "" set by _globals, and the menu items and
// spinner entries are still added, with empty titles.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_langfile)==anywheresoftware.b4a.keywords.Common.True) { 
_languagemap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_langfile);
// Copy each translated text of the language file into its global
{
final int limit = _languagemap.getSize()-1;
_i = 0;
// Keys are compared one by one. Unknown keys are ignored, and a key that appears twice leaves the
// value of its last occurrence.
for (; _i <= limit; _i++) {
if ((_languagemap.GetKeyAt(_i)).equals("liloff")) { 
main.mostCurrent._labeloff = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("lilon")) { 
main.mostCurrent._labelon = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("litkmh")) { 
main.mostCurrent._kmh = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("ttinput")) { 
main.mostCurrent._ttinput = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("ttoutput")) { 
main.mostCurrent._ttoutput = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtbluetoothenabled")) { 
main.mostCurrent._mtbluetoothenabled = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtwifienabled")) { 
main.mostCurrent._mtwifienabled = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtabout")) { 
main.mostCurrent._mtabout = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtchoosedevice")) { 
main.mostCurrent._mtchoosedevice = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtconnected")) { 
main.mostCurrent._mtconnected = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtdisconnected")) { 
main.mostCurrent._mtdisconnected = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtconnectionerror")) { 
main.mostCurrent._mtconnectionerror = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtconnectionerrormsg")) { 
main.mostCurrent._mtconnectionerrormsg = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtdatasaved")) { 
main.mostCurrent._mtdatasaved = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtdatasavedmsg")) { 
main.mostCurrent._mtdatasavedmsg = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtyes")) { 
main.mostCurrent._textyes = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtno")) { 
main.mostCurrent._textno = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtwarning")) { 
main.mostCurrent._mtwarning = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtcruiseconnect")) { 
main.mostCurrent._mtcruiseconnect = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtdeletelogfile")) { 
main.mostCurrent._textdeletefile = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtconfirmdeletelogfile")) { 
main.mostCurrent._textconfirmdeletefile = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtlogfiletobig")) { 
main.mostCurrent._textlogfiletobig = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtlogfilepleasedelete")) { 
main.mostCurrent._textlogfiledelete = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("littruespeed")) { 
main.mostCurrent._texttruespeed = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtpartno")) { 
main.mostCurrent._textpartnumber = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtunitid")) { 
main.mostCurrent._textunitid = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("mtsoftwarerev")) { 
main.mostCurrent._textsoftwarerev = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("menu1")) { 
main.mostCurrent._menu1 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("menu2")) { 
main.mostCurrent._menu2 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("menu3")) { 
main.mostCurrent._menu3 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("menu4")) { 
main.mostCurrent._menu4 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("menu5")) { 
main.mostCurrent._menu5 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("menu6")) { 
main.mostCurrent._menu6 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("menu7")) { 
main.mostCurrent._menu7 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("language1")) { 
main.mostCurrent._language1 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("language2")) { 
main.mostCurrent._language2 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("language3")) { 
main.mostCurrent._language3 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("language4")) { 
main.mostCurrent._language4 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("language5")) { 
main.mostCurrent._language5 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("language6")) { 
main.mostCurrent._language6 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("connection1")) { 
main.mostCurrent._connection1 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals("connection2")) { 
main.mostCurrent._connection2 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
 }
};
 };
// Menu order here is the order onCreateOptionsMenu shows. Each event name becomes a _click
// handler; for example, "mnuConnect" is handled by _mnuconnect_click.
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu2),"mnuConnect");
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu3),"mnuDisconnect");
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu5),"mnuSettings");
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu7),"mnuhelp");
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu6),"mnuAbout");
// Four entries are added to the language spinner.
main.mostCurrent._spinnerlanguage.Add(_language1);
main.mostCurrent._spinnerlanguage.Add(_language2);
main.mostCurrent._spinnerlanguage.Add(_language3);
main.mostCurrent._spinnerlanguage.Add(_language4);
// The saved Language value is the spinner index written by _writesettings. Index 0 is saved as
// "0", which _changelanguage resolves from the device language, and "2.0" or "2" both select index
// 2. An empty _orglang makes parseDouble throw.
main.mostCurrent._spinnerlanguage.setSelectedIndex((int)(Double.parseDouble(_orglang)));
// The flag is static, so any later call skips the whole block. Menu items and spinner entries are
// then never added a second time, until Activity_Create clears the flag for a new activity.
_languagesetup = anywheresoftware.b4a.keywords.Common.True;
main.mostCurrent._spinnerconnection.Add(_connection1);
main.mostCurrent._spinnerconnection.Add(_connection2);
// The saved Connection value is likewise the spinner index, "0" for the first entry and "1" for
// the second.
main.mostCurrent._spinnerconnection.setSelectedIndex((int)(Double.parseDouble(_connection)));
 };
return "";
}
/**
 * Called only from _mnuabout_click while _dialogpanel is not initialized. It styles the dialog,
 * creates a panel 90% wide and 350 dip high and loads the "info" layout, which binds the info
 * labels that _dialoginsertdata fills.
 */
public static String  _createdialoglayout() throws Exception{
main.mostCurrent._dialog._titlebarheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(0);
main.mostCurrent._dialog._bordercornersradius = anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
main.mostCurrent._dialog._backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
main.mostCurrent._dialogpanel = main._xui.CreatePanel(processBA,"");
main.mostCurrent._dialogpanel.SetLayoutAnimated(0,0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(90,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(350));
main.mostCurrent._dialogpanel.LoadLayout("info",mostCurrent.activityBA);
_dialoginsertdata();
return "";
}
/**
 * Refreshes the info dialog labels from the static fields that _gethardwareinfo and
 * _changelanguage set, so it can run again each time the dialog opens.
 */
public static String  _dialoginsertdata() throws Exception{
main.mostCurrent._labelinfoversion.setText(BA.ObjectToCharSequence(_version));
main.mostCurrent._labelinfoapptype.setText(BA.ObjectToCharSequence(_year));
main.mostCurrent._labelinfopartnumbertext.setText(BA.ObjectToCharSequence(_textpartnumber));
main.mostCurrent._labelinfosoftwarerevtext.setText(BA.ObjectToCharSequence(_textsoftwarerev));
main.mostCurrent._labelinfotruespeedtext.setText(BA.ObjectToCharSequence(_texttruespeed));
main.mostCurrent._labelinfopartnumber.setText(BA.ObjectToCharSequence(_partnumber));
// The firmware revision is only shown when one is known
if ((_firmwarerev).equals("0") == false && (_firmwarerev).equals("") == false) { 
// For example, unit "1", revision "2" and firmware "7" show as "1.2.7", while firmware "0" or ""
// shows "1.2".
main.mostCurrent._labelinfosoftwarerev.setText(BA.ObjectToCharSequence(_unitid+"."+_softwarerev+"."+_firmwarerev));
 }else {
main.mostCurrent._labelinfosoftwarerev.setText(BA.ObjectToCharSequence(_unitid+"."+_softwarerev));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("5655376","Truespeed: "+BA.ObjectToString(_truespeed),0);
// Icon font glyphs for the truespeed state
if (_truespeed==anywheresoftware.b4a.keywords.Common.True) { 
// A light green glyph when speed data is present, otherwise a red glyph.
main.mostCurrent._labelinfotruespeed.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,155,255,152));
main.mostCurrent._labelinfotruespeed.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(61452)));
 }else {
main.mostCurrent._labelinfotruespeed.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
main.mostCurrent._labelinfotruespeed.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(61453)));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("5655386","",0);
return "";
}
    /**
     * Register values decoded from the frame. Single-byte registers hold the decimal text as
     * received, and two-byte registers hold four hex digits.
     */
    public static String _addr0x10h = "";
    public static String _addr0x11h = "";
    public static String _addr0x12h = "";
    public static String _addr0x13h = "";
    public static String _addr0x14h = "";
    public static String _addr0x15h = "";
    public static String _addr0x16h = "";
    public static String _addr0x17h = "";
    public static String _addr0x18h = "";
    public static String _addr0x19h = "";
    public static String _addr0x1ah = "";
    public ImageViewWrapper _imageviewinputrpmcancel = null;
    public LabelWrapper _labelinputvss = null;
    public LabelWrapper _labelinputrpm = null;
    public LabelWrapper _labelinputcanbusbaudrate = null;
    public LabelWrapper _labelinputrpmcancel = null;
    public ImageViewWrapper _imageviewoutputledon = null;
    public ImageViewWrapper _imageviewoutputsetled = null;
    public ImageViewWrapper _imageviewoutputpedalswitch = null;
    public LabelWrapper _labeloutputcircuitone = null;
    public LabelWrapper _labeloutputcircuittwo = null;
    public LabelWrapper _labeloutputcircuittree = null;
    public LabelWrapper _labeloutputcircuitpwm = null;
    public LabelWrapper _labeloutputpedalswitch = null;
    public LabelWrapper _labeloutputledon = null;
    public LabelWrapper _labeloutputsetled = null;
    /**
     * The latch switch; while it is on, active inputs set _latch and inactive ones keep their last
     * indicator state.
     */
    public b4xswitch _b4xswitchlatchfunction = null;

    // Decodes the received register values and updates the input/output indicators.
    public static String _displaydata() throws Exception {
        // Frame layout: index 2 holds 0x10 and 10, 12, 23, 25 and 27 hold 0x13, 0x14, 0x18, 0x19
        // and 0x1a as decimal text, while the pairs 4-5, 7-8, 14-15, 17-18 and 20-21 are joined
        // high byte first into 0x11, 0x12, 0x15, 0x16 and 0x17.
        _addr0x10h = _recievedtext[2];
        // Each used entry must hold a decimal number, because an empty string makes
        // Double.parseDouble throw.
        _recievedtext[4] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[4]));
        _recievedtext[5] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[5]));
        // Padding keeps each byte at two hex digits before joining; for example, 12 and 5 give
        // "0c"+"05" = 0x0c05 = 3077, where "c5" unpadded would read as 197.
        if (_recievedtext[4].length() == 1) {
            _recievedtext[4] = "0" + _recievedtext[4];
        }
        if (_recievedtext[5].length() == 1) {
            _recievedtext[5] = "0" + _recievedtext[5];
        }
        _addr0x11h = _recievedtext[4] + _recievedtext[5];
        _recievedtext[7] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[7]));
        _recievedtext[8] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[8]));
        if (_recievedtext[7].length() == 1) {
            _recievedtext[7] = "0" + _recievedtext[7];
        }
        if (_recievedtext[8].length() == 1) {
            _recievedtext[8] = "0" + _recievedtext[8];
        }
        _addr0x12h = _recievedtext[7] + _recievedtext[8];
        _addr0x13h = _recievedtext[10];
        _addr0x14h = _recievedtext[12];
        _recievedtext[14] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[14]));
        _recievedtext[15] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[15]));
        if (_recievedtext[14].length() == 1) {
            _recievedtext[14] = "0" + _recievedtext[14];
        }
        if (_recievedtext[15].length() == 1) {
            _recievedtext[15] = "0" + _recievedtext[15];
        }
        _addr0x15h = _recievedtext[14] + _recievedtext[15];
        _recievedtext[17] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[17]));
        _recievedtext[18] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[18]));
        if (_recievedtext[17].length() == 1) {
            _recievedtext[17] = "0" + _recievedtext[17];
        }
        if (_recievedtext[18].length() == 1) {
            _recievedtext[18] = "0" + _recievedtext[18];
        }
        _addr0x16h = _recievedtext[17] + _recievedtext[18];
        _recievedtext[20] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[20]));
        _recievedtext[21] = Bit.ToHexString((int) Double.parseDouble(_recievedtext[21]));
        if (_recievedtext[20].length() == 1) {
            _recievedtext[20] = "0" + _recievedtext[20];
        }
        if (_recievedtext[21].length() == 1) {
            _recievedtext[21] = "0" + _recievedtext[21];
        }
        _addr0x17h = _recievedtext[20] + _recievedtext[21];
        _addr0x18h = _recievedtext[23];
        _addr0x19h = _recievedtext[25];
        _addr0x1ah = _recievedtext[27];
        // While latched, the whole display update is skipped, so the screen keeps the state that
        // triggered the latch.
        if (!_latch) {
            mostCurrent._labelinputvss.setText(BA.ObjectToCharSequence(_addr0x10h + " " + _kmh));
            // The speed shows 0x10 as received followed by the translated speed unit, and the RPM
            // is the two-byte 0x11 value in decimal; for example, "0c05" gives "3077 RPM".
            mostCurrent._labelinputrpm.setText(BA.ObjectToCharSequence(BA.NumberToString(Bit.ParseInt(_addr0x11h, 16)) + " RPM"));

            // The raw value is divided by 100. The text length picks the padding: "5" becomes
            // "5.00", "5.5" becomes "5.50", and other lengths such as "12.34" stay as they are.
            String pwm = BA.NumberToString(Bit.ParseInt(_addr0x12h, 16) / 100.0);
            switch (BA.switchObjectToInt(pwm.length(), 1, 3)) {
                case 0:
                    mostCurrent._labeloutputcircuitpwm.setText(BA.ObjectToCharSequence(pwm + ".00 mS"));
                    break;
                case 1:
                    mostCurrent._labeloutputcircuitpwm.setText(BA.ObjectToCharSequence(pwm + "0 mS"));
                    break;
                default:
                    mostCurrent._labeloutputcircuitpwm.setText(BA.ObjectToCharSequence(pwm + " mS"));
                    break;
            }
            // The three circuit values use the same divide-by-100 formatting as the PWM value,
            // with a volt suffix.
            String circuitOne = BA.NumberToString(Bit.ParseInt(_addr0x15h, 16) / 100.0);
            switch (BA.switchObjectToInt(circuitOne.length(), 1, 3)) {
                case 0:
                    mostCurrent._labeloutputcircuitone.setText(BA.ObjectToCharSequence(circuitOne + ".00 V"));
                    break;
                case 1:
                    mostCurrent._labeloutputcircuitone.setText(BA.ObjectToCharSequence(circuitOne + "0 V"));
                    break;
                default:
                    mostCurrent._labeloutputcircuitone.setText(BA.ObjectToCharSequence(circuitOne + " V"));
                    break;
            }
            String circuitTwo = BA.NumberToString(Bit.ParseInt(_addr0x16h, 16) / 100.0);
            switch (BA.switchObjectToInt(circuitTwo.length(), 1, 3)) {
                case 0:
                    mostCurrent._labeloutputcircuittwo.setText(BA.ObjectToCharSequence(circuitTwo + ".00 V"));
                    break;
                case 1:
                    mostCurrent._labeloutputcircuittwo.setText(BA.ObjectToCharSequence(circuitTwo + "0 V"));
                    break;
                default:
                    mostCurrent._labeloutputcircuittwo.setText(BA.ObjectToCharSequence(circuitTwo + " V"));
                    break;
            }
            String circuitThree = BA.NumberToString(Bit.ParseInt(_addr0x17h, 16) / 100.0);
            switch (BA.switchObjectToInt(circuitThree.length(), 1, 3)) {
                case 0:
                    mostCurrent._labeloutputcircuittree.setText(BA.ObjectToCharSequence(circuitThree + ".00 V"));
                    break;
                case 1:
                    mostCurrent._labeloutputcircuittree.setText(BA.ObjectToCharSequence(circuitThree + "0 V"));
                    break;
                default:
                    mostCurrent._labeloutputcircuittree.setText(BA.ObjectToCharSequence(circuitThree + " V"));
                    break;
            }

            // Register 0x14 bits
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 128), 7) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputcancel.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputlevercancel.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputcancel.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputlevercancel.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 64), 6) == Double.parseDouble("1")) {
                mostCurrent._imageviewoutputpedalswitch.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                mostCurrent._labeloutputpedalswitch.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewoutputpedalswitch.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labeloutputpedalswitch.setText(BA.ObjectToCharSequence(_labeloff));
            }
            // Unlike the other bits, CAN-OK turns red whenever its bit is clear, whatever the
            // switch state.
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 32), 5) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputcanbusok.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                mostCurrent._labelinputcanbusok.setText(BA.ObjectToCharSequence(_labelon));
            } else {
                mostCurrent._imageviewinputcanbusok.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputcanbusok.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 16), 4) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputmemorytree.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputmemorytree.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputmemorytree.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputmemorytree.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 8), 3) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputmemorytwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputmemorytwo.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputmemorytwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputmemorytwo.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 4), 2) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputmemoryone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputmemoryone.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputmemoryone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputmemoryone.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 2), 1) == Double.parseDouble("1")) {
                mostCurrent._imageviewoutputsetled.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                mostCurrent._labeloutputsetled.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewoutputsetled.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labeloutputsetled.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x14h), 1), 0) == Double.parseDouble("1")) {
                mostCurrent._imageviewoutputledon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                mostCurrent._labeloutputledon.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewoutputledon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labeloutputledon.setText(BA.ObjectToCharSequence(_labeloff));
            }

            // Register 0x13 bits
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 128), 7) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputcanceltwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputcanceltwo.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputcanceltwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputcanceltwo.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 64), 6) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputcancelone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputcancelone.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputcancelone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputcancelone.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 32), 5) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputclutch.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputclutch.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputclutch.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputclutch.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 16), 4) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputbrakehot.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputbrakehot.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputbrakehot.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputbrakehot.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 8), 3) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputbrake.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputbrake.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputbrake.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputbrake.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 4), 2) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputoff.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputleveroff.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputoff.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputleveroff.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 2), 1) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputset.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputleverset.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputset.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputleverset.setText(BA.ObjectToCharSequence(_labeloff));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 1), 0) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputleveron.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputon.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputleveron.setText(BA.ObjectToCharSequence(_labeloff));
            }

            // Limit is shown when ON, SET and OFF bits are all active
            limit: {
                // For example, 0x13 = 7 has bits 0, 1 and 2 set, so the limit turns green and the
                // break skips the red branch; 0x13 = 5 lacks bit 1, so it turns red while the
                // switch is off.
                if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 1), 0) == Double.parseDouble("1")) {
                    if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 2), 1) == Double.parseDouble("1")) {
                        if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x13h), 4), 2)
                                == Double.parseDouble("1")) {
                            mostCurrent._imageviewinputlimit.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                            if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                                _latch = true;
                            }
                            mostCurrent._labelinputlimit.setText(BA.ObjectToCharSequence(_labelon));
                            break limit;
                        }
                    }
                }
                if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    mostCurrent._imageviewinputlimit.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                    mostCurrent._labelinputlimit.setText(BA.ObjectToCharSequence(_labeloff));
                }
            }

            // Register 0x18 bits: CAN bus baud rate
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 128), 7) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("500k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 64), 6) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("250k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 32), 5) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("125k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 16), 4) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("100k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 8), 3) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("500k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 4), 2) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("250k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 2), 1) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("125k baud"));
            }
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x18h), 1), 0) == Double.parseDouble("1")) {
                mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("100k baud"));
            }

            // Register 0x19 bit 0: RPM cancel
            if (Bit.ShiftRight(Bit.And((int) Double.parseDouble(_addr0x19h), 1), 0) == Double.parseDouble("1")) {
                mostCurrent._imageviewinputrpmcancel.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
                if (mostCurrent._b4xswitchlatchfunction._getvalue()) {
                    _latch = true;
                }
                mostCurrent._labelinputrpmcancel.setText(BA.ObjectToCharSequence(_labelon));
            } else if (!mostCurrent._b4xswitchlatchfunction._getvalue()) {
                mostCurrent._imageviewinputrpmcancel.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
                mostCurrent._labelinputrpmcancel.setText(BA.ObjectToCharSequence(_labeloff));
            }
            // The log is written once per latch, because on later frames the !_latch test skips
            // this whole block until the latch is reset.
            if (_latch) {
                _writelog();
            }
        }
        return "";
    }
	 public static String _reg74h = "";
	  public static String _reg7eh = "";
	    public static String _reg7fh = "";
	    public static String _reg80h = "";
	    public static String _rega0h = "";
	    public static String _regc0h = "";
	    public static String _reg14ch = "";
	    public static String _reg14dh = "";
	    public anywheresoftware.b4a.objects.LabelWrapper _labelinputtexttruespeedicon = null;
	    public com.velmeria.diagnostics.myfunctions _myfunctions = null;
	    /**
	     * Uses reflection to reach the tab strip's inner "tabStrip" field and its "tabsContainer"
	     * view group, then collects the children that are TextViews. Activity_Create applies the
	     * icon typeface to the returned list.
	     */
	    public static List _getalltablabels(TabStripViewPager _tabstrip) throws Exception{
	 JavaObject jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tabstrip);
	 Reflection rf = new Reflection();
	 rf.Target = jo.GetField("tabStrip");
	 anywheresoftware.b4a.objects.PanelWrapper pnl = new anywheresoftware.b4a.objects.PanelWrapper();
	 ViewGroup vg = (ViewGroup) rf.GetField("tabsContainer");
	 pnl = (PanelWrapper) pnl.ConvertToWrapper(pnl, vg);
	 List tabsLabelsList = new List();
	 tabsLabelsList.Initialize();
	 anywheresoftware.b4a.objects.ConcreteViewWrapper cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
	 // Iterate over the child views of the tabs container
	 BA.IterableList group = pnl;
	 int groupLen = group.getSize();
	 for(int i = 0; i < groupLen;
		i+=1) 
	 {
	 cvw = (ConcreteViewWrapper) cvw.ConvertToWrapper(cvw, group.Get(i));
	 Object tLabel = cvw.getObjectOrNull();
	 // Children that are not TextViews are skipped, so the list holds only the tab labels.
	 if (tLabel instanceof TextView) {
	 tabsLabelsList.Add(cvw.getObject());
	 }
	 }
	 return tabsLabelsList;
	}
	/**
	 * Reads hardware data from fixed indices 19, 29-31, 63, 95 and 235-238 of _recievedtext, so it
	 * must run after a full frame has been copied there. It sets the part number, unit id,
	 * revisions and the speed-presence flag and icon.
	 */
	public static String _gethardwareinfo() throws Exception{
		_reg74h = mostCurrent._recievedtext[19];
		// Each entry used here must hold decimal text, because an empty entry makes
		// Double.parseDouble throw.
		mostCurrent._reg7eh = mostCurrent._myfunctions._dectohex(mostCurrent.activityBA,(int)(Double.parseDouble(mostCurrent._recievedtext[29])),2);
		mostCurrent._reg7fh = mostCurrent._myfunctions._dectohex(mostCurrent.activityBA,(int)(Double.parseDouble(mostCurrent._recievedtext[30])),2);
		mostCurrent._reg80h = mostCurrent._myfunctions._dectohex(mostCurrent.activityBA,(int)(Double.parseDouble(mostCurrent._recievedtext[31])),2);
		mostCurrent._rega0h = mostCurrent._myfunctions._dectohex(mostCurrent.activityBA,(int)(Double.parseDouble(mostCurrent._recievedtext[63])),2);
		mostCurrent._regc0h = mostCurrent._recievedtext[95];
		// The two-digit hex strings are joined and read as one base-16 number, e.g. "00"+"00"+"04"+"D2"
		// gives 0x4d2 = 1234.
		mostCurrent._partnumber = BA.NumberToString(Bit.ParseInt(mostCurrent._reg7eh+mostCurrent._reg7fh+mostCurrent._reg80h+mostCurrent._rega0h,16));
		// Left-pad the part number to four digits
		if (mostCurrent._partnumber.length()==1) { 
			// Pads to four digits; for example, "45" becomes "0045", and five or more digits stay
			// unchanged.
			mostCurrent._partnumber = "000"+mostCurrent._partnumber;};
		if (mostCurrent._partnumber.length()==2) { 
			mostCurrent._partnumber = "00"+mostCurrent._partnumber;};
		if (mostCurrent._partnumber.length()==3) { 
			mostCurrent._partnumber = "0"+mostCurrent._partnumber;};
		// Upper nibble holds the unit id, lower nibble the software revision
		mostCurrent._unitid = BA.NumberToString(Bit.ShiftRight(Bit.And(0xf0,(int)(Double.parseDouble(mostCurrent._reg74h))),4));
		mostCurrent._softwarerev = BA.NumberToString(Bit.And(0xf,(int)(Double.parseDouble(mostCurrent._reg74h))));
		// Entry 95 is prefixed as decimal text; for example, "7" and "0045" give "70045".
		mostCurrent._partnumber = mostCurrent._recievedtext[95]+mostCurrent._partnumber;
		// Entry 238 is "" when the frame is shorter; the dialog and log then leave the firmware
		// part out.
		mostCurrent._firmwarerev = mostCurrent._recievedtext[238];
		// The speed registers are only updated when both bytes are present
		if (!(mostCurrent._recievedtext[235]).equals("") && !(mostCurrent._recievedtext[236]).equals("")) { 
			mostCurrent._reg14ch = mostCurrent._myfunctions._dectohex(mostCurrent.activityBA,(int)(Double.parseDouble(mostCurrent._recievedtext[235])),2);
			mostCurrent._reg14dh = mostCurrent._myfunctions._dectohex(mostCurrent.activityBA,(int)(Double.parseDouble(mostCurrent._recievedtext[236])),2);
		};
		// High byte first, e.g. "01"+"F4" reads as 0x1f4 = 500.
		String _currentspeedreg = mostCurrent._reg14dh+mostCurrent._reg14ch;
		// Before any speed bytes have been seen both registers are "", and "0" keeps Bit.ParseInt
		// from getting an empty string.
		if ((_currentspeedreg).equals("")) { 
			_currentspeedreg = "0";};
		// The speed is converted twice, once for the log and once for the test. _truespeed changes
		// only when the register is nonzero, so a zero register keeps the previous state.
		if (Bit.ParseInt(_currentspeedreg,16)>Double.parseDouble("0")) { 
			Common.LogImpl("52162718",mostCurrent._myfunctions._hzspeed(mostCurrent.activityBA,_currentspeedreg,false),0);
			if (Double.parseDouble(mostCurrent._myfunctions._hzspeed(mostCurrent.activityBA,_currentspeedreg,false))>0) { 
				_truespeed = anywheresoftware.b4a.keywords.Common.True;
				mostCurrent._labelinputtexttruespeedicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,155,255,152));
				mostCurrent._labelinputtexttruespeedicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(61452)));
			}else {
				_truespeed = anywheresoftware.b4a.keywords.Common.False;
				mostCurrent._labelinputtexttruespeedicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
				mostCurrent._labelinputtexttruespeedicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(61453)));
			};
		};
		 
            Common.LogImpl("52162734", "", 0);

		return "";
	}
	public static String[] _datatext = null;
	public static boolean _logfilesizeoverflow = false;
	public static char[] _recieveddata = null;
	public PanelWrapper _panelmain = null;
	public PanelWrapper _panellever = null;
	public PanelWrapper _panelleft = null;
	public PanelWrapper _panelright = null;
	public PanelWrapper _panelmainlever = null;
	public ImageViewWrapper _imageviewlever = null;
	public ScrollViewWrapper _scrollviewmain = null;
	public LabelWrapper _labelinputtexttruespeed = null;

	/**
	 * Creates the activity's views and resets all globals to their start values.
	 */
	public static String _globals() throws Exception {
		// Raised before Activity_Create for every new activity instance. Every view wrapper is
		// replaced and the static state is cleared, including the latch, the connection value, the
		// register strings and the texts.
		main.mostCurrent._locale = new AHLocale();
		main.mostCurrent._panelmain = new PanelWrapper();
		main.mostCurrent._panellever = new PanelWrapper();
		main.mostCurrent._panelsettings = new PanelWrapper();
		main.mostCurrent._panelleft = new PanelWrapper();
		main.mostCurrent._panelright = new PanelWrapper();
		main.mostCurrent._panelmainlever = new PanelWrapper();
		main.mostCurrent._imageviewlever = new ImageViewWrapper();
		main.mostCurrent._scrollviewmain = new ScrollViewWrapper();
		main.mostCurrent._scrollviewsettings = new ScrollViewWrapper();
		main.mostCurrent._imageviewinputbrake = new ImageViewWrapper();
		main.mostCurrent._imageviewinputbrakehot = new ImageViewWrapper();
		main.mostCurrent._imageviewinputclutch = new ImageViewWrapper();
		main.mostCurrent._imageviewinputon = new ImageViewWrapper();
		main.mostCurrent._imageviewinputoff = new ImageViewWrapper();
		main.mostCurrent._imageviewinputset = new ImageViewWrapper();
		main.mostCurrent._imageviewinputcanbusok = new ImageViewWrapper();
		main.mostCurrent._imageviewinputmemoryone = new ImageViewWrapper();
		main.mostCurrent._imageviewinputmemorytwo = new ImageViewWrapper();
		main.mostCurrent._imageviewinputmemorytree = new ImageViewWrapper();
		main.mostCurrent._imageviewinputlimit = new ImageViewWrapper();
		main.mostCurrent._imageviewinputcancel = new ImageViewWrapper();
		main.mostCurrent._imageviewinputcancelone = new ImageViewWrapper();
		main.mostCurrent._imageviewinputcanceltwo = new ImageViewWrapper();
		main.mostCurrent._imageviewinputrpmcancel = new ImageViewWrapper();
		main.mostCurrent._labelinputtexttruespeed = new LabelWrapper();
		main.mostCurrent._labelinputtexttruespeedicon = new LabelWrapper();
		main.mostCurrent._labelinputvss = new LabelWrapper();
		main.mostCurrent._labelinputrpm = new LabelWrapper();
		main.mostCurrent._labelinputbrake = new LabelWrapper();
		main.mostCurrent._labelinputbrakehot = new LabelWrapper();
		main.mostCurrent._labelinputclutch = new LabelWrapper();
		main.mostCurrent._labelinputleveron = new LabelWrapper();
		main.mostCurrent._labelinputleveroff = new LabelWrapper();
		main.mostCurrent._labelinputleverset = new LabelWrapper();
		main.mostCurrent._labelinputlevercancel = new LabelWrapper();
		main.mostCurrent._labelinputtextcanbus = new LabelWrapper();
		main.mostCurrent._labelinputcanbusok = new LabelWrapper();
		main.mostCurrent._labelinputcanbusbaudrate = new LabelWrapper();
		main.mostCurrent._labelinputmemoryone = new LabelWrapper();
		main.mostCurrent._labelinputmemorytwo = new LabelWrapper();
		main.mostCurrent._labelinputmemorytree = new LabelWrapper();
		main.mostCurrent._labelinputlimit = new LabelWrapper();
		main.mostCurrent._labelinputcancel = new LabelWrapper();
		main.mostCurrent._labelinputcancelone = new LabelWrapper();
		main.mostCurrent._labelinputcanceltwo = new LabelWrapper();
		main.mostCurrent._labelinputrpmcancel = new LabelWrapper();
		main.mostCurrent._labelinputcanbusbaudrate = new LabelWrapper();
		main.mostCurrent._labelinputtextvss = new LabelWrapper();
		main.mostCurrent._labelinputtextrpm = new LabelWrapper();
		main.mostCurrent._labelinputtextbrake = new LabelWrapper();
		main.mostCurrent._labelinputtextbrakehot = new LabelWrapper();
		main.mostCurrent._labelinputtextclutch = new LabelWrapper();
		main.mostCurrent._labelinputtextleveron = new LabelWrapper();
		main.mostCurrent._labelinputtextleveroff = new LabelWrapper();
		main.mostCurrent._labelinputtextleverset = new LabelWrapper();
		main.mostCurrent._labelinputtextlevercancel = new LabelWrapper();
		main.mostCurrent._labelinputtextcanbusok = new LabelWrapper();
		main.mostCurrent._labelinputtextcanbusbaudrate = new LabelWrapper();
		main.mostCurrent._labelinputtextmemoryone = new LabelWrapper();
		main.mostCurrent._labelinputtextmemorytwo = new LabelWrapper();
		main.mostCurrent._labelinputtextmemorytree = new LabelWrapper();
		main.mostCurrent._labelinputtextlimit = new LabelWrapper();
		main.mostCurrent._labelinputtextcancelone = new LabelWrapper();
		main.mostCurrent._labelinputtextcanceltwo = new LabelWrapper();
		main.mostCurrent._labelinputtextrpmcancel = new LabelWrapper();
		main.mostCurrent._labelinputtextmain = new LabelWrapper();
		main.mostCurrent._labelinputtextlever = new LabelWrapper();
		main.mostCurrent._labelinputtextaux = new LabelWrapper();
		main.mostCurrent._imageviewoutputledon = new ImageViewWrapper();
		main.mostCurrent._imageviewoutputsetled = new ImageViewWrapper();
		main.mostCurrent._imageviewoutputpedalswitch = new ImageViewWrapper();
		main.mostCurrent._labeloutputcircuitone = new LabelWrapper();
		main.mostCurrent._labeloutputcircuittwo = new LabelWrapper();
		main.mostCurrent._labeloutputcircuittree = new LabelWrapper();
		main.mostCurrent._labeloutputcircuitpwm = new LabelWrapper();
		main.mostCurrent._labeloutputpedalswitch = new LabelWrapper();
		main.mostCurrent._labeloutputtextmain = new LabelWrapper();
		main.mostCurrent._labeloutputtextcircuitone = new LabelWrapper();
		main.mostCurrent._labeloutputtextcircuittwo = new LabelWrapper();
		main.mostCurrent._labeloutputtextcircuittree = new LabelWrapper();
		main.mostCurrent._labeloutputtextcircuitpwm = new LabelWrapper();
		main.mostCurrent._labeloutputledon = new LabelWrapper();
		main.mostCurrent._labeloutputsetled = new LabelWrapper();
		main.mostCurrent._labeloutputtextoutput = new LabelWrapper();
		main.mostCurrent._labeloutputtextledon = new LabelWrapper();
		main.mostCurrent._labeloutputtextsetled = new LabelWrapper();
		main.mostCurrent._labeloutputtextpedalswitch = new LabelWrapper();
		_labelon = "";
		_labeloff = "";
		_helpmenu = "";
		_latch = false;
		// Both arrays are filled with "" so the startsWith, endsWith and equals checks in the
		// receive and decode code never meet null.
		_recievedtext = new String[1000];
		Arrays.fill(_recievedtext, "");
		main.mostCurrent._recievedlist = new List();
		_datatext = new String[1000];
		Arrays.fill(_datatext, "");
		_version = "";
		main.mostCurrent._spinnerlanguage = new SpinnerWrapper();
		main.mostCurrent._spinnerconnection = new SpinnerWrapper();
		// Ten slots, of which _changelanguage fills the first five.
		_lfile = new String[10];
		Arrays.fill(_lfile, "");
		_language = "";
		_connection = "";
		_languagesetup = false;
		_logfilesizeoverflow = false;
		_locallanguage = "";
		_textyes = "";
		_textno = "";
		_textdeletefile = "";
		_textconfirmdeletefile = "";
		_textlogfiletobig = "";
		_textlogfiledelete = "";
		_ttinput = "";
		_ttoutput = "";
		_menu1 = "";
		_menu2 = "";
		_menu3 = "";
		_menu4 = "";
		_menu5 = "";
		_menu6 = "";
		_menu7 = "";
		_language1 = "";
		_language2 = "";
		_language3 = "";
		_language4 = "";
		_language5 = "";
		_language6 = "";
		_connection1 = "";
		_connection2 = "";
		_mtbluetoothenabled = "";
		_mtabout = "";
		_mtchoosedevice = "";
		_mtconnected = "";
		_mtdisconnected = "";
		_mtconnectionerror = "";
		_mtconnectionerrormsg = "";
		_mtdatasaved = "";
		_mtdatasavedmsg = "";
		_kmh = "";
		_mtwarning = "";
		_mtcruiseconnect = "";
		_mtwifienabled = "";
		_tabshifted = false;
		_orglang = "";
		_ddata = "";
		_debugstr = "";
		_addr0x10h = "";
		_addr0x11h = "";
		_addr0x12h = "";
		_addr0x13h = "";
		_addr0x14h = "";
		_addr0x15h = "";
		_addr0x16h = "";
		_addr0x17h = "";
		_addr0x18h = "";
		_addr0x19h = "";
		_addr0x1ah = "";
		_textpartnumber = "";
		_textunitid = "";
		_textsoftwarerev = "";
		_texttruespeed = "";
		_partnumber = "";
		_unitid = "";
		_softwarerev = "";
		_firmwarerev = "";
		_reg74h = "";
		_reg7eh = "";
		_reg7fh = "";
		_reg80h = "";
		_rega0h = "";
		_regc0h = "";
		_reg14ch = "";
		_reg14dh = "";
		_recieveddata = new char[1000];
		main.mostCurrent._layoutval = new LayoutValues();
		_truespeed = false;
		_linecounter = 0;
		// Shown in the info dialog's app-type label.
		_year = "Cruise 2012 - 2020";
		main.mostCurrent._wifilock = new Object();
		main.mostCurrent._tabstripmain = new TabStripViewPager();
		main.mostCurrent._clvinput = new customlistview();
		main.mostCurrent._clvoutput = new customlistview();
		main.mostCurrent._clvsettings = new customlistview();
		main.mostCurrent._panelinputcontainer = new PanelWrapper();
		main.mostCurrent._paneloutputcontainer = new PanelWrapper();
		main.mostCurrent._labelinfoversion = new LabelWrapper();
		main.mostCurrent._labelinfoapptype = new LabelWrapper();
		main.mostCurrent._labelinfopartnumbertext = new LabelWrapper();
		main.mostCurrent._labelinfosoftwarerevtext = new LabelWrapper();
		main.mostCurrent._labelinfotruespeedtext = new LabelWrapper();
		main.mostCurrent._labelinfosoftwarerev = new LabelWrapper();
		main.mostCurrent._labelinfopartnumber = new LabelWrapper();
		main.mostCurrent._labelinfotruespeed = new LabelWrapper();
		main.mostCurrent._dialog = new b4xdialog();
		main.mostCurrent._base = new B4XViewWrapper();
		main.mostCurrent._dialogpanel = new B4XViewWrapper();
		main.mostCurrent._labellatchfunction = new LabelWrapper();
		main.mostCurrent._b4xswitchlatchfunction = new b4xswitch();
		main.mostCurrent._webviewhelp = new WebViewWrapper();
		main.mostCurrent._panelhelpmain = new PanelWrapper();
		return "";
	}
	/**
	 * Makes initializeProcessGlobals run its module setup once per process.
	 */
	private static boolean processGlobalsRun = false;
	/**
	 * The WiFi socket, initialized in _mnuconnect_click with the "WiFi_Socket" prefix, so
	 * _wifi_socket_connected gets its result.
	 */
	public static SocketWrapper _wifi_socket = null;
	/**
	 * One stream object shared by both transports. The "AStreams" prefix routes its events to
	 * _astreams_newdata, _astreams_error and _astreams_terminated.
	 */
	public static AsyncStreams _astreams = null;
	public static MLwifi _simplewifi = null;
	/**
	 * Set when a transport connects and cleared on disconnect or stream error. Disconnect and
	 * pause send the end command only while it is true.
	 */
	public static boolean _connected = false;
	public static Phone.PhoneWakeState _phonewake = null;
	public static Phone.PhoneVibrate _phonev = null;
	public static Phone _phone1 = null;

	/**
	 * Hides the help overlay that _mnuhelp_click shows.
	 */
	public static String _labelhelpclose_click() throws Exception {
		mostCurrent._panelhelpmain.setVisible(false);
		return "";
	}

	/**
	 * Closing with CANCEL resumes the "complete" wait in _mnuabout_click with a non-positive
	 * result.
	 */
	public static String _labelinfoclose_click() throws Exception {
		mostCurrent._dialog._close(Common.DialogResponse.CANCEL);
		return "";
	}

	public static void _mnuabout_click() throws Exception {
		new ResumableSub_mnuAbout_Click(null).resume(processBA, null);
	}

	/**
	 * Empty; the "complete" event is consumed by the waiting about-dialog sub.
	 */
	public static void _complete(int result) throws Exception {
	}

	public static void _mnuconnect_click() throws Exception {
		new ResumableSub_mnuConnect_Click(null).resume(processBA, null);
	}

	/**
	 * Empty; the device choice arrives in the connect sub's wait.
	 */
	public static void _inputlist_result(int result) throws Exception {
	}

	/**
	 * Returns to the tabs by hiding the settings overlay.
	 */
	public static String _mnudiagnostics_click() throws Exception {
		mostCurrent._scrollviewsettings.setVisible(false);
		return "";
	}

	public static void _mnudisconnect_click() throws Exception {
		new ResumableSub_mnuDisconnect_Click(null).resume(processBA, null);
	}

	/**
	 * Loads the asset page named by _helpmenu, which _changelanguage sets, into the web view, then
	 * shows the overlay.
	 */
	public static String _mnuhelp_click() throws Exception {
		mostCurrent._webviewhelp.LoadHtml(File.ReadString(File.getDirAssets(), _helpmenu));
		mostCurrent._panelhelpmain.setVisible(true);
		return "";
	}

	/**
	 * Hides the settings overlay in the same way as _mnudiagnostics_click.
	 */
	public static String _mnulever_click() throws Exception {
		mostCurrent._scrollviewsettings.setVisible(false);
		return "";
	}

	/**
	 * Shows the full-screen settings overlay; Back or the diagnostics and lever items hide it
	 * again.
	 */
	public static String _mnusettings_click() throws Exception {
		mostCurrent._scrollviewsettings.setVisible(true);
		return "";
	}

	// Toggles both input-cancel indicators between "On" (green) and "Off" (red)
	public static String _panelinputaux_click() throws Exception {
		// Compares with the literal "On" and writes literal "On" and "Off", not the translated
		// _labelon and _labeloff texts.
		if (mostCurrent._labelinputcancelone.getText().equals("On")) {
			mostCurrent._labelinputcancelone.setText(BA.ObjectToCharSequence("Off"));
			mostCurrent._labelinputcanceltwo.setText(BA.ObjectToCharSequence("Off"));
			mostCurrent._imageviewinputcancelone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
			mostCurrent._imageviewinputcanceltwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "red_small.png").getObject());
		} else {
			mostCurrent._labelinputcancelone.setText(BA.ObjectToCharSequence("On"));
			mostCurrent._labelinputcanceltwo.setText(BA.ObjectToCharSequence("On"));
			mostCurrent._imageviewinputcancelone.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
			mostCurrent._imageviewinputcanceltwo.setBitmap(Common.LoadBitmap(File.getDirAssets(), "green_small.png").getObject());
		}
		return "";
	}

	/**
	 * Builds process-level globals for each module once. A checked exception from any of them is
	 * rethrown unchecked, so onCreate stops.
	 */
	public static void initializeProcessGlobals() {
		if (!processGlobalsRun) {
			processGlobalsRun = true;
			try {
				dateutils._process_globals();
				_process_globals();
				starter._process_globals();
				translate._process_globals();
				myfunctions._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Creates the process-lifetime transport and phone objects; these survive new activity
	 * instances because only _globals runs per instance.
	 */
	public static String _process_globals() throws Exception {
		_serial1 = new Serial();
		_wifi_socket = new SocketWrapper();
		_astreams = new AsyncStreams();
		_simplewifi = new MLwifi();
		_connected = false;
		_phonewake = new Phone.PhoneWakeState();
		_phonev = new Phone.PhoneVibrate();
		_phone1 = new Phone();
		_tse = new tabstripviewpagerextendet();
		_xui = new B4XViewWrapper.XUI();
		return "";
	}

	/**
	 * Reads Settings.txt as a key/value map. A key missing from an existing file leaves that field
	 * at its earlier value, and a missing file sets both fields to "0".
	 */
	public static String _readsettings() throws Exception {
		if (File.Exists(File.getDirInternal(), "Settings.txt")) {
			Map map = File.ReadMap(File.getDirInternal(), "Settings.txt");
			int last = map.getSize() - 1;
			for (int i = 0; i <= last; i++) {
				if (map.GetKeyAt(i).equals("Language")) {
					_language = BA.ObjectToString(map.GetValueAt(i));
				}
				if (map.GetKeyAt(i).equals("Connection")) {
					_connection = BA.ObjectToString(map.GetValueAt(i));
				}
			}
		} else {
			// no settings saved yet: default to the first entries
			_language = BA.NumberToString(0);
			_connection = BA.NumberToString(0);
		}
		return "";
	}

	/**
	 * Runs as a resumable sub because it sleeps and may wait for an error box.
	 */
	public static void _serial1_connected(boolean success) throws Exception {
		new ResumableSub_Serial1_Connected(null, success).resume(processBA, null);
	}

	public static String _wifi_socket_connected(boolean success) throws Exception {
		if (success) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(_mtconnected), false);
			// The WiFi stream is started without the length prefix that the Bluetooth path uses.
			_astreams.Initialize(processBA, _wifi_socket.getInputStream(), _wifi_socket.getOutputStream(), "AStreams");
			_connected = true;
		} else {
			// On failure only a toast is shown, and _connected stays false.
			Common.ToastMessageShow(BA.ObjectToCharSequence(_mtconnectionerrormsg), true);
		}
		return "";
	}

	/**
	 * Runs as a resumable sub because it may wait for the oversize warning box.
	 */
	public static void _writelog() throws Exception {
		new ResumableSub_WriteLog(null).resume(processBA, null);
	}

	/**
	 * Stores the two spinner indices as numbers; _readsettings reads them back as text, so index 2
	 * returns as "2".
	 */
	public static String _writesettings() throws Exception {
		Map map = new Map();
		map.Initialize();
		map.Put("Language", mostCurrent._spinnerlanguage.getSelectedIndex());
		map.Put("Connection", mostCurrent._spinnerconnection.getSelectedIndex());
		File.WriteMap(File.getDirInternal(), "Settings.txt", map);
		Common.ToastMessageShow(BA.ObjectToCharSequence(_mtdatasaved + "\n" + _mtdatasavedmsg), true);
		return "";
	}
	/**
	 * Caption labels bound by the loaded layouts; _writelog uses their texts as row titles.
	 */
	public LabelWrapper _labelinputtextcanbus = null;
	public LabelWrapper _labelinputtextvss = null;
	public LabelWrapper _labelinputtextrpm = null;
	public LabelWrapper _labelinputtextbrake = null;
	public LabelWrapper _labelinputtextbrakehot = null;
	public LabelWrapper _labelinputtextclutch = null;
	public LabelWrapper _labelinputtextleveron = null;
	public LabelWrapper _labelinputtextleveroff = null;
	public LabelWrapper _labelinputtextleverset = null;
	public LabelWrapper _labelinputtextlevercancel = null;
	public LabelWrapper _labelinputtextcanbusok = null;
	public LabelWrapper _labelinputtextcanbusbaudrate = null;
	public LabelWrapper _labelinputtextmemoryone = null;
	public LabelWrapper _labelinputtextmemorytwo = null;
	public LabelWrapper _labelinputtextmemorytree = null;
	public LabelWrapper _labelinputtextlimit = null;
	public LabelWrapper _labelinputtextcancelone = null;
	public LabelWrapper _labelinputtextcanceltwo = null;
	public LabelWrapper _labelinputtextrpmcancel = null;
	public LabelWrapper _labelinputtextmain = null;
	public LabelWrapper _labelinputtextlever = null;
	public LabelWrapper _labelinputtextaux = null;
	public LabelWrapper _labeloutputtextmain = null;
	public LabelWrapper _labeloutputtextcircuitone = null;
	public LabelWrapper _labeloutputtextcircuittwo = null;
	public LabelWrapper _labeloutputtextcircuittree = null;
	public LabelWrapper _labeloutputtextcircuitpwm = null;
	public LabelWrapper _labeloutputtextoutput = null;
	public LabelWrapper _labeloutputtextledon = null;
	public LabelWrapper _labeloutputtextsetled = null;
	public LabelWrapper _labeloutputtextpedalswitch = null;
	public starter _starter = null;

// Rewrites log.html: a new block with hardware data and the current label values,
// followed by the lines of the earlier entries.
public static class ResumableSub_WriteLog extends BA.ResumableSub {
/**
 * Loop bounds are kept in fields because resume returns on every wait, and locals would
 * not survive to the next call.
 */
int readlimit;
/**
 * Last index copied back from the old log: two below _lastline, set when the read loop ends.
 */
int copylimit;
File.TextReaderWrapper _reader = null;
File.TextWriterWrapper _writer = null;
/**
 * Holds the old log's lines by index.
 */
String[] _readdatalog = null;
/**
 * Counts "Date / Time" rows, one per earlier entry, while reading.
 */
int _headlinecounter = 0;
/**
 * Index of the last line read; at end of file it points at the null entry.
 */
int _lastline = 0;
long _logfilesize = 0L;
int _msgresult = 0;
int _counter = 0;
main parent;
public ResumableSub_WriteLog(main parent) {
this.parent = parent;
}

/**
 * Each case sets the next state and breaks back into the loop. Cases that wait return, and the
 * matching WaitFor or Sleep calls resume again with the result.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_readdatalog = new String[5000];
java.util.Arrays.fill(_readdatalog,"");
_headlinecounter = 0;
_lastline = 0;
_logfilesize = 0;
if (true) break;

case 1:
this.state = 4;
// The log directory is created first when it is missing, so the file steps below can open files in
// it.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._starter._provider._sharedfolder+"/lpas/log","diagnostic")==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._starter._provider._sharedfolder,"lpas/log/diagnostic");
 if (true) break;

case 4:
this.state = 7;
// A missing log is created as an empty skeleton of a header line and a closing line, which the
// read-and-copy logic below expects.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,"/lpas/log/diagnostic/log.html")==false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder+"/lpas/log/diagnostic","log.html",anywheresoftware.b4a.keywords.Common.False).getObject());
_writer.WriteLine("<html><head><title>Cruise Diagnostics Log File</title><style Type='text/css'>body, td { font-family: verdana;\tfont-size:12px;}</style></head><body><table>");
_writer.WriteLine("</table></body></html>");
_writer.Close();
 if (true) break;

case 7:
this.state = 8;
_logfilesize = anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._starter._provider._sharedfolder+"/lpas/log/diagnostic","log.html");
 if (true) break;

case 8:
this.state = 11;
// Above 180000 bytes a warning box is shown; whichever answer is given, the flow then continues at
// reading and rewriting the log.
if (_logfilesize>180000L) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_textlogfiletobig),BA.ObjectToCharSequence(_textlogfiledelete),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 46;
return;

case 11:
this.state = 12;
_headlinecounter = 0;
// Read with ISO-8859-1, the same charset the rewrite uses.
_reader.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._starter._provider._sharedfolder+"/lpas/log/diagnostic","log.html").getObject(),"ISO-8859-1");
if (true) break;

case 12:
this.state = 30;
this.readlimit = 5000;
_counter = 0;
this.state = 47;
if (true) break;

case 14:
this.state = 15;
// ReadLine returns null at end of file; the null is stored and _lastline points at it.
_readdatalog[_counter] = _reader.ReadLine();
_lastline = _counter;
 if (true) break;

case 15:
this.state = 20;
// A null line ends the read loop and goes on to the rewrite.
if (_readdatalog[_counter]== null) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 20;
this.state = 30;
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 24;
// Each entry written below has exactly one "Date / Time" row, so counting these rows counts
// entries.
if (_readdatalog[_counter].contains("<tr><td>Date / Time</td><td>")) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_headlinecounter = _headlinecounter+1;
 if (true) break;

case 24:
// stop reading once 99 earlier entries have been kept
this.state = 29;
// At the 99th row _lastline points at that row, and copylimit = _lastline-2 also leaves out the
// "Hardware data" row just above it. That entry is dropped, and 98 earlier entries are copied.
if (_headlinecounter==99) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 29;
this.state = 30;
if (true) break;

case 29:
this.state = 48;
 if (true) break;

case 30:
this.state = 31;
_reader.Close();
// The file is reopened without append after the reader is closed, which truncates it. The new
// entry is written first and the kept old lines follow.
_writer.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder+"/lpas/log/diagnostic","log.html",anywheresoftware.b4a.keywords.Common.False).getObject(),"ISO-8859-1");
_writer.WriteLine("<html><head><title>Cruise Diagnostics Log File</title><style Type='text/css'>body, td {font-family: verdana; font-size:12px;}</style></head><body><table>");
_writer.WriteLine("<tr><td colspan='2'><b>Hardware data - "+_version+"</b></td></tr>");
_writer.WriteLine("<tr><td>Date / Time</td><td>"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" / "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"</td></tr>");
_writer.WriteLine("<tr><td>Part No</td><td>"+_partnumber+"</td></tr>");
if (true) break;

case 31:
this.state = 36;
// Firmware is included whenever it is non-empty, so a "0" firmware is written here, unlike in the
// info dialog.
if ((_firmwarerev).equals("") == false) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
_writer.WriteLine("<tr><td>Software Rev.</td><td>"+_unitid+"."+_softwarerev+"."+_firmwarerev+"</td></tr>");
 if (true) break;

case 35:
this.state = 36;
_writer.WriteLine("<tr><td>Software Rev.</td><td>"+_unitid+"."+_softwarerev+"</td></tr>");
 if (true) break;

case 36:
this.state = 41;
// The presence of speed data is logged as a check-mark or cross HTML character reference beside
// the translated caption.
if (_truespeed) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
_writer.WriteLine("<tr><td>"+_texttruespeed+"</td><td>&#10004;</td></tr>");
 if (true) break;

case 40:
this.state = 41;
_writer.WriteLine("<tr><td>"+_texttruespeed+"</td><td>&#x274C;</td></tr>");
 if (true) break;

case 41:
this.state = 42;
_writer.WriteLine("<tr><td colspan='2'>&nbsp;</td></tr>");
// Rows take the captions and values as currently shown, so a latched state is logged as frozen on
// screen.
_writer.WriteLine("<tr><td colspan='2'><b>"+mostCurrent._labelinputtextmain.getText()+"</b></td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextvss.getText()+"</td><td>"+mostCurrent._labelinputvss.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextrpm.getText()+"</td><td>"+mostCurrent._labelinputrpm.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextbrake.getText()+"</td><td>"+mostCurrent._labelinputbrake.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextbrakehot.getText()+"</td><td>"+mostCurrent._labelinputbrakehot.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextclutch.getText()+"</td><td>"+mostCurrent._labelinputclutch.getText()+"</td></tr>");
_writer.WriteLine("<tr><td colspan='2'>&nbsp;</td></tr>");
_writer.WriteLine("<tr><td colspan='2'><b>"+mostCurrent._labelinputtextlever.getText()+"</b></td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextleveron.getText()+"</td><td>"+mostCurrent._labelinputleveron.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextleverset.getText()+"</td><td>"+mostCurrent._labelinputleverset.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextleveroff.getText()+"</td><td>"+mostCurrent._labelinputleveroff.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextlevercancel.getText()+"</td><td>"+mostCurrent._labelinputlevercancel.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextmemoryone.getText()+"</td><td>"+mostCurrent._labelinputmemoryone.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextmemorytwo.getText()+"</td><td>"+mostCurrent._labelinputmemorytwo.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextmemorytree.getText()+"</td><td>"+mostCurrent._labelinputmemorytree.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextlimit.getText()+"</td><td>"+mostCurrent._labelinputlimit.getText()+"</td></tr>");
_writer.WriteLine("<tr><td colspan='2'>&nbsp;</td></tr>");
_writer.WriteLine("<tr><td colspan='2'><b>"+mostCurrent._labelinputtextcanbus.getText()+"</b></td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextcanbusok.getText()+"</td><td>"+mostCurrent._labelinputcanbusok.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextcanbusbaudrate.getText()+"</td><td>"+mostCurrent._labelinputcanbusbaudrate.getText()+"</td></tr>");
_writer.WriteLine("<tr><td colspan='2'>&nbsp;</td></tr>");
_writer.WriteLine("<tr><td colspan='2'><b>"+mostCurrent._labelinputtextaux.getText()+"</b></td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextcancelone.getText()+"</td><td>"+mostCurrent._labelinputcancelone.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextcanceltwo.getText()+"</td><td>"+mostCurrent._labelinputcanceltwo.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labelinputtextrpmcancel.getText()+"</td><td>"+mostCurrent._labelinputrpmcancel.getText()+"</td></tr>");
_writer.WriteLine("<tr><td colspan='2'>&nbsp;</td></tr>");
_writer.WriteLine("<tr><td colspan='2'><b>"+mostCurrent._labeloutputtextmain.getText()+"</b></td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labeloutputtextcircuitone.getText()+"</td><td>"+mostCurrent._labeloutputcircuitone.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labeloutputtextcircuittwo.getText()+"</td><td>"+mostCurrent._labeloutputcircuittwo.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labeloutputtextcircuittree.getText()+"</td><td>"+mostCurrent._labeloutputcircuittree.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labeloutputtextcircuitpwm.getText()+"</td><td>"+mostCurrent._labeloutputcircuitpwm.getText()+"</td></tr>");
_writer.WriteLine("<tr><td colspan='2'>&nbsp;</td></tr>");
_writer.WriteLine("<tr><td colspan='2'><b>"+mostCurrent._labeloutputtextoutput.getText()+"</b></td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labeloutputtextledon.getText()+"</td><td>"+mostCurrent._labeloutputledon.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labeloutputtextsetled.getText()+"</td><td>"+mostCurrent._labeloutputsetled.getText()+"</td></tr>");
_writer.WriteLine("<tr><td>"+mostCurrent._labeloutputtextpedalswitch.getText()+"</td><td>"+mostCurrent._labeloutputpedalswitch.getText()+"</td></tr>");
_writer.WriteLine("<tr><td colspan='2'>&nbsp;</td></tr>");
 if (true) break;

case 42:
// copy the earlier entries back, without the old header and closing lines
this.state = 45;
// Copying starts at index 1 and stops two below _lastline, skipping the old header and closing
// line. A skeleton log (header, closing, null at index 2) gives limit 0, so nothing is copied.
this.copylimit = _lastline-2;
_counter = 1;
this.state = 49;
if (true) break;

case 44:
this.state = 50;
_writer.WriteLine(_readdatalog[_counter]);
 if (true) break;

case 45:
this.state = -1;
_writer.WriteLine("</table></body></html>");
_writer.Close();
if (true) break;

case 46:
this.state = 11;
// The box's answer is stored, but the flow continues at the read step in every case.
_msgresult = (Integer) result[0];
if (true) break;

case 47:
this.state = 30;
if (_counter <= readlimit) this.state = 14;
if (true) break;

case 48:
this.state = 47;
_counter++;
if (true) break;

case 49:
this.state = 45;
if (_counter <= copylimit) this.state = 44;
if (true) break;

case 50:
this.state = 49;
_counter++;
if (true) break;
}
}
}
}

/**
 * Handles the Bluetooth connection result. On success it starts _astreams on the serial streams,
 * waits one second and sends the start command. On failure it shows either the translated error or
 * the raw exception text.
 */
public static class ResumableSub_Serial1_Connected extends BA.ResumableSub {
public ResumableSub_Serial1_Connected(com.velmeria.diagnostics.main parent,boolean _success) {
this.parent = parent;
this._success = _success;
}
com.velmeria.diagnostics.main parent;
boolean _success;
byte[] _buffer = null;
String _txtsend = "";
int _msgresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_buffer = new byte[0];
_txtsend = "";
if (true) break;

case 1:
this.state = 12;
if (_success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._mtconnected),anywheresoftware.b4a.keywords.Common.False);
// Prefix mode expects each message to carry a length prefix, which both sides must follow. The
// AStreams_Error handler treats the library's prefix-mode size error as a lost connection.
parent._astreams.InitializePrefix(processBA,parent._serial1.getInputStream(),anywheresoftware.b4a.keywords.Common.True,parent._serial1.getOutputStream(),"AStreams");
parent._connected = anywheresoftware.b4a.keywords.Common.True;
// The start command is sent only after this one-second sleep.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 13;
return;
case 13:
this.state = 12;
// Send the start command to the device
_txtsend = "00((";
// The command bytes are taken as UTF-8 before the write.
_buffer = _txtsend.getBytes("UTF8");
parent._astreams.Write(_buffer);
 if (true) break;

case 5:
this.state = 6;
parent._connected = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 6:
this.state = 11;
// Messages containing the IOException text get the translated connection error; any other failure
// shows the exception message itself.
if (anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage().contains("java.io.IOException:")) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._mtconnectionerrormsg),BA.ObjectToCharSequence(mostCurrent._mtconnectionerror),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 11;
_msgresult = (Integer) result[0];
 if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence(mostCurrent._mtconnectionerror),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 11;
_msgresult = (Integer) result[0];
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
if (true) break;


            }
        }
    }
}
public static class ResumableSub_mnuAbout_Click extends BA.ResumableSub {
public ResumableSub_mnuAbout_Click(com.velmeria.diagnostics.main parent) {
this.parent = parent;
}
com.velmeria.diagnostics.main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// The panel and "info" layout are created only the first time; later openings only refresh the
// data.
if (parent.mostCurrent._dialogpanel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_createdialoglayout();
 if (true) break;

case 5:
this.state = 6;
_dialoginsertdata();
 if (true) break;

case 6:
this.state = 7;
// _showcustom returns an object that raises "complete" with the button result, which the wait
// receives.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._dialog._showcustom(parent.mostCurrent._dialogpanel,"","",""));
this.state = 11;
return;
case 11:
this.state = 7;
// The result from the dialog decides the branch below.
_result = (Integer) result[0];
if (true) break;

case 7:
this.state = 10;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The panel's tag holds the colour to apply to the base view
parent.mostCurrent._base.setColor((int) (BA.ObjectToNumber(parent.mostCurrent._dialogpanel.getTag())));
 if (true) break;

case 10:
this.state = -1;
if (true) break;


            }
        }
    }
}
public static class ResumableSub_mnuConnect_Click extends BA.ResumableSub {
public ResumableSub_mnuConnect_Click(com.velmeria.diagnostics.main parent) {
this.parent = parent;
}
com.velmeria.diagnostics.main parent;
int limit;
int _msgresult = 0;
String _strelpasbt = "";
anywheresoftware.b4a.objects.collections.Map _paireddevices = null;
anywheresoftware.b4a.objects.collections.List _l = null;
int _i = 0;
int _index = 0;
byte[] _buffer = null;
String _txtsend = "";
String _serverip = "";
int _port = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 25;
// Connection "0" is Bluetooth
if ((parent._connection).equals(BA.NumberToString(0))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// With Bluetooth off a warning is shown, and after it closes the sub returns without resuming, so
// no connection is attempted.
if (parent._serial1.IsEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_mtbluetoothenabled),BA.ObjectToCharSequence(_mtwarning),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 29;
return;
case 29:
this.state = 7;
_msgresult = (Integer) result[0];
return;

case 7:
this.state = 24;
// Device selection runs only while not connected; otherwise the Bluetooth branch does nothing.
if (!parent._connected) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_strelpasbt = "";
_paireddevices = parent._serial1.GetPairedDevices();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
if (true) break;

case 10:
this.state = 19;
// An empty paired-device map gives limit -1, so the list shown to the user is empty.
limit = _paireddevices.getSize()-1;
_i = 0;
this.state = 30;
if (true) break;

case 30:
this.state = 19;
if (_i <= limit) this.state = 12;
if (true) break;

case 31:
this.state = 30;
_i++;
if (true) break;

case 12:
this.state = 13;
// Map keys are device names; the values are the addresses that Connect3 receives.
_strelpasbt = BA.ObjectToString(_paireddevices.GetKeyAt(_i));
if (true) break;

case 13:
this.state = 18;
// Offer only paired devices whose names match the supported units
if (_strelpasbt.contains("CRUISE") || _strelpasbt.contains("FAM")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_l.Add(_paireddevices.GetKeyAt(_i));
 if (true) break;

case 18:
this.state = 31;
 if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.InputListAsync(_l,BA.ObjectToCharSequence(_mtchoosedevice),-1,processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 32;
return;
case 32:
this.state = 20;
_index = (Integer) result[0];
if (true) break;

case 20:
this.state = 23;
// Cancelling the list leaves the app unconnected; any chosen index connects to that device.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
// Connects on channel 1; the result comes back through _serial1_connected.
parent._serial1.Connect3(processBA,BA.ObjectToString(_paireddevices.Get(_l.Get(_index))),1);
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 28;
// Connection "1" is WiFi
if ((parent._connection).equals(BA.NumberToString(1))) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_buffer = new byte[0];
_txtsend = "";
// The unit address comes from a system property, with a built-in default when the property is
// unset.
_serverip = System.getProperty("diagnostics.unit.address", "192.168.4.1");
_port = 8880;
parent._wifi_socket.Initialize("WiFi_Socket");
// Connects with a 5000 ms timeout. _wifi_socket_connected initializes _astreams, and the start
// command is written after a fixed one-second sleep.
parent._wifi_socket.Connect(processBA,_serverip,_port,5000);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 33;
return;
case 33:
this.state = 28;
_txtsend = "00((";
_buffer = _txtsend.getBytes("UTF8");
parent._astreams.Write(_buffer);
 if (true) break;

case 28:
this.state = -1;
if (true) break;


            }
        }
    }
}
public static class ResumableSub_mnuDisconnect_Click extends BA.ResumableSub {
public ResumableSub_mnuDisconnect_Click(com.velmeria.diagnostics.main parent) {
this.parent = parent;
}
com.velmeria.diagnostics.main parent;
byte[] _buffer = null;
String _txtsend = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_buffer = new byte[0];
_txtsend = "";
if (true) break;

case 1:
this.state = 8;
// When not connected, only the speed flag is reset and the toast is shown.
if (parent._connected) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Tell the device the session ends
_txtsend = ")";
_buffer = _txtsend.getBytes("UTF8");
// The end command is written, then the sub sleeps 500 ms before the stream is closed.
parent._astreams.Write(_buffer);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 9;
return;
case 9:
this.state = 4;
parent._astreams.Close();
// The serial port is disconnected on either transport; the WiFi socket is not closed here.
parent._serial1.Disconnect();
parent._connected = anywheresoftware.b4a.keywords.Common.False;
// The shown hardware data and the speed icon are reset, and the stored part number and revisions
// are cleared.
parent.mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("0k baud"));
parent.mostCurrent._labelinputtexttruespeedicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
parent.mostCurrent._labelinputtexttruespeedicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xf00d)));
parent.mostCurrent._partnumber = "";
parent.mostCurrent._unitid = "";
parent.mostCurrent._softwarerev = "";
parent.mostCurrent._firmwarerev = "";
 if (true) break;

case 4:
this.state = 7;
// The info label is cleared only if the dialog panel has already been created.
if (parent.mostCurrent._dialogpanel.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._labelinfosoftwarerev.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 7:
this.state = 8;
_truespeed = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_mtdisconnected),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 8:
this.state = -1;
if (true) break;


            }
        }
    }
}
	/**
	 * Static so WaitForLayout can check it. It is set once the first layout has run and reset in
	 * each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * Root view of the activity; WaitForLayout polls its size.
	 */
	BALayout layout;

public static class ResumableSub_ButtonClearLogFile_Click extends BA.ResumableSub {
public ResumableSub_ButtonClearLogFile_Click(com.velmeria.diagnostics.main parent) {
this.parent = parent;
}
com.velmeria.diagnostics.main parent;
File.TextWriterWrapper _writer = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_writer = new File.TextWriterWrapper();
// The box offers the translated yes and no texts with no cancel text.
Common.Msgbox2Async(BA.ObjectToCharSequence(_textdeletefile),BA.ObjectToCharSequence(_textconfirmdeletefile),_textyes,"",_textno,(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
// the order of the responses gives the case numbers below
this.state = 12;
// An answer that is none of the three listed responses gives -1, so no case matches and the sub
// ends without clearing.
switch (BA.switchObjectToInt(_result,Common.DialogResponse.NEGATIVE,Common.DialogResponse.CANCEL,Common.DialogResponse.POSITIVE)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
case 2: {
this.state = 7;
break;
}
}
break;

case 3:
this.state = 12;
break;

case 5:
this.state = 12;
break;

// Only the positive answer goes on to overwrite the log.
case 7:
this.state = 8;
break;

case 8:
this.state = 11;
if (!Common.File.IsDirectory(mostCurrent._starter._provider._sharedfolder +"/lpas/log","diagnostic")) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
Common.File.MakeDir(mostCurrent._starter._provider._sharedfolder,"lpas/log/diagnostic");
break;

case 11:
this.state = 12;
// Overwrites log.html with the empty skeleton, the same two lines WriteLog uses for a new file.
_writer.Initialize(Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder +"/lpas/log/diagnostic","log.html",false).getObject());
_writer.WriteLine("<html><head><title>Cruise Diagnostics Log File</title><style Type='text/css'>body, td { font-family: verdana;\tfont-size:12px;}</style></head><body><table>");
_writer.WriteLine("</table></body></html>");
_writer.Close();
break;

case 12:
this.state = -1;
break;

            }
        }
    }
}

public static class ResumableSub_AStreams_Error extends BA.ResumableSub {
public ResumableSub_AStreams_Error(com.velmeria.diagnostics.main parent) {
this.parent = parent;
}
com.velmeria.diagnostics.main parent;
int _msgresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("5458755",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 1:
this.state = 10;
// Only these four messages count as a lost connection. They close the stream and, on Bluetooth,
// the serial port. Other errors skip this and on Bluetooth show nothing.
if (Common.LastException(mostCurrent.activityBA).getMessage().equals("java.io.IOException: Broken pipe") || Common.LastException(mostCurrent.activityBA).getMessage().equals("java.io.IOException: Connection reset by peer") || Common.LastException(mostCurrent.activityBA).getMessage().equals("java.io.IOException: Software caused connection abort") || Common.LastException(mostCurrent.activityBA).getMessage().equals("java.lang.RuntimeException: Message size too large. Prefix mode can only work if both sides of the connection follow the 'prefix' protocol.")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_astreams.Close();
break;

case 4:
this.state = 9;
if (_connection.equals(BA.NumberToString(0))) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
_serial1.Disconnect();
break;

case 9:
this.state = 10;
// After a lost connection _connected is cleared and the exception message is shown. On WiFi a
// second box with the translated error follows.
_connected = false;
Common.Msgbox2Async(BA.ObjectToCharSequence(Common.LastException(mostCurrent.activityBA).getMessage()),BA.ObjectToCharSequence(_mtconnectionerror),"OK","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 10;
_msgresult = (Integer) result[0];
break;

case 10:
this.state = 13;
if (_connection.equals(BA.NumberToString(1))) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
Common.Msgbox2Async(BA.ObjectToCharSequence(_mtconnectionerrormsg),BA.ObjectToCharSequence(_mtconnectionerror),"OK","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 13;
_msgresult = (Integer) result[0];
break;

case 13:
this.state = -1;
break;

            }
        }
    }
}

public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(com.velmeria.diagnostics.main parent) {
this.parent = parent;
}
com.velmeria.diagnostics.main parent;
int _msgresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The device is kept awake until Activity_Pause releases it.
Phone.PhoneWakeState.KeepAlive(processBA,true);
break;

case 1:
this.state = 10;
if (_connection.equals(BA.NumberToString(0))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
// With Bluetooth off a warning is shown. Otherwise the port listens, so an incoming connection
// also reaches _serial1_connected.
if (!_serial1.IsEnabled()) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
Common.Msgbox2Async(BA.ObjectToCharSequence(_mtbluetoothenabled),BA.ObjectToCharSequence(_mtwarning),"OK","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 9;
_msgresult = (Integer) result[0];
break;

case 8:
this.state = 9;
_serial1.Listen(processBA);
break;

case 9:
this.state = 10;
break;

case 10:
this.state = -1;
break;

            }
        }
    }
}

public static class ResumableSub_Activity_Pause extends BA.ResumableSub {
public ResumableSub_Activity_Pause(com.velmeria.diagnostics.main parent,boolean _userclosed) {
this.parent = parent;
this._userclosed = _userclosed;
}
com.velmeria.diagnostics.main parent;
boolean _userclosed;
byte[] _buffer = null;
String _txtsend = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_buffer = new byte[0];
_txtsend = "";
Phone.PhoneWakeState.ReleaseKeepAlive();
// Every pause releases the wake lock and closes an open dialog.
mostCurrent._dialog._close(Common.DialogResponse.CANCEL);
break;

case 1:
this.state = 20;
// Only a finishing pause ends the session and exits; other pauses keep the connection.
if (_userclosed) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (_connected) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_txtsend = ")";
_buffer = _txtsend.getBytes("UTF8");
// The end command is sent only while connected.
_astreams.Write(_buffer);
break;

case 7:
this.state = 8;
// The 500 ms sleep and the stream close happen whether or not the end command was sent.
Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 21;
return;
case 21:
this.state = 8;
_astreams.Close();
break;

case 8:
this.state = 13;
if (_connection.equals(BA.NumberToString(0))) { 
this.state = 10;
}
break;

case 10:
this.state = 13;
_serial1.Disconnect();
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 19;
if (_connection.equals(BA.NumberToString(1))) { 
this.state = 16;
}
break;

case 16:
this.state = 19;
// The WiFi socket is closed only when the saved connection is WiFi.
_wifi_socket.Close();
break;

case 19:
this.state = 20;
// The whole application exits after the transports are closed.
Common.ExitApplication();
break;

case 20:
this.state = -1;
break;

            }
        }
    }
}

private class HandleKeyDelayed implements Runnable {
    /**
     * The key code captured in onKeyDown for the deferred run.
     */
    int kc;
    public void run() {
        runDirectly(kc);
    }
    /**
     * Raises activity_keypress synchronously and returns whether the key counts as consumed.
     */
    public boolean runDirectly(int kc){
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
        // A null result means the event had no handler. Either null or true counts as consumed, so
        // the back key only finishes the activity when the handler returns false.
        if (res == null || res == true) {
            return true; 
        }
        else if (kc == android.view.KeyEvent.KEYCODE_BACK) {
            // Back that the handler did not consume finishes the activity.
            finish();
            return true;
        }
        return false;
    }

}

private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	/**
	 * The event name from the menu item record, for example "mnuConnect".
	 */
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
    	// Raised with the item title as sender and always reported as handled.
    	processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		 return true;
	}
}

static class WaitForLayout implements Runnable {
    public void run() {
        // Only the first successful run per instance continues; later runs return.
        if (afterFirstLayout)
            return;
        // Polling stops if the activity paused before its layout got a size.
        if (mostCurrent == null)
            return;
        
		// retry until the layout has been measured
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// The measured size is written into the layout params before Activity_Create runs.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		// The flag is set before the call, so another queued run returns at the first check.
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
    }
}
}

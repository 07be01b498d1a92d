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

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static WeakReference<Activity> previousOne;
	public static boolean dontPause;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

    // Raises activity_resume once the resumed instance is still the current one.
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            main current = mostCurrent;
			// Skips the event if another instance became current or this one was collected before
			// the posted message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			// 0 is PackageManager.PERMISSION_GRANTED; one event is raised per permission, and
			// grantResults is indexed in step with permissions.
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}
    @Override
	public void onResume() {
        super.onResume();
        // Set before posting, so the identity check in ResumeMessage matches this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null until the activity is set up; no resume event is raised before that.
        if (activityBA != null) {
			ResumeMessage rm = new ResumeMessage(mostCurrent);
            // Posted rather than run directly, so activity_resume runs after onResume has
            // returned.
            BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause from an instance that is no longer current raises no event.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() +" **");
        }
        else {
			BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
		}
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, mostCurrent is kept, so isAnyActivityVisible stays true.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A reference is kept only when the activity is not finishing.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null;
    }
public static Serial _serial1 = null;
public static tabstripviewpagerextendet _tse = null;
public static B4XViewWrapper.XUI _xui = null;
public static boolean _latch = false;
public static String[] _recievedtext = null;
public AHLocale _locale = null;
public static String _version = "";
public anywheresoftware.b4a.objects.PanelWrapper _panelsettings = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollviewsettings = null;
public anywheresoftware.b4a.objects.collections.List _recievedlist = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerlanguage = null;
public static String _connection = "";
public static boolean _languagesetup = false;
public static String _locallanguage = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerconnection = null;
public anywheresoftware.b4a.keywords.LayoutValues _layoutval = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstripmain = null;
public b4a.example3.customlistview _clvinput = null;
public b4a.example3.customlistview _clvoutput = null;
public static boolean _tabshifted = false;
public b4xdialog _dialog = null;
public static String _ddata = "";
public static String _debugstr = "";
public static int _linecounter = 0;
public B4XViewWrapper _base = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webviewhelp = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelhelpmain = null;

private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _panel1 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel2 = null;
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _tabtext = null;
mostCurrent._scrollviewsettings.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._locale.Initialize();
_tse._initialize(processBA);
_locallanguage = mostCurrent._locale.getDisplayLanguage();
// _serial1 is static and outlives activity re-creation, so it is initialised only on the first
// create.
if (_firsttime) { 
_serial1.Initialize("Serial1");};
mostCurrent._layoutval = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// Tab captions end with a FontAwesome glyph
mostCurrent._tabstripmain.LoadLayout("clvinput",BA.ObjectToCharSequence("Input "+BA.ObjectToString(Common.Chr((int) (0xf0ab)))));
_panel1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel1 = (anywheresoftware.b4a.objects.B4XViewWrapper)(_xui.CreatePanel(processBA,""));
_panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_panel1.SetLayoutAnimated((int) (400),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (670)));
mostCurrent._clvinput._add(_panel1,mostCurrent._activity.getObject());
_panel1.LoadLayout("input",mostCurrent.activityBA);
_panel1.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (670)));
mostCurrent._tabstripmain.LoadLayout("clvoutput",BA.ObjectToCharSequence("Output "+BA.ObjectToString(Common.Chr((int) (0xf0aa)))));
_panel2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel2 = (anywheresoftware.b4a.objects.B4XViewWrapper)(_xui.CreatePanel(processBA,""));
_panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_panel2.SetLayoutAnimated((int) (400),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
mostCurrent._clvoutput._add(_panel2,mostCurrent._activity.getObject());
_panel2.LoadLayout("output",mostCurrent.activityBA);
_panel2.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
// Two tabs, indexes 0 and 1, each get half the screen width.
_tse._tabwidth(mostCurrent._tabstripmain,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0));
_tse._tabwidth(mostCurrent._tabstripmain,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (1));
// Tab labels use the FontAwesome typeface so the glyphs render
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist = _getalltablabels(mostCurrent._tabstripmain);
{
final int step21 = 1;
// An empty label list gives a limit of -1, so the loop body never runs.
final int limit21 = (int) (_mylist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_tabtext = new anywheresoftware.b4a.objects.LabelWrapper();
_tabtext = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _mylist.Get(_i));
_tabtext.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 }
};
mostCurrent._panelsettings = mostCurrent._scrollviewsettings.getPanel();
// Added after the tabs and sized to the full screen, so when visible it covers them.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollviewsettings.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollviewsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelhelpmain.Initialize(mostCurrent.activityBA,"");
// Left 7% plus width 86% leaves 7% on each side; top 10% plus height 88% leaves 2% at the bottom.
// On a 1000-px-wide screen the panel runs from x=70 to x=930.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelhelpmain.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (86),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (88),mostCurrent.activityBA));
mostCurrent._panelhelpmain.LoadLayout("help",mostCurrent.activityBA);
mostCurrent._panelhelpmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelhelpmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The dialog is attached to the activity's own view, so it draws over everything added above.
mostCurrent._base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject());
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._base);
_languagesetup = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._recievedlist.Initialize();
mostCurrent._panelsettings.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (870)));
mostCurrent._panelsettings.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelsettings.LoadLayout("settings",mostCurrent.activityBA);
mostCurrent._webviewhelp.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
_tabshifted = anywheresoftware.b4a.keywords.Common.False;
_changelanguage();
_latch = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._spinnerlanguage.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._spinnerlanguage.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._spinnerconnection.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._spinnerconnection.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._version = "Diagnostics Version 2.03";
return "";
}
public static void  _activity_pause(boolean _userclosed) throws Exception{
// Activity_Pause runs as a resumable sub, so this call can return before it finishes.
ResumableSub_Activity_Pause rsub = new ResumableSub_Activity_Pause(null,_userclosed);
rsub.resume(processBA, null);
}
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back goes to the dialog first; a true result consumes the key and stops here.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._dialog._close(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL)) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
// Back hides the settings view if it is showing; otherwise the key is not consumed
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._scrollviewsettings.getVisible()) { 
mostCurrent._scrollviewsettings.setVisible(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
};
return false;
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _astream_terminated() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5524289","Terminated",0);
return "";
}
public static void  _astreams_error() throws Exception{
ResumableSub_AStreams_Error rsub = new ResumableSub_AStreams_Error(null);
rsub.resume(processBA, null);
}
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _data = "";
int _i = 0;
int _y = 0;
int _offsetvalue = 0;
int _serialdatalenght = 0;
// ISO-8859-1 maps every byte 0–255 to exactly one char, so Asc below gives the unsigned byte
// value; a byte 0xFF becomes char 255 and then the text "255".
_data = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"ISO-8859-1");
// Connection "0": every received char is stored as its decimal code
if ((_connection).equals(BA.NumberToString(0))) { 
mostCurrent._ddata = mostCurrent._ddata+_data;
_linecounter = (int) (_linecounter+1);
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._ddata.length()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// Codes are appended with no separator, so codes 65 and 7 give "657"; a marker found in debugstr
// below can therefore span several codes.
_debugstr = _debugstr+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(mostCurrent._ddata.charAt(_i)));
// Only the first recievedtext.length codes are stored; longer data still grows debugstr.
if (_i < mostCurrent._recievedtext.length) {
mostCurrent._recievedtext[_i] = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(mostCurrent._ddata.charAt(_i)));
anywheresoftware.b4a.keywords.Common.LogImpl("5393233",mostCurrent._recievedtext[_i],0);
}
 }
};
// These lengths are checked on the text gathered in this branch, which is emptied again further
// down on every pass.
if (mostCurrent._ddata.length()==125) { 
_gethardwareinfo();}
else {
if (mostCurrent._ddata.length()==126) { 
_gethardwareinfo();}
else {
if (mostCurrent._ddata.length()==400) { 
_gethardwareinfo();}}}
;
// Indexes 0 and 28 are read directly, so recievedtext must hold at least 29 non-null entries here.
if (mostCurrent._recievedtext[(int) (0)].startsWith("0")) { 
if (mostCurrent._recievedtext[(int) (28)].endsWith("0")) { 
_displaydata();};};
// A fresh 1000-entry array filled with "" keeps later startsWith/endsWith calls from meeting null.
mostCurrent._recievedtext = new String[(int) (1000)];
java.util.Arrays.fill(mostCurrent._recievedtext,"");
mostCurrent._ddata = "";
_data = "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("5393251","",0);
// Connection "1": char codes are collected in recievedlist and matched by marker sequences in debugstr
if ((_connection).equals(BA.NumberToString(1))) { 
mostCurrent._ddata = _data;
{
final int step39 = 1;
final int limit39 = (int) (mostCurrent._ddata.length()-1);
_y = (int) (0) ;
for (;_y <= limit39 ;_y = _y + step39 ) {
mostCurrent._recievedlist.Add((Object)(anywheresoftware.b4a.keywords.Common.Asc(mostCurrent._ddata.charAt(_y))));
_debugstr = _debugstr+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(mostCurrent._ddata.charAt(_y)));
 }
};
// The offset is 3 when the marker opens debugstr and 4 in every other case, including one leading
// "0".
if (_debugstr.indexOf("00125")!=-1) { 
_offsetvalue = (int) (4);
if (_debugstr.startsWith("00125")) { 
_offsetvalue = (int) (3);};
if (_debugstr.startsWith("000125")) { 
_offsetvalue = (int) (4);};
anywheresoftware.b4a.keywords.Common.LogImpl("5393269","LPS data"+BA.NumberToString(_debugstr.indexOf("00125"))+"-"+BA.NumberToString(_debugstr.length()),0);
// Copying waits until debugstr is longer than 200 chars and the marker sits within its first 100
// chars; until then the data keeps piling up.
if (_debugstr.length()>200) { 
if (_debugstr.indexOf("00125")<100) { 
_serialdatalenght = _debugstr.indexOf("00125");
{
final int step58 = 1;
// The limit keeps i + offsetvalue inside recievedlist and i at or below 100.
final int limit58 = (int) (Math.min(100, mostCurrent._recievedlist.getSize()-1-_offsetvalue));
_i = _serialdatalenght ;
for (;_i <= limit58 ;_i = _i + step58 ) {
mostCurrent._recievedtext[_i] = BA.ObjectToString(mostCurrent._recievedlist.Get((int) (_i+_offsetvalue)));
anywheresoftware.b4a.keywords.Common.LogImpl("5393273",mostCurrent._recievedtext[_i],0);
 }
};
_gethardwareinfo();
 };
 };
 };
if (_debugstr.indexOf("01144")!=-1) { 
_offsetvalue = (int) (4);
if (_debugstr.startsWith("01144")) { 
_offsetvalue = (int) (3);};
if (_debugstr.startsWith("001144")) { 
_offsetvalue = (int) (4);};
anywheresoftware.b4a.keywords.Common.LogImpl("5393284","LPS data"+BA.NumberToString(_debugstr.indexOf("01144"))+"-"+BA.NumberToString(_debugstr.length()),0);
// Same scheme as above, but this waits for more than 401 chars and copies up to index 300.
if (_debugstr.length()>401) { 
if (_debugstr.indexOf("01144")<100) { 
_serialdatalenght = _debugstr.indexOf("01144");
{
final int step81 = 1;
final int limit81 = (int) (Math.min(300, mostCurrent._recievedlist.getSize()-1-_offsetvalue));
_i = _serialdatalenght ;
for (;_i <= limit81 ;_i = _i + step81 ) {
mostCurrent._recievedtext[_i] = BA.ObjectToString(mostCurrent._recievedlist.Get((int) (_i+_offsetvalue)));
anywheresoftware.b4a.keywords.Common.LogImpl("5393288",mostCurrent._recievedtext[_i],0);
 }
};
_gethardwareinfo();
 };
 };
 };
// In this branch debugstr and recievedlist are cleared only inside this block, so they keep
// growing across calls until debugstr ends with "26000" and contains "00030016".
if (_debugstr.endsWith("26000")) { 
if (_debugstr.indexOf("00030016")!=-1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("5393297","Offset: "+BA.NumberToString(_debugstr.indexOf("00030016"))+" - "+_debugstr,0);
_debugstr = "";
mostCurrent._ddata = "";
_offsetvalue = (int) (_debugstr.indexOf("00030016")+5);
{
final int step89 = 1;
// The bound keeps reads inside recievedlist and writes inside recievedtext.
final int limit89 = (int) (Math.min(mostCurrent._recievedlist.getSize()-1-_offsetvalue, mostCurrent._recievedtext.length-1));
_i = (int) (0) ;
for (;_i <= limit89 ;_i = _i + step89 ) {
mostCurrent._recievedtext[_i] = BA.ObjectToString(mostCurrent._recievedlist.Get((int) (_i+_offsetvalue)));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("5393311",BA.ObjectToString(mostCurrent._recievedtext[(int) (0)].startsWith("0"))+"/"+BA.ObjectToString(mostCurrent._recievedtext[(int) (28)].endsWith("0")),0);
if (mostCurrent._recievedtext[(int) (0)].startsWith("0")) { 
if (mostCurrent._recievedtext[(int) (28)].endsWith("0")) { 
_displaydata();};};
// Clearing the list here restarts collection for the next block.
mostCurrent._recievedlist.Clear();
mostCurrent._recievedtext = new String[(int) (1000)];
java.util.Arrays.fill(mostCurrent._recievedtext,"");
anywheresoftware.b4a.keywords.Common.LogImpl("5393319","",0);
 };
 };
 };
return "";
}
}

package com.velmeria.diagnostics;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Main activity. UI texts live in static fields filled once from a language file, and view fields
 * are set per instance.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

public static B4XViewWrapper.XUI _xui = null;
public static String _labelon = "";
public static String _labeloff = "";
public static String _version = "";
public static String _connection = "";
public static boolean _languagesetup = false;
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
public static String _orglang = "";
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
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerlanguage = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerconnection = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfoversion = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfoapptype = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfopartnumbertext = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfosoftwarerevtext = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfotruespeedtext = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfosoftwarerev = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfopartnumber = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelinfotruespeed = null;
public com.velmeria.diagnostics.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dialogpanel = null;
/**
 * Fills the static texts from a key/value file in the assets folder, then adds the menu items and
 * fills both spinners. Always returns "".
 */
public static String  _changelanguagesubmenu(String _langfile) throws Exception{
anywheresoftware.b4a.objects.collections.Map _languagemap = null;
int _i = 0;
_languagemap = new anywheresoftware.b4a.objects.collections.Map();
// Texts and menus are only set up once
if (_languagesetup==anywheresoftware.b4a.keywords.Common.False) { 
// When the asset file is absent the map stays empty. Every text keeps its previous value,
// initially "", but the menus and spinners below are still filled with those values.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_langfile)==anywheresoftware.b4a.keywords.Common.True) { 
_languagemap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_langfile);
// Copy each translated text of the language file into its global
{
final int step = 1;
final int limit = (int) (_languagemap.getSize()-1);
_i = (int) (0) ;
// Runs from 0 to size-1. An empty map gives a limit of -1, so the body never runs.
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
// Keys are compared exactly, so case matters. Unknown keys are ignored, and a missing key leaves
// its global unchanged. Every key is tested against every name rather than chained with else; a
// map key is unique, so at most one branch matches. The fields are static, so writing through
// mostCurrent sets the same field as _labeloff.
if ((_languagemap.GetKeyAt(_i)).equals((Object)("liloff"))) { 
main.mostCurrent._labeloff = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("lilon"))) { 
main.mostCurrent._labelon = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("litkmh"))) { 
main.mostCurrent._kmh = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("ttinput"))) { 
main.mostCurrent._ttinput = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("ttoutput"))) { 
main.mostCurrent._ttoutput = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtbluetoothenabled"))) { 
main.mostCurrent._mtbluetoothenabled = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtwifienabled"))) { 
main.mostCurrent._mtwifienabled = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtabout"))) { 
main.mostCurrent._mtabout = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtchoosedevice"))) { 
main.mostCurrent._mtchoosedevice = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtconnected"))) { 
main.mostCurrent._mtconnected = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtdisconnected"))) { 
main.mostCurrent._mtdisconnected = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtconnectionerror"))) { 
main.mostCurrent._mtconnectionerror = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtconnectionerrormsg"))) { 
main.mostCurrent._mtconnectionerrormsg = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtdatasaved"))) { 
main.mostCurrent._mtdatasaved = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtdatasavedmsg"))) { 
main.mostCurrent._mtdatasavedmsg = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtyes"))) { 
main.mostCurrent._textyes = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtno"))) { 
main.mostCurrent._textno = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtwarning"))) { 
main.mostCurrent._mtwarning = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtcruiseconnect"))) { 
main.mostCurrent._mtcruiseconnect = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtdeletelogfile"))) { 
main.mostCurrent._textdeletefile = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtconfirmdeletelogfile"))) { 
main.mostCurrent._textconfirmdeletefile = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtlogfiletobig"))) { 
main.mostCurrent._textlogfiletobig = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtlogfilepleasedelete"))) { 
main.mostCurrent._textlogfiledelete = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("littruespeed"))) { 
main.mostCurrent._texttruespeed = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtpartno"))) { 
main.mostCurrent._textpartnumber = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtunitid"))) { 
main.mostCurrent._textunitid = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("mtsoftwarerev"))) { 
main.mostCurrent._textsoftwarerev = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("menu1"))) { 
main.mostCurrent._menu1 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("menu2"))) { 
main.mostCurrent._menu2 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("menu3"))) { 
main.mostCurrent._menu3 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("menu4"))) { 
main.mostCurrent._menu4 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("menu5"))) { 
main.mostCurrent._menu5 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("menu6"))) { 
main.mostCurrent._menu6 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("menu7"))) { 
main.mostCurrent._menu7 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("language1"))) { 
main.mostCurrent._language1 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("language2"))) { 
main.mostCurrent._language2 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("language3"))) { 
main.mostCurrent._language3 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("language4"))) { 
main.mostCurrent._language4 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("language5"))) { 
main.mostCurrent._language5 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("language6"))) { 
main.mostCurrent._language6 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("connection1"))) { 
main.mostCurrent._connection1 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
if ((_languagemap.GetKeyAt(_i)).equals((Object)("connection2"))) { 
main.mostCurrent._connection2 = BA.ObjectToString(_languagemap.GetValueAt(_i));
 };
 }
};
 };
// The menu order is 2, 3, 5, 7, 6, and menu1 and menu4 are never added. The second argument is the
// event name, so a click is raised as mnuConnect_Click and so on.
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu2),"mnuConnect");
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu3),"mnuDisconnect");
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu5),"mnuSettings");
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu7),"mnuhelp");
main.mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_menu6),"mnuAbout");
main.mostCurrent._spinnerlanguage.Add(_language1);
main.mostCurrent._spinnerlanguage.Add(_language2);
main.mostCurrent._spinnerlanguage.Add(_language3);
main.mostCurrent._spinnerlanguage.Add(_language4);
// _orglang is parsed as a double and truncated to an int, so "2" or "2.0" both select index 2. It
// must hold a numeric string. The spinner gets only four entries here, so the usable indexes are 0
// to 3; language5 and language6 are loaded but never added.
main.mostCurrent._spinnerlanguage.setSelectedIndex((int)(Double.parseDouble(_orglang)));
// The flag is static, so any later call skips the whole block. Menu items and spinner entries are
// then never added a second time, even for a new mostCurrent.
_languagesetup = anywheresoftware.b4a.keywords.Common.True;
main.mostCurrent._spinnerconnection.Add(_connection1);
main.mostCurrent._spinnerconnection.Add(_connection2);
// Same parsing as _orglang. Only two connection entries exist, so the index is 0 or 1.
main.mostCurrent._spinnerconnection.setSelectedIndex((int)(Double.parseDouble(_connection)));
 };
return "";
}
/**
 * Builds the info panel for _dialog. It only prepares the content and does not show it.
 */
public static String  _createdialoglayout() throws Exception{
// A title bar height of 0 leaves the dialog without a title strip. Corners are rounded by 10 dip.
main.mostCurrent._dialog._titlebarheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
main.mostCurrent._dialog._bordercornersradius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
main.mostCurrent._dialog._backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
main.mostCurrent._dialogpanel = main._xui.CreatePanel(processBA,"");
// No animation (duration 0), placed at 0,0. The panel is 90% of the activity width and 350 dip
// high.
main.mostCurrent._dialogpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)));
// Must come before _dialoginsertdata, because loading the "info" layout is what binds the label
// fields that it writes to.
main.mostCurrent._dialogpanel.LoadLayout("info",mostCurrent.activityBA);
_dialoginsertdata();
return "";
}
public static String  _dialoginsertdata() throws Exception{
main.mostCurrent._labelinfoversion.setText(BA.ObjectToCharSequence(_version));
// This label is filled from _year.
main.mostCurrent._labelinfoapptype.setText(BA.ObjectToCharSequence(_year));
main.mostCurrent._labelinfopartnumbertext.setText(BA.ObjectToCharSequence(_textpartnumber));
main.mostCurrent._labelinfosoftwarerevtext.setText(BA.ObjectToCharSequence(_textsoftwarerev));
main.mostCurrent._labelinfotruespeedtext.setText(BA.ObjectToCharSequence(_texttruespeed));
main.mostCurrent._labelinfopartnumber.setText(BA.ObjectToCharSequence(_partnumber));
// The firmware revision is only shown when one is known
if ((_firmwarerev).equals("0") == false && (_firmwarerev).equals("") == false) { 
main.mostCurrent._labelinfosoftwarerev.setText(BA.ObjectToCharSequence(_unitid+"."+_softwarerev+"."+_firmwarerev));
 }else {
main.mostCurrent._labelinfosoftwarerev.setText(BA.ObjectToCharSequence(_unitid+"."+_softwarerev));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("5655376","Truespeed: "+BA.ObjectToString(_truespeed),0);
// Icon font glyphs for the truespeed state
if (_truespeed==anywheresoftware.b4a.keywords.Common.True) { 
// Opaque light green (R155 G255 B152) for the true state, red otherwise.
main.mostCurrent._labelinfotruespeed.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (155),(int) (255),(int) (152)));
main.mostCurrent._labelinfotruespeed.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61452))));
 }else {
main.mostCurrent._labelinfotruespeed.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
main.mostCurrent._labelinfotruespeed.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61453))));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("5655386","",0);
return "";
}
}

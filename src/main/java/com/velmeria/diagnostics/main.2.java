package com.velmeria.diagnostics;

import android.app.Activity;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;

public static String _labeloff = "";
public static String _helpmenu = "";
public static boolean _latch = false;
public static String[] _lfile = null;
public static String _language = "";
public static String _locallanguage = "";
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
public translate _translate = null;

/**
 * Only switching the latch off acts. Indicators are reset before _writelog, so the log sees the
 * cleared state and _latch as false.
 */
public static String  _b4xswitchlatchfunction_valuechanged(boolean _value) throws Exception{
if (_value==false) { 
		_buttonresetlatchfunction_click();
_writelog();
			}

return "";
}

public static void _buttonclearlogfile_click() throws Exception{
	// The resumable sub continues after this method returns, so the log may not yet be cleared
	// when the click handler finishes.
	new ResumableSub_ButtonClearLogFile_Click(null).resume(processBA, null);
}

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
	// The latch flag is cleared only after every indicator has been redrawn as off.
	_latch = false;
return "";
}

public static String  _buttonsavesettings_click() throws Exception{
	_writesettings();
return "";
}

public static String  _buttonsendlogfile_click() throws Exception{
	Phone.Email _email = new Phone.Email();
	// This tests only that the diagnostic directory exists, not log.html itself. Without the
	// directory the button does nothing and shows no message.
	if (File.IsDirectory(starter._provider._sharedfolder + "/lpas/log", "diagnostic")) {
		_email.To.Add("");
		_email.Body = "Cruise Log";
		_email.Subject = "Cruise Diagnostic Log File";
		_email.Attachments.Add(starter._provider._getfileuri("/lpas/log/diagnostic/log.html"));
		try {
			// The failure is recorded on processBA before LastException is read for the message.
			// The dialog is asynchronous, so this method returns before it is dismissed.
			Common.StartActivity(processBA, _email.GetIntent());
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.MsgboxAsync(BA.ObjectToCharSequence("Can not send E-Mail....\n\n" + BA.ObjectToString(Common.LastException(mostCurrent.activityBA))), BA.ObjectToCharSequence("E-Mail error"), processBA);
		}
	}
return "";
}

public static String  _buttonviewlogfile_click() throws Exception{
	IntentWrapper _intent = new IntentWrapper();
	// As with sending, only the directory is checked. A missing log.html surfaces through the
	// viewer or the catch below.
	if (File.IsDirectory(starter._provider._sharedfolder + "/lpas/log", "diagnostic")) {
		_intent.Initialize("android.intent.action.VIEW", "");
		// The provider sets the file URI as the intent data. The type is set after that call, so
		// the intent carries text/html.
		starter._provider._setfileuriasintentdata(_intent, "/lpas/log/diagnostic/log.html");
		_intent.SetType("text/html");
		try {
			Common.StartActivity(processBA, _intent.getObject());
		} catch (Exception e) {
			processBA.setLastException(e);
			Common.MsgboxAsync(BA.ObjectToCharSequence("No HTML to display....\n\n" + BA.ObjectToString(Common.LastException(mostCurrent.activityBA))), BA.ObjectToCharSequence("Error opening HTML"), processBA);
		}
	}
return "";
}

/**
 * The _lfile array must already hold at least five entries, because the slots 0 to 4 are written
 * without a length check. _language comes from _readsettings, so settings must be readable first.
 */
public static String  _changelanguage() throws Exception{
	new Map();
	_readsettings();
	_lfile[0] = "lang.dk";
	_lfile[1] = "lang.en";
	_lfile[2] = "lang.de";
	_lfile[3] = "lang.es";
	_lfile[4] = "lang.pt";
	// _orglang keeps the value as read from settings, before a stored "0" is replaced by the
	// device-derived code.
	_orglang = _language;
	// Language "0" means none chosen yet: derive it from the device language.
	if (_language.equals(BA.NumberToString(0))) {
		// Matching is exact and case-sensitive against these native names. Any other device
		// language, including an empty one, falls to code "2" and so to lang.en.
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
	// Codes "4" and "5" load their own language file but reuse the English help page.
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
	// This runs whatever _language holds. A code outside "1" to "5" loads no language file and
	// leaves _helpmenu as it was.
	translate._thisactivity(mostCurrent.activityBA, mostCurrent._activity);
	translate._thispanel(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._panelinputcontainer.getObject()));
	translate._thispanel(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._paneloutputcontainer.getObject()));
return "";
}
}

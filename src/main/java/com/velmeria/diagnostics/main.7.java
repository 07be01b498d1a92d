package com.velmeria.diagnostics;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import b4a.example.dateutils;

import wifi.MLwifi;

/**
 * Fields marked static are shared for the whole process and outlive the activity. The view fields
 * belong to one instance and are reached through mostCurrent.
 */
public class main extends Activity implements B4AActivity {
	public static main mostCurrent;
	public static BA processBA;
	private static boolean processGlobalsRun = false;
	public static Serial _serial1 = null;
	public static SocketWrapper _wifi_socket = null;
	public static AsyncStreams _astreams = null;
	public static MLwifi _simplewifi = null;
	public static boolean _connected = false;
	public static Phone.PhoneWakeState _phonewake = null;
	public static Phone.PhoneVibrate _phonev = null;
	public static Phone _phone1 = null;
	public static tabstripviewpagerextendet _tse = null;
	public static B4XViewWrapper.XUI _xui = null;
	public static String _helpmenu = "";
	public static String _language = "";
	public static String _connection = "";
	public static String _mtconnected = "";
	public static String _mtconnectionerrormsg = "";
	public static String _mtdatasaved = "";
	public static String _mtdatasavedmsg = "";
	public SpinnerWrapper _spinnerlanguage = null;
	public SpinnerWrapper _spinnerconnection = null;
	public WebViewWrapper _webviewhelp = null;
	public PanelWrapper _panelhelpmain = null;

	public static String _labelhelpclose_click() throws Exception {
		mostCurrent._panelhelpmain.setVisible(false);
		return "";
	}

	public static String _labelinfoclose_click() throws Exception {
		// -3 is the cancel dialog response
		mostCurrent._dialog._close(-3);
		return "";
	}

	public static void _mnuabout_click() throws Exception {
		// A null parent is passed, so the resumable sub runs against processBA rather than a
		// particular activity instance.
		new ResumableSub_mnuAbout_Click(null).resume(processBA, null);
	}

	public static void _complete(int result) throws Exception {
	}

	public static void _mnuconnect_click() throws Exception {
		new ResumableSub_mnuConnect_Click(null).resume(processBA, null);
	}

	public static void _inputlist_result(int result) throws Exception {
	}

	public static String _mnudiagnostics_click() throws Exception {
		mostCurrent._scrollviewsettings.setVisible(false);
		return "";
	}

	public static void _mnudisconnect_click() throws Exception {
		new ResumableSub_mnuDisconnect_Click(null).resume(processBA, null);
	}

	public static String _mnuhelp_click() throws Exception {
		mostCurrent._webviewhelp.LoadHtml(File.ReadString(File.getDirAssets(), _helpmenu));
		mostCurrent._panelhelpmain.setVisible(true);
		return "";
	}

	public static String _mnulever_click() throws Exception {
		mostCurrent._scrollviewsettings.setVisible(false);
		return "";
	}

	public static String _mnusettings_click() throws Exception {
		mostCurrent._scrollviewsettings.setVisible(true);
		return "";
	}

	// Toggles both input-cancel indicators between "On" (green) and "Off" (red)
	public static String _panelinputaux_click() throws Exception {
		// Only the first label decides the new state. Any text other than "On" turns both
		// indicators on.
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

	public static void initializeProcessGlobals() {
		// Runs once per process: the flag is set before the calls, so a failure partway through is
		// not retried. Order matters because later modules may read globals set by earlier ones.
		// Checked exceptions are rethrown unchecked.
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
	 * A new set of connection objects is created each time this runs, and _connected is cleared.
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

	public static String _readsettings() throws Exception {
		if (File.Exists(File.getDirInternal(), "Settings.txt")) {
			Map map = File.ReadMap(File.getDirInternal(), "Settings.txt");
			// An empty map gives -1, so the loop is skipped and both settings keep their previous
			// values.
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

	public static void _serial1_connected(boolean success) throws Exception {
		new ResumableSub_Serial1_Connected(null, success).resume(processBA, null);
	}

	public static String _wifi_socket_connected(boolean success) throws Exception {
		if (success) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(_mtconnected), false);
			// The streams are set up before _connected is raised, so anything that checks the flag
			// finds them ready.
			_astreams.Initialize(processBA, _wifi_socket.getInputStream(), _wifi_socket.getOutputStream(), "AStreams");
			_connected = true;
		} else {
			// Errors use the long toast, while success uses the short one.
			Common.ToastMessageShow(BA.ObjectToCharSequence(_mtconnectionerrormsg), true);
		}
		return "";
	}

	public static void _writelog() throws Exception {
		new ResumableSub_WriteLog(null).resume(processBA, null);
	}

	public static String _writesettings() throws Exception {
		Map map = new Map();
		map.Initialize();
		// The spinner index is stored, not the item text. _readsettings gets it back as a string,
		// so index 2 returns as "2".
		map.Put("Language", mostCurrent._spinnerlanguage.getSelectedIndex());
		map.Put("Connection", mostCurrent._spinnerconnection.getSelectedIndex());
		File.WriteMap(File.getDirInternal(), "Settings.txt", map);
		Common.ToastMessageShow(BA.ObjectToCharSequence(_mtdatasaved + "\n" + _mtdatasavedmsg), true);
		return "";
	}

	/**
	 * The sub's locals and loop bounds are kept as fields so they persist between calls to resume.
	 */
	public static class ResumableSub_WriteLog extends BA.ResumableSub {
		int limit23;
		int limit86;
		int step23;
		int step86;
		File.TextReaderWrapper _reader = null;
		File.TextWriterWrapper _writer = null;
		String[] _readdatalog = null;
		int _headlinecounter = 0;
		int _lastline = 0;
		long _logfilesize = 0L;
		int _msgresult = 0;
		int _counter = 0;
		main parent;

		public ResumableSub_WriteLog(main parent) {
			this.parent = parent;
		}
	}
}

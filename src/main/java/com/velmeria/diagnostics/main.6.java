package com.velmeria.diagnostics;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

import de.amberhome.AHLocale;
import java.util.Arrays;

/**
 * Activity whose state lives mostly in static fields, so it outlives any one instance for as long
 * as the process runs. The view wrappers are instance fields, reached through mostCurrent.
 */
public class main extends Activity implements B4AActivity {
	/**
	 * Must point at the live instance before _globals runs. Every instance-field assignment there
	 * goes through it, so a null here fails on the first line.
	 */
	public static main mostCurrent;
	public static String _labelon = "";
	public static String _labeloff = "";
	public static String _helpmenu = "";
	public static boolean _latch = false;
	/**
	 * Null until _globals runs. Any read that can come before that call must allow for a null
	 * array.
	 */
	public static String[] _recievedtext = null;
	public static String[] _datatext = null;
	public static String _version = "";
	public static String[] _lfile = null;
	public static String _language = "";
	public static String _connection = "";
	public static boolean _languagesetup = false;
	public static boolean _logfilesizeoverflow = false;
	public static String _locallanguage = "";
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
	public static boolean _tabshifted = false;
	public static String _orglang = "";
	public static String _ddata = "";
	public static String _debugstr = "";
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
	public static String _textpartnumber = "";
	public static String _textunitid = "";
	public static String _textsoftwarerev = "";
	public static String _texttruespeed = "";
	public static String _partnumber = "";
	public static String _unitid = "";
	public static String _softwarerev = "";
	public static String _firmwarerev = "";
	public static String _reg74h = "";
	public static String _reg7eh = "";
	public static String _reg7fh = "";
	public static String _reg80h = "";
	public static String _rega0h = "";
	public static String _regc0h = "";
	public static String _reg14ch = "";
	public static String _reg14dh = "";
	/**
	 * Null until _globals allocates it. After that it holds 1000 elements.
	 */
	public static char[] _recieveddata = null;
	public static boolean _truespeed = false;
	/**
	 * Reset to 0 in _globals together with the fresh 1000-entry text buffers, so a count and its
	 * buffers start out in step.
	 */
	public static int _linecounter = 0;
	public static String _year = "";
	public AHLocale _locale = null;
	public PanelWrapper _panelmain = null;
	public PanelWrapper _panellever = null;
	public PanelWrapper _panelsettings = null;
	public PanelWrapper _panelleft = null;
	public PanelWrapper _panelright = null;
	public PanelWrapper _panelmainlever = null;
	public ImageViewWrapper _imageviewlever = null;
	public ScrollViewWrapper _scrollviewmain = null;
	public ScrollViewWrapper _scrollviewsettings = null;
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
	public ImageViewWrapper _imageviewinputrpmcancel = null;
	public LabelWrapper _labelinputtexttruespeed = null;
	public LabelWrapper _labelinputtexttruespeedicon = null;
	public LabelWrapper _labelinputvss = null;
	public LabelWrapper _labelinputrpm = null;
	public LabelWrapper _labelinputbrake = null;
	public LabelWrapper _labelinputbrakehot = null;
	public LabelWrapper _labelinputclutch = null;
	public LabelWrapper _labelinputleveron = null;
	public LabelWrapper _labelinputleveroff = null;

	/**
	 * Creates the activity's views and resets all globals to their start values.
	 */
	public static String _globals() throws Exception {
		// Assigns fresh wrapper objects to every view field. Any reference taken earlier to an old
		// wrapper no longer matches the field after this runs.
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
		main.mostCurrent._labeloutputcircutpwm = new LabelWrapper();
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
		// The static strings were already "" when declared. Setting them again here lets a repeat
		// call clear values left over from an earlier run in the same process.
		_labelon = "";
		_labeloff = "";
		_helpmenu = "";
		_latch = false;
		// Holds 1000 slots. A Java String array starts with every element null.
		_recievedtext = new String[1000];
		// Filling with "" means code that reads a slot it never wrote gets an empty string rather
		// than null.
		Arrays.fill(_recievedtext, "");
		// Created in the same step as the array above, so the list and the array are both replaced
		// on every call.
		main.mostCurrent._recievedlist = new List();
		// Same size and fill as _recievedtext, so the same index range is valid in both.
		_datatext = new String[1000];
		Arrays.fill(_datatext, "");
		_version = "";
		main.mostCurrent._spinnerlanguage = new SpinnerWrapper();
		main.mostCurrent._spinnerconnection = new SpinnerWrapper();
		// Only 10 entries, unlike the 1000-entry buffers. Each is filled with "" for the same
		// reason as the text buffers.
		_lfile = new String[10];
		Arrays.fill(_lfile, "");
		_language = "";
		_connection = "";
		// Starts false on every call, so anything it guards runs again after a reset.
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
		// Starts false, so a reset never begins in the shifted state.
		_tabshifted = false;
		_orglang = "";
		_ddata = "";
		_debugstr = "";
		// The address and register strings start empty, so a reader cannot tell a value never
		// received from an empty one.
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
		// A reset always starts with this flag off, whatever an earlier run set.
		_truespeed = false;
		_linecounter = 0;
		// The only string given a non-empty start value here. Every other text field starts as "".
		_year = "Cruise 2012 - 2020";
		// A new lock object on every call. Code synchronized on the previous object no longer
		// excludes code that uses this one.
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
		// The dialog and its panels are replaced too, so a dialog held from before the call is not
		// the one stored in these fields.
		main.mostCurrent._dialog = new b4xdialog();
		main.mostCurrent._base = new B4XViewWrapper();
		main.mostCurrent._dialogpanel = new B4XViewWrapper();
		main.mostCurrent._labellatchfunction = new LabelWrapper();
		main.mostCurrent._b4xswitchlatchfunction = new b4xswitch();
		main.mostCurrent._webviewhelp = new WebViewWrapper();
		main.mostCurrent._panelhelpmain = new PanelWrapper();
		// Always returns an empty string. No caller can get any other result from it.
		return "";
	}
}

package com.velmeria.diagnostics;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Static text fields are set elsewhere and read by WriteLog when it builds an entry. The label
 * fields belong to the instance and are reached through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
	public static String _version = "";
	public static String _textlogfiletobig = "";
	public static String _textlogfiledelete = "";
	public static String _texttruespeed = "";
	public static String _partnumber = "";
	public static String _unitid = "";
	public static String _softwarerev = "";
	public static String _firmwarerev = "";
	public static boolean _truespeed = false;
	public LabelWrapper _labelinputvss = null;
	public LabelWrapper _labelinputrpm = null;
	public LabelWrapper _labelinputbrake = null;
	public LabelWrapper _labelinputbrakehot = null;
	public LabelWrapper _labelinputclutch = null;
	public LabelWrapper _labelinputleveron = null;
	public LabelWrapper _labelinputleveroff = null;
	public LabelWrapper _labelinputleverset = null;
	public LabelWrapper _labelinputlevercancel = null;
	public LabelWrapper _labelinputtextcanbus = null;
	public LabelWrapper _labelinputcanbusok = null;
	public LabelWrapper _labelinputcanbusbaudrate = null;
	public LabelWrapper _labelinputmemoryone = null;
	public LabelWrapper _labelinputmemorytwo = null;
	public LabelWrapper _labelinputmemorytree = null;
	public LabelWrapper _labelinputlimit = null;
	public LabelWrapper _labelinputcancelone = null;
	public LabelWrapper _labelinputcanceltwo = null;
	public LabelWrapper _labelinputrpmcancel = null;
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
	public LabelWrapper _labeloutputcircuitone = null;
	public LabelWrapper _labeloutputcircuittwo = null;
	public LabelWrapper _labeloutputcircuittree = null;
	public LabelWrapper _labeloutputcircuitpwm = null;
	public LabelWrapper _labeloutputpedalswitch = null;
	public LabelWrapper _labeloutputtextmain = null;
	public LabelWrapper _labeloutputtextcircuitone = null;
	public LabelWrapper _labeloutputtextcircuittwo = null;
	public LabelWrapper _labeloutputtextcircuittree = null;
	public LabelWrapper _labeloutputtextcircuitpwm = null;
	public LabelWrapper _labeloutputledon = null;
	public LabelWrapper _labeloutputsetled = null;
	public LabelWrapper _labeloutputtextoutput = null;
	public LabelWrapper _labeloutputtextledon = null;
	public LabelWrapper _labeloutputtextsetled = null;
	public LabelWrapper _labeloutputtextpedalswitch = null;
	public starter _starter = null;

// Rewrites log.html: a new block with hardware data and the current label values,
// followed by the lines of the earlier entries.
public static class ResumableSub_WriteLog extends BA.ResumableSub {
/**
 * Loop bounds and steps are kept in fields because resume returns on every wait, and locals would
 * not survive to the next call.
 */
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
// Holds the old file line by line. The read loop also stores the terminating null, and its index
// becomes _lastline.
_readdatalog = new String[(int) (5000)];
java.util.Arrays.fill(_readdatalog,"");
_headlinecounter = (int) (0);
_lastline = (int) (0);
_logfilesize = (long) (0);
if (true) break;

case 1:
this.state = 4;
// Tests the same folder that MakeDir creates below, given here as parent path plus name.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._starter._provider._sharedfolder+"/lpas/log","diagnostic")==false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._starter._provider._sharedfolder,"lpas/log/diagnostic");
 if (true) break;

case 4:
this.state = 7;
// The file name is given with the folder path relative to the shared folder. This is the same
// log.html that is opened below.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._provider._sharedfolder,"/lpas/log/diagnostic/log.html")==false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The skeleton uses the writer's default encoding, while later rewrites use ISO-8859-1. Both read
// back the same only because the skeleton is plain ASCII.
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder+"/lpas/log/diagnostic","log.html",anywheresoftware.b4a.keywords.Common.False).getObject()));
_writer.WriteLine("<html><head><title>Cruise Diagnostics Log File</title><style Type='text/css'>body, td { font-family: verdana;\tfont-size:12px;}</style></head><body><table>");
_writer.WriteLine("</table></body></html>");
_writer.Close();
 if (true) break;

case 7:
this.state = 8;
// Size is in bytes. Above 180000 the user sees _textlogfiletobig before the log is rewritten.
_logfilesize = anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._starter._provider._sharedfolder+"/lpas/log/diagnostic","log.html");
 if (true) break;

case 8:
this.state = 11;
if (_logfilesize>180000L) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_textlogfiletobig),BA.ObjectToCharSequence(_textlogfiledelete),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
// WaitFor makes this sub resume at state 46 once the dialog closes. State 46 stores the button
// result and then goes on to read the file.
this.state = 46;
return;

case 11:
this.state = 12;
_headlinecounter = (int) (0);
_reader.Initialize2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._starter._provider._sharedfolder+"/lpas/log/diagnostic","log.html").getObject()),"ISO-8859-1");
if (true) break;

case 12:
this.state = 30;
this.step23 = 1;
this.limit23 = (int) (5000);
_counter = (int) (0) ;
this.state = 47;
if (true) break;

case 14:
this.state = 15;
_readdatalog[_counter] = _reader.ReadLine();
// After the loop _lastline is the index of the last line read, which is the null line when the
// file ended normally.
_lastline = _counter;
 if (true) break;

case 15:
this.state = 20;
// A null line marks end of file. This check has to come before the contains test below, which
// would throw on null.
if (_readdatalog[_counter]== null) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 20;
// The second assignment wins, so a null line leaves the read loop and goes to state 30.
this.state = 30;
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 24;
// This marker has to match the Date / Time row written for each new entry, or entries are not
// counted and the 99-entry cut never triggers.
if (_readdatalog[_counter].contains("<tr><td>Date / Time</td><td>")) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_headlinecounter = (int) (_headlinecounter+1);
 if (true) break;

case 24:
// stop reading once 99 earlier entries have been kept
this.state = 29;
// On the 99th Date / Time row, reading stops with _lastline on that row. The copy then ends at
// _lastline-2, just before that entry's Hardware data row, so 98 earlier entries are kept and the
// new one makes 99.
if (_headlinecounter==99) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 29;
// The second assignment wins, so reaching 99 entries leaves the read loop and goes to state 30.
this.state = 30;
if (true) break;

case 29:
this.state = 48;
 if (true) break;

case 30:
this.state = 31;
_reader.Close();
// Opening with append False empties log.html. The old lines must already be in _readdatalog and
// the reader closed before this point.
_writer.Initialize2((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._starter._provider._sharedfolder+"/lpas/log/diagnostic","log.html",anywheresoftware.b4a.keywords.Common.False).getObject()),"ISO-8859-1");
_writer.WriteLine("<html><head><title>Cruise Diagnostics Log File</title><style Type='text/css'>body, td {font-family: verdana; font-size:12px;}</style></head><body><table>");
_writer.WriteLine("<tr><td colspan='2'><b>Hardware data - "+_version+"</b></td></tr>");
_writer.WriteLine("<tr><td>Date / Time</td><td>"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" / "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"</td></tr>");
_writer.WriteLine("<tr><td>Part No</td><td>"+_partnumber+"</td></tr>");
if (true) break;

case 31:
this.state = 36;
// An empty firmware revision drops the third part. Unit 12, software 3 and firmware 7 give 12.3.7;
// with no firmware the row shows 12.3.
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
// Spacer rows separate the sections of an entry. Each section title is followed by name and value
// pairs from the paired labels.
_writer.WriteLine("<tr><td colspan='2'>&nbsp;</td></tr>");
// Labels are read from mostCurrent here, after any size dialog. The row values are those shown at
// this moment, not when WriteLog started.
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
this.step86 = 1;
this.limit86 = (int) (_lastline-2);
_counter = (int) (1) ;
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
_msgresult = (Integer) result[0];
if (true) break;

case 47:
this.state = 30;
// When the bound is passed or a null is read, control goes to state 30, which writes the new file.
if ((step23 > 0 && _counter <= limit23) || (step23 < 0 && _counter >= limit23)) this.state = 14;
if (true) break;

case 48:
this.state = 47;
_counter = _counter + 0 + step23;
if (true) break;

case 49:
this.state = 45;
if ((step86 > 0 && _counter <= limit86) || (step86 < 0 && _counter >= limit86)) this.state = 44;
if (true) break;

case 50:
this.state = 49;
_counter = _counter + 0 + step86;
if (true) break;
}
}
}
}
}

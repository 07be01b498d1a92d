package com.velmeria.diagnostics;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Static fields are shared by the whole process, so they outlive any one activity instance; the
 * others belong to the activity currently shown through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
    public static BA processBA;
public static Serial _serial1 = null;
public static SocketWrapper _wifi_socket = null;
public static AsyncStreams _astreams = null;
public static boolean _connected = false;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Set to "0" for Bluetooth or "1" for WiFi; for any other value, connecting does nothing.
 */
public static String _connection = "";
public static String _mtbluetoothenabled = "";
public static String _mtchoosedevice = "";
public static String _mtconnected = "";
public static String _mtdisconnected = "";
public static String _mtconnectionerror = "";
public static String _mtconnectionerrormsg = "";
public static String _mtwarning = "";
public static String _partnumber = "";
public static String _unitid = "";
public static String _softwarerev = "";
public static String _firmwarerev = "";
public static boolean _truespeed = false;
	BA activityBA;
public LabelWrapper _labelinputtexttruespeedicon = null;
public LabelWrapper _labelinputcanbusbaudrate = null;
public LabelWrapper _labelinfosoftwarerev = null;
public b4xdialog _dialog = null;
public B4XViewWrapper _base = null;
public B4XViewWrapper _dialogpanel = null;

/**
 * Runs after a Bluetooth connect attempt finishes. Each return pauses the sub until Sleep or
 * WaitFor resumes it at the state already set; state -1 ends it.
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
_buffer = new byte[(int) (0)];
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
// Prefix mode frames every message with a length header, so the device must use the same framing.
parent._astreams.InitializePrefix(processBA,parent._serial1.getInputStream(),anywheresoftware.b4a.keywords.Common.True,parent._serial1.getOutputStream(),"AStreams");
parent._connected = anywheresoftware.b4a.keywords.Common.True;
// The start command goes out one second after the streams are set up; resume continues at case 13.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = 12;
// Send the start command to the device
_txtsend = "00((";
_buffer = _txtsend.getBytes("UTF8");
parent._astreams.Write(_buffer);
 if (true) break;

case 5:
this.state = 6;
// A failed attempt always leaves the app disconnected, whichever message is shown.
parent._connected = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 6:
this.state = 11;
// IO failures get the prepared message; any other error shows its raw message.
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
/**
 * Builds the dialog layout on first use only; after that it just refreshes the data before showing
 * it.
 */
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
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._dialog._showcustom(parent.mostCurrent._dialogpanel,"","","")));
this.state = 11;
return;
case 11:
this.state = 7;
_result = (Integer) result[0];
if (true) break;

case 7:
this.state = 10;
// The colour is applied only on a positive answer; any other response leaves the base view
// unchanged.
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
/**
 * Bluetooth is tried only while not connected; the WiFi branch runs whenever the connection is
 * "1".
 */
public static class ResumableSub_mnuConnect_Click extends BA.ResumableSub {
public ResumableSub_mnuConnect_Click(com.velmeria.diagnostics.main parent) {
this.parent = parent;
}
com.velmeria.diagnostics.main parent;
int limit13;
int step13;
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
// Nothing is waiting after this return, so the sub ends here and no connection is attempted.
return;

case 7:
this.state = 24;
if (!parent._connected) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_strelpasbt = "";
_paireddevices = new anywheresoftware.b4a.objects.collections.Map();
_paireddevices = parent._serial1.GetPairedDevices();
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
if (true) break;

case 10:
this.state = 19;
step13 = 1;
// With no paired devices the limit is -1, the loop is skipped, and an empty list is offered.
limit13 = (int) (_paireddevices.getSize()-1);
_i = (int) (0) ;
this.state = 30;
if (true) break;

case 30:
this.state = 19;
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 12;
if (true) break;

case 31:
this.state = 30;
_i = ((int)(0 + _i + step13)) ;
if (true) break;

case 12:
this.state = 13;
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
// -1 preselects no item, and the list may be cancelled.
anywheresoftware.b4a.keywords.Common.InputListAsync(_l,BA.ObjectToCharSequence(_mtchoosedevice),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 32;
return;
case 32:
this.state = 20;
_index = (Integer) result[0];
if (true) break;

case 20:
this.state = 23;
// The chosen index points into the filtered list; its name is looked up in the paired-devices map
// to get the address to connect to.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
// Connect3 with 1 is used for this connection; success or failure arrives in Serial1_Connected.
parent._serial1.Connect3(processBA,BA.ObjectToString(_paireddevices.Get(_l.Get(_index))),(int) (1));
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
_buffer = new byte[(int) (0)];
_txtsend = "";
_serverip = "192.168.4.1";
_port = (int) (8880);
parent._wifi_socket.Initialize("WiFi_Socket");
// Connect only starts the attempt, with a 5000 ms timeout; the start command is written after a
// fixed one-second Sleep.
parent._wifi_socket.Connect(processBA,_serverip,_port,(int) (5000));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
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
/**
 * Sends the end command only when connected, then resets the connection state and the shown unit
 * data.
 */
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
_buffer = new byte[(int) (0)];
_txtsend = "";
if (true) break;

case 1:
this.state = 8;
if (parent._connected) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Tell the device the session ends
_txtsend = ")";
_buffer = _txtsend.getBytes("UTF8");
parent._astreams.Write(_buffer);
// The 500 ms pause lets the end command go out before the streams are closed.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (500));
this.state = 9;
return;
case 9:
this.state = 4;
// The streams are closed before the serial link is disconnected.
parent._astreams.Close();
parent._serial1.Disconnect();
parent._connected = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._labelinputcanbusbaudrate.setText(BA.ObjectToCharSequence("0k baud"));
parent.mostCurrent._labelinputtexttruespeedicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
parent.mostCurrent._labelinputtexttruespeedicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
parent.mostCurrent._partnumber = "";
parent.mostCurrent._unitid = "";
parent.mostCurrent._softwarerev = "";
parent.mostCurrent._firmwarerev = "";
 if (true) break;

case 4:
this.state = 7;
// This label is cleared only once the dialog panel has been initialized.
if (parent.mostCurrent._dialogpanel.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._labelinfosoftwarerev.setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 7:
this.state = 8;
// The TrueSpeed flag is reset and the toast is shown even when nothing was connected.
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
}

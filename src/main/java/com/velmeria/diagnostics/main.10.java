package com.velmeria.diagnostics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	static boolean afterFirstLayout;
	public static main mostCurrent;
	public static BA processBA;
    public static Serial _serial1 = null;
public static SocketWrapper _wifi_socket = null;
public static AsyncStreams _astreams = null;
public static boolean _connected = false;
public static Phone.PhoneWakeState _phonewake = null;
public static B4XViewWrapper.XUI _xui = null;
public static String _connection = "";
public static String _textyes = "";
public static String _textno = "";
public static String _textdeletefile = "";
public static String _textconfirmdeletefile = "";
public static String _mtbluetoothenabled = "";
public static String _mtconnectionerror = "";
public static String _mtconnectionerrormsg = "";
public static String _mtwarning = "";
    ActivityWrapper _activity;
	BA activityBA;
	BALayout layout;
public b4xdialog _dialog = null;
public starter _starter = null;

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
Common.Msgbox2Async(BA.ObjectToCharSequence(_textdeletefile),BA.ObjectToCharSequence(_textconfirmdeletefile),_textyes,"",_textno,(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
// result[0] carries the DialogResponse value of the button pressed.
_result = (Integer) result[0];
break;

case 1:
// the order of the responses gives the case numbers below
this.state = 12;
switch (BA.switchObjectToInt(_result,Common.DialogResponse.NEGATIVE,Common.DialogResponse.CANCEL,Common.DialogResponse.POSITIVE)) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
// Only the positive answer reaches the rewrite; negative and cancel fall through to state 12 and
// leave the log untouched.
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

case 7:
this.state = 8;
break;

case 8:
this.state = 11;
// This checks for the "diagnostic" folder inside the shared folder's lpas/log path. If it is
// missing, the path is created first so OpenOutput has a directory to write into.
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
// Append is false, so the file is truncated and gets only the page header and closing tags. The
// result is a valid page with an empty table.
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
// Messages are matched by exact text, so only these four close the streams and show the error
// dialog. Any other error skips to state 10 and leaves _connected true.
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
// A value of "0" selects the serial link, which must be disconnected after the streams close.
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
// This is checked outside the branch above, so with a socket connection ("1") this dialog appears
// for every error, listed or not.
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
// The keep-alive taken here is released again in Activity_Pause.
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
// When Bluetooth is off, the user is only warned and Listen is skipped; the next resume checks
// again.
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
// The dialog is closed as cancelled on every pause, so it never outlives the activity.
mostCurrent._dialog._close(Common.DialogResponse.CANCEL);
break;

case 1:
this.state = 20;
// When the pause is not user-initiated, only the wake lock and dialog are released; streams and
// links stay open.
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
// The ")" is written only while connected. Next, the 500 ms sleep gives the write time to go out
// before the streams are closed.
_txtsend = ")";
_buffer = _txtsend.getBytes("UTF8");
_astreams.Write(_buffer);
break;

case 7:
this.state = 8;
// This sleep runs even when nothing was written, so every user close waits half a second.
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
_wifi_socket.Close();
break;

case 19:
this.state = 20;
// Exit follows only after both link types have had their chance to close.
Common.ExitApplication();
break;

case 20:
this.state = -1;
break;

            }
        }
    }
}

    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            main mc = mostCurrent;
			// The weak reference lets a destroyed activity be collected. If a newer instance has
			// replaced it, the stale resume is dropped.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (main) Resume **");
			// mostCurrent is checked again in case it changed after the paused flag was cleared.
			if (mc == mostCurrent)
                processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}

private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int kc){
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
        // A null result means the event had no handler. Either null or true counts as consumed, so
        // the back key (code 4) only finishes the activity when the handler returns false.
        if (res == null || res == true) {
            return true; 
        }
        else if (kc == 4) {
            finish();
            return true;
        }
        return false;
    }

}

private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
    	processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		 return true;
	}
}

static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
		// retry until the layout has been measured
		if (mostCurrent.layout.getWidth() == 0) {
			// Polls every 5 ms until the layout has a non-zero width.
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Fixing the params to the measured size keeps the layout from resizing later.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
    }
}
}

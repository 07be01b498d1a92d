package com.velmeria.diagnostics;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import androidx.core.content.FileProvider;

/**
 * Shares files of one folder with other apps through content Uris. The folder is "shared" under the
 * app's files folder; the manifest declares the provider with the authority package + ".provider".
 */
public class fileprovider {
public BA ba;
public String _sharedfolder = "";

public String  _initialize(BA _ba) throws Exception{
ba = _ba;
java.io.File folder = new java.io.File(_ba.context.getFilesDir(), "shared");
folder.mkdirs();
_sharedfolder = folder.getAbsolutePath();
return "";
}
/**
 * The content Uri of a file in the shared folder; the name may hold a path, e.g.
 * "/lpas/log/diagnostic/log.html".
 */
public Object  _getfileuri(String _filename) throws Exception{
return FileProvider.getUriForFile(ba.context, ba.context.getPackageName() + ".provider", new java.io.File(_sharedfolder, _filename));
}
/**
 * Sets the file's Uri as the intent's data and lets the receiving app read it.
 */
public String  _setfileuriasintentdata(IntentWrapper _intent,String _filename) throws Exception{
Intent _i = _intent.getObject();
_i.setData((Uri) _getfileuri(_filename));
_i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
return "";
}
}

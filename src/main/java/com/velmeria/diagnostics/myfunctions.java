package com.velmeria.diagnostics;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class myfunctions {
private static myfunctions mostCurrent = new myfunctions();
public static ByteConverter _bc = null;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public translate _translate = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * The value is widened to a long, which gives 8 bytes or 16 hex digits, and only the last size
 * digits are kept. For example, 1000 with size 4 gives "03E8". size must be from 0 to 16, or
 * substring throws. Negative values come out as two's complement, for example -1 gives "FFFF".
 * Needs _process_globals to have run first, since _bc starts as null.
 */
public static String  _dectohex(anywheresoftware.b4a.BA _ba,int _dec,int _size) throws Exception{
byte[] _bytes = null;
String _r = "";
 //BA.debugLineNum = 398;BA.debugLine="Sub DecToHex(Dec As Int , size As Int) As String";
 //BA.debugLineNum = 399;BA.debugLine="Dim Bytes() As Byte";
 //BA.debugLineNum = 400;BA.debugLine="Bytes = bc.LongsToBytes(Array As Long(Dec))";
_bytes = mostCurrent._bc.LongsToBytes(new long[]{_dec});
 //BA.debugLineNum = 401;BA.debugLine="Dim r As String = bc.HexFromBytes(Bytes)";
_r = mostCurrent._bc.HexFromBytes(_bytes);
 //BA.debugLineNum = 402;BA.debugLine="r = r.SubString(r.Length - size)";
_r = _r.substring(_r.length()-_size);
 //BA.debugLineNum = 403;BA.debugLine="Return r";
return _r;
 //BA.debugLineNum = 405;BA.debugLine="End Sub";
}
/**
 * Reads the text as base-16 into an int, which is then widened to long.
 */
public static long  _hextodec(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
 //BA.debugLineNum = 391;BA.debugLine="Sub HexToDec(hex As String) As Long";
 //BA.debugLineNum = 392;BA.debugLine="Return Bit.ParseInt(hex,16)";
return anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hex,16);
 //BA.debugLineNum = 393;BA.debugLine="End Sub";
}
/**
 * "0000" means no speed, and returning 0 avoids dividing by zero. Only that exact text is caught.
 */
public static String  _hzspeed(anywheresoftware.b4a.BA _ba,String _j,boolean _ec) throws Exception{
int _time = 0;
double _max = 0;
 //BA.debugLineNum = 359;BA.debugLine="Sub HzSpeed(j As String , EC As Boolean) As String";
 //BA.debugLineNum = 361;BA.debugLine="If j = \"0000\" Then";
if ((_j).equals("0000")) { 
 //BA.debugLineNum = 362;BA.debugLine="Return 0";
return BA.NumberToString(0);
 }else {
 //BA.debugLineNum = 363;BA.debugLine="If EC Then";
if (_ec) { 
 //BA.debugLineNum = 364;BA.debugLine="Dim time As Int = (1/j)/0.000002";
_time = (int) ((1/Double.parseDouble(_j))/0.000002);
 //BA.debugLineNum = 365;BA.debugLine="Log(DecToHex(time,4))";
anywheresoftware.b4a.keywords.Common.LogImpl("55373962",_dectohex(_ba,_time,4),0);
 //BA.debugLineNum = 367;BA.debugLine="Return DecToHex(time,4)";
return _dectohex(_ba,_time,4);
 }else {
 //BA.debugLineNum = 369;BA.debugLine="Dim max As Double = 1/(HexToDec(j)*0.000002)";
_max = 1/(_hextodec(_ba,_j)*0.000002);
 //BA.debugLineNum = 370;BA.debugLine="Return Ceil(max)";
return BA.NumberToString(anywheresoftware.b4a.keywords.Common.Ceil(_max));
 }
 }
 //BA.debugLineNum = 372;BA.debugLine="End Sub";
}
/**
 * This must run before DecToHex is called.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 9;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 10;BA.debugLine="Dim bc As ByteConverter";
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
 //BA.debugLineNum = 11;BA.debugLine="End Sub";
return "";
}
/**
 * Maps a bit index "0" to "7" to that bit's weight, 2 to the power n, as text. Any other string
 * gives "0".
 */
public static String  _replace_to_binary_value(anywheresoftware.b4a.BA _ba,String _string) throws Exception{
String _return = "";
 //BA.debugLineNum = 84;BA.debugLine="Sub replace_to_binary_value(string As String) As S";
 //BA.debugLineNum = 85;BA.debugLine="Dim return As String";
_return = "";
 //BA.debugLineNum = 86;BA.debugLine="Select string";
switch (BA.switchObjectToInt(_string,"0","1","2","3","4","5","6","7")) {
case 0: {
 //BA.debugLineNum = 88;BA.debugLine="return = \"1\"";
_return = "1";
 break; }
case 1: {
 //BA.debugLineNum = 90;BA.debugLine="return = \"2\"";
_return = "2";
 break; }
case 2: {
 //BA.debugLineNum = 92;BA.debugLine="return = \"4\"";
_return = "4";
 break; }
case 3: {
 //BA.debugLineNum = 94;BA.debugLine="return = \"8\"";
_return = "8";
 break; }
case 4: {
 //BA.debugLineNum = 96;BA.debugLine="return = \"16\"";
_return = "16";
 break; }
case 5: {
 //BA.debugLineNum = 98;BA.debugLine="return = \"32\"";
_return = "32";
 break; }
case 6: {
 //BA.debugLineNum = 100;BA.debugLine="return = \"64\"";
_return = "64";
 break; }
case 7: {
 //BA.debugLineNum = 102;BA.debugLine="return = \"128\"";
_return = "128";
 break; }
default: {
 //BA.debugLineNum = 104;BA.debugLine="return = \"0\"";
_return = "0";
 break; }
}
 //BA.debugLineNum = 106;BA.debugLine="Return return";
return _return;
 //BA.debugLineNum = 107;BA.debugLine="End Sub";
}
}

package com.velmeria.diagnostics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

public class main extends Activity implements B4AActivity {
	public static main mostCurrent;
	
	public static String [] _recievedtext = null;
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
	    public static boolean _truespeed = false;
	    BA activityBA;
	    public anywheresoftware.b4a.objects.LabelWrapper _labelinputtexttruespeedicon = null;
	    public com.velmeria.diagnostics.myfunctions _myfunctions = null;
	    /**
	     * Reaches the strip's tab header views through reflection on the fields "tabStrip" and
	     * "tabsContainer", and returns only the TextView children, in container order.
	     */
	    public static List _getalltablabels(TabStripViewPager _tabstrip) throws Exception{
	 JavaObject jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tabstrip);
	 Reflection rf = new Reflection();
	 rf.Target = jo.GetField("tabStrip");
	 anywheresoftware.b4a.objects.PanelWrapper pnl = new anywheresoftware.b4a.objects.PanelWrapper();
	 ViewGroup vg = (ViewGroup) rf.GetField("tabsContainer");
	 pnl = (PanelWrapper) pnl.ConvertToWrapper(pnl, vg);
	 List tabsLabelsList = new List();
	 tabsLabelsList.Initialize();
	 anywheresoftware.b4a.objects.ConcreteViewWrapper cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
	 // Iterate over the child views of the tabs container
	 BA.IterableList group = pnl;
	 int groupLen = group.getSize();
	 for(int i = 0; i < groupLen;
		i+=1) 
	 {
	 cvw = (ConcreteViewWrapper) cvw.ConvertToWrapper(cvw, (View) group.Get(i));
	 Object tLabel = (Object) cvw.getObjectOrNull();
	 // Children that are not TextViews are skipped, so list positions can differ from child
	 // indices.
	 if (tLabel instanceof TextView) {
	 tabsLabelsList.Add((TextView)cvw.getObject());
	 }
	 }
	 return tabsLabelsList;
	                                            }   public static String _gethardwareinfo() throws Exception{
		_reg74h = mostCurrent._recievedtext[(int) (19)];
		mostCurrent._reg7eh = Bit.ToHexString((int)(Double.parseDouble(mostCurrent._recievedtext[(int) (29)])));
		mostCurrent._reg7fh = Bit.ToHexString((int)(Double.parseDouble(mostCurrent._recievedtext[(int) (30)])));
		mostCurrent._reg80h = Bit.ToHexString((int)(Double.parseDouble(mostCurrent._recievedtext[(int) (31)])));
		mostCurrent._rega0h = Bit.ToHexString((int)(Double.parseDouble(mostCurrent._recievedtext[(int) (63)])));
		mostCurrent._regc0h = mostCurrent._recievedtext[(int) (95)];
		// The hex strings are joined and read as one base-16 number, e.g. "0"+"0"+"4"+"d2" gives
		// 0x4d2 = 1234.
		mostCurrent._partnumber = BA.NumberToString(Bit.ParseInt(mostCurrent._reg7eh+mostCurrent._reg7fh+mostCurrent._reg80h+mostCurrent._rega0h,(int) (16)));
		// Left-pad the part number to four digits
		if (mostCurrent._partnumber.length()==1) { 
			mostCurrent._partnumber = "000"+mostCurrent._partnumber;};
		if (mostCurrent._partnumber.length()==2) { 
			mostCurrent._partnumber = "00"+mostCurrent._partnumber;};
		if (mostCurrent._partnumber.length()==3) { 
			mostCurrent._partnumber = "0"+mostCurrent._partnumber;};
		// Upper nibble holds the unit id, lower nibble the software revision
		mostCurrent._unitid = BA.NumberToString(Bit.ShiftRight(Bit.And((int) (0xf0),(int)(Double.parseDouble(mostCurrent._reg74h))),(int) (4)));
		// With register 0x74 = 0x35, the unit id is 3 and the software revision is 5.
		mostCurrent._softwarerev = BA.NumberToString(Bit.And((int) (0xf),(int)(Double.parseDouble(mostCurrent._reg74h))));
		// Field 95 is prefixed after padding, so only the numeric part is padded to four digits.
		mostCurrent._partnumber = mostCurrent._recievedtext[(int) (95)]+mostCurrent._partnumber;
		mostCurrent._firmwarerev = mostCurrent._recievedtext[(int) (238)];
		// The speed registers are only updated when both bytes are present
		if (!(mostCurrent._recievedtext[(int) (235)]).equals("") && !(mostCurrent._recievedtext[(int) (236)]).equals("")) { 
			mostCurrent._reg14ch = Bit.ToHexString((int)(Double.parseDouble(mostCurrent._recievedtext[(int) (235)])));
			mostCurrent._reg14dh = Bit.ToHexString((int)(Double.parseDouble(mostCurrent._recievedtext[(int) (236)])));
		};
		// High byte first, e.g. "1"+"f4" reads as 0x1f4 = 500.
		String _currentspeedreg = mostCurrent._reg14dh+mostCurrent._reg14ch;
		// Integer parsing throws on an empty string, so "0" stands in.
		if ((_currentspeedreg).equals("")) { 
			_currentspeedreg = "0";};
		// At zero speed, _truespeed and the icon keep their previous state.
		if (Bit.ParseInt(_currentspeedreg,(int) (16))>Double.parseDouble("0")) { 
			Common.LogImpl("52162718",mostCurrent._myfunctions._hzspeed(mostCurrent.activityBA,_currentspeedreg,false),0);
			if (Double.parseDouble(mostCurrent._myfunctions._hzspeed(mostCurrent.activityBA,_currentspeedreg,false))>0) { 
				_truespeed = anywheresoftware.b4a.keywords.Common.True;
				mostCurrent._labelinputtexttruespeedicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (155),(int) (255),(int) (152)));
				mostCurrent._labelinputtexttruespeedicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(61452)));
			}else {
				_truespeed = anywheresoftware.b4a.keywords.Common.False;
				mostCurrent._labelinputtexttruespeedicon.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
				mostCurrent._labelinputtexttruespeedicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(61453)));
			};
		};
		 
            Common.LogImpl("52162734", "", 0);

		// The result is always empty; the work is done through the fields.
		return "";
	}

}

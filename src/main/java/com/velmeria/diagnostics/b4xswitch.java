package com.velmeria.diagnostics;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import anywheresoftware.b4a.BA;

/**
 * An on/off switch placed by the designer. A change raises EventName_ValueChanged (Value As
 * Boolean) on the callback's module.
 */
public class b4xswitch {
public BA ba;
public String _meventname = "";
public boolean _mvalue = false;

public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_meventname = _eventname;
return "";
}
/** Builds the switch inside the designer's base view. */
public String  _designercreateview(Object _base) throws Exception{
Switch _sw = new Switch(((ViewGroup) _base).getContext());
_sw.setChecked(_mvalue);
_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
public void onCheckedChanged(CompoundButton button, boolean checked) {
_mvalue = checked;
ba.raiseEvent(b4xswitch.this, _meventname + "_valuechanged", checked);
}
});
((ViewGroup) _base).addView(_sw, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
/** False until the user switches it on; also for a switch that no layout created. */
public boolean  _getvalue() throws Exception{
return _mvalue;
}
}

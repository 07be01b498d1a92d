package com.velmeria.diagnostics;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Extends TabStripViewPager: reaches the tab header views through the fields "tabStrip" and
 * "tabsContainer", as main._getalltablabels does.
 */
public class tabstripviewpagerextendet {
public BA ba;

public String  _initialize(BA _ba) throws Exception{
ba = _ba;
return "";
}
/** Sets the width of tab _index (0 is the first) to _width pixels. */
public String  _tabwidth(TabStripViewPager _tabstrip,int _width,int _index) throws Exception{
JavaObject jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tabstrip);
Reflection rf = new Reflection();
rf.Target = jo.GetField("tabStrip");
ViewGroup vg = (ViewGroup) rf.GetField("tabsContainer");
ViewGroup.LayoutParams lp = vg.getChildAt(_index).getLayoutParams();
lp.width = _width;
vg.getChildAt(_index).setLayoutParams(lp);
return "";
}
}

package com.velmeria.diagnostics;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Shows a panel as a dialog over the parent view, on a dimmed background. ShowCustom returns the
 * dialog itself: Wait For (Dialog.ShowCustom(...)) Complete (Result As Int) gets the result that
 * Close passes.
 */
public class b4xdialog {
public BA ba;
public B4XViewWrapper _mparent = null;
public BALayout _background = null;
public int _titlebarheight = 0;
public int _bordercornersradius = 0;
public int _backgroundcolor = 0;

public String  _initialize(BA _ba,B4XViewWrapper _parent) throws Exception{
ba = _ba;
_mparent = _parent;
return "";
}
/**
 * Shows _content centred over the parent. Empty button texts add no buttons; a tap on the dimmed
 * background closes the dialog as cancelled.
 */
public Object  _showcustom(B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) throws Exception{
_close(Common.DialogResponse.CANCEL);
ViewGroup _parentview = (ViewGroup) _mparent.getObject();
_background = new BALayout(_parentview.getContext());
_background.setBackgroundColor(0x80000000);
_background.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
try {
_close(Common.DialogResponse.CANCEL);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
});
View _panel = _content.getObject();
if (_panel.getParent() != null) ((ViewGroup) _panel.getParent()).removeView(_panel);
GradientDrawable _border = new GradientDrawable();
_border.setColor(_backgroundcolor);
_border.setCornerRadius(_bordercornersradius);
_panel.setBackground(_border);
_panel.setClickable(true);
FrameLayout.LayoutParams _lp = new FrameLayout.LayoutParams(_content.getWidth(), _content.getHeight() + _titlebarheight, Gravity.CENTER);
_background.addView(_panel, _lp);
_parentview.addView(_background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return this;
}
/**
 * Closes the dialog and raises Complete with _result. Returns False when no dialog was showing.
 */
public boolean  _close(int _result) throws Exception{
if (_background == null) return false;
_background.removeAllViews();
((ViewGroup) _background.getParent()).removeView(_background);
_background = null;
ba.raiseEvent(this, "complete", _result);
return true;
}
}

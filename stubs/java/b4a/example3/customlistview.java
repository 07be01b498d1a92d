// Stand-in for the B4A CustomListView class module (xCustomListView library): panels stacked in a
// vertical scroll view.
package b4a.example3;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class customlistview {
public LinearLayout _items = null;
public java.util.ArrayList<Object> _values = new java.util.ArrayList<Object>();

/** Builds the list inside the designer's base view. */
public String _designercreateview(Object _base) throws Exception{
ViewGroup base = (ViewGroup) _base;
ScrollView sv = new ScrollView(base.getContext());
_items = new LinearLayout(base.getContext());
_items.setOrientation(LinearLayout.VERTICAL);
sv.addView(_items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
base.addView(sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
/** Appends the panel, with the height it was given, and its value. */
public String _add(B4XViewWrapper _pnl,Object _value) throws Exception{
_items.addView(_pnl.getObject(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _pnl.getHeight()));
_values.add(_value);
return "";
}
}

// Stand-in for the B4A Core library's PanelWrapper: a container of views.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.currentActivity()));
	}

	public void LoadLayout(String layout, BA ba) {
		LayoutBuilder.loadLayout(layout, getObject(), ba);
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public int getSize() {
		return getNumberOfViews();
	}

	public Object Get(int index) {
		return getObject().getChildAt(index);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ViewGroup.MarginLayoutParams lp = new android.widget.FrameLayout.LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		getObject().addView(view, lp);
	}
}

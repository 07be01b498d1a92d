// Stand-in for the B4A XUI library's B4XViewWrapper and XUI: a cross-platform view and its factory.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends ViewWrapper<View> {
	public void LoadLayout(String layout, BA ba) {
		LayoutBuilder.loadLayout(layout, (ViewGroup) getObject(), ba);
	}

	public static class XUI {
		public static final int DialogResponse_Positive = -1;

		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(new BALayout(ba.currentActivity()));
			return w;
		}
	}
}

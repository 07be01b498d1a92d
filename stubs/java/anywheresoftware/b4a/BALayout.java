// Stand-in for the B4A runtime's BALayout (B4A core library): the container that B4A places views
// in by left, top, width and height.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.FrameLayout;

public class BALayout extends FrameLayout {
	public BALayout(Context context) {
		super(context);
	}
}

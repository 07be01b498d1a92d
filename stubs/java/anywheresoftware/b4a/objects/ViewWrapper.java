// Stand-in for the B4A Core library's ViewWrapper: position, size and state of one view, in pixels.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** The view's layout params as margins (left, top) plus size; created when it has none yet. */
	protected ViewGroup.MarginLayoutParams params() {
		View v = getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		ViewGroup.MarginLayoutParams m;
		if (lp instanceof ViewGroup.MarginLayoutParams)
			m = (ViewGroup.MarginLayoutParams) lp;
		else if (lp != null)
			m = new FrameLayout.LayoutParams(lp.width, lp.height);
		else
			m = new FrameLayout.LayoutParams(0, 0);
		if (m != lp)
			v.setLayoutParams(m);
		return m;
	}

	private void apply(ViewGroup.MarginLayoutParams m) {
		getObject().setLayoutParams(m);
	}

	public void setLeft(int left) {
		ViewGroup.MarginLayoutParams m = params();
		m.leftMargin = left;
		apply(m);
	}

	public void setTop(int top) {
		ViewGroup.MarginLayoutParams m = params();
		m.topMargin = top;
		apply(m);
	}

	public void setWidth(int width) {
		ViewGroup.MarginLayoutParams m = params();
		m.width = width;
		apply(m);
	}

	public void setHeight(int height) {
		ViewGroup.MarginLayoutParams m = params();
		m.height = height;
		apply(m);
	}

	public int getLeft() {
		return params().leftMargin;
	}

	public int getTop() {
		return params().topMargin;
	}

	/** The size that was set, or the measured one for a view that fills its parent. */
	public int getWidth() {
		int w = params().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public int getHeight() {
		int h = params().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		ViewGroup.MarginLayoutParams m = params();
		m.leftMargin = left;
		m.topMargin = top;
		m.width = width;
		m.height = height;
		apply(m);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public Object getTag() {
		return getObject().getTag();
	}
}

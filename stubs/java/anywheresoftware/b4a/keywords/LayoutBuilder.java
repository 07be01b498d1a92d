// Stand-in for the B4A runtime's LayoutBuilder (B4A core library): loads a designer layout into a
// container, binds its views to the module's fields and events, and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Locale;

public class LayoutBuilder {
	private static double scaleRate;
	private static DisplayMetrics metrics;

	public static class ViewWrapperAndAnchor {
		public final ConcreteViewWrapper vw = new ConcreteViewWrapper();

		ViewWrapperAndAnchor(View view) {
			vw.setObject(view);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** The designer's auto-scale: 1 + rate * ((width + height in dip) / (320 + 430) - 1). */
	static double scale() {
		return 1 + scaleRate * ((metrics.widthPixels + metrics.heightPixels) / metrics.density / 750.0 - 1);
	}

	/** Scales every view's position, set size and text by the auto-scale factor. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double s = scale();
		for (ViewWrapperAndAnchor v : views.values()) {
			ConcreteViewWrapper w = v.vw;
			w.setLeft((int) (w.getLeft() * s));
			w.setTop((int) (w.getTop() * s));
			ViewGroup.LayoutParams lp = w.getObject().getLayoutParams();
			if (lp.width > 0)
				w.setWidth((int) (lp.width * s));
			if (lp.height > 0)
				w.setHeight((int) (lp.height * s));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
			}
		}
	}

	/** The container's size: measured, else set, else its parent's less the margins. */
	static int size(View v, boolean width) {
		int measured = width ? v.getWidth() : v.getHeight();
		if (measured > 0)
			return measured;
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int set = lp == null ? -1 : width ? lp.width : lp.height;
		if (set >= 0 || !(v.getParent() instanceof View))
			return Math.max(set, 0);
		int margins = 0;
		if (lp instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
			margins = width ? m.leftMargin + m.rightMargin : m.topMargin + m.bottomMargin;
		}
		return size((View) v.getParent(), width) - margins;
	}

	/**
	 * Inflates res/layout/NAME.xml into parent. Each view with id X is bound to the module's field _x,
	 * its clicks raise x_click, and designerscripts.LS_name.LS_general then lays the views out.
	 */
	public static void loadLayout(String name, ViewGroup parent, BA ba) {
		name = name.toLowerCase(Locale.ROOT);
		Context c = parent.getContext();
		metrics = c.getResources().getDisplayMetrics();
		int before = parent.getChildCount();
		LayoutInflater.from(c).inflate(c.getResources().getIdentifier(name, "layout", c.getPackageName()), parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = before; i < parent.getChildCount(); i++)
			collect(parent.getChildAt(i), views);
		try {
			Class<?> script = Class.forName(ba.module.getPackage().getName() + ".designerscripts.LS_" + name);
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, size(parent, true), size(parent, false), metrics.density);
			for (java.util.Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet())
				bind(e.getKey(), e.getValue().vw.getObject(), ba);
		} catch (Exception e) {
			throw new RuntimeException("Error loading layout " + name, e);
		}
	}

	private static void collect(View v, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		if (v.getId() != View.NO_ID)
			views.put(v.getResources().getResourceEntryName(v.getId()), new ViewWrapperAndAnchor(v));
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			for (int i = 0; i < t.length(); i++)
				if (t.charAt(i) >= 0xF000 && t.charAt(i) <= 0xF2FF)
					((TextView) v).setTypeface(Common.Typeface.getFONTAWESOME());
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), views);
	}

	/** Sets the module's field _name to a wrapper of view, or to a custom view built on it. */
	private static void bind(final String name, View view, final BA ba) throws Exception {
		Object module = ba.module.isInstance(ba.activity) ? ba.activity : null;
		Field f = null;
		for (Field d : ba.module.getDeclaredFields())
			if (d.getName().equals("_" + name))
				f = d;
		if (f != null && (module != null || Modifier.isStatic(f.getModifiers()))) {
			Object value = f.getType().getDeclaredConstructor().newInstance();
			if (value instanceof AbsObjectWrapper)
				AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) value, view);
			else {
				for (Method m : f.getType().getMethods())
					if (m.getName().equals("_initialize"))
						m.invoke(value, ba, module, name);
				f.getType().getMethod("_designercreateview", Object.class).invoke(value, view);
			}
			f.set(module, value);
		}
		for (Method m : ba.module.getDeclaredMethods())
			if (m.getName().equals("_" + name + "_click"))
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(v, name + "_click");
					}
				});
	}
}

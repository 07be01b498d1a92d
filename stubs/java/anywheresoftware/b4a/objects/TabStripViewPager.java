// Stand-in for the B4A TabStripViewPager library: a row of tabs over pages that the tabs switch.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	private TabStrip tabStrip;
	private FrameLayout pages;

	/** The strip of tab titles; tabsContainer holds one TextView per tab. */
	public static class TabStrip extends HorizontalScrollView {
		private final LinearLayout tabsContainer;

		TabStrip(Context context) {
			super(context);
			tabsContainer = new LinearLayout(context);
			addView(tabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	/** Adds a page with the given tab title and loads the layout into it. */
	public void LoadLayout(String layout, CharSequence title) {
		ViewGroup base = getObject();
		Context c = base.getContext();
		int stripHeight = Common.DipToCurrent(48);
		if (tabStrip == null) {
			tabStrip = new TabStrip(c);
			tabStrip.setBackgroundColor(0xFF303F9F);
			base.addView(tabStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stripHeight));
			pages = new FrameLayout(c);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.topMargin = stripHeight;
			base.addView(pages, lp);
		}
		final int index = pages.getChildCount();
		BALayout page = new BALayout(c);
		pages.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView tab = new TextView(c);
		tab.setText(title);
		tab.setGravity(android.view.Gravity.CENTER);
		tab.setTextColor(0xFFFFFFFF);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				select(index);
			}
		});
		tabStrip.tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		select(0);
		LayoutBuilder.loadLayout(layout, page, ((B4AActivity) c).getActivityBA());
	}

	/** Shows page index; its tab is drawn lighter than the others. */
	private void select(int index) {
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			tabStrip.tabsContainer.getChildAt(i).setBackgroundColor(i == index ? 0xFF5C6BC0 : 0x00000000);
		}
	}
}

// Stand-in for the B4A Core library's ActivityWrapper: the activity's root container and its menu.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

public class ActivityWrapper extends PanelWrapper {
	/** The options menu items, in the order added. */
	public final ArrayList<MenuItemRecord> menuItems = new ArrayList<MenuItemRecord>();

	public static class MenuItemRecord {
		public final CharSequence title;
		public final String eventName;

		MenuItemRecord(CharSequence title, String eventName) {
			this.title = title;
			this.eventName = eventName;
		}
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		menuItems.add(new MenuItemRecord(title, eventName));
	}
}

/*
 * Starts the app as the launcher does and prints its visible texts and menu titles. It then checks
 * the two tab titles with their icon glyphs, the five menu items in order and the hidden settings
 * panel.
 */
package com.velmeria.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;

/** Job 1: the app's start, as the launcher starts it. Also the README's start command. */
public class StartTest extends AppTestBase {
	@Test
	public void startShowsBothTabsAndTheMenu() {
		start();
		StringBuilder screen = new StringBuilder();
		texts(activity.getWindow().getDecorView(), screen);
		StringBuilder menu = new StringBuilder();
		// Each title is followed by " | ", including the last.
		for (int i = 0; i < menu().size(); i++)
			menu.append(menu().getItem(i).getTitle()).append(" | ");
		System.out.println("== Screen ==\n" + screen + "== Menu ==\n" + menu);
		assertTrue(screen.toString().contains("Input \uf0ab"));
		assertTrue(screen.toString().contains("Output \uf0aa"));
		assertEquals("Connect | Disconnect | Settings | Help | About | ", menu.toString());
		assertEquals(View.GONE, main.mostCurrent._scrollviewsettings.getObject().getVisibility());
	}
}

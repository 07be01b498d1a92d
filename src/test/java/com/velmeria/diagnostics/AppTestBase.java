/*
 * Starts the app's main activity under Robolectric as a launcher would, and gives tests helpers to
 * drive it and read it. Before each test, newProcess sets main's static process state back to a
 * first start. A test then writes settings with connection if it needs them, calls start, and uses
 * view, text, menu and texts to read or click what the screen shows. idle advances the main
 * looper's clock, and waitUntil mixes looper time with real sleeps so that work on other threads
 * can finish.
 */
package com.velmeria.diagnostics;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts main as the launcher does and reads what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<main> controller;
	protected main activity;

	/** Each test is a new process: main's process state starts over. The unit is on this machine. */
	@Before
	public void newProcess() throws Exception {
		System.setProperty("diagnostics.unit.address", "127.0.0.1");
		// Nulling processBA and mostCurrent and resetting processGlobalsRun and isFirst makes
		// main's next creation run its process globals again.
		main.processBA = null;
		main.mostCurrent = null;
		set("processGlobalsRun", false);
		set("isFirst", true);
		// Both lists are static, so without clearing them, entries left by an earlier test would
		// still be there.
		clear(anywheresoftware.b4a.BA.class, "waiters");
		clear(anywheresoftware.b4a.Msgbox.class, "visible");
	}

	private static void clear(Class<?> c, String list) throws Exception {
		Field f = c.getDeclaredField(list);
		f.setAccessible(true);
		((java.util.List<?>) f.get(null)).clear();
	}

	private static void set(String field, Object value) throws Exception {
		Field f = main.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	protected main start() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() runs create, start and resume; idle(100) then runs the work main posted to the
		// looper before the test reads the screen.
		controller = Robolectric.buildActivity(main.class, launch).setup();
		activity = controller.get();
		idle(100);
		return activity;
	}

	protected void connection(String c) throws Exception {
		java.nio.file.Files.writeString(new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "Settings.txt").toPath(),
				"Language=2\nConnection=" + c + "\n");
	}

	protected static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Runs up to 300 rounds of 20 ms of looper time and 10 ms of real sleep, about 3 s in all.
		// The final assert fails the test if the condition never turned true.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			idle(20);
			Thread.sleep(10);
		}
		org.junit.Assert.assertTrue(condition.getAsBoolean());
	}

	protected static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T view(String name) {
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		// Null when no view with this id is in the window, as after a panel is removed.
		return (T) activity.getWindow().getDecorView().findViewById(id);
	}

	protected String text(String name) {
		return ((TextView) view(name)).getText().toString();
	}

	protected Menu menu() {
		return shadowOf(activity).getOptionsMenu();
	}

	/** Clicks the options menu item with this title. */
	protected void menu(String title) {
		Menu m = menu();
		// Clicks every item with a matching title; an unknown title clicks nothing.
		for (int i = 0; i < m.size(); i++)
			if (m.getItem(i).getTitle().toString().equals(title))
				m.performIdentifierAction(m.getItem(i).getItemId(), 0);
		idle(10);
	}

	/** The texts of every visible TextView, in tree order. */
	protected static void texts(View v, StringBuilder out) {
		// A GONE or INVISIBLE view is skipped with all its children, and an empty TextView adds no
		// line.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}
}

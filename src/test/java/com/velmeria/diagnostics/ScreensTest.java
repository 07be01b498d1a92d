/*
 * Starts the app in different states and checks its screens: which language wins, settings saved
 * across a restart, the About and Help panels, the aux toggle, and the Bluetooth warning with the
 * keep-screen-on flag. Settings go into Settings.txt in the files folder before start, since the
 * app reads them then.
 */
package com.velmeria.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-5, 11, 18 and 19, each run from the app's start. */
public class ScreensTest extends AppTestBase {
	private File settings() {
		return new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "Settings.txt");
	}

	private void saveSettings(String text) throws Exception {
		Files.writeString(settings().toPath(), text);
	}

	private int greenOf(String imageView) {
		Bitmap b = ((BitmapDrawable) ((ImageView) view(imageView)).getDrawable()).getBitmap();
		// The ARGB colour of the centre pixel of the image view's bitmap.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/**
	 * The device locale is German and no settings file exists, so the app picks the German texts
	 * and help page.
	 */
	@Test
	@Config(qualifiers = "de")
	public void deviceLanguageChoosesTheLanguageFileWhenNothingIsSaved() {
		assertFalse(settings().exists());
		start();
		assertEquals("Verbinden", menu().getItem(0).getTitle().toString());
		assertEquals("Bremse", text("labelinputtextbrake"));
		assertEquals("Aus", text("labelinputbrake"));
		assertEquals("helpmenu_de.html", main._helpmenu);
	}

	@Test
	public void savedLanguageWinsOverTheDevice() throws Exception {
		// A saved language of 1 gives "Forbind" on the default locale, and both spinners open at
		// their saved positions.
		saveSettings("Language=1\nConnection=1\n");
		start();
		assertEquals("Forbind", menu().getItem(0).getTitle().toString());
		assertEquals(1, ((Spinner) view("spinnerlanguage")).getSelectedItemPosition());
		assertEquals(1, ((Spinner) view("spinnerconnection")).getSelectedItemPosition());
	}

	@Test
	public void settingsAreSavedAndReadAtTheNextStart() throws Exception {
		start();
		menu("Settings");
		assertTrue(main.mostCurrent._scrollviewsettings.getVisible());
		((Spinner) view("spinnerlanguage")).setSelection(3);
		((Spinner) view("spinnerconnection")).setSelection(1);
		view("buttonsavesettings").performClick();
		// Spinner positions are saved as their indexes, Language first and then Connection.
		assertEquals("Language=3\nConnection=1\n", Files.readString(settings().toPath()));
		assertEquals("Data saved\nRestart the app to apply the settings", ShadowToast.getTextOfLatestToast());
		// Back closes the settings panel, not the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(10);
		assertFalse(main.mostCurrent._scrollviewsettings.getVisible());
		assertFalse(activity.isFinishing());
		// Destroying the activity and resetting the process state act as a restart; the next start
		// reads Language=3 and shows German.
		controller.pause().stop().destroy();
		newProcess();
		start();
		assertEquals("Verbinden", menu().getItem(0).getTitle().toString());
		assertEquals("1", main._connection);
	}

	@Test
	public void backClosesAboutThenFinishes() {
		start();
		menu("About");
		assertEquals("Diagnostics Version 2.03", text("labelinfoversion"));
		assertEquals("Cruise 2012 - 2020", text("labelinfoapptype"));
		assertEquals("", text("labelinfopartnumber"));
		assertEquals("Part No", text("labelinfopartnumbertext"));
		assertEquals(".", text("labelinfosoftwarerev"));
		assertEquals("\uf00d", text("labelinfotruespeed"));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(10);
		// Back removes the About views, so the id no longer resolves. A second back, with nothing
		// open, finishes the activity.
		assertNull(view("labelinfoversion"));
		assertFalse(activity.isFinishing());
		menu("About");
		view("labelinfoclose").performClick();
		idle(10);
		assertNull(view("labelinfoversion"));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(10);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void auxPanelTogglesBothCancelInputs() {
		start();
		view("panelinputaux").performClick();
		assertEquals("On", text("labelinputcancelone"));
		assertEquals("On", text("labelinputcanceltwo"));
		// On draws green 0xFF00C000 and off draws red 0xFFFF0000, and both cancel inputs change
		// together.
		assertEquals(0xFF00C000, greenOf("imageviewinputcanceltwo"));
		view("panelinputaux").performClick();
		assertEquals("Off", text("labelinputcancelone"));
		assertEquals(0xFFFF0000, greenOf("imageviewinputcancelone"));
	}

	@Test
	public void helpShowsThePageOfTheLanguageAndCloses() {
		start();
		menu("Help");
		assertEquals(View.VISIBLE, view("panelhelpmain").getVisibility());
		// The page reaches the WebView as HTML text through loadDataWithBaseURL.
		String html = shadowOf((WebView) view("webviewhelp")).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<html"));
		view("labelhelpclose").performClick();
		assertEquals(View.GONE, view("panelhelpmain").getVisibility());
	}

	@Test
	public void bluetoothOffWarnsOnResumeAndPauseReleasesTheScreen() throws Exception {
		// Connection 0 is Bluetooth, and the adapter is not enabled here, so resuming shows the
		// warning at once.
		saveSettings("Language=2\nConnection=0\n");
		start();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(d);
		assertEquals("Please switch Bluetooth on", shadowOf(d).getMessage().toString());
		// The screen is kept on while the activity is resumed and released when it pauses while
		// finishing.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		activity.finish();
		controller.pause();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0);
	}
}

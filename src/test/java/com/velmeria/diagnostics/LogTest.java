/*
 * Drives the latch switch and the HTML log file from the app's start. A local CruiseControlUnit
 * serves TCP on port 8880 for the latch test. The other tests write a log of chosen size into the
 * shared folder before start, then call main._writelog or the settings buttons. Entries are
 * counted by their "Date / Time" rows, and the file is read as ISO-8859-1, the charset writeLog
 * stores it in.
 */
package com.velmeria.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import devices.CruiseControlUnit;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 6 and 14-17: the latch function and the log file, from the app's start. */
public class LogTest extends AppTestBase {
	private final CruiseControlUnit unit = new CruiseControlUnit();
	private final File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared/lpas/log/diagnostic/log.html");

	@After
	public void closeUnit() throws Exception {
		unit.close();
	}

	private String log() throws Exception {
		return Files.readString(log.toPath(), StandardCharsets.ISO_8859_1);
	}

	private static int entries(String log) {
		// The limit -1 keeps trailing empty pieces, so n markers always give n + 1 pieces; a log
		// with 2 entries splits into 3 and gives 2.
		return log.split("<tr><td>Date / Time</td>", -1).length - 1;
	}

	/**
	 * Child 0 of the switch's base panel is the Switch that b4xswitch adds; clicking it toggles
	 * the value and raises ValueChanged.
	 */
	private void latchSwitch() {
		((FrameLayout) view("b4xswitchlatchfunction")).getChildAt(0).performClick();
		idle(10);
	}

	/** A log of n entries, each a hardware row, a date row and one padding row of the given size. */
	private void writeLog(int n, int padding) throws Exception {
		StringBuilder b = new StringBuilder("<html><body><table>\n");
		// Each entry header carries its index, with "old 0" the first and newest, so tests can
		// tell which entries were dropped.
		for (int i = 0; i < n; i++)
			b.append("<tr><td colspan='2'><b>Hardware data - old ").append(i).append("</b></td></tr>\n<tr><td>Date / Time</td><td>old</td></tr>\n<tr><td>")
					.append("x".repeat(padding)).append("</td></tr>\n");
		log.getParentFile().mkdirs();
		Files.writeString(log.toPath(), b.append("</table></body></html>\n"), StandardCharsets.ISO_8859_1);
	}

	@Test
	public void theLatchKeepsTheFirstActiveInputAndLogsItUntilSwitchedOff() throws Exception {
		unit.hardwareLength = 125;
		for (int r = 0x61; r < 0x61 + 125; r++)
			unit.set(r, 0xAA);
		unit.set(0x74, 0x35);
		unit.set(0xA0, 0x2A);
		unit.set(0xC0, 7);
		unit.set(0x7E, 0);
		unit.set(0x7F, 0);
		unit.set(0x80, 0);
		unit.set(0x13, 0x08);
		unit.set(0x14, 0x20);
		// Written before start because the app reads its settings when it starts; "1" takes the
		// WiFi path that serveTcp answers.
		connection("1");
		unit.serveTcp(8880);
		start();
		menu("Settings");
		latchSwitch();
		menu("Connect");
		// The latch turns on once an input is active, and the first entry is logged then, carrying
		// part number 70042.
		waitUntil(() -> main._latch);
		assertEquals("On", text("labelinputbrake"));
		String first = log();
		assertEquals(1, entries(first));
		assertTrue(first.contains("<tr><td>Brake</td><td>On</td></tr>"));
		assertTrue(first.contains("<tr><td>Part No</td><td>70042</td></tr>"));
		// Changing 0x13 on the unit turns the brake input off, yet the latched label must keep
		// showing On while lever set reads Off.
		unit.set(0x13, 0x02);
		// Real time lets the unit's reply arrive on the socket thread; idle then runs the UI
		// update.
		Thread.sleep(300);
		idle(50);
		assertEquals("On", text("labelinputbrake"));
		assertEquals("Off", text("labelinputleverset"));
		// Switching the latch off clears it, redraws the inputs from current values and logs a
		// second entry. That entry sits above the first because the log is newest first.
		latchSwitch();
		assertFalse(main._latch);
		assertEquals("Off", text("labelinputbrake"));
		assertEquals(2, entries(log()));
		assertTrue(log().indexOf("<td>Brake</td><td>Off</td>") < log().indexOf("<td>Brake</td><td>On</td>"));
	}

	@Test
	public void resetLatchRedrawsTheInputsOffAndFreesTheScreen() throws Exception {
		start();
		// The latch is set directly, with no unit, to check that the reset button clears it and
		// redraws the cancel input that aux turned on as Off.
		main._latch = true;
		view("panelinputaux").performClick();
		view("buttonresetlatchfunction").performClick();
		assertFalse(main._latch);
		assertEquals("Off", text("labelinputcancelone"));
	}

	@Test
	public void theLogKeeps99EntriesNewestFirst() throws Exception {
		// 99 old entries of 10 padding bytes each, the most the log keeps.
		writeLog(99, 10);
		start();
		main._writelog();
		String after = log();
		assertEquals(99, entries(after));
		// The new entry, headed by the app's version, comes before old 0. old 98, the oldest, is
		// dropped, so the count stays at 99.
		assertTrue(after.indexOf("Diagnostics Version 2.03") < after.indexOf("old 0"));
		assertTrue(after.contains("old 97"));
		assertFalse(after.contains("old 98"));
		assertTrue(after.trim().endsWith("</table></body></html>"));
	}

	@Test
	public void aLogOver180000BytesWarnsFirst() throws Exception {
		// Two entries with 100000 padding bytes each put the file above 200000 bytes, past the
		// 180000-byte limit, so the warning comes before anything is written.
		writeLog(2, 100000);
		start();
		main._writelog();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("The log file is too big", shadowOf(warning).getMessage().toString());
		assertEquals(2, entries(log()));
		// Confirming writes the entry anyway, and 2 entries become 3.
		warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals(3, entries(log()));
	}

	@Test
	public void viewAndSendHandTheLogThroughTheProvider() throws Exception {
		start();
		menu("Settings");
		view("buttonviewlogfile").performClick();
		// With no log file yet, the view button starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		writeLog(1, 10);
		view("buttonviewlogfile").performClick();
		Intent viewIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewIntent.getAction());
		assertEquals("text/html", viewIntent.getType());
		assertTrue((viewIntent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri uri = viewIntent.getData();
		assertEquals("content", uri.getScheme());
		// Reading through the content resolver returns the same bytes that are on disk, so the Uri
		// resolves through the provider to the shared folder.
		assertEquals(log(), new String(activity.getContentResolver().openInputStream(uri).readAllBytes(), StandardCharsets.ISO_8859_1));
		view("buttonsendlogfile").performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals("Cruise Diagnostic Log File", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Cruise Log", mail.getStringExtra(Intent.EXTRA_TEXT));
		// The mail intent attaches the same content Uri as the view intent.
		assertEquals(uri, mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void clearLogAsksFirst() throws Exception {
		writeLog(3, 10);
		start();
		menu("Settings");
		view("buttonclearlogfile").performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete log file", shadowOf(ask).getMessage().toString());
		assertEquals("Do you really want to delete the log file?", shadowOf(ask).getTitle().toString());
		// Negative keeps all 3 entries; positive empties the table but keeps the HTML around it.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertEquals(3, entries(log()));
		view("buttonclearlogfile").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals(0, entries(log()));
		assertTrue(log().contains("<table>") && log().contains("</table></body></html>"));
	}
}

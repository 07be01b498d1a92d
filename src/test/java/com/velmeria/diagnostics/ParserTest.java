/*
 * Feeds unit messages straight into main's data, connect and error handlers, or through a pipe
 * into AsyncStreams in prefix mode, then checks what the labels and dialogs show. Each message is
 * a payload behind a 4-byte big-endian length, so FRAME's 30 bytes become a 34-byte message.
 */
package com.velmeria.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The parser's branches and error paths that the unit's jobs rest on. */
public class ParserTest extends AppTestBase {
	/**
	 * Bytes 4 and 5 hold 0x0C05, shown as 3077 RPM; the tests change byte 5 to get 3078 and 3079.
	 */
	private static final byte[] FRAME = { 0, 0x10, 0x55, 0x11, 0x0C, 0x05, 0x12, 0x01, (byte) 0xF4, 0x13, 0x0A, 0x14, 0x21, 0x15, 0x04, (byte) 0xB0,
			0x16, 0x00, 0x78, 0x17, 0x05, 0x1E, 0x18, 0x40, 0x19, 0x00, 0x1A, 0x00, 0x00, 0x00 };

	private static byte[] message(byte[] payload) {
		// ByteBuffer writes the int big-endian, so a 30-byte payload gets the prefix 00 00 00 1E.
		return ByteBuffer.allocate(4 + payload.length).putInt(payload.length).put(payload).array();
	}

	@Test
	public void aWifiFrameSplitAcrossTwoChunksIsShownOnceWhole() throws Exception {
		start();
		main._connection = "1";
		byte[] wire = message(FRAME);
		// The first chunk holds the 4-byte prefix and 16 payload bytes, so nothing is shown yet.
		// The RPM appears only once the second chunk completes the frame.
		main._astreams_newdata(Arrays.copyOfRange(wire, 0, 20));
		assertEquals("0 RPM", text("labelinputrpm"));
		main._astreams_newdata(Arrays.copyOfRange(wire, 20, wire.length));
		assertEquals("3077 RPM", text("labelinputrpm"));
	}

	@Test
	public void aWifiFrameRightAfterTheRegisterDumpIsShown() throws Exception {
		start();
		main._connection = "1";
		// A 125-byte dump of 0xAA arrives as its own message right before the frame, and the frame
		// after it must still be parsed.
		byte[] dump = new byte[125];
		Arrays.fill(dump, (byte) 0xAA);
		main._astreams_newdata(message(dump));
		main._astreams_newdata(message(FRAME));
		assertEquals("3077 RPM", text("labelinputrpm"));
	}

	@Test
	public void prefixModePassesWholeMessagesHoweverTheyArrive() throws Exception {
		start();
		main._connection = "0";
		PipedOutputStream unitSide = new PipedOutputStream();
		// A 4096-byte pipe takes the socket's place; big-endian prefix mode raises
		// AStreams_NewData once per whole message.
		main._astreams.InitializePrefix(main.processBA, new PipedInputStream(unitSide, 4096), true, new java.io.ByteArrayOutputStream(), "AStreams");
		byte[] other = FRAME.clone();
		other[5] = 0x06;
		// Two 34-byte messages in one write make 68 bytes; both are delivered, so the label ends
		// on the second one's 3078.
		byte[] two = ByteBuffer.allocate(68).put(message(FRAME)).put(message(other)).array();
		unitSide.write(two);
		waitUntil(() -> text("labelinputrpm").equals("3078 RPM"));
		other[5] = 0x07;
		byte[] third = message(other);
		// Only 3 of the 4 prefix bytes arrive, so no message is delivered and 3078 stays.
		unitSide.write(Arrays.copyOfRange(third, 0, 3));
		unitSide.flush();
		idle(50);
		assertEquals("3078 RPM", text("labelinputrpm"));
		unitSide.write(Arrays.copyOfRange(third, 3, third.length));
		waitUntil(() -> text("labelinputrpm").equals("3079 RPM"));
	}

	@Test
	public void connectFailuresShowThePreparedOrTheRawMessage() throws Exception {
		start();
		main.processBA.setLastException(new IOException("read failed"));
		// An IOException gets the prepared text; the SecurityException below is shown as its own
		// toString.
		main._serial1_connected(false);
		assertEquals("Could not connect to the cruise control unit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		main.processBA.setLastException(new SecurityException("no permission"));
		main._serial1_connected(false);
		assertEquals("java.lang.SecurityException: no permission", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(main._connected);
	}

	@Test
	public void wifiErrorsShowBothDialogsAndTheUnitClosingIsLogged() throws Exception {
		connection("1");
		devices.CruiseControlUnit unit = new devices.CruiseControlUnit();
		unit.serveTcp(8880);
		start();
		menu("Connect");
		waitUntil(() -> main._connected);
		unit.close();
		// Waits until the stream's reader has ended and logged "Terminated", so the error handler
		// runs on a closed connection.
		waitUntil(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Terminated")));
		main.processBA.setLastException(new IOException("Broken pipe"));
		main._astreams_error();
		assertFalse(main._connected);
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("java.io.IOException: Broken pipe", shadowOf(first).getMessage().toString());
		// The raw error comes first; the prepared connect message follows only once it is
		// confirmed.
		first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals("Could not connect to the cruise control unit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}

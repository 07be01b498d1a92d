/*
 * Runs the app against a CruiseControlUnit served over TCP on port 8880 or over Robolectric's
 * shadow Bluetooth sockets, and checks what the unit's data shows. Before each test the unit gets
 * one set of register values, the worked example, and one paired device named CRUISE 1 is
 * registered. assertWorkedExampleShows checks the labels those values give. serialField reads
 * main._serial1's private socket and server fields, so a test can attach the unit to the
 * connection the app opened.
 */
package com.velmeria.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import devices.CruiseControlUnit;
import java.lang.reflect.Field;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 (Listen), 7-10, 12 and 13: the unit over WiFi and Bluetooth, from the app's start. */
public class UnitTest extends AppTestBase {
	protected final CruiseControlUnit unit = new CruiseControlUnit();
	protected BluetoothAdapter adapter;
	protected BluetoothDevice device;

	@Before
	public void unitWithTheWorkedExample() throws Exception {
		// Register and value pairs; 0x11 holds 0x0C05, which shows as 3077 RPM.
		int[] frame = { 0x10, 0x55, 0x11, 0x0C05, 0x12, 0x01F4, 0x13, 0x0A, 0x14, 0x21, 0x15, 0x04B0, 0x16, 0x0078, 0x17, 0x051E, 0x18, 0x40 };
		for (int i = 0; i < frame.length; i += 2)
			unit.set(frame[i], frame[i + 1]);
		// Fills 400 registers from 0x61 with 0xAA, before the pairs below overwrite some of them.
		for (int r = 0x61; r < 0x61 + 400; r++)
			unit.set(r, 0xAA);
		int[] dump = { 0x74, 0x35, 0x7E, 0, 0x7F, 0, 0x80, 0, 0xA0, 0x2A, 0xC0, 7, 0x14C, 0xF4, 0x14D, 0x01, 0x14F, 7 };
		for (int i = 0; i < dump.length; i += 2)
			unit.set(dump[i], dump[i + 1]);
		adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
		device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(device).setName("CRUISE 1");
		// A bonded device is what the Connect list offers.
		shadowOf(adapter).setBondedDevices(Set.of(device));
	}

	@After
	public void closeUnit() throws Exception {
		unit.close();
	}

	protected Object serialField(String name) throws Exception {
		// Reflection reaches fields the wrapper keeps private; the name must match a field of
		// main._serial1's class.
		Field f = main._serial1.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(main._serial1);
	}

	protected void assertWorkedExampleShows() throws Exception {
		// Waiting on the RPM first ensures the first frame has arrived before the other labels are
		// read.
		waitUntil(() -> text("labelinputrpm").equals("3077 RPM"));
		assertEquals("85 km/h", text("labelinputvss"));
		assertEquals("5.00 mS", text("labeloutputcircuitpwm"));
		assertEquals("12 V", text("labeloutputcircuitone"));
		assertEquals("1.20 V", text("labeloutputcircuittwo"));
		assertEquals("13.1 V", text("labeloutputcircuittree"));
		assertEquals("On", text("labelinputbrake"));
		assertEquals("On", text("labelinputleverset"));
		assertEquals("Off", text("labelinputleveron"));
		assertEquals("On", text("labelinputcanbusok"));
		assertEquals("On", text("labeloutputledon"));
		assertEquals("250k baud", text("labelinputcanbusbaudrate"));
	}

	@Test
	public void wifiConnectShowsTheUnitsDataUntilDisconnect() throws Exception {
		connection("1");
		unit.serveTcp(8880);
		start();
		menu("Connect");
		// Waits for the Connected toast and a second of looper time; the unit must then have
		// received "00((" before any data is expected.
		waitUntil(() -> "Connected".equals(ShadowToast.getTextOfLatestToast()));
		idle(1000);
		waitUntil(() -> unit.received.contains("00(("));
		assertWorkedExampleShows();
		assertEquals("\uf00c", text("labelinputtexttruespeedicon"));
		// A new register value reaches the screen without reconnecting.
		unit.set(0x11, 1000);
		waitUntil(() -> text("labelinputrpm").equals("1000 RPM"));
		menu("About");
		assertEquals("70042", text("labelinfopartnumber"));
		assertEquals("3.5.7", text("labelinfosoftwarerev"));
		assertEquals("\uf00c", text("labelinfotruespeed"));
		view("labelinfoclose").performClick();
		menu("Disconnect");
		idle(500);
		// After Disconnect the unit receives ")", and the app clears the baud rate, the icon and
		// the part number.
		waitUntil(() -> unit.received.contains(")"));
		assertEquals("0k baud", text("labelinputcanbusbaudrate"));
		assertEquals("\uf00d", text("labelinputtexttruespeedicon"));
		assertEquals("", main._partnumber);
		assertEquals("Disconnected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closingTheAppStopsTheUnitAndClosesTheSocket() throws Exception {
		connection("1");
		unit.serveTcp(8880);
		start();
		menu("Connect");
		waitUntil(() -> main._connected);
		activity.finish();
		// Finishing and pausing the activity must send ")" to the unit and close the TCP socket.
		controller.pause();
		waitUntil(() -> unit.received.contains(")"));
		idle(500);
		Field f = main._wifi_socket.getClass().getDeclaredField("socket");
		f.setAccessible(true);
		assertTrue(((java.net.Socket) f.get(main._wifi_socket)).isClosed());
	}

	@Test
	public void bluetoothConnectToAChosenPairedUnit() throws Exception {
		connection("0");
		// With these two registers changed, the part number becomes 74869 and the firmware
		// revision 7, instead of the 70042 seen over WiFi.
		unit.set(0x80, 0x13);
		unit.set(0xA0, 0x05);
		shadowOf(adapter).setEnabled(true);
		start();
		menu("Connect");
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, list.getListView().getAdapter().getCount());
		assertEquals("CRUISE 1", list.getListView().getAdapter().getItem(0).toString());
		// Choosing the device opens a shadow socket, whose output sink and input feeder are then
		// joined to the unit.
		shadowOf(list).clickOnItem(0);
		waitUntil(() -> "Connected".equals(ShadowToast.getTextOfLatestToast()));
		BluetoothSocket socket = (BluetoothSocket) serialField("socket");
		unit.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
		idle(1000);
		waitUntil(() -> unit.received.contains("00(("));
		assertWorkedExampleShows();
		waitUntil(() -> main._partnumber.equals("74869"));
		assertEquals("7", main._firmwarerev);
		menu("Disconnect");
		idle(500);
		waitUntil(() -> unit.received.contains(")"));
		assertEquals("0k baud", text("labelinputcanbusbaudrate"));
	}

	@Test
	public void aUnitConnectingToTheListeningAppIsServed() throws Exception {
		connection("0");
		shadowOf(adapter).setEnabled(true);
		start();
		waitUntil(() -> {
			try {
				// The server field stays null until the app starts listening; a reflection error
				// also counts as not yet.
				return serialField("server") != null;
			} catch (Exception e) {
				return false;
			}
		});
		// The shadow server socket hands out a socket as if the paired device had connected.
		BluetoothSocket socket = shadowOf((BluetoothServerSocket) serialField("server")).deviceConnected(device);
		unit.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
		waitUntil(() -> "Connected".equals(ShadowToast.getTextOfLatestToast()));
		idle(1000);
		assertWorkedExampleShows();
	}

	@Test
	public void refusedWifiBluetoothOffAndCancelledListGiveTheCodesAnswers() throws Exception {
		connection("1");
		start();
		menu("Connect");
		// No unit serves port 8880 in this test, so the WiFi connect fails with the prepared
		// toast.
		waitUntil(() -> "Could not connect to the cruise control unit".equals(ShadowToast.getTextOfLatestToast()));
		idle(1000);
		main._connection = "0";
		menu("Connect");
		assertEquals("Please switch Bluetooth on", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		shadowOf(adapter).setEnabled(true);
		menu("Connect");
		// Cancelling the device list opens no socket.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle(100);
		assertNull(serialField("socket"));
	}

	@Test
	public void aBrokenBluetoothStreamClosesTheConnectionWithItsMessage() throws Exception {
		connection("0");
		shadowOf(adapter).setEnabled(true);
		start();
		menu("Connect");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitUntil(() -> main._connected);
		BluetoothSocket socket = (BluetoothSocket) serialField("socket");
		unit.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
		// These four bytes read as the big-endian prefix 0x7F000000, or 2130706432 bytes. Prefix
		// mode refuses that size, which closes the connection and shows the exception's text.
		unit.sendRaw(new byte[] { 0x7F, 0, 0, 0 });
		waitUntil(() -> !main._connected);
		assertEquals("java.lang.RuntimeException: Message size too large. Prefix mode can only work if both sides of the connection follow the 'prefix' protocol.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(serialField("socket"));
	}
}

// Stand-in for the cruise-control unit, a device that is not rebuilt here. It speaks the byte
// protocol that the app's parser reads: every message is a 4-byte big-endian length and the
// payload. On the start command "00((" it sends a register dump from register 0x61, then status
// frames built from the register values that its caller sets, until ")" stops them. It serves TCP
// on 127.0.0.1 (the unit's WiFi module) or runs over a stream pair (its Bluetooth module).
package devices;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CruiseControlUnit {
	/** Status registers 0x10..0x1A; 0x11, 0x12 and 0x15..0x17 hold 16-bit values. */
	private final int[] status = new int[0x1B];
	/** Registers 0x61 onwards, as the register dump sends them. */
	private final byte[] dump = new byte[400];
	/** The length of the register dump: 125 or 400. */
	public volatile int hardwareLength = 400;
	public volatile int periodMs = 100;
	/** The commands received, in order. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private volatile OutputStream out;
	private volatile boolean sending;
	private ServerSocket server;

	public void set(int register, int value) {
		if (register <= 0x1A)
			status[register] = value;
		else
			dump[register - 0x61] = (byte) value;
	}

	/** 00, then each status register's address and value (high byte first), then 00 00. */
	byte[] statusFrame() {
		ByteBuffer b = ByteBuffer.allocate(30).put((byte) 0);
		for (int r = 0x10; r <= 0x1A; r++) {
			b.put((byte) r);
			if (r == 0x11 || r == 0x12 || (r >= 0x15 && r <= 0x17))
				b.put((byte) (status[r] >> 8));
			b.put((byte) status[r]);
		}
		return b.put((byte) 0).put((byte) 0).array();
	}

	/** Serves one connection of the app on 127.0.0.1:port; returns at once. */
	public void serveTcp(int port) throws IOException {
		server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
		thread(new Runnable() {
			public void run() {
				try {
					Socket s = server.accept();
					talk(s.getInputStream(), s.getOutputStream(), false);
				} catch (IOException e) {
					// closed
				}
			}
		});
	}

	/** Talks over a stream pair; the app's commands arrive with a length prefix. Returns at once. */
	public void serve(final InputStream in, final OutputStream out) {
		this.out = out;
		thread(new Runnable() {
			public void run() {
				talk(in, out, true);
			}
		});
	}

	private static void thread(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	private void talk(InputStream in, OutputStream o, boolean prefixed) {
		out = o;
		StringBuilder text = new StringBuilder();
		byte[] buf = new byte[1024];
		try {
			for (int n; (n = in.read(buf)) > 0;) {
				text.append(new String(buf, 0, n, StandardCharsets.ISO_8859_1));
				while (true) {
					int start = text.indexOf("00(("), stop = text.indexOf(")");
					if (start < 0 && stop < 0)
						break;
					boolean isStart = start >= 0 && (stop < 0 || start < stop);
					String command = isStart ? "00((" : ")";
					text.delete(0, (isStart ? start : stop) + command.length());
					received.add(command);
					if (isStart)
						start();
					else
						sending = false;
				}
			}
		} catch (IOException e) {
			// the app closed the connection
		}
		sending = false;
	}

	private void start() throws IOException {
		send(Arrays.copyOf(dump, hardwareLength));
		sending = true;
		thread(new Runnable() {
			public void run() {
				try {
					while (sending) {
						Thread.sleep(periodMs);
						if (sending)
							send(statusFrame());
					}
				} catch (Exception e) {
					sending = false;
				}
			}
		});
	}

	/** Sends one message: its length, then the payload, in one write. */
	public void send(byte[] payload) throws IOException {
		sendRaw(ByteBuffer.allocate(4 + payload.length).putInt(payload.length).put(payload).array());
	}

	public synchronized void sendRaw(byte[] bytes) throws IOException {
		out.write(bytes);
		out.flush();
	}

	/** Stops sending and closes the connection. */
	public void close() throws IOException {
		sending = false;
		if (server != null)
			server.close();
		if (out != null)
			out.close();
	}
}

// Stand-in for the B4A Network library's Socket: a TCP client connection on java.net.Socket.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWrapper {
	private String eventName;
	private volatile Socket socket;

	public void Initialize(String eventName) {
		this.eventName = eventName;
	}

	/** Connects on another thread, then raises eventName_connected(success). */
	public void Connect(final BA ba, final String host, final int port, final int timeoutMs) {
		final Socket s = new Socket();
		socket = s;
		new Thread(new Runnable() {
			public void run() {
				boolean ok = false;
				try {
					s.connect(new InetSocketAddress(host, port), timeoutMs);
					ok = true;
				} catch (Exception e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, eventName + "_connected", false, new Object[] { ok });
			}
		}).start();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public void Close() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			// ignored
		}
	}
}

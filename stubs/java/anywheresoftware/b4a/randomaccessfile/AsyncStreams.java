// Stand-in for the B4A RandomAccessFile library's AsyncStreams: reads on a thread and raises newdata/error/terminated on the main thread; optional 4-byte length prefix framing.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class AsyncStreams {
	private static final int MAX_SIZE = 100 * 1024 * 1024;
	private BA ba;
	private InputStream in;
	private OutputStream out;
	private String eventName;
	private boolean prefix;
	private ByteOrder order;
	private volatile boolean closed;

	public void Initialize(BA ba, InputStream in, OutputStream out, String eventName) {
		start(ba, in, out, eventName, false, ByteOrder.BIG_ENDIAN);
	}

	/** Every message is preceded by its length as a 4-byte int, in both directions. */
	public void InitializePrefix(BA ba, InputStream in, boolean bigEndian, OutputStream out, String eventName) {
		start(ba, in, out, eventName, true, bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
	}

	private void start(BA ba, final InputStream in, OutputStream out, String eventName, boolean prefix, ByteOrder order) {
		this.ba = ba;
		this.in = in;
		this.out = out;
		this.eventName = eventName;
		this.prefix = prefix;
		this.order = order;
		closed = false;
		new Thread(new Runnable() {
			public void run() {
				read(in);
			}
		}).start();
	}

	private void raise(String event, Object... args) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, args);
	}

	private void error(Exception e) {
		ba.setLastException(e);
		raise("_error");
	}

	/** Reads len bytes; false at the end of the stream. */
	private static boolean readFully(InputStream in, byte[] b) throws IOException {
		for (int n = 0, r; n < b.length; n += r)
			if ((r = in.read(b, n, b.length - n)) < 0)
				return false;
		return true;
	}

	private void read(InputStream in) {
		try {
			byte[] buf = new byte[8192];
			while (true) {
				byte[] data;
				if (prefix) {
					byte[] head = new byte[4];
					if (!readFully(in, head))
						break;
					int len = ByteBuffer.wrap(head).order(order).getInt();
					if (len < 0 || len > MAX_SIZE) {
						error(new RuntimeException("Message size too large. Prefix mode can only work if both sides of the connection follow the 'prefix' protocol."));
						return;
					}
					data = new byte[len];
					if (!readFully(in, data))
						break;
				} else {
					int n = in.read(buf);
					if (n < 0)
						break;
					data = Arrays.copyOf(buf, n);
				}
				if (closed || this.in != in)
					return;
				raise("_newdata", new Object[] { data });
			}
			if (!closed && this.in == in)
				raise("_terminated");
		} catch (IOException e) {
			if (!closed && this.in == in)
				error(e);
		}
	}

	/** Sends data (after its length in prefix mode); a failure raises eventName_error instead of throwing. */
	public void Write(byte[] data) {
		if (out == null)
			return;
		try {
			synchronized (this) {
				if (prefix)
					out.write(ByteBuffer.allocate(4).order(order).putInt(data.length).array());
				out.write(data);
				out.flush();
			}
		} catch (IOException e) {
			error(e);
		}
	}

	public void Close() {
		closed = true;
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			// ignored
		}
		try {
			if (out != null)
				out.close();
		} catch (IOException e) {
			// ignored
		}
	}
}

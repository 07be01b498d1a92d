// Stand-in for the ByteConverter library (agraham): longs to big-endian bytes and bytes to hex.
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.ByteBuffer;

public class ByteConverter {
	/** 8 big-endian bytes per long. */
	public byte[] LongsToBytes(long[] values) {
		ByteBuffer b = ByteBuffer.allocate(values.length * 8);
		for (long v : values)
			b.putLong(v);
		return b.array();
	}

	/** Two upper-case hex digits per byte. */
	public String HexFromBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(String.format("%02X", b & 0xff));
		return sb.toString();
	}
}

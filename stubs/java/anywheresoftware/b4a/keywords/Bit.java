// Stand-in for the B4A core library's Bit keywords: 32-bit integer bit operations and hex text.
package anywheresoftware.b4a.keywords;

public class Bit {
	/** Lower-case, without leading zeros. */
	public static String ToHexString(int value) {
		return Integer.toHexString(value);
	}

	/** Parsed as a long and cut to 32 bits, so "ffffffff" gives -1 like a 32-bit register. */
	public static int ParseInt(String value, int radix) {
		return (int) Long.parseLong(value, radix);
	}

	public static int And(int a, int b) {
		return a & b;
	}

	public static int ShiftRight(int value, int shift) {
		return value >> shift;
	}
}

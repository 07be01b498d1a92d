// Stand-in for the B4A core library's File: folders, key=value maps, text and streams on java.io and the AssetManager.
package anywheresoftware.b4a.objects.streams;

import android.content.Context;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class File {
	/** The application context; set by BA. */
	public static Context appContext;
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return appContext.getFilesDir().getAbsolutePath();
	}

	private static boolean assets(String dir) {
		return ASSETS.equals(dir);
	}

	/** The asset path of name: no leading slash. */
	private static String asset(String name) {
		while (name.startsWith("/"))
			name = name.substring(1);
		return name;
	}

	private static String[] assetList(String name) {
		try {
			String[] l = appContext.getAssets().list(asset(name));
			return l == null ? new String[0] : l;
		} catch (IOException e) {
			return new String[0];
		}
	}

	public static boolean Exists(String dir, String name) {
		if (!assets(dir))
			return new java.io.File(dir, name).exists();
		try {
			appContext.getAssets().open(asset(name)).close();
			return true;
		} catch (IOException e) {
			return assetList(name).length > 0;
		}
	}

	public static boolean IsDirectory(String dir, String name) {
		return assets(dir) ? assetList(name).length > 0 : new java.io.File(dir, name).isDirectory();
	}

	public static void MakeDir(String parent, String rel) {
		new java.io.File(parent, rel).mkdirs();
	}

	private static InputStream open(String dir, String name) throws IOException {
		return assets(dir) ? appContext.getAssets().open(asset(name)) : new FileInputStream(new java.io.File(dir, name));
	}

	/** key=value lines in file order; blank lines and lines starting with '#' are skipped. */
	public static Map ReadMap(String dir, String name) throws IOException {
		// Lines are split at the first '=' with no unescaping, and entries keep the file's order;
		// B4A's ReadMap reads the Java properties format and may return entries in another order.
		Map map = new Map();
		map.Initialize();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8))) {
			for (String line; (line = r.readLine()) != null;) {
				line = line.replace("\uFEFF", "");
				if (line.trim().isEmpty() || line.startsWith("#"))
					continue;
				int i = line.indexOf('=');
				map.Put(i < 0 ? line : line.substring(0, i), i < 0 ? "" : line.substring(i + 1));
			}
		}
		return map;
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		// Each pair is written raw as key=value, with no escaping and no header comment, unlike
		// B4A's WriteMap, which writes the Java properties format.
		try (BufferedWriter w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8))) {
			for (int i = 0; i < map.getSize(); i++)
				w.write(String.valueOf(map.GetKeyAt(i)) + "=" + String.valueOf(map.GetValueAt(i)) + "\n");
		}
	}

	public static String ReadString(String dir, String name) throws IOException {
		try (InputStream in = open(dir, name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(open(dir, name));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		if (assets(dir))
			throw new IOException("Assets folder is read-only.");
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	public static long Size(String dir, String name) throws IOException {
		return assets(dir) ? appContext.getAssets().openFd(asset(name)).getLength() : new java.io.File(dir, name).length();
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize2(InputStream in, String encoding) throws IOException {
			setObject(new BufferedReader(new InputStreamReader(in, encoding)));
		}

		/** The next line without its terminator, or null at the end. */
		public String ReadLine() throws IOException {
			return getObject().readLine();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) throws IOException {
			Initialize2(out, "UTF-8");
		}

		public void Initialize2(OutputStream out, String encoding) throws IOException {
			setObject(new BufferedWriter(new OutputStreamWriter(out, encoding)));
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text + "\n");
		}

		public void Close() throws IOException {
			getObject().flush();
			getObject().close();
		}
	}
}

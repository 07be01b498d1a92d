// Stand-in for androidx.core's FileProvider (served by no registry here): a ContentProvider that
// lets other apps read the app's own files through content Uris of the form
// content://AUTHORITY/files/PATH, PATH relative to the app's files folder.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Unlike androidx, which takes its roots from the provider's XML paths metadata, this stub serves
 * files from one fixed root, the app's files folder.
 */
public class FileProvider extends ContentProvider {
	public static Uri getUriForFile(Context context, String authority, File file) {
		try {
			String root = context.getFilesDir().getCanonicalPath() + "/";
			String path = file.getCanonicalPath();
			if (!path.startsWith(root))
				throw new IllegalArgumentException("Not in the files folder: " + file);
			return new Uri.Builder().scheme("content").authority(authority).path("files/" + path.substring(root.length())).build();
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private File fileOf(Uri uri) throws FileNotFoundException {
		String path = uri.getPath();
		if (path == null || !path.startsWith("/files/") || path.contains(".."))
			throw new FileNotFoundException(uri.toString());
		return new File(getContext().getFilesDir(), path.substring("/files/".length()));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The mode argument is ignored and the file always opens read-only, unlike androidx, which
		// opens it in the mode asked for.
		return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
		return type != null ? type : "application/octet-stream";
	}

	/** The display name and size of the file, as mail apps ask for them. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		File f;
		try {
			f = fileOf(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		MatrixCursor c = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE });
		c.addRow(new Object[] { f.getName(), f.length() });
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only");
	}
}

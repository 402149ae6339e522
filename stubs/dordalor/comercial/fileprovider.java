// Stand-in for the FileProvider library class (not the library itself): a folder of the app's files that other
// apps (the camera) may read and write through content uris, served by the ContentProvider below, declared
// in the manifest as
//   <provider android:name="dordalor.comercial.fileprovider$Provider" android:authorities="dordalor.comercial.provider"
//       android:exported="false" android:grantUriPermissions="true"/>
package dordalor.comercial;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

public class fileprovider {
	private static final String AUTHORITY = "dordalor.comercial.provider";
	public String _sharedfolder = "";

	private static File folder(Context context) {
		File f = new File(context.getFilesDir(), "shared");
		f.mkdirs();
		return f;
	}

	public String _initialize(BA _ba) throws Exception {
		_sharedfolder = folder(_ba.context).toString();
		return "";
	}

	/** The content uri (an android.net.Uri) of a file of the shared folder. */
	public Object _getfileuri(String _filename) throws Exception {
		return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(_filename).build();
	}

	/** Serves the files of the shared folder, by name, to the apps the uri was granted to. */
	public static class Provider extends ContentProvider {
		private File file(Uri uri) {
			return new File(folder(getContext()), uri.getLastPathSegment());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			File f = file(uri);
			MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
			c.addRow(new Object[] {f.getName(), f.length()});
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			throw new UnsupportedOperationException("No insert");
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return file(uri).delete() ? 1 : 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			throw new UnsupportedOperationException("No update");
		}
	}
}

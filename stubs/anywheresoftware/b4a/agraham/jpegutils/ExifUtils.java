// Stand-in for agraham's JpegUtils ExifUtils (not the library itself): reads the EXIF tags of a JPEG file
// through android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ExifUtils {
	private ExifInterface exif;

	public void Initialize(String dir, String fileName) throws IOException {
		exif = new ExifInterface(new File(dir, fileName).getPath());
	}

	/** The tag's value as text ("Orientation" gives "1".."8"), null when the file does not have it. */
	public String getAttribute(String tag) {
		return exif.getAttribute(tag);
	}
}

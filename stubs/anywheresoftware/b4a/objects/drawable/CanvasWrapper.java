// Stand-in for the B4A runtime's CanvasWrapper (not the B4A runtime itself): only its BitmapWrapper, the
// wrapper of an android.graphics.Bitmap, is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}

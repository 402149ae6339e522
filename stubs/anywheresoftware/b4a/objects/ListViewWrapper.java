package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.*;
import anywheresoftware.b4a.agraham.dialogs.*;
import anywheresoftware.b4a.agraham.jpegutils.*;
import anywheresoftware.b4a.agraham.reflection.*;
import anywheresoftware.b4a.gps.*;
import anywheresoftware.b4a.keywords.*;
import anywheresoftware.b4a.keywords.constants.*;
import anywheresoftware.b4a.objects.collections.*;
import anywheresoftware.b4a.objects.drawable.*;
import anywheresoftware.b4a.objects.streams.*;
import anywheresoftware.b4a.phone.*;
import anywheresoftware.b4a.sql.*;
import anywheresoftware.b4h.okhttp.*;
import anywheresoftware.b4j.object.*;

public class ListViewWrapper extends ViewWrapper<android.widget.ListView> {
	public ListViewWrapper() {}
	public void AddTwoLinesAndBitmap(CharSequence p0, CharSequence p1, android.graphics.Bitmap p2) {  }
	public void AddTwoLinesAndBitmap2(CharSequence p0, CharSequence p1, android.graphics.Bitmap p2, Object p3) {  }
	public void Clear() {  }
	public ListViewWrapper.TwoLinesAndBitmapLayout getTwoLinesAndBitmap() { return null; }
	public void setScrollingBackgroundColor(int p0) {  }
	public static class TwoLinesAndBitmapLayout {
		public LabelWrapper Label;
		public int getItemHeight() { return 0; }
	}
}

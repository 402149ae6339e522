package anywheresoftware.b4a.sql;

import anywheresoftware.b4a.*;
import anywheresoftware.b4a.agraham.dialogs.*;
import anywheresoftware.b4a.agraham.jpegutils.*;
import anywheresoftware.b4a.agraham.reflection.*;
import anywheresoftware.b4a.gps.*;
import anywheresoftware.b4a.keywords.*;
import anywheresoftware.b4a.keywords.constants.*;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.collections.*;
import anywheresoftware.b4a.objects.drawable.*;
import anywheresoftware.b4a.objects.streams.*;
import anywheresoftware.b4a.phone.*;
import anywheresoftware.b4h.okhttp.*;
import anywheresoftware.b4j.object.*;

public class SQL {
	public SQL() {}
	public void BeginTransaction() {  }
	public void Close() {  }
	public void EndTransaction() {  }
	public void ExecNonQuery(String p0) {  }
	public void ExecNonQuery2(String p0, anywheresoftware.b4a.objects.collections.List p1) {  }
	public android.database.Cursor ExecQuery(String p0) { return null; }
	public android.database.Cursor ExecQuery2(String p0, String[] p1) { return null; }
	public String ExecQuerySingleResult(String p0) { return null; }
	public String ExecQuerySingleResult2(String p0, String[] p1) { return null; }
	public void Initialize(String p0, String p1, boolean p2) {  }
	public boolean IsInitialized() { return false; }
	public void TransactionSuccessful() {  }
	public static class CursorWrapper extends AbsObjectWrapper<android.database.Cursor> {
		public void Close() {  }
		public int GetInt(String p0) { return 0; }
		public String GetString(String p0) { return null; }
		public CursorWrapper() {}
		public byte[] GetBlob(String p0) { return null; }
		public int getColumnCount() { return 0; }
		public String GetColumnName(int p0) { return null; }
		public double GetDouble(String p0) { return 0; }
		public double GetDouble2(int p0) { return 0; }
		public int GetInt2(int p0) { return 0; }
		public long GetLong(String p0) { return 0; }
		public int getPosition() { return 0; }
		public int getRowCount() { return 0; }
		public String GetString2(int p0) { return null; }
		public void setPosition(int p0) {  }
	}
	public static class ResultSetWrapper extends CursorWrapper {
		public ResultSetWrapper() {}
		public boolean NextRow() { return false; }
	}
}

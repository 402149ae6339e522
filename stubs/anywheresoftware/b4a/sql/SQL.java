// Stand-in for the B4A runtime's SQL (not the B4A runtime itself): a SQLite database file opened with
// android.database.sqlite, its queries as raw Cursors, and the cursor wrappers that read them.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public void Close() {
		if (db != null)
			db.close();
	}

	/** Runs one statement, as Android's execSQL does: text after its first statement is not run. Statements that
	 * return rows (SELECT, PRAGMA) are stepped through. */
	public void ExecNonQuery(String sql) {
		String head = sql.trim().toUpperCase(java.util.Locale.US);
		if (head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH")) {
			Cursor c = db.rawQuery(sql, null);
			try {
				c.getCount();
			} finally {
				c.close();
			}
		} else {
			db.execSQL(sql);
		}
	}

	public void ExecNonQuery2(String sql, anywheresoftware.b4a.objects.collections.List args) {
		db.execSQL(sql, args.getObject().toArray());
	}

	public Cursor ExecQuery(String sql) {
		return ExecQuery2(sql, null);
	}

	/** The statement is prepared here; its rows are read when the cursor is first used, as Android's are. */
	public Cursor ExecQuery2(String sql, String[] args) {
		return db.rawQuery(sql, args);
	}

	public String ExecQuerySingleResult(String sql) {
		return ExecQuerySingleResult2(sql, null);
	}

	public String ExecQuerySingleResult2(String sql, String[] args) {
		Cursor c = db.rawQuery(sql, args);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public void BeginTransaction() {
		db.beginTransaction();
	}

	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	/** Commits when TransactionSuccessful was called, else rolls back. */
	public void EndTransaction() {
		db.endTransaction();
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		public int getPosition() {
			return getObject().getPosition();
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		private int column(String name) {
			return getObject().getColumnIndexOrThrow(name);
		}

		public String GetString(String column) {
			return GetString2(column(column));
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public int GetInt(String column) {
			return GetInt2(column(column));
		}

		public int GetInt2(int index) {
			return getObject().getInt(index);
		}

		public double GetDouble(String column) {
			return GetDouble2(column(column));
		}

		public double GetDouble2(int index) {
			return getObject().getDouble(index);
		}

		public long GetLong(String column) {
			return getObject().getLong(column(column));
		}

		public byte[] GetBlob(String column) {
			return getObject().getBlob(column(column));
		}

		public void Close() {
			getObject().close();
		}
	}

	public static class ResultSetWrapper extends CursorWrapper {
		/** Moves to the next row; false after the last one. */
		public boolean NextRow() {
			return getObject().moveToNext();
		}
	}
}

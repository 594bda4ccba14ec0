/*
 * SQLiteOpenHelper for the writable stat_db.db at version 1, which DB uses for remarks and exam
 * records.
 */
package com.talmeto.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talmeto.android.util.FileUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class StatDb extends SQLiteOpenHelper {
	private static String tag = "DB";

	public StatDb(Context context) {
		this(context, "stat_db.db", null, 1);
	}

	public StatDb(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Builds the schema on first open by running each statement from the bundled stat_db.txt in
	 * one transaction, so a failed run commits nothing.
	 */
	public void onCreate(SQLiteDatabase db) {
		List sqls = null;
		try {
			sqls = FileUtil.getAssetsText2List("data/db/stat_db.txt");
			db.beginTransaction();
			for (Iterator it = sqls.iterator(); it.hasNext();) {
				String s = (String) it.next();
				Log.d(tag, "execute:" + s);
				db.execSQL(s);
			}
			db.setTransactionSuccessful();
		} catch (IOException e) {
			Log.d(tag, "StatDb onCreate failed");
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Empty, since the helper is opened only at version 1.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void saveExam() {

	}

}

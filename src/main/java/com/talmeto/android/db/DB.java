/*
 * Static access layer over two SQLite databases: a read-only question bank copied from the app's
 * assets on first use, and StatDb, a writable store of per-question remarks and exam records. Both
 * handles are created lazily and cached in static fields until close. Question lists are read from
 * the bank. Favourite and error lists are first collected as ids from StatDb and then fetched from
 * the bank. Remark methods insert a row the first time a question is marked and update counters or
 * flags after that.
 */
package com.talmeto.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.talmeto.android.App;
import com.talmeto.android.util.FileUtil;
import com.talmeto.android.util.Log;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.model.City;
import com.talmeto.iLife.jiaogui.model.ExamRecord;
import com.talmeto.iLife.jiaogui.model.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DB {
	private static SQLiteDatabase database;
	private static StatDb statDb;
	private static String tag = "DB";

	/**
	 * Created lazily with the application context, so App.onCreate must already have run.
	 */
	private static StatDb getStatDb() {
		if (statDb == null) {
			statDb = new StatDb(App.get().getApplicationContext());
		}
		return statDb;
	}

	/**
	 * True if question_remark already has a row for this question; the remark methods use it to
	 * choose between insert and update.
	 */
	private static boolean hasRemark(int questionId) {
		Cursor c = getStatDb().getReadableDatabase().rawQuery(
				"select 1 from question_remark where question_id=" + questionId,
				null);
		boolean next = c.moveToNext();
		c.close();
		return next;
	}

	/**
	 * Clears only the error flag and keeps the counts; nothing changes if the question has no row.
	 */
	public static void cancelRemarkError(int questionId) {
		if (hasRemark(questionId)) {
			getStatDb()
					.getWritableDatabase()
					.execSQL(
							"update question_remark set is_error=0 where question_id=?",
							new Object[] { questionId });
		}
		Log.d(tag, "Cancel question remarked wrong:" + questionId);
	}

	public static void close() {
		if (database != null) {
			database.close();
		}
		if (statDb != null) {
			statDb.close();
		}
	}

	/**
	 * Car-type chapters follow the seven shared ones, so licence 1 maps to chapter 8.
	 */
	public static int getCarChapter(int drivingLicense) {
		return drivingLicense + 7;
	}

	/**
	 * This and the other count methods return 0 when the cursor has no row.
	 */
	public static int getChapterCount(int chapter) {
		Cursor c = open().rawQuery(
				"select count(*) from question_record where chapter=" + chapter,
				null);
		int rs = 0;
		if (c.moveToNext()) {
			rs = c.getInt(0);
		}
		c.close();
		return rs;
	}

	public static int getChapterErrorCount(int chapter) {
		Cursor c = getStatDb()
				.getReadableDatabase()
				.rawQuery(
						"select count(*) from question_remark where is_error=1 and chapter="
								+ chapter, null);
		int rs = 0;
		if (c.moveToNext()) {
			rs = c.getInt(0);
		}
		c.close();
		return rs;
	}

	public static int getChapterFavorCount(int chapter) {
		Cursor c = getStatDb()
				.getReadableDatabase()
				.rawQuery(
						"select count(*) from question_remark where is_favor=1 and chapter="
								+ chapter, null);
		int rs = 0;
		if (c.moveToNext()) {
			rs = c.getInt(0);
		}
		c.close();
		return rs;
	}

	/**
	 * A null or empty province lists every row; otherwise only that province's cities are listed,
	 * in table order.
	 */
	public static List getCities(String province) {
		List cities = new ArrayList();
		String sql = "select * from province_city where 1=1 ";
		String[] args = null;
		if (StringUtil.isNotEmpty(province)) {
			sql += " and province=?";
			args = new String[] { province };
		}
		Cursor c = open().rawQuery(sql, args);
		if (c.moveToFirst()) {
			do {
				City city = new City(c);
				cities.add(city);
			} while (c.moveToNext());
		}
		c.close();
		return cities;
	}

	public static City getCity(String province, String city) {
		Cursor c = open().rawQuery(
				"select * from province_city where province=? and city=?",
				new String[] { province, city });
		City record = null;
		if (c.moveToNext()) {
			record = new City(c);
		}
		c.close();
		return record;
	}

	/**
	 * Keeps the first city of each run of equal provinces, so rows must be grouped by province:
	 * A1, A2, B1, A3 gives A1, B1, A3.
	 */
	public static List getProvinces() {
		List cities = getCities(null);
		List provinces = new ArrayList();
		City last = null;
		for (Iterator it = cities.iterator(); it.hasNext();) {
			City record = (City) it.next();
			if (last == null) {
				provinces.add(record);
			} else if (!(record.getProvince()).equals(last.getProvince())) {
				provinces.add(record);
			}
			last = record;
		}
		return provinces;
	}

	public static Question getQuestionById(int questionId) {
		Cursor c = open().rawQuery(
				"select * from question_record where question_id=" + questionId,
				null);
		Question rec = null;
		if (c.moveToNext()) {
			rec = Question.convert2Model(c);
		}
		c.close();
		return rec;
	}

	public static List getQuestions(int chapter, int section) {
		return getQuestions(chapter, section, null);
	}

	public static List getQuestions(int chapter, int section, String condition) {
		return getQuestions(chapter, section, condition, false);
	}

	/**
	 * Builds the query from optional filters: a chapter or section of 0 means no filter, and
	 * condition is appended as raw SQL after "and". Returns null, not an empty list, when nothing
	 * matches. Each question gets its 0-based position in cursor order as its paper index.
	 */
	public static List getQuestions(int chapter, int section, String condition,
			boolean onlyIdField) {
		String sql = "select " + (onlyIdField ? "question_id" : "*")
				+ " from question_record where 1=1";
		if (chapter > 0) {
			sql += " and chapter=" + chapter;
		}
		if (section > 0) {
			sql += " and section=" + section;
		}
		if (!StringUtil.isEmpty(condition)) {
			sql += " and " + condition;
		}
		Log.d(tag, sql);
		Cursor c = open().rawQuery(sql, null);
		List questions = null;
		if (c != null) {
			if (c.moveToFirst()) {
				int i = 0;
				questions = new ArrayList();
				do {
					Question entity;
					if (onlyIdField) {
						entity = new Question(c.getInt(0));
					} else
						entity = Question.convert2Model(c);
					entity.setIndexInPaper(i++);
					questions.add(entity);
				} while (c.moveToNext());
			}
			c.close();
		}
		return questions;
	}

	/**
	 * Collects ids of favourite and/or error questions from StatDb, then loads those questions
	 * from the bank, limited to chapter when it is above 0.
	 */
	public static List getQuestions(int chapter, boolean isFavor,
			boolean isError) {
		String sql = "select question_id from question_remark where 1=1";
		if (chapter > 0) {
			sql = "select question_id from question_remark where 1=1 and chapter="
					+ chapter;
		}

		if (isFavor) {
			sql += " and is_favor=1";
		}

		if (isError) {
			sql += " and is_error=1";
		}

		Cursor c = getStatDb().getReadableDatabase().rawQuery(sql, null);
		List questions = null;
		if (c != null) {
			// Starting the list with 0 keeps the in-list valid when no rows match: ids 12 and 40
			// give question_id in (0,12,40).
			String ids = "0";
			if (c.moveToFirst()) {
				do {
					ids += "," + c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			questions = getQuestions(chapter, 0, "question_id in (" + ids + ")");
		}
		return questions;
	}

	/**
	 * Selects the shared chapters up to 7 plus the city's chapter and the car chapter; returns
	 * null for an unknown city.
	 */
	public static List getQuestionsByAreaAndCarStyle(String province,
			String city, int drivingLicense) {
		City areaRecord = getCity(province, city);
		int car = getCarChapter(drivingLicense);
		List ret = null;
		String cond;
		if (areaRecord != null) {
			// The condition follows "1=1 and", which is always true, so the or chain still selects
			// all three sets.
			cond = String.format("chapter<=7 or chapter=%d or chapter=%d",
					areaRecord.getChapter(), car);
			ret = getQuestions(0, 0, cond);
		}
		return ret;
	}

	public static int getSectionCount(int chapter, int section) {
		Cursor c = open().rawQuery(
				"select count(*) from question_record where "
						+ "chapter=? and section=?",
				new String[] { String.valueOf(chapter), String.valueOf(section) });
		int rs = 0;
		if (c.moveToNext()) {
			rs = c.getInt(0);
		}
		c.close();
		return rs;
	}

	public static void insertExamResult(long beginTime, long endTime,
			String errorIds, String rightIds, String allQIds,
			String answerIds, int result) {
		Object[] args = { beginTime, endTime, errorIds, rightIds, allQIds,
				answerIds, result };
		getStatDb(
				)
				.getWritableDatabase()
				.execSQL(
						"insert into exam_record (begin_time,end_time,errorq_ids,rightq_ids,all_ids,answer_ids,result) values(?,?,?,?,?,?,?)",
						args);
	}

	/**
	 * Returns {favour, error}; both are false when the question has no row.
	 */
	public static boolean[] isRemarked2FavorOrError(int questionId) {
		boolean[] rs = new boolean[2];
		Cursor c = getStatDb()
				.getReadableDatabase()
				.rawQuery(
						"select is_favor,is_error from question_remark where question_id=?",
						new String[] { String.valueOf(questionId) });
		if (c.moveToNext()) {
			rs[0] = c.getInt(0) == 1;
			rs[1] = c.getInt(1) == 1;
		}
		c.close();
		return rs;
	}

	/**
	 * On first run, copies the bundled question.db from assets into the database path, then opens
	 * it read-only; any failure surfaces as an SQLiteException.
	 */
	public static SQLiteDatabase open() {
		try {
			if (database == null) {
				File dbFile = App.get().getDatabasePath("question.db");
				if (!dbFile.exists()) {
					dbFile.getParentFile().mkdirs();
					InputStream is = null;
					try {
						is = App.get().getAssets().open("data/db/question.db");
						FileUtil.writeTo(is, new FileOutputStream(dbFile));
						Log.d(tag, "copyFile to DB:" + dbFile);
					} catch (Exception e) {
						// A part-copied bank would be opened as it stands on every later start.
						dbFile.delete();
						throw e;
					} finally {
						StringUtil.close(is);
					}
				}
				database = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
						SQLiteDatabase.OPEN_READONLY);
			}

		} catch (Exception e) {
			Log.d(tag, "Open database failed!");
			throw new SQLiteException("Open database failed!", e);
		}
		return database;
	}

	/**
	 * A first wrong answer inserts a row with is_error=1 and error_count=1; later ones add 1 to
	 * error_count and set is_error again.
	 */
	public static void remarkError(int questionId) {
		if (!hasRemark(questionId)) {
			final Question question = getQuestionById(questionId);
			Object[] args = { question.getChapter(), questionId, 1, 0, 0, 1 };
			getStatDb(
					)
					.getWritableDatabase()
					.execSQL(
							"insert into question_remark (chapter,question_id,is_error,is_favor,right_count,error_count) values(?,?,?,?,?,?) ",
							args);

		} else {
			Object[] args = { questionId };
			getStatDb(
					)
					.getWritableDatabase()
					.execSQL(
							"update question_remark set error_count=error_count+1,is_error=1 where question_id=?",
							args);
		}
		Log.d(tag, "Remark question wrong:" + questionId);
	}

	/**
	 * With no row yet, inserts one marked favourite with zero counts; otherwise sets is_favor from
	 * isFavor.
	 */
	public static void remarkFavor(int questionId, boolean isFavor) {
		final String sql = "insert into question_remark (chapter,question_id,is_error,is_favor,right_count,error_count) values(?,?,?,?,?,?) ";
		if (!hasRemark(questionId)) {
			final Question question = getQuestionById(questionId);
			Object[] args = { question.getChapter(), questionId, 0, 1, 0, 0 };
			getStatDb().getWritableDatabase().execSQL(sql, args);
		} else {
			Object[] args = { isFavor ? 1 : 0, questionId };
			getStatDb()
					.getWritableDatabase()
					.execSQL(
							"update question_remark set is_favor=? where question_id=?",
							args);
		}
		Log.d(tag, "Remark Favor:" + questionId + "," + isFavor);
	}

	/**
	 * A first answer inserts a row with right_count=1; later ones add 1 to right_count and leave
	 * is_error as it was.
	 */
	public static void remarkRight(int questionId) {
		if (!hasRemark(questionId)) {
			final Question question = getQuestionById(questionId);
			Object[] args = { question.getChapter(), questionId, 0, 0, 1, 0 };
			getStatDb(
					)
					.getWritableDatabase()
					.execSQL(
							"insert into question_remark (chapter,question_id,is_error,is_favor,right_count,error_count) values(?,?,?,?,?,?) ",
							args);
		} else {
			Object[] args = { questionId };
			getStatDb(
					)
					.getWritableDatabase()
					.execSQL(
							"update question_remark set right_count=right_count+1 where question_id=?",
							args);
		}
		Log.d(tag, "Remark question right:" + questionId);
	}

	/**
	 * Writes the same columns as insertExamResult, taking them from an ExamRecord.
	 */
	public static void saveExam(ExamRecord exam) {

		Object[] args = { exam.getBeginTime(), exam.getEndTime(),
				exam.getErrorIds(), exam.getRightIds(), exam.getAllIds(),
				exam.getAnswers(), exam.getResult() };
		getStatDb()
				.getWritableDatabase()
				.execSQL(
						"insert into exam_record(begin_time,end_time,errorq_ids,rightq_ids,all_ids,answer_ids,result) values(?,?,?,?,?,?,?) ",
						args);
	}
}

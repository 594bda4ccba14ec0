/*
 * Models one exam question and fills it in two ways: convert2Model reads a database row, turning
 * the question and explain blobs into text with a repeating-key XOR, while the Parcel path copies
 * every field across processes. writeToParcel, the Parcel constructor and QuestionCreator must all
 * keep the same field order, or fields are read into the wrong slots. Per-user state (selected
 * answer, favor and error flags, position in a paper) sits beside the row data and travels through
 * the parcel too.
 */
package com.talmeto.iLife.jiaogui.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.talmeto.android.App;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class Question implements android.os.Parcelable {
	public static final Parcelable.Creator CREATOR = new QuestionCreator();

	// XOR key for the obfuscated text columns
	private static final String APP_KEY = "XOR_KEY_PLACEHOLDER";

	private static final String APP_ENCODE = "utf8";

	/**
	 * Each byte is XORed in place with the key byte at the same position modulo the key length, so
	 * with a 4-byte key, byte 5 uses key byte 1; the caller's array is changed. Null or empty
	 * input gives an empty string.
	 */
	private static String xorBytesToString(byte[] question) {
		if (question == null || question.length == 0)
			return ("");
		try {
			byte[] bytesPass = APP_KEY.getBytes(APP_ENCODE);
			int j = 0;
			for (int i =0, len = question.length; i < len; i++,j++) {
				question[i] ^= bytesPass[j % bytesPass.length];
			}
			return new String(question);
		} catch (UnsupportedEncodingException unsupported) {
			Log.d(App.LOG_KEY, "convertByte2String failed");
			return new String(question);
		}
	}

	/**
	 * Expects the cursor on a row with all the named columns. Options come from four fixed
	 * columns, so a question built here always has exactly four option slots, any of which may be
	 * null.
	 */
	public static Question convert2Model(Cursor cursor) {
		Question q = new Question();

		int questionId = cursor.getInt(cursor.getColumnIndex("question_id"));
		int chapter = cursor.getInt(cursor.getColumnIndex("chapter"));
		int section = cursor.getInt(cursor.getColumnIndex("section"));
		String questionLabel = cursor.getString(cursor
				.getColumnIndex("question_label"));
		// Try decrypt
		byte[] questionEncrypt = cursor.getBlob(cursor
				.getColumnIndex("question"));

		String question = xorBytesToString(questionEncrypt);

		String imageName = cursor.getString(cursor
				.getColumnIndex("image_name"));

		int answerIndex = cursor.getInt(cursor.getColumnIndex("answer"));
		String[] options = new String[4];
		options[0] = cursor.getString(cursor.getColumnIndex("option_a"));
		options[1] = cursor.getString(cursor.getColumnIndex("option_b"));
		options[2] = cursor.getString(cursor.getColumnIndex("option_c"));
		options[3] = cursor.getString(cursor.getColumnIndex("option_d"));


		byte[] explainEncrypt = cursor.getBlob(cursor
				.getColumnIndex("explain"));

		String explain = xorBytesToString(explainEncrypt);

		q.setQuestionId(questionId);
		q.setChapter(chapter);
		q.setSection(section);
		q.setQuestionLabel(questionLabel);
		q.setQuestion(question);
		q.setImageName(imageName);
		q.setAnswer(answerIndex);
		q.setOptions(options);
		q.setExplain(explain);
		// Marks the question as fully read, unlike one made with only an id.
		q.setLoaded(true);
		return q;
	}

	int answer;

	/**
	 * -1 marks that no answer has been selected yet.
	 */
	int answerSelected = -1;

	int chapter;

	String explain;

	boolean favor;

	boolean error;

	String imageName;

	int indexInPaper;

	String[] options;

	String question;

	int questionId;

	String questionLabel;

	int section;

	/**
	 * convert2Model, the Parcel constructor and QuestionCreator set this to true; the id-only
	 * constructor leaves it false.
	 */
	boolean loaded = false;

	public Question() {
	}

	public Question(int questionId) {
		this.questionId = questionId;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; QuestionDataList calls this
	 * directly for each nested question in a shared parcel.
	 */
	public Question(Parcel parcel) {
		questionId = parcel.readInt();
		chapter = parcel.readInt();
		section = parcel.readInt();
		questionLabel = parcel.readString();
		question = parcel.readString();
		int optionsLength = parcel.readInt();
		// A length of -1 stands for a null options array, which is then left null.
		if (optionsLength >= 0) {
			options = new String[optionsLength];

			for (int i = 0; i < optionsLength; i++) {
				options[i] = parcel.readString();
			}
		}
		answer = parcel.readInt();
		imageName = parcel.readString();
		explain = parcel.readString();
		favor = parcel.readByte() == 1;
		error = parcel.readByte() == 1;
		indexInPaper = parcel.readInt();
		answerSelected = parcel.readInt();

		loaded = true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final int getAnswer() {
		return answer;
	}

	public final int getAnswerSelected() {
		return answerSelected;
	}

	public final int getChapter() {
		return chapter;
	}

	public final String getExplain() {
		return explain;
	}

	public final String getImageName() {
		return imageName;
	}

	public final int getIndexInPaper() {
		return indexInPaper;
	}

	public final String[] getOptions() {
		return options;
	}

	public final String getQuestion() {
		return question;
	}

	public final int getQuestionId() {
		return questionId;
	}

	public final String getQuestionLabel() {
		return questionLabel;
	}

	public final int getSection() {
		return section;
	}

	public final boolean isError() {
		return error;
	}

	public final boolean isFavor() {
		return favor;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * True when the selected index equals the stored answer index; with the default -1 selection,
	 * this is false for any answer other than -1.
	 */
	public boolean isRight() {
		return this.getAnswer() == this.getAnswerSelected();
	}

	public final void setAnswerSelected(int answerSelected) {
		this.answerSelected = answerSelected;

	}

	public final void setError(boolean error) {
		this.error = error;
	}

	public final void setFavor(boolean favor) {
		this.favor = favor;
	}

	public final void setIndexInPaper(int indexInPaper) {
		this.indexInPaper = indexInPaper;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	@Override
	public final String toString() {
		return questionLabel + "|" + question + "|" + imageName + "|"
				+ Arrays.toString(options) + "|answerIndex=" + answer;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(questionId);
		parcel.writeInt(chapter);
		parcel.writeInt(section);
		parcel.writeString(questionLabel);
		parcel.writeString(question);

		// -1 tells the reader the array was null, which keeps it distinct from an empty array
		// written as 0.
		if (options == null)
			parcel.writeInt(-1);
		else {
			parcel.writeInt(options.length);
			for (String option : options)
				parcel.writeString(option);
		}

		parcel.writeInt(answer);
		parcel.writeString(imageName);
		parcel.writeString(explain);
		// Booleans go out as single bytes, 1 for true, and are read back by comparing with 1.
		parcel.writeByte((byte) (favor ? 1 : 0));
		parcel.writeByte((byte) (error ? 1 : 0));
		parcel.writeInt(indexInPaper);
		parcel.writeInt(answerSelected);

	}

	/**
	 * The setters below are package-private, so only code in this package, such as convert2Model
	 * and QuestionCreator, can fill the row fields.
	 */
	void setAnswer(int answer) {
		this.answer = answer;
	}

	void setChapter(int chapter) {
		this.chapter = chapter;
	}

	void setExplain(String explain) {
		this.explain = explain;
	}

	void setImageName(String imageName) {
		this.imageName = imageName;
	}

	void setOptions(String[] options) {
		this.options = options;
	}

	void setQuestion(String question) {
		this.question = question;
	}

	void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	void setQuestionLabel(String questionLabel) {
		this.questionLabel = questionLabel;
	}

	void setSection(int section) {
		this.section = section;
	}
}

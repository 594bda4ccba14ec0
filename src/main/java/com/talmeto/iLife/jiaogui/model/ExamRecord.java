/*
 * Parcelable holder for one exam: its begin and end times, three id lists, answers, result and a
 * delete flag. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Adding, removing or moving a field therefore means changing both methods together, or every
 * later field is read from the wrong position. CREATOR, an ExamRecordCreator, is the static field
 * Android looks up to rebuild records from a Parcel.
 */
package com.talmeto.iLife.jiaogui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One finished mock exam, as ExamResult fills it and DB.saveExam stores it in exam_record. The id
 * lists are comma-separated question ids; answers lists the chosen option index of each question.
 */
public class ExamRecord implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ExamRecordCreator();

	private long beginTime;
	private long endTime;
	private String errorIds;
	private String rightIds;
	private String allIds;
	private String answers;
	private int result;
	private int delete;

	public ExamRecord() {
	}

	/**
	 * Strings are read back with readString, so a null list written by writeToParcel comes back as
	 * null rather than an empty string.
	 */
	public ExamRecord(Parcel parcel) {
		beginTime = parcel.readLong();
		endTime = parcel.readLong();
		errorIds = parcel.readString();
		rightIds = parcel.readString();
		allIds = parcel.readString();
		answers = parcel.readString();
		result = parcel.readInt();
		delete = parcel.readInt();
	}

	/**
	 * Zero says the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(beginTime);
		parcel.writeLong(endTime);
		parcel.writeString(errorIds);
		parcel.writeString(rightIds);
		parcel.writeString(allIds);
		parcel.writeString(answers);
		parcel.writeInt(result);
		// delete travels through the Parcel and can be set, but no getter here returns it.
		parcel.writeInt(delete);
	}

	public long getBeginTime() {
		return beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getErrorIds() {
		return errorIds;
	}

	public String getRightIds() {
		return rightIds;
	}

	public String getAllIds() {
		return allIds;
	}

	public String getAnswers() {
		return answers;
	}

	public int getResult() {
		return result;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setErrorIds(String errorIds) {
		this.errorIds = errorIds;
	}

	public void setRightIds(String rightIds) {
		this.rightIds = rightIds;
	}

	public void setAllIds(String allIds) {
		this.allIds = allIds;
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setDelete(int delete) {
		this.delete = delete;
	}
}

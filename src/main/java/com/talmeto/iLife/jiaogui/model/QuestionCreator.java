/*
 * Rebuilds a Question from a Parcel through its package-private setters. It reads fields in the
 * same order Question.writeToParcel writes them, matching the Parcel constructor step for step. A
 * stored options length of -1 leaves options null, the result is always marked loaded, and
 * newArray creates typed arrays.
 */
package com.talmeto.iLife.jiaogui.model;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionCreator implements Parcelable.Creator {

	@Override
	public final Question createFromParcel(Parcel parcel) {
		Question q = new Question();
		q.setQuestionId(parcel.readInt());
		q.setChapter(parcel.readInt());
		q.setSection(parcel.readInt());
		q.setQuestionLabel(parcel.readString());
		q.setQuestion(parcel.readString());
		int optionsLength = parcel.readInt();

		if (optionsLength >= 0) {
			String[] options = new String[optionsLength];
			for (int i = 0; i < optionsLength; i++) {
				options[i] = (parcel.readString());
			}
			q.setOptions(options);
		}
		q.setAnswer(parcel.readInt());
		q.setImageName(parcel.readString());
		q.setExplain(parcel.readString());
		q.setFavor(parcel.readByte() == 1);
		q.setError(parcel.readByte() == 1);
		q.setIndexInPaper(parcel.readInt());
		q.setAnswerSelected(parcel.readInt());

		q.setLoaded(true);
		return q;
	}

	@Override
	public final Question[] newArray(int size) {
		return new Question[size];
	}

}

/*
 * Wraps a list of questions so it can be parcelled as one object. writeToParcel writes the count
 * and then each question's own fields; the Parcel constructor reads the count back and builds each
 * Question from the same parcel in turn.
 */
package com.talmeto.iLife.jiaogui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class QuestionDataList implements Parcelable {
	public static final Parcelable.Creator CREATOR = new QuestionDataListCreator();

	private List questions;

	public QuestionDataList(List questions) {
		this.questions = questions;
	}

	/**
	 * A count of -1 marks a null list and leaves questions null; any other count yields a new
	 * ArrayList holding that many questions.
	 */
	public QuestionDataList(Parcel parcel) {
		int questionsSize = parcel.readInt();

		if (questionsSize >= 0) {
			questions = new ArrayList();
			for (int i = 0; i < questionsSize; i++) {
				questions.add(new Question(parcel));
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final List get() {
		return questions;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if (questions != null) {
			parcel.writeInt(questions.size());
			// The raw list is cast to Question here, so any other element type fails with a
			// ClassCastException.
			for (Question question : (List<Question>) questions) {
				question.writeToParcel(parcel, flags);
			}
		} else {
			parcel.writeInt(-1);
		}
	}
}

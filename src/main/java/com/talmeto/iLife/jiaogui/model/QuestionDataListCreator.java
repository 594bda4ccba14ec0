/*
 * Lets Android rebuild QuestionDataList objects from a Parcel through its Parcel constructor, and
 * creates typed arrays of them.
 */
package com.talmeto.iLife.jiaogui.model;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionDataListCreator implements Parcelable.Creator {

	@Override
	public final QuestionDataList createFromParcel(Parcel parcel) {
		return new QuestionDataList(parcel);
	}

	@Override
	public final QuestionDataList[] newArray(int size) {
		return new QuestionDataList[size];
	}

}

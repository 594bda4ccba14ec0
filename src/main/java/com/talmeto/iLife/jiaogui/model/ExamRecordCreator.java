/*
 * Lets Android rebuild ExamRecord objects from a Parcel by handing the parcel to ExamRecord's
 * Parcel constructor, and creates typed arrays of them.
 */
package com.talmeto.iLife.jiaogui.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ExamRecordCreator implements Parcelable.Creator {

	@Override
	public final ExamRecord createFromParcel(Parcel parcel) {
		return new ExamRecord(parcel);
	}

	@Override
	public final ExamRecord[] newArray(int size) {
		return new ExamRecord[size];
	}

}

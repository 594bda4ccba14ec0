/*
 * Orders illustrations by image path using String.compareTo; a null path throws
 * NullPointerException.
 */
package com.talmeto.android.util;

import com.talmeto.iLife.jiaogui.model.Illustration;

import java.util.Comparator;

final class IllustrationPathComparator implements
		Comparator<Illustration> {
	
	public final int compare(Illustration o1,
			Illustration o2) {
		return o1.getImgPath().compareTo(o2.getImgPath());
	}
}

/*
 * Stand-in for part of the Adwo offer-wall SDK (com.calvidor.appoffer): the
 * app-update info that the server answer may carry (prgurl, prgversion).
 * No network; a plain holder. The stand-in server never sends one.
 */
package com.calvidor.appoffer;

final class UpdateInfo {

	String url;
	String version;

	UpdateInfo(AdwoAppOffer offer) {
	}
}

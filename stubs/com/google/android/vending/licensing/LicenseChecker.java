/*
 * Stand-in for the licensing library's checker, whose store licence server can't be had here (see
 * README). It always refuses: every check ends in the callback's refusal.
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	public LicenseChecker(Context context, android.support.a.b policy, String publicKey) {
	}

	/** Refuses, with status 0 (not licensed). */
	public void checkAccess(a.b.a.a.a.f callback) {
		// Answers at once, while the library's checker asks its policy and then the licence
		// server.
		callback.b(0);
	}

	public void onDestroy() {
	}
}

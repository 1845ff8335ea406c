/*
 * Stand-in for the licensing library's obfuscator of stored licence data (see README): the
 * stand-in checker stores nothing, so only the constructor that IntroCheck calls.
 */
package com.google.android.vending.licensing;

public class AESObfuscator {

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}

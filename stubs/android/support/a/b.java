/*
 * Stand-in for the licensing library's policy that the checker consults (see README): the
 * stand-in checker always refuses, so only the constructor that IntroCheck calls.
 */
package android.support.a;

import android.content.Context;

import com.google.android.vending.licensing.AESObfuscator;

public class b {

	public b(Context context, AESObfuscator obfuscator) {
	}
}

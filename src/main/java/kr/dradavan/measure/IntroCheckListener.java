/*
 * Serves IntroCheck: a starts the activity animation, while b and c set a translucent theme and
 * show a dialog; all three return early once the activity is finishing.
 */
package kr.dradavan.measure;

class IntroCheckListener implements a.b.a.a.a.f {
	final IntroCheck intro;

	IntroCheckListener(IntroCheck introCheck) {
		intro = introCheck;
	}
	
	@Override
	public void a(int status) {

		if(intro.isFinishing()) return;

		intro.startActivityAnimation(0);
	}
	
	@Override
	public void b(int status) {

		if(intro.isFinishing()) return;

		// Show warning dialog
		intro.setTheme(R.style.MyTheme_LIGHT_Translucent);
		// Status 0 maps to dialog id -1, keeping it apart from the id 0 used by c.
		intro.showDialog(status == 0 ? -1 : status);
	}

	@Override
	public void c(int status) {

		if(intro.isFinishing()) return;

		// Show warning dialog
		intro.setTheme(R.style.MyTheme_LIGHT_Translucent);
		intro.showDialog(0);
	}
}

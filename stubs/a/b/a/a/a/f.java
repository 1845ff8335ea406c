/*
 * Stand-in for the licensing library's result callback, which can't be had here (see README):
 * only the members that IntroCheckListener implements.
 */
package a.b.a.a.a;

public interface f {
	/** The licence is allowed. */
	void a(int status);

	/** The licence is refused. */
	void b(int status);

	/** The check could not run. */
	void c(int status);
}

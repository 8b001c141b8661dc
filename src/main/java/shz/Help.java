/*
 * Wraps String.format as a static helper in a class with no instances.
 */
package shz;

/** 常用帮助方法 **/
public final class Help {
	private Help() {
	}

	public static String format(final String pattern, final Object... args) {
		return String.format(pattern, args);
	}
}

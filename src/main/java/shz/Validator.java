/*
 * Tests whether a string is non-null and holds at least one non-whitespace character.
 */
package shz;

/** 校验工具 **/
public final class Validator {
	private Validator() {
	}

	/**
	 * 不为null且不全是空白字符
	 */
	public static boolean nonBlank(final String s) {
		return s != null && s.chars().anyMatch(c -> !Character.isWhitespace(c));
	}
}

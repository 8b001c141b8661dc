/*
 * Computes MD5 digests as hex strings through one static helper.
 */
package shz;

import java.math.BigInteger;
import java.security.MessageDigest;

/** 编码工具 **/
public final class Coder {
	private Coder() {
	}

	/**
	 * @return 32位小写十六进制的MD5摘要
	 */
	public static String md5(final byte[] data) {
		try {
			// Signum 1 keeps the value non-negative, and %032x restores the leading zeros that
			// BigInteger drops.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		} catch (Throwable e) {
			throw PRException.of(e);
		}
	}
}

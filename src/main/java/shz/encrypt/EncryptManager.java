/*
 * Declares signing and signature checking, and supplies defaults that convert between text, UTF-8
 * bytes and Base64 strings.
 */
package shz.encrypt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** 加密管理器 **/
public interface EncryptManager {
	/**
	 * 计算数据的签名
	 */
	String sign(String signKey, Object data);

	/**
	 * 校验签名，无效时抛出异常
	 */
	void checkSign(String signKey, String publicKey, String signature, Object data);

	default String encodeBytes(final byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}

	/**
	 * Inverse of encodeBytes; input that is not valid Base64 makes the decoder throw
	 * IllegalArgumentException.
	 */
	default byte[] decodeString(final String s) {
		return Base64.getDecoder().decode(s);
	}

	default byte[] stringToBytes(final String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	default String bytesToString(final byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}
}

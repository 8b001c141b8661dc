/*
 * Exercises the encryption layer through a bare DefaultEncryptManager subclass: AES round trips in
 * CBC with an IV and in ECB without one, rejection of a bad key size and of a bad transformation,
 * RSA key exchange that keeps working across key-pair resets, and signing of a sample object.
 */
package shz.encrypt;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import shz.PRException;

class EncryptTest {
	static final class Manager extends DefaultEncryptManager {
	}

	/**
	 * The sign field is later changed to show that it leaves the digest alone, while age is
	 * changed to show that it does not.
	 */
	static final class Data {
		String name = "张三";
		int age = 20;
		String sign = "s";
		String pl_sign = "p";
	}

	private static EncryptParam param(final String cipherModel, final int size, final byte[] iv) {
		EncryptParam param = new EncryptParam();
		param.size = size;
		param.cipherModel = cipherModel;
		param.rngAlgorithm = "SHA1PRNG";
		param.provider = "SUN";
		param.seed = "种子seed";
		param.iv = iv;
		return param;
	}

	/**
	 * Checks both the code and the exception text; PRException takes both from one FailureMessage.
	 */
	private static void assertFailure(final int code, final String msg, final Executable executable) {
		PRException e = assertThrows(PRException.class, executable);
		assertEquals(code, e.msg().code());
		assertEquals(msg, e.getMessage());
	}

	@Test
	void symmetric() {
		byte[] text = "明文text".getBytes(UTF_8), iv = new byte[16];
		byte[] ciphertext = new Encipher(param("AES/CBC/PKCS5Padding", 128, iv)).encrypt(text);
		assertFalse(Arrays.equals(text, ciphertext));
		// Decrypting with a separate Encipher built from equal parameters works only if the key
		// depends on those parameters alone.
		assertArrayEquals(text, new Encipher(param("AES/CBC/PKCS5Padding", 128, iv)).decrypt(ciphertext));
		ciphertext = new Encipher(param("AES/ECB/PKCS5Padding", 256, null)).encrypt(text);
		assertArrayEquals(text, new Encipher(param("AES/ECB/PKCS5Padding", 256, null)).decrypt(ciphertext));

		// 100 is none of 128, 192 or 256, and bare AES names no mode or padding; both must fail at
		// construction with code 500.
		assertFailure(500, "不支持的密钥大小", () -> new Encipher(param("AES/CBC/PKCS5Padding", 100, iv)));
		assertFailure(500, "不支持的加密模式", () -> new Encipher(param("AES", 128, iv)));
	}

	@Test
	void keyExchange() {
		Manager server = new Manager(), client = new Manager();
		assertNotEquals(server.publicKey(), client.publicKey());
		assertEquals("密钥key", server.decryptKey(client.encryptKey("密钥key", server.publicKey())));
		for (int i = 0; i < 5; i++) {
			String old = server.publicKey();
			// Each reset must produce a new public key, and the exchange must still round-trip
			// with it.
			server.resetKeyPair();
			assertNotEquals(old, server.publicKey());
			assertEquals("密钥key", server.decryptKey(client.encryptKey("密钥key", server.publicKey())));
		}
	}

	@Test
	void signing() {
		Manager signer = new Manager(), checker = new Manager();
		Data data = new Data();
		String md5 = signer.sign("k", data);
		assertEquals("8c5599835a0aa5a4f8722e8fad7cc26a", md5);
		data.sign = "changed";
		assertEquals(md5, signer.sign("k", data));
		// Without a public key the bare digest is accepted; with the signer's public key,
		// checkSign expects the digest passed through the one-argument sign.
		checker.checkSign("k", null, md5, data);
		checker.checkSign("k", signer.publicKey(), signer.sign(md5), data);

		data.age = 21;
		assertNotEquals(md5, signer.sign("k", data));
		// Age changed after md5 was computed, so the old signature must now be rejected with 400.
		assertFailure(400, "无效签名", () -> checker.checkSign("k", signer.publicKey(), signer.sign(md5), data));
	}
}

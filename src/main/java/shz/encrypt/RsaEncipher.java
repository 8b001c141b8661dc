/*
 * Generates RSA key pairs and runs single RSA operations with keys supplied as encoded bytes. An
 * instance holds only the pair from its last initKeyPair call. The four encrypt and decrypt
 * methods do not use that pair: each call sends its key through doFinal, which rebuilds the key
 * factory, key and cipher. Public keys are parsed as X.509 and private ones as PKCS#8. Every
 * failure, checked or not, surfaces as a PRException.
 */
package shz.encrypt;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import shz.PRException;

/** RSA加密解密工具 **/
public final class RsaEncipher {
	private static final String ALGORITHM = "RSA";
	private static final String CIPHER_MODEL = "RSA/ECB/PKCS1Padding";

	// 密钥对
	private KeyPair keyPair;

	private RsaEncipher() {
	}

	public static RsaEncipher getInstance() {
		return new RsaEncipher();
	}

	/**
	 * 生成新的2048位密钥对
	 */
	public void initKeyPair() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance(ALGORITHM);
			generator.initialize(2048);
			keyPair = generator.generateKeyPair();
		} catch (Throwable e) {
			throw PRException.of(e);
		}
	}

	public KeyPair getKeyPair() {
		return keyPair;
	}

	public byte[] encryptByPublicKey(final byte[] data, final byte[] publicKey) {
		return doFinal(Cipher.ENCRYPT_MODE, data, publicKey, true);
	}

	public byte[] decryptByPublicKey(final byte[] data, final byte[] publicKey) {
		return doFinal(Cipher.DECRYPT_MODE, data, publicKey, true);
	}

	public byte[] encryptByPrivateKey(final byte[] data, final byte[] privateKey) {
		return doFinal(Cipher.ENCRYPT_MODE, data, privateKey, false);
	}

	public byte[] decryptByPrivateKey(final byte[] data, final byte[] privateKey) {
		return doFinal(Cipher.DECRYPT_MODE, data, privateKey, false);
	}

	/**
	 * 公钥为X.509编码，私钥为PKCS#8编码
	 */
	private static byte[] doFinal(final int mode, final byte[] data, final byte[] encodedKey, final boolean isPublic) {
		try {
			KeyFactory factory = KeyFactory.getInstance(ALGORITHM);
			Key key = isPublic ? factory.generatePublic(new X509EncodedKeySpec(encodedKey))
					: factory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
			Cipher cipher = Cipher.getInstance(CIPHER_MODEL);
			cipher.init(mode, key);
			// With PKCS1 padding and a 2048-bit key, one call encrypts at most 245 bytes (256
			// minus 11); longer data throws, and the exception is rewrapped as a PRException.
			return cipher.doFinal(data);
		} catch (Throwable e) {
			throw PRException.of(e);
		}
	}
}

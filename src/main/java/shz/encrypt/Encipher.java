/*
 * Encrypts and decrypts byte arrays with a symmetric key derived from an EncryptParam. The
 * algorithm name for the key is the first of the three slash-separated parts of cipherModel, and a
 * SecureRandom built from rngAlgorithm, provider and seed feeds key generation. The parameters and
 * the key are serialized, but the Cipher is transient and is rebuilt in readObject.
 */
package shz.encrypt;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import shz.PRException;
import shz.msg.ServerFailureMessage;

/** 加密解密工具 **/
public final class Encipher implements Serializable {
	private static final long serialVersionUID = 2572501969031261484L;

	private EncryptParam encryptParam;
	// 密钥
	private Key key;
	// 加密解密类，不可序列化，反序列化时重建
	private transient Cipher cipher;

	public Encipher(EncryptParam encryptParam) {
		initKey(encryptParam);
	}

	/**
	 * 初始化密钥
	 */
	public void initKey(EncryptParam encryptParam) {
		// Only key sizes of 128, 192 and 256 are accepted; anything else throws a server failure
		// before any field changes.
		ServerFailureMessage.requireNon(encryptParam.size != 128 &&
				encryptParam.size != 192 && encryptParam.size != 256, "不支持的密钥大小");
		String[] split = encryptParam.cipherModel.split("/");
		// A transformation such as "AES/CBC/PKCS5Padding" splits into exactly three parts; any
		// other count is rejected.
		ServerFailureMessage.requireNon(split.length != 3, "不支持的加密模式");
		this.encryptParam = encryptParam;
		try {
			KeyGenerator keyGen = KeyGenerator.getInstance(split[0]);
			SecureRandom random = SecureRandom.getInstance(encryptParam.rngAlgorithm, encryptParam.provider);
			random.setSeed(encryptParam.seed.getBytes());
			keyGen.init(encryptParam.size, random);
			key = new SecretKeySpec(keyGen.generateKey().getEncoded(), split[0]);
			cipher = Cipher.getInstance(encryptParam.cipherModel);
		} catch (Throwable e) {
			// Every failure, checked ones included, is rethrown through PRException.of.
			throw PRException.of(e);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Restores encryptParam and key, then recreates the Cipher from cipherModel, because it
		// was not serialized.
		in.defaultReadObject();
		try {
			cipher = Cipher.getInstance(encryptParam.cipherModel);
		} catch (Throwable e) {
			throw PRException.of(e);
		}
	}

	/**
	 * 对字节数组进行加密
	 */
	public byte[] encrypt(byte[] plaintext) {
		try {
			// The cipher is re-initialised on each call; a null or empty iv means no parameter
			// spec is passed.
			if (encryptParam.iv == null || encryptParam.iv.length == 0)
				cipher.init(Cipher.ENCRYPT_MODE, key);
			else
				cipher.init(Cipher.ENCRYPT_MODE, key,
						new IvParameterSpec(encryptParam.iv));
			return cipher.doFinal(plaintext);
		} catch (Throwable e) {
			throw PRException.of(e);
		}
	}

	/**
	 * 对字节数组进行解密
	 */
	public byte[] decrypt(byte[] ciphertext) {
		try {
			// Uses the same iv from encryptParam as encrypt, so data encrypted by this instance
			// decrypts with matching parameters.
			if (encryptParam.iv == null || encryptParam.iv.length == 0)
				cipher.init(Cipher.DECRYPT_MODE, key);
			else
				cipher.init(Cipher.DECRYPT_MODE, key,
						new IvParameterSpec(encryptParam.iv));
			return cipher.doFinal(ciphertext);
		} catch (Throwable e) {
			throw PRException.of(e);
		}
	}
}

/*
 * Serializable set of public settings for a symmetric cipher: key size, transformation, seeded
 * random source and optional IV, as passed to Encipher.
 */
package shz.encrypt;

import java.io.Serializable;

/** 加密参数 **/
public class EncryptParam implements Serializable {
	private static final long serialVersionUID = 6131744270926458377L;

	// 密钥大小：128、192或256
	public int size;
	// 加密模式，如AES/CBC/PKCS5Padding
	public String cipherModel;
	// 随机数算法，如SHA1PRNG
	public String rngAlgorithm;
	// 随机数提供者，如SUN
	public String provider;
	// 密钥种子
	public String seed;
	// 初始向量，为空时不用
	public byte[] iv;
}

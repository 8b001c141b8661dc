/*
 * Holds an RSA key pair taken from the encipher returned by RsaEncipher.getInstance(), publishes
 * the public key as text, and uses the private key to decrypt incoming keys and to sign. The
 * constructor calls resetKeyPair, so both key fields are set before any other method can run.
 * sign(signKey, data) builds an MD5 digest from an object's field values, and checkSign recomputes
 * that digest and compares it with the supplied signature.
 */
package shz.encrypt;

import java.text.Collator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import shz.Coder;
import shz.PropHelp;
import shz.ToList;
import shz.Validator;
import shz.msg.ClientFailureMessage;

/** 默认加密管理器 **/
public abstract class DefaultEncryptManager implements EncryptManager {

	protected final RsaEncipher rsaEncipher = RsaEncipher.getInstance();
	// 私钥
	protected byte[] privateKey;
	// 公钥
	protected byte[] publicKey;

	// 初始化秘钥
	protected DefaultEncryptManager() {
		// resetKeyPair is final, so calling it from the constructor cannot reach a subclass
		// override.
		resetKeyPair();
	}

	public final String publicKey() {
		return encodeBytes(publicKey);
	}

	public final void resetKeyPair() {
		rsaEncipher.initKeyPair();
		// Both encodings must be read after initKeyPair so that they come from the newly generated
		// pair.
		privateKey = rsaEncipher.getKeyPair().getPrivate().getEncoded();
		publicKey = rsaEncipher.getKeyPair().getPublic().getEncoded();
	}

	public final String encryptKey(final String key, final String publicKey) {
		// Encrypts with the caller's public key, not this manager's; the holder of the matching
		// private key reads it with decryptKey.
		return encodeBytes(rsaEncipher.encryptByPublicKey(stringToBytes(key), decodeString(publicKey)));
	}

	protected final String decryptKey(final String key) {
		return bytesToString(rsaEncipher.decryptByPrivateKey(decodeString(key), privateKey));
	}

	// 用私钥加密签名
	public final String sign(final String signature) {
		return encodeBytes(rsaEncipher.encryptByPrivateKey(stringToBytes(signature), privateKey));
	}

	// 按字段名排序后拼接字段值与签名密钥，取MD5
	@Override
	public String sign(final String signKey, final Object data) {
		final Map<String, String> map = PropHelp.fieldValueMap(data);
		final Set<String> keys = map.keySet();
		// Excludes the keys "null", "sign" and "pl_sign", so the signature fields do not feed
		// their own digest.
		final List<String> list = ToList.explicitCollect(keys.stream().filter(k -> !"null".equals(k)
				&& !"sign".equals(k) && !"pl_sign".equals(k)), keys.size());
		list.sort(Collator.getInstance(Locale.CHINA));
		// Values are joined with no separator, then signKey is appended: {b:"2", a:"1", sign:"x"}
		// with signKey "k" hashes "12k".
		return Coder.md5(stringToBytes(String.join("", ToList.explicitCollect(list.stream().map(map::get), list.size()))
				+ signKey));
	}

	// 给出公钥时先用公钥解密签名，再与计算的签名比较
	@Override
	public final void checkSign(final String signKey, final String publicKey, String signature, final Object data) {
		// When publicKey is blank, the signature is compared exactly as supplied.
		if (Validator.nonBlank(publicKey))
			signature = bytesToString(rsaEncipher.decryptByPublicKey(decodeString(signature),
					decodeString(publicKey)));
		ClientFailureMessage.requireNon(!Objects.equals(sign(signKey, data), signature), "无效签名");
	}
}

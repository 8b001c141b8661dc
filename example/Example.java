/*
 * Runs a client and a server, each its own manager, through one exchange: the client wraps its AES
 * seed with the server's public key for the server to unwrap, both build the same cipher to carry
 * a text, and the client signs an order that the server checks before and after a change.
 */
package example;

import java.nio.charset.StandardCharsets;

import shz.PRException;
import shz.encrypt.DefaultEncryptManager;
import shz.encrypt.Encipher;
import shz.encrypt.EncryptParam;

/** 示例：客户端与服务器交换密钥、加密文本、签名并校验 **/
public class Example extends DefaultEncryptManager {
	static final class Order {
		String id = "A001";
		int amount = 100;
		String sign;
	}

	static Encipher encipher(final String seed) {
		EncryptParam param = new EncryptParam();
		param.size = 128;
		param.cipherModel = "AES/CBC/PKCS5Padding";
		param.rngAlgorithm = "SHA1PRNG";
		param.provider = "SUN";
		param.seed = seed;
		param.iv = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
		return new Encipher(param);
	}

	public static void main(final String[] args) {
		Example server = new Example(), client = new Example();
		String seed = "客户端的种子";
		// The server can decrypt only because its seed comes back identical through this RSA round
		// trip.
		String serverSeed = server.decryptKey(client.encryptKey(seed, server.publicKey()));
		String text = args.length > 0 ? String.join(" ", args) : "你好，服务器";
		byte[] ciphertext = encipher(seed).encrypt(client.stringToBytes(text));
		System.out.println("client encrypted: " + client.encodeBytes(ciphertext));
		System.out.println("server decrypted: " + server.bytesToString(encipher(serverSeed).decrypt(ciphertext)));

		Order order = new Order();
		// The inner call yields the digest and the outer one signs that digest, which is the form
		// checkSign expects when given a public key.
		String signature = client.sign(client.sign("signKey", order));
		server.checkSign("signKey", client.publicKey(), signature, order);
		System.out.println("signature checked");
		order.amount = 1;
		try {
			server.checkSign("signKey", client.publicKey(), signature, order);
			// Reached only if the altered order still passes the check.
			throw new IllegalStateException("changed order accepted");
		} catch (PRException e) {
			System.out.println("changed order refused: " + e.msg().code() + " " + e.msg().msg());
		}
	}
}

package shz.msg;

import java.net.HttpURLConnection;

import shz.Help;
import shz.PRException;

public interface ClientFailureMessage extends FailureMessage {

	/**
	 * @return 错误码
	 */
	@Override
	default int code() {
		return HttpURLConnection.HTTP_BAD_REQUEST;
	}

	static ClientFailureMessage fail(final String msg) {
		return () -> msg;
	}

	/**
	 * 条件成立时抛出异常
	 * 
	 * @param requireNon 条件
	 * @param msg 错误信息
	 */
	static void requireNon(final boolean requireNon, String msg) {
		if (requireNon) throw PRException.of(fail(msg));
	}

	/**
	 * 条件成立时抛出异常
	 * 
	 * @param requireNon 条件
	 * @param descPattern 错误信息格式
	 * @param args 格式参数
	 */
	static void requireNon(final boolean requireNon, String descPattern, final Object... args) {
		if (requireNon) throw PRException.of(fail(Help.format(descPattern, args)));
	}

}

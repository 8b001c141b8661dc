/*
 * Runtime exception that carries a FailureMessage, whose text also becomes the exception message.
 */
package shz;

import shz.msg.FailureMessage;

/** 携带失败消息的运行时异常 **/
public class PRException extends RuntimeException {
	private static final long serialVersionUID = -3806527315621538702L;

	private final FailureMessage msg;

	private PRException(final FailureMessage msg, final Throwable cause) {
		super(msg.msg(), cause);
		this.msg = msg;
	}

	public static PRException of(final FailureMessage msg) {
		return new PRException(msg, null);
	}

	/**
	 * 根据异常转换消息，PRException原样返回
	 */
	public static PRException of(final Throwable e) {
		// An existing PRException is returned unchanged, so its code and message are not replaced
		// by a generic failure.
		if (e instanceof PRException) return (PRException) e;
		return new PRException(FailureMessage.fail(e), e);
	}

	public FailureMessage msg() {
		return msg;
	}
}

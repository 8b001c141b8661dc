/*
 * Client-side failure statuses, each pairing an HTTP 4xx code with its message text. code()
 * returns the stored code, which replaces the 400 default that ClientFailureMessage would
 * otherwise supply.
 */
package shz.msg;

/** 客户端异常 **/
public enum ClientFailure implements ClientFailureMessage {
	BAD_REQUEST(400, "错误请求"),
	UNAUTHORIZED(401, "身份未认证"),
	PAYMENT_REQUIRED(402, "保留"),
	FORBIDDEN(403, "拒绝访问"),
	NOT_FOUND(404, "资源不存在"),
	BAD_METHOD(405, "请求方法被禁用"),
	NOT_ACCEPTABLE(406, "不支持的内容特性"),
	PROXY_AUTH(407, "代理身份未认证"),
	CLIENT_TIMEOUT(408, "发送超时"),
	CONFLICT(409, "请求冲突"),
	GONE(410, "资源被永久删除"),
	LENGTH_REQUIRED(411, "缺少Content-Length"),
	PRECON_FAILED(412, "请求信息先决条件错误"),
	ENTITY_TOO_LARGE(413, "请求实体过大"),
	REQ_TOO_LONG(414, "请求URI过长"),
	UNSUPPORTED_TYPE(415, "不支持的媒体格式"),
	TOO_MANY_REQUESTS(429, "服务器繁忙，请稍后再试"),
	;

	private final int code;

	private final String msg;

	ClientFailure(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	@Override
	public int code() {
		return code;
	}

	@Override
	public String msg() {
		return msg;
	}
}

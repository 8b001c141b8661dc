/*
 * Server-side failures returned by FailureMessage.fail(Throwable) and used elsewhere. The first
 * six constants carry explicit 5xx codes. The remaining constants are named after standard
 * exception types and are built with the one-argument constructor.
 */
package shz.msg;

import java.net.HttpURLConnection;

/** 服务器异常 **/
public enum ServerFailure implements ServerFailureMessage {
	INTERNAL_ERROR(500, "服务器错误"),
	NOT_IMPLEMENTED(501, "不支持请求的功能"),
	BAD_GATEWAY(502, "服务器异常"),
	UNAVAILABLE(503, "服务器维护中"),
	GATEWAY_TIMEOUT(504, "服务器繁忙"),
	VERSION(505, "不支持的HTTP协议版本"),

	// 按异常类型的错误
	IllegalThreadStateException("线程非法调用"),
	/**
	 * Named after the exception type that FailureMessage.fail(Throwable) maps to it.
	 */
	NumberFormatException("字符串无法转换为数值类型"),
	IllegalArgumentException("不合法或不正确的参数"),
	SecurityException("非法侵犯"),
	UnsupportedOperationException("不支持的操作请求"),
	IllegalAccessException("拒绝访问"),
	IllegalStateException("非法调用"),
	ClassNotFoundException("找不到此类"),
	CloneNotSupportedException("此类不支持克隆"),
	InstantiationException("接口或抽象类无法实例化"),
	InterruptedException("线程被中断"),
	NoSuchFieldException("请求的变量不存在"),
	NoSuchMethodException("请求的方法不存在"),
	ArithmeticException("异常的运算条件"),
	ArrayIndexOutOfBoundsException("数组索引超出范围"),
	ArrayStoreException("错误类型"),
	ClassCastException("不是实例的子类"),
	IllegalMonitorStateException("线程没有指定监视器"),
	StringIndexOutOfBoundsException("字符串索引为负，或者超出大小"),
	IndexOutOfBoundsException("索引超出范围"),
	NegativeArraySizeException("数组大小不能为负数"),
	;

	private final int code;

	private final String msg;

	ServerFailure(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	ServerFailure(String msg) {
		// Constants without an explicit code get 500.
		this(HttpURLConnection.HTTP_INTERNAL_ERROR, msg);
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

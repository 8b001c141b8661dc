/*
 * The failure side of Message: isOk is always false. fail(code, msg) builds a fixed message,
 * fail(Throwable) maps an exception to a message, and requireNon throws a PRException that carries
 * this message.
 */
package shz.msg;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.stream.Collectors;

import shz.PRException;
import shz.Validator;

public interface FailureMessage extends Message {

	@Override
	default boolean isOk() {
		return false;
	}

	static FailureMessage fail(final int code, final String msg) {
		// The anonymous class captures code and msg; its methods are final and cannot be
		// overridden.
		return new FailureMessage() {
			@Override
			public final int code() {
				return code;
			}

			@Override
			public final String msg() {
				return msg;
			}
		};
	}

	/**
	 * 根据异常转换消息
	 */
	static FailureMessage fail(Throwable e) {
		// A null throwable maps to INTERNAL_ERROR.
		if (e == null) return ServerFailure.INTERNAL_ERROR;
		// Unwraps one level, so a failure inside a reflective call is mapped by its real cause.
		if (e instanceof InvocationTargetException) e = ((InvocationTargetException) e).getTargetException();
		// Subclasses are tested before their parents: NumberFormatException and
		// IllegalThreadStateException are both IllegalArgumentExceptions, and the array and string
		// index errors are both IndexOutOfBoundsExceptions. An unlisted type becomes a 500 message
		// holding its own message text, or, if that is blank, its stack trace joined with
		// newlines.
		if (e instanceof PRException) return ((PRException) e).msg();
		else if (e instanceof IllegalThreadStateException) return ServerFailure.IllegalThreadStateException;
		else if (e instanceof NumberFormatException) return ServerFailure.NumberFormatException;
		else if (e instanceof IllegalArgumentException) return ServerFailure.IllegalArgumentException;
		else if (e instanceof SecurityException) return ServerFailure.SecurityException;
		else if (e instanceof UnsupportedOperationException) return ServerFailure.UnsupportedOperationException;
		else if (e instanceof IllegalAccessException) return ServerFailure.IllegalAccessException;
		else if (e instanceof IllegalStateException) return ServerFailure.IllegalStateException;
		else if (e instanceof ClassNotFoundException) return ServerFailure.ClassNotFoundException;
		else if (e instanceof CloneNotSupportedException) return ServerFailure.CloneNotSupportedException;
		else if (e instanceof InstantiationException) return ServerFailure.InstantiationException;
		else if (e instanceof InterruptedException) return ServerFailure.InterruptedException;
		else if (e instanceof NoSuchFieldException) return ServerFailure.NoSuchFieldException;
		else if (e instanceof NoSuchMethodException) return ServerFailure.NoSuchMethodException;
		else if (e instanceof ArithmeticException) return ServerFailure.ArithmeticException;
		else if (e instanceof ArrayIndexOutOfBoundsException) return ServerFailure.ArrayIndexOutOfBoundsException;
		else if (e instanceof ArrayStoreException) return ServerFailure.ArrayStoreException;
		else if (e instanceof ClassCastException) return ServerFailure.ClassCastException;
		else if (e instanceof IllegalMonitorStateException) return ServerFailure.IllegalMonitorStateException;
		else if (e instanceof StringIndexOutOfBoundsException) return ServerFailure.StringIndexOutOfBoundsException;
		else if (e instanceof IndexOutOfBoundsException) return ServerFailure.IndexOutOfBoundsException;
		else if (e instanceof NegativeArraySizeException) return ServerFailure.NegativeArraySizeException;
		else if (Validator.nonBlank(e.getMessage())) return ServerFailureMessage.fail(e.getMessage());
		else return ServerFailureMessage.fail(Arrays.stream(e.getStackTrace())
				.map(Object::toString).collect(Collectors.joining("\n")));
	}

	/**
	 * Throws only when the condition is true; otherwise it returns.
	 */
	default void requireNon(final boolean requireNon) {
		if (requireNon) throw PRException.of(this);
	}
}

/*
 * Checks the message types and their link to PRException: the codes of the factory methods and
 * constants, how FailureMessage.fail maps throwables, and requireNon guards that throw only when
 * their condition is true.
 */
package shz.msg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import shz.PRException;

class MessageTest {
	private static void assertMessage(final Message message, final boolean ok, final int code, final String msg) {
		assertEquals(ok, message.isOk());
		assertEquals(code, message.code());
		assertEquals(msg, message.msg());
	}

	/**
	 * The exception text must equal the failure message, because PRException passes that message
	 * to its superclass.
	 */
	private static void assertFailure(final int code, final String msg, final Executable executable) {
		PRException e = assertThrows(PRException.class, executable);
		assertMessage(e.msg(), false, code, msg);
		assertEquals(msg, e.getMessage());
	}

	@Test
	void messages() {
		assertMessage(SuccessMessage.ok("好"), true, 200, "好");
		assertMessage(ClientFailureMessage.fail("坏"), false, 400, "坏");
		assertMessage(ServerFailureMessage.fail("错"), false, 500, "错");
		assertMessage(FailureMessage.fail(418, "茶"), false, 418, "茶");
		assertMessage(Success.CREATED, true, 201, "已创建");
		assertMessage(ClientFailure.NOT_FOUND, false, 404, "资源不存在");
		assertMessage(ServerFailure.BAD_GATEWAY, false, 502, "服务器异常");
	}

	@Test
	void exceptionToMessage() {
		// assertSame means mapped failures must be the shared constants, not equal copies; a null
		// throwable maps to the internal-error constant.
		assertSame(ServerFailure.INTERNAL_ERROR, FailureMessage.fail(null));
		// The test expects fail to look through the InvocationTargetException to the
		// ArithmeticException inside it.
		assertSame(ServerFailure.ArithmeticException,
				FailureMessage.fail(new InvocationTargetException(new ArithmeticException())));
		// A PRException yields the message it already carries.
		assertSame(ClientFailure.FORBIDDEN, FailureMessage.fail(PRException.of(ClientFailure.FORBIDDEN)));
		assertSame(ServerFailure.NumberFormatException, FailureMessage.fail(new NumberFormatException("x")));
		assertSame(ServerFailure.IllegalArgumentException, FailureMessage.fail(new IllegalArgumentException("x")));
		// A plain exception with a non-blank message becomes code 500 with that text.
		assertMessage(FailureMessage.fail(new Exception("原因")), false, 500, "原因");

		Exception blank = new Exception(" ");
		// A blank message is not used as it stands: the expected text begins with the first stack
		// frame and a newline.
		assertTrue(FailureMessage.fail(blank).msg().startsWith(blank.getStackTrace()[0] + "\n"));
	}

	@Test
	void guards() {
		// A false condition must return without throwing, with or without format arguments.
		ClientFailureMessage.requireNon(false, "不会");
		ClientFailureMessage.requireNon(false, "不会%d", 1);
		ServerFailureMessage.requireNon(false, "不会");
		ServerFailureMessage.requireNon(false, "不会%d", 1);
		ClientFailure.FORBIDDEN.requireNon(false);

		assertFailure(400, "客户端错", () -> ClientFailureMessage.requireNon(true, "客户端错"));
		// Arguments are formatted into the pattern, so %d with 1 gives 第1项.
		assertFailure(400, "第1项", () -> ClientFailureMessage.requireNon(true, "第%d项", 1));
		assertFailure(500, "服务器错", () -> ServerFailureMessage.requireNon(true, "服务器错"));
		assertFailure(500, "第2项", () -> ServerFailureMessage.requireNon(true, "第%d项", 2));
		assertFailure(403, "拒绝访问", () -> ClientFailure.FORBIDDEN.requireNon(true));
	}
}

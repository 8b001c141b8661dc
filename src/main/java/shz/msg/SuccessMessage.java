/*
 * Marks a message as successful; ok(msg) wraps text into one whose code defaults to 200.
 */
package shz.msg;

import java.net.HttpURLConnection;

public interface SuccessMessage extends Message {

	@Override
	default boolean isOk() {
		return true;
	}

	@Override
	default int code() {
		return HttpURLConnection.HTTP_OK;
	}

	static SuccessMessage ok(final String msg) {
		return () -> msg;
	}
}

package com.obvotix.jobswipr.exception;

/**
 * Exception that wraps a cause and reports the cause's message.
 */
public class ApiException extends Exception {
	public ApiException(Throwable throwable) {
		super(throwable);
	}

	@Override
	public String getMessage() {
		// The message always comes from the wrapped cause, whatever that reports.
		Throwable t = getCause();
		return t.getMessage();
	}
}

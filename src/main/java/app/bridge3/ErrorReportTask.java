/*
 * Runnable that passes a caught exception to a ca.k_2 result through result.a: kind 0 sends the
 * code "writeFailed" with the exception message, and any other kind sends "silent_install" with
 * the exception's simple class name.
 */
package app.bridge3;

public final class ErrorReportTask implements Runnable {

	// 0 reports a write failure, otherwise a silent install failure
	public final int kind;

	public final ca.k_2 result;

	public final Exception error;

	public ErrorReportTask(ca.k_2 result, Exception exception, int kind) {
		this.kind = kind;
		this.result = result;
		this.error = exception;
	}

	@Override
	public void run() {
		switch (kind) {
            case 0:
                // getMessage() can return null, and that null is passed on as the message.
                String message = error.getMessage();
                result.a("writeFailed", message, null);
                return;
        }
		String simpleName = error.getClass().getSimpleName();
		result.a("silent_install", simpleName, null);
	}
}

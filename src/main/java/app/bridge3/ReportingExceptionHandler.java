/*
 * Puts crash reporting in front of another handler: reporter.g records the thread and throwable,
 * then delegate receives the same pair.
 */
package app.bridge3;

public final class ReportingExceptionHandler implements Thread.UncaughtExceptionHandler {
   public final Thread.UncaughtExceptionHandler delegate;
   public final UncaughtExceptionReporter reporter;

   public ReportingExceptionHandler(UncaughtExceptionReporter reporter, Thread.UncaughtExceptionHandler delegate) {
      this.reporter = reporter;
      this.delegate = delegate;
   }

   @Override
   public final void uncaughtException(Thread thread, Throwable error) {
      UncaughtExceptionReporter reporter = this.reporter;
      Thread.UncaughtExceptionHandler delegate = this.delegate;
      try {
         reporter.g(thread, error);
      } catch (Throwable ignored) {
         // The previous handler is always called, even if reporting fails.
      }

      // delegate is called without a null check, so it must be non-null.
      delegate.uncaughtException(thread, error);
   }
}

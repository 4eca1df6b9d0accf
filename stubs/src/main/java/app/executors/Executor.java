// Stand-in for androidx.core's font-request executor.
package app.executors;

public interface Executor extends java.util.concurrent.Executor {
}

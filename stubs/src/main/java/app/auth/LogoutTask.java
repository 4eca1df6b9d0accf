/* Stand-in for the AndroidX profile installer's direct executor (the lambda group's kind 1: each task runs at once on the calling thread), under the name the host code gives it. */
package app.auth;

import java.util.concurrent.Executor;

public final class LogoutTask implements Executor {
    public final int kind;

    public LogoutTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

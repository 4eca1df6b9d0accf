// Adapter for OkHttp's TaskRunner under its minified name ec.d_2: i = its logger (the one OkHttp's
// TaskRunner logs to).
package ec;

import java.util.logging.Logger;

import okhttp3.internal.concurrent.TaskRunner;

public class d_2 {
    public static final Logger i = Logger.getLogger(TaskRunner.class.getName());
}

// Stand-in for flutter_secure_storage's method-call step under the minified name r2.t_2 (kind 11,
// made by app.keyboard.MessageTask): runs the task's method call on the storage and answers the
// task's method result; a failure goes to the task's reportError.
package r2;

import java.util.Map;

import app.keyboard.MessageTask;

public final class t_2 implements Runnable {
    public final MessageTask task;
    public final v7.e_2 storage;
    public final v7.f options;
    public final int kind;

    public t_2(MessageTask task, v7.e_2 storage, v7.f options, int kind) {
        this.task = task;
        this.storage = storage;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public void run() {
        da.m_2 call = (da.m_2) task.payload;
        ca.k_2 result = (ca.k_2) task.context;
        Map<?, ?> arguments = (Map<?, ?>) call.b;
        String key = (String) arguments.get("key");
        try {
            switch (call.a) {
                case "write":
                    storage.write(key, (String) arguments.get("value"));
                    result.d(null);
                    break;
                case "read":
                    result.d(storage.read(key));
                    break;
                case "readAll":
                    result.d(storage.readAll());
                    break;
                case "containsKey":
                    result.d(storage.containsKey(key));
                    break;
                case "delete":
                    storage.delete(key);
                    result.d(null);
                    break;
                case "deleteAll":
                    storage.deleteAll();
                    result.d(null);
                    break;
                default:
                    result.b();
            }
        } catch (Exception e) {
            task.reportError(e);
        }
    }
}

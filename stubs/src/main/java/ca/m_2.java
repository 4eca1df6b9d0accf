// Adapter for the Huawei HMS tasks await listener (R8 lambda kind 21) under its minified name
// ca.m_2: b = the latch that a(task) opens when the task succeeds or fails.
package ca;

import java.util.concurrent.CountDownLatch;

public final class m_2 {
    public final int kind;
    public final Object b;

    public m_2(int kind) {
        this.kind = kind;
        this.b = new CountDownLatch(1);
    }

    public final void a(app.tasks.Task task) {
        ((CountDownLatch) b).countDown();
    }
}

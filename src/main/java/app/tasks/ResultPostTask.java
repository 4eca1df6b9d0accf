package app.tasks;

import android.graphics.Bitmap;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

/**
 * The main-thread half of two background jobs, handed on to task.TaskRunnable: a decoded bitmap for
 * its callback (TaskRunnable kind 21: delivered once unless cancelled, else recycled), and the
 * staged files of a document pick (kind 26: answered only while that pick is the picker's current
 * one, else the copies are deleted).
 */
public final class ResultPostTask implements Runnable {
    private final task.TaskRunnable task;

    public ResultPostTask(AtomicBoolean cancelled, Function1 callback, Bitmap bitmap) {
        this.task = new task.TaskRunnable(cancelled, new functions.Consumer() {
            @Override
            public Object invoke(Object value) {
                return callback.invoke(value);
            }
        }, bitmap);
    }

    public ResultPostTask(Object picker, Object request, Object staged, int kind) {
        this.task = new task.TaskRunnable(picker, request, staged, kind);
    }

    @Override
    public void run() {
        task.run();
    }
}

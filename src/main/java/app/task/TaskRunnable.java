package app.task;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * The task a Cancellation of kind 3 (the audio-becoming-noisy watch of the player) posts to its
 * background handler when it is released (kind 15): the receiver it registered is unregistered
 * from the application context.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Cancellation owner;

    public TaskRunnable(int kind, Cancellation owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.target instanceof Context && owner.delegate instanceof BroadcastReceiver) {
            ((Context) owner.target).unregisterReceiver((BroadcastReceiver) owner.delegate);
        }
    }
}

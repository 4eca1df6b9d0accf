/*
 * A runnable that NetworkChangeCallback posts on a DeviceSelector's handler, so the work runs on
 * that handler's thread instead of the connectivity callback thread. Both branches first check
 * that the posting callback is still the selector's networkCallback. Tasks queued by a replaced
 * callback therefore leave the selector's handler, refresh task and pending request untouched.
 */
package app.bridge3;

import android.os.Handler;

import app.bridge.DeviceSelector;
import app.callback.BooleanCallback;
import app.state.DispatchTask;

// 网络回调投递到主线程的任务：type 0 重新调度刷新任务，其它值清空挂起请求并回报 false。
public final class DelayedNetworkTask implements Runnable {
    public final DeviceSelector state;
    public final NetworkChangeCallback callback;
    /**
     * NetworkChangeCallback posts 0 for availability, capability and link changes and 1 on loss;
     * any nonzero value takes the default branch.
     */
    public final int type;

    public DelayedNetworkTask(DeviceSelector state, NetworkChangeCallback callback, int type) {
        this.type = type;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // 仅当回调仍是当前注册者时，才把刷新任务重新延迟 400ms 调度。
                DeviceSelector state2 = DelayedNetworkTask.this.state;
                if (((NetworkChangeCallback) state2.networkCallback) == callback) {
                    Handler handler = (Handler) state2.handler;
                    Object task = state2.refreshTask;
                    DispatchTask refreshTask = (DispatchTask) task;
                    // Removing before re-posting debounces bursts. With events at 0, 100 and 250
                    // ms, a single refresh runs at 650 ms.
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask, 400L);
                }
                return;
            }
            default: {
                // 回调仍是当前注册者时，清空挂起请求，并向 pendingCallback 回报 false。
                DeviceSelector state3 = DelayedNetworkTask.this.state;
                if (((NetworkChangeCallback) state3.networkCallback) == callback) {
                    ((DeviceSelector) state3).pendingRequest = null;
                    Object callback3 = ((DeviceSelector) state3).pendingCallback;
                    if (callback3 != null) {
                        ((BooleanCallback) callback3).send(Boolean.FALSE);
                    }
                }
                return;
            }
        }
    }
}

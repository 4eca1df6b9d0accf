/*
 * Runnable that delivers a named event and its argument map through VendorPushManager; the prepare
 * call posts it to the main handler so delivery runs on that handler's thread.
 */
package app.bridge3;

import android.os.Handler;

import app.analysis.BridgeState;

import java.util.Map;

public final class EventDispatchTask implements Runnable {

	// 0 dispatches the event locally, anything else forwards it through the callback
	public final int kind;

	public final String eventName;

	public final Map arguments;

	public EventDispatchTask(String eventName, Map arguments, int kind) {
		this.kind = kind;
		this.eventName = eventName;
		this.arguments = arguments;
	}

	@Override
	public void run() {
		switch (kind) {
	        case 0:
	            Handler handler = VendorPushManager.mainHandler;
	            VendorPushManager.dispatchEvent(eventName, arguments);
	            return;
	        default:
				// The callback is read only when the task runs, so an event that runs while no
				// callback is set is dropped, not queued.
				BridgeState callbackAdapter = VendorPushManager.callback;
				if (callbackAdapter != null) {
					callbackAdapter.sendWithReply(eventName, arguments, null);
				}
		}
	}
}

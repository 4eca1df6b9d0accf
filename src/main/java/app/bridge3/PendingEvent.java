/*
 * Value holding an event name and its argument map, kept in VendorPushManager.pendingEvent until
 * the prepare call delivers it.
 */
package app.bridge3;

import java.util.Map;

public final class PendingEvent {

	public final String method;

	public final Object intent;

	public PendingEvent(String method, Map intent) {
		this.method = method;
		this.intent = intent;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof PendingEvent) {
				PendingEvent pendingEvent = (PendingEvent) obj;
				if (!method.equals(pendingEvent.method) || !intent.equals(pendingEvent.intent)) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Equal events get equal hashes: 31 times the method hash plus the argument hash, built
		// from the same two fields that equals compares.
		return intent.hashCode() + (method.hashCode() * 31);
	}

	@Override
	public String toString() {
		return "PendingEvent(method=" + this.method + ", intent=" + this.intent + ")";
	}
}

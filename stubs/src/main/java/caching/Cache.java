// Stand-in for the Flutter embedding's settings-channel configuration queue: the configurations sent
// to the engine wait in queue (platform.ConfigEntry, by generation) until the engine's reply removes
// them (KeyboardPanel kind 7); subscribe adds a binding that is told about the queue.
package caching;

import binding.ChannelBinding;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Cache {
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public final List<ChannelBinding> subscribers = new ArrayList<>();

    public void subscribe(ChannelBinding binding) {
        synchronized (subscribers) {
            subscribers.add(binding);
        }
    }
}

// Stand-in for the Flutter pigeon runtime's PigeonInternalInstanceManager (webview_flutter_android and
// camera_android_camerax; the app names it app.support.ReferenceTracker): the two-way map between the
// native objects of a plugin and the identifiers the Dart side knows them by. Instances the Dart side
// created are held strongly until it removes them; instances created here are held weakly, and once
// one is collected its identifier goes back over the instance manager's removeStrongReference channel.
package app.support;

import android.os.Handler;
import android.os.Looper;

import app.bridge2.CallbackKey;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class ReferenceTracker implements app.instances.InstanceManager, helpers.InstanceRegistry,
        instances.InstanceRegistry, pigeon.InstanceManager, ia.q_2 {
    /** Identifiers below this are the Dart side's; the native side counts up from here. */
    private static final long MIN_HOST_CREATED_IDENTIFIER = 65536;

    public boolean closed;
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    /** The identifier of each live instance, by an identity-comparing weak reference to it. */
    public final HashMap<CallbackKey, Long> strongRefs = new HashMap<>();
    /** The weak reference of each identifier. */
    public final HashMap<Long, WeakReference<Object>> weakRefs = new HashMap<>();
    /** The instances held strongly, by identifier. */
    public final HashMap<Long, Object> finalizers = new HashMap<>();
    /** The messenger holder whose delegate is the instance manager API (webview), or null. */
    public Object instanceManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object cleanupTask;
    public final long delayMs = 3000;
    private long nextIdentifier = MIN_HOST_CREATED_IDENTIFIER;

    public ReferenceTracker() {
    }

    /**
     * A tracker whose collected instances are reported to the Dart side through the given
     * messenger holder (an app.bridge2.DelegatingHolder around the instance manager API).
     */
    public ReferenceTracker(Object instanceManager) {
        this.instanceManager = instanceManager;
        this.cleanupTask = new app.state.DispatchTask(8, this);
        handler.postDelayed((Runnable) cleanupTask, delayMs);
    }

    @Override
    public synchronized void addInstance(long identifier, Object instance) {
        if (identifier < 0 || weakRefs.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier is negative or already in use: " + identifier);
        }
        CallbackKey key = new CallbackKey(instance, queue);
        strongRefs.put(key, identifier);
        weakRefs.put(identifier, new WeakReference<>(instance));
        finalizers.put(identifier, instance);
    }

    /** addInstance under its minified name. */
    public void a(long identifier, Object instance) {
        addInstance(identifier, instance);
    }

    /** Adds an instance created on this side and returns its new identifier. */
    public synchronized long addHostCreatedInstance(Object instance) {
        Long known = getIdentifierForStrongReference(instance);
        if (known != null) {
            return known;
        }
        while (weakRefs.containsKey(nextIdentifier)) {
            nextIdentifier++;
        }
        long identifier = nextIdentifier++;
        strongRefs.put(new CallbackKey(instance, queue), identifier);
        weakRefs.put(identifier, new WeakReference<>(instance));
        finalizers.put(identifier, instance);
        return identifier;
    }

    public synchronized Long getIdentifierForStrongReference(Object instance) {
        return instance == null ? null : strongRefs.get(new CallbackKey(instance, null));
    }

    @Override
    public synchronized boolean containsInstance(Object instance) {
        return instance != null && strongRefs.containsKey(new CallbackKey(instance, null));
    }

    @Override
    public boolean d(Object instance) {
        return containsInstance(instance);
    }

    public synchronized Object getInstance(long identifier) {
        WeakReference<Object> ref = weakRefs.get(identifier);
        return ref == null ? null : ref.get();
    }

    /** Drops the strong reference the Dart side held; returns the instance or null. */
    public synchronized Object remove(long identifier) {
        return finalizers.remove(identifier);
    }

    public synchronized void clear() {
        strongRefs.clear();
        weakRefs.clear();
        finalizers.clear();
    }

    public void stopFinalizationListener() {
        closed = true;
    }

    /**
     * The pigeon proxy-API codec: instances known here travel as their identifiers (type 128); webview's enums
     * as their index under 129 FileChooserMode, 130 ConsoleMessageLevel, 131 OverScrollMode (read as the index)
     * and 132 SslErrorType (app.bridge2.DeferredRunnable).
     */
    public static class Codec extends StandardMessageCodec {
        private final ReferenceTracker tracker;

        public Codec(ReferenceTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value == null || value instanceof Boolean || value instanceof Number || value instanceof String
                    || value instanceof byte[] || value instanceof int[] || value instanceof long[]
                    || value instanceof double[] || value instanceof float[] || value instanceof java.util.List
                    || value instanceof java.util.Map) {
                super.writeValue(stream, value);
                return;
            }
            if (value instanceof Enum) {
                if (value instanceof app.bridge2.DeferredRunnable) {
                    stream.write(132);
                }
                super.writeValue(stream, ((Enum<?>) value).ordinal());
                return;
            }
            stream.write(128);
            super.writeValue(stream, tracker.addHostCreatedInstance(value));
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if ((type & 0xff) == 128) {
                Object id = readValue(buffer);
                return id == null ? null : tracker.getInstance(((Number) id).longValue());
            }
            if ((type & 0xff) > 128 && (type & 0xff) <= 132) {
                Object index = readValue(buffer);
                return index == null || type != (byte) 132 ? index : app.bridge2.DeferredRunnable.values()[((Number) index).intValue()];
            }
            return super.readValueOfType(type, buffer);
        }
    }
}

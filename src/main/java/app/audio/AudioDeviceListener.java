/*
 * Listens for audio devices being added and removed, and routes each event by mode to one of two
 * owners. In mode 0 the owner is a ScoAudioReceiver. Input devices, minus three excluded types,
 * are added to or removed from its shared devices set. When a removal leaves no device of type 7,
 * SCO routing is torn down. In any other mode the owner is a j0_2, and each event recomputes a
 * value from its fields b, j and i and hands it to its d method.
 */
package app.audio;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import g2.e_2;

import j2.f0_2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.bridge.j0_2;

import xa.k_2;

public final class AudioDeviceListener extends AudioDeviceCallback {
    /**
     * 0 selects the ScoAudioReceiver branch and any other value the j0_2 branch; owner must have
     * the matching type or the casts throw ClassCastException.
     */
    public final int mode;
    public final Object owner;

    public AudioDeviceListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    public final void onAudioDevicesAdded(AudioDeviceInfo[] array) {
        Object obj;
        switch (this.mode) {
            case 0:
                // Fails fast with NullPointerException on a null array.
                array.getClass();
                AbstractCollection collection = ((ScoAudioReceiver) this.owner).devices;
                List asList = Arrays.asList(array);
                asList.getClass();
                Iterable iterable = (Iterable) asList;
                ArrayList arrayList = new ArrayList();
                // Keep input devices, skipping types 18, 25 and 28
                for (Object element : iterable) {
                    obj = element;
                    AudioDeviceInfo it = (AudioDeviceInfo) obj;
                    if (it.isSource() && (it.getType() != 18 && it.getType() != 25 && it.getType() != 28)) {
                        arrayList.add((Object) obj);
                    }
                }
                // devices is a HashSet, so a device reported twice is stored once.
                collection.addAll(arrayList);
                return;
            default:
                j0_2 selector = (j0_2) this.owner;
                // Nothing is filtered here; every add event triggers a full recompute from the
                // selector's current state.
                selector.d(p2.b_2.c((Context) selector.b, (e_2) selector.j, (AudioDeviceInfo) selector.i));
                return;
        }
    }

    public final void onAudioDevicesRemoved(AudioDeviceInfo[] array) {
        Object obj;
        switch (this.mode) {
            case 0:
                array.getClass();
                Object arg0 = this.owner;
                ScoAudioReceiver receiver = (ScoAudioReceiver) arg0;
                AudioManager audioManager = receiver.audioManager;
                HashSet hashSet = receiver.devices;
                List asList = Arrays.asList(array);
                asList.getClass();
                Iterable iterable = (Iterable) asList;
                ArrayList arrayList = new ArrayList();
                for (Object element : iterable) {
                    obj = element;
                    AudioDeviceInfo it = (AudioDeviceInfo) obj;
                    // Uses the same filter as onAudioDevicesAdded, so removal only touches devices
                    // that adding could have stored.
                    if (it.isSource() && (it.getType() != 18 && it.getType() != 25 && it.getType() != 28)) {
                        arrayList.add((Object) obj);
                    }
                }
                hashSet.removeAll(k_2.G0(arrayList));
                // Leave SCO running while an input device of type 7 remains
                noScoDevice: {
                    // Example traces: remaining set holds a type 7 device, so the loop finds it
                    // and returns with SCO untouched; remaining set is empty or holds only a type
                    // 15 device, so control leaves the block and reaches the teardown below.
                    if (hashSet == null || !hashSet.isEmpty()) {
                        Iterator it2 = hashSet.iterator();
                        do {
                            if (!it2.hasNext()) {
                                break noScoDevice;
                            }
                            obj = it2.next();
                        } while (((AudioDeviceInfo) obj).getType() != 7);
                        return;
                    }
                }
                // Teardown runs only when off-call SCO is available. On API 31 and above it clears
                // the communication device; below that it stops SCO only if SCO is currently on.
                if (audioManager.isBluetoothScoAvailableOffCall()) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        audioManager.clearCommunicationDevice();
                    } else if (audioManager.isBluetoothScoOn()) {
                        audioManager.stopBluetoothSco();
                    }
                }
                return;
            default:
                j0_2 selector = (j0_2) this.owner;
                // When f0_2.m returns true for the removed array and selector.i, selector.i is
                // cleared first, so the recompute below never uses a removed device.
                if (f0_2.m(array, (AudioDeviceInfo) selector.i)) {
                    selector.i = null;
                }
                selector.d(p2.b_2.c((Context) selector.b, (e_2) selector.j, (AudioDeviceInfo) selector.i));
                return;
        }
    }
}

package app.task2;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.bridge3.LocationTracker;

/**
 * The two steps of an attendance location capture after a fix arrives. Kind 4 runs the blocking
 * reverse geocode on the tracker's executor (before API 33); the other kind runs on the main
 * thread and answers the capture if it is still the current one.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final int generation;
    public final Address address;
    public final Location location;
    public final LocationTracker tracker;
    public final Geocoder geocoder;

    public TaskRunnable(int generation, Address address, Location location, LocationTracker tracker) {
        this.kind = 0;
        this.generation = generation;
        this.address = address;
        this.location = location;
        this.tracker = tracker;
        this.geocoder = null;
    }

    public TaskRunnable(Geocoder geocoder, Location location, LocationTracker tracker, int generation, int kind) {
        this.kind = kind;
        this.generation = generation;
        this.address = null;
        this.location = location;
        this.tracker = tracker;
        this.geocoder = geocoder;
    }

    @Override
    public void run() {
        if (kind == 4) {
            Address found = null;
            try {
                List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    found = list.get(0);
                }
            } catch (Exception e) {
                // A failed lookup still delivers the fix, without an address.
            }
            LocationTracker.deliver(generation, found, location, tracker);
            return;
        }
        // A capture that ended (cancel, timeout, a newer capture) has a different generation.
        if (generation != tracker.requestCount || tracker.pendingResult == null) {
            return;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("latitude", location.getLatitude());
        result.put("longitude", location.getLongitude());
        result.put("accuracy", (double) location.getAccuracy());
        result.put("timestamp", location.getTime());
        result.put("provider", location.getProvider());
        String line = null;
        if (address != null) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                String part = address.getAddressLine(i);
                if (part != null) {
                    text.append(part);
                }
            }
            line = text.length() == 0 ? null : text.toString();
            result.put("province", address.getAdminArea());
            result.put("city", address.getLocality());
            result.put("district", address.getSubLocality());
        }
        result.put("address", line);
        LocationTracker.finish(tracker, result, null, 2);
    }
}

/*
 * Watches location fixes for one tracking request and accepts the first fix that is recent and
 * accurate. On that fix it stops further updates and starts a reverse geocode whose result reaches
 * LocationTracker.deliver. The requestId captured at construction is checked against the tracker's
 * requestCount and its current listener, so a listener that has been replaced ignores late
 * callbacks. On API 33 and above the geocode uses the asynchronous listener API; below that, a
 * TaskRunnable is queued on the tracker's executor.
 */
package app.bridge3;

import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Locale;

import app.compat.GeocoderCompat;
import app.task2.TaskRunnable;

public final class LocationUpdateListener implements LocationListener {
    public final LocationTracker locationRequest;
    public final int requestId;

    public LocationUpdateListener(int i, LocationTracker locationRequest) {
        this.requestId = i;
        this.locationRequest = locationRequest;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // A newer request either raises requestCount or replaces locationListener, and either
        // mismatch means this callback belongs to an old request.
        if (requestId != locationRequest.requestCount || locationRequest.locationListener != this) {
            return;
        }
        // Only accept fixes younger than one minute that report a positive accuracy.
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos();
        // Age is measured on the elapsed-realtime clock, so a fix stamped later than now gives a
        // negative age and is rejected. The upper bound of 60000000001 ns admits an age of exactly
        // 60 s.
        if (0 <= elapsedRealtimeNanos && elapsedRealtimeNanos < 60000000001L && location.hasAccuracy() && !(location.getAccuracy() <= 0.0F)) {
            LocationListener locationListener = locationRequest.locationListener;
            if (locationListener != null) {
                try {
                    locationRequest.locationManager.removeUpdates(locationListener);
                } catch (SecurityException unused) {
                }
            }
            // The field is cleared even if removeUpdates threw, so the identity check at the top
            // rejects any fix still in flight.
            locationRequest.locationListener = null;
            Geocoder geocoder = new Geocoder(locationRequest.activity, Locale.SIMPLIFIED_CHINESE);
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    GeocoderCompat.reverseGeocode(geocoder, location.getLatitude(), location.getLongitude(), new GeocodeResultListener(locationRequest, requestId, location));
                } catch (RuntimeException unused2) {
                    // If the geocoder call throws, the fix is still delivered, with no address.
                    LocationTracker.deliver(requestId, null, location, locationRequest);
                }
            } else {
                locationRequest.executor.execute(new TaskRunnable(geocoder, location, locationRequest, requestId, 4));
            }
        }
    }

    @Override
    public final void onProviderDisabled(String str) {
    }

    @Override
    public final void onProviderEnabled(String str) {
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }
}

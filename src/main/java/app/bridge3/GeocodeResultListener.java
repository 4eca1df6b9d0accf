/*
 * Receives the outcome of one asynchronous reverse-geocode request and passes it to
 * LocationTracker.deliver along with the request id and the original fix. A failed lookup is still
 * delivered, with a null address, so the caller always receives the location.
 */
package app.bridge3;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;

import xa.k_2;

public final class GeocodeResultListener implements Geocoder.GeocodeListener {
    public final Location location;
    public final LocationTracker tracker;
    public final int requestId;

    public GeocodeResultListener(LocationTracker locationTracker, int i, Location location) {
        this.tracker = locationTracker;
        this.requestId = i;
        this.location = location;
    }

    @Override
    public final void onError(String str) {
        LocationTracker.deliver(this.requestId, null, this.location, this.tracker);
    }

    @Override
    public final void onGeocode(List<Address> list) {
        LocationTracker.deliver(this.requestId, (Address) k_2.j0(list), this.location, this.tracker);
    }
}

/* R8 API-33 outline: the asynchronous reverse lookup, Geocoder.getFromLocation with a listener; one address, as
   the blocking lookup before API 33 asks for. */
package app.compat;

import android.location.Geocoder;

public class GeocoderCompat {
    public static void reverseGeocode(Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener listener) {
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }
}

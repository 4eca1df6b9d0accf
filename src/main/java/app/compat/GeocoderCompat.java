/* R8 outline helper: R8 API-33 outline (Geocoder.getFromLocation with listener). */
package app.compat;

public class GeocoderCompat {
}

/* R8 outline helper (only the class so far: its members are not written yet): R8 API-33 outline (Geocoder.getFromLocation with listener). */
package app.compat;

public class GeocoderCompat {
}

// Stand-in for media3's MediaPeriod.
package source;

public interface PeriodSource {
}

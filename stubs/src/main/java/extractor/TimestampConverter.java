// androidx-part:generated
// Stand-in for media3 seek/timestamp converter interface (FlacSeekTableSeekMap-style).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package extractor;

public interface TimestampConverter {
}

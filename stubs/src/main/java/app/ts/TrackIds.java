// androidx-part:generated
// Stand-in for TsPayloadReader.TrackIdGenerator.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.ts;

public class TrackIds {
}

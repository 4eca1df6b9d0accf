// androidx-part:generated
// Stand-in for media3 sample consumer interface.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public interface SampleConsumer {
}

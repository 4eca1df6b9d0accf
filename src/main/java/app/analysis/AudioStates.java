/* R8 outline helper: R8 enum-unboxing ordinal helper (recorder state). */
package app.analysis;

public class AudioStates {
}

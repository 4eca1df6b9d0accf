// androidx-part:generated
// Stand-in for androidx.media3.common.util.ConditionVariable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.playback;

public class BlockingSignal {
    public java.lang.Object block() {
        return null;
    }
}

// androidx-part:generated
// Stand-in for androidx.core.util.Consumer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package consumers;

public class ValueConsumer {
    public java.lang.Object accept(bridge.BridgeEvent p0) {
        return null;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package consumers;

public class ValueConsumer {
    public java.lang.Object accept(bridge.BridgeEvent p0) {
        return null;
    }
}

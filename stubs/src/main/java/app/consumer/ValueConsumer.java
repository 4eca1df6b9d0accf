// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.consumer;

public class ValueConsumer {
    public java.lang.Object accept(app.analysis.OutputEvent p0) {
        return null;
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package work;

public class SignalIntegrator {
    public java.lang.Object run() {
        return null;
    }
}

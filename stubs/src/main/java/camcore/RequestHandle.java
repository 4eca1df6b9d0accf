// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camcore;

public class RequestHandle {
    public java.lang.Object cancel() {
        return null;
    }
}

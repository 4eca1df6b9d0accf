// Stand-in for the Flutter embedding's KeyEventChannel.EventResponseHandler under its minified name
// (e = onFrameworkResponse).
package e3;

public interface d_2 {
    void e(boolean handled);
}

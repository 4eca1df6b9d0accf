// Adapter for the Flutter embedding's BasicMessageChannel.Reply under its minified name (f = reply).
package da;

public interface c_2 {
    void f(Object reply);
}

// Adapter for the Flutter embedding's BasicMessageChannel.Reply under its minified name (f = reply).
package app.keyboard;

public interface da_2 {
    void f(Object reply);
}

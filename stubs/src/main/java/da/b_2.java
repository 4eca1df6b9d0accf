// Adapter for the Flutter embedding's BasicMessageChannel.MessageHandler under its minified name
// (g = onMessage, with an app.keyboard.da_2 reply).
package da;

public interface b_2 {
    void g(Object message, app.keyboard.da_2 reply);
}

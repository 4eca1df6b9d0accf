// Adapter for the Flutter embedding's MethodChannel.MethodCallHandler under its minified name
// (e = onMethodCall); b0.z_2.G registers it on a method channel.
package da;

public interface n_2 {
    void e(m_2 call, ca.k_2 result);
}

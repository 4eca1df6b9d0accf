// Adapter for the Flutter embedding's MethodCall under its minified name (a = method, b = arguments,
// a(key) = argument); io.flutter.plugin.common.MethodCall extends it.
package da;

import java.util.Map;
import org.json.JSONObject;

public class m_2 {
    public final String a;
    public final Object b;

    public m_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    public final Object a(String key) {
        if (b == null) {
            return null;
        } else if (b instanceof Map) {
            return ((Map<?, ?>) b).get(key);
        } else if (b instanceof JSONObject) {
            return ((JSONObject) b).opt(key);
        }
        throw new ClassCastException();
    }
}

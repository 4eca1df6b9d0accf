// Adapter for the Flutter embedding's activity plugin binding under its minified name (b = the
// activity, f_3 = the new-intent listeners); platform.binding.ActivityBindingImpl extends it.
package g;

import java.util.HashSet;

public class m0_2 {
    public final Object b;
    public final HashSet f_3 = new HashSet();

    public m0_2(Object activity) {
        this.b = activity;
    }
}

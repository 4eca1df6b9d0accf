// Stand-in for the Flutter embedding's PlatformViewRegistry with its view constructors and
// argument converters by view type.
package app.channel;

import java.util.HashMap;
import java.util.Map;

public final class ConstructorRegistry {
    public final Map constructors = new HashMap();
    public final Map converters = new HashMap();
}

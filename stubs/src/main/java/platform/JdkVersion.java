/* Stand-in for the JDK version probe of the Kotlin library (kotlin.internal.PlatformImplementations) under a renamed name. */
package platform;

public final class JdkVersion {
    /** the Java feature version the runtime reports, null where none is given (Android) */
    public static final Integer version = read();

    private JdkVersion() {
    }

    private static Integer read() {
        String spec = System.getProperty("java.specification.version");
        if (spec == null) {
            return null;
        }
        int dot = spec.indexOf('.');
        String feature = spec.startsWith("1.") ? spec.substring(2) : dot > 0 ? spec.substring(0, dot) : spec;
        return kotlin.text.StringsKt.toIntOrNull(feature);
    }
}

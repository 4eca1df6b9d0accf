/* Stand-in: kotlin.internal PlatformImplementations JDK version check (adapter under the minified name). */
package platform;

public class JdkVersion {
}

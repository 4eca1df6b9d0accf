/* Stand-in: ImmutableListMultimap/of factory for RTSP headers (adapter under the minified name). */
package app.collect;

public class HeaderFactoryB {
}

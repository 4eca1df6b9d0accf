/* Stand-in: ImmutableListMultimap/of factory for RTSP headers (only the class so far: its members are not written yet). */
package app.collect;

public class HeaderFactoryB {
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package analytics;

public class MetricsSink {
    public java.lang.Object reporter;
}

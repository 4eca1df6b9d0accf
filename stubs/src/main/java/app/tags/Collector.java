// androidx-part:generated
// Stand-in for probe collector.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.tags;

public class Collector {
    public java.util.Collection items;
}

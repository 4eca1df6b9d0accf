// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.tags;

public class Collector {
    public java.util.Collection items;
}

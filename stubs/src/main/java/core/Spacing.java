// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package core;

public class Spacing {
    public static core.CustomerIdQuery DEFAULT;
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package j2;

public interface f {
    void accept(java.lang.Object p0);
}

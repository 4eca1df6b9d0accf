// androidx-part:generated
// Stand-in for androidx.media3.common.util.Consumer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package j2;

public interface f {
    void accept(java.lang.Object p0);
}

// androidx-part:generated
// Stand-in for media3 text CuesResolver interface (low confidence).
// Only the members the code calls (implemented by app.http.HeaderBuilder).
package f3;

public interface a_2 {
    long a(long time);

    r5.j0_2 b(long time);

    boolean c(i4.a_2 input, long toProcessTimeUs);

    void clear();

    long d(long toWakeupInitialTimeUs);

    void e(long exclusiveTimeUs);
}

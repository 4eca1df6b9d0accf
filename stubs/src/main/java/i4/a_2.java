// androidx-part:generated
// Stand-in for androidx.media3.extractor.text.CuesWithTiming (a=cues, b=startTimeUs, c=durationUs, d=endTimeUs).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package i4;

public class a_2 {
    public r5.j0_2 a;
    public long b;
    public java.lang.Object c;
    public long d;
    public a_2(long p0, long p1, java.util.List p2) {
    }
}

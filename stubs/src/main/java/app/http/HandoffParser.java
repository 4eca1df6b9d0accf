// androidx-part:generated
// Stand-in for muxer wrapper (a started flag, d muxer).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.http;

public class HandoffParser {
    public boolean a;
    public java.lang.Object d;
    public HandoffParser(int p0) {
    }
}

// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.http;

public class HandoffParser {
    public java.lang.Object a;
    public java.lang.Object d;
    public HandoffParser(int p0) {
    }
}

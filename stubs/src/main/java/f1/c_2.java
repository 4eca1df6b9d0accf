// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package f1;

public class c_2 {
    public java.lang.Object a;
    public java.lang.Object e;
    public java.lang.Object f;
    public java.lang.Object j;
}

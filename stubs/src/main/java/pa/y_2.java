// Stand-in for the Flutter embedding's KeyEventChannel reply holder under its minified name (b = the handler
// that receives whether the framework handled the key event).
package pa;

public final class y_2 {
    public final int kind;
    public final Object b;

    public y_2(int kind, Object b) {
        this.kind = kind;
        this.b = b;
    }
}

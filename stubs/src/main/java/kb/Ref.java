/* Stand-in: kotlin.jvm.internal.Ref (ObjectRef/LongRef; new Ref(false) = ObjectRef with merged ctor) (adapter under the minified name). */
package kb;

public class Ref {
}

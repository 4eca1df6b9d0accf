/* Stand-in: merged helpers: H(closeable,t)=kotlin.io.CloseableKt.closeFinally; E/s/o/t = Guava-style Preconditions.checkState/checkArgument(bool,msg,args) (adapter under the minified name). */
package m;

public class b_2 {
}

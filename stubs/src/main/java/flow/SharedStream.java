/* Stand-in for kotlinx.coroutines.flow.SharedFlow under a renamed name: a Stream whose values are shared by all
   its collectors. */
package flow;

public interface SharedStream extends Stream {
}

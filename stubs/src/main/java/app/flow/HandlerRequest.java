/* Stand-in for kotlinx.coroutines.flow.FlowCollector under a renamed name; it is the real interface, so emit is
   the kotlinx one (a Java lambda (value, continuation) -> ... makes one). */
package app.flow;

public interface HandlerRequest extends kotlinx.coroutines.flow.FlowCollector<Object> {
}

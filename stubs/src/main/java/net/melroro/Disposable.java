/* Stand-in: kotlinx.coroutines.DisposableHandle (dispose) – low confidence (adapter under the minified name). */
package net.melroro;

public class Disposable {
}

/* Stand-in: kotlinx.coroutines.DisposableHandle (dispose) – low confidence (only the class so far: its members are not written yet). */
package net.melroro;

public class Disposable {
}

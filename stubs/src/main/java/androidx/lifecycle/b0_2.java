// @handwritten androidx-part
// Stand-in for androidx.lifecycle.Observer (renamed b0_2): a LiveData observer, which the code
// also removes from an owner's lifecycle, so it is a LifecycleObserver.
package androidx.lifecycle;

public interface b0_2 extends LifecycleObserver {
}

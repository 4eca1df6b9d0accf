/* Stand-in for kotlinx.coroutines.CancellableContinuationImpl under a renamed name, with the arguments in the
   order the code passes them (resume mode, then the intercepted continuation); hands on to the kotlinx class
   (initCancellability, invokeOnCancellation, getResult, resumeWith, cancel). */
package app.coroutine;

import kotlin.coroutines.Continuation;

public class CancellableContinuation<T> extends kotlinx.coroutines.CancellableContinuationImpl<T> {
    public CancellableContinuation(int resumeMode, Continuation<? super T> delegate) {
        super(delegate, resumeMode);
    }

    /** getResult() under a name Kotlin code can call (kotlinx's getResult is internal to Kotlin callers). */
    public Object resultOrSuspended() {
        return getResult();
    }
}

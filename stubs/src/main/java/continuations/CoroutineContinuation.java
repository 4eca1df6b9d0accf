/* Stand-in for kotlin.coroutines.Continuation under a renamed, non-generic name (the .kt code uses it without
   type arguments); it is the real interface, so getContext and resumeWith are the stdlib's. */
package continuations;

public interface CoroutineContinuation extends kotlin.coroutines.Continuation<Object> {
}

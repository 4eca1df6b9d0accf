package app.keyboard;

/** Ends the tag editing session of the customer insight panel when invoked (a Function0). */
public interface EditSession extends jb.a_2 {
}

/* R8 outline helper: R8 merged Runnable lambda group (kind 12 = own cursor blink / count retry). */
package androidx.lifecycle;

public class w_2 {
}

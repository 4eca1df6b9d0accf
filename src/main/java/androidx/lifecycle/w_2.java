/* R8 outline helper (only the class so far: its members are not written yet): R8 merged Runnable lambda group (kind 12 = own cursor blink / count retry). */
package androidx.lifecycle;

public class w_2 {
}

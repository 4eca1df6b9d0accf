/* Stand-in for the owner class that Kotlin names in the function references of local functions
   (kotlin.jvm.internal.Intrinsics.Kotlin) under a renamed name; the code only uses h_2.class. */
package kb;

public final class h_2 {
    private h_2() {
    }
}

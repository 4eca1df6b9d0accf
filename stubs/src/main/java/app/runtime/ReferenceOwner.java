/* Stand-in for the owner class that Kotlin names in the function references of local functions
   (kotlin.jvm.internal.Intrinsics.Kotlin) under a renamed name; the code only uses ReferenceOwner.class. */
package app.runtime;

public final class ReferenceOwner {
    private ReferenceOwner() {
    }
}

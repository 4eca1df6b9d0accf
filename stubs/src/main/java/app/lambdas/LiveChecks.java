/* Stand-in for the owner class that Kotlin names in the function references of local functions
   (kotlin.jvm.internal.Intrinsics.Kotlin) under a renamed name; the code only uses LiveChecks.class. */
package app.lambdas;

public final class LiveChecks {
    private LiveChecks() {
    }
}

/* Stand-in for helpers of several libraries that the minifier merged under one name: u is Kotlin's
   CharsKt.equals(char, char, ignoreCase), i is Dagger's Preconditions.checkNotNull, x gets the AudioManager
   service, f writes a line to the push SDK's log (android.util.Log). */
package h2;

public final class h_2 {
    private h_2() {
    }

    /** CharsKt.equals(first, second, ignoreCase) */
    public static boolean u(char first, char second, boolean ignoreCase) {
        return kotlin.text.CharsKt.equals(first, second, ignoreCase);
    }

    /** Preconditions.checkNotNull(reference) */
    public static Object i(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** the AudioManager of context */
    public static android.media.AudioManager x(android.content.Context context) {
        return (android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
    }

    /** a line in the push SDK's log */
    public static void f(String message) {
        android.util.Log.i("MiPush", message);
    }
}

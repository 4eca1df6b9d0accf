/* Stand-in for helpers of several libraries that the minifier merged under one name: w(x) is Kotlin's
   listOf(x), m(values) is Kotlin's enumEntries(values), e() is CameraX's Threads.checkMainThread(), and k(context)
   tells whether a document image can be shared to WeChat (the app's WechatShare.canShare for image:session). */
package sc;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    private a_2() {
    }

    /** listOf(element) */
    public static List w(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** enumEntries(values) */
    public static db.a_2 m(Enum[] values) {
        return new db.a_2(values);
    }

    /** Threads.checkMainThread() */
    public static void e() {
        if (android.os.Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    /** whether sharing an image to a WeChat chat is possible */
    public static boolean k(android.content.Context context) {
        return app.dalberel.WechatShare.canShare(context, "image", "session");
    }
}

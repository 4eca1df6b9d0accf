// Stand-in for OkHttp's platform logger holder (the app names it app.network.CacheWriteTask): the
// java.util.logging logger OkHttp writes its connection warnings to.
package app.network;

import java.util.logging.Logger;

public final class CacheWriteTask {
    public static final Logger logger = Logger.getLogger("okhttp3.OkHttpClient");

    private CacheWriteTask() {
    }
}

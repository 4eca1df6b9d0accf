// @handwritten androidx-part
// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: the state of one
// emoji font load (context, request config, the callback under lock) and the fetch itself, which
// asks the font provider through android.provider.FontsContract.
package fontload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontsContract;
import fontinfo.FontResult;

public class FontRequestTask {
    public final Object lock = new Object();
    public final Context context;
    public final fontconfig.FontConfig config;
    public final font.FontRequest request;
    public callbacks.AppUtils callback;

    public FontRequestTask(Context context, font.FontRequest request, fontconfig.FontConfig config) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.request = request;
        this.config = config;
    }

    /** Asks the provider for the font: the first font's status and URI; a failed fetch throws. */
    public FontResult fetchFonts() {
        FontsContract.FontFamilyResult result;
        try {
            result = FontsContract.fetchFonts(context, null, request.toPlatform());
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        FontsContract.FontInfo font = fonts[0];
        return new FontResult(font.getResultCode(), font.getUri(), font.getWeight(), font.isItalic());
    }

    /** Ends the load: drops the callback so that nothing is reported twice. */
    public void finish() {
        synchronized (lock) {
            callback = null;
        }
    }
}

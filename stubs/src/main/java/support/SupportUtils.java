// Stand-in for emoji2's DefaultEmojiCompatConfig.create under this name: the config for the system's emoji
// font provider, or null where the device has none. app.octopus.util.OctopusUtils.createEmojiConfig does it.
package support;

import android.content.Context;

public final class SupportUtils {
    private SupportUtils() {
    }

    public static emoji.FontProviderConfig createFontConfig(Context context) {
        return app.octopus.util.OctopusUtils.createEmojiConfig(context);
    }
}

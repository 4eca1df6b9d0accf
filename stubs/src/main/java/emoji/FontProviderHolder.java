// androidx-part:generated
// Stand-in for EmojiCompatInitializer/loader holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package emoji;

public class FontProviderHolder {
    public android.content.Context context;
}

// androidx-part:generated
// Stand-in for androidx.emoji2.viewsintegration.EmojiEditableFactory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.emoji;

public class EmojiEditableFactory {
    public static java.lang.Object LOCK;
    public static java.lang.Object instance;
    public static java.lang.Object watcherClass;
}

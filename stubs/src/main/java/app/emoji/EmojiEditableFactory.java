// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.emoji;

public class EmojiEditableFactory {
    public static java.lang.Object LOCK;
    public static java.lang.Object instance;
    public static java.lang.Object watcherClass;
}

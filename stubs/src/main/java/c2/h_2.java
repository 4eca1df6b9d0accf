// Adapter for androidx.emoji2's EmojiCompat.MetadataRepoLoader under its minified name c2.h_2:
// b(callback) = load the emoji metadata and report to the callback.
package c2;

public interface h_2 {
    void b(jc.l_2 callback);
}

// androidx-part:generated
// Stand-in for androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package jc;

public class l_2 {
}

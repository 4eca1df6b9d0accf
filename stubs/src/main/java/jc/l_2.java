// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback under its minified name (jc.l_2): the callback
// handed to a MetadataRepoLoader (c2.h_2); support.SupportCallback and callbacks.AppUtils are its other names.
package jc;

public abstract class l_2 extends support.SupportCallback {
}

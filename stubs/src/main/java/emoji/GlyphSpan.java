// @handwritten androidx-part
// Stand-in for emoji2's EmojiSpan: the span that stands for one emoji in an Editable, which the
// keyboard deletes as a whole.
package emoji;

import android.text.style.ReplacementSpan;

public abstract class GlyphSpan extends ReplacementSpan {
    public final GlyphMetadata metadata;

    protected GlyphSpan(GlyphMetadata metadata) {
        this.metadata = metadata;
    }
}

/*
 * Immutable image record with a document id, a thumbnail URL and an origin URL. As a LabelSource,
 * its title is the thumbnail URL and its subtitle is the origin URL.
 */
package app.keyboard;

import app.camera2.Utils;
import app.octopus.LabelSource;

public final class ImageItem implements LabelSource {
    public final String docId;
    public final String thumbnailUrl;
    public final String originUrl;

    public ImageItem(String docId, String thumbnailUrl, String originUrl) {
        this.docId = docId;
        this.thumbnailUrl = thumbnailUrl;
        this.originUrl = originUrl;
    }

    @Override // app.octopus.LabelSource
    public final String getTitle() {
        return this.thumbnailUrl;
    }

    @Override // app.octopus.LabelSource
    public final String getSubtitle() {
        return this.originUrl;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) obj;
        if (!kb.i_2.a(this.docId, other.docId)) {
            return false;
        }
        if (!kb.i_2.a(this.thumbnailUrl, other.thumbnailUrl)) {
            return false;
        }
        return kb.i_2.a(this.originUrl, other.originUrl);
    }

    /**
     * Each field counts as 0 when null, and the parts are folded with 31 in field order; for
     * example, three null fields give 0.
     */
    public final int hashCode() {
        String str = this.docId;
        int hashCode = (((str == null ? 0 : str.hashCode()) * 31) + (this.thumbnailUrl == null ? 0 : this.thumbnailUrl.hashCode())) * 31;
        String origin = this.originUrl;
        return hashCode + (origin != null ? origin.hashCode() : 0);
    }

    public final String toString() {
        // The pieces passed in spell Image(docId=…, thumbnailUrl=…, originUrl=…), labelled Image
        // rather than ImageItem.
        return app.text.StringFormat.build(Utils.builderOfFive("Image(docId=", this.docId, ", thumbnailUrl=", this.thumbnailUrl, ", originUrl="), this.originUrl, ")");
    }
}

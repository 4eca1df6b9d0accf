/*
 * Builds stream combinations that pair a PRIV stream at size1 with a still-image stream at size2,
 * and holds two lazily built spec values.
 */
package app.bridge;

import app.recorder.StreamBuilder;
import base.LazyValue;
import core.CustomerIdQuery;
import core.IconDrawable;
import core.IconType;
import core.ImageFormat;
import core.Spacing;
import unnamed.SpecFactory;

import java.util.ArrayList;

public abstract class StreamSpecs {
    public static final LazyValue defaultStreamSpecs = new LazyValue(new SpecFactory(7));
    public static final LazyValue extendedStreamSpecs = new LazyValue(new SpecFactory(8));

    /**
     * Returns two combinations in order: PRIV with JPEG, then PRIV with JPEG_R. Each uses size1
     * for PRIV and size2 for the still image, with Spacing.DEFAULT.
     */
    public static ArrayList buildStreamSpecs(IconDrawable size1, IconDrawable size2) {
        ArrayList list = new ArrayList<>();
        IconType jpegCombination = new IconType();
        CustomerIdQuery unusedQuery = Spacing.DEFAULT;
        ImageFormat priv = ImageFormat.PRIV;
        CustomerIdQuery query = Spacing.DEFAULT;
        jpegCombination.add(StreamBuilder.create(priv, size1, query));
        jpegCombination.add(StreamBuilder.create(ImageFormat.JPEG, size2, query));
        list.add(jpegCombination);
        IconType jpegRCombination = new IconType();
        jpegRCombination.add(StreamBuilder.create(priv, size1, query));
        jpegRCombination.add(StreamBuilder.create(ImageFormat.JPEG_R, size2, query));
        list.add(jpegRCombination);
        return list;
    }
}

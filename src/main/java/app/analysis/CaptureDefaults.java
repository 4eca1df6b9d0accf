/*
 * Builds one shared default capture configuration when the class loads. A mutable config is filled
 * with priority 4, the still-capture type, zero rotation, a default size selector, capture mode
 * zero and the default image range. It is then frozen and wrapped in a CaptureConfig.
 */
package app.analysis;

import app.config.CaptureConfig;
import app.config.CaptureType;
import app.config.ConfigOption;
import app.config.ImageInputKeys;
import app.config.ImageOutputKeys;
import app.config.ImmutableConfig;
import app.config.MutableConfig;
import app.config.UseCaseConfigKeys;
import app.sizing.RatioStrategy;
import app.sizing.SizeSelector;
import app.sizing.SizeStrategy;

public final class CaptureDefaults {
    public static final CaptureConfig DEFAULT_CONFIG;

    static {
        CaptureType captureType = CaptureType.STILL_CAPTURE;
        // One boxed zero is reused for both the rotation and the capture mode options.
        Integer zero = 0;
        SizeStrategy sizeStrategy = SizeStrategy.DEFAULT;
        SizeSelector sizeSelector = new SizeSelector(RatioStrategy.DEFAULT, sizeStrategy, null, 0);
        ConfigBuilder builder = new ConfigBuilder(1);
        ConfigOption priorityOption = UseCaseConfigKeys.OPTION_PRIORITY;
        Integer priority = 4;
        MutableConfig config = builder.config;
        config.insert(priorityOption, priority);
        config.insert(UseCaseConfigKeys.OPTION_CAPTURE_TYPE, captureType);
        config.insert(ImageOutputKeys.OPTION_ROTATION, zero);
        config.insert(ImageOutputKeys.OPTION_SIZE_SELECTOR, sizeSelector);
        config.insert(CaptureConfig.OPTION_CAPTURE_MODE, zero);
        config.insert(ImageInputKeys.OPTION_RANGE, ImageRange.DEFAULT);
        // Freezing runs only after all six inserts, so every option is present in the published
        // default.
        DEFAULT_CONFIG = new CaptureConfig(ImmutableConfig.from(config));
    }
}

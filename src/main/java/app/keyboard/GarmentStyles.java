package app.keyboard;

import android.graphics.Color;

/** Colours of the sample garments the demo catalogue draws, by style name. */
public enum GarmentStyles {
    BLACK("\u9ed1", Color.rgb(40, 40, 44)),
    WHITE("\u767d", Color.rgb(236, 236, 232)),
    RED("\u7ea2", Color.rgb(200, 52, 56)),
    BLUE("\u84dd", Color.rgb(52, 96, 176)),
    GREEN("\u7eff", Color.rgb(64, 140, 92)),
    GREY("\u7070", Color.rgb(140, 142, 148)),
    KHAKI("\u5361\u5176", Color.rgb(190, 166, 120)),
    PINK("\u7c89", Color.rgb(232, 150, 170)),
    DEFAULT("", Color.rgb(120, 130, 150));

    public final String key;
    public final int color;

    GarmentStyles(String key, int color) {
        this.key = key;
        this.color = color;
    }

    /** The first style whose key the name contains; DEFAULT when none does. */
    public static GarmentStyles find(String name) {
        for (GarmentStyles style : values()) {
            if (style != DEFAULT && name.contains(style.key)) {
                return style;
            }
        }
        return DEFAULT;
    }
}

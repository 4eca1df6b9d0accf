/*
 * Maps one argument to a string according to mode: mode 0 renders a Map.Entry as key:value, modes
 * 1 and 2 render a number's low byte as two lowercase hex digits, and other modes throw. The
 * static instances are shared formatters for modes 0, 1 and 2.
 */
package app.dalberel;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.dalberel.ShareHostBridge;

public final class ShareFormatter extends kb.j_2 implements jb.l_2 {
    public static final ShareFormatter entryFormatter = new ShareFormatter(1, 0);
    public static final ShareFormatter hexByteFormatterA = new ShareFormatter(1, 1);
    public static final ShareFormatter hexByteFormatterB = new ShareFormatter(1, 2);
    public final int mode;

    public ShareFormatter(Context context, String id, ShareHostBridge bridge, LinkedHashMap map) {
        super(1);
        this.mode = 3;
    }

    @Override
    public final Object a(Object o) {
        switch (this.mode) {
            case 0: {
                Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                Object value = entry.getValue();
                return key + ":" + value;
            }
            case 1:
                // byteValue keeps the low 8 bits, so 255 becomes byte -1, which %02x prints
                // unsigned as ff; 10 prints as 0a.
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) o).byteValue())}, 1));
            case 2:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) o).byteValue())}, 1));
            default:
                throw new IllegalStateException("HOST_SHARE_UNAVAILABLE");
        }
    }

    public ShareFormatter(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }
}

package app.task;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda whose mode picks the behaviour: 0 formats a byte as hex, 1 returns an extension's default
 * order, and any other mode returns its key (the id); the extension list is sorted by both.
 */
public final class ValueMapper extends kb.j_2 implements Function1 {
    public static final ValueMapper HEX_FORMATTER = new ValueMapper(1, 0);
    public static final ValueMapper ENTRY_VALUE = new ValueMapper(1, 1);
    public static final ValueMapper ENTRY_KEY = new ValueMapper(1, 2);
    public final int mode;

    public ValueMapper(int i2, int mode) {
        super(i2);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 1:
                ExtensionDescriptor entry = (ExtensionDescriptor) p0;
                return entry.defaultOrder;
            case 0:
                // Only the low byte is used, as two lowercase hex digits. For example, 255 becomes
                // -1 and prints "ff", and 300 becomes 44 and prints "2c".
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) p0).byteValue())}, 1));
            default:
                ExtensionDescriptor keyEntry = (ExtensionDescriptor) p0;
                return keyEntry.key;
        }
    }
}

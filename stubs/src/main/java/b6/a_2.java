// Adapter for Tink's TinkFipsUtil under its minified name b6.a_2: a() = useOnlyFips, a = its logger.
package b6;

import java.util.logging.Logger;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class a_2 {
    public static final Logger a = Logger.getLogger(TinkFipsUtil.class.getName());

    private a_2() {
    }

    public static boolean a() {
        return TinkFipsUtil.useOnlyFips();
    }
}

package app.account;

import app.state.Logger2;

import dev.octopus.ime.resources.SharedSspd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.net.URI;

/**
 * Takes an SspdEntry and a Function0 check, and returns SharedSspd.f's result or null.
 */
public final class SspdSessionFunction extends kb.j_2 implements Function2 {
    public static final SspdSessionFunction instance = new SspdSessionFunction(2);

    public SspdSessionFunction(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        try {
            SspdEntry entry = (SspdEntry) o;
            Function0 check = (Function0) o1;
            String rawQuery = new URI(entry.entryUrl).getRawQuery();
            // Takes everything after "_cid=" in the raw, undecoded query, or the whole query if
            // the key is absent. For example, "a=1&_cid=xy&b=2" gives "xy&b=2".
            String clientId = StringsKt.substringAfter(rawQuery, "_cid=", rawQuery);
            String baseUrl = entry.baseUrl;
            String sessionId = entry.sessionId;
            String accessToken = entry.accessToken;
            String enterpriseSn = entry.enterpriseSn;
            // enterpriseSn, accountSetId and shopId are all required. Any null logs and returns
            // null.
            if (enterpriseSn != null) {
                String accountSetId = entry.accountSetId;
                if (accountSetId != null) {
                    String shopId = entry.shopId;
                    if (shopId != null) {
                        return SharedSspd.f(baseUrl, clientId, sessionId, accessToken, enterpriseSn, accountSetId, shopId, new ProviderBooleanSupplier(check));
                    }
                    Logger2.error("Required value was null.");
                    return null;
                }
                Logger2.error("Required value was null.");
                return null;
            }
            Logger2.error("Required value was null.");
            return null;
        } catch (Throwable throwable) {
            // URI parse errors reach the caller unchecked.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

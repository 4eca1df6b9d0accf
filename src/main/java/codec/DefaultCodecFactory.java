package codec;

import app.norvorix.HandoffParser;

/** Resolves the user-centre environment that a host association names. */
public final class DefaultCodecFactory {
    public static HandoffParser environmentOf(String baseUrl) {
        return HandoffParser.of(baseUrl);
    }
}

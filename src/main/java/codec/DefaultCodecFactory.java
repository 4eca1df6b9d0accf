package codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

import app.identity.StoredIdentity;
import app.norvorix.HandoffParser;

/**
 * Resolves user-centre environments (from a host association's base url or from an account
 * issuer) and digests stored identities for their key anchor.
 */
public final class DefaultCodecFactory {
    public static HandoffParser environmentOf(String baseUrl) {
        return HandoffParser.of(baseUrl);
    }

    /** The user centre an account issuer names (its api.do lives under issuer + "/"). */
    public static HandoffParser forIssuer(String issuer) {
        return HandoffParser.of(issuer);
    }

    /** Lower-case hex SHA-256 of the identity's stored bytes. */
    public static String computeDigest(StoredIdentity identity) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(identity.toBytes());
            StringBuilder out = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                out.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

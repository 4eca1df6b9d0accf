/*
 * Checks account and handoff JSON objects and URLs field by field; each failed check calls
 * o2.c_2.e and then returns null. parseSession checks the key set, scheme, issuer, tenant url and
 * session id, reads the ids through getGuid and getRequiredString, and then runs parseAccount over
 * the same object. toAccount turns that result into an AccountCredential with provider metadata.
 * parseAccountChecked admits only an exact key set before calling parseAccount, which builds an
 * AccountToken and hands any keyboardCloudUc object to DataUtils. normalizeSlhUrl separately
 * checks and rebuilds an https url, and the class holds no mutable state.
 */
package app.account;

import app.bridge.DataUtils;
import cloud.CloudUcSettings;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AccountParser {
  // Account fields
  public static final kb.p_2 GUID_PATTERN = new kb.p_2("[1-9][0-9]{0,18}");

  private static final int MAX_COMMON_STRING = 8192;

  /**
   * The url and session limits are inclusive, while the path limit is exclusive, so a path must be
   * under 512 chars.
   */
  private static final int MAX_SLH_URL_LEN = 1024;
  private static final int MAX_SLH_PATH_LEN = 512;
  private static final int MAX_SLH_SESSION_LEN = 4096;

  /**
   * The pattern text admits one or more letters, digits, underscores or hyphens, and every path
   * piece in normalizeSlhUrl must satisfy it.
   */
  public static final kb.p_2 ALNUM_PATTERN = new kb.p_2("[A-Za-z0-9_-]+");

  /**
   * Normalizes a url whose path contains an "slh" segment.
   *
   * @param url url like: "<scheme>://<fqdn>[:<portNumber>]/<path>[/]"
   * @return Normalized url like: "<scheme>://<fqdn>[:<portNumber>]/<path>/"
   */
  public static String normalizeSlhUrl(final String url)
      throws URISyntaxException {
    if (!(1 <= url.length() && url.length() <= MAX_SLH_URL_LEN)) {  // Eg: between 1 to 1024 chars
      o2.c_2.e("Failed requirement.");
      return null;
    }
    // new URI throws URISyntaxException on malformed input, and that exception reaches the caller
    // instead of a null result.
    var uri = new URI(url);
    if (uri.getHost() == null) {
      o2.c_2.e("Failed requirement.");
      return null;
    }

    // No authority credentials, No query string, No fragment.
    if (uri.getRawUserInfo() != null || uri.getRawQuery() != null
        || uri.getRawFragment() != null) {
      o2.c_2.e("Failed requirement.");
      return null;
    }

    // getPort gives -1 when no port is written, so -1 passes while 0 and anything above 65535 are
    // rejected.
    if (!(-1 <= uri.getPort() && uri.getPort() < 65536)
        || uri.getPort() == 0) {
      o2.c_2.e("Failed requirement.");
      return null;
    }
    // the host is rightly separated with the portNumber by ( and only by ) a colon (:)
    if (!uri.getRawAuthority().equals(uri.getHost()) &&
        !uri.getRawAuthority().equals(uri.getHost() + ":" + uri.getPort())) {
      o2.c_2.e("Failed requirement.");
      return null;
    }

    // path must be started with "/", must be ended but not with a "/"
    var normalizedPath = uri.getRawPath();
    normalizedPath = pb.h_2.v0(normalizedPath, "/");
    // The path left by the v0 call must be 1 to 511 chars long and pass the h2.h_2.u check of its
    // first char against '/'.
    if (!(1 <= normalizedPath.length() && normalizedPath.length() < MAX_SLH_PATH_LEN)
        || !(normalizedPath.length() > 0
        && h2.h_2.u(
        normalizedPath.charAt(0), '/', false))) {
      o2.c_2.e("Failed requirement.");
      return null;
    }

    // "slh" in middle fold
    List<String> middleFold = pb.h_2.x0(normalizedPath.substring(1), new char[]{'/'}, 6);
    // The pieces come from the path without its first char, and at least one of them must be
    // exactly "slh".
    if (!middleFold.contains("slh")) {
      o2.c_2.e("Failed requirement.");
      return null;
    }
    for (String segment : middleFold) {
      if (!ALNUM_PATTERN.b(segment)) {
        o2.c_2.e("Failed requirement.");
        return null;
      }
    }

    // scheme must be https; the http branch only accepts an empty url
    var normalizedUrl = uri.getScheme() + "://" + uri.getRawAuthority() +
        normalizedPath + "/";
    // normalizedUrl always contains "://", so it is never empty, and only the https scheme gets
    // past this check.
    if (!"https".equals(uri.getScheme())
        && (!"http".equals(uri.getScheme()) || !normalizedUrl.equals(""))) {
      o2.c_2.e("Failed requirement.");
      return null;
    }

    return normalizedUrl;
  }

  /**
   * For Cloud-UC config parse
   */
  public static AccountToken parseAccountChecked(final JSONObject cloudConfigToken) {
    // The key set must equal one of the two sets exactly, so an extra or a missing key rejects the
    // object.
    Set<String> keys = ob.i_2.X(ob.i_2.T(cloudConfigToken.keys()));

    if (keys.equals(xa.i_2.Y(new String[]{"issuer", "guid"}))
        || keys.equals(xa.i_2.Y(new String[]{"issuer", "guid", "keyboardCloudUc"}))) {
      return parseAccount(null, cloudConfigToken);
    } else {
      o2.c_2.e("Failed requirement.");
      return null;
    }
  }

  public static AccountToken parseAccount(final String sessionForCloudUc, final JSONObject cloudConfigToken) {
    /*
     * { "issuer":               String
     * , "guid":                 String
     * , "keyboardCloudUc":      CloudUcSettings
     * }
     */

    try {
      String issuer = getRequiredString("issuer", cloudConfigToken);
      String guid = getGuid("guid", cloudConfigToken);
      CloudUcSettings keyboardCloudUc;
      // keyboardCloudUc is optional, but when it is present it must be a JSON object, or
      // getJSONObject throws JSONException.
      if (cloudConfigToken.has("keyboardCloudUc")) {
        var keyboardCloudUcToken = cloudConfigToken.getJSONObject("keyboardCloudUc");
        keyboardCloudUc = DataUtils.parseAccountConfig(keyboardCloudUcToken, issuer, guid, sessionForCloudUc);
      } else {
        keyboardCloudUc = null;
      }
      return new AccountToken(issuer, guid, keyboardCloudUc);
    } catch (JSONException e) {
      // sneakyThrow never returns, so this throw only satisfies the compiler while the
      // JSONException leaves the method undeclared.
      throw sneakyThrow(e);
    }
  }


  public static String getGuid(String tag, JSONObject session) {
    String guid = getRequiredString(tag, session);
    // A guid passes only if it matches GUID_PATTERN and the pb.o_2.Y call on it also gives a
    // non-null result.
    if (!GUID_PATTERN.b(guid) || pb.o_2.Y(guid) == null) {
      o2.c_2.e("Failed requirement.");
      return null;
    }
    return guid;
  }

  public static String getRequiredString(String tag, JSONObject obj) {
    // opt gives null for a missing key, and any non-String value, such as a number or a nested
    // object, is treated the same way.
    var value = obj.opt(tag);
    var string = value instanceof String ? (String) value : null;
    if (string == null) {
      o2.c_2.e("ACCOUNT_INVALID");
      return null;
    }
    if (pb.h_2.p0(string)
        || string.length() > MAX_COMMON_STRING) {
      o2.c_2.e("Failed requirement.");
      return null;
    }
    // Any ISO control char, from U+0000 to U+001F or from U+007F to U+009F, such as a tab or
    // newline, rejects the whole string.
    for (int i = 0; i < string.length(); i++) {
      if (Character.isISOControl(string.charAt(i))) {
        o2.c_2.e("Failed requirement.");
        return null;
      }
    }
    return string;
  }

  /**
   * Maps a workphone base url to its environment name, or null for an unknown url.
   */
  public static String environmentOf(String baseUrl) {
    // The comparison is exact, so a url without the trailing slash or in different case maps to
    // null.
    if (baseUrl.equals("https://wk.vendor.example/workphone/")) {
      return "production";
    }
    if (baseUrl.equals("https://wptest.vendor.example/workphone/")) {
      return "test";
    }
    return null;
  }

  /**
   * Raw path of the uri, followed by "?" and the raw query when there is one.
   */
  public static String pathAndQuery(URI uri) {
    String rawPath = uri.getRawPath();
    String rawQuery = uri.getRawQuery();
    // The second argument is "?" followed by the raw query, or an empty string when the uri has no
    // query.
    return q.b_2.h(rawPath, rawQuery != null ? "?".concat(rawQuery) : "");
  }

  private static final String PROD_CID_BASE = "https://op.vendor.example";
  private static final String TEST_CID_BASE = "https://optest.vendor.example";
  private static final String PROD_ISSUER = "https://cc.vendor.example/confc";
  private static final String TEST_ISSUER = "https://dev.partner.example/confc";
  private static final String SSPD_SCHEME = "sspd";

  public static AccountCredential toAccount(final JSONObject payload)
      throws JSONException {
    SspdHandoff session = parseSession(payload, true);
    if (session.account == null) {
      o2.c_2.e("Required value was null.");
      return null;
    }
    // The subject is "customer:" followed by the guid, so guid 42 gives customer:42.
    var metadata = xa.x_2.N(
        new wa.d_2("providerType", "SSPD"),
        new wa.d_2("subject", "customer:".concat(session.guid)),
        new wa.d_2("enterpriseSn", session.enterprise), new wa.d_2("accountSetId", session.account));
    // shopId and nativeTenantId are added to the metadata only when the payload carried them.
    if (session.shop != null) {
      metadata.put("shopId", session.shop);
    }
    if (session.tenant != null) {
      metadata.put("nativeTenantId", session.tenant);
    }
    return new AccountCredential(session.session, "", "", "", SSPD_SCHEME, metadata, session.base,
        session.issuer);
  }

  public static SspdHandoff parseSession(final JSONObject x, final boolean accountSetRequired)
      throws JSONException {
    var mandatoryKeys = xa.i_2.Y(new String[]{"scheme", "sessionId",
        "issuer", "guid", "enterpriseSn", "bizTenantUrl"});
    var optionalKeys = xa.i_2.Y(new String[]{"accountSetId", "shopId",
        "nativeTenantId", "keyboardCloudUc"});
    Set<String> allKeys = ob.i_2.X(ob.i_2.T(x.keys()));

    if (!allKeys.containsAll(mandatoryKeys)) {
      o2.c_2.e("Failed requirement.");
      return null;
    }

    // Beyond the mandatory keys, only the optional ones may appear, so a misspelled key rejects
    // the object.
    if (!allKeys.stream().allMatch(key -> mandatoryKeys.contains(key) || optionalKeys.contains(key))) {
      o2.c_2.e("Failed requirement.");
      return null;
    }

    // The raw value is compared with equals, so a non-String scheme also fails.
    if (!x.get("scheme").equals(SSPD_SCHEME)) {
      o2.c_2.e("Failed requirement.");
      return null;
    }

    String issuer = getRequiredString("issuer", x);
    // Only the two known issuers select a cid base, and any other issuer stops parsing.
    String base = issuer.equals(PROD_ISSUER) ? PROD_CID_BASE
        : issuer.equals(TEST_ISSUER) ? TEST_CID_BASE : null;
    if (base == null) {
      o2.c_2.e("Required value was null.");
      return null;
    }

    String url = getRequiredString("bizTenantUrl", x);
    String prefix = base.concat("/slh/?_cid=");
    String tenant = pb.p_2.e0(url, prefix, false)
        ? pb.h_2.u0(url, prefix)
        : null;
    // The tenant must be 1 to 48 letters, digits, underscores or hyphens by the pattern text. It
    // is used only for this check and is not stored.
    if (!(tenant != null && q.b_2.t("[A-Za-z0-9_-]{1,48}", tenant))) {
      o2.c_2.e("Failed requirement.");
      return null;
    }

    String session = getRequiredString("sessionId", x);
    if (!(session.length() <= MAX_SLH_SESSION_LEN)) {
      o2.c_2.e("Failed requirement.");
      return null;
    }
    // session id holds printable ASCII only
    for (int i = 0; i < session.length(); i++) {
      char c = session.charAt(i);
      if ('!' > c || c >= '\u007f') {
        o2.c_2.e("Failed requirement.");
        return null;
      }
    }

    String guid = getGuid("guid", x);
    String enterprise = getRequiredString("enterpriseSn", x);
    // Each optional id goes through getGuid only when its key is present; otherwise the field
    // stays null.
    String account = objectHas("accountSetId", x) ? getGuid("accountSetId", x) : null;
    String shop = objectHas("shopId", x) ? getGuid("shopId", x) : null;
    String tenantId = objectHas("nativeTenantId", x) ? getGuid("nativeTenantId", x) : null;

    if (accountSetRequired && account == null) {
      o2.c_2.e("Failed requirement.");
      return null;
    }
    // The AccountToken that parseAccount returns is discarded, so this call only checks the
    // object. The session id reaches DataUtils only when an account set is required.
    parseAccount(accountSetRequired ? session : null, x);
    return new SspdHandoff(session, issuer, guid, enterprise, url, account, shop, tenantId);
  }

  private static boolean objectHas(String optionKey, JSONObject sessionObj) {
    return sessionObj.has(optionKey);
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original checked exception is thrown unchanged;
    // callers infer T as RuntimeException.
    throw (T) thrown;
  }

}

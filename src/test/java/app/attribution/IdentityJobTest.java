package app.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendTls;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyStore;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Host;
import usercenter.UserCenterServer;

/** Identity and tenant selection through the user centre on com.ralvevia.octopus/identity. */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobTest {
    private static final String IDENTITY = "com.ralvevia.octopus/identity";
    private UserCenterServer userCentre;
    private HttpsServer front;

    /** A device whose key store holds no identity key yet, and the user centre stand-in behind an https front (the identity flow takes https user centres only). */
    @Before
    public void userCentre() throws Exception {
        keystore.AndroidKeyStoreStandIn.install();
        KeyStore keys = KeyStore.getInstance("AndroidKeyStore");
        keys.load(null);
        for (String alias : Collections.list(keys.aliases())) {
            keys.deleteEntry(alias);
        }
        userCentre = UserCenterServer.start(0, null);
        front = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front.setHttpsConfigurator(new HttpsConfigurator(BackendTls.serverContext(new File("target/identity-tls"), Set.of())));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((java.security.KeyStore) null);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        front.createContext("/confc/api.do", exchange -> {
            HttpURLConnection centre = (HttpURLConnection) new URL(userCentre.baseUrl() + "api.do").openConnection();
            centre.setRequestMethod("POST");
            centre.setDoOutput(true);
            centre.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            try (OutputStream out = centre.getOutputStream()) {
                exchange.getRequestBody().transferTo(out);
            }
            byte[] body = (centre.getResponseCode() < 400 ? centre.getInputStream() : centre.getErrorStream()).readAllBytes();
            exchange.sendResponseHeaders(centre.getResponseCode(), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        front.start();
    }

    @After
    public void stop() {
        front.stop(0);
        userCentre.stop();
    }

    /** The host's customer login as SdkHelper.parseLoginResponse reads it, before a tenant is chosen. */
    private String association(String rootSession) throws Exception {
        JSONObject root = new JSONObject().put("sessionId", rootSession).put("guid", 100000001).put("saasId", 29).put("mobile", "13800000001");
        return new JSONObject().put("version", 1).put("mobile", "13800000001").put("activeKind", "customer")
                .put("employeeRequiresAuthentication", false).put("customerRequiresAuthentication", false).put("customer", new JSONObject()
                .put("mobile", "13800000001").put("userCenterBaseUrl", "https://127.0.0.1:" + front.getAddress().getPort() + "/confc/")
                .put("rootSession", root)).toString();
    }

    /** A new host session with a flow begun on it (the stored identity is at revision 0). */
    private static String open(DartExecutor dart, String flow, String association) {
        String session = (String) ((Map<?, ?>) Host.call(dart, IDENTITY, "openSession", null)).get("session");
        assertTrue("the session's event channel", dart.hasHandler(IDENTITY + "/events/" + session));
        begin(dart, session, flow, association, Map.of());
        return session;
    }

    private static void begin(DartExecutor dart, String session, String flow, String association, Map<String, Object> more) {
        Map<String, Object> arguments = new HashMap<>(Map.of("session", session, "flow", flow, "association", association, "revision", 0, "explicit", true));
        arguments.putAll(more);
        Map<?, ?> begun = (Map<?, ?>) Host.call(dart, IDENTITY, "begin", arguments);
        assertEquals("SOURCE", begun.get("phase"));
        assertEquals(true, begun.get("authorized"));
    }

    private static String code(DartExecutor dart, String method, Map<String, Object> arguments) {
        try {
            throw new AssertionError("answered " + Host.call(dart, IDENTITY, method, arguments));
        } catch (FlutterException e) {
            return e.code;
        }
    }

    @Test
    public void directoryComesFromTheUserCentreForTheOwningSession() throws Exception {
        DartExecutor dart = Host.dart(Host.startMain());
        String first = open(dart, "flow-1", association("root-session-1"));
        Map<?, ?> directory = (Map<?, ?>) Host.call(dart, IDENTITY, "loadDirectory", Map.of("session", first, "flow", "flow-1"));
        assertEquals("DIRECTORY", directory.get("phase"));
        assertEquals(List.of(5001L, 5002L), ((List<?>) directory.get("availableTenantIds")).stream().map(id -> ((Number) id).longValue()).toList());
        assertEquals("示例店员", new JSONObject((String) directory.get("rootSession")).getString("displayName"));

        String second = open(dart, "flow-2", association("no-such-session"));
        Map<?, ?> armed = (Map<?, ?>) Host.call(dart, IDENTITY, "arm", Map.of("session", second, "flow", "flow-2"));
        assertEquals("ARMED", armed.get("phase"));
        assertTrue(armed.get("phaseToken") instanceof String);
        assertEquals("a newer session owns the flows", "IDENTITY_OPERATION_FAILED", code(dart, "loadDirectory", Map.of("session", first, "flow", "flow-1")));
        assertEquals("only a flow in its source phase loads the directory", "IDENTITY_OPERATION_FAILED", code(dart, "loadDirectory", Map.of("session", second, "flow", "flow-2")));
        String third = open(dart, "flow-3", association("no-such-session"));
        assertEquals("the user centre refuses an unknown session", "UC_UNAUTHORIZED", code(dart, "loadDirectory", Map.of("session", third, "flow", "flow-3")));
        assertEquals("IDENTITY_NOT_OWNER", code(dart, "status", Map.of("session", "999")));
    }

    /** A chosen tenant's association goes through resolve, arming, the store's save and commit, publication and revocation. */
    @Test
    public void selectedTenantIsSavedCompletedAndRevoked() throws Exception {
        DartExecutor dart = Host.dart(Host.startMain());
        String session = open(dart, "flow-1", association("root-session-1"));
        Host.call(dart, IDENTITY, "loadDirectory", Map.of("session", session, "flow", "flow-1"));
        Map<?, ?> selected = (Map<?, ?>) Host.call(dart, IDENTITY, "selectTenant", Map.of("session", session, "flow", "flow-1", "tenantId", 5002));
        assertEquals("SELECTED", selected.get("phase"));
        String chosen = (String) selected.get("association");
        JSONObject tenantSession = new JSONObject(chosen).getJSONObject("customer").getJSONObject("selectedSession");
        assertEquals(5002, tenantSession.getInt("tenantId"));
        assertEquals("E5002", tenantSession.getString("bizTenantSn"));

        begin(dart, session, "flow-2", chosen, Map.of("switchIntent", true));
        Map<?, ?> resolved = (Map<?, ?>) Host.call(dart, IDENTITY, "resolveTenant", Map.of("session", session, "flow", "flow-2"));
        assertEquals("SELECTED", resolved.get("phase"));
        assertEquals(tenantSession.getString("sessionId"), new JSONObject((String) resolved.get("association")).getJSONObject("customer").getJSONObject("selectedSession").getString("sessionId"));
        Map<?, ?> armed = (Map<?, ?>) Host.call(dart, IDENTITY, "arm", Map.of("session", session, "flow", "flow-2"));
        Map<?, ?> activated = (Map<?, ?>) Host.call(dart, IDENTITY, "activate", Map.of("session", session, "flow", "flow-2", "phaseToken", armed.get("phaseToken"), "timestamp", 1000, "payload", "store-handle"));
        assertEquals("ACTIVATED", activated.get("phase"));

        begin(dart, session, "flow-3", chosen, Map.of("origin", "host", "sessionRef", "ref-1", "phoneLease", "lease-1"));
        Map<?, ?> saved = (Map<?, ?>) Host.call(dart, IDENTITY, "save", Map.of("session", session, "flow", "flow-3"));
        assertEquals(List.of("SAVED", "ACK", 1L), List.of(saved.get("phase"), saved.get("ack"), ((Number) saved.get("revision")).longValue()));
        Map<?, ?> committed = (Map<?, ?>) Host.call(dart, IDENTITY, "commit", Map.of("session", session, "flow", "flow-3", "writeHandle", saved.get("writeHandle")));
        assertEquals(List.of("ACK", true), List.of(committed.get("ack"), committed.get("durable")));
        Map<?, ?> completed = (Map<?, ?>) Host.call(dart, IDENTITY, "complete", Map.of("session", session, "flow", "flow-3", "origin", "host", "sessionRef", "ref-1", "revision", 1, "association", chosen));
        assertEquals("INSTALLED", completed.get("phase"));
        assertEquals("a user centre outside the listed ones binds no keyboard query", false, completed.get("queryReady"));
        Map<?, ?> status = (Map<?, ?>) Host.call(dart, IDENTITY, "status", Map.of("session", session));
        assertEquals(List.of("COMMITTED", 1L, chosen), List.of(status.get("provenance"), ((Number) status.get("revision")).longValue(), status.get("association")));
        assertEquals("another store's operation", "STALE", ((Map<?, ?>) Host.call(dart, IDENTITY, "acknowledge", Map.of("session", session, "sequence", 1, "storeId", "store-1", "digest", "0".repeat(64)))).get("ack"));
        // the save's operation, as the host learnt it, is acknowledged
        Map<?, ?> acknowledged = (Map<?, ?>) Host.call(dart, IDENTITY, "acknowledge", Map.of("session", session, "sequence", saved.get("sequence"), "storeId", saved.get("storeId"), "digest", saved.get("digest")));
        assertEquals(List.of("ACK", 1L), List.of(acknowledged.get("ack"), ((Number) acknowledged.get("revision")).longValue()));

        assertEquals(null, Host.call(dart, IDENTITY, "deactivate", Map.of("session", session, "flow", "flow-3")));
        assertTrue("a new control handle", !status.get("controlHandle").equals(((Map<?, ?>) Host.call(dart, IDENTITY, "status", Map.of("session", session))).get("controlHandle")));
        // RevokeTask hands its timeout on as the revision the revoking write expects.
        Map<?, ?> revoked = (Map<?, ?>) Host.call(dart, IDENTITY, "revoke", Map.of("session", session, "flow", "flow-3", "reset", true, "timeout", 1));
        assertEquals(List.of("ACK", 2L), List.of(revoked.get("ack"), ((Number) revoked.get("revision")).longValue()));
        status = (Map<?, ?>) Host.call(dart, IDENTITY, "status", Map.of("session", session));
        assertEquals("SIGNED_OUT", status.get("provenance"));
        assertEquals(null, status.get("association"));
    }
}

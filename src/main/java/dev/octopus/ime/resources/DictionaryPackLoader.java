/*
 * Checks and fetches dictionary packs. parseManifest turns manifest bytes into a
 * DictionaryRelease, using parseHttpsUri for every URI. downloadAndExtract streams a release's
 * archive to a temp file and checks its size and SHA-256. It then checks the zip's entries against
 * its manifest.json and hands the manifest to ResourceInstaller.installPack. requestRefresh queues
 * waiters in a shared static list under the instance lock and starts a TaskRunnable on a
 * single-thread executor; getChannelUri reads the channel address from app meta-data. Failed
 * checks in parseManifest and parseHttpsUri log and return null, while checked exceptions escape
 * unwrapped through sneakyThrow.
 */
package dev.octopus.ime.resources;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.BaseBundle;
import android.os.SystemClock;

import app.state.Logger2;
import app.task.CallbackDispatch;
import task.TaskRunnable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public final class DictionaryPackLoader {
    /**
     * Set to true by requestRefresh and not cleared anywhere in this class; while it is true,
     * calls only queue their waiter.
     */
    public static boolean refreshing = false;
    /**
     * Compared with SystemClock.elapsedRealtime(), so it is in milliseconds since boot; the
     * starting value of 0 lets the first call without a waiter through.
     */
    public static long nextRefreshTime = 0;
    public static UpdateStatus currentRefresh = null;
    public static final wa.h_2 httpClient;
    /**
     * Waiter callbacks for a refresh; requestRefresh adds to it while holding the lock on this.
     */
    public static final ArrayList<jb.l_2> waiters;
    public static final DictionaryPackLoader INSTANCE = new DictionaryPackLoader();
    /**
     * One worker thread, so submitted refresh tasks run one after another and never in parallel.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final kb.p_2 safeNamePattern = new kb.p_2("[A-Za-z0-9._-]+");
    /**
     * Used through b() on manifestSHA256 and on the archive sha256; its text allows only 64
     * lowercase hex characters.
     */
    public static final kb.p_2 sha256Pattern = new kb.p_2("[a-f0-9]{64}");
    /**
     * Used through b() on packVersion; its text allows 1 to 100 letters, digits, dots, underscores
     * or hyphens.
     */
    public static final kb.p_2 fileNamePattern = new kb.p_2("[A-Za-z0-9._-]{1,100}");

    static {
        // httpClient wraps the shared NetworkClientFactory.httpClient, and openDownload gets the
        // client through getValue().
        NetworkClientFactory networkClientFactory = NetworkClientFactory.httpClient;
        httpClient = new wa.h_2(networkClientFactory);
        waiters = new ArrayList<>();
    }

    /**
     * Synchronized on this, so checking refreshing and setting it happen as one step and two
     * callers cannot both submit a task. A call with a waiter always starts or joins a refresh; a
     * call without one is dropped unless nextRefreshTime has passed. Example: refreshing is false,
     * there is no waiter, now is 5000 ms and nextRefreshTime is 9000, so nothing happens.
     */
    public final synchronized void requestRefresh(URI baseUri, ResourceInstaller resources, jb.l_2 waiter) {
        if (refreshing) {
            if (waiter != null) {
                waiters.add(waiter);
            }
        } else if (waiter != null || SystemClock.elapsedRealtime() >= nextRefreshTime) {
            if (waiter != null) {
                waiters.add(waiter);
            }
            // Set before submitting, so calls that arrive while the task is still queued only add
            // waiters.
            refreshing = true;
            DictionaryPackLoader dictionaryPackLoader = this;
            executor.execute(new TaskRunnable(baseUri, resources, dictionaryPackLoader, 6));
        }
    }

    /**
     * archive.bytes and archive.sha256 decide whether the downloaded bytes are accepted; the
     * archive is installed only after the size, the digest, the entry count and the entry names
     * all pass.
     */
    public static void downloadAndExtract(URI baseUri, ResourceInstaller resources, DictionaryRelease release, ArchiveInfo archive) {
        try {
            // The temp file is deleted in the finally block, both on success and on every failure.
            File archiveFile = File.createTempFile("msime-dictionary-", ".zip");
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                URI archiveUrl = archive.url;
                // Serves as both the upper bound while reading and the exact length expected at
                // the end.
                long remaining = archive.bytes;
                ReleasingInputStream stream = openDownload(archiveUrl);
                long total = 0L;
                try {
                    FileOutputStream output = new FileOutputStream(archiveFile);
                    try {
                        byte[] buffer = new byte[65536];
                        while (true) {
                            int count = stream.read(buffer);
                            if (count < 0) {
                                break;
                            }
                            total += count;
                            // Fails as soon as the body grows past the declared size, before more
                            // is written to disk. Example: with bytes set to 1000, a server
                            // sending 1500 bytes fails on the read where total first exceeds 1000.
                            if (total > remaining) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            digest.update(buffer, 0, count);
                            output.write(buffer, 0, count);
                        }
                    } catch (Throwable e) {
                        m.b_2.H(output, e);
                        throw e;
                    }
                    output.close();
                } catch (Throwable e) {
                    m.b_2.H(stream, e);
                    throw e;
                }
                stream.close();
                byte[] digestBytes = digest.digest();
                String archiveDigest = xa.i_2.S(digestBytes, ResponseMapper.hexDigest1);
                // Both checks are needed: a short body never trips the bound in the loop, so 999
                // of 1000 bytes fails here, and a wrong digest fails even at the right length.
                if (total != remaining || !archiveDigest.equals(archive.sha256)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // The zip is opened only after the whole file has matched both size and digest.
                ZipFile zipFile = new ZipFile(archiveFile);
                try {
                    int count = zipFile.size();
                    // Accepts 3 to 65 entries; an archive with 2 or 66 entries fails.
                    if (3 > count || count >= 66) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    ZipEntry entry = zipFile.getEntry("manifest.json");
                    if (entry == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    InputStream input = zipFile.getInputStream(entry);
                    byte[] manifestBytes;
                    try {
                        // manifest.json is read with a cap of 262144 bytes (256 KiB).
                        manifestBytes = readLimited(input, 262144);
                    } catch (Throwable e) {
                        m.b_2.H(input, e);
                        throw e;
                    }
                    input.close();
                    Iterator<String> keys = new JSONObject(new String(manifestBytes, pb.a_2.a))
                            .getJSONObject("files").keys();
                    // These are the names declared under the manifest's files object; the
                    // archive's entry names are compared against them together with manifest.json.
                    Set declared = ob.i_2.X(ob.i_2.T(keys));
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    ob.g_2 entrySequence = ob.i_2.T(new xa.n_2(entries));
                    Set actual = ob.i_2.X(new gb.h_2(entrySequence, ResponseMapper.zipEntryName));
                    // A name set smaller than zipFile.size() means an entry name is repeated,
                    // which fails; any extra or missing name also fails.
                    if (actual.size() != zipFile.size() || !actual.equals(xa.c0_2.k0(declared, "manifest.json"))) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    String uri = baseUri.toString();
                    // The zip stays open for the whole installPack call and is closed right after
                    // it returns; baseUri is passed in its string form.
                    resources.installPack(uri, release.revision, release.identity, release.version, manifestBytes, new CallbackDispatch(11, zipFile));
                } catch (Throwable e) {
                    m.b_2.H(zipFile, e);
                    throw e;
                }
                zipFile.close();
            } finally {
                archiveFile.delete();
            }
        } catch (Throwable undeclared) {
            // Checked exceptions such as IOException or JSONException leave this method unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Requests the URI's ASCII form with identity encoding, so the byte count and digest in
     * downloadAndExtract cover the body exactly as sent.
     */
    public static ReleasingInputStream openDownload(URI uri) {
        b0.z_2 builder = new b0.z_2(2);
        builder.J(uri.toASCIIString());
        builder.u("Accept-Encoding", "identity");
        okhttp3.Request request = builder.k();
        bc.t_2 client = (bc.t_2) DictionaryPackLoader.httpClient.getValue();
        bc.w_2 response;
        try {
            response = new fc.h_2(client, request).d();
        } catch (java.io.IOException undeclared) {
            throw sneakyThrow(undeclared);
        }
        try {
            // Any status other than 200 fails, including 204 and 206.
            if (response.d != 200) {
                throw new IllegalStateException("Check failed.");
            }
            bc.y_2 body = response.g;
            if (body == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            InputStream inputStream = body.f().e0();
            // On success the response is not closed here; it travels together with its body stream
            // inside ReleasingInputStream.
            return new ReleasingInputStream(response, inputStream);
        } catch (Exception e) {
            // Closed on any failed check, so a rejected response is not left open.
            response.close();
            throw e;
        }
    }

    /**
     * Reads in 8 KiB chunks and does not close the stream. A stream of exactly maxBytes is
     * accepted, but one byte more logs and returns null. Example: with a limit of 262144 and
     * 262140 bytes already stored, an 8-byte read gives 262148, so the method returns null.
     */
    public static byte[] readLimited(InputStream stream, int maxBytes) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (true) {
                int count = stream.read(buffer);
                if (count >= 0) {
                    if (bytes.size() + count > maxBytes) {
                        Logger2.error("Failed requirement.");
                        return null;
                    }
                    bytes.write(buffer, 0, count);
                } else {
                    byte[] byteArray = bytes.toByteArray();
                    return byteArray;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Any failed check logs and returns null, while JSON structure errors, such as a missing
     * packVersion, throw instead.
     */
    public static DictionaryRelease parseManifest(byte[] manifestBytes) {
        try {
            JSONObject value = new JSONObject(new String(manifestBytes, pb.a_2.a));
            Object revisionValue = value.opt("revision");
            // revision must be a JSON integer, read as Integer or Long; a value such as 2.0 or "2"
            // is rejected.
            if (kb.i_2.a(value.opt("formatVersion"), 1) && (revisionValue instanceof Integer || revisionValue instanceof Long)) {
                long revision = ((Number) revisionValue).longValue();
                String packVersion = value.getString("packVersion");
                String manifestSha256 = value.getString("manifestSHA256");
                // revision must be in the range 1 to 2^53 - 1. packVersion also may not be . or
                // .., which its pattern text would otherwise allow.
                if (1L <= revision && revision < 9007199254740992L
                        && fileNamePattern.b(packVersion) && !packVersion.equals(".") && !packVersion.equals("..")
                        && sha256Pattern.b(manifestSha256)) {
                    URI packBaseUri;
                    // A packBaseURL that is absent or JSON null means there is no base URI.
                    if (value.isNull("packBaseURL")) {
                        packBaseUri = null;
                    } else {
                        packBaseUri = parseHttpsUri(value.getString("packBaseURL"));
                        // The base URI's raw path is checked against /packs/<manifestSHA256>/ for
                        // this manifest's own digest.
                        if (!pb.p_2.Z(packBaseUri.getRawPath(), "/packs/" + manifestSha256 + "/", false)) {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                    }
                    ArchiveInfo archive;
                    if (!value.isNull("archive")) {
                        // archive and packBaseURL are mutually exclusive, so a manifest that has
                        // both is rejected.
                        if (packBaseUri != null) {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                        JSONObject archiveJson = value.getJSONObject("archive");
                        URI archiveUrl = parseHttpsUri(archiveJson.getString("url"));
                        String sha256 = archiveJson.getString("sha256");
                        Object bytesValue = archiveJson.opt("bytes");
                        if (!(bytesValue instanceof Integer) && !(bytesValue instanceof Long)) {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                        long archiveBytes = ((Number) bytesValue).longValue();
                        if (!pb.p_2.Z(archiveUrl.getRawPath(), ".zip", true)) {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                        // The size must be between 1 and 268435456 bytes (256 MiB); 0 or 268435457
                        // fails.
                        if (!sha256Pattern.b(sha256) || 1L > archiveBytes || archiveBytes >= 268435457L) {
                            Logger2.error("Failed requirement.");
                            return null;
                        }
                        archive = new ArchiveInfo(archiveUrl, sha256, archiveBytes);
                    } else {
                        archive = null;
                    }
                    return new DictionaryRelease(revision, packVersion, manifestSha256, packBaseUri, archive);
                }
            }
            Logger2.error("Failed requirement.");
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static URI parseHttpsUri(String value) throws URISyntaxException {
        URI uri = new URI(value);
        if (kb.i_2.a(uri.getScheme(), "https")) {
            if (uri.getHost() != null && uri.getRawUserInfo() == null && uri.getRawQuery() == null && uri.getRawFragment() == null) {
                return uri;
            }
        }
        Logger2.error("Failed requirement.");
        return null;
    }

    /**
     * Any failure, including a missing package, a missing meta-data key or a rejected URI, gives
     * null.
     */
    public static URI getChannelUri(Context context) {
        try {
            // Flag 128 asks for the metaData bundle that is read below.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            BaseBundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                return null;
            }
            String value = bundle.getString("dev.octopus.ime.msimeDictionaryChannel");
            if (value == null) {
                return null;
            }
            URI uri = parseHttpsUri(value);
            // The channel path is checked against /channel.json; a rejection is caught below and
            // gives null.
            if (!pb.p_2.Z(uri.getRawPath(), "/channel.json", false)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            return uri;
        } catch (Throwable e) {
            return null;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

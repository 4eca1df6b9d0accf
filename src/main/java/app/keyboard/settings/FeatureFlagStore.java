package app.keyboard.settings;

import android.content.Context;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

import org.json.JSONObject;

import app.bridge.DataUtils;
import app.compat2.CommonUtils;

/**
 * Holds one boolean flag as a small JSON file in no-backup storage. Mode 1 uses the continuation
 * file; any other mode uses the punctuation file.
 */
public final class FeatureFlagStore {

    /**
     * Static, so every instance takes the same lock and reads and writes of one file do not
     * interleave across instances.
     */
    public static final Object punctuationLock;
    public static final Object continuationLock;
    public final int mode;
    public final AtomicFile file;

    public FeatureFlagStore(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
        case 1: {
            context.getClass();
            file = new AtomicFile(new File(context.getNoBackupFilesDir(), "octopus/config/continuation.json"));
            break;
        }
        default:
            file = new AtomicFile(new File(context.getNoBackupFilesDir(), "octopus/config/chinese-punctuation.json"));
            break;
        }
    }

    /**
     * Writes through AtomicFile, so a failed write leaves the previous file in place. It throws
     * PUNCTUATION_SAVE_FAILED if the directory cannot be created or the value read back differs.
     */
    public void setEnabled(boolean enabled) throws IOException {
        synchronized (punctuationLock) {
            var baseFile = file.getBaseFile();
            var dir = baseFile.getParentFile();
            dir.getClass();
            // The directory must exist before startWrite can create the pending file inside it.
            if (dir.isDirectory() || dir.mkdirs()) {
                var failure = file.startWrite();
                try {
                    var payload = "{\"version\":1,\"enabled\":" + enabled + "}";
                    var raw = payload.getBytes(pb.a_2.a);
                    raw.getClass();
                    failure.write(raw);
                    file.finishWrite(failure);
                } catch (Exception e) {
                    file.failWrite(failure);
                    throw e;
                }
                // Reading back checks the stored value. For mode 0, an unreadable file reads as
                // enabled, so saving false then fails here.
                if (isEnabled() != enabled) {
                    throw new IllegalStateException("PUNCTUATION_SAVE_FAILED");
                }
            } else {
                throw new IllegalStateException("PUNCTUATION_SAVE_FAILED");
            }
        }
    }

    public final boolean isEnabled() {
        switch (mode) {
        case 0: {
            synchronized (punctuationLock) {
                // Any failure to read the stored flag falls back to enabled.
                Object raw;
                try {
                    var stored = file.openRead();
                    JSONObject doc;
                    try {
                        var input = stored;
                        input.getClass();
                        var bytes = CommonUtils.readAllBytes(input);
                        var payload = new String(bytes, pb.a_2.a);
                        doc = new JSONObject(payload);
                    } catch (Throwable throwable) {
                        // Closes the stream, attaches any close failure to the original throwable,
                        // then rethrows it into the outer fallback.
                        DataUtils.closeWithSuppressed(stored, throwable);
                        throw throwable;
                    }
                    DataUtils.closeWithSuppressed(stored, null);
                    // Any other version counts as enabled. A missing or non-boolean "enabled"
                    // makes getBoolean throw, which also ends as enabled.
                    if (doc.optInt("version") == 1) {
                        raw = doc.getBoolean("enabled");
                    } else {
                        raw = true;
                    }
                } catch (Throwable throwable) {
                    raw = new wa.e_2(throwable);
                }
                Boolean fallback = Boolean.TRUE;
                if (raw instanceof wa.e_2) {
                    return (boolean) fallback;
                }
                return (boolean) raw;
            }
        }
        default:
            synchronized (continuationLock) {
                try {
                    var input = file.openRead();
                    JSONObject doc;
                    try {
                        var stored = input;
                        stored.getClass();
                        var bytes = CommonUtils.readAllBytes(stored);
                        var payload = new String(bytes, pb.a_2.a);
                        doc = new JSONObject(payload);
                    } catch (Throwable storedFailure) {
                        DataUtils.closeWithSuppressed(input, storedFailure);
                        throw storedFailure;
                    }
                    DataUtils.closeWithSuppressed(input, null);
                    return kb.i_2.a(doc.opt("version"), 1) && kb.i_2.a(doc.opt("enabled"), Boolean.TRUE);
                } catch (FileNotFoundException ignored) {
                } catch (Exception e) {
                    return false;
                }
                // Without a readable file the flag counts as enabled only while neither the file
                // nor its backup or pending copy exists.
                var primary = file.getBaseFile();
                var backupName = file.getBaseFile().getPath() + ".bak";
                var tempName = file.getBaseFile().getPath() + ".new";
                var candidates = (Iterable<File>) xa.l_2.R(new File[]{primary, new File(backupName), new File(tempName)});
                if (candidates instanceof Collection && ((Collection) candidates).isEmpty()) {
                    return true;
                }
                // lstat does not follow links, so even a dangling link at one of these paths
                // counts as existing. An errno other than ENOENT also reports disabled.
                for (var candidate : candidates) {
                    try {
                        Os.lstat(candidate.getAbsolutePath());
                    } catch (ErrnoException exists) {
                        if (exists.errno == OsConstants.ENOENT) {
                            continue;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    return false;
                }
                return true;
            }
        }
    }

    static {
        punctuationLock = new Object();
        continuationLock = new Object();
    }
}

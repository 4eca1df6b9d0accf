/*
 * Runs one of three keyboard-session jobs as a Function0, picked by the constructor used. Variant
 * 0 commits a candidate string through the candidate bar, optionally only if a held button is
 * still eligible. Variant 1 inspects the MSIME composition and either commits the raw literal,
 * clears an all-letter preedit after storing it, or returns the snapshot. Variant 2 applies a
 * policy, picks a schema from the layout, pinyin scheme and near-key config, and starts the native
 * session through startSession. If the first start fails it retries once after a pack repair. It
 * returns snapshot bytes, possibly switched to continuation mode. startSession rebuilds the native
 * engine only when the handle, schema or pack directory changed, loading a glide lexicon and a
 * hash-checked continuation table before starting.
 */
package app.keyboard;

import android.content.Context;
import android.util.AtomicFile;
import android.widget.Button;

import app.ime.session.ByteFormatter;
import app.ime.session.EngineSessionPolicy;
import app.ime.session.EngineSnapshot;
import app.ime.session.InputSnapshotCodec;
import app.ime.session.SessionController;
import app.ime.session.StaticContinuationResource;
import app.keyboard.settings.FeatureFlagStore;
import app.keyboard.settings.InputEngine;
import app.keyboard.settings.NearKeyLock;
import app.keyboard.settings.PinyinScheme;
import dev.octopus.ime.engine.NativeBridge;
import dev.octopus.ime.resources.ResourceFileResolver;
import dev.octopus.ime.resources.ResourceInstaller;
import jb.Function0;
import kb.Intrinsics;
import kb.Lambda;
import kb.l_2;
import kb.p_2;
import learning.LearningLock;
import learning.LearningSettings;
import learning.LearningStorage;
import app.state.Logger2;
import pb.Charsets;
import prediction.ContinuationProvider;
import app.text.StringFormat;
import wa.Failure;
import wa.Result;
import wa.Unit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ImeSessionTask extends Lambda implements Function0 {
    /**
     * Selects the branch in b(): 0 commits text, 1 inspects the composition, 2 starts a session.
     */
    public final int $variant;
    public final Object $serviceRef;
    /**
     * Used as the session token in variant 2 and as the token for native calls in variant 1. In
     * variant 0 it is passed to isViewEligible.
     */
    public final long $idleStartedAt;
    /**
     * Holds the text to commit in variant 0, the l_2 holder in variant 1 and the layout name in
     * variant 2.
     */
    public final Serializable $argument;
    /**
     * In variant 0 it gates the eligibility check, in variant 1 it allows capturing the preedit,
     * and in variant 2 it is the persistLearning flag.
     */
    public final boolean $key;
    /**
     * Holds the p_2 slot for the button or the captured preedit in variants 0 and 1, and the
     * EngineSessionPolicy in variant 2.
     */
    public final Object $holder;

    public ImeSessionTask(SessionController sessionController, long j, l_2 boolHolder, boolean z, p_2 ref) {
        super(0);
        this.$variant = 1;
        this.$serviceRef = sessionController;
        this.$idleStartedAt = j;
        this.$argument = boolHolder;
        this.$key = z;
        this.$holder = ref;
    }

    public ImeSessionTask(SessionController sessionController, EngineSessionPolicy engineSessionPolicy,
            String str, long j, boolean z) {
        super(0);
        this.$variant = 2;
        this.$serviceRef = sessionController;
        this.$holder = engineSessionPolicy;
        this.$argument = str;
        this.$idleStartedAt = j;
        this.$key = z;
    }

    public ImeSessionTask(boolean z, CandidateBar candidateBar, p_2 ref, long j, String str) {
        super(0);
        this.$variant = 0;
        this.$key = z;
        this.$serviceRef = candidateBar;
        this.$holder = ref;
        this.$idleStartedAt = j;
        this.$argument = str;
    }

    /**
     * Problems are reported through Logger2.fail with a code string. b() retries only when an
     * exception's message is INITIALIZATION_FAILED or SESSION_START_FAILED. Every path that
     * reaches bridge.start uses the handle kept on the controller.
     */
    public static final void startSession(SessionController controller, String schemaId, long sessionToken,
            boolean persistLearning, boolean learningEnabled, EngineSessionPolicy policy, File packDir) {
        InputEngine engine = controller.engineType;
        String schema;
        // Only RIME applies the basic-schema fallback; other engines use schemaId unchanged.
        if (engine == InputEngine.RIME) {
            schema = schemaId;
            // Packs without the basic schema fall back to the full one.
            if (schemaId.equals("octopus_pinyin_basic")
                    && !new File(packDir, "octopus_pinyin_basic.schema.yaml").isFile()) {
                schema = "octopus_pinyin";
            }
        } else {
            schema = schemaId;
        }
        Context context = controller.appContext;
        // The engine is reused when the handle is nonzero and both the schema and pack directory
        // checks pass. In that case only bridge.start runs below.
        if (controller.nativeHandle == 0L || !Intrinsics.a(controller.activeSchema, schema)
                || !Intrinsics.a(controller.activePackDir, packDir)) {
            controller.resetSession(false);
            NativeBridge bridge = NativeBridge.INSTANCE;
            long inputCapabilities = bridge.inputCapabilities();
            // MSIME needs capability bit 2 and every other engine needs bit 4. For example,
            // capabilities 6 satisfies both, while 2 satisfies only MSIME.
            if ((inputCapabilities & (engine == InputEngine.MSIME ? 2L : 4L)) == 0L) {
                Logger2.fail("INPUT_BACKEND_MISMATCH");
                return;
            }
            LearningLock storage;
            try {
                storage = controller.dataStore.acquireLock();
            } catch (Exception e) {
                // An IOException means learning storage is unavailable; any other exception is
                // rethrown unchanged through sneakyThrow.
                if (!(e instanceof IOException)) {
                    throw sneakyThrow(e);
                }
                Logger2.fail("LEARNING_STORAGE_UNAVAILABLE");
                return;
            }
            // The lock is kept on the controller even when the closed check below then aborts.
            controller.dictionaryStore = storage;
            File directory = storage.storage.directory;
            File learningDir = new File(directory, engine.learningDirName);
            if (storage.closed) {
                Logger2.fail("Check failed.");
                return;
            }
            storage.storage.checkSafePath(learningDir);
            // isDirectory is checked again after mkdirs returns false, because mkdirs also returns
            // false when another thread created the directory first.
            if (!learningDir.isDirectory() && !learningDir.mkdirs() && !learningDir.isDirectory()) {
                Logger2.fail("LEARNING_STORAGE_UNAVAILABLE");
                return;
            }
            // The resource directory is <no-backup>/<resourceDirName>/<pack name>; for example,
            // pack directory .../packs/p1 maps to <no-backup>/<resourceDirName>/p1.
            File resourceDir = new File(context.getNoBackupFilesDir(),
                    StringFormat.concat(engine.resourceDirName, "/", packDir.getName()));
            if (!resourceDir.isDirectory() && !resourceDir.mkdirs()) {
                Logger2.fail("RESOURCE_STORAGE_UNAVAILABLE");
                return;
            }
            Charset utf8 = Charsets.a;
            byte[] packPath = packDir.getAbsolutePath().getBytes(utf8);
            byte[] learningPath = learningDir.getAbsolutePath().getBytes(utf8);
            byte[] resourcePath = resourceDir.getAbsolutePath().getBytes(utf8);
            byte[] schemaBytes = schema.getBytes(utf8);
            // The handle is assigned inside the test. A zero result leaves nativeHandle at 0, so
            // the next call rebuilds instead of reusing it.
            if ((controller.nativeHandle = bridge.create(packPath, learningPath, resourcePath, schemaBytes)) == 0L) {
                Logger2.fail("INITIALIZATION_FAILED");
                return;
            }

            Object glideResult;
            try {
                File lexicon;
                // MSIME uses the pack's own Glide/lexicon.tsv when present; other engines get
                // their lexicon from InputSnapshotCodec.
                if (engine == InputEngine.MSIME) {
                    lexicon = new File(packDir, "Glide/lexicon.tsv");
                    if (!lexicon.isFile()) {
                        lexicon = null;
                    }
                } else {
                    lexicon = InputSnapshotCodec.getLexiconFile(context);
                }
                if (lexicon != null) {
                    long handle = controller.nativeHandle;
                    byte[] lexiconPath = lexicon.getAbsolutePath().getBytes(utf8);
                    if (bridge.loadGlide(handle, lexiconPath) != 0) {
                        throw new IllegalStateException("Check failed.");
                    }
                    glideResult = Unit.a;
                } else {
                    glideResult = null;
                }
            } catch (Throwable e) {
                // Any throwable, including the nonzero-status check above, is kept as a Failure.
                // Glide trouble therefore never aborts startup.
                glideResult = new Failure(e);
            }
            if (Result.a(glideResult) != null) {
                NativeBridge.INSTANCE.loadGlide(controller.nativeHandle, null);
            }

            // The pack manifest pins the bundled continuation table by its SHA-256.
            String packVersion;
            StaticContinuationResource resource;
            // Only MSIME reads the manifest; for other engines the table can come only from the
            // provider, which is asked with a null packVersion.
            if (engine != InputEngine.MSIME) {
                packVersion = null;
                resource = null;
            } else {
                Object manifestResult;
                try {
                    // A missing manifest, missing file entry or missing sha256 key is caught here.
                    // It leaves packVersion null and discards the manifest resource.
                    JSONObject manifest = new JSONObject(gb.j_2.l0(new File(packDir, "manifest.json")));
                    manifestResult = new StaticContinuationResource(new File(packDir, "Prediction/continuations.tsv"),
                            Objects.requireNonNull(manifest.getJSONObject("files")
                                    .getJSONObject("Prediction/continuations.tsv").getString("sha256")));
                    JSONObject continuationInfo = manifest.optJSONObject("continuationResource");
                    if (continuationInfo != null) {
                        packVersion = continuationInfo.optString("packVersion");
                    } else {
                        packVersion = null;
                    }
                } catch (Throwable e) {
                    manifestResult = new Failure(e);
                    packVersion = null;
                }
                resource = (StaticContinuationResource) (manifestResult instanceof wa.e_2 ? null : manifestResult);
            }
            Object providedResult;
            try {
                ContinuationProvider provider = controller.continuationProvider;
                if (provider != null) {
                    // A resource from the provider replaces the manifest one. If the provider
                    // throws, the manifest resource is kept.
                    providedResult = (StaticContinuationResource) provider.resolve(packVersion);
                } else {
                    providedResult = null;
                }
            } catch (Throwable e) {
                providedResult = new Failure(e);
            }
            StaticContinuationResource provided =
                    (StaticContinuationResource) (providedResult instanceof wa.e_2 ? null : providedResult);
            if (provided != null) {
                resource = provided;
            }
            if (resource != null) {
                File tempFile = null;
                try {
                    try {
                        // The pinned hash must be exactly 64 lowercase hex characters, or the
                        // table is skipped.
                        Pattern pattern = Pattern.compile("[0-9a-f]{64}");
                        if (!pattern.matcher(resource.sha256).matches()) {
                            throw new IllegalStateException("Check failed.");
                        }
                        byte[] content;
                        try (FileInputStream stream = new FileInputStream(resource.file)) {
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            // The file is read in 8 KiB chunks; 33554432 equals 32 × 1024 × 1024.
                            byte[] chunk = new byte[8192];
                            while (true) {
                                int read = stream.read(chunk);
                                if (read < 0) {
                                    break;
                                }
                                // At most 32 MiB are read.
                                if (buffer.size() + read > 33554432) {
                                    throw new IllegalStateException("Check failed.");
                                }
                                buffer.write(chunk, 0, read);
                            }
                            content = buffer.toByteArray();
                        }
                        // This also rejects an empty file.
                        if (content.length == 0 || content.length > 33554432) {
                            throw new IllegalStateException("Check failed.");
                        }
                        byte[] digest = MessageDigest.getInstance("SHA-256").digest(content);
                        if (!xa.i_2.S(digest, ByteFormatter.HEX_BYTE).equals(resource.sha256)) {
                            throw new IllegalStateException("Check failed.");
                        }
                        // The verified bytes are written to a fresh temp file, so the engine loads
                        // exactly the content whose digest was checked.
                        tempFile = File.createTempFile("continuation-", ".tsv", resourceDir);
                        try (FileOutputStream out = new FileOutputStream(tempFile)) {
                            out.write(content);
                        }
                        long handle = controller.nativeHandle;
                        byte[] tempPath = tempFile.getAbsolutePath().getBytes(Charsets.a);
                        if (NativeBridge.INSTANCE.loadContinuations(handle, tempPath) != 0) {
                            throw new IllegalStateException("Check failed.");
                        }
                    } catch (Exception e) {
                        // Any Exception during checking, copying or loading makes the engine drop
                        // continuations by loading null, and startup goes on without them.
                        NativeBridge.INSTANCE.loadContinuations(controller.nativeHandle, null);
                    }
                } finally {
                    if (tempFile != null) {
                        // The temp copy is removed whether loading succeeded or failed, after the
                        // native load call has returned.
                        tempFile.delete();
                    }
                }
            }
            // These are recorded only after a complete build, so a matching later call skips the
            // rebuild.
            controller.activeSchema = schema;
            controller.activePackDir = packDir;
        }
        NativeBridge bridge = NativeBridge.INSTANCE;
        // Learning is persisted only when both persistLearning and learningEnabled are true.
        if (bridge.start(controller.nativeHandle, sessionToken, persistLearning && learningEnabled) == 0) {
            controller.sessionToken = sessionToken;
            // An editor-delivery failure is reported, but the session stays started and the token
            // stays stored.
            if (engine == InputEngine.MSIME && policy.editorDelivery
                    && bridge.enableEditorWriteDelivery(controller.nativeHandle, sessionToken) != 0) {
                Logger2.fail("EDITOR_DELIVERY_UNAVAILABLE");
            }
            return;
        }
        Logger2.fail("SESSION_START_FAILED");
    }

    @Override
    public final Object b() {
        switch (this.$variant) {
            case 0: {
                CandidateBar candidateBar = (CandidateBar) this.$serviceRef;
                // With $key set, the button in the p_2 slot must be non-null, and the text is
                // committed only if isViewEligible accepts it with the stored timestamp.
                if (this.$key) {
                    Object key = ((p_2) this.$holder).b;
                    if (key == null) {
                        Intrinsics.f("key");
                        throw null;
                    }
                    if (candidateBar.isViewEligible((Button) key, this.$idleStartedAt)) {
                        candidateBar.colorScheme.commitText((String) this.$argument);
                    }
                } else {
                    candidateBar.colorScheme.commitText((String) this.$argument);
                }
                return Unit.a;
            }
            case 1: {
                l_2 boolHolder = (l_2) this.$argument;
                long j = this.$idleStartedAt;
                SessionController sessionController = (SessionController) this.$serviceRef;
                // Only MSIME is handled; any other engine fails with UNSUPPORTED_INPUT_BACKEND and
                // returns null.
                if (sessionController.engineType == InputEngine.MSIME) {
                    byte[] bArrSnapshot = NativeBridge.INSTANCE.snapshot(sessionController.nativeHandle, j);
                    EngineSnapshot engineSnapshotParseSnapshot = InputSnapshotCodec.parseSnapshot(bArrSnapshot);
                    // The caller's holder records whether any preedit, displayed or raw, exists;
                    // with none, the snapshot is returned as is.
                    boolHolder.a = (engineSnapshotParseSnapshot.getDisplayPreedit().length() > 0) || (engineSnapshotParseSnapshot.preedit.length() > 0);
                    if (!((l_2) this.$argument).a) {
                        return bArrSnapshot;
                    }
                    String str = engineSnapshotParseSnapshot.rawLiteral;
                    // A non-empty rawLiteral skips the branch below and is committed with the
                    // snapshot's revision.
                    if (str == null || str.length() == 0) {
                        if (this.$key) {
                            // The display preedit, after c0 with an apostrophe and an empty
                            // string, must be non-empty and made only of ASCII letters to be
                            // captured.
                            String strC0 = pb.p_2.c0(engineSnapshotParseSnapshot.getDisplayPreedit(), "'", "");
                            if (strC0.length() <= 0) {
                                return bArrSnapshot;
                            }
                            int length = strC0.length();
                            int i = 0;
                            while (true) {
                                if (i < length) {
                                    char cCharAt = strC0.charAt(i);
                                    // '{' follows 'z' and '[' follows 'Z', so any character
                                    // outside a–z and A–Z breaks out and the snapshot is returned.
                                    // For example, "nihao" passes but "ni3" stops at '3'.
                                    if ('a' > cCharAt || cCharAt >= '{') {
                                        if ('A' > cCharAt || cCharAt >= '[') {
                                            break;
                                        }
                                        i++;
                                    } else {
                                        i++;
                                    }
                                } else {
                                    ((p_2) this.$holder).b = strC0;
                                    // The accepted letters go into the p_2 slot and the
                                    // composition is cleared, returning the clear call's bytes.
                                    return NativeBridge.INSTANCE.clear(sessionController.nativeHandle, j);
                                }
                            }
                        }
                        return bArrSnapshot;
                    }
                    NativeBridge nativeBridge = NativeBridge.INSTANCE;
                    long j2 = sessionController.nativeHandle;
                    return nativeBridge.commitRawLiteral(j2, this.$idleStartedAt, engineSnapshotParseSnapshot.revision);
                }
                Logger2.fail("UNSUPPORTED_INPUT_BACKEND");
                return null;
            }
            default: {
                SessionController sessionController2 = (SessionController) this.$serviceRef;
                // The candidate cache is emptied and the new policy installed before any session
                // work.
                sessionController2.candidateCache.primary = null;
                ((xa.h_2) sessionController2.candidateCache.secondary).clear();
                sessionController2.policy = (EngineSessionPolicy) this.$holder;
                Object learningQuery;
                try {
                    LearningStorage configStore = sessionController2.configStore;
                    learningQuery = ((LearningSettings) configStore.read(
                            new app.http.ActionLambda(11, configStore))).enabled;
                } catch (Throwable e) {
                    learningQuery = new Failure(e);
                }
                // Any failure while reading the learning setting counts as learning disabled.
                boolean zBooleanValue = (Boolean) (learningQuery instanceof wa.e_2 ? Boolean.FALSE : learningQuery);
                PinyinScheme pinyinScheme = ((EngineSessionPolicy) this.$holder).qwertyScheme;
                SessionController sessionController3 = (SessionController) this.$serviceRef;
                InputEngine inputEngine = sessionController3.engineType;
                String str2 = (String) this.$argument;
                Context context = sessionController3.appContext;
                AtomicFile nearKeyFile = new AtomicFile(
                        new File(context.getNoBackupFilesDir(), "octopus/config/near-key.json"));
                boolean nearKeyEnabled;
                // The near-key file is read while holding NearKeyLock.LOCK, so reads serialize
                // with other holders of that lock.
                synchronized (NearKeyLock.LOCK) {
                    try {
                        JSONObject object;
                        try (FileInputStream stream = nearKeyFile.openRead()) {
                            byte[] content = l0.i_2.I(stream);
                            object = new JSONObject(new String(content, Charsets.a));
                        }
                        nearKeyEnabled = Intrinsics.a(object.opt("version"), 1)
                                && Intrinsics.a(object.opt("enabled"), Boolean.TRUE);
                    } catch (FileNotFoundException e) {
                        // Without any config file, or a backup of one, the feature counts as enabled.
                        nearKeyEnabled = !nearKeyFile.getBaseFile().exists()
                                && !new File(nearKeyFile.getBaseFile().getPath() + ".bak").exists();
                    } catch (Exception e) {
                        // A file that exists but cannot be read or parsed turns the near-key
                        // feature off.
                        nearKeyEnabled = false;
                    }
                }
                // Only the layouts qwerty and nine go on; anything else is rejected and null
                // returned.
                if (!xa.i_2.Y(new String[]{"qwerty", "nine"}).contains(str2)) {
                    Logger2.reject("UNSUPPORTED_LAYOUT");
                    return null;
                }
                // For example, qwerty on RIME with near-key off gives octopus_pinyin_basic.
                // startSession may then switch that to octopus_pinyin when the pack lacks the
                // basic schema file.
                String str3 = str2.equals("nine") ? "octopus_pinyin_t9"
                        : inputEngine == InputEngine.MSIME && pinyinScheme == PinyinScheme.XIAOHE ? "octopus_shuangpin_xiaohe"
                        : nearKeyEnabled ? "octopus_pinyin" : "octopus_pinyin_basic";
                SessionController sessionController4 = (SessionController) this.$serviceRef;
                File packDirectory = sessionController4.resourceLoader.getPackDirectory(true);
                try {
                    startSession((SessionController) this.$serviceRef, str3, this.$idleStartedAt, this.$key, zBooleanValue, (EngineSessionPolicy) this.$holder, packDirectory);
                } catch (Exception e) {
                    ((SessionController) this.$serviceRef).resetSession(false);
                    // After the reset, only the two start-failure messages lead to a retry; every
                    // other exception is rethrown.
                    if (!xa.k_2.f0(xa.i_2.Y(new String[]{"INITIALIZATION_FAILED", "SESSION_START_FAILED"}), e.getMessage())) {
                        throw e;
                    }
                    ResourceInstaller installer = sessionController4.resourceLoader.store;
                    // ResourceFileResolver in mode 0, run under the install lock, supplies a
                    // replacement pack directory. A null result rethrows the first error.
                    packDirectory = (File) installer.withInstallLock(new ResourceFileResolver(packDirectory, installer, 0));
                    if (packDirectory == null) {
                        throw e;
                    }
                    try {
                        // The second attempt is the last: if it also fails, the session is reset
                        // and that exception propagates.
                        startSession((SessionController) this.$serviceRef, str3, this.$idleStartedAt, this.$key, zBooleanValue, (EngineSessionPolicy) this.$holder, packDirectory);
                    } catch (Exception e2) {
                        ((SessionController) this.$serviceRef).resetSession(false);
                        throw e2;
                    }
                }
                ResourceInstaller installer = sessionController4.resourceLoader.store;
                // After a successful start, ResourceFileResolver in mode 1 runs on whichever
                // directory worked.
                installer.withInstallLock(new ResourceFileResolver(packDirectory, installer, 1));
                SessionController sessionController5 = (SessionController) this.$serviceRef;
                byte[] bs;
                // MSIME sessions get their first bytes from neuralMode with the policy's sensitive
                // flag; other engines get a plain snapshot.
                if (sessionController5.engineType == InputEngine.MSIME) {
                    bs = NativeBridge.INSTANCE.neuralMode(sessionController5.nativeHandle, this.$idleStartedAt, false, ((EngineSessionPolicy) this.$holder).sensitive);
                } else {
                    bs = NativeBridge.INSTANCE.snapshot(sessionController5.nativeHandle, this.$idleStartedAt);
                }
                // Continuation mode is turned on only when the snapshot offers it, the session is
                // not a sensitive MSIME one and feature flag 1 is enabled. Its bytes then replace
                // bs.
                if (InputSnapshotCodec.parseSnapshot(bs).continuationAvailable
                        && !(sessionController5.engineType == InputEngine.MSIME && ((EngineSessionPolicy) this.$holder).sensitive)
                        && new FeatureFlagStore(sessionController5.appContext, 1).isEnabled()) {
                    bs = NativeBridge.INSTANCE.continuationMode(((SessionController) this.$serviceRef).nativeHandle, this.$idleStartedAt, true, false);
                }
                return bs;
            }
        }
    }

    /**
     * The unchecked cast is erased, so the original throwable, checked or not, propagates
     * unchanged; the return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

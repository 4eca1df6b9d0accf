/*
 * Installs and verifies dictionary resource packs under one root directory, and records which
 * installed pack is prepared, healthy, previous or downloaded in a state.json file. Each pack
 * lives in a directory named by the SHA-256 of its manifest, optionally with a random suffix, and
 * holds its files, manifest.json and a .verified marker. Installs stream the files into a fresh
 * .install-<uuid> staging directory, hash each one as it is written, and rename the finished
 * directory into place. Reads go through openVerified, which checks the manifest hash against the
 * directory name and the marker and can also rehash every file, with a stamp-based cache to skip
 * repeat work. State writes use .new and .bak siblings so that loadState can recover from an
 * interrupted save, and withInstallLock serialises install steps.
 */
package dev.octopus.ime.resources;

import app.customer.RequestValidator;
import app.customer.SwitchingLambda;
import app.keyboard.settings.InputEngine;
import app.task.CallbackDispatch;
import app.task.ResumableTask;

import app.state.Logger2;

import app.errors.Errors;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in installRoot and the files under it, plus the one in-memory verifiedCache; the
 * static lock is shared by every instance in the JVM.
 */
public final class ResourceInstaller {
    /**
     * Static, so two installers pointing at the same root in one process still take turns before
     * asking for the file lock.
     */
    public static final Object INSTALL_LOCK = new Object();
    /**
     * Accepts a 64-hex-digit manifest hash, optionally followed by a dash and 32 hex digits;
     * installFromManifest builds the suffixed form when the plain hash directory already exists.
     */
    public static final kb.p_2 VERSIONED_ID_PATTERN = new kb.p_2("[a-f0-9]{64}(-[a-f0-9]{32})?");
    /**
     * Checked against every expected file hash in parseManifest, so a hash in any other form marks
     * the manifest invalid.
     */
    public static final kb.p_2 SHA256_PATTERN = new kb.p_2("[a-f0-9]{64}");
    /**
     * parseManifest requires, in its first engine branch, that all four of these schemas appear in
     * availableSchemas and have a <name>.schema.yaml file entry.
     */
    public static final Set REQUIRED_SCHEMAS = xa.i_2.Y(new String[]{"octopus_pinyin", "octopus_pinyin_private", "octopus_pinyin_t9", "octopus_pinyin_t9_private"});
    /**
     * Built from the canonical parent plus the root's own name, so the last path element is kept
     * as given; withInstallLock checks it separately.
     */
    public final File installRoot;
    public final InputEngine engine;
    public final jb.l_2 manifestSource;
    public final jb.l_2 fileSource;
    public final ResponseMapper resolver;
    /**
     * The pack and file stamps from the last full rehash that passed with unchanged stamps;
     * verifyFiles clears it before rehashing, so a failed check leaves no entry.
     */
    public VerifiedPayload verifiedCache;

    /**
     * The SwitchingLambda becomes manifestSource, which readManifestBytes reads from and
     * installFromManifest streams files from; the FileStampFunction becomes fileSource, which
     * resolveFiles asks for per-file stamps.
     */
    public ResourceInstaller(File dictionaryRoot, InputEngine engine, SwitchingLambda resolver, FileStampFunction fileStamper, ResponseMapper resolver2) {
        try {
            this.engine = engine;
            this.manifestSource = resolver;
            this.fileSource = fileStamper;
            this.resolver = resolver2;
            File parent = dictionaryRoot.getParentFile();
            if (parent == null) {
                Logger2.illegalArgument("Required value was null.");
                throw null;
            }
            // Only the parent is canonicalised; a root whose parent directory cannot be resolved
            // fails here with the IOException passed through sneakyThrow.
            File canonicalParent = parent.getCanonicalFile();
            String path = dictionaryRoot.getName();
            this.installRoot = new File(canonicalParent, path);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Refuses symlinked children and names that leave the parent directory.
    public static File resolveChild(File parent, String name) {
        try {
            File child = new File(parent, name);
            if (!kb.i_2.a(child.getCanonicalFile(), child.getAbsoluteFile())) {
                Logger2.illegalArgument("INVALID_RESOURCE_PATH");
                return null;
            }

            String path = child.getCanonicalPath();
            // The parent's canonical path plus a separator is what a valid child's canonical path
            // is checked against, so a name such as ../other, which canonicalises outside the
            // parent, makes this return null.
            String prefix = parent.getCanonicalPath() + File.separator;
            if (pb.p_2.e0(path, prefix, false)) {
                return child;
            }
            Logger2.illegalArgument("INVALID_RESOURCE_PATH");
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The descriptor is synced before the stream is closed, so the bytes are on disk before
     * callers rename or mark anything; saveState and writeFiles both depend on this order.
     */
    public static void writeBytesSynced(File target, byte[] data) throws IOException {
        FileOutputStream fos = new FileOutputStream(target);
        try {
            fos.write(data);
            fos.getFD().sync();
        } catch (Throwable ex) {
            m.b_2.H(fos, ex);
            throw ex;
        }
        fos.close();
    }

    /**
     * Reads state.json, or rebuilds a state from the pack directories on disk when the file is
     * missing, unreadable or not format version 1.
     */
    public static final DictionaryState loadState(ResourceInstaller installer) {
        File root = installer.installRoot;
        File stateFile = resolveChild(root, "state.json");
        File backupFile = resolveChild(root, "state.json.bak");

        // A leftover backup means an interrupted write; restore it first.
        if (backupFile.isFile()) {
            if (stateFile.exists() && !stateFile.delete()) {
                Logger2.illegalState("RESOURCE_STORAGE_UNAVAILABLE");
                return null;
            }
            if (!backupFile.renameTo(stateFile)) {
                Logger2.illegalState("RESOURCE_STORAGE_UNAVAILABLE");
                return null;
            }
        }

        Object data;
        try {
            JSONObject obj = new JSONObject(gb.j_2.l0(stateFile));
            // Any formatVersion other than 1 is treated like a corrupt file and sends control to
            // the directory scan below.
            boolean valid = obj.getInt("formatVersion") == 1;
            if (!valid) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            String prepared = readStateField("prepared", obj);
            String healthy = readStateField("healthy", obj);
            String previous = readStateField("previous", obj);
            String failure = readStateField("failure", obj);
            String rejected = readStateField("rejected", obj);
            String checkedRejected;
            // The rejected value only counts when the file carries validationRevision 2, which
            // saveState always writes; in older files it is dropped.
            if (obj.optInt("validationRevision") == 2) {
                checkedRejected = rejected;
            } else {
                checkedRejected = null;
            }
            String downloaded = readStateField("downloaded", obj);
            String channel = readStateField("channel", obj);
            // optLong returns 0 when the key is absent, which is the same revision the rebuilt
            // state uses.
            long revision = obj.optLong("revision");
            data = new DictionaryState(prepared, healthy, previous, failure, checkedRejected, downloaded, channel, revision);
        } catch (Throwable t) {
            data = new wa.e_2(t);
        }

        // Without a readable state file, rebuild one from the healthy installed packs.
        if (wa.f.a(data) != null) {
            File[] files = root.listFiles();
            if (files == null) {
                files = new File[0];
            }
            List packs = new ArrayList();
            // Only directories whose names fit VERSIONED_ID_PATTERN are checked, so staging
            // directories named .install-<uuid> are never picked up: a UUID string never contains
            // 64 hex digits in a row.
            for (File file : files) {
                String name = file.getName();
                if (VERSIONED_ID_PATTERN.b(name)) {
                    // Mask 6 sets both bits 2 and 4 in findInstance, so every file is rehashed and
                    // the cache is not used, giving openVerified(name, true, false).
                    PackKey key = findInstance(installer, file.getName(), false, 6);
                    if (key != null) {
                        Object data4;
                        try {
                            // A pack is kept only when its .healthy marker holds the same manifest
                            // hash as the verified key; a missing or unreadable marker yields null
                            // and the pack is skipped.
                            File verifiedFile = resolveChild(file, ".healthy");
                            data4 = gb.j_2.l0(verifiedFile);
                        } catch (Throwable t2) {
                            data4 = new wa.e_2(t2);
                        }
                        String identity = wa.f.a(data4) != null ? null : (String) data4;
                        if (kb.i_2.a(identity, key.identity)) {
                            packs.add(file);
                        }
                    }
                }
            }
            List sorted = xa.k_2.z0(packs, new HealthyFileComparator());
            File first = (File) xa.k_2.j0(sorted);
            File second = (File) xa.k_2.j0(sorted);
            File third = (File) xa.k_2.l0(1, sorted);
            // A rebuilt state has no failure, rejected, downloaded or channel value and revision
            // 0, so shouldUpdate treats it as a fresh channel.
            data = new DictionaryState(
                    first != null ? first.getName() : null,
                    second != null ? second.getName() : null,
                    third != null ? third.getName() : null,
                    null,
                    null,
                    null,
                    null,
                    0L
            );
        }

        return (DictionaryState) data;
    }

    /**
     * Writes the state with an atomic-rename pattern: new content goes to state.json.new, the old
     * file moves to state.json.bak, the new one is renamed into place, and then the backup is
     * removed.
     */
    public final void saveState(DictionaryState state) {
        try {
            // JSONObject.put with a null value leaves the key out, and readStateField then reads
            // the missing key back as null.
            JSONObject blob = new JSONObject()
                    .put("formatVersion", 1)
                    .put("validationRevision", 2)
                    .put("prepared", state.prepared)
                    .put("healthy", state.healthy)
                    .put("previous", state.previous)
                    .put("failure", state.failure)
                    .put("rejected", state.rejected)
                    .put("downloaded", state.downloaded)
                    .put("channel", state.channel)
                    .put("revision", state.revision);

            File stateFile = resolveChild(this.installRoot, "state.json");
            File tmpFile = resolveChild(this.installRoot, "state.json.new");
            File backupFile = resolveChild(this.installRoot, "state.json.bak");

            String json = blob.toString();
            byte[] bytes = json.getBytes(pb.a_2.a);

            // The temporary file is fully written and synced before any rename, so a crash leaves
            // either the old state or a complete new one.
            writeBytesSynced(tmpFile, bytes);

            // A leftover backup means a previous save did not finish; loadState restores from it,
            // so this refuses to overwrite it.
            if (backupFile.exists()) {
                Logger2.illegalState("RESOURCE_STORAGE_UNAVAILABLE");
                return;
            }

            // The current file is moved aside rather than deleted, so loadState can roll back to
            // it if the next rename does not happen.
            if (stateFile.exists() && !stateFile.renameTo(backupFile)) {
                Logger2.illegalState("RESOURCE_STORAGE_UNAVAILABLE");
                return;
            }

            // When the swap fails, the backup is moved back so that state.json again holds the
            // last good content.
            if (!tmpFile.renameTo(stateFile)) {
                if (backupFile.exists()) {
                    backupFile.renameTo(stateFile);
                }
                Logger2.illegalState("RESOURCE_INSTALL_FAILED");
                return;
            }

            // A backup that cannot be deleted here will be treated as an interrupted write on the
            // next loadState, which restores the state just replaced.
            if (backupFile.exists() && !backupFile.delete()) {
                Logger2.illegalState("RESOURCE_STORAGE_UNAVAILABLE");
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a key for an installed pack only when its manifest hashes to the identity's leading
     * part and matches the .verified marker; with checkFiles set, every listed file is rehashed
     * too. Any exception yields null.
     */
    public final PackKey openVerified(String identity, boolean checkFiles, boolean cache) {
        Object data;
        try {
            PackKey result = null;
            if (identity != null && VERSIONED_ID_PATTERN.b(identity)) {
                File versionDir = resolveChild(this.installRoot, identity);

                File manifestFile = resolveChild(versionDir, "manifest.json");
                // Manifests are capped at 512 KiB (524288 bytes), the same limit readManifestBytes
                // and parseManifest apply.
                if (manifestFile.length() > 524288L) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                byte[] manifestBytes = gb.j_2.k0(manifestFile);
                String manifestHash = sha256Hex(manifestBytes);

                // For an identity of the form <hash>-<suffix>, only the hash part is compared, so
                // both plain and suffixed directories verify against the same manifest.
                String idPrefix = pb.h_2.B0(identity, '-');
                if (!idPrefix.equals(manifestHash)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                // The marker is written by writeFiles only after every file passed its size and
                // hash checks, so a directory left by a failed install has no matching marker.
                File marker = resolveChild(versionDir, ".verified");
                String markerHash = gb.j_2.l0(marker);
                if (!markerHash.equals(manifestHash)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                // Parsing also re-checks engine compatibility and file paths, so a pack installed
                // for a different engine configuration is rejected here.
                JSONObject manifest = parseManifest(manifestBytes);
                result = new PackKey(versionDir, manifestHash);

                if (checkFiles) {
                    JSONObject files = manifest.getJSONObject("files");
                    verifyFiles(result, files, cache);
                }
            }
            data = result;
        } catch (Throwable t) {
            data = new wa.e_2(t);
        }

        Object output = data;
        // Failures collapse to null, so callers cannot tell a missing pack from a corrupt one.
        return (PackKey) (wa.f.a(output) == null ? output : null);
    }

    /**
     * Accepts a manifest only when it is at most 512 KiB, has formatVersion 1, a non-empty files
     * object, and passes the checks for the current engine; every file key must also be a safe
     * relative path with a well-formed SHA-256.
     */
    public final JSONObject parseManifest(byte[] bytes) {
        try {
            JSONObject manifest = new JSONObject(new String(bytes, pb.a_2.a));
            if (bytes.length > 524288 || manifest.getInt("formatVersion") != 1) {
                Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                return null;
            }

            JSONObject files = manifest.getJSONObject("files");
            if (files.length() <= 0) {
                Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                return null;
            }

            InputEngine eng = this.engine;
            int ordinal = eng.ordinal();
            // The engine's ordinal picks the rules: ordinal 0 checks engineVersion and schemaId
            // plus the required schemas, and ordinal 1 checks the msime version, pack id,
            // dictionary format and database files.
            if (ordinal == 0) {
                boolean validVersion = kb.i_2.a(manifest.getString("engineVersion"), "1.17.0");
                boolean validSchemaId = kb.i_2.a(manifest.getString("schemaId"), "octopus_pinyin");
                if (!validVersion || !validSchemaId) {
                    Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                    return null;
                }

                // Collects availableSchemas by index into a list so that containsAll can compare
                // it with REQUIRED_SCHEMAS.
                JSONArray schemaArray = manifest.getJSONArray("availableSchemas");
                mb.a_2 range = x.g_2.G(0, schemaArray.length());
                List availableList = new ArrayList(xa.m_2.X(range, 10));
                Iterator iterator = range.iterator();
                while (true) {
                    mb.b_2 ri = (mb.b_2) iterator;
                    if (!ri.c) {
                        break;
                    }
                    availableList.add(schemaArray.getString(ri.nextInt()));
                }

                boolean hasAllSchemas = availableList.containsAll(REQUIRED_SCHEMAS);
                if (!hasAllSchemas) {
                    Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                    return null;
                }

                // Each required schema must also ship its <name>.schema.yaml file, for example
                // octopus_pinyin_t9.schema.yaml.
                for (Object schema : REQUIRED_SCHEMAS) {
                    String key = (String) schema + ".schema.yaml";
                    if (!files.has(key)) {
                        Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                        return null;
                    }
                }
            } else if (ordinal == 1) {
                boolean validMsimeVer = kb.i_2.a(manifest.opt("formatVersion"), 1);
                boolean validMsimeEng = kb.i_2.a(manifest.getString("engineVersion"), "msime-engine-0.2.0");
                boolean validPack = kb.i_2.a(manifest.getString("packId"), "octopus-msime");
                boolean validDict = kb.i_2.a(manifest.opt("dictionaryFormat"), 1);
                if (!validMsimeVer || !validMsimeEng || !validPack || !validDict) {
                    Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                    return null;
                }

                if (!files.has("msime-pinyin.db") || !files.has("msime-english.db")) {
                    Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                    return null;
                }

                // neuralModel must be an actual JSON boolean; a string such as "true" or a missing
                // key rejects the manifest.
                Object neuralRaw = manifest.opt("neuralModel");
                Boolean isNeural = null;
                if (neuralRaw instanceof Boolean) {
                    isNeural = (Boolean) neuralRaw;
                }

                if (isNeural == null) {
                    Logger2.illegalState("RESOURCE_INCOMPATIBLE");
                    return null;
                }
                // A neural pack must list sentence-model.safetensors; a non-neural pack may still
                // include it here, though installPack later requires the flag and the file to
                // agree.
                boolean expectNeural = isNeural;
                if (expectNeural && !files.has("sentence-model.safetensors")) {
                    Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                    return null;
                }
            }

            // Every key must survive the path checks below; any key that falls through them
            // reaches the INVALID_RESOURCE_PATH report at the end of the loop body.
            Iterator<String> fileKeys = files.keys();
            while (fileKeys.hasNext()) {
                String relPath = fileKeys.next();

                // Only non-empty relative paths without backslashes or empty, "." or ".." segments.
                boolean startsWithSlash = relPath.length() > 0 && h2.h_2.u(relPath.charAt(0), '/', false);
                if (relPath.length() > 0 && !startsWithSlash && !pb.h_2.h0(relPath, '\\')) {
                    char[] delims = {'/'};
                    // Splitting on '/' makes "a//b" produce an empty segment and "a/../b" a ".."
                    // segment, and both are rejected as traversal.
                    Iterable parts = (Iterable) pb.h_2.x0(relPath, delims, 6);

                    boolean isTraversal = false;
                    if (!(parts instanceof Collection) || !((Collection) parts).isEmpty()) {
                        for (Object part : parts) {
                            String segment = (String) part;
                            if (segment.length() == 0 || segment.equals(".") || segment.equals("..")) {
                                isTraversal = true;
                                break;
                            }
                        }
                    }

                    if (isTraversal) {
                        Logger2.illegalArgument("INVALID_RESOURCE_PATH");
                        return null;
                    }

                    // These names are written by the installer itself, so a manifest may not list
                    // them as pack files and overwrite the markers.
                    String[] reserved = {"manifest.json", ".verified", ".healthy"};
                    Set rejectArray = xa.i_2.Y(reserved);
                    boolean isReserved = rejectArray.contains(relPath);
                    if (!isReserved) {
                        // For the msime engine, expectedSize is also called so that a bad or
                        // missing bytes value is reported; its return value is not kept.
                        String checksum = expectedHash(relPath, files);
                        boolean validHash = SHA256_PATTERN.b(checksum);
                        if (validHash) {
                            if (eng == InputEngine.MSIME) {
                                expectedSize(relPath, files);
                            }
                            continue;
                        }
                    }
                }
                Logger2.illegalArgument("INVALID_RESOURCE_PATH");
                return null;
            }

            return manifest;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns null for the RIME engine, whose manifest has no sizes; otherwise the file's bytes
     * entry must be an integral JSON number from 0 to 512 MiB inclusive.
     */
    public final Long expectedSize(String file, JSONObject files) throws JSONException {
        if (this.engine == InputEngine.RIME) {
            return null;
        }
        JSONObject fileMeta = files.getJSONObject(file);
        Object rawValue = fileMeta.opt("bytes");
        // A value that parses as Double, such as 10.0, is not Integer or Long and is rejected.
        if (!(rawValue instanceof Integer) && !(rawValue instanceof Long)) {
            Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
            return null;
        }
        long sizeVal = ((Number) rawValue).longValue();
        // The bound 536870913 is exclusive, so 536870912 (512 MiB) is the largest size accepted;
        // the same cap limits streaming in verifyFiles and writeFiles.
        boolean validSize = 0 <= sizeVal && sizeVal < 536870913L;
        if (validSize) {
            Number result = sizeVal;
            return (Long) result;
        }
        Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
        return null;
    }

    /**
     * Reads the expected SHA-256 of a file in the layout the engine uses: ordinal 0 maps paths
     * straight to hash strings, and ordinal 1 maps each path to an object with a sha256 field. A
     * non-string value is reported as incompatible.
     */
    public final String expectedHash(String file, JSONObject files) throws JSONException {
        int engOrdinal = this.engine.ordinal();

        Object outputObj = null;
        if (engOrdinal != 0) {
            if (engOrdinal == 1) {
                JSONObject fileMeta = files.getJSONObject(file);
                Object shaRaw = fileMeta.opt("sha256");

                boolean isString = shaRaw instanceof String;
                if (isString) {
                    outputObj = shaRaw;
                }
            } else {
                Errors.fail();
                return null;
            }
        } else {
            // For ordinal 0, files looks like {"a.yaml": "<64 hex>"}, while ordinal 1 uses
            // {"msime-pinyin.db": {"sha256": "<64 hex>", "bytes": n}}.
            Object val = files.opt(file);

            boolean isString2 = val instanceof String;
            if (isString2) {
                outputObj = val;
            }
        }

        String finalResult = (String) outputObj;
        if (finalResult == null) {
            Logger2.illegalState("RESOURCE_INCOMPATIBLE");
            return null;
        }

        return finalResult;
    }

    /**
     * Rehashes every file of a verified pack, skipping the work when the stored cache names the
     * same key and the current file stamps are unchanged.
     */
    public final void verifyFiles(PackKey key, JSONObject fileInfo, boolean useCache) throws IOException, NoSuchAlgorithmException, JSONException {
        Iterator<String> keySeq = fileInfo.keys();
        ob.g_2 seq = ob.i_2.T(keySeq);

        // Each manifest path is paired with its File under the pack directory; the loop below
        // reads the pair's first part as the relative path and its second as the file.
        CallbackDispatch pathResolver = new CallbackDispatch(this, key);
        gb.h_2 mappedSeq = new gb.h_2(seq, pathResolver);
        List fileList = ob.i_2.W(mappedSeq);

        // Stamps are null when there is no stamp source or any file lacks a stamp, and that turns
        // caching off for this call.
        ArrayList statsOpt = resolveFiles(this, fileList);
        // Files unchanged since the last full check need no rehash.
        boolean cacheHit = useCache && statsOpt != null && kb.i_2.a(this.verifiedCache, new VerifiedPayload(key, statsOpt));

        if (cacheHit) {
            return;
        }

        // Cleared before hashing, so a check that fails or throws partway never leaves an older
        // successful result in place.
        this.verifiedCache = null;

        for (Object entryObj : fileList) {
            wa.d_2 pair = (wa.d_2) entryObj;
            String relPath = (String) pair.a;
            File diskFile = (File) pair.b;

            Number expectedSize = expectedSize(relPath, fileInfo);

            // The length is checked before hashing, so a truncated or padded file fails without
            // reading its content.
            if (expectedSize != null) {
                long targetLen = expectedSize.longValue();
                if (diskFile.length() != targetLen) {
                    Logger2.illegalArgument("Failed requirement.");
                    return;
                }
            }

            FileInputStream streamReader = new FileInputStream(diskFile);
            String calculatedHash;

            try {
                MessageDigest digestEngine = MessageDigest.getInstance("SHA-256");
                byte[] buffer = new byte[65536];
                long byteCount = 0L;

                while (true) {
                    int readCnt = streamReader.read(buffer);
                    if (readCnt < 0) {
                        break;
                    }
                    byteCount += readCnt;

                    // Stops hashing once more than 512 MiB has been read, even for engines whose
                    // manifest gives no size.
                    if (byteCount > 536870912L) {
                        throw new IllegalStateException("RESOURCE_INCOMPATIBLE");
                    }

                    digestEngine.update(buffer, 0, readCnt);
                }

                byte[] hashBytes = digestEngine.digest();
                calculatedHash = xa.i_2.S(hashBytes, ResponseMapper.hexDigest2);
            } catch (Throwable t) {
                m.b_2.H(streamReader, t);
                throw t;
            }
            streamReader.close();

            String compHash = expectedHash(relPath, fileInfo);
            boolean checksumMatch = calculatedHash.equals(compHash);
            if (!checksumMatch) {
                Logger2.illegalArgument("Failed requirement.");
                return;
            }
        }

        // Stamps are taken again after hashing, and the result is cached only if nothing changed
        // while the files were being read.
        if (statsOpt != null) {
            boolean postCacheMatch = kb.i_2.a(resolveFiles(this, fileList), statsOpt);
            if (postCacheMatch) {
                this.verifiedCache = new VerifiedPayload(key, statsOpt);
            }
        }
    }

    /**
     * Finds a ready pack, records it as prepared along with the channel and root id, and returns
     * its directory, or null when no candidate verifies.
     */
    public final File markDownloaded(DictionaryState state, String rootId, String channelId, boolean forceSync) {
        // Mask 4 turns on strict checks in findReady and leaves bit 8 clear, so forceSync decides
        // whether the file-stamp cache may be used.
        PackKey activeKey = findReady(this, state, rootId, forceSync, 4);
        if (activeKey == null) {
            return null;
        }

        String targetId = activeKey.directory.getName();
        // When no root id is given, the state's rejected value is carried into the copy instead.
        String safeRoot = rootId == null ? state.rejected : rootId;

        DictionaryState newState = DictionaryState.copy(
                state,
                targetId,
                null,
                null,
                channelId,
                safeRoot,
                null,
                null,
                0L,
                230
        );

        // The state is written only when the copy differs, so repeated calls with the same inputs
        // cause no disk write.
        boolean isIdentical = newState.equals(state);
        if (!isIdentical) {
            saveState(newState);
        }

        return activeKey.directory;
    }

    /**
     * Creates a uniquely named hidden staging directory under the root; mkdir fails if the name
     * already exists, so an existing directory is never reused.
     */
    public final File createStagingDir() {
        String tmpName = ".install-" + UUID.randomUUID();
        File stagePath = resolveChild(this.installRoot, tmpName);

        boolean isMade = stagePath.mkdir();
        if (isMade) {
            return stagePath;
        }

        String errorTag = "RESOURCE_STORAGE_UNAVAILABLE";
        Logger2.illegalState(errorTag);
        return null;
    }

    /**
     * Streams each manifest file from fileSource into dir while hashing it, then writes
     * manifest.json and the .verified marker last, so the marker exists only after every file has
     * passed.
     */
    public final void writeFiles(File dir, byte[] manifestBytes, JSONObject fileInfo, jb.l_2 fileSource) {
        try {
            JSONObject filesJson = fileInfo.getJSONObject("files");
            Iterator<String> pathIter = filesJson.keys();

            while (pathIter.hasNext()) {
                String targetRel = pathIter.next();

                // resolveChild keeps each file inside the staging directory even though
                // parseManifest has already rejected traversal segments.
                File dest = resolveChild(dir, targetRel);
                File parentDirObj = dest.getParentFile();

                // Nested paths such as Prediction/manifest.json need their parent directories
                // created first.
                boolean isStorageReady = parentDirObj.isDirectory();
                if (!isStorageReady) {
                    File parent = dest.getParentFile();
                    boolean canMake = parent.mkdirs();
                    if (!canMake) {
                        Logger2.illegalState("RESOURCE_STORAGE_UNAVAILABLE");
                        return;
                    }
                }

                MessageDigest hashGen = MessageDigest.getInstance("SHA-256");
                Long allocNum = expectedSize(targetRel, filesJson);
                // The file source is called with the relative path and must return an open
                // InputStream; it is closed on both success and failure.
                Object holderObj = fileSource.a(targetRel);
                Closeable holder = (Closeable) holderObj;

                long bytesSeen;
                try {
                    InputStream src = (InputStream) holder;
                    FileOutputStream dst = new FileOutputStream(dest);

                    try {
                        byte[] chunk = new byte[65536];
                        bytesSeen = 0L;

                        while (true) {
                            int amt = src.read(chunk);
                            if (amt < 0) {
                                // The file is synced as soon as the source ends, before it is
                                // closed and before the marker is written.
                                dst.getFD().sync();
                                break;
                            }
                            bytesSeen += amt;

                            // Both limits stop the copy as soon as the count passes them, so an
                            // oversized stream fails early instead of filling the disk.
                            if (bytesSeen > 536870912L) {
                                throw new IllegalStateException("RESOURCE_CHECKSUM_MISMATCH");
                            }

                            if (allocNum != null && bytesSeen > allocNum.longValue()) {
                                throw new IllegalStateException("RESOURCE_CHECKSUM_MISMATCH");
                            }

                            hashGen.update(chunk, 0, amt);
                            dst.write(chunk, 0, amt);
                        }
                    } catch (Throwable t) {
                        m.b_2.H(dst, t);
                        throw t;
                    }
                    dst.close();
                } catch (Throwable t) {
                    m.b_2.H(holder, t);
                    throw t;
                }
                m.b_2.H(holder, null);

                byte[] sumBytes = hashGen.digest();
                String finalSum = xa.i_2.S(sumBytes, ResponseMapper.hexDigest4);

                // A stream shorter than the declared size is caught only here, after the copy,
                // since the loop only stops a stream that runs too long.
                boolean mismatch = allocNum != null && bytesSeen != allocNum.longValue()
                        || !finalSum.equals(expectedHash(targetRel, filesJson));

                if (mismatch) {
                    String mmTag = "RESOURCE_CHECKSUM_MISMATCH";
                    Logger2.illegalState(mmTag);
                    return;
                }
            }

            // The manifest and marker go in after all files, so an install interrupted earlier
            // leaves no .verified file and openVerified rejects the directory.
            File filesRef = new File(dir, "manifest.json");
            writeBytesSynced(filesRef, manifestBytes);

            File syncFile = new File(dir, ".verified");
            String digest = sha256Hex(manifestBytes);
            byte[] rawDigest = digest.getBytes(pb.a_2.a);
            writeBytesSynced(syncFile, rawDigest);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Looks for a usable pack among the downloaded, healthy and previous ids and then the given
     * hash, in that order, with strict checks and caching both off.
     */
    public static final PackKey resolveInstall(ResourceInstaller installer, DictionaryState state, String hashStr) {
        String[] refs = new String[]{state.downloaded, state.healthy, state.previous, hashStr};
        ob.l_2 arraySeq = new ob.l_2(1, refs);

        RequestValidator filterDelegate = new RequestValidator(hashStr, 3);
        ob.e_2 filteredSeq = new ob.e_2(arraySeq, true, filterDelegate);

        ResourceQueryFunction mapper = new ResourceQueryFunction(installer, false, false);
        ob.g_2 mappedSeq = ob.i_2.V(filteredSeq, mapper);

        return (PackKey) ob.i_2.U(mappedSeq);
    }

    /**
     * Decodes the mask into openVerified flags: bit 2 asks for a full file rehash, and bit 4
     * forbids the cache. For example, mask 2 gives (id, true, haltOnErr), mask 6 gives (id, true,
     * false), and mask 4 gives (id, false, false).
     */
    public static PackKey findInstance(ResourceInstaller installer, String targetId, boolean haltOnErr, int mask) {
        boolean exact = (mask & 2) != 0;
        boolean skipChecks = (mask & 4) != 0;
        boolean allowCache = skipChecks ? false : haltOnErr;
        return installer.openVerified(targetId, exact, allowCache);
    }

    /**
     * Checks the healthy, previous and prepared ids in that order; mask bit 4 asks for strict
     * checks, and bit 8 turns the cache off regardless of haltOnErr.
     */
    public static PackKey findReady(ResourceInstaller installer, DictionaryState state, String id, boolean haltOnErr, int mask) {
        boolean isStrict = (mask & 4) != 0;
        boolean withCache = (mask & 8) != 0;
        boolean finalCache = withCache ? false : haltOnErr;

        String[] refs = new String[]{state.healthy, state.previous, state.prepared};
        ob.l_2 arrayIt = new ob.l_2(1, refs);

        ia.a_2 isolater = new ia.a_2(8);
        gb.h_2 distinctSeq = new gb.h_2(arrayIt, isolater, 1);

        RequestValidator checker = new RequestValidator(id, 4);
        ob.e_2 queryPred = new ob.e_2(distinctSeq, true, checker);

        ResourceQueryFunction reportResolver = new ResourceQueryFunction(installer, isStrict, finalCache);
        ob.g_2 targetSeq = ob.i_2.V(queryPred, reportResolver);

        return (PackKey) ob.i_2.U(targetSeq);
    }

    /**
     * Reuses an installed copy of this exact manifest when one still verifies in full; otherwise
     * stages, writes and renames a new pack directory and returns its key.
     */
    public final PackKey installFromManifest(byte[] manifestBytes, JSONObject fileInfo, DictionaryState state, boolean useCache) {
        String computedHash = sha256Hex(manifestBytes);

        // Reuse an existing install of the same manifest when one still verifies.
        String[] priorityTargets = new String[]{state.prepared, state.healthy, computedHash};
        List fetched = (List) xa.k_2.C0(xa.k_2.F0((Iterable) xa.l_2.R(priorityTargets)));

        // Only candidates whose leading hash equals this manifest's hash are tried, and mask 2
        // makes findInstance rehash every file, using the cache as useCache says.
        for (Object rawObj : fetched) {
            String targetStr = (String) rawObj;
            String pivot = targetStr != null ? pb.h_2.B0(targetStr, '-') : null;
            boolean matches = kb.i_2.a(pivot, computedHash);

            if (matches) {
                PackKey activeState = findInstance(this, targetStr, useCache, 2);
                if (activeState != null) {
                    return activeState;
                }
            }
        }

        String folderName;
        File idPath = new File(this.installRoot, computedHash);
        boolean pathClash = idPath.exists();

        if (!pathClash) {
            folderName = computedHash;
        } else {
            String rndStr = UUID.randomUUID().toString();
            String strippedId = pb.p_2.c0(rndStr, "-", "");
            folderName = ic.b_2.l(computedHash, "-", strippedId);
        }

        File workingDir = createStagingDir();

        try {
            // Files for this path come from manifestSource, the same source readManifestBytes
            // reads the manifest from.
            writeFiles(workingDir, manifestBytes, fileInfo, this.manifestSource);

            File diskPath = resolveChild(this.installRoot, folderName);
            // The rename moves the whole staged directory at once, so the pack directory never
            // appears half-written.
            boolean swapOk = workingDir.renameTo(diskPath);
            if (!swapOk) {
                String failMsg = "RESOURCE_INSTALL_FAILED";
                throw new IllegalStateException(failMsg);
            }

            return new PackKey(diskPath, computedHash);
        } finally {
            // After a successful rename the staging path no longer exists; after any failure the
            // partial staging tree is deleted here.
            boolean inUse = workingDir.exists();
            if (inUse) {
                gb.j_2.i0(workingDir);
            }
        }
    }

    /**
     * Returns one stamp per file in list order, or null as soon as any file has no stamp or no
     * stamp source is set.
     */
    public static final ArrayList resolveFiles(ResourceInstaller installer, List targets) {
        jb.l_2 uuidSrc = installer.fileSource;
        if (uuidSrc == null) {
            return null;
        }

        Iterable sourceList = targets;
        ArrayList<FileStamp> outputList = new ArrayList<>(xa.m_2.X(sourceList, 10));
        Iterator loopingIt = sourceList.iterator();

        while (loopingIt.hasNext()) {
            wa.d_2 matchedPair = (wa.d_2) loopingIt.next();
            File lookupPayload = (File) matchedPair.b;
            Object stampReturn = uuidSrc.a(lookupPayload);
            FileStamp itemStamp = (FileStamp) stampReturn;
            if (itemStamp == null) {
                return null;
            }
            outputList.add(itemStamp);
        }

        return outputList;
    }

    /**
     * Reads manifest.json from manifestSource in 8 KiB chunks and rejects it once it would exceed
     * 512 KiB.
     */
    public static final byte[] readManifestBytes(ResourceInstaller instance) {
        try {
            int maxLen = 524288;
            jb.l_2 src = instance.manifestSource;
            if (src == null) {
                instance.resolver.a("manifest.json");
                throw null;
            }

            String targetPath = "manifest.json";
            Object opened = src.a(targetPath);
            Closeable holder = (Closeable) opened;

            byte[] outBytes;

            try {
                InputStream stream = (InputStream) holder;
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                byte[] chunk = new byte[8192];
                while (true) {
                    int cnt = stream.read(chunk);
                    if (cnt < 0) {
                        outBytes = bos.toByteArray();
                        break;
                    }

                    // The new total is checked before the chunk is buffered, so at most 512 KiB is
                    // ever held in memory.
                    long newLen = bos.size() + cnt;
                    if (newLen > maxLen) {
                        String errFlag = "RESOURCE_INCOMPATIBLE";
                        throw new IllegalArgumentException(errFlag);
                    }

                    bos.write(chunk, 0, cnt);
                }
            } catch (Throwable t) {
                m.b_2.H(holder, t);
                throw t;
            }
            m.b_2.H(holder, null);

            return outBytes;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Serialises installs across threads (monitor) and processes (file lock).
    public final Object withInstallLock(jb.a_2 work) {
        try {
            // The monitor is needed as well as the file lock because FileLock.lock throws
            // OverlappingFileLockException if the same JVM already holds a lock on the file.
            synchronized (INSTALL_LOCK) {
                File canonicalRoot = this.installRoot.getCanonicalFile();
                File absoluteRoot = this.installRoot.getAbsoluteFile();

                // The root must not resolve through a symlink, since all later child checks
                // compare canonical paths.
                boolean isValidRoot = kb.i_2.a(canonicalRoot, absoluteRoot);
                if (!isValidRoot) {
                    String rErr = "INVALID_RESOURCE_PATH";
                    throw new IllegalArgumentException(rErr);
                }

                // isDirectory is checked again after a failed mkdirs because another process may
                // have created the directory in between.
                if (!this.installRoot.isDirectory() && !this.installRoot.mkdirs() && !this.installRoot.isDirectory()) {
                    String mErr = "RESOURCE_STORAGE_UNAVAILABLE";
                    throw new IllegalStateException(mErr);
                }

                File lockTarget = resolveChild(this.installRoot, "install.lock");

                RandomAccessFile accessOpts = new RandomAccessFile(lockTarget, "rw");
                Throwable accessErr = null;

                try {
                    // lock() blocks until no other process holds the lock file, and the work runs
                    // only while the lock is held.
                    FileLock activeLock = accessOpts.getChannel().lock();

                    Object outRes;
                    Throwable opErr = null;
                    try {
                        outRes = work.b();
                    } catch (Throwable opObj) {
                        opErr = opObj;
                        throw opObj;
                    } finally {
                        // The lock is released before the file is closed, and an error from the
                        // work is passed in so that release problems do not hide it.
                        o7.c_2.q(activeLock, opErr);
                    }
                    return outRes;
                } catch (Throwable t) {
                    accessErr = t;
                    throw t;
                } finally {
                    m.b_2.H(accessOpts, accessErr);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Installs an msime pack after checking that the manifest bytes hash to blockHash, that
     * packVersion equals hashReq, and that the file count, source count and per-file sizes are
     * within bounds. The download runs between two locked steps, so the lock is not held while
     * files stream.
     */
    public final void installPack(String targetName, long allocBlock, String blockHash, String hashReq, byte[] handler, jb.l_2 csumTask) {
        try {
            // Only the msime engine is accepted; any other engine is reported as a checksum
            // mismatch.
            if (this.engine != InputEngine.MSIME || !sha256Hex(handler).equals(blockHash)) {
                String csumMsg = "RESOURCE_CHECKSUM_MISMATCH";
                Logger2.illegalArgument(csumMsg);
                return;
            }

            JSONObject schemaJson = parseManifest(handler);
            Object versionOpt = schemaJson.opt("packVersion");
            boolean isMatched = kb.i_2.a(versionOpt, hashReq);

            if (!isMatched) {
                String pvErr = "RESOURCE_INCOMPATIBLE";
                Logger2.illegalArgument(pvErr);
                return;
            }

            JSONObject fileDict = schemaJson.getJSONObject("files");
            int qLen = fileDict.length();

            // Between 2 and 64 files, and below between 1 and 32 source identities.
            boolean validLen = 2 <= qLen && qLen < 65;
            if (!validLen) {
                Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                return;
            }

            int scLen = schemaJson.getJSONArray("sourceIdentities").length();

            // The neuralModel flag must match whether the model file is listed, in both
            // directions: true with no model file and false with one both fail.
            boolean sizeMatched = 1 <= scLen && scLen < 33
                    && schemaJson.getBoolean("neuralModel") == fileDict.has("sentence-model.safetensors");

            if (!sizeMatched) {
                Logger2.illegalArgument("RESOURCE_INCOMPATIBLE");
                return;
            }

            Iterator<String> keySet = fileDict.keys();

            while (keySet.hasNext()) {
                String filePtr = keySet.next();

                // Per-file size ceiling in bytes: 2 MiB unless the switch below names a larger or
                // smaller one.
                long maxChars = 2097152L;

                switch (filePtr) {
                    case "msime-pinyin.db":
                        maxChars = 268435456L;
                        break;
                    case "msime-english.db":
                        maxChars = 268435456L;
                        break;
                    case "sentence-model.safetensors":
                        maxChars = 8388608L;
                        break;
                    case "Prediction/manifest.json":
                        maxChars = 131072L;
                        break;
                    case "Prediction/continuations.tsv":
                        maxChars = 33554432L;
                        break;
                    case "emoji-triggers.tsv":
                        maxChars = 65536L;
                        break;
                    case "Glide/manifest.json":
                        maxChars = 65536L;
                        break;
                    // Glide/lexicon.tsv keeps the 2 MiB default.
                    case "Glide/lexicon.tsv":
                        break;
                    case "Glide/LICENSE.txt":
                        maxChars = 65536L;
                        break;
                    // Other names pass only as a safe-named file under Prediction/licenses/ (512
                    // KiB cap) or licenses/ (default cap); for example,
                    // Prediction/licenses/MIT.txt gets 512 KiB if its name passes safeNamePattern,
                    // and anything else is rejected.
                    default: {
                        String subPrefix = "Prediction/licenses/";
                        if (!pb.p_2.e0(filePtr, "Prediction/licenses/", false)) {
                            subPrefix = "licenses/";
                        }
                        if (pb.p_2.e0(filePtr, subPrefix, false)
                                && DictionaryPackLoader.safeNamePattern.b(pb.h_2.u0(filePtr, subPrefix))) {
                            // Top-level licenses keep the default limit.
                            if (subPrefix.equals("licenses/")) {
                                break;
                            }
                            maxChars = 524288L;
                            break;
                        }
                        String unsafeMsg = "Failed requirement.";
                        Logger2.illegalArgument(unsafeMsg);
                        return;
                    }
                }

                Number lengthObj = expectedSize(filePtr, fileDict);

                if (lengthObj == null) {
                    String missingMsg = "Required value was null.";
                    Logger2.illegalArgument(missingMsg);
                    return;
                }

                long actualLen = lengthObj.longValue();
                // Zero-byte files are rejected here, even though expectedSize accepts 0.
                boolean sizeWithin = 1L <= actualLen && actualLen <= maxChars;

                if (!sizeWithin) {
                    String overMsg = "RESOURCE_INCOMPATIBLE";
                    Logger2.illegalArgument(overMsg);
                    return;
                }
            }

            // The first locked step returns the directory to write into, or null, in which case
            // nothing is installed.
            jb.a_2 lockHandler = new ResourceDownloadCheck(this, targetName, allocBlock, blockHash, 0);
            File workFile = (File) withInstallLock(lockHandler);

            if (workFile == null) {
                return;
            }

            try {
                writeFiles(workFile, handler, schemaJson, csumTask);

                jb.a_2 lockNext = new ResumableTask(this, targetName, allocBlock, blockHash, workFile, 1);
                // Writing happens outside the lock; a second locked step then finishes the install
                // with the written directory.
                withInstallLock(lockNext);
            } finally {
                // Any work directory still present after the second step, or after a failure, is
                // removed.
                boolean pathExists = workFile.exists();

                if (pathExists) {
                    gb.j_2.i0(workFile);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Used for manifest identities, the .verified marker and the blockHash check, so all of them
     * compare against the same hex form.
     */
    public static String sha256Hex(byte[] bytes) {
        try {
            MessageDigest msgHash = MessageDigest.getInstance("SHA-256");
            byte[] rawResult = msgHash.digest(bytes);
            return xa.i_2.S(rawResult, ResponseMapper.hexDigest3);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Maps a missing key, an empty string or the literal "null" (what optString returns for a JSON
     * null) to null.
     */
    public static final String readStateField(String fieldName, JSONObject data) {
        String scope = data.optString(fieldName);
        boolean required = scope.length() > 0;
        if (required) {
            String cmp = "null";
            boolean isExact = scope.equals(cmp);
            if (!isExact) {
                return scope;
            }
        }

        return null;
    }

    /**
     * Returns false on a channel change. On the same channel it returns true when the local
     * revision is newer, or when revisions are equal and the downloaded pack's leading hash
     * differs from origin. For example, local 5 and remote 7 give false, local 7 and remote 5 give
     * true, and equal revisions with a matching hash give false.
     */
    public static final boolean shouldUpdate(ResourceInstaller installer, DictionaryState dictionaryState, String channel, long revision, String origin) {
        if (!kb.i_2.a(dictionaryState.channel, channel)) {
            return false;
        }

        long localRev = dictionaryState.revision;

        if (localRev <= revision) {
            if (localRev != revision) {
                return false;
            }
            String loopRef = dictionaryState.downloaded;
            if (kb.i_2.a(loopRef != null ? pb.h_2.B0(loopRef, '-') : null, origin)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The unchecked cast to a type variable is erased, so checked exceptions pass through without
     * being declared; the RuntimeException return type lets callers write throw sneakyThrow(t) so
     * the compiler sees that the branch ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

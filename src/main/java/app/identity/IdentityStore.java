/*
 * Keeps one identity record in a dedicated SQLite file, seals its payload with an AES-GCM key held
 * by a KeyVault, and checks the record strictly each time it is read. open() claims the file for
 * one thread and for one store per canonical path. It enforces DELETE journaling, synchronous
 * EXTRA and secure_delete, and on a fresh file creates the table holding a first-migration-pending
 * record. ensureIdentity() loads that record and, while it is still pending, creates or checks the
 * keystore key whose anchor carries the record digest. writeIdentity() and loadIdentity() are the
 * write and read halves of the sealed format, and checkAcknowledgement() reports whether an
 * operation's epoch and digest were committed. close() releases the database and the path
 * registration so another store can open the file.
 */
package app.identity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import app.camera2.Utils;
import codec.DefaultCodecFactory;
import app.galdezo.CorruptionHandler;
import app.hooks.Consumer;
import app.hooks.DefaultStepHooks;
import app.keystore.KeyVault;
import app.platform2.PlatformChannelHandler;
import app.plugin.util.SdkHelper;
import app.util.Digests;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import app.state.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle is open() (or ensureIdentity(), which calls it), any number of loads and writes
 * through the returned database, then close(), which resets the per-instance state so the store
 * can be opened again.
 */
public final class IdentityStore implements AutoCloseable {
    /**
     * Its canonical path is the key in the shared databases registry, so two File objects naming
     * the same file through different paths still collide.
     */
    public final File databaseFile;
    public final KeyVault keyProvider;
    public SQLiteDatabase database;
    /**
     * Receives step names such as "before_initial_commit" and "after_key_create" at fixed points
     * of initialisation and key creation.
     */
    public final Consumer hooks;
    /**
     * Set by the first thread that calls open(); any other thread is refused until close() clears
     * it.
     */
    public Thread writerThread;
    // Canonical database path -> the store that writes to it; at most one writer per file.
    public static final LinkedHashMap databases = new LinkedHashMap();
    public Object states;
    public PlatformChannelHandler cachedState;
    /**
     * True once this store has put itself in databases, so close() removes only an entry this
     * store added.
     */
    public boolean registered;

    public IdentityStore(File databaseFile, KeyVault keyVault) {
        final DefaultStepHooks hooks = new DefaultStepHooks(0x15);
        this.databaseFile = databaseFile;
        this.keyProvider = keyVault;
        this.hooks = hooks;
        this.states = new Object();
    }

    public final SQLiteDatabase open() throws IOException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        synchronized (this) {
            // The writer check is per instance and runs under this store's monitor; a refused
            // thread gets null after the error is logged, not an exception.
            if (this.writerThread != null && this.writerThread != Thread.currentThread()) {
                Logger2.logError("IDENTITY_SINGLE_WRITER");
                return null;
            }
            this.writerThread = Thread.currentThread();
        }
        // On a repeat call the registration below is skipped, because this store already holds the
        // path.
        if (this.database != null) {
            IdentityStore.verifyPragmas(this.database);
            return this.database;
        }
        final LinkedHashMap lock = databases;
        // The static map is the lock, so registration and removal in close() are serialised across
        // all stores.
        synchronized (lock) {
            final IdentityStore identityStore = (IdentityStore) lock.get(this.databaseFile.getCanonicalPath());
            // A second store for the same file fails here, while re-registering this same store is
            // harmless because put simply overwrites its own entry.
            if (identityStore != null && identityStore != this) {
                throw new IllegalStateException("IDENTITY_DUPLICATE_WRITER");
            }
            lock.put(this.databaseFile.getCanonicalPath(), this);
            this.registered = true;
        }
        // A key that exists without its database means the pair is out of step, so opening is
        // refused instead of creating a new empty file.
        if (!this.databaseFile.exists() && this.keyProvider.isAvailable()) {
            Logger2.logError("IDENTITY_DATABASE_MISSING");
            return null;
        }
        final File parentFile = this.databaseFile.getParentFile();
        // A path with no parent, or a parent that is neither a directory nor creatable, stops the
        // open before SQLite is involved.
        if (parentFile == null || !(parentFile.isDirectory() || parentFile.mkdirs())) {
            Logger2.logError("IDENTITY_STORAGE");
            return null;
        }
        // The flags combine CREATE_IF_NECESSARY with NO_LOCALIZED_COLLATORS on a read-write open,
        // so a missing file is created here; CorruptionHandler receives SQLite corruption
        // callbacks.
        final SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(this.databaseFile.getAbsolutePath(), null, 0x10000010, new CorruptionHandler(1));
        try {
            // WAL must be off first, because the journal_mode change below and verifyPragmas both
            // expect rollback journaling.
            openDatabase.disableWriteAheadLogging();
            final Cursor rawQuery = openDatabase.rawQuery("PRAGMA journal_mode=DELETE", null);
            try {
                if (!rawQuery.moveToFirst() || !pb.p_2.b0(rawQuery.getString(0), "delete")) {
                    throw new IllegalStateException("Check failed.");
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(rawQuery, t);
                throw t;
            }
            rawQuery.close();
            // The synchronous setting returns no row; verifyPragmas reads it back below and
            // requires the value 3.
            openDatabase.execSQL("PRAGMA synchronous=EXTRA");
            final Cursor rawQuery2 = openDatabase.rawQuery("PRAGMA secure_delete=ON", null);
            try {
                // Setting secure_delete returns its new value, so anything other than 1 means the
                // setting did not take effect.
                if (!rawQuery2.moveToFirst() || rawQuery2.getInt(0) != 1) {
                    throw new IllegalStateException("IDENTITY_SQLITE_CONFIG");
                }
            } catch (Throwable t) {
                CloseableKt.closeFinally(rawQuery2, t);
                throw t;
            }
            rawQuery2.close();
            IdentityStore.verifyPragmas(openDatabase);
            // SQLite's user_version starts at 0, so 0 marks a file this store has never
            // initialised.
            if (openDatabase.getVersion() == 0) {
                // A new database must be empty and must not already have a key.
                final Cursor rawQuery3 = openDatabase.rawQuery("SELECT name FROM sqlite_master WHERE name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null);
                boolean moveToFirst;
                try {
                    moveToFirst = rawQuery3.moveToFirst();
                } catch (Throwable t) {
                    CloseableKt.closeFinally(rawQuery3, t);
                    throw t;
                }
                rawQuery3.close();
                // Any user table, or an existing key, means the file or key belongs to something
                // else, so creation is refused rather than overwriting it.
                if (moveToFirst || this.keyProvider.isAvailable()) {
                    throw new IllegalStateException("IDENTITY_UNRECOGNIZED_DATABASE");
                }
                // The table, the first record and the version bump commit together, so a crash
                // leaves either an empty version-0 file or a complete version-1 one.
                openDatabase.beginTransaction();
                try {
                    // CHECK(id=1) together with the primary key limits the table to a single row.
                    openDatabase.execSQL("CREATE TABLE identity_record (id INTEGER PRIMARY KEY CHECK(id=1), schema_version INTEGER NOT NULL, store_id TEXT NOT NULL, epoch INTEGER NOT NULL, transition_id TEXT NOT NULL, association_revision INTEGER NOT NULL, phase TEXT NOT NULL, resume_policy TEXT NOT NULL, op_id TEXT NOT NULL, payload_digest TEXT NOT NULL, sealed_payload BLOB)");
                    // One UUID serves as both transition id and op id, and the payload digest is
                    // the hex digest of "first:" plus that UUID; loadIdentity checks this exact
                    // shape for pending records.
                    final String transitionId = UUID.randomUUID().toString();
                    // The pending record starts with epoch 0, revision 0, AUTO resume, no sealed
                    // payload and no receipts.
                    final StoredIdentity storedIdentity = new StoredIdentity(Objects.requireNonNull(UUID.randomUUID().toString()), 0L, transitionId, 0L, IdentityPhase2.FIRST_MIGRATION_PENDING, ResumePolicy.AUTO, transitionId, Digests.hexDigest("first:" + transitionId), null, null, false, (List) EmptyList.INSTANCE);
                    this.writeIdentity(openDatabase, storedIdentity);
                    openDatabase.setVersion(1);
                    // A hook that throws here skips setTransactionSuccessful, so endTransaction
                    // rolls everything back and the file stays at version 0.
                    this.hooks.accept("before_initial_commit");
                    openDatabase.setTransactionSuccessful();
                }
                finally {
                    openDatabase.endTransaction();
                }
                this.hooks.accept("after_initial_commit");
            }
            // Both a freshly created and an existing file must end up at version 1; any other
            // version is rejected.
            if (openDatabase.getVersion() != 1) {
                throw new IllegalStateException("IDENTITY_SCHEMA");
            }
            return this.database = openDatabase;
        }
        catch (Exception ex) {
            openDatabase.close();
            throw ex;
        }
    }

    /**
     * Reads the single row, rebuilds its plain fields, then either checks the pending shape or
     * decrypts and checks the sealed payload; any inconsistency throws instead of returning
     * partial data.
     */
    public final StoredIdentity loadIdentity(final SQLiteDatabase sqLiteDatabase) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        final Cursor rawQuery = sqLiteDatabase.rawQuery("SELECT * FROM identity_record", null);
        final StoredIdentity result;
        try {
            // Exactly one row with id 1 and schema_version 1 is required; no row, or a different
            // id or schema, fails the same way.
            if (rawQuery.getCount() != 1 || !rawQuery.moveToFirst() || rawQuery.getInt(rawQuery.getColumnIndexOrThrow("id")) != 1 || rawQuery.getInt(rawQuery.getColumnIndexOrThrow("schema_version")) != 1) {
                throw new IllegalStateException("IDENTITY_RECORD_MISSING");
            }
            final String stringColumn = getStringColumn(rawQuery, "store_id");
            final long long1 = rawQuery.getLong(rawQuery.getColumnIndexOrThrow("epoch"));
            // Epoch and association revision must be non-negative; negative values fail here.
            if (Long.signum(long1) < 0) {
                throw new IllegalStateException("Check failed.");
            }
            final String stringColumn2 = getStringColumn(rawQuery, "transition_id");
            final long long2 = rawQuery.getLong(rawQuery.getColumnIndexOrThrow("association_revision"));
            if (Long.signum(long2) < 0) {
                throw new IllegalStateException("Check failed.");
            }
            // valueOf throws IllegalArgumentException for any phase or policy name not defined in
            // the enum.
            final IdentityPhase2 value = IdentityPhase2.valueOf(getStringColumn(rawQuery, "phase"));
            final ResumePolicy value2 = ResumePolicy.valueOf(getStringColumn(rawQuery, "resume_policy"));
            final String stringColumn3 = getStringColumn(rawQuery, "op_id");
            final String stringColumn4 = getStringColumn(rawQuery, "payload_digest");
            // copyWith holds only the row's plain columns; it is the input to the anchor digest
            // and supplies the AAD bytes for decryption.
            final StoredIdentity copyWith = new StoredIdentity(stringColumn, long1, stringColumn2, long2, value, value2, stringColumn3, stringColumn4, null, null, false, (List) EmptyList.INSTANCE);
            final byte[] blob = rawQuery.getBlob(rawQuery.getColumnIndexOrThrow("sealed_payload"));
            if (value == IdentityPhase2.FIRST_MIGRATION_PENDING) {
                // A record still waiting for its first migration has no payload and only initial values.
                if (blob != null || long1 != 0L || long2 != 0L || value2 != ResumePolicy.AUTO || !stringColumn3.equals(stringColumn2) || !stringColumn4.equals(Digests.hexDigest("first:" + stringColumn3))) {
                    throw new IllegalStateException("IDENTITY_PENDING");
                }
                // The UUID round trip must reproduce the string exactly, so an uppercase or
                // otherwise non-canonical UUID is rejected even though UUID.fromString accepts it.
                if (!Intrinsics.areEqual(UUID.fromString(stringColumn).toString(), stringColumn)) {
                    throw new IllegalStateException("IDENTITY_PENDING");
                }
                if (!Intrinsics.areEqual(UUID.fromString(stringColumn3).toString(), stringColumn3)) {
                    throw new IllegalStateException("IDENTITY_PENDING");
                }
                final KeyVault keyProvider = this.keyProvider;
                // Between the initial commit and key creation the key may not exist yet; once it
                // does, the stored anchor must equal the vault alias followed by the record
                // digest.
                if (keyProvider.isAvailable()) {
                    final String anchorDigest = DefaultCodecFactory.computeDigest(copyWith);
                    if (!Intrinsics.areEqual(keyProvider.readAnchor(), keyProvider.alias + anchorDigest)) {
                        throw new IllegalStateException("IDENTITY_INITIAL_ANCHOR");
                    }
                }
                result = copyWith;
            }
            else {
                final KeyVault keyProvider2 = this.keyProvider;
                // Any phase past pending needs both the key and a sealed blob.
                if (!keyProvider2.isAvailable() || blob == null) {
                    throw new IllegalStateException("IDENTITY_KEY_UNAVAILABLE");
                }
                // The decrypted bytes are decoded as strict UTF-8 that reports malformed or
                // unmappable input instead of substituting characters. The AAD is
                // copyWith.toBytes(), matching the updateAAD call in writeIdentity, so
                // decryption fails if the AAD bytes differ from those used when sealing.
                final String string = Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(keyProvider2.decrypt(blob, copyWith.toBytes()))).toString();
                final JSONObject jsonObject = new JSONObject(string);
                final Object opt = jsonObject.opt("association");
                String s;
                // A non-string association, including JSON null, counts as absent, so no
                // eligibility is parsed.
                if (opt instanceof String) {
                    s = (String)opt;
                }
                else {
                    s = null;
                }
                EligibilityPayload loginResponse;
                if (s != null) {
                    loginResponse = SdkHelper.parseLoginResponse(s);
                }
                else {
                    loginResponse = null;
                }
                // With no association the payload must hold an explicit JSON null;
                // Intrinsics.areEqual compares by equals, so a missing key gives Java null, which
                // does not match JSONObject.NULL.
                if (!Intrinsics.areEqual(jsonObject.opt("associationDigest"), (s != null) ? Digests.hexDigest(s) : JSONObject.NULL)) {
                    throw new IllegalStateException("IDENTITY_DIGEST");
                }
                if (!Intrinsics.areEqual(jsonObject.opt("bindingDigest"), (loginResponse != null) ? Digests.hexDigest(loginResponse.json) : JSONObject.NULL)) {
                    throw new IllegalStateException("IDENTITY_BINDING");
                }
                // get throws JSONException when "grant" is missing, and a present but non-boolean
                // value fails with IDENTITY_GRANT.
                final Object value3 = jsonObject.get("grant");
                Boolean migrated;
                if (value3 instanceof Boolean) {
                    migrated = (Boolean)value3;
                }
                else {
                    migrated = null;
                }
                if (migrated == null) {
                    throw new IllegalStateException("IDENTITY_GRANT");
                }
                final boolean grant = migrated;
                // COMMITTED is allowed exactly when both an association and its parsed eligibility
                // are present; each of the other phases requires that one of them is absent.
                if ((value == IdentityPhase2.COMMITTED) != (s != null && loginResponse != null)) {
                    throw new IllegalStateException("IDENTITY_PHASE");
                }
                // A grant needs an eligible binding, the COMMITTED phase and AUTO resume; grant
                // false passes with any of these.
                if (grant && (loginResponse == null || !loginResponse.isEligible() || value != IdentityPhase2.COMMITTED || copyWith.resumePolicy != ResumePolicy.AUTO)) {
                    throw new IllegalStateException("IDENTITY_GRANT");
                }
                final JSONArray jsonArray = jsonObject.getJSONArray("receipts");
                // At most 32 receipts are accepted.
                if (jsonArray.length() > 32) {
                    throw new IllegalStateException("Check failed.");
                }
                final IntRange intRange = RangesKt.until(0, jsonArray.length());
                final ArrayList<IdentityReceipt> receipts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intRange, 10));
                final IntProgressionIterator iterator = (IntProgressionIterator) intRange.iterator();
                while (iterator.hasNext()) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(iterator.nextInt());
                    final long long3 = jsonObject2.getLong("epoch");
                    final String storeId = copyWith.storeId;
                    final String digest = jsonObject2.getString("digest");
                    // The store id must be 1 to 64 letters, digits or hyphens, each receipt epoch
                    // must be positive, and each digest must be 64 lowercase hex characters;
                    // otherwise the read fails with IllegalArgumentException.
                    if (Pattern.compile("[A-Za-z0-9-]{1,64}").matcher(storeId).matches() && long3 > 0L
                            && Pattern.compile("[a-f0-9]{64}").matcher(digest).matches()) {
                        // Each receipt id is "<store id>:<epoch>".
                        if (!Intrinsics.areEqual(jsonObject2.getString("id"), storeId + ":" + long3)) {
                            throw new IllegalStateException("Check failed.");
                        }
                        // The receipt's storeId field holds this composite id; for store "s1" and
                        // epoch 3 it is "s1:3".
                        final String receiptId = storeId + ":" + long3;
                        receipts.add(new IdentityReceipt(receiptId, digest, jsonObject2.getLong("revision"), long3));
                        continue;
                    }
                    throw new IllegalArgumentException("IDENTITY_OPERATION");
                }
                final ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(receipts, 10));
                for (final IdentityReceipt receipt : receipts) {
                    ids.add(receipt.storeId);
                }
                // Putting the ids in a set shrinks it when two receipts share an id, and that size
                // mismatch fails the read.
                if (CollectionsKt.toList(CollectionsKt.toMutableSet(ids)).size() != receipts.size()) {
                    throw new IllegalStateException("Check failed.");
                }
                for (final IdentityReceipt receipt : receipts) {
                    // Every receipt must lie within the record: for epoch 5 and revision 2, epochs
                    // must be 1 to 5 and revisions 0 to 2.
                    if (1L > receipt.epoch || receipt.epoch > long1 || 0L > receipt.revision || receipt.revision > long2) {
                        throw new IllegalStateException("Check failed.");
                    }
                }
                // The newest receipt must match the record's current operation.
                final IdentityReceipt last = receipts.isEmpty() ? null : receipts.get(receipts.size() - 1);
                // A sealed record therefore has at least one receipt, and its op id takes the
                // receipt form, for example "s1:5" for store "s1" at epoch 5.
                if (last == null || !last.storeId.equals(copyWith.opId) || !last.digest.equals(copyWith.payloadDigest) || last.epoch != long1 || last.revision != long2) {
                    throw new IllegalStateException("Check failed.");
                }
                // The result is built from copyWith with the decoded association, eligibility,
                // grant flag and receipts added.
                result = StoredIdentity.copy(copyWith, 0L, null, 0L, null, null, null, null, s, loginResponse, grant, receipts, 255);
            }
        }
        catch (Throwable t) {
            // The cursor is closed before the error propagates; on success it is closed after the
            // result is built.
            CloseableKt.closeFinally(rawQuery, t);
            throw t;
        }
        rawQuery.close();
        return result;
    }

    /**
     * Returns any record past the pending phase unchanged; for a pending record it makes sure a
     * key tied to the record digest exists, creating it if needed, and still returns the pending
     * record.
     */
    public final StoredIdentity ensureIdentity() throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {
        final KeyVault keyProvider = this.keyProvider;
        final String alias = keyProvider.alias;
        final StoredIdentity loadIdentity = this.loadIdentity(this.open());
        if (loadIdentity.phase != IdentityPhase2.FIRST_MIGRATION_PENDING) {
            return loadIdentity;
        }
        // The hook runs before any key check or creation, and the matching "after_key_create" runs
        // only once a key is confirmed.
        this.hooks.accept("before_key_create");
        final String digest = DefaultCodecFactory.computeDigest(loadIdentity);
        // The digest must be 64 lowercase hex characters, since it becomes part of the key alias
        // and anchor; otherwise a warning is logged and null is returned.
        if (!Utils.matchesRegex("[a-f0-9]{64}", digest)) {
            Logger2.logWarning("Failed requirement.");
            return null;
        }
        final boolean available = keyProvider.isAvailable();
        // An existing key must carry this record's anchor; one made for another record is refused
        // rather than reused.
        if (available) {
            if (!Intrinsics.areEqual(keyProvider.readAnchor(), alias + digest)) {
                Logger2.logError("IDENTITY_INITIAL_ANCHOR");
                return null;
            }
        }
        else {
            final String concat = Utils.concat(alias, digest);
            final KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purpose 3 allows encryption and decryption; the key is AES-256 for GCM without
            // padding, needs no user authentication, and must get a fresh random IV for each
            // encryption.
            instance.init(new KeyGenParameterSpec.Builder(concat, 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(true).setUserAuthenticationRequired(false).setKeySize(256).build());
            instance.generateKey();
            // The vault must now report the new key; if it does not, null is returned after
            // logging.
            if (!keyProvider.isAvailable()) {
                Logger2.logError("IDENTITY_KEY_UNAVAILABLE");
                return null;
            }
        }
        // Both branches end here, so the after-creation hook runs on every successful pass,
        // including when the key already existed.
        if (keyProvider.isAvailable()) {
            this.hooks.accept("after_key_create");
            return loadIdentity;
        }
        Logger2.logError("IDENTITY_KEY_UNAVAILABLE");
        return null;
    }

    /**
     * Replaces the single row; pending records are written with a null blob, and all others get
     * their payload JSON sealed with the vault key, using the identity's bytes as AAD.
     */
    public final void writeIdentity(final SQLiteDatabase sqLiteDatabase, final StoredIdentity storedIdentity) throws IOException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        final ContentValues contentValues = new ContentValues();
        // id and schema_version are fixed to 1, the only values loadIdentity accepts.
        contentValues.put("id", (Integer)1);
        contentValues.put("schema_version", (Integer)1);
        contentValues.put("store_id", storedIdentity.storeId);
        contentValues.put("epoch", storedIdentity.epoch);
        contentValues.put("transition_id", storedIdentity.transitionId);
        contentValues.put("association_revision", storedIdentity.associationRevision);
        contentValues.put("phase", storedIdentity.phase.name());
        contentValues.put("resume_policy", storedIdentity.resumePolicy.name());
        contentValues.put("op_id", storedIdentity.opId);
        contentValues.put("payload_digest", storedIdentity.payloadDigest);
        if (storedIdentity.phase == IdentityPhase2.FIRST_MIGRATION_PENDING) {
            // The null blob is part of the pending shape that loadIdentity checks.
            contentValues.putNull("sealed_payload");
        }
        else {
            final KeyVault keyProvider = this.keyProvider;
            // A sealed phase cannot be written without the key, and nothing is written in that
            // case.
            if (!keyProvider.isAvailable()) {
                throw new IllegalStateException("IDENTITY_KEY_UNAVAILABLE");
            }
            final String association = storedIdentity.receiptDigest;
            // The association string is stored along with its hex digest, and JSON null fills both
            // fields when it is absent.
            final JSONObject payload = new JSONObject().put("association", (association == null) ? JSONObject.NULL : association).put("associationDigest", (association != null) ? Digests.hexDigest(association) : JSONObject.NULL);
            final EligibilityPayload eligibility = storedIdentity.eligibility;
            // bindingDigest is the hex digest of the eligibility JSON, and grant takes the
            // migrated flag; loadIdentity recomputes and compares both.
            final JSONObject payload2 = payload.put("bindingDigest", (eligibility != null) ? Digests.hexDigest(eligibility.json) : JSONObject.NULL).put("grant", storedIdentity.migrated);
            final Iterable<IdentityReceipt> participants = (Iterable<IdentityReceipt>) storedIdentity.participants;
            final ArrayList<JSONObject> receipts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(participants, 10));
            // Receipts are written in list order, and loadIdentity requires the last one to
            // describe the record's current operation.
            for (final IdentityReceipt receipt : participants) {
                receipts.add(new JSONObject().put("id", receipt.storeId).put("digest", receipt.digest).put("revision", receipt.revision).put("epoch", receipt.epoch));
            }
            final String string = payload2.put("receipts", new JSONArray(receipts)).toString();
            final byte[] bytes = string.getBytes(Charsets.UTF_8);
            final byte[] jsonBytes = storedIdentity.toBytes();
            final SecretKey secretKey = keyProvider.getSecretKey();
            final Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is ENCRYPT_MODE; no IV is passed, so the cipher supplies a fresh one for this
            // encryption.
            instance.init(1, secretKey);
            instance.updateAAD(jsonBytes);
            // The layout below assumes a 12-byte IV; any other length logs an error and returns
            // without writing the row.
            if (instance.getIV().length != 12) {
                Logger2.logError("Check failed.");
                return;
            }
            // Sealed payload layout: format byte 1, 12-byte IV, then the GCM ciphertext.
            final byte[] array = { 1 };
            final byte[] iv = instance.getIV();
            final byte[] concatBytes = ArraysKt.plus(array, iv);
            // GCM's doFinal returns the ciphertext with the authentication tag appended.
            final byte[] doFinal = instance.doFinal(bytes);
            contentValues.put("sealed_payload", ArraysKt.plus(concatBytes, doFinal));
        }
        // Conflict mode 5 is CONFLICT_REPLACE, so the existing row 1 is overwritten; the returned
        // row id must be 1, and anything else throws.
        if (sqLiteDatabase.insertWithOnConflict("identity_record", null, contentValues, 5) == 1L) {
            return;
        }
        throw new IllegalStateException("IDENTITY_WRITE");
    }

    /**
     * Idempotent: it can run on a store that never opened, and it leaves the registry entry alone
     * when another store owns the path.
     */
    @Override
    public final void close() throws IOException {
        if (this.database != null) {
            this.database.close();
        }
        this.database = null;
        this.writerThread = null;
        // close() discards states and cachedState, so a reopened store does not carry them over.
        this.states = new Object();
        this.cachedState = null;
        final LinkedHashMap lock = databases;
        synchronized (lock) {
            // Removal checks ownership, so closing a store that lost the duplicate-writer race
            // does not remove the winner's entry.
            if (this.registered && lock.get(this.databaseFile.getCanonicalPath()) == this) {
                lock.remove(this.databaseFile.getCanonicalPath());
            }
            this.registered = false;
        }
    }

    /**
     * Throws via getColumnIndexOrThrow when the column is absent; a NULL value is logged and null
     * is returned.
     */
    public static final String getStringColumn(final Cursor cursor, final String s) {
        final String string = cursor.getString(cursor.getColumnIndexOrThrow(s));
        if (string != null) {
            return string;
        }
        Logger2.logError("IDENTITY_RECORD");
        return null;
    }

    /**
     * Never throws: it returns one status from the stored record, and any exception, including one
     * from opening or loading, becomes UNKNOWN.
     */
    public final IdentityAck checkAcknowledgement(final IdentityOperationRef identityOperationRef) {
        final long epoch = identityOperationRef.sequence;
        try {
            final StoredIdentity ensureIdentity = this.ensureIdentity();
            final Iterator iterator = ensureIdentity.participants.iterator();
            IdentityReceipt identityReceipt;
            // Finds the first receipt whose epoch equals the operation's sequence, or leaves it
            // null when none matches.
            do {
                if (!iterator.hasNext()) {
                    identityReceipt = null;
                    break;
                }
                identityReceipt = (IdentityReceipt)iterator.next();
            } while (identityReceipt.epoch != epoch);
            // A different store id means the reference belongs to another identity, so it is STALE
            // before any epoch test.
            if (!Intrinsics.areEqual(identityOperationRef.storeId, ensureIdentity.storeId)) {
                return new IdentityAck(AckStatus.STALE, null, null, null, 14);
            }
            // With the stored epoch at 5, sequence 6 gives NOT_COMMITTED, 7 or more gives STALE,
            // and 5 or less goes on to the receipt checks.
            if (epoch == ensureIdentity.epoch + 1L) {
                return new IdentityAck(AckStatus.NOT_COMMITTED, null, null, null, 14);
            }
            if (epoch > ensureIdentity.epoch) {
                return new IdentityAck(AckStatus.STALE, null, null, null, 14);
            }
            // A past epoch with no receipt left in the list is reported as SUPERSEDED.
            if (identityReceipt == null) {
                return new IdentityAck(AckStatus.SUPERSEDED, null, null, null, 14);
            }
            // A matching digest gives ACK with the receipt's revision and epoch; a different
            // digest for the same epoch gives REJECTED.
            if (identityReceipt.digest.equals(identityOperationRef.digest)) {
                return new IdentityAck(AckStatus.ACK, identityReceipt.revision, identityReceipt.epoch, null, 8);
            }
            return new IdentityAck(AckStatus.REJECTED, null, null, null, 14);
        }
        catch (Exception ex) {
            return new IdentityAck(AckStatus.UNKNOWN, null, null, null, 14);
        }
    }

    public static void verifyPragmas(final SQLiteDatabase sqLiteDatabase) throws IOException {
        if (!sqLiteDatabase.isWriteAheadLoggingEnabled()) {
            final Cursor rawQuery = sqLiteDatabase.rawQuery("PRAGMA journal_mode", null);
            try {
                if (!rawQuery.moveToFirst() || !pb.p_2.b0(rawQuery.getString(0), "delete")) {
                    throw new IllegalStateException("IDENTITY_SQLITE_CONFIG");
                }
            }
            catch (Throwable t) {
                CloseableKt.closeFinally(rawQuery, t);
                throw t;
            }
            rawQuery.close();
            // synchronous must be EXTRA (3).
            final Cursor rawQuery2 = sqLiteDatabase.rawQuery("PRAGMA synchronous", null);
            try {
                if (!rawQuery2.moveToFirst() || rawQuery2.getInt(0) != 3) {
                    throw new IllegalStateException("IDENTITY_SQLITE_CONFIG");
                }
            }
            catch (Throwable t) {
                CloseableKt.closeFinally(rawQuery2, t);
                throw t;
            }
            rawQuery2.close();
            final Cursor rawQuery3 = sqLiteDatabase.rawQuery("PRAGMA secure_delete", null);
            try {
                if (!rawQuery3.moveToFirst() || rawQuery3.getInt(0) != 1) {
                    throw new IllegalStateException("IDENTITY_SQLITE_CONFIG");
                }
            }
            catch (Throwable t) {
                CloseableKt.closeFinally(rawQuery3, t);
                throw t;
            }
            rawQuery3.close();
            return;
        }
        // With WAL enabled the checks are skipped; an error is logged but nothing is thrown.
        Logger2.logError("IDENTITY_SQLITE_CONFIG");
    }
}

package app.account;

import android.content.Context;
import android.util.AtomicFile;

import app.camera2.Utils;
import cloud.CloudUcSettings;
import app.dalberel.PermissionLock;
import app.keyboard.ConfigTask;
import app.state.Logger2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

/**
 * Keeps the account record as AES-GCM ciphertext under the no-backup files directory. It also
 * keeps two revocation markers, "revoked" and "revoking", and while either exists it reads them
 * instead of the account file.
 */
public final class AccountStorage {
    /**
     * Matches only a whole string of exactly 36 characters drawn from lowercase hex digits and
     * hyphens.
     */
    public static final Regex uuidPattern = new Regex("[a-f0-9-]{36}");
    public final Context context;
    public final Function0 keyProvider;
    public final AtomicFile accountFile;
    public final AtomicFile revokedFile;
    public final File revokingFile;
    /**
     * Chosen once per instance, so every failed load from the same instance reports the same
     * epoch.
     */
    public final String fallbackEpoch;
    /**
     * Set when markRevoked fails and cleared when it succeeds. While set, loadAccount returns only
     * the fallback state.
     */
    public boolean storageUnavailable;

    public AccountStorage(Context context) {
        this.context = context;
        this.keyProvider = KeystoreKeyProvider.INSTANCE;
        this.accountFile = new AtomicFile(new File(context.getNoBackupFilesDir(), "octopus/account/v1.bin"));
        this.revokedFile = new AtomicFile(new File(context.getNoBackupFilesDir(), "octopus/account/revoked"));
        this.revokingFile = new File(context.getNoBackupFilesDir(), "octopus/account/revoking");
        this.fallbackEpoch = Utils.randomUuid();
    }

    /**
     * Only the "slh" and "sspd" provider types get a kind and a parsed token. Any other type keeps
     * the credential with neither.
     */
    public static AccountState buildAccount(String epoch, JSONObject accountJson, AccountCredential credential) {
        String type = credential.providerType;
        String sessionId = credential.sessionId;
        if (Intrinsics.areEqual(type, "slh")) {
            AccountToken account = AccountParser.parseAccount(sessionId, accountJson);
            return new AccountState(epoch, credential, AccountKind.SLH, account, false, 16);
        } else if (Intrinsics.areEqual(type, "sspd")) {
            AccountToken account = AccountParser.parseAccount(sessionId, accountJson);
            return new AccountState(epoch, credential, AccountKind.SSPD, account, false, 16);
        }
        return new AccountState(epoch, credential, null, null, false, 28);
    }

    /**
     * AtomicFile may leave its data in a ".bak" file partway through a write, so that file also
     * counts as present.
     */
    public final boolean hasRevokedFile() {
        AtomicFile atomicFile = this.revokedFile;
        return atomicFile.getBaseFile().exists() || new File(Utils.concat(atomicFile.getBaseFile().getPath(), ".bak")).exists();
    }

    public final Object runExclusive(Function0 action) {
        return PermissionLock.runExclusive(this.context, new ConfigTask(this, action));
    }

    /**
     * A non-null accountFallback is stored under "account", and the cloud account is then left
     * out. The callback runs only when the write reads back identically, the revoking file existed
     * and was deleted here, and no revocation trace remains.
     */
    public final void saveAccount(AccountState state, JSONObject accountFallback, Function0 callback) {
        try {
            JSONObject json = new JSONObject().put("epoch", state.epoch).put("businessSource", state.source.value);
            if (accountFallback != null) {
                json.put("account", accountFallback);
            }
            if (accountFallback == null) {
                AccountToken cloud = state.cloud;
                if (cloud != null) {
                    JSONObject cloudAccount = new JSONObject().put("issuer", cloud.issuer).put("guid", cloud.guid);
                    CloudUcSettings uc = cloud.cloudUc;
                    if (uc != null) {
                        // The environment is always written as "production", whatever the settings
                        // hold.
                        cloudAccount.put("keyboardCloudUc", new JSONObject()
                                .put("bearer", (String) uc.bearer)
                                .put("guid", String.valueOf(uc.guid))
                                .put("saasId", uc.saasId)
                                .put("environment", "production"));
                    }
                    json.put("cloudAccount", cloudAccount);
                }
            }
            AtomicFile atomicFile = this.accountFile;
            File parentDir = atomicFile.getBaseFile().getParentFile();
            if (!parentDir.isDirectory() && !parentDir.mkdirs()) {
                Logger2.error("Failed requirement.");
                return;
            }
            // Encrypt mode with no parameters lets the cipher generate the IV, which is read back
            // from the cipher below.
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(1, (Key) this.keyProvider.invoke());
            String jsonString = json.toString();
            byte[] jsonBytes = jsonString.getBytes(Charsets.UTF_8);
            byte[] ciphertext = cipher.doFinal(jsonBytes);
            // File layout: IV length (12), IV, AES-GCM ciphertext
            byte[] fileBytes = ArraysKt.plus(ArraysKt.plus(new byte[]{12}, cipher.getIV()), ciphertext);
            FileOutputStream fos = atomicFile.startWrite();
            try {
                fos.write(fileBytes);
                atomicFile.finishWrite(fos);
            } catch (Exception ex) {
                atomicFile.failWrite(fos);
                throw ex;
            }
            // Reads the file back and compares it with what was written. A mismatch only logs, and
            // the callback is skipped.
            FileInputStream fis = atomicFile.openRead();
            byte[] verifyBytes;
            try {
                verifyBytes = AccountClient.readBytesLimited(fis, 32768);
            } catch (Throwable t) {
                CloseableKt.closeFinally(fis, t);
                throw t;
            }
            fis.close();
            if (Arrays.equals(verifyBytes, fileBytes)) {
                // The revocation markers are cleared only after the new account is confirmed on
                // disk.
                AtomicFile atomicFile2 = this.revokedFile;
                atomicFile2.delete();
                if (!hasRevokedFile() && !new File(Utils.concat(atomicFile2.getBaseFile().getPath(), ".new")).exists()) {
                    if (this.revokingFile.delete() && !hasPendingRevocation()) {
                        callback.invoke();
                        return;
                    }
                    Logger2.warn("ACCOUNT_STORAGE_UNAVAILABLE");
                    return;
                }
                Logger2.warn("ACCOUNT_STORAGE_UNAVAILABLE");
                return;
            }
            Logger2.warn("ACCOUNT_STORAGE_UNAVAILABLE");
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Synchronized so that concurrent loads do not read the files in the middle of each other's
     * work.
     */
    public final synchronized AccountState loadAccount() {
        if (this.storageUnavailable) {
            return new AccountState(this.fallbackEpoch, null, null, null, false, 30);
        }
        // Any revocation trace takes precedence over the account file.
        if (hasPendingRevocation()) {
            return loadPendingState();
        }
        try {
            FileInputStream fis = this.accountFile.openRead();
            byte[] fileBytes;
            try {
                fileBytes = AccountClient.readBytesLimited(fis, 32768);
            } catch (Throwable t) {
                CloseableKt.closeFinally(fis, t);
                throw t;
            }
            fis.close();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 28 bytes is the length byte, 12 IV bytes and the 16-byte tag, so at least one
            // ciphertext byte is required. The first byte must be 12.
            if (fileBytes.length <= 28 || fileBytes[0] != 12) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Key key = (Key) this.keyProvider.invoke();
            byte[] iv = ArraysKt.copyOfRange(fileBytes, 1, 13);
            // With a 128-bit tag, a modified file or a different key makes doFinal throw, and the
            // catch below turns that into the fallback state.
            cipher.init(2, key, new GCMParameterSpec(128, iv));
            byte[] plain = cipher.doFinal(ArraysKt.copyOfRange(fileBytes, 13, fileBytes.length));
            JSONObject json = new JSONObject(new String(plain, Charsets.UTF_8));
            String epoch = json.getString("epoch");
            int length = epoch.length();
            // The epoch must be 1 to 128 characters long.
            if (1 > length || length >= 129) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            JSONObject account = json.optJSONObject("account");
            // Without "businessSource" the record is built from "account" alone, which is then
            // mandatory.
            if (!json.has("businessSource")) {
                if (account == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return buildAccount(epoch, account, AccountClient.parseCredential(this.context, account));
            }
            AccountKind kind = AccountClient.toAccountKind(json.get("businessSource"));
            AccountCredential credential;
            if (account != null) {
                Object parsedCredential;
                try {
                    JSONObject credentialJson;
                    // keyboardCloudUc is removed from a copy only, so the credential parser never
                    // sees it while the token parser below still gets the full account.
                    if (ArraysKt.asList(new AccountKind[]{AccountKind.SLH, AccountKind.SSPD}).contains(kind)
                            && account.has("keyboardCloudUc")) {
                        credentialJson = new JSONObject(account.toString());
                        credentialJson.remove("keyboardCloudUc");
                    } else {
                        credentialJson = account;
                    }
                    parsedCredential = AccountClient.parseCredential(this.context, credentialJson);
                } catch (Throwable t) {
                    parsedCredential = new Result.Failure(t);
                }
                // A credential that fails to parse becomes null instead of failing the whole load.
                credential = (AccountCredential) (parsedCredential instanceof Result.Failure ? null : parsedCredential);
            } else {
                credential = null;
            }
            Object parsedToken;
            try {
                // SLH and SSPD take their token from "account". Other kinds use "cloudAccount",
                // and NONE has no token.
                if (kind != AccountKind.NONE) {
                    if (account != null && ArraysKt.asList(new AccountKind[]{AccountKind.SLH, AccountKind.SSPD}).contains(kind)) {
                        Object sessionId = account.opt("sessionId");
                        parsedToken = AccountParser.parseAccount(sessionId instanceof String ? (String) sessionId : null, account);
                    } else {
                        JSONObject cloudAccount = json.optJSONObject("cloudAccount");
                        if (cloudAccount != null) {
                            parsedToken = AccountParser.parseAccountChecked(cloudAccount);
                        } else {
                            parsedToken = null;
                        }
                    }
                } else {
                    parsedToken = null;
                }
            } catch (Throwable t) {
                parsedToken = new Result.Failure(t);
            }
            AccountToken token = (AccountToken) (parsedToken instanceof Result.Failure ? null : parsedToken);
            if (credential != null) {
                // The stored credential must belong to the scheme of the business source
                boolean matches;
                // Ordinals 0 to 2 must pair with slh, sspd and workphone. Any other ordinal
                // throws, and the outer catch turns that into the fallback state.
                switch (kind.ordinal()) {
                    case 0:
                        matches = Intrinsics.areEqual(credential.providerType, "slh");
                        break;
                    case 1:
                        matches = Intrinsics.areEqual(credential.providerType, "sspd");
                        break;
                    case 2:
                        matches = Intrinsics.areEqual(credential.providerType, "workphone");
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (!matches) {
                    credential = null;
                }
            } else {
                credential = null;
            }
            return new AccountState(epoch, credential, kind, token, false, 16);
        } catch (Exception ex) {
            // Unreadable or invalid storage falls back to a fresh epoch
        }
        return new AccountState(this.fallbackEpoch, null, null, null, false, 30);
    }

    /**
     * The revoked file holds a token id, optionally prefixed with "pending:", and only its first
     * 128 bytes are read. The id becomes the returned epoch. Any failure returns the fallback
     * state.
     */
    public final AccountState loadPendingState() {
        Object obj;
        try {
            if (!hasRevokedFile()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            FileInputStream revokedIn = this.revokedFile.openRead();
            String content;
            try {
                content = new String(AccountClient.readBytesLimited(revokedIn, 128), Charsets.UTF_8);
            } catch (Throwable t) {
                CloseableKt.closeFinally(revokedIn, t);
                throw t;
            }
            revokedIn.close();
            // With no prefix, substringAfter returns the whole content.
            String tokenId = StringsKt.substringAfter(content, "pending:", content);
            if (!uuidPattern.matches(tokenId)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            boolean confirmed = false;
            if (StringsKt.startsWith(content, "pending:", false)) {
                // A pending entry counts as confirmed only if the revoking file holds exactly the
                // same id. A missing revoking file throws and falls back.
                FileInputStream revokingIn = new FileInputStream(this.revokingFile);
                boolean equals;
                try {
                    equals = new String(AccountClient.readBytesLimited(revokingIn, 128), Charsets.UTF_8).equals(tokenId);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(revokingIn, t);
                    throw t;
                }
                revokingIn.close();
                if (equals) {
                    confirmed = true;
                }
            }
            obj = new AccountState(tokenId, null, null, null, confirmed, 14);
        } catch (Throwable throwable) {
            obj = new Result.Failure(throwable);
        }
        AccountState fallback = new AccountState(this.fallbackEpoch, null, null, null, false, 30);
        return (AccountState) ((obj instanceof Result.Failure) ? fallback : obj);
    }

    /**
     * Any marker, including an AtomicFile ".bak" or ".new" left by an interrupted write, counts as
     * pending.
     */
    public final boolean hasPendingRevocation() {
        return this.revokingFile.exists() || hasRevokedFile() || new File(Utils.concat(this.revokedFile.getBaseFile().getPath(), ".new")).exists();
    }

    /**
     * The revoking file is written and fsynced before the revoked file, and then the revoked file
     * is read back. The callback runs on both success and failure. Failure returns null and marks
     * storage unavailable.
     */
    public final AccountState markRevoked(String revokedTokenId, Function0 callback, boolean pending) {
        AtomicFile atomicFile = this.revokedFile;
        try {
            String content = pending ? "pending:".concat(revokedTokenId) : revokedTokenId;
            File parentDir = atomicFile.getBaseFile().getParentFile();
            if (!parentDir.isDirectory() && !parentDir.mkdirs()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            FileOutputStream pendingOut = new FileOutputStream(this.revokingFile);
            try {
                byte[] bytes = revokedTokenId.getBytes(Charsets.UTF_8);
                pendingOut.write(bytes);
                pendingOut.getFD().sync();
            } catch (Throwable t) {
                CloseableKt.closeFinally(pendingOut, t);
                throw t;
            }
            pendingOut.close();
            FileOutputStream fos = atomicFile.startWrite();
            try {
                byte[] bytes2 = content.getBytes(Charsets.UTF_8);
                fos.write(bytes2);
                atomicFile.finishWrite(fos);
            } catch (Exception ex) {
                atomicFile.failWrite(fos);
                throw ex;
            }
            FileInputStream fis = atomicFile.openRead();
            String readBack;
            try {
                readBack = new String(AccountClient.readBytesLimited(fis, 128), Charsets.UTF_8);
            } catch (Throwable t) {
                CloseableKt.closeFinally(fis, t);
                throw t;
            }
            fis.close();
            if (!readBack.equals(content)) {
                throw new IllegalStateException("Check failed.");
            }
        } catch (Exception ex2) {
            this.storageUnavailable = true;
            callback.invoke();
            Logger2.warn("ACCOUNT_STORAGE_UNAVAILABLE");
            return null;
        }
        this.storageUnavailable = false;
        callback.invoke();
        return new AccountState(revokedTokenId, null, null, null, pending, 14);
    }

    public static final JSONObject parseJson(AccountStorage accountStorage, String json) {
        try {
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            // The limit is counted in UTF-8 bytes, not characters. For example, 10,000 three-byte
            // characters are 30,000 bytes and are rejected.
            if (bytes.length <= 24576) {
                return new JSONObject(json);
            }
            Logger2.error("Failed requirement.");
            return null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Packs several small deferred jobs into one Function0: variant picks the job, and receiver and
 * argument hold its two inputs. The jobs are a retry button's load-more step, forwarding a string,
 * revoking or deleting an account, running an action under the AccountStorage monitor or under the
 * settings locks, and applying extension-order, nine-key-flick or nine-key-symbol changes to
 * SettingsStore. Each settings change loads both settings objects, saves only when the value
 * differs, and passes the next revision number into both the KeyboardSettings and
 * ExtensionSettings copies.
 */
package app.keyboard;

import android.widget.Button;

import app.account.AccountState;
import app.account.AccountStorage;
import app.keyboard.settings.ExtensionSettings;
import app.keyboard.settings.ExtensionSettingsPatch;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.NineKeyFlickSettings;
import app.keyboard.settings.NineKeySymbolsValidator;
import app.keyboard.settings.SettingsStore;
import app.plugin.util.SdkHelper;
import app.state.Logger2;
import app.support.CloseHelper;
import app.text.TextHelper;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ConfigTask extends kb.j_2 implements Function0, app.functions.Callback0 {
    /**
     * Selects the branch in invoke. The typed constructors fix it at 2, 4 or 6, while the general
     * constructor accepts any value, and a value outside 0 to 8 runs the nine-key-symbol branch.
     */
    public final int variant;
    /**
     * Roles depend on variant. In variant 8 this holds the NineKeyFlickSettings, and in the
     * default branch it holds the symbol list, with the SettingsStore in argument.
     */
    public final Object receiver;
    public final Object argument;

    public ConfigTask(String str, Function1 consumer) {
        super(0);
        this.variant = 2;
        this.receiver = consumer;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        // Any Throwable is rethrown unwrapped through sneakyThrow, including an IOException from
        // opening or locking the settings file, so callers see the original exception type.
        try {
            switch (this.variant) {
                case 0: {
                    CandidatePanel2 fileResult = (CandidatePanel2) this.receiver;
                    Ref.ObjectRef objectRef = (Ref.ObjectRef) this.argument;
                    // The retry button comes from a shared Ref that must already be filled. An
                    // unset Ref throws the Kotlin uninitialized-property error naming retry.
                    Object retry = objectRef.element;
                    if (retry == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("retry");
                        throw null;
                    }
                    if (fileResult.canInteract((Button) retry)) {
                        // This runs only when canInteract accepts the button. Loading is cleared
                        // and the button disabled before loadMore is called.
                        fileResult.loading = false;
                        Object retryButton = objectRef.element;
                        if (retryButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("retry");
                            throw null;
                        }
                        ((Button) retryButton).setEnabled(false);
                        fileResult.loadMore.invoke();
                    }
                    return Unit.INSTANCE;
                }
                case 1:
                    ((NumericActions) this.receiver).input.a((String) this.argument);
                    return Unit.INSTANCE;
                case 2:
                    ((Function1) this.receiver).invoke((String) this.argument);
                    return Unit.INSTANCE;
                case 3:
                    // Marks the account revoked under a new TextHelper.randomId() with the flag
                    // true and returns markRevoked's result. Unlike variant 5, it leaves the
                    // account file in place.
                    return ((AccountStorage) this.receiver).markRevoked(TextHelper.randomId(), (DeferredAction) this.argument, true);
                case 4: {
                    AccountStorage accountStorage = (AccountStorage) this.receiver;
                    Function0 action = (Function0) this.argument;
                    Object result;
                    // Runs the action while holding the AccountStorage instance's monitor, so it
                    // is serialized with other code synchronizing on the same object, and returns
                    // the action's result.
                    synchronized (accountStorage) {
                        result = action.invoke();
                    }
                    return result;
                }
                case 5: {
                    AccountStorage accountStorage = (AccountStorage) this.receiver;
                    DeferredAction deferredAction = (DeferredAction) this.argument;
                    // Revokes with a fresh random UUID and the flag false, then deletes the
                    // account file. If delete throws, the error is reported and null is returned
                    // instead of the revoked state. A false return from delete is not treated as a
                    // failure.
                    String uuid = UUID.randomUUID().toString();
                    AccountState state = accountStorage.markRevoked(uuid, deferredAction, false);
                    try {
                        accountStorage.accountFile.delete();
                    } catch (Exception e) {
                        Logger2.reportError("ACCOUNT_UNAVAILABLE");
                        state = null;
                    }
                    return state;
                }
                case 6: {
                    Object monitor = SettingsStore.LOCK;
                    SettingsStore settingsStore = (SettingsStore) this.receiver;
                    Function0 action = (Function0) this.argument;
                    // Two locks are taken in order: first the process-wide SettingsStore.LOCK
                    // monitor, then an exclusive FileLock on settings.lock in configDir, on which
                    // FileChannel.lock blocks while another process holds it. The directory is
                    // created on first use. If it neither exists nor can be made,
                    // IllegalStateException is thrown before any file is opened.
                    synchronized (monitor) {
                        if (settingsStore.configDir.isDirectory() || settingsStore.configDir.mkdirs()) {
                            RandomAccessFile randomAccessFile = new RandomAccessFile(new File(settingsStore.configDir, "settings.lock"), "rw");
                            Object result;
                            try {
                                FileLock lock = randomAccessFile.getChannel().lock();
                                try {
                                    result = action.invoke();
                                } catch (Throwable e) {
                                    // If the action throws, the file lock is closed with the error
                                    // attached and the error is rethrown. The outer catch then
                                    // closes the RandomAccessFile too.
                                    SdkHelper.closeQuietly(lock, e);
                                    throw e;
                                }
                                // On success the lock is released before the file is closed, and
                                // only after both does the result come back.
                                SdkHelper.closeQuietly(lock, null);
                            } catch (Throwable e) {
                                CloseHelper.closeFinally(randomAccessFile, e);
                                throw e;
                            }
                            randomAccessFile.close();
                            return result;
                        } else {
                            throw new IllegalStateException("CONFIG_STORAGE_UNAVAILABLE");
                        }
                    }
                }
                case 7: {
                    SettingsStore settingsStore = (SettingsStore) this.receiver;
                    wa.d_2 settings = settingsStore.loadSettings();
                    KeyboardSettings keyboardSettings = (KeyboardSettings) settings.a;
                    ExtensionSettings extensionSettings = (ExtensionSettings) settings.b;
                    ExtensionSettingsPatch extensionSettingsPatch = (ExtensionSettingsPatch) this.argument;
                    List order = extensionSettingsPatch.order;
                    // A null order or disabled in the patch keeps the current list, and a non-null
                    // one replaces it. The merged settings are validated before anything is
                    // compared or saved.
                    List newOrder = order != null ? xa.k_2.C0((Iterable) order) : extensionSettings.order;
                    List disabled = extensionSettingsPatch.disabled;
                    ExtensionSettings withChanges = ExtensionSettings.withChanges(extensionSettings, newOrder,
                            disabled != null ? xa.k_2.C0((Iterable) disabled) : extensionSettings.disabled, 0L, null, 12);
                    withChanges.validate();
                    // If the patch changes nothing, the loaded ExtensionSettings is returned
                    // without a save or revision bump.
                    if (!withChanges.equals(extensionSettings)) {
                        long revision = extensionSettings.revision;
                        // This branch reads the revision from ExtensionSettings. At
                        // Long.MAX_VALUE, adding one would wrap negative, so a fault is reported
                        // and null returned. Example: revision 41 becomes 42, which goes into the
                        // revocations, the ExtensionSettings copy and the KeyboardSettings copy.
                        if (revision < Long.MAX_VALUE) {
                            long next = revision + 1L;
                            LinkedHashMap revisions = xa.x_2.U(extensionSettings.revocations);
                            // Newly disabled entries are stamped with the new revision
                            for (String id : (List<String>) xa.k_2.t0((Iterable) withChanges.disabled, xa.k_2.G0((Iterable) extensionSettings.disabled))) {
                                revisions.put(id, next);
                            }
                            // The final settings are validated again once revision and revocations
                            // are set, then both objects are saved together.
                            extensionSettings = ExtensionSettings.withChanges(withChanges, null, null, next, xa.x_2.T(revisions), 3);
                            extensionSettings.validate();
                            SettingsStore.saveSettings(settingsStore, KeyboardSettings.withChanges(keyboardSettings, null, null, 0, false, false, next, 31),
                                    extensionSettings, null, null, false, false, null, null, 252);
                        } else {
                            Logger2.reportFault("CONFIG_REVISION_OVERFLOW");
                            extensionSettings = null;
                        }
                    }
                    return extensionSettings;
                }
                case 8: {
                    SettingsStore settingsStore = (SettingsStore) this.argument;
                    NineKeyFlickSettings nineKeyFlickSettings = (NineKeyFlickSettings) this.receiver;
                    int distance = nineKeyFlickSettings.distanceDp;
                    // Only even distances from 14 to 48 pass. For example, 20 is accepted, 15
                    // fails the parity test, and 49 or 50 fail the upper bound. A rejected value
                    // logs INVALID_CONFIG and returns null without loading settings.
                    if (14 <= distance && distance < 49 && distance % 2 == 0) {
                        wa.d_2 settings = settingsStore.loadSettings();
                        KeyboardSettings keyboardSettings = (KeyboardSettings) settings.a;
                        ExtensionSettings extensionSettings = (ExtensionSettings) settings.b;
                        // A value equal to the stored one is returned at once, without a write or
                        // revision bump.
                        if (settingsStore.getNineKeyFlick().equals(nineKeyFlickSettings)) {
                            return nineKeyFlickSettings;
                        }
                        // Unlike the extension branch, this one takes the next revision from
                        // KeyboardSettings. At Long.MAX_VALUE it logs a fault and returns null.
                        long revision = keyboardSettings.revision;
                        if (revision < Long.MAX_VALUE) {
                            long next = revision + 1L;
                            SettingsStore.saveSettings(settingsStore, KeyboardSettings.withChanges(keyboardSettings, null, null, 0, false, false, next, 31),
                                    ExtensionSettings.withChanges(extensionSettings, null, null, next, null, 11), nineKeyFlickSettings, null, false, false, null, null, 248);
                            return nineKeyFlickSettings;
                        }
                        Logger2.reportFault("CONFIG_REVISION_OVERFLOW");
                    } else {
                        Logger2.reportError("INVALID_CONFIG: nineKeyFlickDistance");
                    }
                    return null;
                }
                default: {
                    // The list in receiver is validated first, and the validated result, not the
                    // raw list, is what gets compared, saved and returned.
                    List validated = NineKeySymbolsValidator.validate((List) this.receiver, false);
                    SettingsStore settingsStore = (SettingsStore) this.argument;
                    wa.d_2 settings = settingsStore.loadSettings();
                    KeyboardSettings keyboardSettings = (KeyboardSettings) settings.a;
                    ExtensionSettings extensionSettings = (ExtensionSettings) settings.b;
                    if (!settingsStore.getNineKeySymbols().equals(validated)) {
                        long revision = keyboardSettings.revision;
                        if (revision >= Long.MAX_VALUE) {
                            Logger2.reportFault("CONFIG_REVISION_OVERFLOW");
                            return null;
                        }
                        long next = revision + 1L;
                        SettingsStore.saveSettings(settingsStore, KeyboardSettings.withChanges(keyboardSettings, null, null, 0, false, false, next, 31),
                                ExtensionSettings.withChanges(extensionSettings, null, null, next, null, 11), null, null, false, false, validated, null, 188);
                    }
                    // Reads the symbols back after any save. A mismatch logs
                    // CONFIG_SAVE_UNCONFIRMED and returns null. When no save was needed, the
                    // read-back already equals validated.
                    if (settingsStore.getNineKeySymbols().equals(validated)) {
                        return validated;
                    }
                    Logger2.reportFault("CONFIG_SAVE_UNCONFIRMED");
                    return null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ConfigTask(AccountStorage accountStorage, Function0 action) {
        super(0);
        this.variant = 4;
        this.receiver = accountStorage;
        this.argument = action;
    }

    /**
     * Serves every other variant. The receiver and argument must match the types that variant's
     * branch casts to, or invoke fails with ClassCastException.
     */
    public ConfigTask(int variant, Object receiver, Object argument) {
        super(0);
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    public ConfigTask(SettingsStore settingsStore, Function0 action) {
        super(0);
        this.variant = 6;
        this.receiver = settingsStore;
        this.argument = action;
    }

    /**
     * Relies on erasure: the cast to T is unchecked, so any Throwable, checked or not, leaves
     * without a throws clause. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

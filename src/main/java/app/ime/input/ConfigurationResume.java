/*
 * Record of one pending resume of the input session. It captures the editor, connection, client
 * identity, engine snapshot, rebind position and keyboard language, layout and scheme at the
 * moment the resume starts. The full constructor sets all twenty fields. The short one starts a
 * fresh resume: generations and serial are zero, there is no fallback or retry, applying is false,
 * kind comes from a flag bit, and startedUptime is the current uptime. Several fields are
 * non-final and can be reassigned after construction. equals, hashCode and toString all cover
 * every field.
 */
package app.ime.input;

import android.os.IBinder;
import android.os.SystemClock;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.camera2.Utils;
import app.ime.session.EditorState;
import app.ime.session.EngineSnapshot;
import app.ime.session.RebindState;
import app.ime.session.TimeoutScheduler;
import app.keyboard.settings.PinyinScheme;
import app.text.StringFormat;
import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigurationResume {
    /**
     * hashCode calls permit.hashCode() directly, so this must be non-null.
     */
    public final EditorState permit;
    @NotNull
    public EditorInfo info;
    @NotNull
    public InputConnection connection;
    /**
     * The session generation in effect when the resume began; newGeneration is separate and starts
     * at 0 from the short constructor.
     */
    public final long oldGeneration;
    /**
     * May be null; it contributes 0 to the hash when absent and compares null-safely in equals.
     */
    @Nullable
    public final IBinder clientToken;
    public final int clientUid;
    public final int clientPid;
    @NotNull
    public final EngineSnapshot value;
    @NotNull
    public final RebindState position;
    public final boolean language;
    @NotNull
    public final String layout;
    @NotNull
    public final PinyinScheme scheme;
    public final boolean manualLanguage;
    /**
     * 0 from the short constructor until it is reassigned.
     */
    public long newGeneration;
    /**
     * Boxed so that it can be null; the short constructor leaves it null, and null hashes as 0.
     */
    @Nullable
    public Long fallbackGeneration;
    /**
     * Printed as adoptedBindingSerial in toString; 0 from the short constructor.
     */
    public long adoptedSerial;
    /**
     * false from the short constructor; like every other field, it takes part in equals and
     * hashCode.
     */
    public boolean applying;
    /**
     * null from the short constructor; when null it contributes 0 to the hash.
     */
    @Nullable
    public TimeoutScheduler readinessRetry;
    /**
     * The short constructor sets this to either "configuration" or "hidden"; the full constructor
     * accepts any string.
     */
    @NotNull
    public final String kind;
    /**
     * SystemClock.uptimeMillis() at creation for the short constructor. That clock excludes deep
     * sleep, so this value can only be compared with other uptime readings.
     */
    public final long startedUptime;

    /**
     * Assigns every argument verbatim, in declaration order and without validation.
     */
    public ConfigurationResume(EditorState permit0, EditorInfo info0, InputConnection connection0, long oldGeneration0, IBinder clientToken0, int clientUid0, int clientPid0, EngineSnapshot value0, RebindState position0, boolean language0, String layout0, PinyinScheme scheme0, boolean manualLanguage0, long newGeneration0, Long fallbackGeneration0, long adoptedSerial0, boolean applying0, TimeoutScheduler readinessRetry0, String kind0, long startedUptime0) {
        super();
        this.permit = permit0;
        this.info = info0;
        this.connection = connection0;
        this.oldGeneration = oldGeneration0;
        this.clientToken = clientToken0;
        this.clientUid = clientUid0;
        this.clientPid = clientPid0;
        this.value = value0;
        this.position = position0;
        this.language = language0;
        this.layout = layout0;
        this.scheme = scheme0;
        this.manualLanguage = manualLanguage0;
        this.newGeneration = newGeneration0;
        this.fallbackGeneration = fallbackGeneration0;
        this.adoptedSerial = adoptedSerial0;
        this.applying = applying0;
        this.readinessRetry = readinessRetry0;
        this.kind = kind0;
        this.startedUptime = startedUptime0;
    }

    /** Starts a fresh resume; bit 0x40000 of flags selects the "configuration" kind, otherwise "hidden". */
    public ConfigurationResume(EditorState permit0, EditorInfo info0, InputConnection connection0, long oldGeneration0, IBinder clientToken0, int clientUid0, int clientPid0, EngineSnapshot value0, RebindState position0, boolean language0, String layout0, PinyinScheme scheme0, boolean manualLanguage0, int flags) {
        // For example, flags 0x40000 give kind "configuration" and flags 0 give "hidden"; only
        // that one bit is tested, so any other flag bits are ignored.
        this(permit0, info0, connection0, oldGeneration0, clientToken0, clientUid0, clientPid0, value0, position0, language0, layout0, scheme0, manualLanguage0, 0L, null, 0L, false, null,
                (flags & 0x40000) != 0 ? "configuration" : "hidden", SystemClock.uptimeMillis());
    }

    @Override  // java.lang.Object
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigurationResume)) {
            return false;
        }
        // Object fields use Intrinsics.areEqual, which counts two nulls as equal, so the nullable
        // clientToken, fallbackGeneration and readinessRetry compare without a null check.
        if (!Intrinsics.areEqual(this.permit, ((ConfigurationResume)other).permit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, ((ConfigurationResume)other).info)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connection, ((ConfigurationResume)other).connection)) {
            return false;
        }
        // Primitive fields are compared directly with !=.
        if (this.oldGeneration != ((ConfigurationResume)other).oldGeneration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientToken, ((ConfigurationResume)other).clientToken)) {
            return false;
        }
        if (this.clientUid != ((ConfigurationResume)other).clientUid) {
            return false;
        }
        if (this.clientPid != ((ConfigurationResume)other).clientPid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((ConfigurationResume)other).value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, ((ConfigurationResume)other).position)) {
            return false;
        }
        if (this.language != ((ConfigurationResume)other).language) {
            return false;
        }
        if (!Intrinsics.areEqual(this.layout, ((ConfigurationResume)other).layout)) {
            return false;
        }
        // scheme is compared by reference with !=, unlike the other object fields, which go
        // through Intrinsics.areEqual.
        if (this.scheme != ((ConfigurationResume)other).scheme) {
            return false;
        }
        if (this.manualLanguage != ((ConfigurationResume)other).manualLanguage) {
            return false;
        }
        if (this.newGeneration != ((ConfigurationResume)other).newGeneration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fallbackGeneration, ((ConfigurationResume)other).fallbackGeneration)) {
            return false;
        }
        if (this.adoptedSerial != ((ConfigurationResume)other).adoptedSerial) {
            return false;
        }
        if (this.applying != ((ConfigurationResume)other).applying) {
            return false;
        }
        if (!Intrinsics.areEqual(this.readinessRetry, ((ConfigurationResume)other).readinessRetry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kind, ((ConfigurationResume)other).kind)) {
            return false;
        }
        // startedUptime is compared last, so two resumes started at different uptimes are never
        // equal, even if every other field matches.
        return this.startedUptime == ((ConfigurationResume)other).startedUptime;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // A 31-multiplier chain over the fields in declaration order. permit, info, connection,
        // value, position and scheme have hashCode called on them directly and must be non-null;
        // clientToken, fallbackGeneration and readinessRetry add 0 when null.
        int v = this.permit.hashCode() * 0x1F;
        int v1 = (this.info.hashCode() + v) * 0x1F;
        int v2 = Utils.hashWithLong((this.connection.hashCode() + v1) * 0x1F, 0x1F, this.oldGeneration);
        IBinder token = this.clientToken;
        int v3 = (v2 + (token == null ? 0 : token.hashCode())) * 0x1F;
        int v4 = StringFormat.hashInt(this.clientUid, v3, 0x1F);
        int v5 = StringFormat.hashInt(this.clientPid, v4, 0x1F);
        int v6 = (this.value.hashCode() + v5) * 0x1F;
        int v7 = StringUtils.hashString(StringFormat.hashBoolean((this.position.hashCode() + v6) * 0x1F, 0x1F, this.language), 0x1F, this.layout);
        int v8 = Utils.hashWithLong(StringFormat.hashBoolean((this.scheme.hashCode() + v7) * 0x1F, 0x1F, this.manualLanguage), 0x1F, this.newGeneration);
        Long v5_0 = this.fallbackGeneration;
        int v9 = StringFormat.hashBoolean(Utils.hashWithLong((v8 + (v5_0 == null ? 0 : v5_0.hashCode())) * 0x1F, 0x1F, this.adoptedSerial), 0x1F, this.applying);
        TimeoutScheduler v5_1 = this.readinessRetry;
        int v10 = StringUtils.hashString((v9 + (v5_1 != null ? v5_1.hashCode() : 0)) * 0x1F, 0x1F, this.kind);
        // Non-final fields such as applying and newGeneration feed this hash, so reassigning them
        // changes hashCode; an instance must not be changed while it is stored in a hash-based
        // collection.
        return Long.hashCode(this.startedUptime) + v10;
    }

    @Override  // java.lang.Object
    @NotNull
    public String toString() {
        StringBuilder stringBuilder0 = new StringBuilder("ConfigurationResume(permit=");
        stringBuilder0.append(this.permit);
        stringBuilder0.append(", info=");
        stringBuilder0.append(this.info);
        stringBuilder0.append(", connection=");
        stringBuilder0.append(this.connection);
        stringBuilder0.append(", oldGeneration=");
        stringBuilder0.append(this.oldGeneration);
        stringBuilder0.append(", clientToken=");
        stringBuilder0.append(this.clientToken);
        stringBuilder0.append(", clientUid=");
        stringBuilder0.append(this.clientUid);
        stringBuilder0.append(", clientPid=");
        stringBuilder0.append(this.clientPid);
        stringBuilder0.append(", value=");
        stringBuilder0.append(this.value);
        stringBuilder0.append(", position=");
        stringBuilder0.append(this.position);
        stringBuilder0.append(", language=");
        stringBuilder0.append(this.language);
        stringBuilder0.append(", layout=");
        stringBuilder0.append(this.layout);
        stringBuilder0.append(", scheme=");
        stringBuilder0.append(this.scheme);
        stringBuilder0.append(", manualLanguage=");
        stringBuilder0.append(this.manualLanguage);
        stringBuilder0.append(", newGeneration=");
        stringBuilder0.append(this.newGeneration);
        // For fallbackGeneration and adoptedSerial, the printed labels are
        // fallbackNativeGeneration and adoptedBindingSerial rather than the field names.
        stringBuilder0.append(", fallbackNativeGeneration=");
        stringBuilder0.append(this.fallbackGeneration);
        StringFormat.appendLong(stringBuilder0, ", adoptedBindingSerial=", this.adoptedSerial, ", applying=");
        stringBuilder0.append(this.applying);
        stringBuilder0.append(", readinessRetry=");
        stringBuilder0.append(this.readinessRetry);
        stringBuilder0.append(", kind=");
        stringBuilder0.append(this.kind);
        stringBuilder0.append(", startedUptime=");
        stringBuilder0.append(this.startedUptime);
        stringBuilder0.append(")");
        return stringBuilder0.toString();
    }
}

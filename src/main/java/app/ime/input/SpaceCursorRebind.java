/*
 * Captures everything needed to ask the service whether a space-cursor session is still current,
 * and defers the check until the function is invoked. Callers hold it as a plain Function0. Each
 * invoke forwards the nine captured values to OctopusInputMethodService.isSessionCurrent and
 * returns that result as an Object.
 */
package app.ime.input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.ime.session.EditorPolicy;
import app.keyboard.CandidateBar;
import app.keyboard.settings.PinyinScheme;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Zero-argument reference that re-runs isSessionCurrent with the values captured at
 * construction. Each call checks again; nothing is cached.
 */
public final class SpaceCursorRebind extends FunctionReferenceImpl implements Function0 {
    public final OctopusInputMethodService service;
    public final CandidateBar session;
    public final String text;
    public final PinyinScheme scheme;
    public final boolean enabled;
    public final InputConnection connection;
    /**
     * The generation is fixed at construction; a check made after the service moves to a new
     * session sees this older value.
     */
    public final long generation;
    public final EditorInfo info;
    public final EditorPolicy config;

    /**
     * Parameters arrive in the same order in which invoke passes them to isSessionCurrent, so the
     * two can be compared position by position.
     */
    public SpaceCursorRebind(long generation, EditorInfo info, InputConnection inputConnection, OctopusInputMethodService service, String text, CandidateBar session, PinyinScheme scheme, EditorPolicy config, boolean enabled) {
        // Arity 0 matches Function0. The owner, name and signature strings are reflective metadata
        // for the reference; invoke never reads them.
        super(0, Intrinsics.Kotlin.class, "current", "onSpaceCursorStart$current$92(Ldev/octopus/ime/service/OctopusInputMethodService;Ldev/octopus/ime/ui/KeyboardView;Ljava/lang/String;Ldev/octopus/ime/config/QwertyInputScheme;ZLandroid/view/inputmethod/InputConnection;JLandroid/view/inputmethod/EditorInfo;Ldev/octopus/ime/engine/ConfigurationRebindPermit$EditorPolicy;)Z", 0);
        this.service = service;
        this.session = session;
        this.text = text;
        this.scheme = scheme;
        this.enabled = enabled;
        this.connection = inputConnection;
        this.generation = generation;
        this.info = info;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        // All arguments come from final fields, so repeated calls differ only in what the service
        // state is at call time.
        return OctopusInputMethodService.isSessionCurrent(this.generation, this.info, this.connection, this.service, this.text, this.session, this.scheme, this.config, this.enabled);
    }
}

/*
 * Captures a generation, a session and a permission check so they can be passed where an a_2
 * callback is expected, such as commitText's samePermission argument. Each b() call reevaluates
 * isSamePermission. It returns a boxed Boolean that is true only while the session's generation
 * still equals the captured one and the check passes.
 */
package app.ime.session;

import app.ime.input.SessionActiveCheck;
import jb.a_2;
import kb.g_2;
import kb.h_2;

/** Function reference to {@link EditorWriteSession#isSamePermission} bound to one write generation. */
public final class SamePermissionCheck extends g_2 implements a_2 {
    public final int kind;
    public final long generation;
    public final EditorWriteSession session;
    public final SessionActiveCheck samePermission;

    public SamePermissionCheck(long generation,
                               EditorWriteSession session,
                               SessionActiveCheck samePermission,
                               int kind) {
        super(0, h_2.class, "samePermission",
                "commitPair$samePermission(JLdev/octopus/ime/engine/EditorWriteSession;Lkotlin/jvm/functions/Function0;)Z",
                0);
        this.kind = kind;
        this.generation = generation;
        this.session = session;
        this.samePermission = samePermission;
    }

    @Override
    public final Object b() {
        // Both kinds make the same call with the same arguments.
        switch (kind) {
            case 0:
                return EditorWriteSession.isSamePermission(generation, session, samePermission);
            default:
                return EditorWriteSession.isSamePermission(generation, session, samePermission);
        }
    }
}

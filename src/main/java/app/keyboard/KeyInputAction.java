/*
 * Handles one key string for a QueryInputSession; mode picks the route, and the argument's invoke
 * serves as the completion call. On the English layout, modes 0 and 2 append the key to the
 * composition and complete at once. Otherwise, mode 0 sends suitable single characters to the
 * engine with requestPage and commits everything else through commitPending, while mode 2 always
 * commits with a TextAction of mode 1. Mode 1 ignores the layout and asks the engine for delivery
 * with the key.
 */
package app.keyboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyInputAction extends kb.j_2 implements Function1, app.functions.Callback1 {

    public final int mode;
    public final QueryInputSession owner;
    public final String key;

    public KeyInputAction(QueryInputSession queryInputSession, String str, int i) {
        super(1);
        this.mode = i;
        this.owner = queryInputSession;
        this.key = str;
    }

    @Override
    public final Object invoke(Object inputListener) {
        switch (this.mode) {
            case 0: {
                jb.a_2 done = (jb.a_2) inputListener;
                QueryInputSession queryInputSession = this.owner;
                if (queryInputSession.englishLayout) {
                    queryInputSession.appendComposition(this.key);
                    done.invoke();
                } else {
                    // Single letters and apostrophes, or digits 2-9 on the nine-key layout, go straight to the engine
                    boolean z = false;
                    if (this.key.length() == 1) {
                        char charAt = this.key.charAt(0);
                        // '{' follows 'z' and ':' follows '9', so the ranges are a to z and 2 to
                        // 9. For example, 'b' goes to the engine, '5' goes there only when the
                        // layout setting is nine, and 'ab' or 'B' goes to commitPending.
                        if (('a' <= charAt && charAt < '{') || this.key.charAt(0) == '\'') {
                            z = true;
                        } else if (Intrinsics.areEqual(queryInputSession.settings.layout, "nine")) {
                            char charAt2 = this.key.charAt(0);
                            if ('2' <= charAt2 && charAt2 < ':') {
                                z = true;
                            }
                        }
                    }
                    if (z) {
                        queryInputSession.engine.requestPage(queryInputSession.sessionId, this.key.charAt(0), new ImeLayoutSwitch(queryInputSession, this.key, done, 0));
                        return Unit.INSTANCE;
                    }
                    // Keys the engine does not take go to commitPending with the completion call
                    // and a mode 0 TextAction built from the key.
                    queryInputSession.commitPending(done, false, new TextAction(queryInputSession, this.key, 0));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                jb.a_2 done2 = (jb.a_2) inputListener;
                QueryInputSession queryInputSession2 = this.owner;
                queryInputSession2.engine.requestDelivery(queryInputSession2.sessionId, new ImeLayoutSwitch(queryInputSession2, done2, this.key));
                return Unit.INSTANCE;
            }
            default: {
                jb.a_2 done3 = (jb.a_2) inputListener;
                QueryInputSession queryInputSession3 = this.owner;
                if (queryInputSession3.englishLayout) {
                    queryInputSession3.appendComposition(this.key);
                    done3.invoke();
                } else {
                    queryInputSession3.commitPending(done3, false, new TextAction(queryInputSession3, this.key, 1));
                }
                return Unit.INSTANCE;
            }
        }
    }
}

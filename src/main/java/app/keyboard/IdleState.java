/*
 * A single shared instance held in INSTANCE; it adds no members.
 */
package app.keyboard;

import app.compat2.CommonUtils;

public final class IdleState extends l0.i_2 {
    public static final IdleState INSTANCE = new IdleState();
}

/*
 * Shared callback whose b() only returns the constant wa.k_2.a, with no side effects.
 */
package app.octopus;

import jb.a_2;

import kb.j_2;

public final class NoOpCallback extends j_2 implements a_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback(0);

    public NoOpCallback(int i) {
        super(i);
    }

    public final Object b() {
        return wa.k_2.a;
    }
}

/*
 * Wraps one string as a PhraseKey; it has the same shape as PhraseKeyLocal but is a distinct type.
 */
package dev.octopus.ime.resources;

public final class PhraseKeyRemote implements PhraseKey {
    public final String value;

    public PhraseKeyRemote(String value) {
        this.value = value;
    }
}

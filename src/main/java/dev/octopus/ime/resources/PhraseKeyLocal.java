/*
 * Wraps one string as a PhraseKey, with no check on its value.
 */
package dev.octopus.ime.resources;

public final class PhraseKeyLocal implements PhraseKey {
    public final String value;

    public PhraseKeyLocal(String value) {
        this.value = value;
    }
}

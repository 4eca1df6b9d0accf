/*
 * Carries a string code both as the exception message and as a field.
 */
package dev.octopus.ime.resources;

public final class PhraseStateException extends IllegalStateException {
    public final String code;

    public PhraseStateException(String code) {
        super(code);
        this.code = code;
    }
}

/*
 * Unchecked exception that carries a string code, which is also kept in the message field.
 */
package dev.octopus.ime.resources;

public final class UcPhraseException extends IllegalStateException {
    public final String message;

    public UcPhraseException(String str) {
        super(str);
        this.message = str;
    }
}

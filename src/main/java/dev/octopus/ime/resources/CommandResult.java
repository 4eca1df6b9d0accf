package dev.octopus.ime.resources;

/** The outcome of confirming or resending a pending personal-library batch. */
public interface CommandResult {
}

package dev.octopus.ime.resources;

/** How the last dictionary update check ended: a new pack installed, none offered, or a failure. */
public enum UpdateStatus {
    UPDATED,
    NO_UPDATE,
    FAILED
}

package dev.octopus.ime.resources;

/**
 * The description a session template is built from.
 */
public final class ResourceSpec {
}

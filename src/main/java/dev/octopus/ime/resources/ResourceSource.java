/*
 * Abstract base type that declares no members or behavior of its own.
 */
package dev.octopus.ime.resources;

public abstract class ResourceSource {
}

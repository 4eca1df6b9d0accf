/*
 * Marker type that PhraseKeyLocal and PhraseKeyRemote implement.
 */
package dev.octopus.ime.resources;

public interface PhraseKey {}

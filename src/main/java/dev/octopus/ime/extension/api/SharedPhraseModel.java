/*
 * Wraps static native entry points for merging, validating, ordering and syncing phrase model
 * data. merge, sync and validate first check NativeLibrary.LOADED; when it is false they log
 * SHARED_PHRASE_MODEL_UNAVAILABLE and return null, 0 or false respectively. readOrder has its own
 * gate, and the two ABI version getters call native code without any check.
 */
package dev.octopus.ime.extension.api;

import app.octopus.NativeLibrary;
import app.octopus.PhraseModelSupport;

import app.galdezo.SyncEffectsHandler;

import app.state.Logger2;

public final class SharedPhraseModel {

    /** Receiver handed to the native sync routine. */
    public interface SyncEffects {
        /** Runs one numbered sync step; ints carries revisions or flags both ways. */
        int perform(int effect, long[] ints);
    }

    public static int abiVersion() {
        return abiNative();
    }

    public static byte[] merge(
        String kind,
        String baseSignature,
        String remoteSignature,
        byte[] base,
        byte[] local,
        byte[] remote
    ) {
        if (NativeLibrary.LOADED) {
            // The first native argument is 2 when a base signature is given and 1 when it is null;
            // for example, merge("x", "sig", ...) passes 2 and merge("x", null, ...) passes 1.
            boolean remainingBudget = baseSignature != null;

            return mergeNative(
                remainingBudget ? 2 : 1,
                kind,
                baseSignature,
                remoteSignature,
                base,
                local,
                remote
            );
        }

        Logger2.report("SHARED_PHRASE_MODEL_UNAVAILABLE");
        return null;
    }

    public static int readOrderAbiVersion() {
        return readOrderAbiNative();
    }

    public static int[] readOrder(
        String[] spellings,
        int[] codepointOffsets,
        int[] tones,
        int[] initials
    ) {
        // Gated on PhraseModelSupport.AVAILABLE, not NativeLibrary.LOADED. When it is unavailable
        // the result is null and nothing is logged.
        if (PhraseModelSupport.AVAILABLE) {
            return readOrderNative(spellings, codepointOffsets, tones, initials);
        }

        return null;
    }

    public static int sync(SyncEffectsHandler effects) {
        if (NativeLibrary.LOADED) {
            // The handler is passed where a SyncEffects is expected, so it must implement that
            // interface; the native int result is returned unchanged.
            return syncNative(effects);
        }

        Logger2.report("SHARED_PHRASE_MODEL_UNAVAILABLE");
        return 0;
    }

    public static boolean validate(String version, byte[] base, byte[] data) {
        if (NativeLibrary.LOADED) {
            // The first native argument is 0 only for the exact version string "local". Any other
            // value, including null, gives 1, because equals is called on the literal.
            boolean legacyBudget = !"local".equals(version);

            return validateNative(
                legacyBudget ? 1 : 0,
                version,
                base,
                data
            );
        }

        Logger2.report("SHARED_PHRASE_MODEL_UNAVAILABLE");
        return false;
    }

    private static native int abiNative();

    private static native int readOrderAbiNative();

    private static native byte[] mergeNative(
        int budget,
        String remoteName,
        String oldEtag,
        String newEtag,
        byte[] oldBase,
        byte[] oldData,
        byte[] newData
    );

    private static native int syncNative(SyncEffects effects);

    private static native int[] readOrderNative(
        String[] base,
        int[] local,
        int[] remote,
        int[] data
    );

    private static native boolean validateNative(
        int attempt,
        String error,
        byte[] maxSize,
        byte[] origin
    );
}

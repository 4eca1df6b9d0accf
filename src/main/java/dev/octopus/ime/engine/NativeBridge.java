/*
 * Declares the Java side of the JNI boundary to the octopus_core native library: one shared
 * instance whose methods are all native. A caller first gets an engine handle from create. It
 * passes that handle as the first argument to the per-engine methods, most of which also take a
 * session id, and finally hands it to destroy. inputCapabilities and the two symbol catalog
 * methods take no handle. Most operations return a byte array produced by native code, while
 * acknowledgement, session start and end, and model loading calls return an int.
 */
package dev.octopus.ime.engine;

public final class NativeBridge {
    /**
     * The only instance, since the constructor is private; Java callers reach every native method
     * through it.
     */
    public static final NativeBridge INSTANCE = new NativeBridge();

    static {
        System.loadLibrary("octopus_core");
    }

    /**
     * Builds a native engine from four byte buffers and returns the handle that the per-engine
     * methods below expect as their first argument.
     */
    public final native long create(
        byte[] dictionary,
        byte[] customBlob,
        byte[] customWal,
        byte[] continuationDictionary
    );

    public final native long inputCapabilities();

    public final native void destroy(long handle);

    public final native int start(long handle, long sessionId, boolean firstEditorBinding);

    public final native int end(long handle, long sessionId);

    public final native byte[] clear(long handle, long sessionId);

    public final native int editorWriteAck(
        long handle,
        long sessionId,
        long writeId,
        boolean accepted
    );

    public final native int enableEditorWriteDelivery(long handle, long sessionId);

    public final native int editorDispatchAck(
        long handle,
        long sessionId,
        long editorId,
        long dispatchId
    );

    public final native int claimEditorWrite(
        long handle,
        long sessionId,
        long editorId,
        long writeId
    );

    public final native int closeCandidateWindow(
        long handle,
        long sessionId,
        long windowId,
        long expectedRevision
    );

    public final native byte[] recoverEditorWrite(long handle, long sessionId, long writeId);

    public final native byte[] key(long handle, long sessionId, int byteIndex, int flags);

    public final native byte[] rebind(long handle, long sessionId, long keyId, long bindingId);

    public final native byte[] nearKey(long handle, long sessionId, boolean enabled);

    /**
     * Gesture points arrive as two separate float arrays, one for x and one for y, rather than as
     * coordinate pairs.
     */
    public final native byte[] glide(
        long handle,
        long sessionId,
        long gestureId,
        float[] x,
        float[] y
    );

    public final native byte[] insertPinyinSeparator(
        long handle,
        long sessionId,
        long expectedRevision
    );

    public final native byte[] commitComposition(long handle, long sessionId);

    public final native byte[] commitRawLiteral(long handle, long sessionId, long expectedRevision);

    public final native byte[] acknowledgeLiteral(
        long handle,
        long sessionId,
        byte[] payload,
        boolean committed
    );

    public final native byte[] neuralMode(
        long handle,
        long sessionId,
        boolean enabled,
        boolean zhuyin
    );

    public final native byte[] select(
        long handle,
        long sessionId,
        long expectedRevision,
        int index
    );

    public final native byte[] chooseSpelling(
        long handle,
        long sessionId,
        long expectedRevision,
        int index
    );

    public final native byte[] pinSyllable(
        long handle,
        long sessionId,
        long expectedRevision,
        int index
    );

    public final native byte[] unpinSyllable(
        long handle,
        long sessionId,
        long syllableId,
        long pinId
    );

    public final native byte[] candidateAction(
        long handle,
        long sessionId,
        long expectedRevision,
        long windowId,
        int sourceKind,
        int sourceIndex,
        int action
    );

    public final native byte[] candidateWindow(
        long handle,
        long sessionId,
        long expectedRevision,
        int limit,
        int focusCandidateIndex
    );

    public final native byte[] selectWindowCandidate(
        long handle,
        long sessionId,
        long windowId,
        long expectedRevision,
        int index
    );

    public final native byte[] forgetWindowCandidate(
        long handle,
        long sessionId,
        long windowId,
        long expectedRevision,
        int index
    );

    public final native byte[] continuationMode(
        long handle,
        long sessionId,
        boolean enabled,
        boolean zhuyin
    );

    public final native byte[] selectContinuation(
        long handle,
        long sessionId,
        long selectionId,
        int index
    );

    /**
     * Model loading is tied to an engine handle and reports its outcome as an int rather than a
     * byte array.
     */
    public final native int loadGlide(long handle, byte[] model);

    public final native int loadContinuations(long handle, byte[] model);

    public final native byte[] invalidateContinuation(long handle, long sessionId);

    public final native byte[] forget(
        long handle,
        long sessionId,
        long expectedRevision,
        int index
    );

    public final native byte[] acknowledgeCommit(
        long handle,
        long sessionId,
        long expectedRevision,
        boolean persisted
    );

    public final native byte[] nineCharacterFilter(
        long handle,
        long sessionId,
        long expectedTextId,
        boolean enabled
    );

    /**
     * Takes no engine handle, only the two buffers, an id and a category mask, so it can be called
     * before any engine is created.
     */
    public final native byte[] symbolCatalog(
        byte[] extensions,
        byte[] mappings,
        int id,
        int categoryMask
    );

    public final native byte[] symbolCatalogProfile(
        byte[] extensions,
        byte[] mappings,
        byte[] requested,
        int id,
        int categoryMask
    );

    public final native byte[] snapshot(long handle, long sessionId);

    private NativeBridge() {
    }
}

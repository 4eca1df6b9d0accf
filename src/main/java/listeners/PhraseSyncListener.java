package listeners;

import app.galdezo.PhraseCloudSync;

/**
 * Hands the phrase cloud sync to the phrase commit dispatcher (kind 27), which checks through it
 * that the account is still connected before a commit is written.
 */
public final class PhraseSyncListener {
    public final int kind;
    public final PhraseCloudSync cloudSync;

    public PhraseSyncListener(int kind, PhraseCloudSync cloudSync) {
        this.kind = kind;
        this.cloudSync = cloudSync;
    }
}

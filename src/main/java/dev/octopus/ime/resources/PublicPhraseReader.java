/*
 * Reads public phrase packs from SharedPublicPhrases and parses the JSON into lists and
 * ImportBundle objects. Each read calls requireOpen before and after its work, and close marks the
 * reader closed and closes the source.
 */
package dev.octopus.ime.resources;

import android.os.Looper;

import app.state.Logger2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PublicPhraseReader implements AutoCloseable {
    public final SharedPublicPhrases publicPhrases;
    /**
     * Declared volatile so that a close on one thread is seen by reads on other threads.
     */
    public volatile boolean closed;

    public PublicPhraseReader(SharedPublicPhrases publicPhrases) {
        this.publicPhrases = publicPhrases;
    }

    /**
     * Only logs and never throws: a call on a closed reader or on the main thread warns, and the
     * read goes on.
     */
    public final void requireOpen() {
        if (!kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            if (this.closed) {
                Logger2.warn("PUBLIC_PHRASE_CLOSED");
            }
        } else {
            Logger2.warn("BACKGROUND_THREAD_REQUIRED");
        }
    }

    @Override
    public final void close() {
        this.closed = true;
        this.publicPhrases.close();
    }

    /**
     * Parses the top-level packs array, mapping each object with ResponseMapper.releaseJson.
     */
    public final List readPacks() {
        try {
            requireOpen();
            String rawPacks = new String(this.publicPhrases.readPackBytes(), pb.a_2.a);
            JSONArray packs = new JSONObject(rawPacks).getJSONArray("packs");
            List plus = PhraseSources.parseObjectArray(packs, ResponseMapper.releaseJson);
            requireOpen();
            return plus;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the bundle only when the payload's sha256 string equals pack.sha256; no digest is
     * computed here, and a mismatch logs PUBLIC_PHRASE_CHANGED and returns null. The payload's id
     * and revision are taken as given and not compared with the pack.
     */
    public final ImportBundle readPublicPhrase(PhrasePack pack) {
        try {
            requireOpen();
            String id = pack.id;
            long revision = pack.revision;
            byte[] phrasesBytes = this.publicPhrases.readPhraseBytes(revision, id);
            String rawPhrases = new String(phrasesBytes, pb.a_2.a);
            JSONObject payload = new JSONObject(rawPhrases);
            String id2 = payload.getString("id");
            long revision2 = payload.getLong("revision");
            String title = payload.getString("title");
            String source = payload.getString("source");
            String license = payload.getString("license");
            String sha256 = payload.getString("sha256");
            JSONArray items = payload.getJSONArray("items");
            List list = PhraseSources.parseObjectArray(items, ResponseMapper.noteJson);
            ImportBundle bundle = new ImportBundle(id2, revision2, title, source, license, sha256, list);
            requireOpen();
            if (sha256.equals(pack.sha256)) {
                return bundle;
            }
            Logger2.warn("PUBLIC_PHRASE_CHANGED");
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

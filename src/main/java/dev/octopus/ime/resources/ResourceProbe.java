package dev.octopus.ime.resources;

import java.io.File;

import org.json.JSONObject;

/**
 * Reads, under the install lock, which dictionary pack is in use: the pack's version from its
 * manifest, and whether it is the bundled basic pack or one downloaded from the channel (with the
 * channel's revision when it is the latest download). Null when no usable pack is installed.
 */
public final class ResourceProbe extends kb.j_2 implements jb.a_2 {
    public final ResourceInstaller store;
    public final String channelUri;
    public final int kind;

    public ResourceProbe(ResourceInstaller store, String channelUri, int kind) {
        super(0);
        this.store = store;
        this.channelUri = channelUri;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        DictionaryState state = ResourceInstaller.loadState(store);
        PackKey pack = null;
        for (String id : new String[]{state.healthy, state.previous, state.prepared}) {
            if (id != null && (pack = ResourceInstaller.findInstance(store, id, false, 4)) != null) {
                break;
            }
        }
        if (pack == null) {
            return null;
        }
        String version;
        try {
            byte[] manifest = java.nio.file.Files.readAllBytes(new File(pack.directory, "manifest.json").toPath());
            JSONObject json = new JSONObject(new String(manifest, java.nio.charset.StandardCharsets.UTF_8));
            version = json.has("packVersion") ? json.optString("packVersion") : null;
        } catch (Exception e) {
            version = null;
        }
        boolean downloaded = state.downloaded != null && state.downloaded.equals(pack.directory.getName())
                && channelUri != null && channelUri.equals(state.channel);
        // Basic is the bundled pack (its manifest hash, as BackgroundJob kind 3 installs it); a pack
        // from the channel stays full while a newer download waits for the next keyboard start.
        boolean basic = !downloaded && pack.identity.equals(ResourceInstaller.sha256Hex(ResourceInstaller.readManifestBytes(store)));
        return new DictionaryInfo(basic, version, downloaded ? Long.valueOf(state.revision) : null);
    }
}

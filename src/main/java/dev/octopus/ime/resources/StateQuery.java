package dev.octopus.ime.resources;

/**
 * Kind 1, run under the install lock: the state of the dictionary resources for the channel
 * source (null when no channel is configured), as the status and capability calls report it:
 * "missing" when no prepared pack is on disk, "fallback" when the last install or download failed
 * and an earlier pack is in use, "update_available" when a channel is configured that the prepared
 * pack was not downloaded from, and "ready" otherwise.
 */
public final class StateQuery extends kb.j_2 implements jb.a_2 {
    public final ResourceInstaller installer;
    public final String source;
    public final int kind;

    public StateQuery(ResourceInstaller installer, String source, int kind) {
        super(0);
        this.installer = installer;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        ResourceInstaller installer = this.installer;
        DictionaryState state = ResourceInstaller.loadState(installer);
        if (state.prepared == null || ResourceInstaller.findInstance(installer, state.prepared, false, 0) == null) {
            return "missing";
        }
        if (state.failure != null) {
            return "fallback";
        }
        if (this.source != null && !this.source.equals(state.channel)) {
            return "update_available";
        }
        return "ready";
    }
}

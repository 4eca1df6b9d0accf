package task;

import dev.octopus.ime.resources.DictionaryState;
import dev.octopus.ime.resources.PackKey;
import dev.octopus.ime.resources.ResourceInstaller;

/**
 * Kind 2, run under the install lock before a dictionary archive is downloaded: true when nothing
 * needs downloading, because the local state is newer than the release or an install of the
 * release's manifest is already on disk (which is then recorded as the downloaded pack of this
 * channel and revision); false when the archive must be fetched.
 */
public final class OrderCallback extends kb.j_2 implements jb.a_2 {
    public final ResourceInstaller installer;
    public final String channel;
    public final long revision;
    public final String identity;
    public final String version;
    public final int kind;

    public OrderCallback(ResourceInstaller installer, String channel, long revision, String identity, String version, int kind) {
        super(0);
        this.installer = installer;
        this.channel = channel;
        this.revision = revision;
        this.identity = identity;
        this.version = version;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        ResourceInstaller installer = this.installer;
        DictionaryState state = ResourceInstaller.loadState(installer);
        if (ResourceInstaller.shouldUpdate(installer, state, this.channel, this.revision, this.identity)) {
            return Boolean.TRUE;
        }
        PackKey pack = ResourceInstaller.resolveInstall(installer, state, this.identity);
        if (pack == null) {
            return Boolean.FALSE;
        }
        installer.saveState(DictionaryState.copy(state, null, null, null, null, null, pack.directory.getName(), this.channel, this.revision, 31));
        return Boolean.TRUE;
    }
}

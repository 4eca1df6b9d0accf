/*
 * Provides zero-argument actions for the dictionary settings screen, and mode chooses between
 * them. Mode 0 builds a ResourcePackLocator from the application context, mode 1 reads the
 * installed DictionaryInfo under the installer's lock, and any other mode starts an update check.
 * Modes 1 and up read the locator through activity.dictionaryLoader.getValue(). The check mode
 * sets the activity's checking flag, rebuilds its content and reports the outcome through
 * checkFinished.
 */
package app.core;


import dev.octopus.ime.resources.UpdateStatus;
import dev.octopus.ime.resources.DictionaryInfo;
import dev.octopus.ime.resources.DictionaryPackLoader;
import dev.octopus.ime.resources.ResourceInstaller;
import dev.octopus.ime.resources.ResourcePackLocator;
import dev.octopus.ime.resources.ResourceProbe;
import dev.octopus.ime.settings.DictionarySettingsActivity;

import java.net.URI;
import java.util.Objects;

public final class DictionaryInitializer extends kb.j_2 implements jb.a_2 {
    public final int mode;
    public final DictionarySettingsActivity activity;

    public DictionaryInitializer(DictionarySettingsActivity dictionarySettingsActivity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = dictionarySettingsActivity;
    }

    @Override
    public final Object b() {
        switch (this.mode) {
            case 0:
                // requireNonNull makes a null application context fail here with
                // NullPointerException, before the locator is built.
                return new ResourcePackLocator(Objects.requireNonNull(this.activity.getApplicationContext()));
            case 1:
                final DictionarySettingsActivity dictionarySettingsActivity = this.activity;
                final ResourcePackLocator resourcePackLocator = (ResourcePackLocator)dictionarySettingsActivity.dictionaryLoader.getValue();
                final ResourceInstaller store = resourcePackLocator.store;
                final URI uri = resourcePackLocator.uri;
                // A null uri is passed on to ResourceProbe as a null string.
                final String s = (uri != null) ? uri.toString() : null;
                store.getClass();
                // The probe runs inside store.withInstallLock, and its result is cast to
                // DictionaryInfo.
                return (DictionaryInfo)store.withInstallLock(new ResourceProbe(store, s, 0));
            default:
                final DictionarySettingsActivity dictionarySettingsActivity2 = this.activity;
                // While a check is in progress the flag makes this a no-op. buildContent runs
                // right after the flag is set, so the rebuilt content sees checking = true.
                if (!dictionarySettingsActivity2.checking) {
                    dictionarySettingsActivity2.checking = true;
                    dictionarySettingsActivity2.buildContent();
                    final ResourcePackLocator resourcePackLocator2 = (ResourcePackLocator)dictionarySettingsActivity2.dictionaryLoader.getValue();
                    // The callback casts its argument to UpdateStatus and passes it to
                    // checkFinished.
                    final jb.l_2 finishedCallback = new jb.l_2() {
                        @Override
                        public Object a(Object result) {
                            dictionarySettingsActivity2.checkFinished((UpdateStatus) result);
                            return wa.k_2.a;
                        }
                    };
                    resourcePackLocator2.getClass();
                    final URI uri2 = resourcePackLocator2.uri;
                    // Without a uri no request is made: the callback runs synchronously with
                    // UpdateStatus.FAILED, so checkFinished is called before this method returns.
                    if (uri2 == null) {
                        finishedCallback.a(UpdateStatus.FAILED);
                    }
                    else {
                        final DictionaryPackLoader instance = DictionaryPackLoader.INSTANCE;
                        final ResourceInstaller store2 = resourcePackLocator2.store;
                        // Otherwise the shared DictionaryPackLoader instance is asked to refresh
                        // from uri2 into store2 and is given finishedCallback.
                        instance.requestRefresh(uri2, store2, finishedCallback);
                    }
                }
                return wa.k_2.a;
        }
    }
}

/*
 * Supplies a value chosen by a fixed kind number: each call to b() switches on kind and works
 * against the held input method service. Many kinds return the service's current input connection.
 * Others build a session result store or common-word store, load an extension registry, or report
 * whether a mock backend URL is configured. The rest call a service method and return the same
 * constant. Kind 0 reads a factory class name from the app's manifest metadata, tries to
 * instantiate that class, and logs a warning on failure. Nothing is cached, so each call
 * recomputes its result.
 */
package app.ime.input;

import android.os.BaseBundle;
import android.util.Log;

import dev.octopus.ime.service.OctopusInputMethodService;

import app.album.AlbumFactory;
import app.bridge.DataUtils;
import app.plugin.util.SdkHelper;
import app.task.DraftFactory;
import app.task.RecentListCache;
import app.task.SessionResultStore;
import app.ime.session.CommonWordStore;

import java.io.File;

public final class AlbumFactoryProvider extends kb.j_2 implements jb.a_2 {
    /**
     * Chooses the branch in b(); 0 through 21 have their own cases and any other value falls to
     * the default, which returns the current input connection.
     */
    public final int kind;
    public final OctopusInputMethodService service;

    public AlbumFactoryProvider(OctopusInputMethodService octopusInputMethodService, int kind) {
        super(0);
        this.kind = kind;
        this.service = octopusInputMethodService;
    }

    @Override // jb.a_2
    public final Object b() {
        boolean available = false;
        OctopusInputMethodService octopusInputMethodService = this.service;
        switch (this.kind) {
            case 0:
                String factoryClassName;
                try {
                    // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled in at all.
                    BaseBundle bundle = octopusInputMethodService.getPackageManager().getApplicationInfo(octopusInputMethodService.getPackageName(), 128).metaData;
                    factoryClassName = bundle != null ? bundle.getString("dev.octopus.ime.album.factory") : null;
                    if (factoryClassName != null) {
                        // The processed value is kept only when non-empty; if it comes out as "",
                        // the name becomes null and no class loading is tried.
                        String string = pb.h_2.E0(factoryClassName).toString();
                        if (string.length() > 0) {
                            factoryClassName = string;
                        } else {
                            factoryClassName = null;
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the metadata leaves no factory name, and the log
                    // records only the exception's simple class name.
                    Log.w("OctopusAlbum", "album_factory_unreadable reason=" + e.getClass().getSimpleName());
                    factoryClassName = null;
                }
                // Uses the loader that loaded the service class, falling back to the system loader
                // if that is null.
                ClassLoader classLoader = OctopusInputMethodService.class.getClassLoader();
                if (classLoader == null) {
                    classLoader = ClassLoader.getSystemClassLoader();
                }
                classLoader.getClass();
                if (factoryClassName != null) {
                    // Initialization is on, so the class's static initializers run here.
                    // asSubclass throws ClassCastException if the class is not an AlbumFactory,
                    // and getConstructor requires a public no-argument constructor. The new
                    // instance is discarded.
                    try {
                        // Creating an instance checks that the named class is an AlbumFactory.
                        Class.forName(factoryClassName, true, classLoader).asSubclass(AlbumFactory.class).getConstructor(new Class[0]).newInstance(new Object[0]);
                    } catch (Exception e2) {
                        Log.w("OctopusAlbum", "album_factory_rejected reason=" + e2.getClass().getSimpleName());
                    } catch (LinkageError e3) {
                        Log.w("OctopusAlbum", "album_factory_rejected reason=" + e3.getClass().getSimpleName());
                    }
                }
                // The result is null whether or not the factory check succeeded.
                return null;
            case 1:
                return octopusInputMethodService.getCurrentInputConnection();
            case 2:
                return octopusInputMethodService.getCurrentInputConnection();
            case 3:
                return octopusInputMethodService.getCurrentInputConnection();
            case 4:
                return octopusInputMethodService.getCurrentInputConnection();
            case 5:
                // The cache file sits under the no-backup files directory, which Android's
                // automatic backup skips.
                return new SessionResultStore(new RecentListCache(new File(octopusInputMethodService.getNoBackupFilesDir(), "octopus/customer-hints"), RecentListCache.executor));
            case 6:
                return octopusInputMethodService.getCurrentInputConnection();
            case 7:
                return new CommonWordStore(octopusInputMethodService);
            case 8:
                Object registry;
                try {
                    registry = SdkHelper.loadExtensionRegistry(octopusInputMethodService);
                } catch (Throwable e4) {
                    registry = new wa.e_2(e4);
                }
                return (DraftFactory) (registry instanceof wa.e_2 ? null : registry);
            case 9:
                // The result is true only when a mock backend URL is configured (non-null); either
                // way break leads to the Boolean return at the end.
                if (DataUtils.readMockBackendUrl(octopusInputMethodService) != null) {
                    available = true;
                    break;
                }
                break;
            case 10:
                octopusInputMethodService.onStart();
                return wa.k_2.a;
            case 11:
                int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
                octopusInputMethodService.scheduleUpdate();
                return wa.k_2.a;
            case 12:
                octopusInputMethodService.onUpdate();
                return wa.k_2.a;
            case 13:
                return octopusInputMethodService.getCurrentInputConnection();
            case 14:
                octopusInputMethodService.performAction();
                return wa.k_2.a;
            case 15:
                octopusInputMethodService.onEnter();
                return wa.k_2.a;
            case 16:
                return octopusInputMethodService.getCurrentInputConnection();
            case 17:
                octopusInputMethodService.onSpaceKey();
                return wa.k_2.a;
            case 18:
                return octopusInputMethodService.getCurrentInputConnection();
            case 19:
                return octopusInputMethodService.getCurrentInputConnection();
            case 20:
                return octopusInputMethodService.getCurrentInputConnection();
            case 21:
                return octopusInputMethodService.getCurrentInputConnection();
            default:
                return octopusInputMethodService.getCurrentInputConnection();
        }
        // Only kind 9 breaks out of the switch; every other case returns directly.
        return Boolean.valueOf(available);
    }
}

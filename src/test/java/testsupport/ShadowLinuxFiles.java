package testsupport;

import android.system.ErrnoException;
import android.system.OsConstants;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * The Android host's file calls that Robolectric leaves as no-ops: rename and remove act on the real files,
 * as the phrase stores (their staging file and journal) need. The rest is Robolectric's own ShadowLinux.
 */
@Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
public class ShadowLinuxFiles extends ShadowLinux {
    @Implementation
    protected void rename(String oldPath, String newPath) throws ErrnoException {
        try {
            Files.move(new File(oldPath).toPath(), new File(newPath).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new ErrnoException("rename", OsConstants.EIO);
        }
    }

    @Implementation
    protected void remove(String path) throws ErrnoException {
        if (!new File(path).delete()) {
            throw new ErrnoException("remove", OsConstants.ENOENT);
        }
    }
}

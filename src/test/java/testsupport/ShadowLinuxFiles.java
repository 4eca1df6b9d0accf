package testsupport;

import android.system.ErrnoException;
import android.system.OsConstants;
import android.system.StructStat;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * The Android host's file calls that Robolectric leaves as no-ops or can't do: rename and remove act on the real
 * files, lstat fails for a missing path, and a directory opened to be synced (open, fstat) is known by its path, as
 * the phrase stores (their staging file and journal) need. The rest is Robolectric's own ShadowLinux.
 */
@Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
public class ShadowLinuxFiles extends ShadowLinux {
    private static final Map<FileDescriptor, String> DIRECTORIES = Collections.synchronizedMap(new WeakHashMap<>());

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

    /** A missing path is ENOENT, as on the device (Robolectric's lstat answers for any path). */
    @Override
    @Implementation
    protected StructStat lstat(String path) throws ErrnoException {
        if (!Files.exists(new File(path).toPath(), LinkOption.NOFOLLOW_LINKS)) {
            throw new ErrnoException("lstat", OsConstants.ENOENT);
        }
        return super.lstat(path);
    }

    @Override
    @Implementation
    protected FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
        if (!new File(path).isDirectory()) {
            return super.open(path, flags, mode);
        }
        FileDescriptor descriptor = new FileDescriptor();
        DIRECTORIES.put(descriptor, path);
        return descriptor;
    }

    @Override
    @Implementation
    protected StructStat fstat(FileDescriptor descriptor) throws ErrnoException {
        String directory = DIRECTORIES.get(descriptor);
        return directory != null ? stat(directory) : super.fstat(descriptor);
    }
}

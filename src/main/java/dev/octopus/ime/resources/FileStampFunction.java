/*
 * Function object that stats a file with lstat and wraps the result in a FileStamp. It returns
 * null when the path is not a regular file, which includes symbolic links because lstat does not
 * follow them. It also returns null when the stat call throws.
 */
package dev.octopus.ime.resources;

import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;

import java.io.File;

public final class FileStampFunction extends kb.g_2 implements jb.l_2 {
    public static final FileStampFunction STAMP = new FileStampFunction(1, CustomerJsonUtils.class, "stamp", "stamp(Ljava/io/File;)Ldev/octopus/ime/resources/ResourcePackStore$FileStamp;", 1);

    @Override
    public Object a(Object obj) {
        Object successResult;
        File file = (File) obj;
        // A null file fails here, before the try, so it throws instead of returning null.
        file.getClass();
        try {
            StructStat lstat = Os.lstat(file.getAbsolutePath());
            if (!OsConstants.S_ISREG(lstat.st_mode)) {
                successResult = null;
            } else {
                successResult = new FileStamp(lstat.st_dev, lstat.st_ino, lstat.st_size, lstat.st_mtim.tv_sec, lstat.st_mtim.tv_nsec, lstat.st_ctim.tv_sec, lstat.st_ctim.tv_nsec);
            }
        } catch (Throwable failure) {
            successResult = new wa.e_2(failure);
        }
        return (FileStamp) ((successResult instanceof wa.e_2) ? null : successResult);
    }

    public FileStampFunction(int arity, Class clazz, String funcName, String sig, int flags) {
        super(arity, clazz, funcName, sig, flags);
    }
}

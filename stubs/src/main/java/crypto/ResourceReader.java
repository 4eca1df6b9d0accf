// Stand-in for the AGConnect resource reader under the code's name: the context and package whose
// agc_ resources are read, the mode (0 = fixed key material, else the flexible crypto component) and
// the decryptor built on first use.
package crypto;

import android.content.Context;

import core.Decryptor;

public final class ResourceReader {
    public final Context context;
    public final String packageName;
    public final int mode;
    public Decryptor decryptor;

    public ResourceReader(Context context, String packageName, int mode) {
        this.context = context;
        this.packageName = packageName;
        this.mode = mode;
    }
}

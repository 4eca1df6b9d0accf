package app.octopus.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Resolves the file that a host-share media URI stands for.
 */
public final class UriFiles {
    private UriFiles() {
    }

    /** The lease file behind a content://<pkg>.octopus.dalberel.media/<id> URI, or null. */
    public static File findUriPath(Context context, Uri uri) {
        return OctopusUtils.resolveDalbeRelFile(context, uri);
    }
}

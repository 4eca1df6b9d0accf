package dev.octopus.ime.resources;

import java.io.InputStream;
import java.net.URI;

/**
 * Opens the files of a dictionary pack published under a packBaseURL: each is fetched with the
 * same HTTP client and checks as the channel itself.
 */
public final class UriResources {
    public static final UriResources INSTANCE = new UriResources();

    private UriResources() {
    }

    public static InputStream open(URI uri) {
        return DictionaryPackLoader.openDownload(uri);
    }
}

package app.album;

/**
 * A plug-in that builds album shares, named by the meta-data dev.octopus.ime.album.factory and
 * loaded by class name; the keyboard only checks that the named class is one.
 */
public interface AlbumFactory {
}

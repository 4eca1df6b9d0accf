/*
 * Loading the class creates the singleton and a shared BitmapCache built from 2097152 and 2.
 */
package app.keyboard;

public final class StorageConfig {
	public static final BitmapCache defaultBuffer;
	public static final StorageConfig instance;

	static {
		instance = new StorageConfig();
		defaultBuffer = new BitmapCache(2 * 1024 * 1024, 2);
	}
}

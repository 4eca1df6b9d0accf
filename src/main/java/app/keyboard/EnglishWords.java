/*
 * Holds three shared PluginUtils instances, first, second and third, and adds no members of its
 * own.
 */
package app.keyboard;

import app.platform.PluginUtils;

public final class EnglishWords extends PluginUtils {
    public static final EnglishWords first = new EnglishWords();
    public static final EnglishWords second = new EnglishWords();
    public static final EnglishWords third = new EnglishWords();
}

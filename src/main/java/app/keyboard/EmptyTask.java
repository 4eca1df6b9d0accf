/*
 * Provides a single shared instance of an AppUtils subclass that adds no members of its own.
 */
package app.keyboard;

import app.octopus.util.AppUtils;

public final class EmptyTask extends AppUtils {
    public static final EmptyTask INSTANCE = new EmptyTask();
}

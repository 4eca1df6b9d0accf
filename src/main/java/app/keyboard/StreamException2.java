/*
 * An IOException subtype with no members of its own, usable as a distinct type to throw and catch.
 */
package app.keyboard;

import java.io.IOException;

public final class StreamException2 extends IOException {
}

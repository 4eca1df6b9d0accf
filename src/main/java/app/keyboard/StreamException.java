/*
 * Checked IOException subtype that adds no fields or methods.
 */
package app.keyboard;

import java.io.IOException;

public final class StreamException extends IOException {
}

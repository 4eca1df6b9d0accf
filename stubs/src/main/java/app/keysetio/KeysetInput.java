// Adapter for Tink's keyset reader (its input stream) under the code's name.
package app.keysetio;

import java.io.InputStream;

public final class KeysetInput {
    public final InputStream stream;

    public KeysetInput(InputStream stream) {
        this.stream = stream;
    }
}

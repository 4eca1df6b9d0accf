/*
 * Wraps a stream. Reads pass through unchanged, but close() calls only connection.close() and
 * never FilterInputStream's own close of the wrapped stream.
 */
package dev.octopus.ime.resources;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class ReleasingInputStream extends FilterInputStream {
   public final bc.w_2 connection;

   public ReleasingInputStream(bc.w_2 connection, InputStream stream) {
      super(stream);
      this.connection = connection;
   }

   @Override
   public final void close() {
      this.connection.close();
   }
}

// Stand-in for OkHttp's RouteException: a route failed; lastException is the latest cause.
package net.melroro;

import java.io.IOException;

public class RouteException extends RuntimeException {
    public final IOException lastException;

    public RouteException(IOException cause) {
        super(cause);
        this.lastException = cause;
    }
}

/*
 * Marker type: an AutoCloseable that declares nothing beyond close.
 */
package app.lookup;

public interface ResourceHandle extends AutoCloseable {
    
}

package app.resource;

/** A value of a ResourceMap that is disposed when its owner is torn down. */
public interface Disposable {
    void dispose();
}

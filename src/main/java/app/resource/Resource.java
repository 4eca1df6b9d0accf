package app.resource;

/** A resource that DispatchTask 16 closes on its thread. */
public interface Resource {
    void close();
}

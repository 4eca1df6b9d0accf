// Stand-in for the pigeon runtime's PigeonInternalInstanceManager as the app names it here (instances.InstanceRegistry);
// app.support.ReferenceTracker implements it.
package instances;

public interface InstanceRegistry {
    boolean containsInstance(Object instance);
}

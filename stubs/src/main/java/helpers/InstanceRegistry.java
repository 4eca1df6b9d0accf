// Stand-in for the pigeon runtime's PigeonInternalInstanceManager as the app names it here (helpers.InstanceRegistry);
// app.support.ReferenceTracker implements it.
package helpers;

public interface InstanceRegistry {
    boolean containsInstance(Object instance);
}

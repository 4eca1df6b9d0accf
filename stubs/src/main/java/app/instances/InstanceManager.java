// Stand-in for the pigeon runtime's PigeonInternalInstanceManager as the app names it here (app.instances.InstanceManager);
// app.support.ReferenceTracker implements it.
package app.instances;

public interface InstanceManager {
    boolean containsInstance(Object instance);
}

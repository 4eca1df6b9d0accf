// Stand-in for the pigeon runtime's PigeonInternalInstanceManager as the app names it here
// (pigeon.InstanceManager); app.support.ReferenceTracker implements it.
package pigeon;

public interface InstanceManager {
    void addInstance(long identifier, Object instance);
}

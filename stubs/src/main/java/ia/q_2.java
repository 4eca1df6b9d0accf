// Stand-in for the pigeon runtime's PigeonInternalInstanceManager under its minified name ia.q_2
// (d = containsInstance); app.support.ReferenceTracker implements it.
package ia;

public interface q_2 {
    boolean d(Object instance);
}

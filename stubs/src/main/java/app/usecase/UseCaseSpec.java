// Stand-in for camera2-pipe's stream spec of a use case: its stream descriptor and owner.
package app.usecase;

public class UseCaseSpec {
    /** The stream the spec describes. */
    public static final class Descriptor {
        private final String id;

        public Descriptor(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public final Descriptor descriptor;
    public final Object owner;

    public UseCaseSpec(Descriptor descriptor, Object owner) {
        this.descriptor = descriptor;
        this.owner = owner;
    }
}

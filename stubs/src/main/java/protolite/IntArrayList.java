// Adapter for protobuf-lite's IntArrayList (Tink's shaded copy, package-private there): a growable
// protobuf list of ints.
package protolite;

import java.util.ArrayList;

import com.google.crypto.tink.shaded.protobuf.Internal;

/**
 * Only addInt rejects a frozen list; inherited add and set don't, unlike protobuf's, which throws.
 */
public final class IntArrayList extends ArrayList<Integer> implements Internal.ProtobufList<Integer> {
    private boolean modifiable = true;

    public void addInt(int value) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        add(value);
    }

    @Override
    public void makeImmutable() {
        modifiable = false;
    }

    @Override
    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public Internal.ProtobufList<Integer> mutableCopyWithCapacity(int capacity) {
        IntArrayList copy = new IntArrayList();
        copy.ensureCapacity(capacity);
        copy.addAll(this);
        return copy;
    }
}

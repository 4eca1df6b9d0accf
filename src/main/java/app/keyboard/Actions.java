/*
 * Immutable pair of an editor snapshot supplier and a mode change action, with value-based
 * equality, hashing and a string form, so two instances built from equal parts compare equal and
 * hash alike.
 */
package app.keyboard;

public final class Actions {

	public final EditorSnapshotSupplier validAction;
	public final ModeChangeAction chooseAction;

	public Actions(EditorSnapshotSupplier editorSnapshotSupplier, ModeChangeAction chooseAction) {
		validAction = editorSnapshotSupplier;
		this.chooseAction = chooseAction;
	}

	@Override
	public final String toString() {
		return "Actions(valid=" + validAction + ", choose=" + chooseAction + ")";
	}

	@Override
	public final int hashCode() {
		// The valid action is scaled by 31 before the choose action is added, so swapping the two
		// parts normally changes the hash.
		int hashCode = validAction.hashCode() * 31;
		return chooseAction.hashCode() + hashCode;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof Actions) {
				Actions actions = (Actions) obj;
				if (validAction.equals(actions.validAction) && chooseAction.equals(actions.chooseAction)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
}

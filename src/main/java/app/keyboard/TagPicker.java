package app.keyboard;

/** State of the tag picker of the customer insight panel: the selection and whether it is open for editing. */
public final class TagPicker {
    public TagSelection selection;
    public boolean editing;

    public TagPicker(TagSelection selection, boolean editing) {
        this.selection = selection;
        this.editing = editing;
    }
}

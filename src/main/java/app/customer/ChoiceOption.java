/*
 * Value object for a labelled option with an id, title, selection flag and action, compared by all
 * four fields.
 */
package app.customer;

import app.camera2.Utils;

/**
 * A selectable choice that runs an action.
 */
public final class ChoiceOption {
    public final String id;
    public final String title;
    public final boolean selected;
    public final kotlin.jvm.internal.Lambda action;

    /**
     * action is declared as jb.a_2 but cast to Lambda, so any other implementation throws
     * ClassCastException here.
     */
    public ChoiceOption(String id, String title, boolean selected, jb.a_2 action) {
        this.id = id;
        this.title = title;
        this.selected = selected;
        this.action = (kotlin.jvm.internal.Lambda) action;
    }

    @Override
    public final boolean equals(Object o) {
        // An option is equal to itself, or to another ChoiceOption whose id, title, selected flag
        // and action all match. This side's id and title must be non-null or equals throws
        // NullPointerException.
        if (this != o) {
            if (o instanceof ChoiceOption) {
                ChoiceOption other = (ChoiceOption) o;
                if (this.id.equals(other.id)
                        && this.title.equals(other.title)
                        && this.selected == other.selected
                        && this.action.equals(other.action)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The id's hash times 31 is fed through helpers with title and selected, then the action's
        // hash is added, so every field that equals compares also feeds the hash.
        int id$result = this.id.hashCode() * 31;
        int title$result = m.y_2.h(id$result, 31, this.title);
        int selected$result = ic.b_2.e(title$result, 31, this.selected);
        return selected$result + this.action.hashCode();
    }

    @Override
    public final String toString() {
        return Utils.newBuilder5("Choice(id=", this.id, ", title=", this.title, ", selected=")
                .append(this.selected).append(", run=").append(this.action).append(")").toString();
    }
}

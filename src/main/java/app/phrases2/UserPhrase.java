/*
 * Immutable value that pairs a phrase id with its text. Both must be non-null, since getClass() on
 * a null argument throws NullPointerException; equals checks both fields through kb.i_2.a.
 */
package app.phrases2;

public final class UserPhrase {
    public final String id;
    public final String text;

    public UserPhrase(String id, String text) {
        id.getClass();
        text.getClass();
        this.id = id;
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserPhrase)) {
            return false;
        }
        UserPhrase userPhrase = (UserPhrase) obj;
        if (!kb.i_2.a(this.id, userPhrase.id) || !kb.i_2.a(this.text, userPhrase.text)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: id "a" (hash 97) and text "b" (hash 98) give 97 * 31 + 98 = 3105; overflow
        // wraps.
        return this.text.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "UserPhrase(id=" + this.id + ", text=" + this.text + ")";
    }
}

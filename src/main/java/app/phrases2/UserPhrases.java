/*
 * Value pairing a stored revision number with its list of phrases; equality, hashing and the text
 * form use both fields, comparing the list through its own equals.
 */
package app.phrases2;

import java.util.List;

public final class UserPhrases {
    public final List items;
    public final long revision;

    public UserPhrases(long j, List list) {
        this.revision = j;
        this.items = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserPhrases)) {
            return false;
        }
        UserPhrases userPhrases = (UserPhrases) obj;
        return this.revision == userPhrases.revision && this.items.equals(userPhrases.items);
    }

    @Override
    public final int hashCode() {
        // For example, revision 5 with an empty list hashes to 5*31 + 1 = 156, since
        // Long.hashCode(5) is 5 and an empty List hashes to 1.
        return (Long.hashCode(this.revision) * 31) + this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "UserPhrases(revision=" + this.revision + ", items=" + this.items + ")";
    }
}

/*
 * Holds a list of LayerSpec descriptors and answers lookups by action name: which single spec an
 * action or page action selects, whether an action belongs to a spec with no parent, and which
 * spec ids lie below a parent. The fields and layers members refer to the same list given to the
 * constructor, so a change through either is seen through both.
 */
package app.task;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FieldTree {
    public final ArrayList fields;
    /**
     * The pattern string accepts a letter or underscore followed by at most 63 letters, digits or
     * underscores, so names are 1 to 64 characters long.
     */
    public static final kb.p_2 IDENTIFIER_PATTERN = new kb.p_2("[A-Za-z_][A-Za-z0-9_]{0,63}");
    public static final Set ITEM_KEYS = xa.i_2.Y(new String[]{"id", "action", "itemsPath", "idField", "scopeFields"});
    public static final Set PARENT_KEYS = xa.i_2.Y(new String[]{"parent", "parentIdParam", "parentMatchPath"});
    public static final Set PAGE_KEYS = xa.i_2.Y(new String[]{"pageAction", "pageField", "totalField", "moreField", "pageSize", "overlap"});
    public static final Set IMAGE_KEYS = xa.i_2.Y(new String[]{"imageListField", "imageIdField", "imageThumbnailField", "imageOriginField"});

    // The names the descriptor parser reads the same values under.
    public static final Set requiredKeys = ITEM_KEYS, parentKeys = PARENT_KEYS, pagingKeys = PAGE_KEYS, imageKeys = IMAGE_KEYS;
    public static final kb.p_2 fieldNamePattern = IDENTIFIER_PATTERN;
    public final ArrayList layers;

    public FieldTree(ArrayList fields) {
        this.fields = fields;
        this.layers = fields;
    }

    public final LayerSpec getSpec(String action) {
        return findField(action);
    }

    // A top-level action starts a new result set, so the previous one is dropped.
    public final boolean resetsResults(String action) {
        return isTopLevel(action);
    }

    // adds the ids of all fields below the given parent id, depth first
    public static final void collectDescendants(FieldTree fieldTree, LinkedHashSet set, String parentId) {
        ArrayList fields = fieldTree.fields;
        // Direct children are gathered first and recursed into afterwards, in list order; with B
        // and D under A and C under B, a call with A adds B, C, D in that order, and the
        // LinkedHashSet ignores ids already present.
        ArrayList children = new ArrayList();
        for (Object field : fields) {
            if (kb.i_2.a(((LayerSpec) field).parent, parentId)) {
                children.add(field);
            }
        }
        for (Object child : children) {
            LayerSpec fieldSpec = (LayerSpec) child;
            set.add(fieldSpec.id);
            collectDescendants(fieldTree, set, fieldSpec.id);
        }
    }

    // the single field whose action or page action matches; null when none or several do
    public final LayerSpec findField(String action) {
        LayerSpec layerSpec = null;
        boolean found = false;
        for (Object obj : this.fields) {
            LayerSpec fieldSpec = (LayerSpec) obj;
            if (fieldSpec.action.equals(action) || kb.i_2.a(fieldSpec.pageAction, action)) {
                // A second match returns null at once, so two specs sharing an action, or one
                // spec's action equal to another's page action, leave the action unresolved; each
                // spec's action must be non-null because equals is called on it.
                if (found) {
                    return null;
                }
                found = true;
                layerSpec = fieldSpec;
            }
        }
        return found ? layerSpec : null;
    }

    /**
     * Only the action field counts here, not pageAction, and the parent must be null, so a root
     * spec's page action gives false.
     */
    public final boolean isTopLevel(String action) {
        for (Object obj : this.fields) {
            LayerSpec fieldSpec = (LayerSpec) obj;
            if (fieldSpec.parent == null && fieldSpec.action.equals(action)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Holds the settings an extension is built from, with value equality over the fourteen constructor
 * arguments. needsSpecialHandling reports whether any action, insert action or image feature is
 * declared. strictMode repeats productImages under another name.
 */
package app.task;

import java.util.Map;

import app.keyboard.IconType;
import app.lookup.BackendDescriptor;

public final class ExtensionFactory {

    public final java.lang.String id;
    public final java.lang.String title;
    public final IconType icon;
    public final Map actions;
    public final boolean productImages;
    /** productImages under the name the image share gates on. */
    public final boolean strictMode;
    public final java.lang.String insertAction;
    public final boolean usesDraft;
    public final boolean networkImages;
    public final InsertTextMapping insertMapping;
    public final BackendDescriptor backend;
    public final FieldTree resultContract;
    public final boolean localInsert;
    public final boolean needsAccount;
    /**
     * equals and hashCode dereference create, so it must be non-null, as must id, title, icon and
     * actions.
     */
    public final DelayedAction create;

    public ExtensionFactory(
        java.lang.String id,
        java.lang.String title,
        IconType icon,
        Map actions,
        boolean productImages,
        java.lang.String insertAction,
        boolean usesDraft,
        boolean networkImages,
        InsertTextMapping insertMapping,
        BackendDescriptor backend,
        FieldTree resultContract,
        boolean localInsert,
        boolean needsAccount,
        DelayedAction create
    ) {
        super();
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.actions = actions;
        this.productImages = productImages;
        // Copied from productImages, so the two always agree for a given instance.
        this.strictMode = productImages;
        this.insertAction = insertAction;
        this.usesDraft = usesDraft;
        this.networkImages = networkImages;
        this.insertMapping = insertMapping;
        this.backend = backend;
        this.resultContract = resultContract;
        this.localInsert = localInsert;
        this.needsAccount = needsAccount;
        this.create = create;
    }

    /**
     * True as soon as one of these holds: the actions map is non-empty, insertAction is non-null,
     * productImages is set or networkImages is set. Example: empty actions, a null insertAction
     * and both flags false give false, whatever usesDraft, localInsert and needsAccount hold.
     */
    public final boolean needsSpecialHandling() {
        return !this.actions.isEmpty() || this.insertAction != null || this.productImages || this.networkImages;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExtensionFactory) {
                ExtensionFactory other = (ExtensionFactory) o;
                // Compares every constructor field; strictMode is left out because it always
                // equals productImages. The four fields that may be null go through kb.i_2.a,
                // while create is compared with equals.
                if (id.equals(other.id) && title.equals(other.title) && icon == other.icon
                        && actions.equals(other.actions) && productImages == other.productImages
                        && kb.i_2.a(insertAction, other.insertAction) && usesDraft == other.usesDraft
                        && networkImages == other.networkImages && kb.i_2.a(insertMapping, other.insertMapping)
                        && kb.i_2.a(backend, other.backend) && kb.i_2.a(resultContract, other.resultContract)
                        && localInsert == other.localInsert && needsAccount == other.needsAccount
                        && create.equals(other.create)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals lists them, multiplying by 31 between steps, and
        // adds create last without a further multiply. A null insertAction, insertMapping, backend
        // or resultContract adds 0.
        int result = m.y_2.h(id.hashCode() * 31, 31, title);
        result = (icon.hashCode() + result) * 31;
        result = ic.b_2.e((actions.hashCode() + result) * 31, 31, productImages);
        result = ic.b_2.e(ic.b_2.e((result + (insertAction == null ? 0 : insertAction.hashCode())) * 31, 31, usesDraft), 31, networkImages);
        result = (result + (insertMapping == null ? 0 : insertMapping.hashCode())) * 31;
        result = (result + (backend == null ? 0 : backend.hashCode())) * 31;
        result = ic.b_2.e(ic.b_2.e((result + (resultContract != null ? resultContract.hashCode() : 0)) * 31, 31, localInsert), 31, needsAccount);
        return create.hashCode() + result;
    }

    @Override
    public final java.lang.String toString() {
        // Prints the fourteen constructor fields; strictMode is not shown.
        return q.b_2.m("ExtensionFactory(id=", id, ", title=", title, ", icon=").append(icon).append(", actions=")
                .append(actions).append(", productImages=").append(productImages).append(", insertAction=")
                .append(insertAction).append(", usesDraft=").append(usesDraft).append(", networkImages=")
                .append(networkImages).append(", insertMapping=").append(insertMapping).append(", backend=")
                .append(backend).append(", resultContract=").append(resultContract).append(", localInsert=")
                .append(localInsert).append(", needsAccount=").append(needsAccount).append(", create=")
                .append(create).append(")").toString();
    }
}

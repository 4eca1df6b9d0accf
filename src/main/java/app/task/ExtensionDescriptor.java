/*
 * Holds one extension's descriptor as final values, with value equality over the twelve
 * constructor arguments. The static fields carry a dotted lowercase class-name form, an
 * action-name form, the six known capability names and the set of known descriptor field names.
 * key, label and order copy id, title and defaultOrder, so they never differ from their sources,
 * and equals, hashCode and toString leave them out.
 */
package app.task;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.keyboard.IconType;
import app.lookup.BackendDescriptor;

public final class ExtensionDescriptor {

    /**
     * Read as a regular expression, the string asks for two or more dot-joined segments. Each
     * segment is a lowercase letter followed by lowercase letters, digits or underscores, so a
     * single segment with no dot does not fit it.
     */
    public static final kb.p_2 classNamePattern = new kb.p_2("[a-z][a-z0-9_]*(?:\\.[a-z][a-z0-9_]*)+");
    /**
     * One letter followed by up to 63 letters, digits or underscores, so 1 to 64 characters. An
     * action's name and its legacy name, and insertAction, must match it.
     */
    public static final kb.p_2 actionPattern = new kb.p_2("[a-zA-Z][a-zA-Z0-9_]{0,63}");
    public static final java.util.Set knownCapabilities = xa.i_2.Y(new java.lang.String[] {"BROKER", "ACCOUNT", "DRAFT_KEYBOARD", "NETWORK_IMAGES", "SHARE_IMAGES", "LOCAL_INSERT"});

    public final java.lang.String id;
    public final java.lang.String className;
    public final java.lang.String title;
    public final IconType icon;
    public final int defaultOrder;
    public final Set capabilities;
    public final Map actions;
    public final java.lang.String insertAction;
    public final boolean receivesQueryText;
    public final InsertTextMapping insertMapping;
    public final BackendDescriptor backend;
    public final FieldTree resultContract;
    // The names the sorters and the settings list read the same values under.
    public final java.lang.String key;
    public final java.lang.String label;
    public final int order;

    public ExtensionDescriptor(
        java.lang.String id,
        java.lang.String className,
        java.lang.String title,
        IconType icon,
        int defaultOrder,
        Set capabilities,
        Map actions,
        java.lang.String insertAction,
        boolean receivesQueryText,
        InsertTextMapping insertMapping,
        BackendDescriptor backend,
        FieldTree resultContract
    ) {
        super();
        this.id = id;
        this.className = className;
        this.title = title;
        this.icon = icon;
        this.defaultOrder = defaultOrder;
        this.capabilities = capabilities;
        this.actions = actions;
        this.insertAction = insertAction;
        this.receivesQueryText = receivesQueryText;
        this.insertMapping = insertMapping;
        this.backend = backend;
        this.resultContract = resultContract;
        this.key = id;
        this.label = title;
        this.order = defaultOrder;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ExtensionDescriptor) {
                ExtensionDescriptor other = (ExtensionDescriptor) o;
                // id, className, title, capabilities and actions are compared with equals and icon
                // by reference, and hashCode dereferences all of them, so they must be non-null.
                // The four fields that may be null go through kb.i_2.a.
                if (id.equals(other.id) && className.equals(other.className) && title.equals(other.title)
                        && icon == other.icon && defaultOrder == other.defaultOrder
                        && capabilities.equals(other.capabilities) && actions.equals(other.actions)
                        && kb.i_2.a(insertAction, other.insertAction) && receivesQueryText == other.receivesQueryText
                        && kb.i_2.a(insertMapping, other.insertMapping) && kb.i_2.a(backend, other.backend)
                        && kb.i_2.a(resultContract, other.resultContract)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same twelve fields in the same order that equals compares them, multiplying by
        // 31 between steps, so equal descriptors hash alike. A null insertAction, insertMapping,
        // backend or resultContract adds 0.
        int result = m.y_2.h(m.y_2.h(id.hashCode() * 31, 31, className), 31, title);
        result = (icon.hashCode() + result) * 31;
        result = ic.b_2.d(defaultOrder, result, 31);
        result = (capabilities.hashCode() + result) * 31;
        result = (actions.hashCode() + result) * 31;
        result = ic.b_2.e((result + (insertAction == null ? 0 : insertAction.hashCode())) * 31, 31, receivesQueryText);
        result = (result + (insertMapping == null ? 0 : insertMapping.hashCode())) * 31;
        result = (result + (backend == null ? 0 : backend.hashCode())) * 31;
        return result + (resultContract != null ? resultContract.hashCode() : 0);
    }

    @Override
    public final java.lang.String toString() {
        // Prints the twelve constructor fields in declaration order and leaves out the key, label
        // and order copies.
        return q.b_2.m("ExtensionDescriptor(id=", id, ", className=", className, ", title=").append(title)
                .append(", icon=").append(icon).append(", defaultOrder=").append(defaultOrder)
                .append(", capabilities=").append(capabilities).append(", actions=").append(actions)
                .append(", insertAction=").append(insertAction).append(", receivesQueryText=")
                .append(receivesQueryText).append(", insertMapping=").append(insertMapping).append(", backend=")
                .append(backend).append(", resultContract=").append(resultContract).append(")").toString();
    }

    /**
     * Built by xa.c0_2.j0 from the four InsertTextMapping.insertFields names and eleven descriptor
     * names. apiVersion, backendClass and backendScheme appear here with no field of their own in
     * this class, and actions is not among the names.
     */
    public static final LinkedHashSet knownFields = xa.c0_2.j0((java.lang.Iterable) InsertTextMapping.insertFields, (java.lang.Iterable) xa.i_2.Y(new java.lang.String[] {"id", "className", "apiVersion", "title", "icon", "defaultOrder", "capabilities", "insertAction", "receivesQueryText", "backendClass", "backendScheme"}));
}

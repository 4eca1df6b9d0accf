/*
 * Holds one layer descriptor as an immutable value: its identifiers, the actions that fetch it and
 * its pages, an optional parent link, the JSON paths to its items and parent match, item field
 * names, images, previews and paging. The constructor stores every argument once and copies three
 * of them into second fields, so each of those values can be read under two names. equals,
 * hashCode and toString cover the fourteen primary fields and skip the three copies, which are
 * final and can never differ from their sources.
 */
package app.task;

import java.util.List;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;
import kotlin.jvm.internal.Intrinsics;

public final class LayerSpec {
    public final String id;
    public final String action;
    public final String pageAction;
    public final String parent;
    public final String parentIdParam;
    public final JsonFieldPath parentMatchPath;
    public final JsonFieldPath itemsPath;
    public final boolean objectItem;
    public final String idField;
    public final String insertField;
    public final List scopeFields;
    public final ImageSet images;
    /**
     * Typed as Object even though the constructor accepts only a List; equals and hashCode call
     * methods on it directly, so it must not be null.
     */
    public final Object previews;
    public final Paging paging;
    // The names the descriptor parser reads the same values under.
    public final boolean objectItems;
    public final ImageSet imageSet;
    public final List previewPaths;

    /**
     * id, action, itemsPath, idField, scopeFields and previews must be non-null, because equals
     * and hashCode dereference them without a check; the other reference arguments may be null.
     */
    public LayerSpec(String id, String action, String pageAction, String parent, String parentIdParam, JsonFieldPath parentMatchPath, JsonFieldPath itemsPath,
                     boolean objectItem, String idField, String insertField, List scopeFields,
                     ImageSet images, List previews, Paging paging) {
        this.id = id;
        this.action = action;
        this.pageAction = pageAction;
        this.parent = parent;
        this.parentIdParam = parentIdParam;
        this.parentMatchPath = parentMatchPath;
        this.itemsPath = itemsPath;
        this.objectItem = objectItem;
        this.idField = idField;
        this.insertField = insertField;
        this.scopeFields = scopeFields;
        this.images = images;
        this.previews = previews;
        this.paging = paging;
        this.objectItems = objectItem;
        this.imageSet = images;
        this.previewPaths = previews;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch; fields
     * that may be null go through Intrinsics.areEqual, where two nulls count as equal, while the
     * required fields call equals directly.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerSpec)) {
            return false;
        }
        LayerSpec other = (LayerSpec) obj;
        if (!this.id.equals(other.id)) {
            return false;
        }
        if (!this.action.equals(other.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageAction, other.pageAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parent, other.parent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentIdParam, other.parentIdParam)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentMatchPath, other.parentMatchPath)) {
            return false;
        }
        if (!this.itemsPath.equals(other.itemsPath)) {
            return false;
        }
        if (this.objectItem != other.objectItem) {
            return false;
        }
        if (!this.idField.equals(other.idField)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.insertField, other.insertField)) {
            return false;
        }
        if (!this.scopeFields.equals(other.scopeFields)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.images, other.images)) {
            return false;
        }
        if (!this.previews.equals(other.previews)) {
            return false;
        }
        return Intrinsics.areEqual(this.paging, other.paging);
    }

    /**
     * Folds the fields in the same order as equals, multiplying the running value by 31 before
     * each next field, with a null field adding 0. For example, with parent null this line gives
     * (i2 + 0) * 31, which is the value after pageAction multiplied by 31 twice.
     */
    public final int hashCode() {
        int hashCombineWithString = PluginUtils.hashCombineWithString(this.id.hashCode() * 31, 31, this.action);
        String pageAction = this.pageAction;
        int i = 0;
        int withPageAction = hashCombineWithString + (pageAction == null ? 0 : pageAction.hashCode());
        int i2 = withPageAction * 31;
        String parent = this.parent;
        int hashCode = (i2 + (parent == null ? 0 : parent.hashCode())) * 31;
        String parentIdParam = this.parentIdParam;
        int hashCode2 = (hashCode + (parentIdParam == null ? 0 : parentIdParam.hashCode())) * 31;
        JsonFieldPath matchPath = this.parentMatchPath;
        // The parentMatchPath parts hash, or 0 when it is absent, goes in before the itemsPath
        // parts hash, matching the order in equals; objectItem is mixed in next. Both paths are
        // hashed through their parts lists rather than through the path objects.
        int hashCode3 = StringFormat.hashCombineBoolean((this.itemsPath.parts.hashCode() + ((hashCode2 + (matchPath == null ? 0 : matchPath.parts.hashCode())) * 31)) * 31, 31, this.objectItem);
        int i3 = PluginUtils.hashCombineWithString(hashCode3, 31, this.idField);
        String insertField = this.insertField;
        int hashCombineList = Utils.hashWithList((i3 + (insertField == null ? 0 : insertField.hashCode())) * 31, this.scopeFields, 31);
        ImageSet images = this.images;
        int hashCode4 = hashCombineList + (images == null ? 0 : images.hashCode());
        int hashCode5 = (this.previews.hashCode() + (hashCode4 * 31)) * 31;
        Paging paging = this.paging;
        if (paging != null) {
            i = paging.hashCode();
        }
        return hashCode5 + i;
    }

    /**
     * Prints with a "Layer(" prefix rather than the class name and lists the fourteen primary
     * fields in declaration order; the three copied fields are not shown.
     */
    public final String toString() {
        StringBuilder iw = Utils.newBuilder5("Layer(id=", this.id, ", action=", this.action, ", pageAction=");
        Utils.appendAll(iw, this.pageAction, ", parent=", this.parent, ", parentIdParam=");
        iw.append(this.parentIdParam);
        iw.append(", parentMatchPath=");
        iw.append(this.parentMatchPath);
        iw.append(", itemsPath=");
        iw.append(this.itemsPath);
        iw.append(", objectItem=");
        iw.append(this.objectItem);
        iw.append(", idField=");
        Utils.appendAll(iw, this.idField, ", insertField=", this.insertField, ", scopeFields=");
        iw.append(this.scopeFields);
        iw.append(", images=");
        iw.append(this.images);
        iw.append(", previews=");
        iw.append(this.previews);
        iw.append(", paging=");
        iw.append(this.paging);
        iw.append(")");
        return iw.toString();
    }
}

/*
 * Immutable description of an editor field: input type, IME options, package name, field id and
 * field name. EditorState keeps one and tests it against the policy supplied to tryAccept and
 * isCurrent, so a change in any of these five values makes an existing state fail those checks.
 * Package and field names may be null.
 */
package app.ime.session;

import app.text.StringFormat;

public final class EditorPolicy {
    public final int inputType;
    public final int imeOptions;
    public final String packageName;
    public final int fieldId;
    public final String fieldName;

    public EditorPolicy(String packageName, int inputType, int imeOptions, int fieldId, String fieldName) {
        this.inputType = inputType;
        this.imeOptions = imeOptions;
        this.packageName = packageName;
        this.fieldId = fieldId;
        this.fieldName = fieldName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorPolicy)) {
            return false;
        }
        EditorPolicy editorPolicy = (EditorPolicy) obj;
        return this.inputType == editorPolicy.inputType && this.imeOptions == editorPolicy.imeOptions && kb.i_2.a(this.packageName, editorPolicy.packageName) && this.fieldId == editorPolicy.fieldId && kb.i_2.a(this.fieldName, editorPolicy.fieldName);
    }

    public final int hashCode() {
        // Hash chains with factor 31 in the order inputType, imeOptions, packageName, fieldId,
        // fieldName, although the constructor takes packageName first; a null name contributes 0.
        int hash = StringFormat.mixInt(this.imeOptions, Integer.hashCode(this.inputType) * 31, 31);
        String packageName = this.packageName;
        int hash2 = StringFormat.mixInt(this.fieldId, (hash + (packageName == null ? 0 : packageName.hashCode())) * 31, 31);
        String fieldName = this.fieldName;
        return hash2 + (fieldName != null ? fieldName.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = StringFormat.newPairBuilder("EditorPolicy(inputType=", this.inputType, ", imeOptions=", this.imeOptions, ", packageName=");
        builder.append(this.packageName);
        builder.append(", fieldId=");
        builder.append(this.fieldId);
        builder.append(", fieldName=");
        return StringFormat.appendAndFinish(builder, this.fieldName, ")");
    }
}

/*
 * Holds four field names and checks them once in the constructor. toJson builds a JSON object
 * keyed by idParam that also carries the scopeToken and resultToken of a Candidate.
 */
package app.task;

import java.util.Collection;

import app.state.Logger2;

public final class InsertTextMapping {

    /**
     * Read as a regular expression, this is a letter or underscore followed by up to 63 letters,
     * digits or underscores, so names of 1 to 64 characters.
     */
    public static final kb.p_2 identifierPattern = new kb.p_2("[A-Za-z_][A-Za-z0-9_]{0,63}");
    public static final java.util.Set reservedFields = xa.i_2.Y(new java.lang.String[] {"scopeToken", "resultToken", "requestId", "version", "extension", "sessionId", "businessRevision", "action", "params", "text"});
    public static final java.util.List insertFields = xa.l_2.R(new java.lang.String[] {"insertListField", "insertIdField", "insertTextField", "insertIdParam"});

    public final java.lang.String listField;
    public final java.lang.String idField;
    public final java.lang.String textField;
    public final java.lang.String idParam;
    // The names the descriptor parser reads the same values under.
    public static final java.util.List keys = insertFields;
    public static final kb.p_2 pattern = identifierPattern;
    public final java.lang.String itemsPath;
    public final java.lang.String insertField;

    public InsertTextMapping(java.lang.String listField, java.lang.String idField, java.lang.String textField, java.lang.String idParam) {
        super();
        this.listField = listField;
        this.idField = idField;
        this.textField = textField;
        this.idParam = idParam;
        this.itemsPath = listField;
        this.insertField = textField;
        // All four names must pass identifierPattern's check. equals, hashCode and the idField
        // test below dereference every one of them, so none may be null.
        Iterable fields = (Iterable) xa.l_2.R(new java.lang.String[] {listField, idField, textField, idParam});
        if (!(fields instanceof Collection) || !((Collection) fields).isEmpty()) {
            for (java.lang.String field : (Iterable<java.lang.String>) fields) {
                if (!identifierPattern.b(field)) {
                    Logger2.failRequirement("INSERT_MAPPING");
                    // If failRequirement returns, throw null still ends construction with a
                    // NullPointerException.
                    throw null;
                }
            }
        }

        // The id and text fields must differ, and idParam may not be a reserved name. toJson
        // writes scopeToken and resultToken after idParam, so an idParam of scopeToken would be
        // overwritten by the token.
        if (this.idField.equals(this.textField) || InsertTextMapping.reservedFields.contains(this.idParam)) {
            Logger2.failRequirement("INSERT_MAPPING");
            throw null;
        }
    }

    public final org.json.JSONObject toJson(Candidate request, java.lang.String value) {
        try {
            // put returns the same JSONObject, so the three keys chain onto one object. For
            // idParam itemId and value "42", the result holds itemId = "42" plus both tokens.
            var obj = new org.json.JSONObject().put(this.idParam, value).put("scopeToken", (java.lang.String) request.scopeToken).put("resultToken", (java.lang.String) request.resultToken);
            return obj;
        } catch (Throwable thrown) {
            // Any failure, checked ones included, passes out unchanged through sneakyThrow; the
            // outer throw only ends the method.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InsertTextMapping) {
                InsertTextMapping other = (InsertTextMapping) o;
                if (listField.equals(other.listField) && idField.equals(other.idField)
                        && textField.equals(other.textField) && idParam.equals(other.idParam)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = m.y_2.h(m.y_2.h(listField.hashCode() * 31, 31, idField), 31, textField);
        return idParam.hashCode() + result;
    }

    @Override
    public final java.lang.String toString() {
        return q.b_2.m("InsertTextMapping(listField=", listField, ", idField=", idField, ", textField=").append(textField)
                .append(", idParam=").append(idParam).append(")").toString();
    }

    // Rethrows a checked exception (such as JSONException) without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

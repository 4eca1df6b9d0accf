/*
 * Immutable value describing a backend: a handler class name, a route map, an optional result
 * schema, a scheme string and an image-source map. Equality, hashing and the text form use only
 * those five fields. The constructor also copies each value into alias fields, so callers can read
 * the same references under other names. Those aliases never affect comparison.
 */
package app.lookup;

import lang.Checks;

import java.util.Map;

public final class BackendDescriptor {
    public final String className;

    public final Map<String, String> routes;

    /**
     * May be null: equals compares it with Checks.areEqual, and hashCode counts null as 0.
     */
    public final ResultSchema results;

    public final String scheme;

    public final Map imageSources;

    // The names the callers read the same values under.
    public final String type, provider, name;
    public final ResultSchema schema, extra;
    public final Map imagePaths, imageFields, imageRoutes;
    public final ResultSchema resultSchema;

    public BackendDescriptor(String className, Map routes, ResultSchema results, String scheme, Map imageSources) {
        this.className = className;
        this.routes = routes;
        this.results = results;
        this.scheme = scheme;
        this.imageSources = imageSources;
        // Each alias field holds the same reference as its primary field. Because all fields are
        // final, the aliases can never drift apart from the primaries.
        this.type = this.provider = this.name = scheme;
        this.schema = this.extra = results;
        this.imagePaths = this.imageFields = this.imageRoutes = imageSources;
        this.resultSchema = results;
    }

    public final String handlerClassName() {
        return this.className;
    }

    public final String getClassName() {
        return this.className;
    }

    public final Map getImageSources() {
        return this.imageSources;
    }

    @Override
    public final boolean equals(Object other) {
        boolean bool;
        if (this == other)
            return true;
        if (other instanceof BackendDescriptor) {
            // className, routes and scheme are compared with equals on this side, so they must be
            // non-null. results and imageSources go through Checks.areEqual.
            if (this.className.equals(((BackendDescriptor) other).className) && this.routes.equals(((BackendDescriptor) other).routes) && Checks.areEqual(this.results, ((BackendDescriptor) other).results) && this.scheme.equals(((BackendDescriptor) other).scheme) && Checks.areEqual(this.imageSources, ((BackendDescriptor) other).imageSources)) {
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int j;
        // This is a 31-multiplier chain over the fields in the same order equals checks them.
        // Equal descriptors therefore produce equal hashes.
        int i = (this.className.hashCode() * 31 + this.routes.hashCode()) * 31;
        ResultSchema resultSchema = this.results;
        if (resultSchema == null) {
            j = 0;
        } else {
            j = resultSchema.hashCode();
        }
        return ((i + j) * 31 + this.scheme.hashCode()) * 31 + this.imageSources.hashCode();
    }

    @Override
    public final String toString() {
        return "BackendDescriptor(className=" + this.className + ", routes=" + this.routes + ", results=" + this.results + ", scheme=" + this.scheme + ", imageSources=" + this.imageSources + ")";
    }
}

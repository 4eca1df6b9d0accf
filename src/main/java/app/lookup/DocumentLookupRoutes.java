/*
 * Holds the keyboard action names for document lookup and an slh document backend. That backend's
 * single documentRead route points at slh/sale-search and carries one image path parsed by
 * PathParser.
 */
package app.lookup;

import app.paths.PathParser;
import app.util2.CommonUtils;

import java.util.Collections;

public abstract class DocumentLookupRoutes {
    public static final Object searchRoutes = xa.x_2.M(
            new wa.d_2("search", "documentSearch"),
            new wa.d_2("more", "documentMore"),
            new wa.d_2("detail", "documentDetail"),
            new wa.d_2("receipt", "documentReceipt"),
            new wa.d_2("logistics", "documentLogistics")
    );
    /**
     * Arguments follow the customer backends' order; extra is null and the backend name is slh.
     */
    public static final BackendDescriptor documentSearch = new BackendDescriptor(
            "dev.octopus.ime.extension.commerce.backend.slh.SlhDocumentBackend",
            Collections.singletonMap("documentRead", "slh/sale-search"), null, "slh",
            Collections.singletonMap("documentRead", CommonUtils.singletonList(PathParser.parse("lines[].thumbnailUrls[]", true)))
    );
}

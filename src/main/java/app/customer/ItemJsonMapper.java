/*
 * Validates the "item" object of a server response against the expected document and customer,
 * then maps it: kinds 0 and 1 return a one-element list holding the parsed shipment, and any other
 * kind returns the item's html text. A mismatch is reported through Logger2.failRequirement and
 * yields null, and a missing key surfaces as a JSONException rethrown unchecked.
 */
package app.customer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.state.Logger2;
import app.util2.CommonUtils;

public final class ItemJsonMapper extends kb.j_2 implements jb.l_2, app.functions.Callback1 {

    /**
     * Only its customerId is read, as the expected owner of the returned item.
     */
    public final BusinessDocumentDetail filter;

    public final String documentId;

    public final int kind;


    public ItemJsonMapper(String str, BusinessDocumentDetail businessDocumentDetail, int i) {
        super(1);
        this.kind = i;
        this.documentId = str;
        this.filter = businessDocumentDetail;
    }

    /**
     * Always kind 0, taking the same two values in the reverse order of the other constructor.
     */
    public ItemJsonMapper(BusinessDocumentDetail businessDocumentDetail, String str) {
        super(1);
        this.kind = 0;
        this.filter = businessDocumentDetail;
        this.documentId = str;
    }

    @Override
    public final Object a(Object obj) {
        try {
            switch (kind) {
                case 0:
                    JSONObject jSONObject = (JSONObject) obj;
                    jSONObject.getClass();
                    JSONObject jSONObject2 = jSONObject.getJSONObject("item");
                    List list = DocumentJsonParser.saleKeys;
                    jSONObject2.getClass();
                    // Kind 0 reads both ids through DocumentJsonParser.getIntegerString before
                    // comparing, while kind 1 below compares plain getString values.
                    if (!DocumentJsonParser.getIntegerString("customerId", jSONObject2).equals(filter.customerId) || !DocumentJsonParser.getIntegerString("documentId", jSONObject2).equals(documentId)) {
                        Logger2.failRequirement("Failed requirement.");
                        return null;
                    }
                    return CommonUtils.singletonList(DocumentJsonParser.parseShipment(jSONObject2));

                case 1:
                    JSONObject jSONObject3 = (JSONObject) obj;
                    jSONObject3.getClass();
                    JSONObject jSONObject4 = jSONObject3.getJSONObject("item");
                    if (!kb.i_2.a(jSONObject4.getString("documentId"), documentId) || !kb.i_2.a(jSONObject4.getString("customerId"), filter.customerId)) {
                        Logger2.failRequirement("Failed requirement.");
                        return null;
                    }
                    return CommonUtils.singletonList(DocumentJsonParser.parseShipment(jSONObject4));

                default:
                    JSONObject jSONObject5 = (JSONObject) obj;
                    jSONObject5.getClass();
                    JSONObject jSONObject6 = jSONObject5.getJSONObject("item");
                    // html is read before the checks, so a missing html key throws JSONException
                    // even when the ids would not match.
                    String string = jSONObject6.getString("html");
                    // The default kind also requires the item's kind to be exactly "sale".
                    if (!kb.i_2.a(jSONObject6.getString("documentId"), documentId) || !kb.i_2.a(jSONObject6.getString("customerId"), filter.customerId) || !kb.i_2.a(jSONObject6.getString("kind"), "sale")) {
                        Logger2.failRequirement("Failed requirement.");
                        return null;
                    }
                    byte[] bytes = string.getBytes(pb.a_2.a);
                    bytes.getClass();
                    // Accepts encoded lengths from 1 to 131072 bytes inclusive; example: an empty
                    // html string encodes to 0 bytes and is rejected.
                    if (1 <= bytes.length && bytes.length < 131073) {
                        return string;
                    }
                    Logger2.failRequirement("Failed requirement.");
                    return null;
            }
        } catch (JSONException e) {
            // The checked JSONException leaves a method whose interface does not declare it.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

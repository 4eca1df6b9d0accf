/*
 * Holds a status string and the JSON body as text, keeping the body only when status is exactly
 * "OK".
 */
package app.octopus;

import org.json.JSONObject;

public final class ApiResponse {
    public final String body;
    public final String status;

    public ApiResponse(String status, JSONObject jSONObject) {
        this.status = status;
        String jSONObject2 = null;
        if (jSONObject != null) {
            // status must be non-null whenever a body is given; for example, status "ERROR" with a
            // body leaves body null.
            if (!status.equals("OK")) {
                jSONObject = null;
            }
            if (jSONObject != null) {
                jSONObject2 = jSONObject.toString();
            }
        }
        this.body = jSONObject2;
    }
}

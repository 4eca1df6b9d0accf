// Stand-in for camera2-pipe's capture Request: its template and the parameters it sets.
package app.camera2.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class CaptureRequestInfo {
    /** A camera2 request template (CameraDevice.TEMPLATE_*). */
    public static final class Template {
        public final int value;

        public Template(int value) {
            this.value = value;
        }
    }

    public final Template template;
    public final Map<Object, Object> parameters;

    public CaptureRequestInfo(Template template, Map<Object, Object> parameters) {
        this.template = template;
        this.parameters = parameters != null ? parameters : new LinkedHashMap<>();
    }
}

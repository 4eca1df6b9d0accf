// Stand-in for CameraX camera2-pipe-integration's ZoomCompat (the zoom strategy that app.media.MediaHub
// implements for the zoom-ratio kind): the zoom range, the sensor's active array, and the request
// options that apply a zoom ratio or clear it.
package app.camera;

import android.graphics.Rect;

import app.deferred.Deferred;

public interface ZoomCompat {
    float getMinValue();

    float getMaxValue();

    Rect getActiveArraySize();

    Deferred applyZoom(float ratio, RequestOptions options);

    Deferred buildRequestConfig(RequestOptions options);
}

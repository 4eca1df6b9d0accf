/*
 * Supplies images for URLs, delivering a bitmap or null to a callback and reporting an Outcome.
 * Loading needs an endpoint plus a controller whose connection is open and which supports that
 * endpoint. In demo mode, mock garment addresses are painted locally as a placeholder bitmap.
 * Other addresses are passed to the controller together with the callback. When the requirements
 * are not met, the callback gets null and NOT_HANDLED is returned.
 */
package app.customer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

import app.keyboard.GarmentStyles;
import app.keyboard.ImageLoader2;
import app.keyboard.PlaceholderDrawable;
import app.task.Candidate;
import app.task.CustomerData;

public final class GarmentImageLoader implements ImageLoader2 {
  public final Candidate endpoint;
  public final CustomerData controller;

  public GarmentImageLoader(Candidate endpoint, CustomerData controller) {
    this.endpoint = endpoint;
    this.controller = controller;
  }

  @Override
  public final jb.a_2 load(String url, jb.l_2 callback) {
    // Stays null on every path that draws nothing, so the callback then receives null.
    Bitmap bitmap = null;
    Candidate endpoint = this.endpoint;
    if (endpoint != null) {
      CustomerData controller = this.controller;
      if (controller.connection.isOpen() && controller.supports(endpoint)) {
        // In demo mode mock addresses are drawn locally instead of being fetched.
        if (controller.settings.demoMode && pb.p_2.e0(url, "mock://garment/", false)) {
          PlaceholderDrawable drawable;
          // The "failed" address gets no drawable, so its callback receives null while the result
          // is still MOCK_HANDLED.
          if (pb.p_2.e0(url, "mock://garment/", false) && !url.equals("mock://garment/failed")) {
            // Segment 0 of the split parts picks the style color and segment 1 the variant.
            List parts = pb.h_2.x0(pb.h_2.u0(url, "mock://garment/"), new char[]{'/'}, 6);
            String styleName = (String) xa.k_2.l0(0, parts);
            // A missing style segment is looked up as the empty string.
            int color = GarmentStyles.find(styleName == null ? "" : styleName).color;
            String variantText = (String) xa.k_2.l0(1, parts);
            Integer parsed;
            int variant;
            // A missing variant, or one whose parse gives null, becomes 0.
            if (variantText != null && (parsed = pb.o_2.X(variantText)) != null) {
              variant = parsed;
            } else {
              variant = 0;
            }
            drawable = new PlaceholderDrawable(color, variant);
          } else {
            drawable = null;
          }
          if (drawable != null) {
            // The bounds cover the whole 240 by 320 bitmap so the placeholder fills it.
            bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
          }
          // The callback is invoked before returning.
          callback.a(bitmap);
          return Outcome.MOCK_HANDLED;
        }
        // The callback is handed to the controller, which delivers the result itself.
        return controller.loadImage(endpoint, url, callback);
      }
    }
    callback.a(null);
    return Outcome.NOT_HANDLED;
  }
}

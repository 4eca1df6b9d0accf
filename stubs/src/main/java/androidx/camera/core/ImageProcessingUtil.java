// @handwritten androidx-part
// Stand-in for CameraX's androidx.camera.core.ImageProcessingUtil (its native image copies done
// in Java): f copies an RGBA_8888 plane with a row stride into a bitmap; c converts a
// YUV_420_888 image to an ARGB bitmap (BT.601 full range).
package androidx.camera.core;

import analysis.ImagePlane;
import analysis.OrderCallback;
import android.graphics.Bitmap;
import java.nio.ByteBuffer;

public class ImageProcessingUtil {
    public static void f(Bitmap bitmap, ByteBuffer buffer, int rowStride) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = width * 4;
        if (rowStride == rowBytes) {
            bitmap.copyPixelsFromBuffer(buffer);
            return;
        }
        ByteBuffer packed = ByteBuffer.allocate(rowBytes * height);
        byte[] row = new byte[rowBytes];
        int start = buffer.position();
        for (int y = 0; y < height; y++) {
            buffer.position(start + y * rowStride);
            buffer.get(row, 0, rowBytes);
            packed.put(row);
        }
        packed.rewind();
        bitmap.copyPixelsFromBuffer(packed);
    }

    public static Bitmap c(OrderCallback image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImagePlane[] planes = image.getPlanes();
        ByteBuffer yBuf = planes[0].getBuffer();
        ByteBuffer uBuf = planes[1].getBuffer();
        ByteBuffer vBuf = planes[2].getBuffer();
        int yRow = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        int uvRow = planes[1].getRowStride();
        int uvPixel = planes[1].getPixelStride();
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = yBuf.get(y * yRow + x * yPixel) & 0xFF;
                int uvIndex = (y / 2) * uvRow + (x / 2) * uvPixel;
                int u = (uBuf.get(uvIndex) & 0xFF) - 128;
                int v = (vBuf.get(uvIndex) & 0xFF) - 128;
                int r = clamp(Math.round(luma + 1.402f * v));
                int g = clamp(Math.round(luma - 0.344136f * u - 0.714136f * v));
                int b = clamp(Math.round(luma + 1.772f * u));
                argb[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }
}

/*
 * Downloads images over one shared HTTP client with size and format checks. The static block
 * configures httpClient, and httpClientHolder wraps PresetTask.CLIENT_TASK, which builds a copy of
 * httpClient, so httpClient is assigned first. readBytes builds a call for an ImageSource and
 * hands it to readImageBytes, which buffers an image of up to 3 MiB in memory. downloadImageTo
 * streams into a caller-owned file under a caller-given cap, checks the leading bytes against
 * JPEG, PNG and WEBP signatures, and reports progress. Each path closes the stream and response
 * whether it succeeds or fails.
 */
package app.keyboard;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.support.CloseHelper;
import app.task.BatchLambda;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageFetcher {
    public static final bc.t_2 httpClient;
    public static final wa.h_2 httpClientHolder;

    static {
        bc.s_2 builder = new bc.s_2();
        builder.j = bc.b_2.c;
        bc.b_2 value = bc.b_2.b;
        builder.g = value;
        // When a new value differs from the current one, builder.B is reset to null. The same
        // pattern repeats below for l and k.
        if (!value.equals(builder.n)) {
            builder.B = null;
        }
        builder.n = value;
        Proxy proxy = Proxy.NO_PROXY;
        if (!Intrinsics.areEqual(proxy, builder.l)) {
            builder.B = null;
        }
        builder.l = proxy;
        builder.h = false;
        builder.i = false;
        TimeUnit unit = TimeUnit.SECONDS;
        // The same five-second value goes to a(...), x and y. CLIENT_TASK later replaces only the
        // a(...) value, using 20 seconds.
        builder.a(5L, unit);
        builder.x = cc.b_2.b(5L, unit);
        builder.y = cc.b_2.b(5L, unit);
        ViewUtils viewUtils = new ViewUtils();
        if (!viewUtils.equals(builder.k)) {
            builder.B = null;
        }
        builder.k = viewUtils;
        httpClient = new bc.t_2(builder);
        PresetTask presetTask = PresetTask.CLIENT_TASK;
        httpClientHolder = new wa.h_2(presetTask);
    }

    public static byte[] readImageBytes(fc.h_2 call) {
        try {
            bc.w_2 response = call.d();
            byte[] bytes;
            try {
                // Before any body byte is read, IllegalArgumentException is thrown for any status
                // other than 200, a missing body, a media type whose b is not image, or a declared
                // length above 3145728 bytes (3 × 1024 × 1024).
                if (response.d != 200) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                bc.y_2 body = response.g;
                if (body == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                bc.r_2 mediaType = body.d();
                if (!Intrinsics.areEqual(mediaType != null ? mediaType.b : null, "image") || body.a() > 3145728L) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                InputStream inputStream = body.f().e0();
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    while (true) {
                        // call.m is checked before every read, so once it is true the copy stops
                        // between chunks with IllegalStateException.
                        if (call.m) {
                            throw new IllegalStateException("Check failed.");
                        }
                        int read = inputStream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        // The cap is checked again while copying because the declared length may
                        // be absent or wrong. Example: 3,140,000 bytes buffered plus an 8,192-byte
                        // read gives 3,148,192, which is over the limit, so the chunk is refused
                        // before it is written.
                        if (byteArrayOutputStream.size() + read > 3145728) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    bytes = byteArrayOutputStream.toByteArray();
                } catch (Throwable e) {
                    CloseHelper.closeFinally(inputStream, e);
                    throw e;
                }
                inputStream.close();
            } catch (Throwable e) {
                CloseHelper.closeFinally(response, e);
                throw e;
            }
            response.close();
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a view's image (app.media.ImageSource) through httpClient under the same limits as
     * readImageBytes. The call is kept in source.call, so that cancelling the source stops it.
     */
    public static byte[] readBytes(app.media.ImageSource source) {
        b0.z_2 builder = new b0.z_2(2);
        builder.J(source.url);
        fc.h_2 call = new fc.h_2(httpClient, builder.k());
        // The call is stored on the source before the cancelled flag is read, so a cancel that
        // happened earlier still stops this call here.
        source.call = call.call;
        if (source.cancelled.get()) {
            call.call.cancel();
        }
        return readImageBytes(call);
    }

    public static TrackedImage downloadImageTo(fc.h_2 call, FileOutputStream outputStream, long maxSizeBytes, BatchLambda onProgress) throws IOException {
        try {
            bc.w_2 response = call.d();
            TrackedImage image;
            try {
                if (response.d != 200) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                // Only an absent or identity Content-Encoding is accepted, so the bytes counted
                // and checked are exactly the bytes written to the file.
                String encoding = bc.w_2.a(response, "Content-Encoding");
                if (encoding != null && !encoding.equalsIgnoreCase("identity")) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                bc.y_2 body = response.g;
                if (body == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                if (body.a() > maxSizeBytes) {
                    throw new ImageTooLargeException();
                }
                // A declared length of zero or less becomes a null total, so onProgress receives
                // no size. Progress 0 is reported before any byte is read.
                long contentLength = body.a();
                Long total = contentLength;
                if (contentLength <= 0L) {
                    total = null;
                }
                onProgress.invoke(0L, total);
                InputStream inputStream = body.f().e0();
                try {
                    byte[] header = new byte[12];
                    int headerLength;
                    int read;
                    // Fill the 12-byte header used to recognise the image format
                    for (headerLength = 0; headerLength < 12; headerLength += read) {
                        read = inputStream.read(header, headerLength, 12 - headerLength);
                        // A stream that ends before 12 bytes throws InvalidImageException, so
                        // every accepted file holds at least the full header.
                        if (read == -1) {
                            throw new InvalidImageException();
                        }
                    }
                    // The format comes from the header alone: the first 3 bytes can select JPEG,
                    // and the first 8 can select PNG. Otherwise bytes 0 to 3 must read RIFF and
                    // bytes 8 to 11 WEBP, or the image is rejected.
                    if (Arrays.equals(Arrays.copyOf(header, 3), new byte[]{-1, -40, -1})) {
                        image = TrackedImage.JPEG;
                    } else if (Arrays.equals(Arrays.copyOf(header, 8), new byte[]{-119, 80, 78, 71, 13, 10, 26, 10})) {
                        image = TrackedImage.PNG;
                    } else {
                        Charset charset = pb.a_2.b;
                        if (!new String(header, 0, 4, charset).equals("RIFF")
                                || !new String(header, 8, 4, charset).equals("WEBP")) {
                            throw new InvalidImageException();
                        }
                        image = TrackedImage.WEBP;
                    }
                    bc.r_2 mediaType = body.d();
                    // A declared media type must be the detected format's mimeType or
                    // application/octet-stream. A missing media type is accepted.
                    if (mediaType != null && !xa.i_2.Y(new String[]{image.mimeType, "application/octet-stream"})
                            .contains(mediaType.b + "/" + mediaType.c)) {
                        throw new InvalidImageException();
                    }
                    // written counts every byte sent to outputStream, starting with the 12 header
                    // bytes. It is compared with maxSizeBytes before each write, so the file never
                    // grows past the cap even when the declared length was missing.
                    long written = headerLength;
                    if (written > maxSizeBytes) {
                        throw new ImageTooLargeException();
                    }
                    outputStream.write(header);
                    onProgress.invoke(written, total);
                    byte[] buffer = new byte[8192];
                    while (true) {
                        if (call.m) {
                            throw new IllegalStateException("Check failed.");
                        }
                        int count = inputStream.read(buffer);
                        if (count < 0) {
                            break;
                        }
                        written += (long) count;
                        if (written > maxSizeBytes) {
                            throw new ImageTooLargeException();
                        }
                        outputStream.write(buffer, 0, count);
                        onProgress.invoke(written, total);
                    }
                } catch (Throwable e) {
                    CloseHelper.closeFinally(inputStream, e);
                    throw e;
                }
                // outputStream is written but neither flushed nor closed here; the caller keeps
                // ownership of it.
                inputStream.close();
            } catch (Throwable e) {
                CloseHelper.closeFinally(response, e);
                throw e;
            }
            response.close();
            return image;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

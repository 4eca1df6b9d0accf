package comparison;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.ime.input.ClipboardLambda;
import app.ime.input.ImeScope;
import app.ime.session.EditorState;
import app.images.ImageRefs;
import app.keyboard.ImageDragSession;
import app.octopus.LabelSource;
import dev.octopus.ime.service.OctopusInputMethodService;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * The image copy of one keyboard scope: start downloads each payload's image (the first usable
 * https source of the app.octopus.LabelSource) off the main thread and stores it as a JPEG in the
 * share provider's image directory, then, on the service's main thread and while the live check
 * holds and the scope is still open, puts the images' content URIs on the clipboard and reports
 * true to the callback. A failed download or a dismissed copy reports false.
 */
public final class ImeBinding implements ComparisonSession {
    public final OctopusInputMethodService service;
    public final jb.a_2 live;
    public final ImeScope scope;
    public final String key;
    /** The editor state of the scope when the copy ran (null before). */
    public EditorState editorState;
    public boolean dismissed;
    public boolean started;

    public ImeBinding(OctopusInputMethodService service, jb.a_2 live, ImeScope scope, String key) {
        this.service = service;
        this.live = live;
        this.scope = scope;
        this.key = key;
    }

    @Override
    public final void start(List payloads, jb.l_2 callback) {
        synchronized (this) {
            if (started) {
                throw new IllegalStateException("Already started.");
            }
            started = true;
        }
        Context context = service.getApplicationContext();
        ImageDragSession.executor.execute(() -> {
            ArrayList<Uri> uris = download(context, payloads);
            service.mainHandler.post(() -> callback.invoke(Boolean.valueOf(uris != null && copy(uris))));
        });
    }

    /** The content URIs of the downloaded images, in payload order; null when one fails. */
    static ArrayList<Uri> download(Context context, List payloads) {
        ArrayList<Uri> uris = new ArrayList<>();
        try {
            File dir = dev.octopus.ime.resources.CustomerJsonUtils.getImageDir(context);
            dir.mkdirs();
            for (Object payload : payloads) {
                LabelSource item = (LabelSource) payload;
                String url = ImageRefs.isUsable(item.getTitle()) ? item.getTitle() : item.getSubtitle();
                if (!ImageRefs.isUsable(url)) {
                    return null;
                }
                byte[] bytes;
                try (okhttp3.Response response = app.task.CustomerData.IMAGE_CLIENT.newCall(
                        new okhttp3.Request.Builder().url(url).get().build()).execute()) {
                    bytes = response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
                }
                Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return null;
                }
                String name = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))));
                File file = new File(dir, name + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                uris.add(new Uri.Builder().scheme("content").authority(context.getPackageName() + ".octopus.product.images")
                        .appendPath(file.getName()).build());
            }
        } catch (Exception e) {
            return null;
        }
        return uris.isEmpty() ? null : uris;
    }

    /** Puts the images on the clipboard; true when the copy still belongs to an open scope. */
    final boolean copy(ArrayList<Uri> uris) {
        synchronized (this) {
            if (dismissed) {
                return false;
            }
        }
        if (!Boolean.TRUE.equals(live.invoke()) || scope.closed || !scope.active) {
            return false;
        }
        editorState = scope.editorState;
        ClipData clip = new ClipData("\u8d27\u54c1\u56fe", new String[]{"image/jpeg"}, new ClipData.Item(uris.get(0)));
        for (int i = 1; i < uris.size(); i++) {
            clip.addItem(new ClipData.Item(uris.get(i)));
        }
        new ClipboardLambda(service, 1).a(clip);
        return true;
    }

    @Override
    public final synchronized void dismiss() {
        dismissed = true;
    }
}

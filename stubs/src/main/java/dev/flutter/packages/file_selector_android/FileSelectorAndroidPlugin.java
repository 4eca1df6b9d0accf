// Stand-in for file_selector_android's FileSelectorAndroidPlugin with its pigeon host API: the channel
// "dev.flutter.pigeon.file_selector_android.FileSelectorApi.openFile" takes the initial directory and
// the file types [mimeTypes, extensions] (type 130), opens the system's document picker from the
// attached activity and answers with the picked file as a file response [path, mimeType, name, size,
// bytes] (type 129): the document copied into the cache by app.camerax.PluginUtils.copyUriToCache.
package dev.flutter.packages.file_selector_android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.ActivityResultPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public final class FileSelectorAndroidPlugin extends ActivityResultPlugin {
    static final int REQUEST_OPEN_FILE = 221;

    /** A picked file as the Dart side reads it. */
    static final class FileResponse {
        final List<Object> fields;

        FileResponse(List<Object> fields) {
            this.fields = fields;
        }
    }

    static final class Codec extends StandardMessageCodec {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            return (type & 0xff) == 130 ? readValue(buffer) : super.readValueOfType(type, buffer);
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof FileResponse) {
                stream.write(129);
                writeValue(stream, ((FileResponse) value).fields);
            } else {
                super.writeValue(stream, value);
            }
        }
    }

    private BasicMessageChannel.Reply<Object> pending;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new BasicMessageChannel<>(binding.getBinaryMessenger(),
                "dev.flutter.pigeon.file_selector_android.FileSelectorApi.openFile", new Codec());
        channel.setMessageHandler((message, reply) -> openFile((List<?>) message, reply));
    }

    private void openFile(List<?> args, BasicMessageChannel.Reply<Object> reply) {
        Activity activity = activityBinding == null ? null : activityBinding.getActivity();
        if (activity == null) {
            reply.reply(Arrays.asList("no_activity", "file_selector requires a foreground activity.", null));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        List<?> types = args.get(1) instanceof List ? (List<?>) args.get(1) : null;
        List<?> mimeTypes = types == null ? null : (List<?>) types.get(0);
        if (mimeTypes != null && !mimeTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        pending = reply;
        activity.startActivityForResult(intent, REQUEST_OPEN_FILE);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_OPEN_FILE || pending == null) {
            return false;
        }
        BasicMessageChannel.Reply<Object> reply = pending;
        pending = null;
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uri == null) {
            // a cancelled pick answers null
            reply.reply(Arrays.asList((Object) null));
            return true;
        }
        try {
            Activity activity = activityBinding.getActivity();
            File file = new File(app.camerax.PluginUtils.copyUriToCache(activity, uri));
            byte[] bytes = Files.readAllBytes(file.toPath());
            reply.reply(Arrays.asList((Object) new FileResponse(Arrays.asList(file.getPath(),
                    activity.getContentResolver().getType(uri), file.getName(), (long) bytes.length, bytes))));
        } catch (Exception e) {
            reply.reply(Arrays.asList("IOException", String.valueOf(e.getMessage()), null));
        }
        return true;
    }
}

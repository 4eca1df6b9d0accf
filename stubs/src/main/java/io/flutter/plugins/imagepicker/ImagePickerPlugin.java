// Stand-in for image_picker_android's ImagePickerPlugin with its pigeon host API and delegate: the
// channel "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages" takes the source, the
// image options [maxWidth, maxHeight, quality] and the general options [allowMultiple, usePhotoPicker,
// limit], opens the system's image picker from the attached activity and answers with the picked
// images' paths: each image copied into the cache (app.camerax.PluginUtils.copyUriToCache), then
// resized with its Exif data kept (c2.OctopusMethodHandler's resizer with ia.e0_2). The camera source
// is not served by this stand-in. Pigeon data classes travel as type 129 (general options), 130
// (image options) and 131 (source [type 0 camera / 1 gallery, camera]).
package io.flutter.plugins.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import c2.OctopusMethodHandler;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.ActivityResultPlugin;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ImagePickerPlugin extends ActivityResultPlugin {
    static final int REQUEST_PICK_IMAGES = 2342;

    /** A pigeon data class of this API: its type and fields. */
    static final class Fields {
        final int type;
        final List<?> values;

        Fields(int type, List<?> values) {
            this.type = type;
            this.values = values;
        }
    }

    static final class Codec extends StandardMessageCodec {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            int kind = type & 0xff;
            return kind >= 129 && kind <= 131 ? new Fields(kind, (List<?>) readValue(buffer)) : super.readValueOfType(type, buffer);
        }
    }

    /** The pick waiting for the picker's result: its reply and image options. */
    private BasicMessageChannel.Reply<Object> pending;
    private List<?> pendingOptions;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new BasicMessageChannel<>(binding.getBinaryMessenger(),
                "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages", new Codec());
        channel.setMessageHandler((message, reply) -> pickImages((List<?>) message, reply));
    }

    private void pickImages(List<?> args, BasicMessageChannel.Reply<Object> reply) {
        Activity activity = activityBinding == null ? null : activityBinding.getActivity();
        List<?> source = ((Fields) args.get(0)).values;
        List<?> general = ((Fields) args.get(2)).values;
        if (activity == null) {
            reply.reply(error("no_activity", "image_picker plugin requires a foreground activity."));
        } else if (((Number) source.get(0)).intValue() != 1) {
            reply.reply(error("no_available_camera", "No cameras available for taking pictures."));
        } else if (pending != null) {
            reply.reply(error("already_active", "Image picker is already active"));
        } else {
            boolean multiple = Boolean.TRUE.equals(general.get(0));
            Intent intent;
            if (Boolean.TRUE.equals(general.get(1))) {
                // the photo picker shows images only: the app's MIME type of the images contract
                intent = new Intent(MediaStore.ACTION_PICK_IMAGES)
                        .setType(app.compat.CompatUtils.getMimeTypeForContract(new app.contracts.ImagesContract()));
                if (multiple) {
                    Number limit = (Number) general.get(2);
                    intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, util.AppUtils.getMaxPickImagesLimit(
                            new picker.PickRequest(limit == null ? null : limit.longValue())));
                }
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            }
            pending = reply;
            pendingOptions = ((Fields) args.get(1)).values;
            activity.startActivityForResult(intent, REQUEST_PICK_IMAGES);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGES || pending == null) {
            return false;
        }
        BasicMessageChannel.Reply<Object> reply = pending;
        pending = null;
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        Activity activity = activityBinding.getActivity();
        OctopusMethodHandler resizer = new OctopusMethodHandler(activity, new ia.e0_2());
        Number maxWidth = (Number) pendingOptions.get(0);
        Number maxHeight = (Number) pendingOptions.get(1);
        int quality = ((Number) pendingOptions.get(2)).intValue();
        List<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                String path = app.camerax.PluginUtils.copyUriToCache(activity, uri);
                paths.add(resizer.resizeImage(path, maxWidth == null ? null : maxWidth.doubleValue(),
                        maxHeight == null ? null : maxHeight.doubleValue(), quality));
            }
            reply.reply(Arrays.asList((Object) paths));
        } catch (Exception e) {
            reply.reply(error("no_valid_image_uri", String.valueOf(e.getMessage())));
        }
        return true;
    }

    private static List<Object> error(String code, String message) {
        return Arrays.asList(code, message, null);
    }
}

// Stand-in for video_player_android's plugin registration (VideoPlayerPlugin with its pigeon setUp):
// on attach it registers the app's player API (app.pigeon.ApiMessageHandler, served by an
// app.task.CandidateView that draws into the engine's textures) on the channels
// "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.<method>", one per handler mode;
// on detach it clears them (app.messaging.AppMessageChannel).
// The codec reads and writes the API's messages as pigeon does: type, then the fields as a list
// (129 PersistedSnapshot [uri], 130 SurfaceSize [id, width, height], 131 CacheWriteTask
// [id, position], 132 FrameQueue [id], 133 SessionState [id], 134 AuthorTypeSnapshot [id],
// 135 FetchRequest [id], 136 StartRequest [id, looping], 137 ResultPayload [key, value],
// 138 SessionInfo [id, width, height]).
package io.flutter.plugins.videoplayer;

import app.messaging.AppMessageChannel;
import app.pigeon.ApiMessageHandler;
import app.pigeon.AuthorTypeSnapshot;
import app.pigeon.CacheWriteTask;
import app.pigeon.FetchRequest;
import app.pigeon.FrameQueue;
import app.pigeon.PersistedSnapshot;
import app.pigeon.ResultPayload;
import app.pigeon.SessionInfo;
import app.pigeon.SessionState;
import app.pigeon.StartRequest;
import app.pigeon.SurfaceSize;
import app.task.CandidateView;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class VideoPlayerPlugin implements FlutterPlugin {
    static final String PREFIX = "dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.";
    /** The API's methods by handler mode; the handler serves every mode above 9 as play. */
    static final String[] METHODS = {"create", "setSize", "seekTo", "position", "duration", "dispose",
            "getState", "getVideoSize", "pause", "playerCount", "play"};

    /** The pigeon codec of this API. */
    static final class Codec extends StandardMessageCodec {
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof ResultPayload) {
                stream.write(137);
                writeValue(stream, Arrays.asList(((ResultPayload) value).key, ((ResultPayload) value).value));
            } else if (value instanceof SessionInfo) {
                SessionInfo info = (SessionInfo) value;
                stream.write(138);
                writeValue(stream, Arrays.asList(info.id, info.width, info.height));
            } else {
                super.writeValue(stream, value);
            }
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            int kind = type & 0xff;
            if (kind < 129 || kind > 136) {
                return super.readValueOfType(type, buffer);
            }
            List<?> fields = (List<?>) readValue(buffer);
            switch (kind) {
                case 129: {
                    PersistedSnapshot message = new PersistedSnapshot();
                    message.uri = (String) fields.get(0);
                    return message;
                }
                case 130: {
                    SurfaceSize message = new SurfaceSize();
                    message.id = asLong(fields.get(0));
                    message.width = asLong(fields.get(1));
                    message.height = asLong(fields.get(2));
                    return message;
                }
                case 131: {
                    CacheWriteTask message = new CacheWriteTask();
                    message.id = asLong(fields.get(0));
                    message.position = asLong(fields.get(1));
                    return message;
                }
                case 132: {
                    FrameQueue message = new FrameQueue();
                    message.id = asLong(fields.get(0));
                    return message;
                }
                case 133: {
                    SessionState message = new SessionState();
                    message.id = asLong(fields.get(0));
                    return message;
                }
                case 134: {
                    AuthorTypeSnapshot message = new AuthorTypeSnapshot();
                    message.id = asLong(fields.get(0));
                    return message;
                }
                case 135: {
                    FetchRequest message = new FetchRequest();
                    message.id = asLong(fields.get(0));
                    return message;
                }
                default: {
                    StartRequest message = new StartRequest();
                    message.id = asLong(fields.get(0));
                    message.looping = (Boolean) fields.get(1);
                    return message;
                }
            }
        }

        /** Dart sends small ints as 32-bit values. */
        private static Long asLong(Object value) {
            return value == null ? null : ((Number) value).longValue();
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        CandidateView api = new CandidateView();
        api.textures = binding.getTextureRegistry();
        setUp(binding.getBinaryMessenger(), api);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        setUp(binding.getBinaryMessenger(), null);
    }

    static void setUp(BinaryMessenger messenger, CandidateView api) {
        Codec codec = new Codec();
        for (int mode = 0; mode < METHODS.length; mode++) {
            AppMessageChannel.setHandler(messenger, PREFIX + METHODS[mode], codec,
                    api == null ? null : new ApiMessageHandler(api, mode)::onMessage);
        }
    }
}

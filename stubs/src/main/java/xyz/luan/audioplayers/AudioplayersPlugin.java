// Stand-in for the audioplayers plugin (AudioplayersPlugin and its method-call handler): the method
// channel "xyz.luan/audioplayers" creates one app.player.PlayerHost per Dart player id, with its event
// channel "xyz.luan/audioplayers/events/<id>", and drives it: source, resume, pause, stop, seek,
// volume, release mode, duration and position, release and dispose; "init" on the global channel
// "xyz.luan/audioplayers.global", which Dart's AudioPlayer calls first, disposes the players of an
// earlier Dart run. A player in low-latency mode plays through the SoundPool that
// app.platform2.PlatformChannelHandler (the sound pool manager) keeps per audio context.
package xyz.luan.audioplayers;

import android.media.SoundPool;
import android.util.Log;

import app.audiopool.SoundHolder;
import app.media.MediaHub;
import app.platform2.PlatformChannelHandler;
import app.playback.AudioContext;
import app.player.PlayerHost;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AudioplayersPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private final Map<String, PlayerHost> players = new ConcurrentHashMap<>();
    private final Map<String, EventChannel> events = new ConcurrentHashMap<>();
    /** The low-latency players: the sample id of each player's sound in its pool. */
    private final Map<String, Integer> samples = new ConcurrentHashMap<>();
    private final Map<String, Integer> streams = new ConcurrentHashMap<>();
    /** The player mode Dart set for each player ("PlayerMode.lowLatency" plays through a sound pool). */
    private final Map<String, String> mode = new ConcurrentHashMap<>();
    private MethodChannel channel;
    private MethodChannel globalChannel;
    private BinaryMessenger messenger;
    private PlayerHost.Owner owner;
    /** The sound pool manager: one pool per audio context. */
    public PlatformChannelHandler soundPools;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        messenger = binding.getBinaryMessenger();
        owner = new PlayerHost.Owner(binding.getApplicationContext());
        soundPools = new PlatformChannelHandler(message -> Log.d("AudioplayersPlugin", message));
        channel = new MethodChannel(messenger, "xyz.luan/audioplayers");
        channel.setMethodCallHandler(this);
        globalChannel = new MethodChannel(messenger, "xyz.luan/audioplayers.global");
        globalChannel.setMethodCallHandler((call, result) -> {
            if (!"init".equals(call.method)) {
                result.notImplemented();
                return;
            }
            for (String id : players.keySet()) {
                dispose(id);
            }
            result.success(null);
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        globalChannel.setMethodCallHandler(null);
        for (String id : players.keySet()) {
            dispose(id);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String id = call.argument("playerId");
        if (id == null) {
            result.error("AndroidAudioError", "Call missing mandatory parameter playerId.", null);
            return;
        }
        if ("create".equals(call.method)) {
            PlayerHost host = new PlayerHost(owner, id, new AudioContext(false, 1, 2));
            EventChannel eventChannel = new EventChannel(messenger, "xyz.luan/audioplayers/events/" + id);
            eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object arguments, EventChannel.EventSink sink) {
                    host.events.setListener(sink);
                }

                @Override
                public void onCancel(Object arguments) {
                    host.events.onCancel();
                }
            });
            players.put(id, host);
            events.put(id, eventChannel);
            result.success(null);
            return;
        }
        PlayerHost player = players.get(id);
        if (player == null) {
            result.error("AndroidAudioError", "Player has not yet been created or has already been disposed.", null);
            return;
        }
        try {
            MediaHub media = player.player;
            switch (call.method) {
                case "setSourceUrl":
                    if ("PlayerMode.lowLatency".equals(mode.get(id))) {
                        loadSound(id, player, call.argument("url"));
                    } else {
                        player.setSource(call.argument("url"));
                    }
                    break;
                case "setPlayerMode":
                    mode.put(id, call.argument("playerMode"));
                    break;
                case "resume":
                    if (samples.containsKey(id)) {
                        playSound(id, player);
                    } else {
                        player.resume();
                    }
                    break;
                case "pause":
                    if (streams.containsKey(id)) {
                        soundHolder(player).pool.pause(streams.get(id));
                    }
                    player.pause();
                    break;
                case "stop":
                    if (streams.containsKey(id)) {
                        soundHolder(player).pool.stop(streams.remove(id));
                    }
                    player.stop();
                    break;
                case "release":
                    player.release();
                    break;
                case "seek":
                    if (media != null) {
                        media.seekTo(((Number) call.argument("position")).intValue());
                    }
                    break;
                case "setVolume":
                    player.volume = ((Number) call.argument("volume")).floatValue();
                    if (media != null) {
                        media.setVolume(player.volume, player.volume);
                    }
                    break;
                case "setReleaseMode":
                    player.looping = "ReleaseMode.loop".equals(call.argument("releaseMode"));
                    if (media != null) {
                        media.setLooping(player.looping);
                    }
                    break;
                case "getDuration":
                    result.success(player.prepared && media != null ? media.getDuration() : null);
                    return;
                case "getCurrentPosition":
                    result.success(player.prepared && media != null ? media.getPosition() : null);
                    return;
                case "dispose":
                    dispose(id);
                    break;
                default:
                    result.notImplemented();
                    return;
            }
            result.success(null);
        } catch (Exception e) {
            result.error("AndroidAudioError", e.getMessage(), e.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private SoundHolder soundHolder(PlayerHost player) {
        soundPools.loadSoundPool(player.audioContext);
        return ((HashMap<Object, SoundHolder>) soundPools.secondaryState).get(player.audioContext.attributes());
    }

    /** Loads the sound into the pool of the player's audio context; it plays once loaded if resume came first. */
    private void loadSound(String id, PlayerHost player, String url) {
        SoundHolder holder = soundHolder(player);
        player.url = url;
        Integer previous = streams.remove(id);
        if (previous != null) {
            holder.pool.stop(previous);
        }
        synchronized (holder.pendingLoads) {
            int sample = holder.pool.load(url, 1);
            samples.put(id, sample);
            holder.pendingLoads.put(sample, () -> {
                player.prepared = true;
                // Dart's setSource waits for this event, as for a media player
                player.send("audio.onPrepared", "value", true);
                if (player.playing) {
                    playSound(id, player);
                }
            });
        }
    }

    private void playSound(String id, PlayerHost player) {
        // a paused stream resumes where it was
        boolean paused = !player.playing && streams.containsKey(id);
        player.playing = true;
        if (player.prepared) {
            SoundPool pool = soundHolder(player).pool;
            if (paused) {
                pool.resume(streams.get(id));
            } else {
                streams.put(id, pool.play(samples.get(id), player.volume, player.volume, 0, player.looping ? -1 : 0, player.rate));
            }
        }
    }

    private void dispose(String id) {
        PlayerHost player = players.remove(id);
        if (player != null) {
            player.release();
        }
        Integer sample = samples.remove(id);
        if (sample != null && player != null) {
            soundHolder(player).pool.unload(sample);
        }
        EventChannel eventChannel = events.remove(id);
        if (eventChannel != null) {
            eventChannel.setStreamHandler(null);
        }
    }
}

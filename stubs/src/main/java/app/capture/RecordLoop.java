// Stand-in for the record plugin's AudioRecorderThread (the app names it app.capture.RecordLoop): runs
// app.recorder.TaskRunnable kind 2 (read PCM, encode) on its own thread between start and stop, pauses
// on request, and reports states and stream bytes to the Dart side through its listener.
package app.capture;

import android.os.Handler;
import android.os.Looper;

import app.audio2.AudioRecordConfig;
import app.audio2.RecordMode;
import app.encoder.Encoder;
import app.encoder.EncoderListener;
import io.flutter.plugin.common.EventChannel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordLoop implements EncoderListener {
    public final AudioRecordConfig config;
    public final Listener listener;
    public volatile RecordSession session;
    /** Set while a pause is requested; cleared on resume. */
    public volatile Object pauseRequest;
    public final AtomicBoolean paused = new AtomicBoolean();
    public final Semaphore resumeSignal = new Semaphore(0);
    private final AtomicBoolean recording = new AtomicBoolean();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public RecordLoop(AudioRecordConfig config, Listener listener) {
        this.config = config;
        this.listener = listener;
    }

    /** Starts recording and waits until the recorder runs or failed. */
    public void start() throws InterruptedException {
        recording.set(true);
        CountDownLatch latch = new CountDownLatch(1);
        executor.execute(new app.recorder.TaskRunnable(2, this, latch));
        latch.await();
    }

    public boolean isRecording() {
        return recording.get();
    }

    public void pause() {
        if (isRecording()) {
            pauseRequest = Boolean.TRUE;
            paused.set(true);
        }
    }

    public void resume() {
        if (paused.compareAndSet(true, false)) {
            pauseRequest = null;
            resumeSignal.release();
            listener.stateSink.emit(RecordMode.RECORD);
        }
    }

    public void stop() {
        recording.set(false);
        if (paused.compareAndSet(true, false)) {
            pauseRequest = null;
            resumeSignal.release();
        }
    }

    /** Waits until the loop has released the reader and the encoder (the output file is complete). */
    public void awaitEnd() {
        executor.shutdown();
        try {
            executor.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void notifyStarted() {
        listener.stateSink.emit(RecordMode.RECORD);
    }

    /** Releases the reader and the encoder once the loop ends. */
    public void release(RecordSession session, Encoder encoder) {
        recording.set(false);
        if (encoder != null) {
            encoder.stop();
        }
        if (session != null) {
            session.release();
        }
        listener.stateSink.emit(RecordMode.STOP);
    }

    @Override
    public void onEncoderStream(byte[] bytes) {
        listener.recordSink.emit(bytes);
    }

    @Override
    public void onEncoderFailure(Exception error) {
        stop();
        listener.onError(error);
    }

    /** The event sinks of the recorder's state and stream channels. */
    public static class Listener {
        public final Sink stateSink;
        public final Sink recordSink;

        public Listener() {
            this(new Sink(), new Sink());
        }

        /** Sends to the sinks of the plugin's state and bytes streams. */
        public Listener(Sink stateSink, Sink recordSink) {
            this.stateSink = stateSink;
            this.recordSink = recordSink;
        }

        public void onError(Exception error) {
            stateSink.error(error);
        }
    }

    /** Sends events to an event channel sink on the main thread; events before a listener attaches are dropped. */
    public static class Sink {
        private final Handler main = new Handler(Looper.getMainLooper());
        public volatile EventChannel.EventSink sink;
        /**
         * The bytes stream's handler, the app's KeyboardPanel (it keeps the listener's sink): its events go
         * out through app.recorder.TaskRunnable 17 (bytes) and 16 (errors). Null for the state stream.
         */
        public app.keyboard.KeyboardPanel stream;

        public void emit(Object value) {
            if (stream != null) {
                main.post(new app.recorder.TaskRunnable(17, stream, value));
                return;
            }
            final Object event = value instanceof RecordMode ? ((RecordMode) value).code : value;
            main.post(() -> {
                if (sink != null) {
                    sink.success(event);
                }
            });
        }

        public void error(Exception error) {
            if (stream != null) {
                main.post(new app.recorder.TaskRunnable(16, stream, error));
                return;
            }
            main.post(() -> {
                if (sink != null) {
                    sink.error("-1", error.getMessage(), null);
                }
            });
        }
    }
}

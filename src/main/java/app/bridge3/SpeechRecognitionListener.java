/*
 * Forwards platform speech-recognition callbacks for one session to SpeechSession, tagged with the
 * session id captured at construction. Start-of-speech and ready signals go to onSpeechStarted.
 * Partial results are delivered as "revision" and final results as "final". An error either
 * answers a pending MethodChannel result or becomes a terminal delivery.
 */
package app.bridge3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import io.flutter.plugin.common.MethodChannel;
import app.speech.SpeechSession;

public final class SpeechRecognitionListener implements RecognitionListener {
    public final SpeechSession owner;
    public final int sessionId;

    public SpeechRecognitionListener(SpeechSession speechSession, int i) {
        this.owner = speechSession;
        this.sessionId = i;
    }

    @Override
    public final void onBeginningOfSpeech() {
        SpeechSession.onSpeechStarted(this.owner, this.sessionId);
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int i) {
        SpeechSession speechSession = owner;
        Integer num = (Integer) speechSession.activeId;
        // Errors from any session other than the active one are dropped, so a recognizer being
        // torn down cannot end a newer session.
        if (num != null && num == sessionId) {
            // While a pending MethodChannel result exists, only an insufficient-permissions error
            // with RECORD_AUDIO not granted answers it, with "denied". Any other error leaves the
            // result set, and reset() runs in both cases.
            if ((MethodChannel.Result) speechSession.pendingResult != null) {
                if (i == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS && ((Context) speechSession.context).checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                    MethodChannel.Result pendingResult = (MethodChannel.Result) speechSession.pendingResult;
                    if (pendingResult != null) {
                        pendingResult.success("denied");
                    }
                    speechSession.pendingResult = null;
                }
                speechSession.reset();
                return;
            }
            // Timeout and no-match end the session as "final" with no bundle, for example silence
            // after start. Every other error code is reported as "error".
            SpeechSession.deliver(speechSession, sessionId, (i == SpeechRecognizer.ERROR_SPEECH_TIMEOUT || i == SpeechRecognizer.ERROR_NO_MATCH) ? "final" : "error", null);
        }
    }

    @Override
    public final void onPartialResults(Bundle bundle) {
        SpeechSession.deliver(owner, sessionId, "revision", bundle);
    }

    @Override
    public final void onResults(Bundle bundle) {
        SpeechSession.deliver(owner, sessionId, "final", bundle);
    }

    @Override
    public final void onRmsChanged(float f) {
    }

    @Override
    public final void onBufferReceived(byte[] bArr) {
    }

    @Override
    public final void onEvent(int i, Bundle bundle) {
    }

    @Override
    public final void onReadyForSpeech(Bundle bundle) {
        SpeechSession.onSpeechStarted(owner, sessionId);
    }
}

/*
 * Decodes one incoming channel message for the operation selected by mode and answers through
 * reply with a map holding either "result" or "error". Every mode except 9 takes the first list
 * element as its typed argument and rejects null with a NullPointerException. Modes 1, 2, 5, 8 and
 * 9 finish synchronously and reply at once; the rest hand the same map and reply to a
 * ReplyCallback or ReplyCallback2 that fills and sends it later. Only an Error or RuntimeException
 * thrown during dispatch becomes an "error" entry.
 */
package app.pigeon;

import android.util.SparseArray;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.HashMap;

import app.analysis.DebugFlags;
import app.keyboard.KeyboardPanel;
import app.messaging.MessageHandler;
import app.task.CandidateView;

public final class ApiMessageHandler implements MessageHandler {
    /**
     * Fixed per instance; values 0 to 9 select a case below, and any other value runs the start
     * operation.
     */
    public final int mode;
    public final CandidateView api;

    public ApiMessageHandler(CandidateView candidateView, int mode) {
        this.mode = mode;
        this.api = candidateView;
    }

    @Override
    public final void onMessage(Object message, KeyboardPanel reply) {
        switch (this.mode) {
            // Asynchronous: ReplyCallback mode 0 sends the reply with a ResultPayload result; this
            // code replies itself only when the cast, the null check or fetchAccount throws before
            // returning.
            case 0: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    // A message that is not an ArrayList, is null or empty, or holds another type
                    // at index 0 throws ClassCastException, NullPointerException or
                    // IndexOutOfBoundsException, and each is reported as error.
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    PersistedSnapshot input = (PersistedSnapshot) args.get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    api.fetchAccount(input, new ReplyCallback(wrapped, reply, 0));
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                    reply.onResult(wrapped);
                }
                break;
            }
            case 1: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    SurfaceSize input = (SurfaceSize) args.get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    // A null id, width or height fails on unboxing and is reported as error. Each
                    // value is narrowed with (int), so only values within int range pass through
                    // unchanged.
                    Long id = input.id;
                    int textureId = (int) id.longValue();
                    Long width = input.width;
                    int toWidth = (int) width.longValue();
                    Long height = input.height;
                    int targetHeight = (int) height.longValue();
                    // A texture id with no registered producer is skipped silently and still
                    // answered with a null result.
                    TextureRegistry.SurfaceProducer producer =
                            (TextureRegistry.SurfaceProducer) ((SparseArray) api.producers).get(textureId);
                    if (producer != null) {
                        producer.setSize(toWidth, targetHeight);
                    }
                    wrapped.put("result", null);
                    reply.onResult(wrapped);
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                    reply.onResult(wrapped);
                }
                break;
            }
            case 2: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    CacheWriteTask input = (CacheWriteTask) args.get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    api.flush(input);
                    // Setting result inside the try and replying after the catch sends exactly one
                    // reply on either path; modes 5, 8 and 9 use the same shape.
                    wrapped.put("result", null);
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                }
                reply.onResult(wrapped);
                break;
            }
            case 3: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    FrameQueue input = (FrameQueue) args.get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    // ReplyCallback2 mode 0 later answers with a ResultPayload result.
                    api.lookup(input, new ReplyCallback2(wrapped, reply, 0));
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                    reply.onResult(wrapped);
                }
                break;
            }
            case 4: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    FrameQueue input = (FrameQueue) args.get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    // ReplyCallback mode 1 later answers with a ResultPayload result.
                    api.query(input, new ReplyCallback(wrapped, reply, 1));
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                    reply.onResult(wrapped);
                }
                break;
            }
            case 5: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    SessionState input = (SessionState) args.get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    api.dispose(input);
                    wrapped.put("result", null);
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                }
                reply.onResult(wrapped);
                break;
            }
            case 6: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    AuthorTypeSnapshot input = (AuthorTypeSnapshot) args.get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    // ReplyCallback2 mode 1 later answers with a StringLookup result.
                    api.prepare(input, new ReplyCallback2(wrapped, reply, 1));
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                    reply.onResult(wrapped);
                }
                break;
            }
            case 7: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    FetchRequest input = (FetchRequest) args.get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    // ReplyCallback mode 2 later answers with a SessionInfo result.
                    api.fetch(input, new ReplyCallback(wrapped, reply, 2));
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                    reply.onResult(wrapped);
                }
                break;
            }
            case 8: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    SessionState input = (SessionState) args.get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    api.release(input);
                    wrapped.put("result", null);
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                }
                reply.onResult(wrapped);
                break;
            }
            case 9: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    // Takes no argument and never reads the message; whatever readStatus returns,
                    // null included, becomes the result.
                    wrapped.put("result", api.readStatus());
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                }
                reply.onResult(wrapped);
                break;
            }
            // Reached for every mode outside 0 to 9; once start calls back, ReplyCallback2 mode 2
            // answers with a null result.
            default: {
                CandidateView api = this.api;
                HashMap wrapped = new HashMap();
                try {
                    // The list is cast raw here, but the failures are the same: a wrong element
                    // type or an empty list is reported as error.
                    StartRequest input = (StartRequest) ((ArrayList) message).get(0);
                    if (input == null) {
                        throw new NullPointerException("messageArg unexpectedly null.");
                    }
                    api.start(input, new ReplyCallback2(wrapped, reply, 2));
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", DebugFlags.describe(exception));
                    reply.onResult(wrapped);
                }
                break;
            }
        }
    }
}

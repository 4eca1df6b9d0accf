/*
 * Sends a UTF-8 form-encoded POST to the request's base URL with "api.do" appended and returns the
 * status code and body bytes. One 30-second budget covers connecting, writing and reading, and
 * remainingTimeout checks it, the abort flag and the cancellation between blocking steps. A
 * scheduled timeout task and a task registered with the cancellation both get the live connection
 * and the shared flags. Redirects and failures become NorvoRixException codes, and a failure seen
 * while cancellation is active becomes CANCELLED. The finally block stops the timeout, closes the
 * registration and calls disconnectOnce, whose compare-and-set submits its task at most once per
 * request.
 */
package app.norvorix;

import app.analysis.ActionListener;
import app.camera2.RepositoryTask;
import app.function.Consumer;
import app.hooks.DefaultStepHooks;
import app.dalberel.DispatchTask;
import app.octopus.Registration;
import app.request.Attempt;
import app.task.Cancellation;
import app.task.NamedThreadFactory;
import app.text.Charsets;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.LinkedHashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import syncresult.PhraseResult;

public final class HttpPoster {

    /**
     * Shared by every instance: one thread runs all timeout tasks, so a slow task delays the
     * others.
     */
    public static final ScheduledExecutorService timeoutExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(7));
    public final Consumer connectionFactory;
    public final NativeExecutor taskRunner;
    /**
     * Total budget in milliseconds. Connect, write and every read draw from it through
     * remainingTimeout.
     */
    public final long timeoutMillis = 30000;

    public HttpPoster() {
        this.connectionFactory = new DefaultStepHooks(26);
        this.taskRunner = NativeExecutor.instance;
    }

    public PhraseResult postRequest(final Attempt request, final Cancellation cancellation) throws NorvoRixException {

        // Fails before any connection is made if the cancellation is already active.
        cancellation.throwIfCancelled();

        HttpURLConnection con;

        try {
            con = (
                    (HttpURLConnection) this.connectionFactory.invoke(
                            new URI(
                                    ((HandoffParser) request.handoff).baseUrl.concat("api.do")
                            )
                    )
            );
        } catch (final Exception e) {

            // Any failure here, such as a malformed URI or a factory error, is reported as
            // UNAVAILABLE.
            throw new NorvoRixException(CachedItem.UNAVAILABLE);
        }

        // These flags are shared with the timeout and disconnect tasks. remainingTimeout reads
        // abortWorkflow, and finally sets finished.
        final var abortWorkflow = new AtomicBoolean(false);
        final var finished = new AtomicBoolean(false);
        final var disconnected = new AtomicBoolean(false);

        // nanoTime is monotonic, so wall-clock changes cannot stretch or shrink the budget.
        final var startedAt = System.nanoTime();

        // Aborts the request once the overall time budget is spent.
        final var timeoutFuture = HttpPoster.timeoutExecutor.schedule(
                new DispatchTask(
                        finished,
                        abortWorkflow,
                        disconnected,
                        this,
                        con,
                        5),
                this.timeoutMillis,
                TimeUnit.MILLISECONDS
        );

        final var disconnect = new RepositoryTask(
                disconnected,
                this,
                con,
                6);

        // Disconnect on cancellation; run right away if already cancelled.
        final boolean cancelledAlready;
        // The lock makes the active check and the add atomic against a concurrent cancel, so the
        // task is either queued or run right away, never lost.
        synchronized (cancellation.delegate) {
            if (cancellation.active) {
                cancelledAlready = true;
            } else {
                ((LinkedHashSet) cancellation.state).add(disconnect);
                cancelledAlready = false;
            }
        }
        if (cancelledAlready) {
            ((NativeExecutor) cancellation.target).execute(disconnect);
        }

        // Held so finally can close it together with the timeout future.
        final var subscription = new Registration(1, cancellation, disconnect);
        try {
            // Redirects are not followed; a 3xx response is turned into UNAVAILABLE below.
            con.setInstanceFollowRedirects(false);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setDoOutput(true);

            // Connect time is capped at 20 s: with 30000 ms left it gets 20000, with 12000 left it
            // gets 12000.
            con.setConnectTimeout(Math.min(20000, remainingTimeout(cancellation, this, startedAt, abortWorkflow)));
            con.setReadTimeout(remainingTimeout(cancellation, this, startedAt, abortWorkflow));

            con.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8");
            final var body = ((String) request.body).getBytes(Charsets.UTF_8);

            // Sends a fixed Content-Length instead of chunking, so exactly body.length bytes must
            // be written.
            con.setFixedLengthStreamingMode(body.length);
            try (final var out = (con.getOutputStream())) {

                remainingTimeout(cancellation, this, startedAt, abortWorkflow);
                out.write(body);
            }
            remainingTimeout(cancellation, this, startedAt, abortWorkflow);
            final var code = con.getResponseCode();

            remainingTimeout(cancellation, this, startedAt, abortWorkflow);

            if (code >= 300 && code < 400) {

                throw new NorvoRixException(CachedItem.UNAVAILABLE);
            }

            // Other non-2xx codes are returned with an empty body, so the caller must check the
            // code.
            if (code < 200 || code >= 300) {

                return new PhraseResult(code, new byte[0]);
            }

            // A declared length over 2 MiB is rejected early. An unknown length (-1) passes and is
            // bounded in the loop.
            if (con.getContentLengthLong() > 2097152) {

                throw new NorvoRixException(CachedItem.BAD_RESPONSE);
            }

            final var raw = new ByteArrayOutputStream();
            try (final var in = con.getInputStream()) {

                final var buf = new byte[8192];

                int rd;

                while (true) {

                    remainingTimeout(cancellation, this, startedAt, abortWorkflow);
                    // Each read's timeout shrinks to what is left: after 28500 ms spent, the next
                    // read gets 1500 ms.
                    con.setReadTimeout(remainingTimeout(cancellation, this, startedAt, abortWorkflow));
                    rd = in.read(buf);
                    remainingTimeout(cancellation, this, startedAt, abortWorkflow);

                    if (rd < 0) {

                        break;
                    }

                    // The cap counts all bytes so far: with 2097000 buffered, a further 8192-byte
                    // read is rejected.
                    if (raw.size() + rd > 2097152) {

                        throw new NorvoRixException(CachedItem.BAD_RESPONSE);
                    }
                    raw.write(buf, 0, rd);
                }
            }
            remainingTimeout(cancellation, this, startedAt, abortWorkflow);
            return new PhraseResult(code, raw.toByteArray());
        } catch (final NorvoRixException e) {

            final boolean cancelled;
            synchronized (cancellation.delegate) {
                cancelled = cancellation.active;
            }

            // Cancellation takes priority over the original error code.
            if (cancelled) {

                throw new NorvoRixException(CachedItem.CANCELLED);
            }
            throw e;
        } catch (final Exception e) {

            final boolean cancelled;
            synchronized (cancellation.delegate) {
                cancelled = cancellation.active;
            }

            if (cancelled) {

                throw new NorvoRixException(CachedItem.CANCELLED);
            }

            // Any other exception, such as an IOException, maps to UNAVAILABLE.
            throw new NorvoRixException(CachedItem.UNAVAILABLE);
        } finally {

            // cancel(false) does not interrupt a timeout task already running. The finished flag
            // is set first so that task can see it.
            finished.set(true);

            timeoutFuture.cancel(false);
            subscription.close();
            disconnectOnce(disconnected, this, con);
        }
    }

    // Milliseconds left of the time budget, at least 1; fails when spent or aborted.
    public static int remainingTimeout(
            final Cancellation cancellation,
            final HttpPoster self,
            final long startedAt,
            final AtomicBoolean aborted) throws NorvoRixException {

        cancellation.throwIfCancelled();
        // Nanoseconds are converted to whole milliseconds, truncated.
        final var spent = ((System.nanoTime() - startedAt) / 1000000);
        final var r = self.timeoutMillis - spent;

        // An abort raised by another thread fails the call even when time remains.
        if (aborted.get() || r <= 0) {

            throw new NorvoRixException(CachedItem.UNAVAILABLE);
        }

        // Here r is between 1 and timeoutMillis, so the int cast cannot overflow.
        return (int) (r >= 1 ? r : 1);
    }

    public static void disconnectOnce(
            final AtomicBoolean disconnected,
            final HttpPoster poster,
            final HttpURLConnection con) {
        // Only the first caller sets the flag and submits the task; later calls do nothing.
        if (disconnected.compareAndSet(false, true)) {
            poster.taskRunner.execute(new ActionListener(14, con));
        }
    }
}

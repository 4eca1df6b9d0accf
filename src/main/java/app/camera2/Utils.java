package app.camera2;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.os.Trace;

import g2.o_2;
import g2.p_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import l3.i0_2;

import org.json.JSONObject;

public abstract class Utils {
    /**
     * One step of a 31-style running hash: with n 1, multiplier 31 and lng 2 the result is (2 + 1)
     * * 31 = 93. Overflow wraps silently.
     */
    public static int hashWithLong(int n, int multiplier, long lng) {
        return (Long.hashCode(lng) + n) * multiplier;
    }

    public static int hashWithList(int n, List list, int multiplier) {
        return (list.hashCode() + n) * multiplier;
    }

    /**
     * Throws any Throwable, checked or not, without declaring it, because T is erased. It never
     * returns; the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Ends the innermost Trace section opened on this thread. start must come from
     * SystemClock.elapsedRealtimeNanos for the difference to be in nanoseconds.
     */
    public static long endSectionElapsed(long start) {
        Trace.endSection();
        return SystemClock.elapsedRealtimeNanos() - start;
    }

    /**
     * Consumes one element. An empty iterator throws NoSuchElementException and a null element
     * throws NullPointerException; otherwise the exception is returned, not thrown.
     */
    public static ClassCastException classCastFor(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static String randomUuid() {
        String toString = UUID.randomUUID().toString();
        toString.getClass();
        return toString;
    }

    public static String appendInt(int n, String prefix) {
        return new StringBuilder(prefix).append(n).toString();
    }

    public static String appendLong(long long1, String prefix) {
        return new StringBuilder(prefix).append(long1).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String string, String string2) {
        return new StringBuilder(first).append(string).append(string2).toString();
    }

    /**
     * Returns the whole builder contents, not only the appended part.
     */
    public static String appendLongAndString(StringBuilder builder, long long1, String string) {
        builder.append(long1);
        builder.append(string);
        return builder.toString();
    }

    /**
     * Only the first n arguments are formatted. An n beyond the array length pads with nulls, and
     * a negative n throws NegativeArraySizeException. The builder itself is modified.
     */
    public static String appendFormatted(Object[] objectArray, int n, Locale locale, String string, StringBuilder stringBuilder) {
        stringBuilder.append(String.format(locale, string, Arrays.copyOf(objectArray, n)));
        return stringBuilder.toString();
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder builderOfFive(String string, String string2, String string3, String string4, String string5) {
        return new StringBuilder(string).append(string2).append(string3).append(string4).append(string5);
    }

    public static o8.b_2 lazyComponent(ConfigHolder holder, ComponentScope scope, int n) {
        return o8.a_2.a(new b.a_2(holder, scope, n, 7));
    }

    public static o8.b_2 lazyProvider(w.e_2 provider, int n) {
        return o8.a_2.a(new d4.g_2(provider, n, 9));
    }

    public static JSONObject jsonOf(String key, String value) {
        // JSONException is checked, so it is rethrown unchecked.
        try {
            return new JSONObject().put(key, value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void registerTask(o_2 task, i0_2 registry) {
        registry.d(new p_2(task));
    }

    // Releases any closeable-like resource; an executor is shut down and awaited
    public static void close(Object resource) {
        try {
            if (resource instanceof AutoCloseable) {
                ((AutoCloseable) resource).close();
                return;
            }
            if (resource instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) resource;
                // The common pool is never shut down or awaited.
                if (service != ForkJoinPool.commonPool()) {
                    boolean terminated = service.isTerminated();
                    if (!terminated) {
                        service.shutdown();
                        boolean interrupted = false;
                        // Waits in one-day slices until terminated. The first interrupt escalates
                        // to shutdownNow and later ones are absorbed; the thread's interrupt flag
                        // is restored afterwards.
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
                return;
            }
            if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
                return;
            }
            if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
                return;
            }
            o2.c_2.b();
        } catch (Throwable thrown) {
            // Checked exceptions, such as those from close(), propagate undeclared.
            throw rethrow(thrown);
        }
    }

    public static void appendFour(StringBuilder builder, String string, String string2, String string3, String string4) {
        builder.append(string);
        builder.append(string2);
        builder.append(string3);
        builder.append(string4);
    }

    /** concat under the name other callers use. */
    public static String concatPair(String first, String second) {
        return concat(first, second);
    }

    /** appendInt under the name other callers use. */
    public static String concatInt(int n, String prefix) {
        return appendInt(n, prefix);
    }

    /** hashWithLong under the name other callers use. */
    public static int hashLong(int n, int multiplier, long lng) {
        return hashWithLong(n, multiplier, lng);
    }

    /** builderOfFive under the name other callers use. */
    public static StringBuilder newBuilder5(String string, String string2, String string3, String string4, String string5) {
        return builderOfFive(string, string2, string3, string4, string5);
    }

    /** appendFour under the name other callers use. */
    public static void appendAll(StringBuilder builder, String string, String string2, String string3, String string4) {
        appendFour(builder, string, string2, string3, string4);
    }

    /** jsonOf under the name other callers use. */
    public static JSONObject jsonPut(String key, String value) {
        return jsonOf(key, value);
    }

    /** matches under the name other callers use. */
    public static boolean matchesRegex(String pattern, String instance) {
        return matches(pattern, instance);
    }

    public static boolean matches(String pattern, String instance) {
        // Compiled on every call; an invalid pattern throws PatternSyntaxException. The whole
        // input must match, not just a part of it.
        Pattern pattern1 = Pattern.compile(pattern);
        pattern1.getClass();
        return pattern1.matcher(instance).matches();
    }

    /** Ends a lookup step with the given error code; it never returns normally. */
    public static void fail(String code) {
        throw new IllegalStateException(code);
    }

    public static String append(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Codes run from 1 to 6. Any other value yields the text "null", not a null reference.
     */
    public static String encoderStateName(int state) {
        String name;
        switch(state) {
            case 1:
                name = "INITIALIZING";
                break;
            case 2:
                name = "IDLING";
                break;
            case 3:
                name = "DISABLED";
                break;
            case 4:
                name = "ENABLED";
                break;
            case 5:
                name = "ERROR_ENCODER";
                break;
            case 6:
                name = "ERROR_SOURCE";
                break;
            default:
                name = "null";
        }

        return name;
    }

    /**
     * Codes run from 1 to 5. Any other value yields the text "null".
     */
    public static String lifecycleStateName(int state) {
        String name;
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state != 4) {
                        if (state != 5) {
                            name = "null";
                        } else {
                            name = "RELEASED";
                        }
                    } else {
                        name = "READY";
                    }
                } else {
                    name = "PENDING_RELEASE";
                }
            } else {
                name = "INITIALIZING";
            }
        } else {
            name = "NOT_INITIALIZED";
        }

        return name;
    }

    /**
     * Codes run from 1 to 3. Any other value yields the text "null".
     */
    public static String activityStateName(int state) {
        String name;
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    name = "null";
                } else {
                    name = "INACTIVE";
                }
            } else {
                name = "ACTIVE_NON_STREAMING";
            }
        } else {
            name = "ACTIVE_STREAMING";
        }

        return name;
    }
}

/*
 * A one-argument Consumer whose kind picks the work. Kinds 0 and 1 turn a Pair2 of name and value
 * into an encoded name=value string. Kinds 2 and 3 accept a JSONObject and return VoidResult
 * without acting on it. Any other kind posts an Action to the main looper. The five shared
 * instances name these kinds, and LookupSession uses POST_ON_MAIN as its thread policy. Checked
 * exceptions are rethrown unchecked.
 */
package app.lookup;

import android.os.Handler;
import android.os.Looper;

import common.Pair2;
import common.VoidResult;
import functions.Action;
import functions.Consumer;
import app.ime.input.DelayedInvoker;
import lang.FunctionBase;
import text.StringChecks;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class ParamFunction extends FunctionBase implements Consumer {
    public final int kind;

    public ParamFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    public static final ParamFunction ENCODE_PAIR = new ParamFunction(1, 0);
    public static final ParamFunction ENCODE_PAIR_ALT = new ParamFunction(1, 1);
    public static final ParamFunction CHECK_JSON = new ParamFunction(1, 2);
    public static final ParamFunction CHECK_JSON_ALT = new ParamFunction(1, 3);
    public static final ParamFunction POST_ON_MAIN = new ParamFunction(1, 4);

    // Encodes a name/value pair as a query parameter, using %20 for spaces and a literal tilde.
    private static final CharSequence call(Pair2 pair) throws UnsupportedEncodingException {
        String name = (String) pair.first;
        String encoded = URLEncoder.encode((String) pair.second, "UTF-8");
        // URLEncoder produces form encoding, and the two replacements convert it. Example: the
        // value "a b~c" encodes to a+b%7Ec and leaves as a%20b~c, giving name=a%20b~c. The name
        // itself is not encoded.
        return name + '=' + StringChecks.replace(StringChecks.replace(encoded, "+", "%20"), "%7E", "~");
    }

    /**
     * Runs the same steps as call and serves kind 1.
     */
    private static final CharSequence call_alt(Pair2 pair) throws UnsupportedEncodingException {
        String name = (String) pair.first;
        String encoded = URLEncoder.encode((String) pair.second, "UTF-8");
        return name + '=' + StringChecks.replace(StringChecks.replace(encoded, "+", "%20"), "%7E", "~");
    }

    private static final VoidResult check(JSONObject obj) {
        return VoidResult.INSTANCE;
    }

    private static final VoidResult check_alt(JSONObject obj) {
        return VoidResult.INSTANCE;
    }

    private static final VoidResult post(Action task) {
        // Creates a new main-looper Handler on each call and wraps the Action in a DelayedInvoker.
        // The method returns without waiting for the Action to run.
        new Handler(Looper.getMainLooper()).post(new DelayedInvoker(task, 3));
        return VoidResult.INSTANCE;
    }

    /**
     * An input of the wrong type fails its cast with ClassCastException. Every kind above 3 takes
     * the post branch.
     */
    @Override
    public final Object accept(Object input) {
        try {
            switch (this.kind) {
                case 0: {
                    return call((Pair2) input);
                }
                case 1: {
                    return call_alt((Pair2) input);
                }
                case 2: {
                    check((JSONObject) input);
                    return VoidResult.INSTANCE;
                }
                case 3: {
                    check_alt((JSONObject) input);
                    return VoidResult.INSTANCE;
                }
                default: {
                    post((Action) input);
                    return VoidResult.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows the Throwable unchanged, checked or not, so accept needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

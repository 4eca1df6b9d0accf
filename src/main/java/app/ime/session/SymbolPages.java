/*
 * Helpers for symbol pages: a fixed list of page names, the derived category ids, and readers that
 * take a page index or page name from a JSON object, checking type and range. readPageIndex
 * accepts only Integer or Long values from 0 to 2147483647. readPageName accepts only strings and
 * runs each through encodeUtf8, which encodes with error action REPORT so text that cannot be
 * encoded throws CharacterCodingException.
 */
package app.ime.session;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.state.Logger2;

public abstract class SymbolPages {
    /**
     * Seventeen names, from "common" to "more".
     */
    public static final List pageNames = xa.l_2.R(new String[]{"common", "chinese", "english", "numbers", "network", "shapes", "arrows", "punctuation", "math", "currency", "hearts", "letters", "games", "culture", "nature", "people", "more"});

    /** The catalog's category ids in order: eight fixed ones, then pageNames from "shapes" on. */
    public static final List CATEGORY_IDS = xa.k_2.u0((Collection) xa.l_2.R(new String[]{"common", "chinese", "radicals", "english", "numbers", "network", "pinyin", "emoticons"}), (Iterable) xa.k_2.g0((Iterable) pageNames, 5));

    public static final int readPageIndex(String key, JSONObject object) throws JSONException {
        Object obj = object.get(key);
        boolean isInteger = obj instanceof Integer;
        // Doubles, strings and other types fall through to the failure path. For example 3 returns
        // 3, while -1 or 2147483648 report INVALID_SYMBOL_PAGE, and 0 is returned if failArgument
        // returns.
        if (isInteger || (obj instanceof Long)) {
            long value = ((Number) obj).longValue();
            if (0 <= value && value < 2147483648L) {
                return (int) value;
            }
        }
        Logger2.failArgument("INVALID_SYMBOL_PAGE");
        return 0;
    }

    public static final String readPageName(String key, JSONObject object) throws CharacterCodingException, JSONException {
        Object obj = object.get(key);
        String name = obj instanceof String ? (String) obj : null;
        if (name != null) {
            // The encoded bytes are discarded; the call only makes a name that cannot be encoded
            // throw before it is returned.
            encodeUtf8(name);
            return name;
        }
        Logger2.failState("INVALID_SYMBOL_PAGE");
        return null;
    }

    public static byte[] encodeUtf8(String text) throws CharacterCodingException {
        if (!pb.h_2.h0(text, (char) 0)) {
            CharsetEncoder encoder = pb.a_2.a.newEncoder();
            CodingErrorAction action = CodingErrorAction.REPORT;
            // REPORT makes encode throw on malformed or unmappable input instead of substituting
            // characters.
            ByteBuffer buffer = encoder.onMalformedInput(action).onUnmappableCharacter(action).encode(CharBuffer.wrap(text));
            // remaining() is the exact encoded length, so the array holds only written bytes and
            // none of the buffer's spare capacity.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        }
        Logger2.failArgument("INVALID_SYMBOL_REQUEST");
        return null;
    }
}

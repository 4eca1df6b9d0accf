/*
 * Checks a list of nine-key symbols. It returns the list produced by k_2.C0 when every rule holds;
 * at the first failure it logs INVALID_CONFIG and returns null.
 */
package app.keyboard.settings;

import app.state.Logger2;
import java.util.List;
import xa.k_2;

public final class NineKeySymbolsValidator {
    public static List validate(List symbols, boolean allowEmpty) {
        List symbolList = k_2.C0((Iterable) symbols);
        int size = symbolList.size();
        // Allowed sizes are 1 to 30, or 0 to 30 when allowEmpty is set; 31 or more always fails.
        if ((allowEmpty ? 0 : 1) <= size) {
            if (size < 31) {
                // Passes only if k_2.C0(k_2.F0(...)) keeps the list size; otherwise the generic
                // error below is logged.
                if (k_2.C0(k_2.F0((Iterable) symbolList)).size() == symbolList.size()) {
                    for (String symbol : (Iterable<String>) symbolList) {
                        // Each symbol needs 1 to 4 code points, so a supplementary character
                        // written as a surrogate pair counts as one.
                        if (symbol.length() <= 0 || symbol.codePointCount(0, symbol.length()) > 4) {
                            Logger2.error("INVALID_CONFIG: nineKeySymbols");
                            return null;
                        }
                        int index = 0;
                        while (index < symbol.length()) {
                            int codePoint = symbol.codePointAt(index);
                            // Lone surrogates, blanks and control characters are not allowed.
                            if ((55296 <= codePoint && codePoint < 57344) || Character.isWhitespace(codePoint) || Character.isSpaceChar(codePoint) || Character.isISOControl(codePoint)) {
                                Logger2.error("INVALID_CONFIG: nineKeySymbols");
                                return null;
                            }
                            // Stepping by charCount reads a valid pair once as one code point, so
                            // the surrogate range check above only catches unpaired halves.
                            index += Character.charCount(codePoint);
                        }
                    }
                    return symbolList;
                }
            }
        }
        Logger2.error("INVALID_CONFIG: nineKeySymbols");
        return null;
    }
}

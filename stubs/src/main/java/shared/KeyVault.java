/* Stand-in for kotlinx.coroutines.internal.Symbol under a renamed name (an R8-merged class; kind 4 is the
   symbol the select states are made of): a marker object compared by identity, shown as <NAME>. */
package shared;

public final class KeyVault {
    public final int kind;
    public final String symbol;
    public final boolean flag;

    public KeyVault(int kind, String symbol, boolean flag) {
        this.kind = kind;
        this.symbol = symbol;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}

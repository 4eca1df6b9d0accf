// Adapter for OkHttp's CipherSuite.ORDER_BY_NAME comparator under its minified name bc.e_2: cipher
// suite names compared without their "TLS_"/"SSL_" prefix, so both spellings of a suite are equal.
package bc;

import java.util.Comparator;

public class e_2 implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        int limit = Math.min(first.length(), second.length());
        for (int i = 4; i < limit; i++) {
            char a = first.charAt(i);
            char b = second.charAt(i);
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return Integer.compare(first.length(), second.length());
    }
}

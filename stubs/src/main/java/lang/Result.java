/* Stand-in for kotlin.Result under a renamed name (see stdlib.Result). */
package lang;

public class Result extends stdlib.Result {
    public Result(Object value) {
        super(value);
    }
}

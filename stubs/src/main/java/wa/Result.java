/* Stand-in for kotlin.Result under a renamed name (see stdlib.Result). */
package wa;

public class Result extends lang.Result {
    public Result(Object value) {
        super(value);
    }
}

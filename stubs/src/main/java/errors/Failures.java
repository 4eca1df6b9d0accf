/* Stand-in: kotlin require/check failure helper (fail) (adapter under the minified name). */
package errors;

public class Failures {
}

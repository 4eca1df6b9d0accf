/* Stand-in: generateSequence seed lambda (ob.k_2-like) (adapter under the minified name). */
package steps;

public class ErrorHolder {
}

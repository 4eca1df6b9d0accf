/* Stand-in: low confidence: select-clause arg in ContinuationState (coroutines internal) (adapter under the minified name). */
package shared;

public class KeyVault {
}

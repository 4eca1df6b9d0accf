/* Stand-in: low confidence: select-clause arg in ContinuationState (coroutines internal) (only the class so far: its members are not written yet). */
package shared;

public class KeyVault {
}

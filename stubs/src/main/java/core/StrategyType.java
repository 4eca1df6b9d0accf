/* Stand-in: kotlin.LazyThreadSafetyMode (adapter under the minified name). */
package core;

public class StrategyType {
}

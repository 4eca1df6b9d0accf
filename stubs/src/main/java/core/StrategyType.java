/* Stand-in for kotlin.LazyThreadSafetyMode under a renamed name, in the real order (the code maps by ordinal). */
package core;

public enum StrategyType {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}

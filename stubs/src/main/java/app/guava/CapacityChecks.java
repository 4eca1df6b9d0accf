/* Stand-in: com.google.common.collect.CollectPreconditions.checkNonnegative (adapter under the minified name). */
package app.guava;

public class CapacityChecks {
}

/* Stand-in: kotlin.ResultKt.throwOnFailure (adapter under the minified name). */
package app.results;

public class ResultChecks {
}

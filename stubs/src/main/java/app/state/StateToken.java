// androidx-part:generated
// Stand-in for capture state token.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.state;

public class StateToken {
}

/* Stand-in for kotlin.sequences.Sequence under a renamed name: an ob.g_2 and so the real interface. */
package app.sequence;

public interface Sequence extends ob.g_2 {
}

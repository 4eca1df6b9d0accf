/* Stand-in for kotlin.sequences.Sequence under its minified name (the type the code keeps its sequences in). */
package ob;

public interface g_2 extends kotlin.sequences.Sequence {
}

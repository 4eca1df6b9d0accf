// Stand-in for media3's SequenceableLoader.
package source;

public interface ContinuableLoader {
}

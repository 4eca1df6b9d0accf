// androidx-part:generated
// Stand-in for media3 decoder abstraction (createDecoder(MediaFormat,String)).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package codec;

public class MediaDecoder {
}

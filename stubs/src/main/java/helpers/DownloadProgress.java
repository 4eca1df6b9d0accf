// androidx-part:generated
// Stand-in for media3 audio routing state holder (low confidence).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package helpers;

public class DownloadProgress {
    public java.lang.Object router;
}

// Stand-in for media3's MediaSourceList as its forwarding event listener (n2.x0_2.b) reaches it:
// h is the list's event listener (the analytics collector), o its onLoadError.
package n2;

import java.io.IOException;

public class SourceListEvents {
    public Listener h;

    public interface Listener {
        void o(Integer windowIndex, d3.c0_2 mediaPeriodId, d3.u_2 loadEventInfo, a3.g_2 mediaLoadData, IOException error, boolean wasCanceled);
    }
}

// Stand-in for androidx.core's font request callback holder: hands a font result to its callback.
package app.fontcallbacks;

import android.graphics.Typeface;

public interface Holder {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}

/*
 * A Runnable, posted after a re-render, that scrolls the group and phrase lists back to saved
 * vertical offsets unless the panel is disposed or re-rendered since.
 */
package app.phrases;

import android.widget.ScrollView;

/** Puts the group and phrase lists back where they were, if no newer render replaced them. */
public final class ScrollRestorer implements Runnable {
    public final PhrasesPanel panel;
    public final Object token;
    public final ScrollView groupScroll;
    public final int groupScrollY;
    public final ScrollView listScroll;
    public final int listScrollY;

    public ScrollRestorer(PhrasesPanel panel, Object token, ScrollView groupScroll, int groupScrollY,
                          ScrollView listScroll, int listScrollY) {
        this.panel = panel;
        this.token = token;
        this.groupScroll = groupScroll;
        this.groupScrollY = groupScrollY;
        this.listScroll = listScroll;
        this.listScrollY = listScrollY;
    }

    @Override
    public void run() {
        // The token is compared by identity, so any later render makes this restore a no-op rather
        // than moving the newer lists.
        if (panel.disposed || panel.renderToken != token) {
            return;
        }
        // Either list may be missing, and each one is restored on its own; only the vertical
        // offset is kept.
        if (groupScroll != null) {
            groupScroll.scrollTo(0, groupScrollY);
        }
        if (listScroll != null) {
            listScroll.scrollTo(0, listScrollY);
        }
    }
}

/*
 * Applies progress reports (index, amount so far, optional total) for a list of urls to a set of
 * image views, but only while ProductLookupView.isVisibleNow accepts progressTarget.
 * completedIndexes accumulates across calls, so a finished index stays finished. The summary shows
 * a percentage for a single url or a completed-of-total count for several, and goes to
 * ProductLookupView.updateSummary. Each target view then gets a title and a fraction for its
 * state: finished, currently reporting, or waiting.
 */
package app.keyboard;

import app.util3.AppUtils;
import ic.b_2;
import jb.a_2;
import jb.q_2;
import kb.g_2;
import kb.j_2;
import kb.p_2;
import wa.d_2;
import wa.k_2;

import java.util.LinkedHashSet;
import java.util.List;

public final class OriginalImageProgressUpdater extends j_2 implements q_2 {
    public final p_2 updateCallback;
    public final ProductLookupView downloadState;
    public final List urls;
    public final List targets;
    public final g_2 dispatcher;
    public final LookupImageView progressTarget;
    public final LinkedHashSet completedIndexes;

    public OriginalImageProgressUpdater(LinkedHashSet completedIndexes, ProductLookupView downloadState, List urls, List targets, LookupImageView progressTarget, a_2 dispatcherRef, p_2 updateCallback) {
        super(3);
        this.completedIndexes = completedIndexes;
        this.downloadState = downloadState;
        this.urls = urls;
        this.targets = targets;
        this.progressTarget = progressTarget;
        this.dispatcher = (g_2)dispatcherRef;
        this.updateCallback = updateCallback;
    }

    @Override
    public final Object d(Object index, Object progress, Object total) {
        int indexValue = ((Number)index).intValue();
        long downloaded = ((Number)progress).longValue();
        Long totalSize = (Long)total;
        if (ProductLookupView.isVisibleNow(this.progressTarget, (a_2)this.dispatcher)) {
            LinkedHashSet completedIndexes = this.completedIndexes;
            // Completion needs a known total; a null total never marks an index done.
            if (totalSize != null && downloaded >= totalSize) {
                completedIndexes.add(indexValue);
            }
            ProductLookupView downloadState = this.downloadState;
            List urls = this.urls;
            // A report of exactly 1 out of 1 also adds that url to downloadState.loadingTiles.
            if (downloaded == 1L && totalSize != null && totalSize.longValue() == 1L) {
                downloadState.loadingTiles.add(urls.get(indexValue));
            }
            Integer percent;
            if (totalSize != null) {
                // Integer percent clamped to 0..100; 350 of 1000 gives 35, and 1200 of 1000 is
                // held at 100.
                percent = (int)AppUtils.clampLong(downloaded * 100 / totalSize.longValue(), 0L, 100L);
            } else {
                percent = null;
            }
            String summary;
            // One url shows the percent, or a fixed text when the total is unknown; several urls
            // show completedIndexes.size() over urls.size().
            if (urls.size() == 1) {
                if (percent != null) {
                    summary = b_2.j(percent.intValue(), "\u539f\u56fe\u4e0b\u8f7d ", "%");
                } else {
                    summary = "\u6b63\u5728\u4e0b\u8f7d\u539f\u56fe";
                }
            } else {
                summary = b_2.i(completedIndexes.size(), urls.size(), "\u539f\u56fe\u51c6\u5907\u4e2d ", "/");
            }
            p_2 updateCallback = this.updateCallback;
            List targets = this.targets;
            ProductLookupView.updateSummary(updateCallback, downloadState, targets, summary);
            for (d_2 pair : (List<d_2>)targets) {
                ImageKey key = (ImageKey)pair.a;
                LookupImageView view = (LookupImageView)pair.b;
                // Each target is matched to an index by the position of its key in urls.
                int keyIndex = urls.indexOf(key);
                String title = completedIndexes.contains(Integer.valueOf(keyIndex)) ? "\u539f\u56fe\u5df2\u5c31\u7eea"
                        : keyIndex == indexValue
                        ? percent != null ? b_2.j(percent.intValue(), "\u539f\u56fe\u4e0b\u8f7d ", "%")
                        : "\u6b63\u5728\u4e0b\u8f7d\u539f\u56fe" : "\u7b49\u5f85\u4e0b\u8f7d\u539f\u56fe";
                // A single view serving several urls shows the overall summary instead of its own
                // title.
                if (targets.size() == 1 && urls.size() > 1) {
                    title = summary;
                }
                Float viewFraction;
                // Finished views get 1, the reporting view gets percent/100 (35 becomes 0.35) or
                // null when the total is unknown, and all others get 0.
                if (completedIndexes.contains(keyIndex)) {
                    viewFraction = 1.0f;
                } else if (keyIndex == indexValue) {
                    if (percent == null) {
                        viewFraction = null;
                    } else {
                        viewFraction = percent.intValue() / 100.0f;
                    }
                } else {
                    viewFraction = 0.0f;
                }
                view.showProgress(title, viewFraction, null);
            }
        }
        return k_2.a;
    }
}

/*
 * Drags a group of image files out of a view to other apps as content URIs. Each file has its own
 * session, and every session in the group shares one siblings list. onApplyInsets either starts
 * the drag directly through shouldHandle and startDragging, or, on API 29 and up for one specific
 * package, submits a background task guarded by a cancel flag. A successful drag marks every
 * sibling saved. cancel drops the flag and any active drag, deletes an unsaved file that has no
 * session, and cascades to the other siblings.
 */
package app.keyboard;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.octopus.InsetsListener;
import app.octopus.NoOpCallback;
import app.core.SettingsCallbackLambda;
import app.util2.CommonUtils;

public final class ImageDragSession implements InsetsListener {

    /**
     * A single worker thread whose queue holds at most four waiting tasks; the executor rejects
     * submissions beyond that.
     */
    public static final ThreadPoolExecutor executor;
    public static final Handler mainHandler;

    public final TrackedImage item;
    public final String packageName;
    public final Context context;
    public final File file;
    public FileEntry session;

    public boolean cancelled;
    public boolean saved;

    /**
     * Set only while a background task started by onApplyInsets is pending, so a non-null value
     * also blocks a second start.
     */
    public AtomicBoolean cancelFlag;

    public View dragView;
    /**
     * The group that is dragged together. It starts as a list holding only this session, and each
     * URI, MIME type and the badge count are taken from it.
     */
    public List<ImageDragSession> siblings;


    public ImageDragSession(Context context, File file, TrackedImage item, String packageName) {
        this.context = context;
        this.file = file;
        this.item = item;
        this.packageName = packageName;
        siblings = CommonUtils.singletonList(this);
    }

    @Override
    public final jb.a_2 onApplyInsets(View view, jb.a_2 consume, jb.l_2 done) {
        if (Build.VERSION.SDK_INT < 29 || !kb.i_2.a(packageName, "com.tencent.mm")) {
            if ((Boolean) consume.b()) done.a(shouldHandle(view));
        } else {
            // WeChat on Android 10+ is handled by a background task
            if (!(Boolean) consume.b()) return PresetTask.NOT_ENABLED;
            // Refuses to start while cancelled, mid-drag or already queued, and reports false to
            // the callback.
            if (cancelled || dragView != null || cancelFlag != null) {
                done.a(Boolean.FALSE);
                return PresetTask.ALREADY_ACTIVE;
            }
            final AtomicBoolean flag = new AtomicBoolean();
            cancelFlag = flag;
            String tag = TaskRunner.TAG;
            // If submission fails, the flag is cleared so that the check above passes on a later
            // call, and the callback hears false at once.
            if (!TaskRunner.submit(new ProductRequestTask(this, flag, consume, done, view))) {
                cancelFlag = null;
                done.a(Boolean.FALSE);
            }
            return new SettingsCallbackLambda(28, flag, this);
        }
        return NoOpCallback.INSTANCE;
    }

    @Override
    public final boolean shouldHandle(View v) {
        // Returns false on the same platform and package branch that onApplyInsets sends to the
        // background task, so a direct call never starts a drag there.
        if (Build.VERSION.SDK_INT >= 29 && kb.i_2.a(packageName, "com.tencent.mm")) {
            return false;
        }

        ArrayList<Uri> uris = new ArrayList<>(xa.m_2.X(siblings, 10));
        for (ImageDragSession sibling : siblings) {
            uris.add(new Uri.Builder().scheme("content")
                    .authority(context.getPackageName() + ".octopus.product.images")
                    .appendPath("original")
                    .appendPath(sibling.file.getName())
                    .build());
        }

        boolean contains = startDragging(v, uris, PresetTask.DRAG_DONE);

        // Only once the drag has started are all siblings marked saved, their sessions flagged
        // exposed and their files' modification times updated. Being saved keeps cancel from
        // deleting those files.
        if (contains) {
            Iterator iterator = siblings.iterator();

            while (iterator.hasNext()) {
                ImageDragSession sibling = (ImageDragSession) iterator.next();
                sibling.saved = true;
                if (sibling.session != null) sibling.session.exposed = true;
                sibling.file.setLastModified(System.currentTimeMillis());
            }
        }

        return contains;
    }

    public final void cancel() {
        cancelled = true;
        AtomicBoolean atomicBoolean = this.cancelFlag;
        if (atomicBoolean != null) {
            atomicBoolean.set(true);
        }
        // The flag is set before the field is cleared, so the pending task still sees the cancel
        // while this session no longer counts as busy.
        this.cancelFlag = null;
        View view = this.dragView;
        if (view != null) {
            Object result;
            try {
                view.cancelDragAndDrop();
                result = wa.k_2.a;
            } catch (Throwable th) {
                result = new wa.e_2(th);
            }
            if (wa.f.a(result) != null) {
                view.setOnDragListener(null);
            }
        }
        this.dragView = null;

        // A file that was never dragged and has no session entry is deleted; saved or
        // session-backed files are kept.
        if (!saved && session == null) file.delete();

        // The other siblings are copied into a separate list before the recursive cancels run,
        // since each of those calls walks its own siblings list. The cancelled check stops the
        // cascade from looping back.
        ArrayList<ImageDragSession> others = new ArrayList<>();
        for (ImageDragSession sibling : siblings) {
            if (sibling != this) others.add(sibling);
        }
        for (ImageDragSession other : others) {
            if (!other.cancelled) other.cancel();
        }
    }



    public final boolean startDragging(View view, ArrayList<Uri> uris, jb.a_2 done) {
        // Returns false with no side effects unless the session is not cancelled, no drag is
        // running, the view is attached and shown, and every sibling's file exists and that
        // sibling is not cancelled.
        if (cancelled || dragView != null || !view.isAttachedToWindow() || !view.isShown() || !file.isFile())
            return false;
        Iterable<ImageDragSession> sessions =
                siblings;
        for (ImageDragSession session : sessions) {
            if (session.file.isFile() && !session.cancelled) continue;
            return false;
        }

        ClipData.Item item2 = new ClipData.Item((Uri) xa.k_2.i0(uris));
        ArrayList<String> names = new ArrayList<>(xa.m_2.X(siblings, 10));
        for (ImageDragSession sibling : siblings) {
            names.add(sibling.item.mimeType);
        }
        Collection mimeTypes = (Collection) xa.k_2.C0(xa.k_2.F0(names));
        ClipData clipData = new ClipData("货品图", (String[]) mimeTypes.toArray(new String[0]), item2);
        Iterator it = ((List<Uri>) xa.k_2.g0(uris, 1)).iterator();
        while (it.hasNext()) {
            clipData.addItem(new ClipData.Item((Uri) it.next()));
        }

        // The listener and dragView are set before startDragAndDrop, and both are undone if the
        // start fails or throws.
        view.setOnDragListener(new DragListener(view, this, done));
        dragView = view;
        boolean success;
        try {
            // The global flags let other apps receive the drop and read the content URIs; the
            // shadow builder is given the sibling count.
            success = view.startDragAndDrop(clipData,
                    new BadgeDragShadowBuilder(view, siblings.size()), null,
                    View.DRAG_FLAG_GLOBAL
                            | View.DRAG_FLAG_GLOBAL_URI_READ);
        } catch (RuntimeException ex) {
            success = false;
        }
        if (!success) {
            dragView = null;
            view.setOnDragListener(null);
        }
        return success;
    }

    static {
        Looper mainLooper = Looper.getMainLooper();
        mainHandler = new Handler(mainLooper);
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(4));
    }
}

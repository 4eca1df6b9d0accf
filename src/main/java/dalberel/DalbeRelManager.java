/*
 * Each instance plays one of several unrelated roles, and the constructor used decides which. The
 * roles include tinting AppCompat drawables, processing camera captures, picking playback targets,
 * checking crypto parameter sizes, running searches, flushing a channel, and keeping a host-share
 * file store with receipts and authorizations. The six Object slots hold different collaborators
 * for each role. Every method casts the slots to the types it expects, so a method called on an
 * instance built for another role fails with a ClassCastException when the slot holds a non-null
 * value of another type. The static helpers take everything they need as arguments.
 */
package dalberel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import analysis.CaptureError;
import app.analysis.DebugFlags;
import analysis.LockManager;
import analysis.OrderCallback;
import app.analysis.TrackingImageReader;

import builders.PeriodMapBuilder;

import channels.EndMarker;
import channels.ItemChannel;
import channels.Markers;

import app.plugin.util.SdkHelper;

import collect.EmptyLineItems;
import collect.LineItem;
import collect.ListCursor;
import collect.TimelineDefaults;

import collections.ArrayUtils;
import collections.Deque;
import collections.ListUtils;
import collections.MapUtils;
import collections.NoItems;
import collections.SetUtils;
import collections.SizeUtils;

import color.ColorMath;

import com.ralvevia.bazhuayu.R;

import app.bridge.DataUtils;
import app.bridge.DispatchingCallback;
import common.EventSink;
import app.bridge.PluginUtils;

import app.compat.CompatUtils;

import crypto.DigestKind;
import crypto.HmacParams;

import app.customer.BridgeTask;
import customer.CustomerSource;

import device.DeviceUtils;

import dispatch.Dispatcher;

import engine.PlaybackEngine;

import files.FileUtils;

import java.util.function.Consumer;

import futures.RecorderController;

import handlers.BatchCallback;

import handles.Handle;

import imaging.HostStore;
import imaging.ImageTags;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import app.keyboard.KeyboardPanel;

import lang.Equality;

import app.state.Logger2;

import maps.EntryMap;
import maps.EntryMapEntries;

import app.media.MediaHub;

import numbers.NumberCursor;
import numbers.NumberRange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pipeline.ResultSink;

import playback.TargetEntry;

import player.MediaTimeline;
import player.PlayerAccess;
import player.WindowInfo;

import app.util3.AppUtils;

import recorder.CaptureBatch;
import recorder.CaptureListener;
import recorder.CaptureRequest;
import recorder.CaptureResult;
import recorder.CaptureState;
import recorder.CommitResult;
import recorder.CountHolder;
import recorder.RequestQueue;
import app.recorder.TaskRunnable;

import report.Reporter;

import result.Failure;

import seq.IteratorUtils;

import session.Scheduler;
import session.SessionConfig;
import session.SessionState;

import app.dalberel.DeviceStateProbe;
import app.dalberel.ElapsedClock;
import app.dalberel.PermissionLock;
import app.dalberel.ShareFormatter;
import app.dalberel.ShareRecordReader;
import app.dalberel.ShareSubmitTask;
import app.dalberel.ShareValidityCheck;
import app.dalberel.WallClock;

import state.Flags;

import support.ChannelFactory;
import support.ColorLists;

import surface.SurfaceSource;
import surface.SurfaceSpec;
import surface.SurfaceTarget;

import tasks.TaskAdapter;

import text.StringChecks;
import text.TextEncoding;

import app.util2.CommonUtils;

import tint.ThemeAttrs;
import tint.TintDefaults;
import tint.TintFilterCache;
import tint.TintResolver;

import app.errors.Errors;

import values.Empty;

/**
 * The mode field tags which constructor built the instance. The six public slots are reassigned
 * freely by the instance methods, so the meaning of a slot depends on both the role and the
 * current state.
 */
public final class DalbeRelManager {
    /**
     * Set once by every constructor. Only toString reads it: mode 7 gives a fixed redacted string.
     * Only the general constructor can choose 7, because every other constructor fixes its own
     * value.
     */
    public final int mode;
    /**
     * For the share store this holds the DeviceStateProbe. For capture handling it holds the
     * current CaptureRequest, and null means no capture is in flight. For searches it holds the
     * DispatchingCallback. For the crypto builder it holds the AES key size in bytes.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object cache;
    public Object directory;
    public Object store;

    // Drawable ids grouped by the kind of tint they receive.
    public DalbeRelManager() {
        this.mode = 1;
        // getTintList looks ids up in secondary (colorControlNormal), then directory (default
        // tint), then store (checkable-button tint). An id listed in more than one of those arrays
        // therefore gets the tint of the first array that contains it.
        this.primary = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha,
                R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.secondary = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material,
                R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.tertiary = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha,
                R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
                R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl,
                R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.cache = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
                R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.directory = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.store = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    public DalbeRelManager(Context b1, core.ExecutorHolder c1, pipe.CameraPipe d, MediaHub e, app.bridge.CommitResult f3, app.analysis.FrameAnalyzer g3) {
        // Stores the collaborators in argument order: context, executor holder, camera pipe, media
        // hub, commit result and frame analyzer.
        this.mode = 6;
        this.primary = b1;
        this.secondary = c1;
        this.tertiary = d;
        this.cache = e;
        this.directory = f3;
        this.store = g3;
    }

    // Fails with an unchecked LookupException when the condition does not hold.
    public static void require(String code, boolean condition) {
        // When the condition is true nothing happens. Otherwise the LookupException is caught and
        // passed through sneakyThrow, so it reaches the caller unchanged and callers need no
        // throws clause.
        try {
            if (!condition) {
                throw new LookupException(code);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static ColorStateList buildButtonTint(Context context, int i1) {
        // ColorStateList returns the color of the first state set that matches, so disabled must
        // come before pressed and focused, with EMPTY_STATES last as the fallback. b2 and b3 come
        // from the same blend call with the same arguments, so pressed and focused share one
        // color. Example: for a borderless button i1 is 0, so only the default state gets the
        // fully transparent int 0.
        int highlight = TintResolver.getThemeColor(context, R.attr.colorControlHighlight);
        int disabled = TintResolver.getDisabledThemeColor(context, R.attr.colorButtonNormal);
        int b2 = ColorMath.blend(highlight, i1);
        int b3 = ColorMath.blend(highlight, i1);
        return new ColorStateList(new int[][]{TintResolver.DISABLED_STATES, TintResolver.PRESSED_STATES, TintResolver.FOCUSED_STATES, TintResolver.EMPTY_STATES}, new int[]{disabled, b2, b3, i1});
    }

    public static EntryMap parsePaths(JSONObject object) throws JSONException {
        // Builds a key-to-path map. The keys imagePath and thumbPath are copied under their own
        // names. Each element of the imagePaths array is stored under
        // CompatUtils.indexedKey(index, "imagePaths:"). Example:
        // {"imagePath":"a","imagePaths":["b","c"]} yields three entries: imagePath→a, plus one
        // indexed key each for b and c. computeMediaHashes, deletePendingFiles and
        // validateShareRequest all read their paths from this map.
        EntryMap f2 = MapUtils.newBuilder();
        for (String str : (List<String>) ListUtils.of(new String[]{"imagePath", "thumbPath"})) {
            if (object.has(str)) {
                String string = object.getString(str);
                f2.put(str, string);
            }
        }
        JSONArray optJSONArray = object.optJSONArray("imagePaths");
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            for (int i2 = 0; i2 < length; i2++) {
                String f3 = CompatUtils.indexedKey(i2, "imagePaths:");
                String string2 = optJSONArray.getString(i2);
                f2.put(f3, string2);
            }
        }
        return f2.build();
    }

    // Closes the channel with the given cause and hands every item still queued to the consumer.
    public static final void closeAndFlush(DalbeRelManager bVar, Throwable cause) {
        // The store slot is the Deque buffer, the directory slot is the ItemChannel, and the
        // secondary slot receives the batch.
        Deque cVar = (Deque) bVar.store;
        ItemChannel tVar = (ItemChannel) bVar.directory;
        // Only a successful close drains the channel. When close reports false, nothing is polled
        // and the consumer is not called.
        if (tVar.close(cause, false)) {
            // Polls until the EndMarker, so every item queued before the close is moved into the
            // buffer, in order.
            for (Object item = tVar.poll(); !(item instanceof EndMarker); item = tVar.poll()) {
                Markers.check(item);
                cVar.addLast(item);
            }
            // The consumer gets a new ArrayList copy because the buffer is cleared right
            // afterwards. A consumer holding the list therefore keeps its items. An empty drain
            // calls no consumer.
            if (!cVar.isEmpty()) {
                ((Consumer) bVar.secondary).accept(new ArrayList<>(cVar));
                cVar.clear();
            }
        }
    }

    public static final String receiptStatus(DalbeRelManager bVar, JSONObject jSONObject) throws IOException, JSONException {
        String str;
        // The receipt counts as fresh only while both the wall clock and the elapsed clock show
        // less than 60000 ms since issue. Unlike isReceiptValid, this check has no lower bound on
        // the age. Example: issued 30 s ago on both clocks with a still-valid authorization gives
        // "stale". If either age is 60 s or more, or the authorization fails, the result is
        // "expired".
        if (((Number) WallClock.INSTANCE.b()).longValue() - jSONObject.getLong("issuedWall") < 60000L
                && ((Number) ElapsedClock.INSTANCE.b()).longValue() - jSONObject.getLong("issuedElapsed") < 60000L) {
            String string = jSONObject.getString("epoch");
            Object storeId = jSONObject.opt("storeId");
            str = bVar.isAuthorizationValid(string, storeId instanceof String ? (String) storeId : null) ? "stale" : "expired";
        } else {
            str = "expired";
        }
        // The status is recorded in receipt.json before the pending media and pending.json are
        // deleted. A failure while writing the receipt therefore leaves the pending files in
        // place.
        bVar.writeJsonFile("receipt.json", new JSONObject().put("id", jSONObject.getString("id")).put("status", str));
        bVar.deletePendingFiles();
        return str;
    }

    public static final boolean isReceiptValid(DalbeRelManager bVar, JSONObject jSONObject) throws JSONException {
        // Runs a chain of checks and returns false at the first failure. Both clock ages must lie
        // in [0, 60000) ms. The probe's boot value must be non-empty and equal the receipt's boot
        // field. The revision must match capabilities.json. The stored media hashes must match
        // freshly computed ones. The authorization for the epoch and storeId must hold. Finally,
        // ShareValidityCheck.d decides for the epoch, plugin and pluginRevision.
        DeviceStateProbe bVar2 = (DeviceStateProbe) bVar.primary;
        long longValue = ((Number) WallClock.INSTANCE.b()).longValue() - jSONObject.getLong("issuedWall");
        long j = ((Number) ElapsedClock.INSTANCE.b()).longValue() - jSONObject.getLong("issuedElapsed");
        if (!(0 <= longValue && longValue < 60000) || !(0 <= j && j < 60000) || ((CharSequence) bVar2.b()).length() <= 0 || !Equality.same(jSONObject.getString("boot"), bVar2.b())) {
            return false;
        }
        String string = jSONObject.getString("revision");
        JSONObject readCapabilities = bVar.readCapabilities();
        // readCapabilities returns null when the file is missing, has an out-of-range size, or
        // belongs to another installation. The comparison then runs against null, and a receipt
        // revision string does not match it.
        if (!Equality.same(string, readCapabilities != null ? readCapabilities.optString("revision") : null)) {
            return false;
        }
        Object a2;
        try {
            JSONObject jSONObject2 = jSONObject.getJSONObject("payload");
            // Both sides are compared as serialized JSON text. Any throwable is turned into a
            // Failure instead of escaping. That covers a missing payload or mediaHashes field, an
            // I/O error, and computeMediaHashes returning null, which fails at toString.
            a2 = Equality.same(bVar.computeMediaHashes(jSONObject2).toString(), jSONObject.getJSONObject("mediaHashes").toString());
        } catch (Throwable th) {
            a2 = new Failure(th);
        }
        // A value of type wa.e_2 is read as a failed comparison. Any other value is unboxed as the
        // Boolean result of the equality check.
        if (!(Boolean) (a2 instanceof wa.e_2 ? Boolean.FALSE : a2)) {
            return false;
        }
        String string2 = jSONObject.getString("epoch");
        Object storeId = jSONObject.opt("storeId");
        if (!bVar.isAuthorizationValid(string2, storeId instanceof String ? (String) storeId : null)) {
            return false;
        }
        ShareValidityCheck bVar3 = (ShareValidityCheck) bVar.tertiary;
        String string3 = jSONObject.getString("epoch");
        String string4 = jSONObject.getString("plugin");
        return (Boolean) bVar3.d(string3, string4, jSONObject.getLong("pluginRevision"));
    }

    /**
     * Linear scan. An empty array gives false.
     */
    public static boolean containsId(int i1, int[] iArr) {
        for (int i2 : iArr) {
            if (i2 == i1) {
                return true;
            }
        }
        return false;
    }

    public static TargetEntry findCurrentTarget(PlayerAccess o0, LineItem j0, TargetEntry c0, WindowInfo r0) {
        // l2 is null when the timeline is empty. i1 stays -1 during an ad or on an empty timeline.
        // Otherwise i1 is the index from groupIndexAfter for the content position, converted by
        // DeviceUtils.toMicros, minus the window offset.
        PlaybackEngine d0 = (PlaybackEngine) o0;
        MediaTimeline j1 = d0.getTimeline();
        int g1 = d0.getPeriodIndex();
        Object l2 = j1.isEmpty() ? null : j1.getPeriodUid(g1);
        int i1 = -1;
        if (!d0.isPlayingAd() && !j1.isEmpty()) {
            i1 = j1.getPeriod(g1, r0, false).groupIndexAfter(DeviceUtils.toMicros(d0.getContentPosition()) - r0.windowOffset);
        }
        // The first matching entry in list order wins.
        for (int i2 = 0; i2 < j0.size(); i2++) {
            TargetEntry v0 = (TargetEntry) j0.get(i2);
            if (matchesTarget(v0, l2, d0.isPlayingAd(), d0.getAdGroupIndex(), d0.getAdIndex(), i1)) {
                return v0;
            }
        }
        // The fallback entry c0 is tried only when the list is empty, not when the list is
        // non-empty but nothing in it matched.
        if (j0.isEmpty() && c0 != null && matchesTarget(c0, l2, d0.isPlayingAd(), d0.getAdGroupIndex(), d0.getAdIndex(), i1)) {
            return c0;
        }
        return null;
    }

    public static LayerDrawable createRatingDrawable(TintFilterCache q, Context context, int i1) {
        // All three layers share one pixel size, taken from the dimension resource i1. A star
        // drawable is reused directly only when it is already a BitmapDrawable of exactly that
        // size. Otherwise it is drawn into a new ARGB_8888 bitmap of size × size.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i1);
        Drawable d2 = q.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable d3 = q.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        if (d2 instanceof BitmapDrawable && d2.getIntrinsicWidth() == dimensionPixelSize && d2.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable = (BitmapDrawable) d2;
            // The progress layer needs its own BitmapDrawable over the same bitmap, so that
            // setting the tile mode below does not also tile the background layer.
            bitmapDrawable2 = new BitmapDrawable(bitmapDrawable.getBitmap());
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            d2.draw(canvas);
            bitmapDrawable = new BitmapDrawable(bitmap);
            bitmapDrawable2 = new BitmapDrawable(bitmap);
        }
        // Repeating horizontally lets a progress width of, say, 2.5 star widths show whole star
        // copies instead of one stretched star.
        bitmapDrawable2.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable bitmapDrawable3;
        if (d3 instanceof BitmapDrawable && d3.getIntrinsicWidth() == dimensionPixelSize && d3.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable3 = (BitmapDrawable) d3;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d3.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            d3.draw(canvas);
            bitmapDrawable3 = new BitmapDrawable(bitmap);
        }
        // Layer order sets the ids. The full star is the background, the half star is the
        // secondary progress, and the tiled star is the progress.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, bitmapDrawable3, bitmapDrawable2});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        // mutate gives the drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource. A null mode falls back to
        // TintDefaults.DEFAULT_MODE.
        int[] states = ThemeAttrs.STATE_SET;
        Drawable mutate = drawable.mutate();
        if (mode == null) {
            mode = TintDefaults.DEFAULT_MODE;
        }
        PorterDuff.Mode defaultMode = TintDefaults.DEFAULT_MODE;
        PorterDuffColorFilter f;
        synchronized (TintDefaults.class) {
            // The filter lookup runs under the TintDefaults.class lock, so concurrent callers do
            // not use the filter cache at the same time.
            f = TintFilterCache.getColorFilter(color, mode);
        }
        mutate.setColorFilter(f);
    }

    /**
     * Handles a failed capture; ignored when the request was already aborted.
     */
    public void onCaptureFailure(CommitResult cVar) {
        // A failure for any request other than the one in primary, or when primary is null, is
        // ignored. Note that primary is not cleared here.
        CommonUtils.ensureMainThread();
        CaptureRequest mVar = (CaptureRequest) this.primary;
        if (mVar == null || mVar.id != cVar.requestId) {
            return;
        }
        CaptureError error = cVar.error;
        DebugFlags.errorWithCause("ProcessingRequest", "onCaptureFailure: request ID = " + mVar.id, error);
        CaptureState sVar = mVar.state;
        CountHolder a2 = sVar.counter;
        CommonUtils.ensureMainThread();
        // A closed state has already been finished, so nothing is retried or reported twice.
        if (sVar.closed) {
            return;
        }
        CommonUtils.ensureMainThread();
        boolean z = false;
        // One retry is spent per failure. Example: with retries = 1 the count drops to 0 and the
        // request is put back. On the next failure, with retries = 0, the TaskRunnable is sent to
        // the counter's executor instead.
        if (a2.retries > 0) {
            a2.retries--;
            z = true;
        }
        if (!z) {
            CommonUtils.ensureMainThread();
            a2.executor.execute(new TaskRunnable(0, a2, error));
        }
        // Finishing the state and failing its listener happen in both cases, before any requeue.
        sVar.finish();
        sVar.listener.fail(error);
        if (z) {
            RequestQueue mVar2 = sVar.queue;
            CommonUtils.ensureMainThread();
            DebugFlags.debug("TakePictureManagerImpl", "Add a new request for retrying.");
            // addFirst puts the retry ahead of requests that are already waiting, and dispatch
            // then lets the queue pick it up.
            mVar2.requests.addFirst(a2);
            mVar2.dispatch();
        }
    }

    public int getAcquiredCount() {
        // Requires an initialized reader, then returns maxImages minus pendingCount, read under
        // the reader's lock. Example: max 4 and pending 4 give 0, and startCapture refuses to
        // start.
        CommonUtils.ensureMainThread();
        SdkHelper.checkValid("The ImageReader is not initialized.", ((TrackingImageReader) this.secondary) != null);
        TrackingImageReader c1 = (TrackingImageReader) this.secondary;
        synchronized (c1.lock) {
            return c1.delegate.getMaxImages() - c1.pendingCount;
        }
    }

    public void onImageAvailable(OrderCallback c0) {
        // Runs on the main thread. Images with no current request, or without the current
        // request's tag key, are closed and dropped. A matching image is wrapped with its request
        // and passed to the listener's sink, so the image is not closed here.
        try {
            CommonUtils.ensureMainThread();
            if ((CaptureRequest) this.primary == null) {
                // A previously aborted request can leave an image behind; it is no longer needed.
                DebugFlags.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + c0);
                c0.close();
                return;
            }
            ImageTags s0 = c0.getInfo().getTags();
            String tagKey = ((CaptureRequest) this.primary).tagKey;
            if ((Integer) s0.tags.get(tagKey) == null) {
                DebugFlags.warn("CaptureNode", "Discarding ImageProxy which was acquired for another request, mCurrentRequest id = " + ((CaptureRequest) this.primary).id + ", ImageProxy tagBundle keys = " + s0.tags.keySet());
                c0.close();
                return;
            }
            CommonUtils.ensureMainThread();
            CaptureListener listener = (CaptureListener) this.cache;
            ResultSink sink = listener.sink;
            CaptureRequest current = (CaptureRequest) this.primary;
            sink.accept(new CaptureResult(current, c0));
            // The request is kept in mVar because primary may be cleared below, while the logging,
            // progress and state updates still need it.
            CaptureRequest mVar = (CaptureRequest) this.primary;
            CaptureBatch jVar = (CaptureBatch) this.directory;
            // When the batch holds more than one pending entry, each image is counted by format
            // and primary is cleared only once the counter reports completion. In any other case,
            // primary is cleared after the first image.
            boolean z2 = jVar != null && jVar.pending.size() > 1;
            if (z2) {
                CaptureRequest mVar2 = (CaptureRequest) this.primary;
                if (mVar2 != null) {
                    mVar2.counter.onImage(c0.getFormat());
                }
            }
            if (z2) {
                CaptureRequest mVar3 = (CaptureRequest) this.primary;
                if (mVar3 != null && mVar3.counter.isComplete()) {
                    this.primary = null;
                }
            } else {
                this.primary = null;
            }
            DebugFlags.info("ProcessingRequest", "onImageCaptured: request ID = " + mVar.id);
            // A timeout of -1 skips the progress report. Otherwise the report is 100.
            if (mVar.timeout != -1) {
                mVar.reportProgress(100);
            }
            CaptureState h1 = mVar.state;
            CommonUtils.ensureMainThread();
            // A state that is already closed gets no completion. Otherwise imageCaptured is set
            // before the listener completes with null.
            if (h1.closed) {
                return;
            }
            if (!h1.imageCaptured) {
                CommonUtils.ensureMainThread();
                if (!h1.closed && !h1.imageCaptured) {
                    h1.imageCaptured = true;
                }
            }
            h1.listener.complete(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Start the new {@link CaptureRequest}.
     */
    public void startCapture(CaptureRequest mVar) {
        // Must run on the main thread. The request must have exactly one stage and at least one
        // free image slot, as getAcquiredCount reports. Both checks run before primary is
        // replaced, so a refused request leaves the current one untouched.
        CommonUtils.ensureMainThread();
        SdkHelper.checkValid("only one capture stage is supported.", mVar.stages.size() == 1);
        SdkHelper.checkValid("Too many acquire images. Close image to be able to process next.", getAcquiredCount() > 0);
        this.primary = mVar;
        // The callback on the request's result future runs on the main executor, the same thread
        // onImageAvailable and onCaptureFailure require.
        RecorderController.addCallback(mVar.resultFuture, new KeyboardPanel(17, this, mVar), DataUtils.getMainExecutor());
    }

    public void collectTargets(MediaTimeline fVar) {
        // Rebuilds the map from target entries to the timeline that holds their period. addIfFound
        // reads tertiary, the map from the previous call, as its fallback until tertiary is
        // replaced at the end.
        PeriodMapBuilder builder = new PeriodMapBuilder(4);
        // When the list is non-empty, every list entry is added, then the entry in cache is added
        // if the list lacks it. Otherwise directory, store and cache are added, skipping any that
        // equals an entry already added, so none is put twice.
        if (!((LineItem) this.secondary).isEmpty()) {
            for (int i2 = 0; i2 < ((LineItem) this.secondary).size(); i2++) {
                addIfFound(builder, (TargetEntry) ((LineItem) this.secondary).get(i2), fVar);
            }
            if (!((LineItem) this.secondary).contains((TargetEntry) this.cache)) {
                addIfFound(builder, (TargetEntry) this.cache, fVar);
            }
        } else {
            addIfFound(builder, (TargetEntry) this.directory, fVar);
            if (!Objects.equals((TargetEntry) this.store, (TargetEntry) this.directory)) {
                addIfFound(builder, (TargetEntry) this.store, fVar);
            }
            if (!Objects.equals((TargetEntry) this.cache, (TargetEntry) this.directory) && !Objects.equals((TargetEntry) this.cache, (TargetEntry) this.store)) {
                addIfFound(builder, (TargetEntry) this.cache, fVar);
            }
        }
        this.tertiary = builder.build(true);
    }

    public static boolean matchesTarget(TargetEntry v0, Object l2, boolean z, int i1, int i2, int i3) {
        // The period uid must equal l2, and a null l2 from an empty timeline matches no entry with
        // a non-null uid. During an ad the group and index in group must match. In content the
        // entry's groupIndex must be -1 and its nextGroupIndex must equal i3. Example: content
        // playing with i3 = 2 matches (uid, -1, next 2).
        Object l3 = v0.periodUid;
        int i4 = v0.groupIndex;
        if (!l3.equals(l2)) {
            return false;
        }
        if (z && i4 == i1 && v0.indexInGroup == i2) {
            return true;
        }
        return !z && i4 == -1 && v0.nextGroupIndex == i3;
    }

    public JSONObject handleSearchRequest(String str, JSONObject jSONObject) {
        LookupState cVar = (LookupState) this.store;
        HashSet set = (HashSet) this.cache;
        HashSet set2 = (HashSet) this.directory;
        boolean equals = "customerSearch".equals(str);
        boolean z = true;
        // Any name other than customerSearch must echo the scope and result tokens from the last
        // search. The ternary yields true only when both stored tokens are non-null and equal the
        // request's scopeToken and resultToken. Otherwise LOOKUP_SCOPE_CHANGED is raised.
        if (!equals) {
            String scope = (String) this.secondary;
            require("LOOKUP_SCOPE_CHANGED",
                    scope == null || (String) this.tertiary == null || !scope.equals(jSONObject.optString("scopeToken"))
                    || !((String) this.tertiary).equals(jSONObject.optString("resultToken")) ? false : z);
            failNoContext();
            throw null;
        }
        Object opt = jSONObject.opt("keyword");
        String str4;
        // The keyword must be a String that is not blank after trimming and has at most 128 code
        // points. A character outside the BMP counts once even though it takes two chars.
        if (!(opt instanceof String) || (str4 = (String) opt).trim().isEmpty() || str4.codePointCount(0, str4.length()) > 128) {
            z = false;
        }
        require("LOOKUP_REQUEST_INVALID", z);
        // A valid search resets the state: both tokens, both id sets and the stored results are
        // cleared.
        this.secondary = null;
        this.tertiary = null;
        set.clear();
        set2.clear();
        ((String) opt).trim();
        cVar.results.clear();
        failNoContext();
        throw null;
    }

    public void execute(String str, String str2) {
        // execute, lookup, schedule, checkAuthorization and signPayload each wrap their work in a
        // task and pass it to runWithCache, together with the root directory in cache.
        runWithCache(new ShareRecordReader(str2, this, str));
    }

    /**
     * Sends an empty JSON object under the name context through the DispatchingCallback held in
     * primary.
     */
    public void failNoContext() {
        ((DispatchingCallback) this.primary).sendJson("context", new JSONObject());
        throw null;
    }

    public String lookup(String str, String str2, jb.l_2 l_) {
        return (String) runWithCache(new BridgeTask(this, str, str2, l_));
    }

    public void schedule(String str, String str2, String str3) {
        runWithCache(new BridgeTask(str3, this, str, str2, 2));
    }

    public DalbeRelManager(Object primary, Object secondary, Object tertiary, Object cache, Object directory, Object store, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.cache = cache;
        this.directory = directory;
        this.store = store;
    }

    /**
     * Leaves all six slots null. buildConfig treats a null slot as unset, so an instance built
     * this way can serve as the crypto parameter builder.
     */
    public DalbeRelManager(int i1) {
        this.mode = i1;
    }

    /**
     * Search role: cache and directory are id sets that each new search clears, and store keeps
     * the LookupState bound to the same callback.
     */
    public DalbeRelManager(DispatchingCallback b1) {
        this.mode = 0;
        this.cache = new HashSet<>();
        this.directory = new HashSet<>();
        this.primary = b1;
        this.store = new LookupState(b1);
    }

    /**
     * Channel role: the channel has capacity Integer.MAX_VALUE. closeAndFlush drains it into the
     * Deque in store and hands the batch to the object in secondary.
     */
    public DalbeRelManager(CustomerSource source, Dispatcher dispatcher) {
        this.mode = 10;
        BatchCallback callback = new BatchCallback(1);
        this.primary = source;
        this.secondary = callback;
        this.tertiary = dispatcher;
        this.cache = Flags.create(false);
        this.directory = ChannelFactory.create(Integer.MAX_VALUE, null, new TaskAdapter(12, this), 2);
        this.store = new Deque();
    }

    public DalbeRelManager(Handle owner, SessionConfig config, SessionState sessionState, SurfaceSpec spec, SurfaceSource source, SurfaceTarget target, Handle handle) {
        this.mode = 8;
        this.primary = config;
        this.secondary = sessionState;
        this.tertiary = spec;
        this.cache = source;
        this.directory = target;
        this.store = handle;
    }

    public DalbeRelManager(Reporter b1) {
        this.mode = 4;
        this.primary = b1;
        this.store = Empty.INSTANCE;
    }

    /**
     * Playback-target role: secondary starts as the empty list and tertiary as the empty timeline
     * map. The slots cache, directory and store stay null until assigned, and addIfFound skips
     * null entries.
     */
    public DalbeRelManager(WindowInfo b1) {
        this.mode = 5;
        this.primary = b1;
        ListCursor cursor = LineItem.EMPTY_CURSOR;
        this.secondary = EmptyLineItems.INSTANCE;
        this.tertiary = TimelineDefaults.EMPTY;
    }

    /**
     * Share-store role. cache holds the canonical root and is the key runWithCache passes on.
     * directory is root/host-share, which holds the JSON files. store is host-share/media, the
     * only directory media paths may live in. Canonicalizing the root once lets later path
     * comparisons use the same form, and it can throw IOException.
     */
    public DalbeRelManager(File file, String c1, DeviceStateProbe b1, ShareValidityCheck d) throws IOException {
        this.mode = 3;
        WallClock h1 = WallClock.INSTANCE;
        ElapsedClock h3 = ElapsedClock.INSTANCE;
        this.secondary = c1;
        this.primary = b1;
        this.tertiary = d;
        File canonicalFile = file.getCanonicalFile();
        this.cache = canonicalFile;
        File file2 = new File(canonicalFile, "host-share");
        this.directory = file2;
        this.store = new File(file2, "media");
    }

    public void setAesKeySize(int i1) throws InvalidAlgorithmParameterException {
        // Accepts only 16, 24 or 32. Any other size throws and leaves the previous value in
        // primary.
        if (i1 == 16 || i1 == 24 || i1 == 32) {
            this.primary = Integer.valueOf(i1);
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(i1)));
    }

    public void setHmacKeySize(int i1) throws InvalidAlgorithmParameterException {
        // Accepts any size of 16 bytes or more. A smaller size throws and leaves secondary
        // unchanged.
        if (i1 >= 16) {
            this.secondary = Integer.valueOf(i1);
            return;
        }
        throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", Integer.valueOf(i1)));
    }

    public void setIvSize(int i1) throws GeneralSecurityException {
        // The bounds are inclusive, so 12, 13, 14, 15 and 16 are accepted.
        if (i1 >= 12 && i1 <= 16) {
            this.tertiary = Integer.valueOf(i1);
            return;
        }
        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", Integer.valueOf(i1)));
    }

    public void setTagSize(int i1) throws GeneralSecurityException {
        // Only the lower bound of 10 is checked here. buildConfig applies the upper bound, which
        // depends on the hash type.
        if (i1 >= 10) {
            this.cache = Integer.valueOf(i1);
            return;
        }
        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(i1)));
    }

    public HmacParams buildConfig() throws GeneralSecurityException {
        // Every field must be set first; a missing one goes to Errors.fail and yields null.
        if (((Integer) this.primary) == null) {
            Errors.fail("AES key size is not set");
            return null;
        } else if (((Integer) this.secondary) == null) {
            Errors.fail("HMAC key size is not set");
            return null;
        } else if (((Integer) this.tertiary) == null) {
            Errors.fail("iv size is not set");
            return null;
        } else if (((Integer) this.cache) == null) {
            Errors.fail("tag size is not set");
            return null;
        } else if (((DigestKind) this.directory) == null) {
            Errors.fail("hash type is not set");
            return null;
        } else if (((DigestKind) this.store) == null) {
            Errors.fail("variant is not set");
            return null;
        } else {
            // The tag may not exceed the digest output length: 20 bytes for SHA1, 28 for SHA224,
            // 32 for SHA256, 48 for SHA384 and 64 for SHA512. Example: a 32-byte tag passes with
            // SHA256 but throws with SHA1.
            int intValue = ((Integer) this.cache).intValue();
            DigestKind g3 = (DigestKind) this.directory;
            if (g3 == DigestKind.SHA1) {
                if (intValue > 20) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", this.cache));
                }
            } else if (g3 == DigestKind.SHA224) {
                if (intValue > 28) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", this.cache));
                }
            } else if (g3 == DigestKind.SHA256) {
                if (intValue > 32) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", this.cache));
                }
            } else if (g3 == DigestKind.SHA384) {
                if (intValue > 48) {
                    throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", this.cache));
                }
            } else if (g3 != DigestKind.SHA512) {
                Errors.fail("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
                return null;
            } else if (intValue > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", this.cache));
            }
            // HmacParams receives the variant from store before the hash type from directory. Keep
            // this argument order in step with that constructor.
            return new HmacParams((Integer) this.primary, (Integer) this.secondary, (Integer) this.tertiary, (Integer) this.cache, (DigestKind) this.store, (DigestKind) this.directory);
        }
    }

    public JSONObject readCapabilities() throws JSONException {
        // Returns the parsed capabilities.json only when its installation field equals the
        // installation string in secondary. A missing file, a size outside the readJsonFile
        // limits, or another installation gives null.
        JSONObject readJsonFile = readJsonFile("capabilities.json");
        if (readJsonFile == null || !Equality.same(readJsonFile.optString("installation"), (String) this.secondary)) {
            return null;
        }
        return readJsonFile;
    }

    /**
     * Looks up the tint list for a drawable id: explicit ids first, then the spinner ids, then the
     * three id arrays, then the seekbar thumb. Any other id gets null, which means no tint list.
     */
    public ColorStateList getTintList(Context context, int i1) {
        if (i1 == R.drawable.abc_edit_text_material) {
            return ColorLists.load(context, R.color.abc_tint_edittext);
        }
        if (i1 == R.drawable.abc_switch_track_mtrl_alpha) {
            return ColorLists.load(context, R.color.abc_tint_switch_track);
        }
        if (i1 == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = TintResolver.getThemeColorStateList(context, R.attr.colorSwitchThumbNormal);
            // With a stateful thumb list, the disabled color comes from that list and the default
            // color from its fallback. Otherwise both come from theme colors. In both cases the
            // checked state uses colorControlActivated.
            if (thumbColors != null && thumbColors.isStateful()) {
                states[0] = TintResolver.DISABLED_STATES;
                colors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = TintResolver.CHECKED_STATES;
                colors[1] = TintResolver.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = TintResolver.EMPTY_STATES;
                colors[2] = thumbColors.getDefaultColor();
            } else {
                states[0] = TintResolver.DISABLED_STATES;
                colors[0] = TintResolver.getDisabledThemeColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = TintResolver.CHECKED_STATES;
                colors[1] = TintResolver.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = TintResolver.EMPTY_STATES;
                colors[2] = TintResolver.getThemeColor(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        if (i1 == R.drawable.abc_btn_default_mtrl_shape) {
            return buildButtonTint(context, TintResolver.getThemeColor(context, R.attr.colorButtonNormal));
        }
        if (i1 == R.drawable.abc_btn_borderless_material) {
            return buildButtonTint(context, 0);
        }
        if (i1 == R.drawable.abc_btn_colored_material) {
            return buildButtonTint(context, TintResolver.getThemeColor(context, R.attr.colorAccent));
        }
        if (i1 != R.drawable.abc_spinner_mtrl_am_alpha && i1 != R.drawable.abc_spinner_textfield_background_material) {
            if (containsId(i1, (int[]) this.secondary)) {
                return TintResolver.getThemeColorStateList(context, R.attr.colorControlNormal);
            }
            if (containsId(i1, (int[]) this.directory)) {
                return ColorLists.load(context, R.color.abc_tint_default);
            }
            if (containsId(i1, (int[]) this.store)) {
                return ColorLists.load(context, R.color.abc_tint_btn_checkable);
            }
            if (i1 == R.drawable.abc_seekbar_thumb_material) {
                return ColorLists.load(context, R.color.abc_tint_seek_thumb);
            }
            return null;
        }
        return ColorLists.load(context, R.color.abc_tint_spinner);
    }

    // Checks kind, target, keys, sizes, URLs and media files of a share request.
    public void validateShareRequest(JSONObject jSONObject) throws IOException, URISyntaxException, JSONException {
        String string = jSONObject.getString("kind");
        String string2 = jSONObject.getString("target");
        // The target must be session or timeline. The kinds miniProgram and video are accepted
        // only with session. Example: video to timeline is rejected, text to timeline passes this
        // check.
        if (ArrayUtils.setOf(new String[]{"session", "timeline"}).contains(string2)
                && (!ArrayUtils.setOf(new String[]{"miniProgram", "video"}).contains(string) || Equality.same(string2, "session"))) {
            if (string != null) {
                Set allowed;
                switch (string) {
                    case "text":
                        allowed = ArrayUtils.setOf(new String[]{"kind", "target", "text"});
                        break;
                    case "album":
                        allowed = ArrayUtils.setOf(new String[]{"kind", "target", "action", "imagePaths", "text", "cards"});
                        break;
                    case "image":
                        allowed = ArrayUtils.setOf(new String[]{"kind", "target", "imagePath"});
                        break;
                    case "video":
                        allowed = ArrayUtils.setOf(new String[]{"kind", "target", "url", "title"});
                        break;
                    case "miniProgram":
                        allowed = ArrayUtils.setOf(new String[]{"kind", "target", "userName", "path", "url", "title", "description",
                                "miniProgramType", "coverHTML", "thumbPath"});
                        break;
                    case "webpage":
                        allowed = ArrayUtils.setOf(new String[]{"kind", "target", "url", "title", "description", "thumbPath"});
                        break;
                    default:
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                }
                // Any key outside the allowed set for the kind rejects the request, so unknown
                // extra fields are not allowed.
                Iterator<String> keys = jSONObject.keys();
                for (Iterator iterator = IteratorUtils.asIterable(keys).iterator(); iterator.hasNext();) {
                    String str = (String) iterator.next();
                    if (allowed.contains(str)) {
                        continue;
                    }
                    Logger2.error("HOST_SHARE_INVALID");
                    return;
                }
                // Every allowed key except miniProgramType, imagePaths and cards, including kind
                // and target, must hold a String when present. Its encoded length may be at most
                // 16384 bytes, or 524288 for coverHTML. Example: a 20000-byte title is rejected.
                for (String str2 : (Set<String>) SetUtils.minus(allowed,
                        ArrayUtils.setOf(new String[]{"miniProgramType", "imagePaths", "cards"}))) {
                    if (jSONObject.has(str2)) {
                        if (jSONObject.get(str2) instanceof String) {
                            String string3 = jSONObject.getString(str2);
                            byte[] bytes = string3.getBytes(TextEncoding.DEFAULT);
                            if (bytes.length <= (Equality.same(str2, "coverHTML") ? 524288 : 16384)) {
                                continue;
                            }
                        }
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                }
                if (string.equals("text")) {
                    // getString throws JSONException on a missing key, so a required field that is
                    // absent surfaces as an exception rather than as a logged error.
                    String string5 = jSONObject.getString("text");
                    if (StringChecks.isBlank(string5)) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                }
                if (ArrayUtils.setOf(new String[]{"webpage", "miniProgram", "video"}).contains(string)) {
                    // A malformed url throws URISyntaxException to the caller. A parsed url needs
                    // the https scheme, a non-empty host and no user info. Example: a url with a
                    // user name before the @ is rejected.
                    URI uri = new URI(jSONObject.getString("url"));
                    if (!Equality.same(uri.getScheme(), "https")) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                    String host = uri.getHost();
                    if (host == null || host.length() == 0 || uri.getRawUserInfo() != null) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                }
                if (string.equals("miniProgram")) {
                    String string4 = jSONObject.getString("userName");
                    // userName must be gh_ followed by 1 to 64 letters, digits or underscores.
                    // path must have 1 to 2048 chars. miniProgramType must be 0, 1 or 2.
                    Pattern compile = Pattern.compile("gh_[A-Za-z0-9_]{1,64}");
                    if (!compile.matcher(string4).matches()) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                    int length = jSONObject.getString("path").length();
                    if (1 > length || length >= 2049) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                    int i3 = jSONObject.getInt("miniProgramType");
                    if (i3 < 0 || i3 >= 3) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                }
                if (string.equals("album")) {
                    // Albums are accepted only for target session, with action save, more or
                    // miniPrograms.
                    if (!Equality.same(string2, "session") || !ArrayUtils.setOf(new String[]{"save", "more", "miniPrograms"})
                            .contains(jSONObject.getString("action"))) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                    JSONArray jSONArray = jSONObject.getJSONArray("imagePaths");
                    int length2 = jSONArray.length();
                    // Between 1 and 30 image paths are allowed.
                    if (1 > length2 || length2 >= 31) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                    // Each element must be a String. Then the strings must all differ: countUnique
                    // must equal the array length, so a repeated path rejects the album.
                    NumberRange range = AppUtils.range(0, jSONArray.length());
                    if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                        Iterator it = range.iterator();
                        while (true) {
                            NumberCursor cursor = (NumberCursor) it;
                            if (!cursor.hasMore) {
                                break;
                            }
                            if (!(jSONArray.get(cursor.nextInt()) instanceof String)) {
                                Logger2.error("HOST_SHARE_INVALID");
                                return;
                            }
                        }
                    }
                    NumberRange a2 = AppUtils.range(0, jSONArray.length());
                    ArrayList arrayList = new ArrayList<>(SizeUtils.sizeOr(a2, 10));
                    Iterator it2 = a2.iterator();
                    while (true) {
                        NumberCursor cursor = (NumberCursor) it2;
                        if (!cursor.hasMore) {
                            break;
                        }
                        arrayList.add(jSONArray.getString(cursor.nextInt()));
                    }
                    if (PluginUtils.countUnique(arrayList) != jSONArray.length()) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                    // For action miniPrograms there must be exactly one card per image. Each card
                    // is checked recursively as a session miniProgram. The check runs on a copy,
                    // so the request is not changed, and any kind or target inside a card is
                    // overwritten. For any other action a cards key rejects the album.
                    if (Equality.same(jSONObject.getString("action"), "miniPrograms")) {
                        JSONArray jSONArray2 = jSONObject.getJSONArray("cards");
                        if (jSONArray2.length() != jSONArray.length()) {
                            Logger2.error("HOST_SHARE_INVALID");
                            return;
                        }
                        int length3 = jSONArray2.length();
                        for (int i4 = 0; i4 < length3; i4++) {
                            validateShareRequest(new JSONObject(jSONArray2.getJSONObject(i4).toString()).put("kind", "miniProgram").put("target", "session"));
                        }
                    } else if (jSONObject.has("cards")) {
                        Logger2.error("HOST_SHARE_INVALID");
                        return;
                    }
                }
                // Each path from parsePaths must sit directly in the media directory. Its
                // canonical and absolute forms must agree, so symbolic links and dot segments do
                // not match. The name must be 36 hex-or-hyphen chars plus .jpg, .png or .webp, and
                // it must be a regular file of 1 to 10485760 bytes.
                long total = 0L;
                for (Map.Entry entry : (Iterable<Map.Entry>) (EntryMapEntries) parsePaths(jSONObject).entrySet()) {
                    String str3 = (String) entry.getValue();
                    File file = new File(str3);
                    File parentFile = file.getParentFile();
                    if (Equality.same(parentFile != null ? parentFile.getCanonicalFile() : null, ((File) this.store).getCanonicalFile())
                            && Equality.same(file.getCanonicalFile(), file.getAbsoluteFile())) {
                        String name = file.getName();
                        Pattern compile2 = Pattern.compile("[a-f0-9-]{36}\\.(jpg|png|webp)");
                        if (compile2.matcher(name).matches() && file.isFile()) {
                            long length4 = file.length();
                            if (1L <= length4 && length4 < 10485761L) {
                                // The running total may reach 67108864 bytes. Example: six files
                                // of 10485760 bytes total 62914560 and pass, and a seventh raises
                                // the total to 73400320 and is rejected.
                                total += file.length();
                                if (total <= 67108864L) {
                                    continue;
                                }
                                Logger2.error("HOST_SHARE_INVALID");
                                return;
                            }
                        }
                    }
                    Logger2.error("HOST_SHARE_INVALID");
                    return;
                }
                // An image share must name its single imagePath, even though the allowed-key check
                // lets the key be left out.
                if (string.equals("image") && !jSONObject.has("imagePath")) {
                    Logger2.error("HOST_SHARE_INVALID");
                }
                return;
            }
            Logger2.error("HOST_SHARE_INVALID");
            return;
        }
        Logger2.error("HOST_SHARE_INVALID");
    }

    public boolean isAuthorizationValid(String str, String str2) throws JSONException {
        // A null storeId counts as authorized without reading any file. Otherwise
        // authorization.json must exist, and its epoch and storeId must match. Its boot must equal
        // the probe's non-empty boot value.
        DeviceStateProbe bVar = (DeviceStateProbe) this.primary;
        if (str2 != null) {
            JSONObject readJsonFile = readJsonFile("authorization.json");
            if (readJsonFile != null) {
                long longValue = ((Number) WallClock.INSTANCE.b()).longValue() - readJsonFile.getLong("issuedWall");
                long j = ((Number) ElapsedClock.INSTANCE.b()).longValue() - readJsonFile.getLong("issuedElapsed");
                // The lifetime is expiresAt minus issuedWall, and both clock ages must lie in [0,
                // lifetime). Example: issuedWall 1000 and expiresAt 61000 give a lifetime of
                // 60000. A wall-clock age of 49000 passes, and an age of 60000 fails.
                long j2 = readJsonFile.getLong("expiresAt") - readJsonFile.getLong("issuedWall");
                if (Equality.same(readJsonFile.optString("epoch"), str) && Equality.same(readJsonFile.optString("storeId"), str2)
                        && Equality.same(readJsonFile.optString("boot"), bVar.b()) && ((CharSequence) bVar.b()).length() > 0
                        && 0 <= longValue && longValue < j2 && 0 <= j && j < j2) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public JSONObject readJsonFile(String str) throws JSONException {
        // Files live in the host-share directory. A missing file gives null. A size from 1 to
        // 786432 bytes is parsed, matching the cap in writeJsonFile. An empty or larger file is
        // logged as invalid and gives null. Malformed JSON throws JSONException.
        File file = new File((File) this.directory, str);
        if (!file.exists()) {
            return null;
        }
        long length = file.length();
        if (1 <= length && length < 786433) {
            return new JSONObject(FileUtils.readText(file));
        }
        Logger2.error("HOST_SHARE_INVALID");
        return null;
    }

    // Writes to a ".new" file, syncs it and renames it over the target.
    public void writeJsonFile(String str, JSONObject jSONObject) throws IOException {
        File file = (File) this.directory;
        // Creates the host-share directory on demand. If the directory cannot be created, the
        // write is skipped with a warning.
        if (!file.isDirectory() && !file.mkdirs()) {
            Logger2.warn("HOST_SHARE_UNAVAILABLE");
            return;
        }
        String jSONObject2 = jSONObject.toString();
        byte[] bytes = jSONObject2.getBytes(TextEncoding.DEFAULT);
        // The same 786432-byte cap as readJsonFile, so every file written here can be read back.
        if (bytes.length > 786432) {
            Logger2.error("HOST_SHARE_INVALID");
            return;
        }
        File file2 = new File(file, str);
        File file3 = new File(file, str + ".new");
        FileOutputStream fileOutputStream = new FileOutputStream(file3);
        try {
            fileOutputStream.write(bytes);
            // Syncing before the rename ensures the bytes are on disk when the new name appears.
            // Readers of the target then see either the old file or the complete new one, not a
            // partial write.
            fileOutputStream.getFD().sync();
        } catch (Throwable th) {
            // On a write or sync error the stream is closed with the error kept as primary, and
            // the error is rethrown. The target file is then not replaced.
            DataUtils.closeWithSuppressed(fileOutputStream, th);
            throw th;
        }
        fileOutputStream.close();
        if (!file3.renameTo(file2)) {
            Logger2.warn("HOST_SHARE_UNAVAILABLE");
        }
    }

    // Maps every media path of the payload to the SHA-256 of its file.
    public JSONObject computeMediaHashes(JSONObject jSONObject) throws IOException, NoSuchAlgorithmException, JSONException {
        JSONObject jSONObject2 = new JSONObject();
        for (Map.Entry entry : (Iterable<Map.Entry>) (EntryMapEntries) parsePaths(jSONObject).entrySet()) {
            String str = (String) entry.getKey();
            File file = new File((String) entry.getValue());
            File parentFile = file.getParentFile();
            // Applies the same placement, canonical-path and size rules as validateShareRequest,
            // without the name pattern or the 64 MiB total. A single bad path logs an error and
            // returns null instead of a partial map.
            if (Equality.same(parentFile != null ? parentFile.getCanonicalFile() : null, ((File) this.store).getCanonicalFile())
                    && Equality.same(file.getAbsoluteFile(), file.getCanonicalFile()) && file.isFile()) {
                long length = file.length();
                if (1L <= length && length < 10485761L) {
                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    FileInputStream fileInputStream = new FileInputStream(file);
                    try {
                        // Reads in 32 KiB chunks until read returns -1, so a file of any accepted
                        // size is hashed without loading it whole.
                        byte[] bArr = new byte[32768];
                        while (true) {
                            int read = fileInputStream.read(bArr);
                            if (read < 0) {
                                break;
                            }
                            instance.update(bArr, 0, read);
                        }
                    } catch (Throwable th) {
                        DataUtils.closeWithSuppressed(fileInputStream, th);
                        throw th;
                    }
                    fileInputStream.close();
                    byte[] digest = instance.digest();
                    // Each digest is stored under the key parsePaths gave it, joined into a string
                    // with the hex byte formatter. isReceiptValid compares these strings with the
                    // stored mediaHashes.
                    jSONObject2.put(str, ArrayUtils.join(digest, ShareFormatter.hexByteFormatterB));
                    continue;
                }
            }
            Logger2.error("HOST_SHARE_INVALID");
            return null;
        }
        return jSONObject2;
    }

    public boolean checkAuthorization(String str, String str2) {
        return (Boolean) runWithCache(new ShareRecordReader(this, str, str2, 3));
    }

    public void deletePendingFiles() throws IOException, JSONException {
        Object a2;
        try {
            // A read or parse error becomes a Failure. A value of type wa.e_2 is treated as no
            // payload, leaving an empty path list.
            JSONObject readJsonFile = readJsonFile("pending.json");
            a2 = readJsonFile != null ? readJsonFile.optJSONObject("payload") : null;
        } catch (Throwable th) {
            a2 = new Failure(th);
        }
        JSONObject jSONObject = (JSONObject) (a2 instanceof wa.e_2 ? null : a2);
        Collection<String> values = jSONObject != null ? (Collection<String>) parsePaths(jSONObject).values() : null;
        if (values == null) {
            values = (Collection<String>) NoItems.items;
        }
        // Deletes only paths that sit directly in the media directory and whose canonical and
        // absolute forms agree. The name pattern is not checked here, and each delete result is
        // ignored.
        for (String str : values) {
            File file = new File(str);
            File parentFile = file.getParentFile();
            if (Equality.same(parentFile != null ? parentFile.getCanonicalFile() : null, ((File) this.store).getCanonicalFile()) && Equality.same(file.getAbsoluteFile(), file.getCanonicalFile())) {
                file.delete();
            }
        }
        // pending.json is removed even when its payload was unreadable or listed no files.
        new File((File) this.directory, "pending.json").delete();
    }

    public String signPayload(String str, JSONObject jSONObject, String str2, String str3, long j) {
        return (String) runWithCache(new ShareSubmitTask(this, jSONObject, str2, j, str, str3));
    }

    public void addIfFound(PeriodMapBuilder a_, TargetEntry c0, MediaTimeline t0) {
        // A null entry is skipped. An entry whose period is in the new timeline maps to that
        // timeline. Otherwise it keeps the timeline it had in the previous map in tertiary, and an
        // entry found in neither is left out.
        if (c0 != null) {
            if (t0.indexOf(c0.periodUid) != -1) {
                a_.put(c0, t0);
                return;
            }
            MediaTimeline s1 = (MediaTimeline) ((TimelineDefaults) this.tertiary).get(c0);
            if (s1 != null) {
                a_.put(c0, s1);
            }
        }
    }

    public Object runWithCache(jb.a_2 a_) {
        ConcurrentHashMap a2 = PermissionLock.locks;
        File file = (File) this.cache;
        // Hands the task to PermissionLock.runExclusiveAt with the root directory in cache, and
        // returns whatever the task returns.
        return PermissionLock.runExclusiveAt(file, a_);
    }

    @Override
    public String toString() {
        // Only mode 7 gets a fixed redacted string. Every other mode uses Object.toString.
        switch (mode) {
            case 7:
                return "NorvoRixEvidence(redacted)";
            default:
                return super.toString();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so the original throwable
        // propagates unchanged. The declared RuntimeException return type only lets callers write
        // throw sneakyThrow(t), and the method itself never returns.
        throw (T) thrown;
    }
}

package app.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import audio.AudioCapture;
import audio.AudioDefaults;
import audio.AudioReader;
import audio.MicStream;
import audio.PacketInfo;
import audio.SilentAudioStream;
import audio.StreamException;
import audioconfig.AudioSettings;
import audioconfig.AudioSourceSettings;
import binding.ChannelBinding;
import bridge.CameraConfigProvider;
import bridge.CheckingMethod;
import bridge.CombinationRegistry;
import bridge.FeatureSettings;
import bridge.StabilizationModeFunction;
import bridge.SupportedCombinations;
import caching.Cache;
import caching.CacheConfig;
import callbacks.RequestListener;
import camcore.AttachedSpec;
import camcore.CameraDetails;
import camcore.CameraOptions;
import camcore.CaptureConfig;
import camcore.ConfigSource;
import camcore.ConfigView;
import camcore.ImplOptions;
import camcore.ProcessorMode;
import camcore.RequestHandle;
import camcore.ResolvedSpecs;
import camcore.SizeDefinition;
import camcore.SurfaceRecord;
import camcore.SurfaceSpec;
import camcore.UseCaseSettings;
import capture.CaptureCallbacks;
import capture.CaptureError;
import capture.CapturePipeline;
import capture.CaptureState;
import channel.CallCodec;
import channel.CallHandler;
import channel.Channel;
import io.flutter.plugin.common.EventChannel;
import channel.EventStreamHandler;
import channel.IncomingMessageHandler;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.JSONMethodCodec;
import channel.ReplySink;
import channel.ResultCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import collections.ArrayUtils;
import collections.CollectionSizes;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.MapUtils;
import app.util2.CommonUtils;
import compat.ImeCompat;
import composite.StreamSharingGroup;
import app.analysis.BridgeState;
import core.CameraUseCase;
import core.CaptureException;
import core.ColorRange;
import app.analysis.DebugFlags;
import core.Decryptor;
import core.IntEnums;
import crypto.EncodingUtils;
import crypto.ResourceReader;
import crypto.SettingsRecord;
import dev.octopus.ime.resources.CustomerJsonUtils;
import dev.octopus.ime.resources.ImportBundle;
import dev.octopus.ime.resources.PackImportResult;
import dev.octopus.ime.resources.PhraseItem;
import app.channel.ChannelDispatcher;
import emoji.GlyphChecker;
import emoji.GlyphMetadata;
import emoji.GlyphSpan;
import encoder.BufferSource;
import encoder.EncodeBuffer;
import encoder.EncoderTask;
import encoder.MediaEncoder;
import encoder.PooledBuffer;
import errors.SyncStateException;
import extractor.DiscardingSink;
import extractor.SampleSink;
import app.errors.Errors;
import flatbuf.MetadataTable;
import futures.ResultCallback;
import geometry.GeometryUtils;
import highspeed.HighSpeedResolver;
import dalberel.DalbeRelManager;
import input.KeyboardTracker;
import keys.KeyHandler;
import keys.KeyStateHandler;
import lang.Boolray;
import lang.Intrinsics0;
import app.platform2.PlatformChannelHandler;
import medialog.MediaLog;
import io.flutter.plugin.common.BinaryMessenger;
import metrics.KeyWidths;
import app.galdezo.PhraseSnapshot;
import app.galdezo.GaldeZoConflictException;
import app.galdezo.GaldeZoSession;
import app.galdezo.SyncPlanner;
import app.galdezo.SyncRejectedException;
import app.galdezo.SyncSkippedException;
import app.galdezo.SyncUnavailableException;
import platform.ChannelCallback;
import platform.ConfigEntry;
import platform.MethodResult;
import platform.OverlayKind;
import app.camerax.PluginUtils;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import plugins.PluginHost;
import props.CameraSizes;
import ranges.EmptyRange;
import ranges.IntRangeIterator;
import ranges.Progression;
import rates.SampleRates;
import refs.ValueRef;
import app.registry.StringLookup;
import requests.PendingRequest;
import requests.RequestQueue;
import app.plugin.util.SdkHelper;
import sessions.SessionUtils;
import source.SampleBuffer;
import stabilization.StabilizationMode;
import app.state.Logger2;
import streams.CandidateInfo;
import streams.CroppedSizeHelper;
import streams.StreamResolver;
import streams.SuggestedSpecs;
import supply.ValueSupplier;
import capture.CaptureListener;
import app.task.DispatchRunnable;
import app.camera2.Utils;
import workdata.DataBundle;

/**
 * One class serves many roles. The constructor fixes kind, which selects how the shared methods
 * behave, and the meaning of holder and payload depends on it. Casting either field to a type its
 * kind does not store throws ClassCastException.
 */
public final class KeyboardPanel implements
        ResultCallback, StringLookup, CallHandler, IncomingMessageHandler, ReplySink, ValueSupplier,
        EventStreamHandler, RequestQueue {
    public static PluginHost instance;

    public final int kind;
    public Object holder;
    public Object payload;

    /**
     * Builds the numeric panel. In reference mode without horizontal layout it has three columns
     * weighted 0.17, 0.66 and 0.17: scrolling operators above a symbol key, a digit grid, and an
     * action column. Otherwise it stacks four rows: digits, punctuation, a
     * symbol-punctuation-delete row and a bottom row. rowWeights is indexed up to 3, so KeyWidths
     * must supply at least four heights.
     */
    public KeyboardPanel(Context context, int rowHeight, int spacing, boolean horizontal, boolean punctuationMode,
                          String returnText, String digitText, String spaceText, ArrayList bottomRowText,
                          int rowIndex, KeyButtonFactory buttonFactory, KeyboardCallback numberCallback, KeyboardCallback punctuationCallback,
                          int cornerRadius, NumericActions actions, boolean referenceMode, int availableWidth) {
        this.kind = 0;
        // Fails fast with NullPointerException before any view is built.
        spaceText.getClass();
        LinearLayout topRow = new LinearLayout(context);
        topRow.setOrientation(1);
        topRow.setBaselineAligned(false);
        this.holder = topRow;
        KeyWidths keyWidths = new KeyWidths(availableWidth, spacing, 3);
        int[] rowWeights = (int[]) keyWidths.rowHeights;
        if (referenceMode && !horizontal) {
            topRow.setOrientation(0);
            int operatorHeight = keyWidths.columnHeight();
            LinearLayout operatorPager = new LinearLayout(context);
            operatorPager.setOrientation(1);
            LinearLayout operatorColumn1 = new LinearLayout(context);
            operatorColumn1.setOrientation(1);
            for (String operator : (List<String>) CollectionUtils2.listOf(new String[]{"@", "%", "-", "+", "×", "/", "=", ":"})) {
                Object operatorButton;
                operatorButton = buttonFactory.invoke(operator, 18.0f, false, new ConfigTask(1, actions, operator));
                Button b = (Button) operatorButton;
                b.setContentDescription("运算符 " + operator);
                ViewUtils.applyKeyStyle(b);
                // Each operator key is a quarter of operatorHeight, so four are visible and the
                // rest scroll. With operatorHeight 400, each key is 100 tall and the eight keys
                // are 800 tall in total.
                operatorColumn1.addView((View) operatorButton, new LinearLayout.LayoutParams(-1, operatorHeight / 4));
            }
            ScrollView scrollView = new ScrollView(context);
            ViewUtils.applyBackground(scrollView, cornerRadius);
            scrollView.setFillViewport(true);
            scrollView.setScrollbarFadingEnabled(true);
            scrollView.setContentDescription("运算符栏，可上下滑动");
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.addView(operatorColumn1);
            kb.l_2 scrollLock = new kb.l_2();
            scrollView.addOnLayoutChangeListener(new ScrollLayoutListener(scrollLock, scrollView, rowIndex));
            scrollView.getViewTreeObserver().addOnScrollChangedListener(
                    new ScrollSync(scrollLock, punctuationCallback, scrollView));
            operatorPager.addView(scrollView, new LinearLayout.LayoutParams(-1, operatorHeight));
            View symbolButton = (View) buttonFactory.invoke("符号", 16.0f, true, actions.symbols);
            LinearLayout.LayoutParams symbolParams = new LinearLayout.LayoutParams(-1, rowWeights[3]);
            symbolParams.topMargin = spacing;
            operatorPager.addView(symbolButton, symbolParams);
            LinearLayout.LayoutParams leftColumnParams = new LinearLayout.LayoutParams(0, availableWidth, 0.17f);
            leftColumnParams.rightMargin = spacing;
            ((LinearLayout) this.holder).addView(operatorPager, leftColumnParams);
            LinearLayout digitPager = new LinearLayout(context);
            digitPager.setOrientation(1);
            for (int row = 0; row < 3; row++) {
                Progression range = new EmptyRange(1, 3, 1);
                ArrayList digitRow = new ArrayList<>(CollectionSizes.sizeOrDefault(range, 10));
                Iterator it = range.iterator();
                while (true) {
                    IntRangeIterator iterator = (IntRangeIterator) it;
                    if (!iterator.hasMore) {
                        break;
                    }
                    int digit = iterator.nextInt();
                    // Row r shows r*3+d for each d in the range. With d running 1 to 3, that gives
                    // 1–3, 4–6 and 7–9.
                    digitRow.add(String.valueOf(row * 3 + digit));
                }
                LinearLayout rowView = buildKeyRow(context, buttonFactory, spaceText, this, spacing, digitRow, rowWeights[row],
                        new DispatchFunction(actions, spaceText, 1));
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, rowWeights[row]);
                rowParams.bottomMargin = spacing;
                digitPager.addView(rowView, rowParams);
            }
            LinearLayout bottomRow = buildKeyRow(context, buttonFactory, spaceText, this, spacing,
                    CollectionUtils2.listOf(new String[]{"返回", "0", "空格"}), rowWeights[3],
                    new DispatchFunction(actions, spaceText, 2));
            digitPager.addView(bottomRow, new LinearLayout.LayoutParams(-1, rowWeights[3]));
            ((LinearLayout) this.holder).addView(digitPager, new LinearLayout.LayoutParams(0, availableWidth, 0.66f));
            LinearLayout actionColumn = new LinearLayout(context);
            actionColumn.setOrientation(1);
            int buttonIndex = 0;
            for (Object labelObj : CollectionUtils2.listOf(new String[]{"删除", ".", "表情", spaceText})) {
                // Heights come from rowWeights by position, so the four action keys line up with
                // the three digit rows and the bottom row. Only the first three get a bottom
                // margin, matching the digit column.
                int currentIndex = buttonIndex++;
                if (currentIndex < 0) {
                    CollectionUtils2.throwIndexOverflow();
                    throw null;
                }
                String label = (String) labelObj;
                float textSize = label.length() > 1 ? 16.0f : 22.0f;
                Button button = (Button) buttonFactory.invoke(label, textSize, true, new ActionLambda(label, actions, spaceText, 6));
                if (currentIndex == 3) {
                    // The fourth key shows spaceText and is kept in payload as the action key.
                    this.payload = button;
                }
                int height = rowWeights[currentIndex];
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, height);
                if (currentIndex < 3) {
                    buttonParams.bottomMargin = spacing;
                }
                actionColumn.addView(button, buttonParams);
            }
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, availableWidth, 0.17f);
            columnParams.leftMargin = spacing;
            ((LinearLayout) this.holder).addView(actionColumn, columnParams);
        } else {
            List punctuationRow1;
            if (punctuationMode) {
                punctuationRow1 = CollectionUtils2.listOf(new String[]{"-", "/", ":", "~", "（", "）", "…", "@", "“", "”"});
            } else {
                punctuationRow1 = CollectionUtils2.listOf(new String[]{"-", "/", ":", "_", "(", ")", "#", "&", "@", "\""});
            }
            ArrayList numberRow1 = new ArrayList<>(10);
            for (int digitIndex = 0; digitIndex < 10; digitIndex++) {
                numberRow1.add(String.valueOf("1234567890".charAt(digitIndex)));
            }
            List rows = CollectionUtils2.listOf(new List[]{numberRow1, punctuationRow1});
            int rowIdx = 0;
            for (Object rowObj : rows) {
                int currentRow = rowIdx++;
                if (currentRow < 0) {
                    CollectionUtils2.throwIndexOverflow();
                    throw null;
                }
                List rowItems = (List) rowObj;
                LinearLayout rowView = buildKeyRow(context, buttonFactory, spaceText, this, spacing, rowItems, rowWeights[currentRow],
                        new DispatchFunction(actions, spaceText, 0));
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, rowWeights[currentRow]);
                rowParams.bottomMargin = spacing;
                ((LinearLayout) this.holder).addView(rowView, rowParams);
            }
            List punctuationKeys;
            if (punctuationMode) {
                punctuationKeys = CollectionUtils2.listOf(new String[]{"。", "，", "、", "？", "！", "."});
            } else {
                punctuationKeys = CollectionUtils2.listOf(new String[]{".", ",", "?", "!", "…", "'"});
            }
            List actionKeys = CollectionUtils.plus(CollectionUtils.plus((Collection) CommonUtils.singletonList("符号"), (Iterable) punctuationKeys), (Object) "删除");
            LinearLayout actionRow = buildKeyRow(context, buttonFactory, spaceText, this, spacing, actionKeys, rowWeights[2],
                    new DispatchFunction(actions, spaceText, 4));
            // The symbol key and the delete key get a fixed width.
            for (Object indexObj : CollectionUtils2.listOf(new Integer[]{0, 7})) {
                // Indices 0 and 7 are the symbol and delete keys only because both punctuation
                // lists hold exactly six entries. Changing a list's length moves the delete key.
                int buttonIdx = ((Number) indexObj).intValue();
                View child = actionRow.getChildAt(buttonIdx);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                params.getClass();
                LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) params;
                // Converts dp to pixels with rounding: at density 1.33, 48 dp is 63.84, and 64.34
                // truncates to 64.
                buttonParams.width = (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
                buttonParams.weight = 0.0f;
            }
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-1, rowWeights[2]);
            actionParams.bottomMargin = spacing;
            ((LinearLayout) this.holder).addView(actionRow, actionParams);
            List bottomLabels = CollectionUtils2.listOf(new String[]{"返回", "表情", "数字键盘", "空格", spaceText});
            LinearLayout bottomRow = buildKeyRow(context, buttonFactory, spaceText, this, spacing, bottomLabels, rowWeights[3],
                    new DispatchFunction(actions, spaceText, 3));
            float density = context.getResources().getDisplayMetrics().density;
            // A width of 0 lets the key fill the remaining space.
            Integer[] widths = new Integer[]{40, 40, 40, 0, 72};
            // There must be five widths for the five bottom labels. getChildAt returns null past
            // the last child, and getLayoutParams would then fail.
            int widthIdx = 0;
            for (Object widthObj : CollectionUtils2.listOf(widths)) {
                int currentWidth = widthIdx++;
                if (currentWidth < 0) {
                    CollectionUtils2.throwIndexOverflow();
                    throw null;
                }
                int width = ((Number) widthObj).intValue();
                View child = bottomRow.getChildAt(currentWidth);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                params.getClass();
                LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) params;
                buttonParams.width = (int) (width * density + 0.5f);
                buttonParams.weight = width == 0 ? 1.0f : 0.0f;
            }
            ((LinearLayout) this.holder).addView(bottomRow, new LinearLayout.LayoutParams(-1, rowWeights[3]));
        }
    }

    /**
     * Builds one horizontal row in which every key has weight 1. A key is styled as a function key
     * when its label is a fixed function name or equals actionText. The key whose label equals
     * actionText is stored in panel.payload, and the last such key wins.
     */
    public static LinearLayout buildKeyRow(Context context, KeyButtonFactory buttonFactory, String actionText,
                                           KeyboardPanel panel, int spacing, List labels, int height,
                                           jb.l_2 onKey) {
        int size = labels.size();
        ArrayList weights = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            weights.add(Float.valueOf(1.0F));
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(0);
        layout.setBaselineAligned(false);
        int index = 0;
        for (Object labelObj : labels) {
            int next = index + 1;
            if (index < 0) {
                CollectionUtils2.throwIndexOverflow();
                throw null;
            }
            String label = (String) labelObj;
            Button button = (Button) buttonFactory.invoke(label, label.length() > 1 ? 16.0F : 22.0F,
                    ArrayUtils.setOf(new String[]{"返回", "符号", "删除", "表情", "数字键盘", actionText}).contains(label),
                    new ConfigTask(label, onKey));
            if (label.equals(actionText)) {
                panel.payload = button;
            }
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, height,
                    ((Number) weights.get(index)).floatValue());
            // The gap between neighbours is split so that its two halves add up to spacing even
            // when spacing is odd. With spacing 5, a key's right margin is 3 and the next key's
            // left margin is 2. The outer edges of the first and last keys get no margin.
            params.setMargins(index == 0 ? 0 : spacing / 2, 0,
                    index == CollectionUtils2.lastIndex(labels) ? 0 : spacing - spacing / 2, 0);
            layout.addView(button, params);
            index = next;
        }
        return layout;
    }

    /**
     * Turns a JSON list of orientation names into one integer. Ordinal 0 sets flag 1, ordinal 1
     * sets 4, ordinal 2 sets 2 and ordinal 3 sets 8, and a repeated name changes nothing. An empty
     * list returns -1. An unknown name throws NoSuchFieldException, unchecked through sneakyThrow.
     */
    public static int parseDeviceOrientations(KeyboardPanel keyboardPanel, JSONArray jSONArray) {
        try {
            int value = 0;
            int result = 0;

            outer:
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                String value2 = jSONArray.getString(i2);
                for (int mode : IntEnums.values(4)) {
                    String orientation;
                    switch (mode) {
                        case 1:
                            orientation = "DeviceOrientation.portraitUp";
                            break;
                        case 2:
                            orientation = "DeviceOrientation.portraitDown";
                            break;
                        case 3:
                            orientation = "DeviceOrientation.landscapeLeft";
                            break;
                        case 4:
                            orientation = "DeviceOrientation.landscapeRight";
                            break;
                        default:
                            throw null;
                    }
                    if (orientation.equals(value2)) {
                        int type = IntEnums.ordinal(mode);
                        if (type == 0) {
                            result |= 1;
                        } else if (type == 1) {
                            result |= 4;
                        } else if (type == 2) {
                            result |= 2;
                        } else if (type == 3) {
                            result |= 8;
                        }
                        // Remember the first orientation that set any flag.
                        if (value == 0) {
                            value = result;
                        }
                        continue outer;
                    }
                }
                throw new NoSuchFieldException(Utils.concat("No such DeviceOrientation: ", value2));
            }
            if (result == 0) {
                return -1;
            }
            // Worked numbers: flags 1 and 4 together give 5 and return 12. All four flags give 15
            // and return 13. Flag 1 alone matches no case and returns 1.
            switch (result) {
                case 2:
                    return 0;
                case 3:
                case 6:
                case 7:
                case 9:
                case 12:
                case 13:
                case 14:
                    // For the mixed sets listed above, the flag of the first recognized name
                    // decides: 2 returns 0, 4 returns 9, 8 returns 8, and 1 falls through to
                    // return 1.
                    switch (value) {
                        case 2:
                            return 0;
                        case 4:
                            return 9;
                        case 8:
                            return 8;
                        default:
                            break;
                    }
                    break;
                case 4:
                    return 9;
                case 5:
                    return 12;
                case 8:
                    return 8;
                case 10:
                    return 11;
                case 11:
                    return 2;
                case 15:
                    return 13;
                default:
                    break;
            }
            return 1;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Creates the wake lock lazily on the first enabled call and keeps it in payload; holder must
     * be a Context. Without the WAKE_LOCK permission (0 means granted) or without a PowerManager,
     * nothing is created and the call returns.
     */
    public static void updateWakeLock(KeyboardPanel keyboardPanel, boolean enabled, boolean stayAwake) {
        synchronized (keyboardPanel) {
            if (enabled && (PowerManager.WakeLock) keyboardPanel.payload == null) {
                Context context = (Context) keyboardPanel.holder;
                if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                    MediaLog.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
                PowerManager powerManager = (PowerManager) context.getSystemService("power");
                if (powerManager == null) {
                    MediaLog.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                    return;
                }
                PowerManager.WakeLock wakeLock2 = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                keyboardPanel.payload = wakeLock2;
                // The lock is not reference counted, so one release undoes any number of acquire
                // calls.
                wakeLock2.setReferenceCounted(false);
            }
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) keyboardPanel.payload;
            if (wakeLock == null) {
                return;
            }
            // The lock is held only while both flags are true; every other combination releases
            // it.
            if (enabled && stayAwake) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    /**
     * Hands a player event to each listener that the player's registry holds (event consumers);
     * nothing happens when the registry holds none.
     */
    public static void deliver(Object registry, Object event) {
        if (registry instanceof Iterable) {
            for (Object listener : (Iterable<?>) registry) {
                ((java.util.function.Consumer) listener).accept(event);
            }
        }
    }

    /** Hands a renderer event payload to the player's listeners, as deliver does. */
    public static void go(Object listeners, engine.EventPayload payload) {
        deliver(listeners, payload);
    }

    public static void updateSnapshot(KeyboardPanel panel, DataBundle snapshot) {
        panel.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) new HashMap<>((HashMap) panel.holder).entrySet()) {
            if (entry.getKey() == null) {
                List value = (List) entry.getValue();
                if (!retainKeys(snapshot, value).equals(retainKeys((DataBundle) panel.payload, value))) {
                    throw null;
                }
                continue;
            }
            androidx.lifecycle.s_2.b();
            return;
        }
        panel.payload = snapshot;
    }

    /**
     * A name with ordinal 0 adds TOP_OVERLAYS, ordinal 1 adds BOTTOM_OVERLAYS, and any other known
     * name adds nothing. A repeated name is added again. An unknown name throws
     * NoSuchFieldException.
     */
    public static ArrayList parseSystemUiOverlays(KeyboardPanel keyboardPanel, JSONArray jSONArray) throws NoSuchFieldException, JSONException {
        ArrayList arrayList = new ArrayList();
        int size = jSONArray.length();

        outer:
        for (int i = 0; i < size; i++) {
            String name = jSONArray.getString(i);
            for (OverlayKind overlay : OverlayKind.values()) {
                if (overlay.encodedName.equals(name)) {
                    int ordinal = overlay.ordinal();
                    if (ordinal == 0) {
                        arrayList.add(OverlayKind.TOP_OVERLAYS);
                    } else if (ordinal == 1) {
                        arrayList.add(OverlayKind.BOTTOM_OVERLAYS);
                    }
                    continue outer;
                }
            }
            throw new NoSuchFieldException(Utils.concat("No such SystemUiOverlay: ", name));
        }
        return arrayList;
    }

    /**
     * Ordinal 0 maps to 1, 1 to 2, 2 to 3, and any other matched ordinal to 4. An unknown name
     * throws NoSuchFieldException without a checked declaration.
     */
    public static int parseSystemUiMode(KeyboardPanel keyboardPanel, String name) {
        try {
            for (int type : IntEnums.values(4)) {
                String value;
                switch (type) {
                    case 1:
                        value = "SystemUiMode.leanBack";
                        break;
                    case 2:
                        value = "SystemUiMode.immersive";
                        break;
                    case 3:
                        value = "SystemUiMode.immersiveSticky";
                        break;
                    case 4:
                        value = "SystemUiMode.edgeToEdge";
                        break;
                    default:
                        throw null;
                }
                if (value.equals(name)) {
                    int ordinal = IntEnums.ordinal(type);
                    if (ordinal == 0) {
                        return 1;
                    }
                    if (ordinal == 1) {
                        return 2;
                    }
                    if (ordinal == 2) {
                        return 3;
                    }
                    return 4;
                }
            }
            throw new NoSuchFieldException(Utils.concat("No such SystemUiMode: ", name));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * JSONObject.isNull is also true for an absent key, so a missing key gives null colors and
     * flags and a brightness of 0. A present value of the wrong type throws JSONException.
     */
    public static SettingsRecord parseSystemChromeStyle(KeyboardPanel keyboardPanel, JSONObject object) throws JSONException {
        Integer statusBarColor = !object.isNull("statusBarColor") ? Integer.valueOf(object.getInt("statusBarColor")) : null;
        int statusBarIconBrightness = !object.isNull("statusBarIconBrightness")
                ? app.bridge.PluginUtils.parseBrightness(object.getString("statusBarIconBrightness")) : 0;
        Boolean statusBarContrastEnforced = !object.isNull("systemStatusBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer navigationBarColor = !object.isNull("systemNavigationBarColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarColor")) : null;
        int navigationBarIconBrightness = !object.isNull("systemNavigationBarIconBrightness")
                ? app.bridge.PluginUtils.parseBrightness(object.getString("systemNavigationBarIconBrightness")) : 0;
        Integer navigationBarDividerColor = !object.isNull("systemNavigationBarDividerColor")
                ? Integer.valueOf(object.getInt("systemNavigationBarDividerColor")) : null;
        Boolean navigationBarContrastEnforced = !object.isNull("systemNavigationBarContrastEnforced")
                ? Boolean.valueOf(object.getBoolean("systemNavigationBarContrastEnforced")) : null;
        return new SettingsRecord(statusBarColor, statusBarIconBrightness, statusBarContrastEnforced, navigationBarColor,
                navigationBarIconBrightness, navigationBarDividerColor, navigationBarContrastEnforced);
    }

    /**
     * The fixed labels are tested before actionText, so if the action text equals one of them,
     * that fixed action runs instead of enter. Any unmatched label is typed as text.
     */
    public static final void handleKey(NumericActions actions, String actionText, String label) {
        if (Intrinsics0.areEqual(label, "返回")) {
            actions.back.b();
            return;
        }
        if (Intrinsics0.areEqual(label, "符号")) {
            actions.symbols.b();
            return;
        }
        if (Intrinsics0.areEqual(label, "删除")) {
            actions.delete.b();
            return;
        }
        if (Intrinsics0.areEqual(label, "空格")) {
            actions.space.b();
            return;
        }
        if (Intrinsics0.areEqual(label, "表情")) {
            actions.emoji.b();
            return;
        }
        if (Intrinsics0.areEqual(label, "数字键盘")) {
            actions.numberPad.b();
            return;
        }
        if (Intrinsics0.areEqual(label, actionText)) {
            actions.enter.b();
            return;
        }
        actions.input.a(label);
    }

    /**
     * The dispatcher created with kind 29 carries the lock and the pending list. The returned
     * panel has kind 26, with the dispatcher as holder and the channel binding as payload.
     */
    public static KeyboardPanel createForChannel(Channel channel, String hostname) {
        ChannelDispatcher dispatcher = new ChannelDispatcher(29);
        ChannelBinding binaryMessenger = new ChannelBinding(14, dispatcher);
        channel.getClass();
        hostname.getClass();
        ChannelBinding handle = new ChannelBinding(channel, hostname);
        ChannelBinding ptdResponse = new ChannelBinding(binaryMessenger);
        ((Cache) handle.registry).subscribe(ptdResponse);
        return new KeyboardPanel(dispatcher, handle, false, 26);
    }

    /**
     * Returns a new bundle holding only the listed keys and leaves the input unchanged. Listed
     * keys that are absent are ignored, and an empty list gives an empty bundle.
     */
    public static DataBundle retainKeys(DataBundle bundle, List keys) {
        bundle.getClass();
        Map values;
        HashMap map = new HashMap<>(values = bundle.values);
        HashSet set = new HashSet<>(keys);
        // Iterates the original key set and removes from the copy, so the set being iterated is
        // never modified.
        for (String key : (Set<String>) values.keySet()) {
            if (!set.contains(key)) {
                map.remove(key);
            }
        }
        return new DataBundle(map);
    }

    /**
     * Acts only for a key without modifiers and a collapsed cursor. A glyph span is removed whole
     * when a forward delete sits at its start, a backspace sits at its end, or the cursor is
     * strictly inside it. Only the first matching span is deleted, and true reports the deletion.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                GlyphSpan[] spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan.class);
                if (spans != null && spans.length > 0) {
                    for (GlyphSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Passes when the remote revision is at least the expected one and not below the base
     * revision; equal values pass. For example, expected 5 with remote 5 passes and remote 4
     * throws. A null base skips the second check.
     */
    public static void checkRevision(PhraseSnapshot phraseSnapshot, PhraseSnapshot phraseSnapshot2, long expectedRevision) throws SyncStateException {
        long revision = phraseSnapshot2.revision;
        if (revision < expectedRevision || (phraseSnapshot != null && revision < phraseSnapshot.revision)) {
            throw new SyncStateException(0);
        }
    }

    /**
     * holder and payload are parallel arrays, and the first slot whose track type matches supplies
     * the sample buffer. An unmatched type is logged and gets a sink that drops its data.
     */
    public SampleSink trackOutput(int trackType) {
        int index = 0;
        while (true) {
            int[] trackTypes = (int[]) this.holder;
            if (index >= trackTypes.length) {
                break;
            }
            if (trackType == trackTypes[index]) {
                return ((SampleBuffer[]) this.payload)[index];
            }
            index++;
        }
        MediaLog.error("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
        return new DiscardingSink();
    }

    /**
     * The reaction depends on kind: 1 is audio capture, 14 an encoder buffer, 17 a capture-node
     * request, and any other kind a capture pipeline queue.
     */
    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 1: {
                AudioCapture audioSource = (AudioCapture) this.payload;
                // Failures from a provider that is no longer current are ignored. An
                // IllegalStateException is only logged, as the log text expects it while the
                // provider goes inactive. Other errors reach the callback on its executor.
                if (audioSource.bufferProvider == (BufferSource) this.holder) {
                    DebugFlags.debug("AudioSource", "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state.");
                    if (!(th instanceof IllegalStateException)) {
                        Executor executor = audioSource.callbackExecutor;
                        PlatformChannelHandler platformChannelHandler = audioSource.callback;
                        if (executor != null && platformChannelHandler != null) {
                            executor.execute(new DispatchRunnable(9, platformChannelHandler, th));
                        }
                    }
                }
                break;
            }
            case 14: {
                MediaEncoder llamaSession = ((EncoderTask) this.payload).encoder;
                // The buffer leaves the pending set before the error is reported. A
                // MediaCodec.CodecException is reported with code 1, anything else with code 0.
                llamaSession.pendingBuffers.remove((EncodeBuffer) this.holder);
                if (th instanceof MediaCodec.CodecException) {
                    MediaCodec.CodecException exception = (MediaCodec.CodecException) th;
                    llamaSession.notifyError(1, exception.getMessage(), exception);
                } else {
                    llamaSession.notifyError(0, th.getMessage(), th);
                }
                break;
            }
            case 17: {
                CommonUtils.ensureMainThread();
                // Must run on the main thread. A failure for a request that is no longer current
                // is ignored, so a late error cannot clear a newer request.
                recorder.CaptureRequest snapshot = (recorder.CaptureRequest) this.holder;
                DalbeRelManager dalbeRelManager = (DalbeRelManager) this.payload;
                if (snapshot == (recorder.CaptureRequest) dalbeRelManager.primary) {
                    DebugFlags.warn("CaptureNode", "request aborted, id=" + ((recorder.CaptureRequest) dalbeRelManager.primary).id);
                    ChannelDispatcher dispatcher = (ChannelDispatcher) dalbeRelManager.tertiary;
                    if (dispatcher != null) {
                        dispatcher.state = null;
                    }
                    dalbeRelManager.primary = null;
                }
                break;
            }
            default: {
                CapturePipeline llamaProcessor = (CapturePipeline) this.payload;
                ChannelDispatcher dispatcher2 = (ChannelDispatcher) this.holder;
                // Nothing is reported or dequeued once the capture was aborted. The id comes from
                // the first capture config's tag and is -1 when the tag is missing. Errors that
                // are not CaptureException are wrapped with code 2.
                if (!((CaptureState) dispatcher2.state).aborted) {
                    Object sessionId = ((CaptureConfig) ((ArrayList) dispatcher2.entries).get(0)).tagBundle.tags.get("CAPTURE_CONFIG_ID_KEY");
                    int id = sessionId == null ? -1 : (Integer) sessionId;
                    CaptureListener view = llamaProcessor.listener;
                    if (th instanceof CaptureException) {
                        CaptureException llamaError = (CaptureException) th;
                        CaptureError state = new CaptureError(id, llamaError);
                        view.getClass();
                        CommonUtils.ensureMainThread();
                        ((CaptureCallbacks) view.value).errorConsumer.accept(state);
                    } else {
                        CaptureException llamaError = new CaptureException(2, "Failed to submit capture request", th);
                        CaptureError state = new CaptureError(id, llamaError);
                        view.getClass();
                        CommonUtils.ensureMainThread();
                        ((CaptureCallbacks) view.value).errorConsumer.accept(state);
                    }
                    // The next queued request starts after a failure, so the queue does not stall.
                    llamaProcessor.requestQueue.processNext();
                }
                break;
            }
        }
    }

    @Override
    public void abortRequest(RequestHandle handle) {
        synchronized (this.holder) {
            ArrayList pending = (ArrayList) this.payload;
            int count = pending.size();
            for (int i = 0; i < count; i++) {
                Object item = pending.get(i);
                PendingRequest entry = (PendingRequest) item;
                entry.getClass();
                if (Intrinsics0.areEqual(entry.handle, handle)) {
                    handle.cancel();
                }
            }
        }
    }

    @Override
    public void abort() {
        synchronized (this.holder) {
            ArrayList pending = (ArrayList) this.payload;
            int count = pending.size();
            for (int i = 0; i < count; i++) {
                Object item = pending.get(i);
                PendingRequest entry = (PendingRequest) item;
                entry.listener.onFinished(entry.id, null);
                entry.handle.cancel();
            }
            ((ArrayList) this.payload).clear();
        }
    }

    @Override
    public void onMessage(ByteBuffer buffer, BinaryMessenger.BinaryReply reply) throws IOException {
        BridgeState bridgeState = (BridgeState) this.payload;
        CallCodec codec = (CallCodec) bridgeState.codec;

        MethodCall call = codec.decodeCall(buffer);
        try {
            ((CallHandler) this.holder).onCall(call, new MethodResult(1, this, reply));
        } catch (RuntimeException e) {
            String error = "Failed to handle method call";
            String tag = "MethodChannel#" + (String) bridgeState.name;
            Log.e(tag, error, e);
            reply.reply(codec.encodeError(e.getMessage(), Log.getStackTraceString(e)));
        }
    }

    @Override
    public void onCall(MethodCall call, MethodResult result) {
        // Without a tracker, the map last stored in holder is returned. Only "getKeyboardState" is
        // supported.
        KeyboardTracker tracker = (KeyboardTracker) ((ValueRef) this.payload).value;
        if (tracker == null) {
            result.success((Map) this.holder);
            return;
        }
        if (!call.method.equals("getKeyboardState")) {
            result.notImplemented();
            return;
        }
        try {
            // This is an unmodifiable view, not a copy, so later changes to pressedKeys show
            // through the returned map.
            this.holder = Collections.unmodifiableMap(((KeyStateHandler) ((KeyHandler[]) tracker.handlers)[0]).pressedKeys);
        } catch (IllegalStateException e10) {
            result.error("error", e10.getMessage(), null);
            return;
        }
        result.success((Map) this.holder);
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 7: {
                Cache cache = (Cache) this.payload;
                ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) cache.queue;
                ConfigEntry entry = (ConfigEntry) this.holder;
                queue.remove(entry);
                if (!((ConcurrentLinkedQueue) cache.queue).isEmpty()) {
                    Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + entry.generation);
                }
                return;
            }
            // Every kind other than 7 encodes the result as a success reply with the bridge's
            // codec.
            default:
                ((BinaryMessenger.BinaryReply) this.holder).reply(((ResultCodec) ((BridgeState) ((ChannelDispatcher) this.payload).delegate).codec).encodeSuccess(obj));
                return;
        }
    }

    @Override
    public void add(int sessionIndex, RequestHandle request, RequestListener callback) {
        // The null check runs before the lock. The entry is appended under holder, the same lock
        // that abort and abortRequest use.
        request.getClass();
        synchronized (this.holder) {
            ArrayList pending = (ArrayList) this.payload;
            pending.add(new PendingRequest(sessionIndex, request, callback));
        }
    }

    @Override
    public Object get() {
        AudioSettings audioAttributes = (AudioSettings) this.holder;
        audioAttributes.getClass();
        int defaultSource = 5;
        String sourceTag = "Using default AUDIO source: " + 5;
        DebugFlags.debug("AudioConfigUtil", sourceTag);

        int defaultFormat = 2;
        String formatTag = "Using default AUDIO source format: " + 2;
        DebugFlags.debug("AudioConfigUtil", formatTag);

        int fallbackChannels = 1;
        String channelTag = "Using fallback AUDIO channel count: " + 1;
        DebugFlags.debug("DefAudioResolver", channelTag);

        Rational sampleRate = (Rational) this.payload;
        int defaultSampleRate = 44100;

        SampleRates probeResult = PluginUtils.resolveSampleRates(defaultSampleRate, fallbackChannels, sampleRate);
        int currentSampleRate = probeResult.capture;
        int targetSampleRate = probeResult.encode;

        String sampleTag = "Using AUDIO sample rate resolved from AudioSpec: " +
                "Capture sample rate: " + currentSampleRate +
                "Hz. Encode sample rate: " + targetSampleRate + "Hz.";
        DebugFlags.debug("DefAudioResolver", sampleTag);

        List channelCounts = AudioDefaults.SUPPORTED_COUNTS;
        AudioSourceSettings.Builder builder = new AudioSourceSettings.Builder();
        Integer defaultValue = -1;

        builder.source = defaultValue;
        builder.captureRate = defaultValue;
        builder.encodeRate = defaultValue;
        builder.channels = defaultValue;
        builder.value = defaultValue;

        builder.source = defaultSource;
        builder.value = defaultFormat;
        builder.channels = fallbackChannels;
        builder.captureRate = currentSampleRate;
        builder.encodeRate = targetSampleRate;

        return builder.build();
    }

    @Override
    public String getString(String key, String value) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.holder;

        String cachedValue = (String) cache.get(key);
        if (cachedValue != null) {
            return cachedValue;
        }

        ResourceReader reader = (ResourceReader) ((ValueRef) this.payload).value;
        String decrypted;

        switch (reader.mode) {
            case 0: {
                String packageName = reader.packageName;
                Context context = reader.context;

                if (reader.decryptor == null) {
                    String rx = SdkHelper.getHashedStringResource(context, packageName, "agc_",
                            "/AD91D45E3E72DB6989DDCB13287E75061FABCB933D886E6C6ABEF0939B577138");
                    String ry = SdkHelper.getHashedStringResource(context, packageName, "agc_",
                            "/B314B3BF013DF5AC4134E880AF3D2B7C9FFBE8F0305EAC1C898145E2BCF1F21C");
                    String rz = SdkHelper.getHashedStringResource(context, packageName, "agc_",
                            "/C767BD8FDF53E53D059BE95B09E2A71056F5F180AECC62836B287ACA5793421B");
                    String salt = SdkHelper.getHashedStringResource(context, packageName, "agc_",
                            "/DCB3E6D4C2CF80F30D89CDBC412C964DA8381BB84668769391FBCC3E329AD0FD");

                    // Mode 0 always uses the fixed key material with 5000 iterations of
                    // PBKDF2WithHmacSHA1.
                    SettingsRecord cryptoComponent = new SettingsRecord(5000, rx, ry, rz, salt, "PBKDF2WithHmacSHA1");
                    reader.decryptor = new Decryptor(cryptoComponent);
                }

                String fixedValue = SdkHelper.getHashedStringResource(context, packageName, "agc_", key);
                decrypted = reader.decryptor.decrypt(fixedValue);
                break;
            }

            default: {
                String flexPackageName = reader.packageName;
                Context flexContext = reader.context;

                if (reader.decryptor == null) {
                    // The flexible component is decoded and read as UTF-8 JSON. It must hold rx,
                    // ry, rz, salt, iterationCount and algorithm; a missing field, bad encoding or
                    // bad argument leaves the decryptor null.
                    String componentJson = SdkHelper.getHashedStringResource(flexContext, flexPackageName, "agc_plugin_", "crypto_component");
                    Decryptor flexCrypto;

                    if (componentJson != null) {
                        try {
                            byte[] decoded = EncodingUtils.decode(componentJson);
                            String json = new String(decoded, "utf-8");
                            JSONObject jsonObj = new JSONObject(json);

                            String rxKey = jsonObj.getString("rx");
                            String ryKey = jsonObj.getString("ry");
                            String rzKey = jsonObj.getString("rz");
                            String saltKey = jsonObj.getString("salt");
                            int iterationCount = jsonObj.getInt("iterationCount");
                            String algorithm = jsonObj.getString("algorithm");

                            SettingsRecord component = new SettingsRecord(iterationCount, rxKey, ryKey, rzKey, saltKey, algorithm);
                            flexCrypto = new Decryptor(component);
                        } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
                            Log.e("AGC_FlexibleDecrypt", "FlexibleDecrypt exception: " + e.getMessage());
                            flexCrypto = null;
                        }
                    } else {
                        flexCrypto = null;
                    }

                    reader.decryptor = flexCrypto;
                }

                // Fall back to the fixed key material when the flexible component is unusable.
                if (reader.decryptor == null) {
                    // Once built, this fallback decryptor is stored, so the flexible component is
                    // not read again for this reader.
                    Log.w("AGC_FlexibleDecrypt", "decrypt Flexible Decrypt error, use old instead");

                    Log.d("AGC_FixedDecrypt", "init");
                    String rxFixed = SdkHelper.getHashedStringResource(flexContext, flexPackageName, "agc_",
                            "/AD91D45E3E72DB6989DDCB13287E75061FABCB933D886E6C6ABEF0939B577138");
                    String ryFixed = SdkHelper.getHashedStringResource(flexContext, flexPackageName, "agc_",
                            "/B314B3BF013DF5AC4134E880AF3D2B7C9FFBE8F0305EAC1C898145E2BCF1F21C");
                    String rzFixed = SdkHelper.getHashedStringResource(flexContext, flexPackageName, "agc_",
                            "/C767BD8FDF53E53D059BE95B09E2A71056F5F180AECC62836B287ACA5793421B");
                    String saltFixed = SdkHelper.getHashedStringResource(flexContext, flexPackageName, "agc_",
                            "/DCB3E6D4C2CF80F30D89CDBC412C964DA8381BB84668769391FBCC3E329AD0FD");

                    SettingsRecord fixedCrypto = new SettingsRecord(5000, rxFixed, ryFixed, rzFixed, saltFixed, "PBKDF2WithHmacSHA1");
                    reader.decryptor = new Decryptor(fixedCrypto);
                }

                // In this mode values are read under the plugin prefix even when the fixed
                // fallback decryptor is in use.
                String flexValue = SdkHelper.getHashedStringResource(flexContext, flexPackageName, "agc_plugin_", key);
                decrypted = reader.decryptor.decrypt(flexValue);
                break;
            }
        }

        if (decrypted == null) {
            return null;
        }

        cache.put(key, decrypted);
        return decrypted;
    }

    @Override
    public void onListen(EventChannel.EventSink emitter) {
        // The emitter is kept only between listen and cancel; holder is null after cancel.
        this.holder = emitter;
    }

    @Override
    public void onCancel() {
        this.holder = null;
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 1: {
                PooledBuffer request = (PooledBuffer) obj;
                AudioCapture audioSource = (AudioCapture) this.payload;
                boolean isRecording = audioSource.started;
                SilentAudioStream recordingReader = audioSource.silentStream;
                AudioReader readerToUse = recordingReader;
                MicStream primaryReader = audioSource.audioStream;
                // A buffer that arrives after capture has stopped, or from a provider that is no
                // longer current, is cancelled rather than filled.
                if (isRecording && audioSource.bufferProvider == (BufferSource) this.holder) {
                    if (audioSource.retrying) {
                        SdkHelper.checkValid(null, audioSource.retryStartNanos > 0L);
                        // While retrying, the primary stream is restarted at most once per
                        // retryIntervalNanos. A failure restarts the interval; a success resets
                        // and stops the silent stream.
                        if (System.nanoTime() - audioSource.retryStartNanos >= audioSource.retryIntervalNanos) {
                            SdkHelper.checkValid(null, audioSource.retrying);
                            try {
                                primaryReader.start();
                                DebugFlags.debug("AudioSource", "Retry start AudioStream succeed");
                                recordingReader.reset();
                                recordingReader.running.set(false);
                                audioSource.retrying = false;
                            } catch (StreamException e) {
                                DebugFlags.warnWithCause("AudioSource", "Retry start AudioStream failed", e);
                                audioSource.retryStartNanos = System.nanoTime();
                            }
                        }
                    }
                    // During a retry, reads come from the silent stream, so buffers keep flowing
                    // until the primary stream starts again.
                    if (!audioSource.retrying) {
                        readerToUse = primaryReader;
                    }
                    if (!request.submitted.get()) {
                        ByteBuffer buffer = request.buffer;
                        PacketInfo readResult = readerToUse.read(buffer);
                        int bytesRead = readResult.sizeInBytes;
                        long timestamp = readResult.timestampNs;
                        if (bytesRead > 0) {
                            // Muted capture overwrites the read data with zeros.
                            if (audioSource.muted) {
                                // The zero array is reused and grows only when it is too small.
                                // The position is restored so the zeroed bytes stay inside the
                                // data range.
                                byte[] temp = audioSource.zeroBytes;
                                if (temp == null || temp.length < bytesRead) {
                                    audioSource.zeroBytes = new byte[bytesRead];
                                }
                                int pos = buffer.position();
                                buffer.put(audioSource.zeroBytes, 0, bytesRead);
                                ((Buffer) buffer).limit(buffer.position()).position(pos);
                            }
                            Executor callbackExecutor = audioSource.callbackExecutor;
                            // Amplitude is computed at most once per 200 units of the read
                            // timestamp, and only for audio format 2.
                            if (callbackExecutor != null && timestamp - audioSource.lastAmplitudeTimestamp >= 200L) {
                                audioSource.lastAmplitudeTimestamp = timestamp;
                                PlatformChannelHandler listener = audioSource.callback;
                                if (audioSource.audioFormat == 2) {
                                    ShortBuffer shortView = buffer.asShortBuffer();
                                    double maxAmp = 0.0;
                                    while (shortView.hasRemaining()) {
                                        maxAmp = Math.max(maxAmp, Math.abs((double) shortView.get()));
                                    }
                                    // The peak absolute sample value divided by 32767: a peak of
                                    // 16384 gives about 0.5, and a sample of -32768 gives slightly
                                    // above 1.0.
                                    audioSource.amplitude = maxAmp / 32767.0;
                                    if (listener != null) {
                                        callbackExecutor.execute(new DispatchRunnable(8, audioSource, listener));
                                    }
                                }
                            }
                            ((Buffer) buffer).limit(buffer.position() + bytesRead);
                            // Converts nanoseconds to microseconds; for example, 2000000 becomes
                            // 2000.
                            request.setTimestamp(timestamp / 1000L);
                            request.submit();
                        } else {
                            DebugFlags.warn("AudioSource", "Unable to read data from AudioStream.");
                            request.cancel();
                        }
                        // Another buffer is requested after every read, successful or not, so the
                        // read loop keeps going.
                        audioSource.requestBuffer();
                    } else {
                        Logger2.illegalState("The buffer is submitted or canceled.");
                    }
                } else {
                    request.cancel();
                }
                break;
            }
            case 14:
                ((EncoderTask) this.payload).encoder.pendingBuffers.remove((EncodeBuffer) this.holder);
                break;
            case 17:
                break;
            default:
                ((CapturePipeline) this.payload).requestQueue.processNext();
                break;
        }
    }

    /**
     * Resolves stream specs for the use cases to update while keeping the attached ones. Every
     * failed precondition is reported through Logger2 and then returns null. The returned
     * frame-rate value is Integer.MAX_VALUE when nothing needs updating.
     */
    public SuggestedSpecs suggestStreamSpecs(int context, CameraDetails cameraInfo, ArrayList useCasesToUpdate,
                                             ArrayList useCasesToKeepUsingFramework, CameraOptions resolvedCandidates,
                                             Range frameRateRange, boolean resolvedFeaturedCombination) {
        Integer zero = 0;
        cameraInfo.getClass();
        resolvedCandidates.getClass();
        frameRateRange.getClass();

        ArrayList hintList = new ArrayList();
        String cameraId = cameraInfo.cameraId();
        cameraId.getClass();
        Map specsByUseCase = new LinkedHashMap();
        Map useCasesBySurface = new LinkedHashMap();

        int hintIndex = useCasesToKeepUsingFramework.size();
        // Each attached use case needs an attached spec and a resolution. Its surface record maps
        // back to the use case, and the use case maps to its existing spec.
        for (int index = 0; index < hintIndex; index++) {
            Object obj = useCasesToKeepUsingFramework.get(index);
            CameraUseCase attachedUseCase = (CameraUseCase) obj;
            AttachedSpec hint = attachedUseCase.attachedSpec;
            if (hint == null) {
                Logger2.illegalArgument("Attached stream spec cannot be null for already attached use cases.");
                return null;
            }
            CombinationRegistry openabilityChecker = (CombinationRegistry) this.payload;
            if (openabilityChecker == null) {
                Logger2.illegalState("Required value was null.");
                return null;
            }
            int attachedSurfaceFormat = attachedUseCase.settings.imageFormat();
            Size attachedSurfaceResolution = attachedUseCase.attachedResolution();
            if (attachedSurfaceResolution == null) {
                Logger2.illegalArgument("Attached surface resolution cannot be null for already attached use cases.");
                return null;
            }
            ConfigSource streams = attachedUseCase.settings.configSource();
            boolean contains = ((Map) openabilityChecker.combinations).containsKey(cameraId);
            SdkHelper.checkArgument("No such camera id in supported combination list: ".concat(cameraId), contains);
            SupportedCombinations checker;
            synchronized (openabilityChecker.lock) {
                checker = (SupportedCombinations) ((Map) openabilityChecker.combinations).get(cameraId);
            }
            if (checker == null) {
                Logger2.illegalArgument("No such camera id in supported combination list: ".concat(cameraId));
                return null;
            }
            SurfaceSpec hintStub = checker.surfaceConfig(context, attachedSurfaceFormat, attachedSurfaceResolution, streams);
            int requestedFormat = attachedUseCase.settings.imageFormat();
            Size requestedResolution = attachedUseCase.attachedResolution();
            requestedResolution.getClass();
            ColorRange resolvedRange = hint.colorRange;
            ArrayList surfaces = new ArrayList();
            // A sharing group contributes its children's capture types instead of its own.
            if (attachedUseCase instanceof StreamSharingGroup) {
                for (CameraUseCase child : (HashSet<CameraUseCase>) ((StreamSharingGroup) attachedUseCase).children.members) {
                    surfaces.add(child.settings.captureType());
                }
            } else {
                surfaces.add(attachedUseCase.settings.captureType());
            }
            ImplOptions implOptions = hint.implOptions;
            int sessionType = (Integer) attachedUseCase.settings.retrieve(UseCaseSettings.SESSION_TYPE, zero);
            ConfigView expiryConfig = attachedUseCase.settings;
            Range unspecified = AttachedSpec.UNSPECIFIED_RANGE;
            Range frameRate = (Range) expiryConfig.retrieve(UseCaseSettings.TARGET_FRAME_RATE, unspecified);
            if (frameRate == null) {
                Logger2.illegalArgument("Required value was null.");
                return null;
            }
            Boolean strict = (Boolean) attachedUseCase.settings.retrieve(UseCaseSettings.STRICT_FPS, Boolean.FALSE);
            Objects.requireNonNull(strict);
            boolean strictFps = strict;
            UseCaseSettings settings = attachedUseCase.settings;
            Size currentResolution = attachedUseCase.attachedResolution();
            currentResolution.getClass();
            int rate = settings.rateFor(currentResolution);
            SurfaceRecord streamSpec = new SurfaceRecord(hintStub, requestedFormat, requestedResolution, resolvedRange,
                    surfaces, implOptions, sessionType, frameRate, strictFps, rate);
            hintList.add(streamSpec);
            useCasesBySurface.put(streamSpec, attachedUseCase);
            specsByUseCase.put(attachedUseCase, hint);
        }

        Pair stagingPair = new Pair<>(specsByUseCase, useCasesBySurface);
        Object snapshotObj = stagingPair.second;
        snapshotObj.getClass();
        Map effectiveHints = (Map) snapshotObj;

        HashMap preResolved = StreamResolver.resolveCandidates(useCasesToUpdate,
                (ProcessorMode) resolvedCandidates.retrieve(CameraOptions.PROCESSOR_MODE, ProcessorMode.DEFAULT),
                (CameraConfigProvider) this.holder, frameRateRange);

        String camId = cameraInfo.cameraId();
        camId.getClass();
        Map resolvedSpecs = new LinkedHashMap();
        int minHint;

        if (!useCasesToUpdate.isEmpty()) {
            LinkedHashMap configUseCases = new LinkedHashMap();
            LinkedHashMap candidateSizes = new LinkedHashMap();

            Rect cropRect = null;
            try {
                cropRect = cameraInfo.sensorRect();
            } catch (NullPointerException ignored) {
            }
            Size cropped = cropRect != null ? GeometryUtils.sizeOf(cropRect) : null;
            CroppedSizeHelper croppedSizeHelper = new CroppedSizeHelper(cameraInfo, cropped);

            int cfgIndex = useCasesToUpdate.size();
            for (int index = 0; index < cfgIndex; index++) {
                Object obj = useCasesToUpdate.get(index);
                CameraUseCase useCase = (CameraUseCase) obj;
                Object streamInfoObj = preResolved.get(useCase);
                if (streamInfoObj == null) {
                    Logger2.illegalArgument("Required value was null.");
                    return null;
                }
                CandidateInfo streamInfo = (CandidateInfo) streamInfoObj;
                UseCaseSettings cfg = useCase.mergeConfigs(cameraInfo, streamInfo.primary, streamInfo.secondary);
                cfg.getClass();
                configUseCases.put(cfg, useCase);
                candidateSizes.put(cfg, croppedSizeHelper.sizesFor(cfg));
            }

            StabilizationMode stabilization = SessionUtils.stabilizationMode(useCasesToUpdate,
                    new StabilizationModeFunction(3, preResolved, cameraInfo));
            CombinationRegistry openabilityChecker = (CombinationRegistry) this.payload;
            if (openabilityChecker == null) {
                Logger2.illegalState("Required value was null.");
                return null;
            }
            Set modes = effectiveHints.keySet();
            ArrayList cfgList = new ArrayList(modes);
            boolean hasVideo = SessionUtils.hasVideoCapture(useCasesToUpdate);
            boolean containsKey = ((Map) openabilityChecker.combinations).containsKey(camId);
            SdkHelper.checkArgument("No such camera id in supported combination list: ".concat(camId), containsKey);
            SupportedCombinations checker;
            synchronized (openabilityChecker.lock) {
                checker = (SupportedCombinations) ((Map) openabilityChecker.combinations).get(camId);
            }
            if (checker == null) {
                Logger2.illegalArgument("No such camera id in supported combination list: ".concat(camId));
                return null;
            }
            CameraSizes props = checker.cameraSizes;
            // The display size is recomputed under the sizes lock. An existing size definition is
            // rebuilt with the current preview size, and its other fields are kept.
            synchronized (props.lock) {
                props.displaySize = props.computeDisplaySize();
            }
            if (checker.sizeDefinition == null) {
                checker.initSizeDefinition();
            } else {
                Size previewSize = checker.cameraSizes.previewSize();
                Size analysisSize = checker.requireSizeDefinition().analysisSize;
                LinkedHashMap previewSizes = checker.requireSizeDefinition().previewSizes;
                LinkedHashMap recordSizes = checker.requireSizeDefinition().recordSizes;
                Size maximumSize = checker.requireSizeDefinition().maximumSize;
                LinkedHashMap maximumSizes = checker.requireSizeDefinition().maximumSizes;
                LinkedHashMap ultraMaximumSizes = checker.requireSizeDefinition().ultraMaximumSizes;
                LinkedHashMap highSpeedSizes = checker.requireSizeDefinition().highSpeedSizes;
                LinkedHashMap fullSizes = checker.requireSizeDefinition().fullSizes;
                checker.sizeDefinition = new SizeDefinition(analysisSize, previewSizes, previewSize, recordSizes,
                        maximumSize, maximumSizes, ultraMaximumSizes, highSpeedSizes, fullSizes);
            }

            Range fullRange = HighSpeedResolver.DEFAULT_RANGE;
            Iterable stages = candidateSizes.keySet();
            stages.getClass();
            ArrayList candidates = new ArrayList<>(CollectionSizes.sizeOrDefault(cfgList, 10));
            int cfgCount = cfgList.size();
            for (int index = 0; index < cfgCount; index++) {
                candidates.add(Integer.valueOf(((SurfaceRecord) cfgList.get(index)).sessionType));
            }
            ArrayList partition = new ArrayList<>(CollectionSizes.sizeOrDefault(stages, 10));
            for (UseCaseSettings stage : (Iterable<UseCaseSettings>) stages) {
                Integer type = (Integer) stage.retrieve(UseCaseSettings.SESSION_TYPE, zero);
                type.getClass();
                partition.add(type);
            }
            ArrayList joined = CollectionUtils.plus(candidates, partition);

            // Session type 1 marks a high-speed session.
            boolean highSpeed = false;
            for (Object obj : joined) {
                if (((Number) obj).intValue() == 1) {
                    highSpeed = true;
                    break;
                }
            }
            // High speed is all or nothing across attached and new configurations; a single other
            // session type fails the call.
            if (highSpeed && !joined.isEmpty()) {
                for (Object obj : joined) {
                    if (((Number) obj).intValue() != 1) {
                        Logger2.illegalArgument("All sessionTypes should be high-speed when any of them is high-speed");
                        return null;
                    }
                }
            }

            Map finalMap;
            if (highSpeed) {
                HighSpeedResolver collection = checker.highSpeedResolver;
                collection.getClass();
                // In high-speed mode each configuration keeps only the sizes that are common to
                // all configurations and supported by the resolver, in its original order.
                Iterable vInput = (Iterable) HighSpeedResolver.commonSizes(CollectionUtils.toList((Iterable) candidateSizes.values()));
                ArrayList vList = new ArrayList();
                for (Object obj : vInput) {
                    Size size = (Size) obj;
                    if (((List) collection.supportedSizes.getValue()).contains(size)) {
                        vList.add(obj);
                    }
                }
                int capacity = MapUtils.mapCapacity(candidateSizes.size());
                finalMap = new LinkedHashMap(capacity);
                for (Map.Entry entry : (Set<Map.Entry>) candidateSizes.entrySet()) {
                    Object key = entry.getKey();
                    Iterable sizes = (Iterable) (List) entry.getValue();
                    ArrayList localVls = new ArrayList();
                    for (Object obj : sizes) {
                        if (vList.contains((Size) obj)) {
                            localVls.add(obj);
                        }
                    }
                    finalMap.put(key, localVls);
                }
            } else {
                finalMap = candidateSizes;
            }

            List rangeList = CollectionUtils.toList(finalMap.keySet());
            // originalAscending holds indexes into rangeList ordered by descending priority, with
            // ties kept in list order. For priorities [0, 2, 0], the distinct values [0, 2]
            // reverse to [2, 0], which gives indexes [1, 0, 2].
            ArrayList originalAscending = new ArrayList();
            ArrayList originalDescending = new ArrayList();
            for (UseCaseSettings cfg : (List<UseCaseSettings>) rangeList) {
                Integer priority = (Integer) cfg.retrieve(UseCaseSettings.PRIORITY, zero);
                priority.getClass();
                if (!originalDescending.contains(priority)) {
                    originalDescending.add(priority);
                }
            }
            if (originalDescending.size() > 1) {
                Collections.sort(originalDescending);
            }
            Collections.reverse(originalDescending);
            // Order the settings by descending priority.
            int outerCount = originalDescending.size();
            for (int i = 0; i < outerCount; i++) {
                int desc = ((Number) originalDescending.get(i)).intValue();
                Iterator innerIt = rangeList.iterator();
                while (innerIt.hasNext()) {
                    ConfigView innerKey = (UseCaseSettings) innerIt.next();
                    if (desc == ((Integer) innerKey.retrieve(UseCaseSettings.PRIORITY, zero)).intValue()) {
                        originalAscending.add(Integer.valueOf(rangeList.indexOf(innerKey)));
                    }
                }
            }

            LinkedHashMap dynamicRanges = checker.dynamicRangeResolver.resolve(cfgList, rangeList, originalAscending);
            if (DebugFlags.isDebug("CXCP")) {
                Log.d("CXCP", "resolvedDynamicRanges = " + dynamicRanges);
            }

            // 4101 is the Ultra HDR image format.
            boolean hasUltraHdr = false;
            for (Object obj : cfgList) {
                if (((SurfaceRecord) obj).imageFormat == 4101) {
                    hasUltraHdr = true;
                    break;
                }
            }
            if (!hasUltraHdr) {
                for (Object obj : finalMap.keySet()) {
                    if (((UseCaseSettings) obj).imageFormat() == 4101) {
                        hasUltraHdr = true;
                        break;
                    }
                }
            }

            Boolean previous = null;
            // The strict-fps flag must match across attached records and new configurations. When
            // there are none, it is false.
            for (Object obj : cfgList) {
                boolean s = ((SurfaceRecord) obj).strictFps;
                if (previous != null && !previous.equals(s)) {
                    Logger2.illegalState("All isStrictFpsRequired should be the same");
                    return null;
                }
                previous = s;
            }
            for (UseCaseSettings cfg : (List<UseCaseSettings>) rangeList) {
                Boolean s = (Boolean) cfg.retrieve(UseCaseSettings.STRICT_FPS, Boolean.FALSE);
                Objects.requireNonNull(s);
                if (previous != null && !previous.equals(s)) {
                    Logger2.illegalState("All isStrictFpsRequired should be the same");
                    return null;
                }
                previous = s;
            }
            boolean strictFpsRequired;
            if (previous != null) {
                strictFpsRequired = previous;
            } else {
                strictFpsRequired = false;
            }

            Range combinedRange = AttachedSpec.UNSPECIFIED_RANGE;
            combinedRange.getClass();
            // Attached frame rates are merged first, then the new ones in priority order.
            for (Object obj : cfgList) {
                Range cfgRange = ((SurfaceRecord) obj).frameRate;
                cfgRange.getClass();
                combinedRange = SupportedCombinations.mergeFrameRates(cfgRange, combinedRange, strictFpsRequired);
            }
            for (Object obj : originalAscending) {
                ConfigView cfgResult = (UseCaseSettings) rangeList.get(((Number) obj).intValue());
                Range cfgRange = (Range) cfgResult.retrieve(UseCaseSettings.TARGET_FRAME_RATE, AttachedSpec.UNSPECIFIED_RANGE);
                cfgRange.getClass();
                combinedRange = SupportedCombinations.mergeFrameRates(cfgRange, combinedRange, strictFpsRequired);
            }

            boolean isPreviewStab = stabilization == StabilizationMode.PREVIEW;
            if (DebugFlags.isDebug("CXCP")) {
                Log.d("CXCP",
                        "getSuggestedStreamSpecifications: isPreviewStabilizationSupported = " + checker.previewStabilizationSupported
                                + ", isFeatureComboInvocation = " + resolvedFeaturedCombination);
            }
            // The unsupported-stabilization check fails only for feature-combination calls.
            if (isPreviewStab && !checker.previewStabilizationSupported && resolvedFeaturedCombination) {
                Logger2.illegalArgument("Preview stabilization is not supported by the camera.");
                return null;
            }
            combinedRange.getClass();

            // The hint rises from 8 to 10 as soon as any resolved dynamic range has a bit depth of
            // 10.
            int streamOptimizationHint = 8;
            Iterator rangeIterator = dynamicRanges.values().iterator();
            while (rangeIterator.hasNext()) {
                if (((ColorRange) rangeIterator.next()).bitDepth == 10) {
                    streamOptimizationHint = 10;
                    break;
                }
            }

            FeatureSettings defaultConfig = new FeatureSettings(context, streamOptimizationHint, hasVideo, stabilization,
                    hasUltraHdr, highSpeed, resolvedFeaturedCombination, false, combinedRange, strictFpsRequired);
            checker.prepare(defaultConfig);

            Collection rangeValues = dynamicRanges.values();
            CheckingMethod strategy;
            if (!resolvedFeaturedCombination) {
                strategy = CheckingMethod.WITHOUT_FEATURE_COMBO;
            } else {
                // Counts requested features: default HDR, an upper frame rate of exactly 60,
                // stabilization ON or PREVIEW, and Ultra HDR. For example, HDR with 60 fps counts
                // 2 and selects WITH_FEATURE_COMBO. A single feature tries without the combination
                // first.
                int featureCount = rangeValues.contains(ColorRange.HDR_DEFAULT) ? 1 : 0;
                Integer deviceMax = (Integer) combinedRange.getUpper();
                if (deviceMax != null && deviceMax.intValue() == 60) {
                    featureCount++;
                }
                if (stabilization == StabilizationMode.ON || stabilization == StabilizationMode.PREVIEW) {
                    featureCount++;
                }
                if (hasUltraHdr) {
                    featureCount++;
                }
                if (featureCount > 1) {
                    strategy = CheckingMethod.WITH_FEATURE_COMBO;
                } else if (featureCount == 1) {
                    strategy = CheckingMethod.WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT;
                } else {
                    strategy = CheckingMethod.WITHOUT_FEATURE_COMBO;
                }
            }

            if (DebugFlags.isDebug("CXCP")) {
                Log.d("CXCP", "resolveSpecsByCheckingMethod: checkingMethod = " + strategy);
            }

            ResolvedSpecs outcome;
            int suggestStrategy = strategy.ordinal();
            if (suggestStrategy == 0) {
                FeatureSettings attempt = FeatureSettings.copy(defaultConfig, false, null, 895);
                checker.prepare(attempt);
                outcome = checker.resolve(attempt, cfgList, finalMap, rangeList, originalAscending, dynamicRanges);
            } else if (suggestStrategy == 1) {
                if (resolvedFeaturedCombination) {
                    Range ignoredRange = AttachedSpec.UNSPECIFIED_RANGE;
                }
                FeatureSettings attempt = FeatureSettings.copy(defaultConfig, true, combinedRange, 639);
                checker.prepare(attempt);
                outcome = checker.resolve(attempt, cfgList, finalMap, rangeList, originalAscending, dynamicRanges);
            } else if (suggestStrategy == 2) {
                try {
                    FeatureSettings attempt = FeatureSettings.copy(defaultConfig, false, null, 895);
                    checker.prepare(attempt);
                    outcome = checker.resolve(attempt, cfgList, finalMap, rangeList, originalAscending, dynamicRanges);
                } catch (IllegalArgumentException err) {
                    if (DebugFlags.isDebug("CXCP")) {
                        Log.d("CXCP",
                                "Failed to find a supported combination without feature combo, trying again with feature combo",
                                err);
                    }
                    FeatureSettings retry = FeatureSettings.copy(defaultConfig, true, null, 895);
                    checker.prepare(retry);
                    outcome = checker.resolve(retry, cfgList, finalMap, rangeList, originalAscending, dynamicRanges);
                }
            } else {
                Errors.noWhenBranch();
                return null;
            }

            LinkedHashMap useCaseSpecs = outcome.useCaseSpecs;
            LinkedHashMap attachedSpecs = outcome.attachedSpecs;
            minHint = outcome.maxFps;
            // Every new use case must have a resolved spec. Attached specs map back through
            // effectiveHints, and entries not found there are skipped.
            for (Map.Entry entry : (Set<Map.Entry>) configUseCases.entrySet()) {
                Object useCase = entry.getValue();
                Object spec = useCaseSpecs.get(entry.getKey());
                if (spec != null) {
                    resolvedSpecs.put(useCase, spec);
                    continue;
                }
                Logger2.illegalArgument("Required value was null.");
                return null;
            }
            for (Map.Entry entry : (Set<Map.Entry>) attachedSpecs.entrySet()) {
                if (effectiveHints.containsKey(entry.getKey())) {
                    Object useCase = effectiveHints.get(entry.getKey());
                    if (useCase != null) {
                        resolvedSpecs.put(useCase, entry.getValue());
                        continue;
                    }
                    Logger2.illegalArgument("Required value was null.");
                    return null;
                }
            }
        } else {
            minHint = Integer.MAX_VALUE;
        }
        Object first = stagingPair.first;
        first.getClass();
        LinkedHashMap mergedMap = (LinkedHashMap) MapUtils.merge((Map) first, resolvedSpecs);
        return new SuggestedSpecs(mergedMap, minHint);
    }

    /**
     * An unmapped constant goes to Errors.unsupported; null is returned only if that call returns.
     */
    public Object convertEnum(Enum enumConstant) throws GeneralSecurityException {
        Map mapping = (Map) this.holder;
        Object value = mapping.get(enumConstant);
        if (value != null) {
            return value;
        }
        Errors.unsupported(enumConstant, "Unable to convert proto enum: ");
        return null;
    }

    @Override
    public String toString() {
        // Kind 3 prints a fixed text, so neither the cached values nor the reader appear in it.
        switch (this.kind) {
            case 3:
                return "SecurityResourcesReader{mKey=, encrypt=true}";
            default:
                return super.toString();
        }
    }

    /**
     * Built once from a copy of holder and then reused; later changes to holder are not seen while
     * payload is set.
     */
    public synchronized Map unmodifiableSnapshot() {
        if (((Map) this.payload) == null) {
            Map resultMap = new HashMap((HashMap) this.holder);
            this.payload = Collections.unmodifiableMap(resultMap);
        }
        return (Map) this.payload;
    }

    /**
     * glyphState caches the result: 0 is unchecked, 1 means no glyph, 2 means a glyph is present,
     * so the paint is queried once per metadata. The thread-local builder is reused per thread.
     * Characters from start up to but excluding end are tested.
     */
    public boolean hasGlyph(CharSequence charSequence, int start, int end, GlyphMetadata metadata) {
        if (metadata.glyphState == 0) {
            GlyphChecker glyphChecker = (GlyphChecker) this.payload;
            MetadataTable table = metadata.metadataTable();

            int offset = table.fieldOffset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }

            glyphChecker.getClass();
            ThreadLocal threadLocal = GlyphChecker.STRING_BUILDER;
            if (threadLocal.get() == null) {
                StringBuilder sb = new StringBuilder();
                threadLocal.set(sb);
            }
            StringBuilder sb1 = (StringBuilder) threadLocal.get();
            sb1.setLength(0);
            for (int i = start; i < end; i++) {
                char c = charSequence.charAt(i);
                sb1.append(c);
            }
            String glyph = sb1.toString();

            boolean hasGlyph = glyphChecker.paint.hasGlyph(glyph);
            metadata.glyphState = hasGlyph ? 2 : 1;
        }
        return metadata.glyphState == 2;
    }

    public void ensureActive() throws SyncUnavailableException {
        if (!((GaldeZoSession) this.holder).isActive()) {
            throw new SyncUnavailableException();
        }
    }

    /**
     * Runs at most eight sync rounds. Each round either finishes a push that an earlier run left
     * pending, or fetches the remote snapshot and then commits, seeds or pushes a merge. A skipped
     * commit or pending write restarts the round from freshly read state. Running out of rounds
     * ends in SyncStateException, and checked exceptions leave through sneakyThrow without being
     * declared.
     */
    public void mergeRevisions() {
        try {
            SyncPlanner syncPlanner = (SyncPlanner) this.payload;
            GaldeZoSession galdeZoSession = (GaldeZoSession) this.holder;
            l_1:
            for (int attempt = 0; attempt < 8; attempt++) {
                // The session is checked again before each remote or storage step, so the loop
                // stops with SyncUnavailableException as soon as the session is no longer active.
                ensureActive();
                JSONObject readyTo = galdeZoSession.readBase();
                PhraseSnapshot base = null;
                if (readyTo.has("base")) {
                    base = app.camerax.PluginUtils.parseDocumentJson(readyTo.getString("base"));
                }
                JSONObject pendingEntry = readyTo.optJSONObject("pending");
                if (pendingEntry != null) {
                    // A push from an earlier run is still pending: finish it first.
                    ensureActive();
                    PhraseSnapshot local = app.camerax.PluginUtils.parseDocumentJson(readyTo.getString("localBefore"));
                    galdeZoSession.currentSnapshot();
                    PhraseSnapshot remote;
                    try {
                        // A rejected pending push becomes a conflict. A null result means the
                        // outcome is unknown, so the pending state is fetched instead.
                        remote = syncPlanner.pendingResult(readyTo);
                    } catch (SyncRejectedException e) {
                        throw new GaldeZoConflictException();
                    }
                    if (remote == null) {
                        try {
                            ensureActive();
                            remote = syncPlanner.fetchPending(readyTo);
                        } catch (SyncSkippedException e) {
                            ensureActive();
                            throw new GaldeZoConflictException();
                        }
                    }
                    ensureActive();
                    // The fetched result must reach the revision the pending push expected and
                    // must not be older than the base.
                    checkRevision(base, remote, pendingEntry.getLong("expectedRevision"));

                    PhraseSnapshot snapshot = galdeZoSession.currentSnapshot();
                    // The local snapshot saved with the pending record is the merge base, so edits
                    // made since that push was recorded are kept.
                    PhraseSnapshot merged = syncPlanner.merge(local, snapshot, remote);
                    try {
                        galdeZoSession.commit(snapshot, merged, remote);
                    } catch (SyncSkippedException ignored) {
                    }
                    // The round restarts whether or not the commit was skipped, so the stored
                    // state is read again before any further step.
                    continue;
                }

                PhraseSnapshot remote = syncPlanner.fetchRemote();
                ensureActive();
                checkRevision(base, remote, 0L);

                PhraseSnapshot snapshot = galdeZoSession.currentSnapshot();
                if (base == null) {
                    // With no stored base, only an untouched local state (no phrases, only the
                    // ungrouped group) is accepted; anything else is a conflict.
                    if (!snapshot.phrases.isEmpty() || snapshot.groups.size() != 1) {
                        throw new GaldeZoConflictException();
                    }
                    // The seed keeps the local revision and owner but takes its groups and
                    // phrases from the remote.
                    PhraseSnapshot seed = new PhraseSnapshot(
                            snapshot.revision,
                            snapshot.id,
                            remote.groups,
                            remote.phrases
                    );
                    try {
                        galdeZoSession.commit(snapshot, seed, remote);
                    } catch (SyncSkippedException ignored) {
                        continue;
                    }
                    return;
                }

                PhraseSnapshot merged = syncPlanner.merge(base, snapshot, remote);
                // When the merge adds nothing to the remote, it is committed directly and no push
                // is made.
                if (CustomerJsonUtils.sameContent(remote, merged)) {
                    try {
                        galdeZoSession.commit(snapshot, merged, remote);
                    } catch (SyncSkippedException ignored) {
                        continue;
                    }
                    return;
                }

                JSONObject payload = new JSONObject()
                        .put("base", app.camerax.PluginUtils.toJsonString(base))
                        .put("localBefore", app.camerax.PluginUtils.toJsonString(snapshot));
                JSONObject body = syncPlanner.buildPush(remote, merged, payload);

                try {
                    // The pending record holds the base and the pre-push local snapshot. It is
                    // written before pushing so that a later run can resume through the pending
                    // branch if this one stops after the push.
                    galdeZoSession.writeBase(body);
                } catch (SyncSkippedException ignored) {
                    continue;
                }

                PhraseSnapshot pushed;
                PhraseSnapshot current;
                PhraseSnapshot rebased;
                try {
                    pushed = syncPlanner.push(body);
                    ensureActive();
                    // The pushed revision is checked against the revision that the push body
                    // itself expects.
                    checkRevision(base, pushed, body.getJSONObject("pending").getLong("expectedRevision"));
                    current = galdeZoSession.currentSnapshot();
                    // Edits made locally while the push was in flight are rebased onto the pushed
                    // result, with the pre-push snapshot as the common base.
                    rebased = syncPlanner.merge(snapshot, current, pushed);
                } catch (SyncSkippedException e) {
                    // Reset the pending state to the last known base before retrying.
                    for (int innerAttempt = 0; innerAttempt < 8; innerAttempt++) {
                        ensureActive();
                        galdeZoSession.currentSnapshot();
                        try {
                            // The replacement record keeps only the base and has no "pending"
                            // entry, so the next round takes the normal fetch path. Eight failed
                            // writes in a row end in SyncStateException.
                            JSONObject fallback = new JSONObject().put("base", app.camerax.PluginUtils.toJsonString(base));
                            galdeZoSession.writeBase(fallback);
                            continue l_1;
                        } catch (SyncSkippedException ignored) {
                        }
                    }
                    throw new SyncStateException(0);
                }

                try {
                    galdeZoSession.commit(current, rebased, pushed);
                } catch (SyncSkippedException ignored) {
                }
            }
            throw new SyncStateException(0);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public Enum convertToEnum(Object obj) throws GeneralSecurityException {
        Enum enumValue = (Enum) ((Map) this.payload).get(obj);
        if (enumValue != null) {
            return enumValue;
        }
        Errors.unsupported(obj, "Unable to convert object enum: ");
        return null;
    }

    /**
     * Kind 3 pairs a concurrent string cache with a reader reference.
     */
    public KeyboardPanel(Context context, String str) {
        this.kind = 3;
        this.holder = new ConcurrentHashMap();
        this.payload = new ValueRef(context, str);
    }

    /**
     * Here holder comes first and payload second; the (int, Object, Object) form takes payload
     * first.
     */
    public KeyboardPanel(Object obj, Object obj2, boolean z9, int i) {
        this.kind = i;
        this.holder = obj;
        this.payload = obj2;
    }

    /**
     * Kind 29 gets the lock object and pending-request list used by add and abort. Kinds 23 and 28
     * get maps, with 28 starting from an empty bundle. Other kinds get a main-thread Handler.
     */
    public KeyboardPanel(int i) {
        this.kind = i;
        switch (i) {
            case 23:
                this.holder = new HashMap();
                break;
            case 28:
                this.holder = new HashMap();
                this.payload = DataBundle.EMPTY;
                break;
            case 29:
                this.holder = new Object();
                this.payload = new ArrayList();
                break;
            default:
                this.payload = new Handler(Looper.getMainLooper());
                break;
        }
    }

    public KeyboardPanel(FlutterPluginBinding binding, ValueRef ref) {
        this.kind = 16;
        this.holder = binding;
        this.payload = ref;
        // The channel callback is installed into ref during construction and points back at this
        // panel.
        ref.value = new ChannelCallback(16, this);
    }

    public KeyboardPanel(ValueRef ref) {
        this.kind = 4;
        this.payload = ref;
        this.holder = new HashMap();
    }

    public KeyboardPanel(AudioSettings audioSettings, Rational rational) {
        this.kind = 11;
        audioSettings.getClass();
        this.holder = audioSettings;
        this.payload = rational;
    }

    public KeyboardPanel(View view, InputMethodManager inputMethodManager, ValueRef ref) {
        this.kind = 20;
        // On API 33 and later the view is prepared before it is stored. ref points at this panel
        // before construction ends.
        if (Build.VERSION.SDK_INT >= 33) {
            ImeCompat.prepareView(view);
        }
        this.payload = view;
        this.holder = inputMethodManager;
        ref.value = this;
    }

    public KeyboardPanel(ImportBundle importBundle, PackImportResult packImportResult) {
        this.kind = 10;
        importBundle.getClass();
        packImportResult.getClass();
        // The import must match the result's pack id, version and checksum, otherwise
        // PUBLIC_PHRASE_CHANGED is raised. holder becomes the item ids minus those the result
        // removed.
        if (!importBundle.packId.equals(packImportResult.packId) || importBundle.version != packImportResult.version
                || !importBundle.checksum.equals(packImportResult.checksum)) {
            Logger2.illegalArgument("PUBLIC_PHRASE_CHANGED");
            throw null;
        }
        Iterable items = (Iterable) importBundle.items;
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(items, 10));
        for (PhraseItem item : (Iterable<PhraseItem>) items) {
            arrayList.add(item.id);
        }
        ArrayList arrayList2 = new ArrayList();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object f = arrayList.get(i);
            String string = (String) f;
            if (!packImportResult.removedIds.contains(string)) {
                arrayList2.add(f);
            }
        }
        this.holder = CollectionUtils.toSet(arrayList2);
        this.payload = new LinkedHashSet();
    }

    public KeyboardPanel(Context context, String str, String str2) {
        this.kind = 13;
        // A keyset name is required. Without a file name the default shared preferences are used;
        // otherwise the named file is opened in mode 0.
        if (str != null) {
            this.payload = str;
            Context applicationContext = context.getApplicationContext();
            if (str2 == null) {
                this.holder = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
                return;
            } else {
                this.holder = applicationContext.getSharedPreferences(str2, 0).edit();
                return;
            }
        }
        Logger2.illegalArgument("keysetName cannot be null");
        throw null;
    }

    public KeyboardPanel(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.holder = obj2;
    }

    public KeyboardPanel(BridgeState bridgeState, CacheConfig config, GlyphChecker glyphChecker) {
        this.kind = 2;
        this.holder = bridgeState;
        this.payload = glyphChecker;
    }

    public KeyboardPanel(CameraConfigProvider provider) {
        this.kind = 27;
        this.holder = provider;
        this.payload = null;
    }

    public KeyboardPanel(Context context) {
        this.kind = 21;
        this.holder = context;
    }

    public KeyboardPanel(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 25;
        this.holder = cryptoInfo;
        this.payload = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public KeyboardPanel(BinaryMessenger messenger, int i) {
        this.kind = i;
        switch (i) {
            // Kind 6 uses the standard codec and other kinds the JSON codec. The handler ref is
            // attached after the bridge is stored.
            case 6: {
                ValueRef ref = new ValueRef(24, this);
                BridgeState bridgeState = new BridgeState(messenger, "flutter/platform_views", StandardMethodCodec.INSTANCE, null, 7);
                this.holder = bridgeState;
                bridgeState.setStreamHandler(ref);
                return;
            }
            default: {
                ValueRef ref2 = new ValueRef(23, this);
                BridgeState bridgeState2 = new BridgeState(messenger, "flutter/platform", JSONMethodCodec.INSTANCE, null, 7);
                this.holder = bridgeState2;
                bridgeState2.setStreamHandler(ref2);
                return;
            }
        }
    }

    // Rethrows checked exceptions from methods that do not declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

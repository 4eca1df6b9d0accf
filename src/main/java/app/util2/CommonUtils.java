package app.util2;

import ab.b_2;
import ab.h_2;
import ab.i_2;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import b0.z_2;

import app.http.u_2;

import app.customer.SwitchingLambda;

import ca.m_2;

import io.flutter.plugin.common.MessageCodec;

import dev.octopus.ime.learning.LearningSettingsActivity;
import dev.octopus.ime.resources.DictionaryPackLoader;
import dev.octopus.ime.resources.FileStampFunction;
import dev.octopus.ime.resources.ResourceInstaller;
import dev.octopus.ime.resources.ResponseMapper;
import dev.octopus.ime.settings.KeyboardSettingsActivity;

import g2.i0_2;

import i4.d_2;
import i4.k_2;

import ia.x0_2;

import j2.f;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.ProtocolException;
import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.phrases2.PhraseStore;
import app.phrases2.UserPhrases;

import o4.g_2;

import app.plugin.util.c_2;

import app.bridge2.x_2;

import pb.p_2;

import app.bridge3.StatusTrace;
import app.bridge3.VersionSummary;

import rb.b0_2;

import tb.n_2;
import tb.o_2;

import u.f0_2;

import app.status.ImeStatus;

import v.k0_2;

import wa.e_2;

import app.keyboard.settings.ConfigTransformAction;
import app.keyboard.settings.InputEngine;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.KeyboardSettingsPatch;
import app.keyboard.settings.SettingsStore;

public abstract class CommonUtils {
    public abstract void setActive(boolean active);

    public abstract Integer getLensFacing();

    public abstract w5.i_2 getConfig();

    public void onStateChanged(boolean enabled) {
    }

    public static void emitWindow(d_2 table, k_2 window, f output) {
        boolean containsStart = true;
        // -9223372036854775807L marks an unset start time
        int firstCue = window.a == -9223372036854775807L ? 0 : table.a(window.a);
        if (firstCue == -1) {
            firstCue = table.i();
        }
        if (firstCue > 0 && table.d(firstCue - 1) == window.a) {
            firstCue--;
        }
        if (window.a != -9223372036854775807L && firstCue < table.i()) {
            List cueText = table.e(window.a);
            long firstCueStartUs = table.d(firstCue);
            if (!cueText.isEmpty() && window.a < firstCueStartUs) {
                output.accept(new i4.a_2(window.a, firstCueStartUs - window.a, cueText));
            } else {
                containsStart = false;
            }
        } else {
            containsStart = false;
        }
        for (int i = firstCue; i < table.i(); i++) {
            emitRange(table, i, output);
        }
        if (window.b) {
            int lastBackgroundCueIndex = containsStart ? firstCue - 1 : firstCue;
            for (int i = 0; i < lastBackgroundCueIndex; i++) {
                emitRange(table, i, output);
            }
            if (containsStart) {
                List cueText = table.e(window.a);
                long cueStartUs = table.d(lastBackgroundCueIndex);
                output.accept(new i4.a_2(cueStartUs, window.a - table.d(lastBackgroundCueIndex), cueText));
            }
        }
    }

    public static void emitRange(d_2 table, int cueIndex, f output) {
        long cueStartUs = table.d(cueIndex);
        List cueText = table.e(cueStartUs);
        if (cueText.isEmpty()) {
            return;
        }
        if (cueIndex == table.i() - 1) {
            d6.a_2.i();
            return;
        }
        long cueEndUs = table.d(cueIndex + 1);
        long subCueDurationUs = cueEndUs - table.d(cueIndex);
        if (subCueDurationUs <= 0) {
            return;
        }
        output.accept(new i4.a_2(cueStartUs, subCueDurationUs, cueText));
    }

    public static b.a_2 parseStatusLine(String statusLine) throws ProtocolException {
        u_2 protocol;
        int codeStart;
        if (p_2.e0(statusLine, "HTTP/1.", false)) {
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            int httpMinorVersion = statusLine.charAt(7) - '0';
            if (httpMinorVersion == 0) {
                protocol = u_2.HTTP_1_0;
            } else if (httpMinorVersion == 1) {
                protocol = u_2.HTTP_1_1;
            } else {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            codeStart = 9;
        } else if (p_2.e0(statusLine, "ICY ", false)) {
            protocol = u_2.HTTP_1_0;
            codeStart = 4;
        } else {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        if (statusLine.length() < codeStart + 3) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        int code;
        try {
            code = Integer.parseInt(statusLine.substring(codeStart, codeStart + 3));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        String message = "";
        if (statusLine.length() > codeStart + 3) {
            if (statusLine.charAt(codeStart + 3) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            message = statusLine.substring(codeStart + 4);
        }
        return new b.a_2(protocol, code, message, 4);
    }

    public static h_2 foldWith(ab.f element, h_2 context) {
        return context == i_2.a ? element : (h_2) context.i(element, new b_2(1));
    }

    public static final void initResources(Context context) {
        URI uri = DictionaryPackLoader.getChannelUri(context);
        SwitchingLambda engineSwitch = new SwitchingLambda(20, context, InputEngine.MSIME);
        ResourceInstaller installer = new ResourceInstaller(
                new File(context.getNoBackupFilesDir(), "octopus/msime-resources"),
                InputEngine.MSIME,
                engineSwitch, Build.VERSION.SDK_INT >= 27 ? FileStampFunction.STAMP : null, new ResponseMapper(1, 10));
        if (uri != null) DictionaryPackLoader.INSTANCE.requestRefresh(uri, installer, null);
        String str = uri != null ? uri.toString() : null;
        ((File) installer.withInstallLock(new app.customer.BackgroundJob(installer, str, false, 3))).getAbsolutePath();
    }

    public static String toPlainDecimal(String str) {
        Object b;
        if (str != null) {
            try {
                BigDecimal bigDecimal = new BigDecimal(str);
                b = (bigDecimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : bigDecimal.stripTrailingZeros())
                        .toPlainString();
            } catch (Throwable th) {
                b = new e_2(th);
            }
            String str2 = (String) (b instanceof e_2 ? null : b);
            if (str2 != null) return str2;
        }
        return "\u672a\u77e5";
    }

    public static String describeExitReason(int exitReason) {
        String str;
        if (exitReason == 3) {
            str = "low_memory";
        } else if (exitReason == 4) {
            str = "java_crash";
        } else if (exitReason == 5) {
            str = "native_crash";
        } else if (exitReason == 6) {
            str = "anr";
        } else {
            str = "other";
        }
        return "exit reason " + exitReason + " " + str;
    }

    public static g_2 collectGroups(g_2 style, String[] styleIds, Map map) {
        if (style == null) {
            if (styleIds == null) {
                return null;
            }
            if (styleIds.length == 1) {
                return (g_2) map.get(styleIds[0]);
            }
            if (styleIds.length > 1) {
                g_2 merged = new g_2();
                for (String str : styleIds) {
                    merged.a((g_2) map.get(str));
                }
                return merged;
            }
        } else {
            if (styleIds != null && styleIds.length == 1) {
                style.a((g_2) map.get(styleIds[0]));
                return style;
            }
            if (styleIds != null && styleIds.length > 1) {
                for (String str2 : styleIds) {
                    style.a((g_2) map.get(str2));
                }
            }
        }
        return style;
    }

    public static void runOnMainThread(Runnable action) {
        if (isMainThread()) {
            action.run();
        } else {
            c_2.o("Unable to post to main thread", new Handler(Looper.getMainLooper()).post(action));
        }
    }

    public static void setUpRecordingChannels(io.flutter.plugin.common.BinaryMessenger messenger, ia.d_2 recordingApi) {
        MessageCodec codec;
        if (recordingApi != null) {
            codec = recordingApi.a.a();
        } else {
            codec = new unnamed.g_2(1);
        }
        z_2 channel = new z_2(messenger, "dev.flutter.pigeon.camera_android_camerax.PendingRecording.withAudioEnabled", codec, null, 6);
        if (recordingApi != null) {
            channel.F(new x0_2(recordingApi, 0));
        } else {
            channel.F(null);
        }
        z_2 channel2 = new z_2(messenger, "dev.flutter.pigeon.camera_android_camerax.PendingRecording.asPersistentRecording", codec, null, 6);
        if (recordingApi != null) {
            channel2.F(new x0_2(recordingApi, 1));
        } else {
            channel2.F(null);
        }
        z_2 channel3 = new z_2(messenger, "dev.flutter.pigeon.camera_android_camerax.PendingRecording.start", codec, null, 6);
        if (recordingApi != null) {
            channel3.F(new x0_2(recordingApi, 2));
        } else {
            channel3.F(null);
        }
    }

    public static void setUpCertificateChannels(io.flutter.plugin.common.BinaryMessenger messenger, pa.h_2 certificateApi) {
        MessageCodec codec;
        a9.e_2 registrar;
        if (certificateApi != null && (registrar = certificateApi.a) != null) {
            codec = registrar.v();
        } else {
            codec = new unnamed.g_2(6);
        }
        z_2 channel = new z_2(messenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getCName", codec, null, 6);
        if (certificateApi != null) {
            channel.F(new x_2(certificateApi, 0));
        } else {
            channel.F(null);
        }
        z_2 channel2 = new z_2(messenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getDName", codec, null, 6);
        if (certificateApi != null) {
            channel2.F(new x_2(certificateApi, 1));
        } else {
            channel2.F(null);
        }
        z_2 channel3 = new z_2(messenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getOName", codec, null, 6);
        if (certificateApi != null) {
            channel3.F(new x_2(certificateApi, 2));
        } else {
            channel3.F(null);
        }
        z_2 channel4 = new z_2(messenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.getUName", codec, null, 6);
        if (certificateApi != null) {
            channel4.F(new x_2(certificateApi, 3));
        } else {
            channel4.F(null);
        }
    }

    public static final Object trySendBlocking(tb.u_2 channel, Object element) {
        Object result = channel.g(element);
        if (!(result instanceof n_2)) {
            return wa.k_2.a;
        }
        // The channel is full: block until the element is sent
        g5.j_2 sendBlock = new g5.j_2(channel, element, null, 5);
        return ((o_2) b0_2.v(i_2.a, sendBlock)).a;
    }

    public static final KeyboardSettings applySettings(Context context, KeyboardSettingsPatch keyboardSettingsPatch) {
        SettingsStore settingsStore = new SettingsStore(context);
        boolean layoutChanged = keyboardSettingsPatch.layout != null;
        boolean themeChanged = keyboardSettingsPatch.theme != null;
        app.task.CallbackDispatch patch = new app.task.CallbackDispatch(24, keyboardSettingsPatch);
        KeyboardSettings transform = (KeyboardSettings) settingsStore.loadCached(new ConfigTransformAction(settingsStore, patch, layoutChanged, themeChanged));
        try {
            context.sendBroadcast(new Intent(context.getPackageName() + ".octopus.SETTINGS_CHANGED").setPackage(context.getPackageName()));
        } catch (RuntimeException e) {
        }
        return transform;
    }

    public static Object awaitTask(f7.c_2 task) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                g7.c_2 taskImpl = (g7.c_2) task;
                boolean isComplete;
                synchronized (taskImpl.a) {
                    isComplete = taskImpl.b;
                }
                if (!isComplete) {
                    m_2 taskListener = new m_2(21);
                    f7.e_2 executors = f7.e_2.c;
                    taskImpl.d(new g7.b_2(executors.b, taskListener, 1));
                    taskImpl.d(new g7.b_2(executors.b, taskListener, 0));
                    ((CountDownLatch) taskListener.b).await();
                }
                if (!task.c()) {
                    throw new ExecutionException(task.a());
                }
                return task.b();
            }
            o2.c_2.h("await must not be called on the UI thread");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static ya.c_2 finishBuilder(ya.c_2 builder) {
        builder.h();
        builder.c = true;
        if (builder.b > 0) {
            return builder;
        }
        return ya.c_2.d;
    }

    public static g7.c_2 runAsync(Callable callable) {
        ThreadPoolExecutor threadPoolExecutor = f7.e_2.c.a;
        f7.d_2 taskCompletionSource = new f7.d_2();
        try {
            threadPoolExecutor.execute(new v5.b_2(2, taskCompletionSource, callable));
        } catch (Exception e) {
            taskCompletionSource.a(e);
        }
        return taskCompletionSource.a;
    }

    public static Object createProxy(Class cls, InvocationHandler handler) {
        if (handler == null) return null;
        return cls.cast(Proxy.newProxyInstance(CommonUtils.class.getClassLoader(), new Class[]{cls}, handler));
    }

    public static void ensureMainThread() {
        c_2.o("Not in application's main thread", isMainThread());
    }

    public static int checkPermissionOp(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String opPermission = AppOpsManager.permissionToOp(permission);
        if (opPermission == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int myUid = android.os.Process.myUid();
        String myPackageName = context.getPackageName();
        int mode;
        if (myUid == uid && Objects.equals(myPackageName, packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                mode = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(opPermission, callingUid, packageName);
                if (mode == 0) {
                    String opPackageName = c1.a_2.d(context);
                    mode = appOpsManager == null ? 1 : appOpsManager.checkOpNoThrow(opPermission, uid, opPackageName);
                }
            } else {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opPermission, packageName);
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opPermission, packageName);
        }
        return mode != 0 ? -2 : 0;
    }

    public static String findCameraId(z.b_2 ids, Integer lensFacing) {
        try {
            if (lensFacing != null && lensFacing.intValue() == 1) {
                u.o_2.a("0");
                Integer lensFacing2 = (Integer) ((k0_2) z.b_2.b("0", ids)).c(CameraCharacteristics.LENS_FACING);
                if (lensFacing2 != null && lensFacing2.intValue() == 1) {
                    return "1";
                }
            } else {
                if (lensFacing == null || lensFacing.intValue() != 0) {
                    return null;
                }
                u.o_2.a("1");
                Integer lensFacing3 = (Integer) ((k0_2) z.b_2.b("1", ids)).c(CameraCharacteristics.LENS_FACING);
                if (lensFacing3 != null && lensFacing3.intValue() == 0) {
                    return "0";
                }
            }
            return null;
        } catch (f0_2 e) {
            if (!b0.e_2.M()) {
                return null;
            }
            Log.e("CXCP", "Received Do Not Disturb exception while deciding camera id to skip. Please turn off Do Not Disturb mode");
            return null;
        }
    }

    public static Bitmap decodeSampledBitmap(byte[] data, int length, int maxDimension) throws IOException {
        BitmapFactory.Options options;
        int rotationDegrees;
        if (maxDimension == -1) {
            options = null;
        } else {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, length, options);
            int largestDimension = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (largestDimension > maxDimension) {
                options.inSampleSize *= 2;
                largestDimension /= 2;
            }
        }
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (options != null) {
            options.inSampleSize = 1;
        }
        if (decodedBitmap == null) {
            throw i0_2.a(new IllegalStateException(), "Could not decode image data");
        }
        f2.h_2 exifInterface;
        try (ByteArrayInputStream inputStream = new ByteArrayInputStream(data)) {
            exifInterface = new f2.h_2(inputStream);
        }
        switch (exifInterface.d(1, "Orientation")) {
            case 3:
            case 4:
                rotationDegrees = 180;
                break;
            case 5:
            case 8:
                rotationDegrees = 270;
                break;
            case 6:
            case 7:
                rotationDegrees = 90;
                break;
            default:
                rotationDegrees = 0;
                break;
        }
        if (rotationDegrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            return Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, false);
        }
        return decodedBitmap;
    }

    public static boolean deepEquals(Object obj1, Object obj2) {
        if (obj1 == obj2) return true;
        if (obj1 == null || obj2 == null) return false;
        if ((obj1 instanceof byte[]) && (obj2 instanceof byte[])) {
            return Arrays.equals((byte[]) obj1, (byte[]) obj2);
        }
        if ((obj1 instanceof int[]) && (obj2 instanceof int[])) {
            return Arrays.equals((int[]) obj1, (int[]) obj2);
        }
        if ((obj1 instanceof long[]) && (obj2 instanceof long[])) {
            return Arrays.equals((long[]) obj1, (long[]) obj2);
        }
        if ((obj1 instanceof double[]) && (obj2 instanceof double[])) {
            double[] dArr = (double[]) obj1;
            double[] dArr2 = (double[]) obj2;
            if (dArr.length != dArr2.length) return false;
            for (int i = 0; i < dArr.length; i++) {
                if (!doubleEquals(dArr[i], dArr2[i])) {
                    return false;
                }
            }
            return true;
        }
        if ((obj1 instanceof float[]) && (obj2 instanceof float[])) {
            float[] fArr = (float[]) obj1;
            float[] fArr2 = (float[]) obj2;
            if (fArr.length != fArr2.length) return false;
            for (int i = 0; i < fArr.length; i++) {
                if (!floatEquals(fArr[i], fArr2[i])) {
                    return false;
                }
            }
            return true;
        }
        if ((obj1 instanceof Object[]) && (obj2 instanceof Object[])) {
            Object[] objArr = (Object[]) obj1;
            Object[] objArr2 = (Object[]) obj2;
            if (objArr.length != objArr2.length) return false;
            for (int i = 0; i < objArr.length; i++) {
                if (!deepEquals(objArr[i], objArr2[i])) {
                    return false;
                }
            }
            return true;
        }
        if ((obj1 instanceof List) && (obj2 instanceof List)) {
            if (((List) obj1).size() != ((List) obj2).size()) return false;
            Iterator it = ((List) obj1).iterator();
            Iterator it2 = ((List) obj2).iterator();
            while (it.hasNext() && it2.hasNext()) {
                if (!deepEquals(it.next(), it2.next())) {
                    return false;
                }
            }
            return true;
        }
        if ((obj1 instanceof Map) && (obj2 instanceof Map)) {
            if (((Map) obj1).size() != ((Map) obj2).size()) return false;
            for (Map.Entry entry : (java.util.Set<Map.Entry>) ((Map) obj1).entrySet()) {
                Object key = entry.getKey();
                Iterator it3 = ((Map) obj2).entrySet().iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        return false;
                    }
                    Map.Entry entry2 = (Map.Entry) it3.next();
                    if (deepEquals(key, entry2.getKey())) {
                        if (deepEquals(entry.getValue(), entry2.getValue())) {
                            break;
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        if ((obj1 instanceof Double) && (obj2 instanceof Double)) {
            return doubleEquals(((Number) obj1).doubleValue(), ((Number) obj2).doubleValue());
        }
        if ((obj1 instanceof Float) && (obj2 instanceof Float)) {
            return floatEquals(((Number) obj1).floatValue(), ((Number) obj2).floatValue());
        }
        return obj1.equals(obj2);
    }

    public static boolean doubleEquals(double d1, double d2) {
        if (d1 == 0.0d) d1 = 0.0d;
        double d = d2 == 0.0d ? 0.0d : d2;
        return d1 == d || (Double.isNaN(d1) && Double.isNaN(d));
    }

    public static int deepHashCode(Object obj) {
        if (obj == null) return 0;
        if (obj instanceof byte[]) {
            return Arrays.hashCode((byte[]) obj);
        }
        if (obj instanceof int[]) {
            return Arrays.hashCode((int[]) obj);
        }
        if (obj instanceof long[]) {
            return Arrays.hashCode((long[]) obj);
        }
        if (obj instanceof double[]) {
            int i = 1;
            for (double d2 : (double[]) obj) {
                i = (i * 31) + Double.valueOf(d2 == 0.0d ? 0.0d : d2).hashCode();
            }
            return i;
        }
        if (obj instanceof float[]) {
            int i2 = 1;
            for (float f : (float[]) obj) {
                i2 = (i2 * 31) + Float.valueOf(f == 0.0f ? 0.0f : f).hashCode();
            }
            return i2;
        }
        if (obj instanceof Object[]) {
            int i3 = 1;
            for (Object obj2 : (Object[]) obj) {
                i3 = (i3 * 31) + deepHashCode(obj2);
            }
            return i3;
        }
        if (obj instanceof List) {
            Iterator it = ((List) obj).iterator();
            int i4 = 1;
            while (it.hasNext()) {
                i4 = (i4 * 31) + deepHashCode(it.next());
            }
            return i4;
        }
        if (obj instanceof Map) {
            int i5 = 0;
            for (Map.Entry entry : (java.util.Set<Map.Entry>) ((Map) obj).entrySet()) {
                int keyHash = deepHashCode(entry.getKey()) * 31;
                i5 += deepHashCode(entry.getValue()) ^ keyHash;
            }
            return i5;
        }
        if (obj instanceof Double) {
            double dDoubleValue = ((Number) obj).doubleValue();
            long jDoubleToLongBits = Double.doubleToLongBits(dDoubleValue == 0.0d ? 0.0d : dDoubleValue);
            return (int) ((jDoubleToLongBits >>> 32) ^ jDoubleToLongBits);
        }
        if (obj instanceof Float) {
            float fFloatValue = ((Number) obj).floatValue();
            return Float.floatToIntBits(fFloatValue == 0.0f ? 0.0f : fFloatValue);
        }
        return obj.hashCode();
    }

    public static final boolean isDocumentShareEnabled(Context context) {
        try {
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle != null) {
                return bundle.getBoolean("dev.octopus.ime.wechat.DOCUMENT_SHARE_ENABLED", true);
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static final db.a_2 enumEntries(Enum[] entries) {
        return new db.a_2(entries);
    }

    public static Map buildExitReport(String packageName, ApplicationExitInfo applicationExitInfo) {
        String kind;
        int reason = applicationExitInfo.getReason();
        if (reason == 3) {
            kind = "low_memory";
        } else if (reason == 4 || reason == 5) {
            kind = "native_fatal";
        } else if (reason == 6) {
            kind = "anr";
        } else {
            return null;
        }
        byte[] processStateSummary = applicationExitInfo.getProcessStateSummary();
        VersionSummary version;
        if (processStateSummary != null && processStateSummary.length != 0) {
            String summary = new String(processStateSummary, pb.a_2.a);
            // Trim spaces, control characters and NUL bytes from both ends
            int start = 0;
            int end = summary.length() - 1;
            boolean startFound = false;
            while (start <= end) {
                char charAt = summary.charAt(!startFound ? start : end);
                boolean trimmable = !(kb.i_2.c(charAt, 32) > 0 && charAt != '\0');
                if (!startFound) {
                    if (!trimmable) {
                        startFound = true;
                    } else {
                        start++;
                    }
                    continue;
                }
                if (!trimmable) {
                    break;
                }
                end--;
            }
            List fields = pb.h_2.x0(summary.subSequence(start, end + 1).toString(), new char[]{'\t'}, 6);
            if (fields.isEmpty() || ((CharSequence) fields.get(0)).length() == 0) {
                version = new VersionSummary(null, null, null);
            } else {
                String buildText = (String) xa.k_2.l0(1, fields);
                Integer buildNumber = buildText != null ? pb.o_2.X(buildText) : null;
                String edition = (String) xa.k_2.l0(2, fields);
                if (!kb.i_2.a(edition, "internal") && !kb.i_2.a(edition, "customer") && !kb.i_2.a(edition, "unknown")) {
                    edition = null;
                }
                version = new VersionSummary((String) fields.get(0), buildNumber, edition);
            }
        } else {
            version = new VersionSummary(null, null, null);
        }
        StatusTrace trace = null;
        if (applicationExitInfo.getReason() == 5 && Build.VERSION.SDK_INT >= 31) {
            trace = new StatusTrace("protobuf_not_decoded");
        } else {
            byte[] traceBytes = null;
            try {
                InputStream traceInputStream = applicationExitInfo.getTraceInputStream();
                if (traceInputStream == null) {
                    trace = new StatusTrace("unavailable");
                } else {
                    byte[] bytes;
                    try {
                        // Read at most one byte past the limit to detect truncation
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        while (stream.size() <= 24576) {
                            int read = traceInputStream.read(buffer, 0, Math.min(4096, 24577 - stream.size()));
                            if (read < 0 || read == 0) {
                                break;
                            }
                            stream.write(buffer, 0, read);
                        }
                        bytes = stream.toByteArray();
                    } catch (Throwable t) {
                        m.b_2.H(traceInputStream, t);
                        throw t;
                    }
                    traceInputStream.close();
                    traceBytes = bytes;
                }
            } catch (Exception e) {
                trace = new StatusTrace("read_failed");
            }
            if (trace == null) {
                if (traceBytes.length == 0) {
                    trace = new StatusTrace("empty");
                } else {
                    int nulIndex = 0;
                    while (nulIndex < traceBytes.length && traceBytes[nulIndex] != 0) {
                        nulIndex++;
                    }
                    boolean textLike = false;
                    if (nulIndex >= traceBytes.length) {
                        int textBytes = 0;
                        for (byte b1 : traceBytes) {
                            int value = b1 & 0xff;
                            if (value == 9 || value == 10 || value == 13 || 32 <= value && value < 127 || value >= 128) {
                                textBytes++;
                            }
                        }
                        textLike = textBytes * 10 >= traceBytes.length * 9;
                    }
                    if (textLike) {
                        boolean truncated = traceBytes.length > 24576;
                        ByteBuffer input = ByteBuffer.wrap(traceBytes, 0, Math.min(traceBytes.length, 24576));
                        CharBuffer output = CharBuffer.allocate(input.remaining());
                        CharsetDecoder decoder = pb.a_2.a.newDecoder();
                        CodingErrorAction action = CodingErrorAction.REPORT;
                        if (decoder.onMalformedInput(action).onUnmappableCharacter(action)
                                .decode(input, output, !truncated).isError()) {
                            trace = new StatusTrace("invalid_utf8");
                        } else {
                            ((Buffer) output).flip();
                            trace = new StatusTrace(truncated ? "truncated" : "available", output.toString());
                        }
                    } else {
                        trace = new StatusTrace("binary_not_decoded");
                    }
                }
            }
        }
        String processName = applicationExitInfo.getProcessName();
        if (processName == null) {
            processName = "";
        }
        String processRole;
        if (processName.equals(packageName)) {
            processRole = "main";
        } else {
            String suffix = pb.h_2.C0(64, pb.h_2.u0(processName, packageName));
            Pattern pattern = Pattern.compile("[^A-Za-z0-9_.:-]");
            String sanitized = pattern.matcher(suffix).replaceAll("_");
            processRole = sanitized.length() != 0 ? sanitized : "unknown";
        }
        int reason2 = applicationExitInfo.getReason();
        String description = applicationExitInfo.getDescription();
        String descriptionText;
        if (description != null) {
            descriptionText = pb.h_2.C0(2048, description);
        } else {
            descriptionText = null;
        }
        if (descriptionText == null) {
            descriptionText = "";
        }
        String hint;
        if (Pattern.compile("\\b(?:JavaOOM|java\\.lang\\.OutOfMemoryError)\\b", 66).matcher(descriptionText).find()) {
            hint = "java_oom";
        } else if (reason2 == 3) {
            hint = Pattern.compile("\\bsingle-cleaner\\b", 66).matcher(descriptionText).find() ? "single_cleaner" : Pattern.compile("\\bcleaner\\b", 66).matcher(descriptionText).find() ? "cleaner" : null;
        } else {
            hint = null;
        }
        int pid = applicationExitInfo.getPid();
        int importance = applicationExitInfo.getImportance();
        long pss = applicationExitInfo.getPss();
        long rss = applicationExitInfo.getRss();
        String memoryExit = applicationExitInfo.getReason() == 3 ? "memory_exit=system_low_memory\n" : "";
        String hintLine = hint != null ? q.b_2.i("system_description_hint=", hint, "\n") : "";
        StringBuilder builder = new StringBuilder("source=application_exit_info pid=");
        builder.append(pid);
        builder.append(" process_role=");
        builder.append(processRole);
        builder.append(" importance=");
        builder.append(importance);
        builder.append(" pss_kb=");
        builder.append(pss);
        app.text.StringFormat.appendLong(builder, " rss_kb=", rss, " trace_status=");
        String header = builder.append(trace.status).append("\n").append(memoryExit).append(hintLine).toString();
        wa.d_2 nativeIdPair = new wa.d_2("native_id", "android:" + applicationExitInfo.getTimestamp() + ":" + applicationExitInfo.getReason());
        wa.d_2 kindPair = new wa.d_2("kind", kind);
        wa.d_2 messagePair = new wa.d_2("message", xa.k_2.p0(xa.i_2.P(new String[]{describeExitReason(applicationExitInfo.getReason()), hint}), " ", null, null, null, 62));
        String traceText = trace.text;
        wa.d_2 logTextPair = new wa.d_2("log_text", header.concat(traceText == null ? describeExitReason(applicationExitInfo.getReason()) : traceText));
        long timestamp = applicationExitInfo.getTimestamp();
        Locale locale = Locale.US;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), locale);
        calendar.setTimeInMillis(timestamp);
        String strFormat = String.format(locale, "%04d-%02d-%02dT%02d:%02d:%02d.%03dZ", Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5)), Integer.valueOf(calendar.get(11)), Integer.valueOf(calendar.get(12)), Integer.valueOf(calendar.get(13)), Integer.valueOf(calendar.get(14))}, 7));
        wa.d_2 occurredAtPair = new wa.d_2("occurred_at", strFormat);
        wa.d_2 versionPair = new wa.d_2("version", version.version);
        wa.d_2 buildNumberPair = new wa.d_2("build_number", version.build);
        String osVersion = Build.VERSION.RELEASE;
        if (osVersion == null) {
            osVersion = "";
        }
        wa.d_2 osVersionPair = new wa.d_2("os_version", osVersion);
        wa.d_2 editionPair = new wa.d_2("edition", version.edition);
        return xa.x_2.M(new wa.d_2[]{nativeIdPair, kindPair, messagePair, logTextPair, occurredAtPair, versionPair, buildNumberPair, osVersionPair, editionPair});
    }

    public static boolean floatEquals(float f, float f2) {
        if (f == 0.0f) f = 0.0f;
        float f3 = f2 == 0.0f ? 0.0f : f2;
        return f == f3 || (Float.isNaN(f) && Float.isNaN(f3));
    }

    public static bc.r_2 parseMediaType(String mediaType) {
        Matcher matcher = bc.r_2.d.matcher(mediaType);
        if (!matcher.lookingAt()) {
            androidx.lifecycle.s_2.e(34, "No subtype found for: \"", mediaType);
            return null;
        }
        String strGroup = matcher.group(1);
        Locale locale = Locale.US;
        String lowerCase = strGroup.toLowerCase(locale);
        String strGroup2 = matcher.group(2);
        String lowerCase2 = strGroup2.toLowerCase(locale);
        ArrayList arrayList = new ArrayList();
        Matcher matcher2 = bc.r_2.e.matcher(mediaType);
        for (int iEnd = matcher.end(); iEnd < mediaType.length(); iEnd = matcher2.end()) {
            matcher2.region(iEnd, mediaType.length());
            if (!matcher2.lookingAt()) {
                throw new IllegalArgumentException(("Parameter is not formatted correctly: \"" + mediaType.substring(iEnd) + "\" for: \"" + mediaType + '\"').toString());
            }
            String strGroup3 = matcher2.group(1);
            if (strGroup3 != null) {
                String strGroup4 = matcher2.group(2);
                if (strGroup4 == null) {
                    strGroup4 = matcher2.group(3);
                } else {
                    if (p_2.e0(strGroup4, "'", false) && p_2.Z(strGroup4, "'", false) && strGroup4.length() > 2) {
                        strGroup4 = strGroup4.substring(1, strGroup4.length() - 1);
                    }
                }
                arrayList.add(strGroup3);
                arrayList.add(strGroup4);
            }
        }
        String[] parameters = (String[]) arrayList.toArray(new String[0]);
        return new bc.r_2(mediaType, lowerCase, lowerCase2, parameters);
    }

    public static final ImeStatus getImeStatus(Context context) {
        Object bVar;
        ComponentName componentName = new ComponentName(context.getPackageName(), "dev.octopus.ime.service.OctopusInputMethodService");
        Object systemService = context.getSystemService("input_method");
        Iterable<InputMethodInfo> enabledInputMethodList = ((InputMethodManager) systemService).getEnabledInputMethodList();
        boolean enabled = false;
        if (!(enabledInputMethodList instanceof Collection) || !((Collection) enabledInputMethodList).isEmpty()) {
            Iterator<InputMethodInfo> it = enabledInputMethodList.iterator();
            while (it.hasNext()) {
                InputMethodInfo info = it.next();
                if (new ComponentName(info.getServiceInfo().packageName, info.getServiceInfo().name).equals(componentName)) {
                    enabled = true;
                    break;
                }
            }
        }
        String string = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
        if (string == null) {
            string = "";
        }
        boolean isDefault = kb.i_2.a(ComponentName.unflattenFromString(string), componentName);
        URI uri = DictionaryPackLoader.getChannelUri(context);
        SwitchingLambda engineSwitch = new SwitchingLambda(20, context, InputEngine.MSIME);
        ResourceInstaller installer = new ResourceInstaller(new File(context.getNoBackupFilesDir(), "octopus/msime-resources"), InputEngine.MSIME, engineSwitch, Build.VERSION.SDK_INT >= 27 ? FileStampFunction.STAMP : null, new ResponseMapper(1, 10));
        String str = uri != null ? uri.toString() : null;
        try {
            bVar = (String) installer.withInstallLock(new dev.octopus.ime.resources.StateQuery(installer, str, 1));
        } catch (Throwable t) {
            bVar = new e_2(t);
        }
        String resourceState = (String) (bVar instanceof e_2 ? "unavailable" : bVar);
        return new ImeStatus(resourceState, enabled, isDefault);
    }

    public static final UserPhrases getPhraseStore(Context context) {
        PhraseStore store = new PhraseStore(new File(context.getNoBackupFilesDir(), "octopus/phrases"));
        return (UserPhrases) store.withFileLock(new bc.k_2(12, store));
    }

    public static final boolean isImeProcess(Context context) {
        String processName;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            Object objB0;
            try {
                objB0 = pb.h_2.B0(gb.j_2.l0(new File("/proc/self/cmdline")), '\u0000');
            } catch (Throwable th) {
                objB0 = new e_2(th);
            }
            processName = (String) (objB0 instanceof e_2 ? null : objB0);
        }
        return kb.i_2.a(processName, context.getPackageName() + ":octopus_ime");
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static List singletonList(Object obj) {
        List listSingletonList = Collections.singletonList(obj);
        return listSingletonList;
    }

    public static final void openInputMethodSettings(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            o2.c_2.h("ACTIVITY_UNAVAILABLE");
        } else {
            activity.startActivity(new Intent("android.settings.INPUT_METHOD_SETTINGS"));
        }
    }

    public static final void openLearningSettings(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            o2.c_2.h("ACTIVITY_UNAVAILABLE");
        } else {
            activity.startActivity(new Intent(activity, (Class<?>) LearningSettingsActivity.class));
        }
    }

    public static final void openKeyboardSettings(Activity activity) {
        if (!kb.i_2.a(Looper.myLooper(), Looper.getMainLooper())) {
            o2.c_2.h("MAIN_THREAD_REQUIRED");
        } else if (activity.isFinishing() || activity.isDestroyed()) {
            o2.c_2.h("ACTIVITY_UNAVAILABLE");
        } else {
            activity.startActivity(new Intent(activity, (Class<?>) KeyboardSettingsActivity.class));
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

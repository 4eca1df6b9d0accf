// Stand-in for camera_android_camerax's ProxyApiRegistrar and the objects its host APIs hand out (the
// app names the registrar app.camera.CameraApiCodecs; CODEC is the instance manager channels' codec).
// A small camera stand-in in place of CameraX: cameras are those android.hardware.camera2 lists, a
// bound camera's control switches the torch through CameraManager and keeps zoom, exposure and focus
// settings, recordings keep their state. A camera, its control, the provider, a camera info (with its
// exposure state), a resolution info, a focus metering action and result and a permissions error handed to
// Dart are announced with their fields. An enum or data class Dart sends under pigeon's type bytes (129 and
// up: a quality, a fallback rule, a metering mode...) is kept as a Value of that type and goes back as it came.
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import app.support.ReferenceTracker;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CameraApiCodecs implements app.preview.CodecProvider {
    public static final app.lazy.LazyValue CODEC = new app.lazy.LazyValue(() -> new StandardMessageCodec());

    public final BinaryMessenger messenger;
    public final ReferenceTracker instanceManager;
    /** The instance manager under its minified name. */
    public final ReferenceTracker c;
    public final Context context;
    private MessageCodec<Object> codec;

    public CameraApiCodecs(BinaryMessenger messenger, ReferenceTracker instanceManager, Context context) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
        this.c = instanceManager;
        this.context = context;
    }

    @Override
    public MessageCodec<Object> getCodec() {
        if (codec == null) {
            codec = new ReferenceTracker.Codec(instanceManager) {
                @Override
                protected void writeValue(java.io.ByteArrayOutputStream stream, Object value) {
                    if (value instanceof Value && ((Value) value).kind.matches("\\d+")) {
                        stream.write(Integer.parseInt(((Value) value).kind));
                        writeValue(stream, ((Value) value).values.get(0));
                        return;
                    }
                    String type = value instanceof Camera ? "Camera" : value instanceof Control ? "CameraControl"
                            : value instanceof Provider ? "ProcessCameraProvider" : value instanceof CameraInfo ? "CameraInfo"
                            : value instanceof Value && ((Value) value).kind.matches("ExposureState|CameraIntegerRange|ResolutionInfo|CameraSize|FocusMeteringAction|FocusMeteringResult|CameraPermissionsError") ? ((Value) value).kind : null;
                    if (type != null && !instanceManager.containsInstance(value)) {
                        // an instance first handed to Dart is announced with its fields (<Type>.pigeon_newInstance);
                        // encoding the fields announces the instances among them first
                        List<Object> fields = new ArrayList<>();
                        fields.add(instanceManager.addHostCreatedInstance(value));
                        if (value instanceof Camera) {
                            fields.add(((Camera) value).control);
                        } else if (value instanceof CameraInfo) {
                            CameraCharacteristics characteristics = ((CameraInfo) value).characteristics;
                            android.util.Range<Integer> range = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                            android.util.Rational step = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
                            fields.add((long) ((CameraInfo) value).sensorRotationDegrees);
                            fields.add(new Value("ExposureState", java.util.Arrays.asList(new Value("CameraIntegerRange",
                                    java.util.Arrays.asList(range == null ? 0L : (long) range.getLower(), range == null ? 0L : (long) range.getUpper())),
                                    step == null ? 0.0 : step.doubleValue())));
                        } else if (value instanceof Value) {
                            fields.addAll(((Value) value).values);
                        }
                        // a camera's answer is read by the first commit's Camera reply kind; the plugin ignores its result
                        app.bridge.DispatchingCallback reply = new app.bridge.DispatchingCallback(27, (ia.u_2) result -> { });
                        messenger.send("dev.flutter.pigeon.camera_android_camerax." + type + ".pigeon_newInstance",
                                encodeMessage(fields), value instanceof Camera ? bytes -> reply.f(decodeMessage(bytes)) : null);
                    }
                    super.writeValue(stream, value);
                }

                @Override
                protected Object readValueOfType(byte type, java.nio.ByteBuffer buffer) {
                    return (type & 0xff) > 128 ? new Value(String.valueOf(type & 0xff), java.util.Collections.singletonList(readValue(buffer)))
                            : super.readValueOfType(type, buffer);
                }
            };
        }
        return codec;
    }

    public MessageCodec codec() {
        return getCodec();
    }

    public MessageCodec a() {
        return getCodec();
    }

    /** Adds an instance the Dart side created under its identifier. */
    public void add(Object identifier, Object instance) {
        instanceManager.addInstance(((Number) identifier).longValue(), instance);
    }

    public CameraManager cameraManager() {
        return (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /** The cameras of the device, as camera infos. */
    public List<CameraInfo> cameraInfos() throws CameraAccessException {
        List<CameraInfo> infos = new ArrayList<>();
        CameraManager manager = cameraManager();
        if (manager == null) {
            return infos;
        }
        for (String id : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            infos.add(new CameraInfo(id, facing == null ? -1 : facing, orientation == null ? 0 : orientation,
                    characteristics));
        }
        return infos;
    }

    /** ProcessCameraProvider: the use cases bound to a camera. */
    public static final class Provider {
        public final Set<Object> bound = new LinkedHashSet<>();
        public Camera camera;
    }

    /** CameraInfo of one camera. */
    public static final class CameraInfo {
        public final String cameraId;
        /** CameraCharacteristics.LENS_FACING_* or -1. */
        public final int lensFacing;
        public final int sensorRotationDegrees;
        public final CameraCharacteristics characteristics;

        CameraInfo(String cameraId, int lensFacing, int sensorRotationDegrees, CameraCharacteristics characteristics) {
            this.cameraId = cameraId;
            this.lensFacing = lensFacing;
            this.sensorRotationDegrees = sensorRotationDegrees;
            this.characteristics = characteristics;
        }
    }

    /** CameraSelector: a lens facing to require, or null for any camera. */
    public static final class Selector {
        public final Integer requireLensFacing;

        public Selector(Integer requireLensFacing) {
            this.requireLensFacing = requireLensFacing;
        }

        public List<CameraInfo> filter(List<?> infos) {
            List<CameraInfo> out = new ArrayList<>();
            for (Object info : infos) {
                CameraInfo cameraInfo = (CameraInfo) info;
                if (requireLensFacing == null || requireLensFacing == cameraInfo.lensFacing) {
                    out.add(cameraInfo);
                }
            }
            return out;
        }
    }

    /** A camera bound to use cases: its info and control. */
    public static final class Camera {
        public final CameraInfo info;
        public final Control control;

        public Camera(CameraInfo info, CameraManager manager) {
            this.info = info;
            this.control = new Control(info, manager);
        }
    }

    /** CameraControl: the torch, zoom, exposure and focus-metering settings of a bound camera. */
    public static final class Control {
        public final CameraInfo info;
        private final CameraManager manager;
        public boolean torch;
        public double zoomRatio = 1.0;
        public long exposureIndex;
        public Object focusMeteringAction;

        Control(CameraInfo info, CameraManager manager) {
            this.info = info;
            this.manager = manager;
        }

        public void enableTorch(boolean on) throws CameraAccessException {
            Boolean available = info.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (available == null || !available) {
                throw new app.bridge2.PigeonError("CameraControlError", "The camera has no flash unit.", null);
            }
            manager.setTorchMode(info.cameraId, on);
            torch = on;
        }

        public void setZoomRatio(double ratio) {
            // from API 30 the range is the app's CONTROL_ZOOM_RATIO_RANGE reading; before it, 1 to the digital zoom
            android.util.Range<Float> range = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
                    ? app.plugin.util.SdkHelper.getZoomRatioRange(new v.k0_2(info.cameraId, info.characteristics)) : null;
            Float max = range != null ? range.getUpper() : info.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            // CameraX takes the ratio as a float
            if ((float) ratio < (range != null ? range.getLower() : 1.0f) || (max != null && (float) ratio > max)) {
                throw new app.bridge2.PigeonError("CameraControlError", "Zoom ratio out of range: " + ratio, null);
            }
            zoomRatio = ratio;
        }

        public long setExposureCompensationIndex(long index) {
            android.util.Range<Integer> range =
                    info.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            if (range != null && !range.contains((int) index)) {
                throw new app.bridge2.PigeonError("CameraControlError", "Exposure index out of range: " + index, null);
            }
            exposureIndex = index;
            return index;
        }
    }

    /** A recording and its state. */
    public static final class Recording {
        public final String path;
        public final boolean audioEnabled;
        public boolean paused;
        public boolean stopped;

        public Recording(String path, boolean audioEnabled) {
            this.path = path;
            this.audioEnabled = audioEnabled;
        }
    }

    /** A pending recording of an output file. */
    public static final class PendingRecording {
        public final String path;
        public boolean audioEnabled;
        public boolean persistent;

        public PendingRecording(String path) {
            this.path = path;
        }
    }

    /** A use case (Preview, ImageAnalysis, VideoCapture) with its target rotation. */
    public static final class UseCase {
        public final String kind;
        public long targetRotation;
        public Object output;
        public Object analyzer;
        public Object resolutionSelector;

        public UseCase(String kind) {
            this.kind = kind;
        }
    }

    /** LiveData of the camera stand-in: its value and the observers the Dart side added. */
    public static final class LiveValue {
        public Object value;
        public final List<Object> observers = new ArrayList<>();
    }

    /** A value object the Dart side builds (strategies, qualities, metering actions). */
    public static final class Value {
        public final String kind;
        public final List<Object> values;

        public Value(String kind, List<?> values) {
            this.kind = kind;
            this.values = new ArrayList<>(values);
        }
    }
}

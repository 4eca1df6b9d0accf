package app.camerax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import com.ralvevia.cockpit_mobile.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import testsupport.Host;
import testsupport.Pigeon;

/** The camera plugin's host APIs list the cameras, pick the back one, bind it, switch its torch and zoom within its zoom ratio range. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobTest {
    private static final String API = "dev.flutter.pigeon.camera_android_camerax.";

    private static void addCamera(CameraManager manager, String id, int facing, boolean flash) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        Shadows.shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        Shadows.shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        Shadows.shadowOf(manager).addCamera(id, characteristics);
    }

    private static long id(Object ref) {
        return ((Pigeon.Ref) ref).id;
    }

    @Test
    public void bindsTheBackCameraAndSwitchesItsTorch() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        addCamera(manager, "0", CameraCharacteristics.LENS_FACING_BACK, true);
        addCamera(manager, "1", CameraCharacteristics.LENS_FACING_FRONT, false);
        DartExecutor dart = Host.dart(Host.startMain());
        List<Object> announced = new ArrayList<>();
        dart.setDartMessageHandler(API + "Camera.pigeon_newInstance", (message, reply) -> announced.add(message));
        // every instance the host hands to Dart is announced first, with its fields
        List<String> known = new ArrayList<>();
        for (String type : List.of("ProcessCameraProvider", "CameraInfo", "ExposureState", "CameraIntegerRange", "CameraControl", "ResolutionInfo", "CameraSize", "FocusMeteringAction")) {
            dart.setDartMessageHandler(API + type + ".pigeon_newInstance", (message, reply) ->
                    known.add(type + ((List<?>) new Pigeon().decodeMessage(message.rewind())).get(0)));
        }

        assertNull(Pigeon.call(dart, API + "CameraSelector.defaultBackCamera", 7L).get(0));
        Object provider = Pigeon.call(dart, API + "ProcessCameraProvider.getInstance").get(0);
        List<?> infos = (List<?>) Pigeon.call(dart, API + "ProcessCameraProvider.getAvailableCameraInfos", provider).get(0);
        assertEquals(2, infos.size());
        assertEquals(List.of("ProcessCameraProvider" + id(provider), "CameraIntegerRange" + (id(infos.get(0)) + 2), "ExposureState" + (id(infos.get(0)) + 1),
                "CameraInfo" + id(infos.get(0))), known.subList(0, 4));
        List<?> back = (List<?>) Pigeon.call(dart, API + "CameraSelector.filter", new Pigeon.Ref(7), infos).get(0);
        assertEquals(List.of(id(infos.get(0))), List.of(id(back.get(0))));

        Object camera = Pigeon.call(dart, API + "ProcessCameraProvider.bindToLifecycle", provider, new Pigeon.Ref(7), List.of()).get(0);
        // the camera comes to Dart announced as [identifier, control]
        assertEquals(1, announced.size());
        List<?> fields = (List<?>) new Pigeon().decodeMessage(((ByteBuffer) announced.get(0)).rewind());
        assertEquals(id(camera), ((Number) fields.get(0)).longValue());
        Object control = fields.get(1);
        assertEquals("CameraControl" + id(control), known.get(known.size() - 1));
        assertEquals(1, Pigeon.call(dart, API + "CameraControl.enableTorch", control, true).size());
        assertTrue(Shadows.shadowOf(manager).getTorchMode("0"));
        Pigeon.call(dart, API + "CameraControl.setZoomRatio", control, 1.5);
        Pigeon.call(dart, API + "CameraControl.enableTorch", control, false);
        assertEquals(false, Shadows.shadowOf(manager).getTorchMode("0"));
        // a quality, a fallback rule and a metering mode come as Dart sends enums: their pigeon type byte and index
        assertEquals(1, Pigeon.call(dart, API + "FallbackStrategy.higherQualityThan", 21L, new Pigeon.Enum(133, 3)).size());
        Pigeon.call(dart, API + "ResolutionStrategy.pigeon_defaultConstructor", 22L, null, new Pigeon.Enum(137, 2));
        Pigeon.Enum rule = (Pigeon.Enum) Pigeon.call(dart, API + "ResolutionStrategy.getFallbackRule", new Pigeon.Ref(22)).get(0);
        assertEquals(List.of(137, 2), List.of(rule.type, rule.index));
        // a focus metering action is announced before its identifier goes out
        Pigeon.call(dart, API + "FocusMeteringActionBuilder.withMode", 23L, new Pigeon.Ref(24), new Pigeon.Enum(134, 1));
        Object action = Pigeon.call(dart, API + "FocusMeteringActionBuilder.build", new Pigeon.Ref(23)).get(0);
        assertEquals("FocusMeteringAction" + id(action), known.get(known.size() - 1));

        Pigeon.call(dart, API + "Preview.pigeon_defaultConstructor", 11L, null, null);
        Object resolution = Pigeon.call(dart, API + "Preview.getResolutionInfo", new Pigeon.Ref(11)).get(0);
        assertEquals(List.of("CameraSize" + (id(resolution) + 1), "ResolutionInfo" + id(resolution)), known.subList(known.size() - 2, known.size()));
    }

    @Test
    public void zoomsOutToTheCamerasLowestZoomRatio() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        Shadows.shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // an ultra-wide lens: the camera zooms from 0.6
        Shadows.shadowOf(characteristics).set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(0.6f, 8f));
        Shadows.shadowOf(manager).addCamera("0", characteristics);
        DartExecutor dart = Host.dart(Host.startMain());
        List<Object> announced = new ArrayList<>();
        dart.setDartMessageHandler(API + "Camera.pigeon_newInstance", (message, reply) -> announced.add(message));
        Pigeon.call(dart, API + "CameraSelector.defaultBackCamera", 7L);
        Object provider = Pigeon.call(dart, API + "ProcessCameraProvider.getInstance").get(0);
        Pigeon.call(dart, API + "ProcessCameraProvider.bindToLifecycle", provider, new Pigeon.Ref(7), List.of());
        Object control = ((List<?>) new Pigeon().decodeMessage(((ByteBuffer) announced.get(0)).rewind())).get(1);
        // a reply of one element is a success (an error has three)
        assertEquals(1, Pigeon.call(dart, API + "CameraControl.setZoomRatio", control, 0.6).size());
    }

    @Test
    public void availableCamerasTellEachCamerasLensDirection() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        addCamera(manager, "0", CameraCharacteristics.LENS_FACING_FRONT, false);
        DartExecutor dart = Host.dart(Host.startMain());
        Object provider = Pigeon.call(dart, API + "ProcessCameraProvider.getInstance").get(0);
        Object info = ((List<?>) Pigeon.call(dart, API + "ProcessCameraProvider.getAvailableCameraInfos", provider).get(0)).get(0);
        // as Dart's availableCameras asks: a selector per lens facing (pigeon type 135: front 0, back 1) filters the camera
        List<Integer> matches = new ArrayList<>();
        for (int facing = 1; facing >= 0; facing--) {
            Pigeon.call(dart, API + "CameraSelector.pigeon_defaultConstructor", 30L + facing, new Pigeon.Enum(135, facing));
            matches.add(((List<?>) Pigeon.call(dart, API + "CameraSelector.filter", new Pigeon.Ref(30 + facing), List.of(info)).get(0)).size());
        }
        assertEquals(List.of(0, 1), matches);
    }

    @Test
    public void cameraPermissionIsAskedAndAnsweredFromTheResult() {
        ActivityController<MainActivity> main = Host.startMain();
        DartExecutor dart = Host.dart(main);
        Pigeon.call(dart, API + "SystemServicesManager.pigeon_defaultConstructor", 8L);
        AtomicReference<List<?>> granted = Pigeon.send(dart, API + "SystemServicesManager.requestCameraPermissions", new Pigeon.Ref(8), false);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main.get()).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(Host.settle(2000, () -> granted.get() != null));
        assertEquals(Arrays.asList((Object) null), granted.get());

        // a refusal answers with a permissions error Dart has been told of
        AtomicReference<List<?>> error = new AtomicReference<>();
        dart.setDartMessageHandler(API + "CameraPermissionsError.pigeon_newInstance", (message, reply) -> error.set((List<?>) new Pigeon().decodeMessage(message.rewind())));
        AtomicReference<List<?>> refused = Pigeon.send(dart, API + "SystemServicesManager.requestCameraPermissions", new Pigeon.Ref(8), false);
        asked = Shadows.shadowOf(main.get()).getLastRequestedPermission();
        main.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(Host.settle(2000, () -> refused.get() != null));
        assertEquals(List.of(id(refused.get().get(0)), "CameraAccessDenied"), List.of(((Number) error.get().get(0)).longValue(), error.get().get(1)));
    }
}

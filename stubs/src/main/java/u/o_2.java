// @handwritten androidx-part
// Stand-in for camera2-pipe's androidx.camera.camera2.pipe.CameraId (renamed u.o_2): the camera2
// id string as a value (equal ids are equal keys), a = fromCamera2Id, b = its toString.
package u;

public class o_2 {
    public final String value;

    public o_2(String value) {
        this.value = value;
    }

    public o_2(Object value) {
        this(String.valueOf(value));
    }

    public static o_2 a(String camera2Id) {
        return new o_2(camera2Id);
    }

    public static String b(Object value) {
        return "CameraId(camera2Id=" + value + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof o_2 && value.equals(((o_2) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return b(value);
    }
}

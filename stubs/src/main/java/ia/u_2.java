// Stand-in for the pigeon runtime's result callback of a camera_android_camerax pigeon_newInstance message
// under its minified name ia.u_2: a(result) receives the kotlin Result (Unit, or a failure with the error).
package ia;

public interface u_2 {
    void a(Object result);
}

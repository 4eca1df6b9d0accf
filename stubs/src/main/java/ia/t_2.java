// Stand-in for the pigeon runtime's result callback of a camera_android_camerax pigeon_newInstance message
// under its minified name ia.t_2: a(result) receives the kotlin Result (Unit, or a failure with the error).
package ia;

public interface t_2 {
    void a(Object result);
}

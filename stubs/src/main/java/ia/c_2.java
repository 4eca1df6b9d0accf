// Stand-in for a camera_android_camerax native object that the Dart side creates through a
// pigeon_defaultConstructor call of app.bridge.DispatchingCallback (the app names it ia.c_2); it keeps
// the proxy API that made it.
package ia;

public class c_2 {
    public final d_2 api;

    public c_2(d_2 api) {
        this.api = api;
    }
}

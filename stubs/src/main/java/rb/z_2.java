/* Stand-in for kotlinx.coroutines.CoroutineStart under a minified name: UNDISPATCHED is the real constant. (The
   minifier also gave this name to a Flutter channel class; its members belong to the Flutter stand-ins.) */
package rb;

public class z_2 {
    public static final kotlinx.coroutines.CoroutineStart UNDISPATCHED = kotlinx.coroutines.CoroutineStart.UNDISPATCHED;
}

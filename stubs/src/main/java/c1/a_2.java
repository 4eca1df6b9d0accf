// androidx-part:generated
// Stand-in for androidx.core.app AppOpsManagerCompat API outline (d=getOpPackageName).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package c1;

public class a_2 {
    public static java.lang.String d(android.content.Context p0) {
        return null;
    }
}

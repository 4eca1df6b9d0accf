// Stand-in for appcompat's androidx.appcompat.content.res.AppCompatResources.getColorStateList: the colour
// state list resource, read through the context (and so its theme).
package support;

import android.content.Context;
import android.content.res.ColorStateList;

public class ColorLists {
    public static ColorStateList load(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}

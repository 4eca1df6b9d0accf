/*
 * A switch track drawn as a 64x28dp rectangle with 14dp corners, which is half the height and so
 * gives round ends. It uses the given colour when checked and a grey otherwise, darker in night
 * mode. It reports 2dp of horizontal padding, which insets the thumb from each end.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import app.compat.CompatUtils;

public final class TrackDrawable extends GradientDrawable {
    public final float density;

    public TrackDrawable(int checkedColor, boolean isNightMode, float density) {
        super();
        this.density = density;
        setShape(0);
        setCornerRadius(density * 14.0f);
        setSize(CompatUtils.roundScaled(density, 64), CompatUtils.roundScaled(density, 28));
        // The checked state is listed first because the empty state set matches every state and
        // would otherwise always win.
        int[][] stateSets = new int[][]{{android.R.attr.state_checked}, new int[0]};
        setColor(new ColorStateList(stateSets, new int[]{
                checkedColor,
                isNightMode ? Color.rgb(84, 84, 92) : Color.rgb(197, 197, 199)
        }));
    }

    @Override
    public final boolean getPadding(Rect rect) {
        rect.set(CompatUtils.roundScaled(density, 2), 0, CompatUtils.roundScaled(density, 2), 0);
        return true;
    }
}

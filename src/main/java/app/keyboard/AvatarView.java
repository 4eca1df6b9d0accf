/*
 * A text view that draws only a tinted avatar drawable, stretched to its current size. onDraw does
 * not call the superclass, so any text set on it is not drawn.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ralvevia.bazhuayu.R;

/**
 * 客户头像视图：把着色后的头像图标铺满整个视图。
 */
public final class AvatarView extends TextView {

    public final Drawable avatar;

    public AvatarView(final UiFactory factory, final Context context) {
        super(context);
        Drawable drawable = getContext().getDrawable(R.drawable.keyboard_customer_avatar);
        // mutate gives this view its own drawable state, so the tint does not change other
        // drawables loaded from the same resource.
        Drawable mutated = drawable.mutate();
        mutated.setTint(factory.borderColor);
        this.avatar = mutated;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        avatar.setBounds(0, 0, w, h);
        avatar.draw(canvas);
    }
}

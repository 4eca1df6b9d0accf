/*
 * Builds keyboard panel views and drawables from one palette chosen at construction. The
 * constructor reads the night-mode bits of the context's configuration. It fills the final colour
 * fields from ThemeColors or from light/dark pairs through pickColor, then copies them into the
 * alias fields the panels read. Builders feed each other: createTitleBar feeds createHeaderBar,
 * which places buttons from createPluginButton. The button, text and drawable helpers take an int
 * mask whose bits replace chosen arguments with fixed defaults before the real builder runs. All
 * sizes pass through dpToPx or dpToPxFloat, and every view is created with the stored context.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.customer.ActionClickListener;
import com.ralvevia.bazhuayu.R;
import app.ime.input.ImportAction;
import icons.IconDrawable;

/**
 * UI 工厂
 */
public final class UiFactory {

    /**
     * Supplies resources, display density and the constructor argument for every view and drawable
     * built here.
     */
    public final Context context;
    public final boolean dark;
    public final int backgroundColor;
    public final int primaryColor;
    public final int primaryTextColor;
    public final int secondaryTextColor;
    public final int hintColor;
    public final int dividerColor;
    public final int highlightColor;
    public final int selectedColor;
    public final int selectedTextColor;
    public final int pressedColor;
    /** Same value as selectedColor. */
    public final int activeColor;
    public final int dangerColor;
    public final int accentColor;
    public final int iconColor;
    public final int iconTintColor;
    public final int surfaceColor;
    public final int avatarBackgroundColor;
    public final int borderColor;
    public final int strokeColor;
    public final int tintColor;
    public final int rippleColor;
    public final int outlineColor;

    /**
     * Every final field is assigned once here from dark, so the palette of one factory does not
     * follow later night-mode changes; a new UiFactory is needed for that.
     */
    public UiFactory(Context context) {
        this.context = context;
        // Masking with 48 (UI_MODE_NIGHT_MASK) keeps only the night bits; only 32
        // (UI_MODE_NIGHT_YES) gives the dark palette, and "no" or undefined give the light one.
        int nightMode = this.context.getResources().getConfiguration().uiMode & 48;
        if (nightMode == 32) {
            this.dark = true;
        } else {
            this.dark = false;
        }
        Integer[] chartColors = new Integer[4];
        // Several fields take ThemeColors members under other names, for example backgroundColor
        // from onSurface and primaryColor from error, so read the right-hand side rather than the
        // field name.
        ThemeColors themeColors = new ThemeColors(this.dark);
        this.backgroundColor = themeColors.onSurface;
        this.primaryColor = themeColors.error;
        this.primaryTextColor = themeColors.primary;
        this.secondaryTextColor = themeColors.primaryVariant;
        this.hintColor = themeColors.secondaryVariant;
        this.dividerColor = themeColors.outline;
        // Colours with no ThemeColors member come as ARGB pairs given to pickColor, light value
        // first and dark value second.
        this.highlightColor = this.pickColor(4292730333L, 4283782485L);
        this.selectedColor = themeColors.selected;
        this.selectedTextColor = themeColors.none;
        this.pressedColor = themeColors.highlight;
        this.activeColor = this.selectedColor;
        this.dangerColor = this.pickColor(4294963152L, 4282199570L);
        this.accentColor = this.pickColor(4286204416L, 4294297713L);
        this.iconColor = themeColors.warning;
        this.iconTintColor = themeColors.info;
        this.surfaceColor = themeColors.divider;
        this.avatarBackgroundColor = themeColors.hover;
        this.borderColor = themeColors.selectedText;
        this.strokeColor = themeColors.onPrimary;
        this.tintColor = themeColors.onSecondary;
        this.rippleColor = themeColors.secondary;
        this.outlineColor = themeColors.success;
        // The four-entry array holds activeColor followed by three light/dark pairs and is handed
        // to xa.l_2.R.
        chartColors[0] = this.activeColor;
        chartColors[1] = this.pickColor(4281298864L, 4283404246L);
        chartColors[2] = this.pickColor(4291396154L, 4290280504L);
        chartColors[3] = this.pickColor(4286208693L, 4288380884L);
        xa.l_2.R(chartColors);
        // This must come last because it copies the final fields assigned above; called earlier,
        // it would read their default value of 0.
        initAliases(themeColors);
    }

    public final int getPrimaryColor() {
        return this.primaryColor;
    }

    public final int getPrimaryTextColor() {
        return this.primaryTextColor;
    }

    public final int getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    public final int getSurfaceColor() {
        return this.surfaceColor;
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    public final int getDangerColor() {
        return this.dangerColor;
    }

    /**
     * A bare view filled with dividerColor; its thickness comes from the layout params the caller
     * gives it.
     */
    public final View createDividerLine() {
        View view = new View(this.context);
        view.setBackgroundColor(this.dividerColor);
        return view;
    }

    /**
     * The gravity goes straight to setGravity, so 0, as createColumn passes, leaves children at
     * the default top-start.
     */
    public final LinearLayout createVerticalLayout(int gravity) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(gravity);
        return linearLayout;
    }

    public final LinearLayout createHorizontalLayout(int gravity) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(gravity);
        return linearLayout;
    }

    /**
     * The empty label leaves only the start compound icon visible. Mask 12 forces the button
     * enabled with 15sp text. The tag records the role, and a BACK icon wins over isExpanded, so a
     * back button is always tagged "plugin.back".
     */
    public static final TextDrawableButton createPluginButton(UiFactory uiFactory, jb.a_2 callback, boolean isExpanded, IconType icon, String description, jb.a_2 callExpand) {
        TextDrawableButton button = createButton(uiFactory, "", ButtonStyle.PLAIN, false, 0.0f, callback, callExpand, 12);
        String tag;
        if (icon == IconType.BACK) {
            tag = "plugin.back";
        } else if (isExpanded) {
            tag = "plugin.collapse";
        } else {
            tag = "plugin.expand";
        }

        button.setTag(tag);
        button.setContentDescription((CharSequence) description);
        button.setPadding(0, 0, 0, 0);
        // 17 is Gravity.CENTER.
        button.setGravity(17);
        // Mask 12 drops the stroke width and stroke colour but keeps the 16dp corner radius.
        button.setBackground(createDefaultDrawable(uiFactory, uiFactory.primaryColor, 16, 0, 0, 12));
        // createIconDrawable sets 20dp square bounds, which setCompoundDrawables needs because it
        // does not set bounds itself.
        button.setCompoundDrawables(uiFactory.createIconDrawable(icon, uiFactory.secondaryTextColor, 20, 1.7F), null, null, null);
        return button;
    }

    /**
     * Lays out a 56dp bar in three parts: content in the middle or at the start, a back button at
     * the start, and, when showExpand is set, an expand or collapse button at the end.
     */
    public final FrameLayout createHeaderBar(View contentView, int contentHeightDp, boolean isExpanded, jb.a_2 callback, jb.a_2 callExpand, jb.l_2 onExpand, boolean showExpand, boolean centerTitle) {

        FrameLayout frameLayout = new FrameLayout(this.context);
        TextDrawableButton pluginButton;
        FrameLayout.LayoutParams layoutParams2;
        FrameLayout.LayoutParams layoutParams;
        // These are LinearLayout params, so the bar fits a LinearLayout parent at full width and
        // 56dp high.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, dpToPx(56)));
        // A non-negative height is treated as dp and converted. A negative value passes through as
        // a LayoutParams constant such as -1 (MATCH_PARENT), which createTitleBar sends. Gravity
        // 8388627 (START|CENTER_VERTICAL) applies only when both showExpand and centerTitle are
        // false; otherwise it is 17 (CENTER).
        layoutParams2 = new FrameLayout.LayoutParams(-1, contentHeightDp >= 0 ? dpToPx(contentHeightDp) : contentHeightDp, (!showExpand && !centerTitle) ? 8388627 : 17);
        // The 32dp buttons inset by 12dp take up 44dp. Start-aligned content gets 52dp on the left
        // and 12dp on the right, since that branch draws no end button. Centred content gets 48dp
        // on both sides so it stays symmetric.
        layoutParams2.leftMargin = dpToPx((!showExpand && !centerTitle) ? 52 : 48);
        layoutParams2.rightMargin = dpToPx((!showExpand && !centerTitle) ? 12 : 48);
        frameLayout.addView(contentView, layoutParams2);
        // The back button is always added, and callExpand is passed as its second callback.
        pluginButton = createPluginButton(this, callback, isExpanded, IconType.BACK, "返回", callExpand);
        layoutParams = new FrameLayout.LayoutParams(dpToPx(32), dpToPx(32), 8388627);
        // A start margin follows layout direction, so in right-to-left layouts the back button
        // keeps its 12dp inset from the right edge.
        layoutParams.setMarginStart(dpToPx(12));
        frameLayout.addView(pluginButton, layoutParams);
        if (showExpand) {
            // The icon and description follow isExpanded, with COLLAPSE shown when expanded. The
            // second callback is an ImportAction that wraps onExpand together with the current
            // isExpanded.
            pluginButton = createPluginButton(this, callback, isExpanded, isExpanded ? IconType.COLLAPSE : IconType.EXPAND, isExpanded ? "缩小面板" : "展开面板", new ImportAction(onExpand, isExpanded));
            // 8388629 is END|CENTER_VERTICAL, mirroring where the back button sits.
            layoutParams = new FrameLayout.LayoutParams(dpToPx(32), dpToPx(32), 8388629);
            layoutParams.setMarginEnd(dpToPx(12));
            frameLayout.addView(pluginButton, layoutParams);
        }

        return frameLayout;

    }

    /**
     * Mask 44 gives the title primary colour, no bold, a medium typeface and one line. Height -1
     * stays MATCH_PARENT. showExpand and centerTitle are both passed as true, so a title bar
     * always carries the expand button.
     */
    public final FrameLayout createTitleBar(String title, boolean isExpanded, jb.a_2 callback, jb.a_2 callExpand, jb.l_2 onExpand) {

        TextView titleView = createTextView(this, title, 16.0f, 0, false, true, 0, 44);
        titleView.setGravity(17);
        return this.createHeaderBar(titleView, -1, isExpanded, callback, callExpand, onExpand, true, true);
    }

    /**
     * Style bit 16 picks one of two layouts. When the bit is clear, the title and summary are
     * stacked at weight 1 in a horizontal row with the action at its end. When it is set, a
     * centred column holds the title, a summary of up to four lines and the action. Bit 4 drops
     * the action and bit 8 forces spacingDp to 40. For example, style 24 gives the centred column
     * with 40dp bottom padding and keeps the action.
     */
    public static LinearLayout createTitledRow(UiFactory uiFactory, String title, String summary, Button action, int spacingDp, int style) {
        if ((style & 4) != 0) {
            action = null;
        }
        if ((style & 8) != 0) {
            spacingDp = 40;
        }
        // True selects the horizontal row; a set bit 16 selects the centred column.
        boolean createSurface = (style & 16) == 0;

        LinearLayout linearLayout;
        LinearLayout.LayoutParams layoutParams;
        TextView textView;
        if (createSurface) {
            linearLayout = uiFactory.createHorizontalLayout(16);
            linearLayout.setPadding(uiFactory.dpToPx(16), uiFactory.dpToPx(8), uiFactory.dpToPx(16), uiFactory.dpToPx(8));
            LinearLayout content = uiFactory.createVerticalLayout(16);
            // Mask 12 gives primary colour and turns bold off while keeping the medium typeface,
            // with the single line passed in.
            textView = createTextView(uiFactory, title, 17.0f, 0, false, true, 1, 12);
            layoutParams = new LinearLayout.LayoutParams( -1, -2);

            content.addView(textView, layoutParams);
            // Mask 24 turns off both bold and medium and keeps the secondary colour and two lines.
            textView = createTextView(uiFactory, summary, 13.0f, uiFactory.secondaryTextColor, false, false, 2, 24);
            layoutParams = new LinearLayout.LayoutParams( -1, -2);
            layoutParams.topMargin = uiFactory.dpToPx(4);
            content.addView(textView, layoutParams);
            // Zero width with weight 1 lets the text column fill all space left after the action
            // button.
            layoutParams = new LinearLayout.LayoutParams( 0, -2, 1.0F);
            linearLayout.addView(content, layoutParams);
            if (action != null) {
                textView = action;
                // The action keeps its own width, is 44dp tall and sits 16dp after the text.
                layoutParams = new LinearLayout.LayoutParams( -2, uiFactory.dpToPx(44));
                layoutParams.setMarginStart(uiFactory.dpToPx(16));
                linearLayout.addView(textView, layoutParams);
            }

            return linearLayout;
        }

        linearLayout = uiFactory.createVerticalLayout(17);
        // spacingDp is used only as this bottom padding.
        linearLayout.setPadding(uiFactory.dpToPx(32), 0, uiFactory.dpToPx(32), uiFactory.dpToPx(spacingDp));
        layoutParams = new LinearLayout.LayoutParams( -2, -2);

        // Mask 20 gives primary colour and clears medium, but bold stays true, so the title still
        // uses the medium typeface, on up to two lines.
        textView = createTextView(uiFactory, title, 17.0f, 0, true, false, 2, 20);
        textView.setGravity(17);
        linearLayout.addView(textView, layoutParams);
        TextView summaryView = createTextView(uiFactory, summary, 14.0f, uiFactory.secondaryTextColor, false, false, 4, 24);
        summaryView.setGravity(17);
        // Adds 4dp of extra line spacing with a multiplier of 1.
        summaryView.setLineSpacing(uiFactory.dpToPxFloat(4.0f), 1.0F);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, -2);
        buttonParams.topMargin = uiFactory.dpToPx(8);
        linearLayout.addView((View) summaryView, (ViewGroup.LayoutParams)buttonParams);
        if (action != null) {
            buttonParams = new LinearLayout.LayoutParams(-2, uiFactory.dpToPx(44));
            buttonParams.topMargin = uiFactory.dpToPx(16);
            linearLayout.addView((View) action, (ViewGroup.LayoutParams)buttonParams);
        }

        return linearLayout;
    }

    /**
     * The indicator takes accentWeight of the width at minHeight dp tall, and a 1px spacer takes
     * the rest; 0.6 gives 60% and 40%. The weight is used as given, with none of the clamping done
     * in createPlaceholderBar.
     */
    public final LinearLayout createRatioRow(float accentWeight, int minHeight) {
        LinearLayout row = this.createHorizontalLayout(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 0, this.dpToPx(minHeight), accentWeight);
        row.addView(this.createIndicatorView(4), params);
        params = new LinearLayout.LayoutParams( 0, 1, 1.0F - accentWeight);
        row.addView(new View(this.context), params);
        return row;
    }

    /**
     * A shimmer block in surfaceColor with its corner radius given in dp; the view has no size of
     * its own, so callers set it through layout params.
     */
    public final View createIndicatorView(int radius) {
        Context context = this.context;
        View view = new View(context);
        float radiusPx = this.dpToPxFloat(radius);
        view.setBackground((Drawable) new ShimmerDrawable(this.surfaceColor, this.dark, radiusPx));
        return view;
    }

    /**
     * Clears the platform button defaults (minimum sizes, all caps, font padding, letter spacing,
     * elevation, state animator and background tint) so that only the background and colours
     * chosen below apply.
     */
    public final TextDrawableButton createStyledButton(CharSequence text, ButtonStyle style, boolean enabled, float textSize, jb.a_2 onClick, jb.a_2 onLongClick) {

        TextDrawableButton button = new TextDrawableButton(this.context, 0);
        button.setText(text);
        button.setTextSize(textSize);
        button.setAllCaps(false);
        button.setIncludeFontPadding(false);
        button.setLetterSpacing(0.0f);
        button.setMinimumWidth(0);
        button.setMinWidth(0);
        button.setMinimumHeight(0);
        button.setMinHeight(0);
        button.setPadding(this.dpToPx(12), 0, this.dpToPx(12), 0);
        // A null state list animator and zero elevation remove the lift and shadow on press.
        button.setStateListAnimator(null);
        button.setElevation(0.0f);
        // Clearing the tint list keeps the drawables set below from being recoloured by a theme
        // tint.
        button.setBackgroundTintList(null);
        button.setEnabled(enabled);
        // "tnum" requests tabular digits of equal width, so changing numbers do not shift the
        // surrounding text.
        button.setFontFeatureSettings("tnum");
        button.setTypeface(Typeface.create("sans-serif-medium", 0));
        // The branch is chosen by ordinal, so reordering the ButtonStyle constants changes which
        // look each style gets. An ordinal above 3 matches no case and leaves the button's own
        // background and text colour.
        switch (style.ordinal()) {
            case 1:

                // Mask 2 forces a 12dp radius and keeps the 1dp stroke in highlightColor.
                button.setBackground(createDefaultDrawable(this, this.primaryColor, 0, 1, this.highlightColor, 2));
                button.setTextColor(this.primaryTextColor);
                break;
            case 2:

                button.setBackground(null);
                button.setTextColor(this.activeColor);
                break;
            case 3:

                button.setBackground(null);
                button.setTextColor(this.primaryTextColor);
                break;
            case 0:

                // Mask 14 gives a 12dp shape with no stroke; a disabled button falls back to
                // surfaceColor and secondaryTextColor.
                button.setBackground(createDefaultDrawable(this, enabled ? this.selectedColor : this.surfaceColor, 0, 0, 0, 14));
                button.setTextColor(enabled ? this.selectedTextColor : this.secondaryTextColor);
                break;
        }
        // Both callbacks go to ActionClickListener with the button, replacing any click listener
        // set earlier.
        button.setOnClickListener(new ActionClickListener(button, onClick, onLongClick, 14));
        return button;

    }

    /**
     * Mask bit 4 forces enabled and bit 8 forces 15sp text. Mask 12, which the plugin and tab
     * buttons pass, therefore overrides both enabled=false and textSize 0.
     */
    public static TextDrawableButton createButton(UiFactory uiFactory, CharSequence text, ButtonStyle style, boolean enabled, float textSize, jb.a_2 onClick, jb.a_2 onLongClick, int mask) {

        if ((mask & 4) != 0) {
            enabled = true;
        }
        if ((mask & 8) != 0) {
            textSize = 15.0F;
        }
        return uiFactory.createStyledButton(text, style, enabled, textSize, onClick, onLongClick);
    }

    public final CursorTextView createEditText(String text, String hint, float textSize, boolean cursorActive) {

        CursorTextView cursorTextView = new CursorTextView(this.context);
        cursorTextView.setText(text);
        cursorTextView.setHint((CharSequence) hint);
        cursorTextView.setTextSize(textSize);
        cursorTextView.setTextColor(this.primaryTextColor);
        cursorTextView.setHintTextColor(this.hintColor);
        cursorTextView.setTypeface(Typeface.DEFAULT);
        // The cursor takes selectedColor, the same colour as activeColor.
        cursorTextView.setCursorColor(this.selectedColor);
        cursorTextView.setCursorActive(cursorActive);
        return cursorTextView;
    }

    /**
     * A new GradientDrawable is made on each call, so a caller can change its drawable without
     * affecting anyone else's.
     */
    public final GradientDrawable createBackgroundDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(this.backgroundColor);
        return gradientDrawable;
    }

    /**
     * Mask bits replace arguments before use: 4 sets textColor to primaryTextColor, 8 sets bold
     * false, 16 sets medium false and 32 sets maxLines to 1. For example, mask 44 (4+8+32) with
     * colour 0 yields primary colour, no bold and one line, with medium left as passed.
     */
    public static TextView createTextView(UiFactory uiFactory, CharSequence text, float textSize, int textColor, boolean bold, boolean medium, int maxLines, int mask) {
        if ((mask & 4) != 0) {
            textColor = uiFactory.primaryTextColor;
        }
        if ((mask & 8) != 0) {
            bold = false;
        }
        if ((mask & 16) != 0) {
            medium = false;
        }
        if ((mask & 32) != 0) {
            maxLines = 1;
        }

        TextView textView = new TextView(uiFactory.context);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setIncludeFontPadding(false);
        // On API 28 and newer the view is also passed to b5.d_2.v.
        if (Build.VERSION.SDK_INT >= 28) {
            b5.d_2.v(textView);
        }
        // Bold and medium both map to sans-serif-medium; there is no heavier weight.
        String typefaceName = (bold || medium) ? "sans-serif-medium" : "sans-serif";
        textView.setTypeface(Typeface.create(typefaceName, 0));
        textView.setFontFeatureSettings("tnum");
        textView.setMaxLines(maxLines);
        // Text past maxLines ends in an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(16);
        return textView;
    }

    /**
     * The dp size is converted once for the drawable and again for its square bounds. The bounds
     * are set here because setCompoundDrawables, used by createPluginButton, does not set them.
     */
    public final IconDrawable createIconDrawable(IconType icon, int color, int dp, float strokeWidth) {
        IconDrawable iconDrawable = new IconDrawable(icon, color, dpToPx(dp), strokeWidth);
        iconDrawable.setBounds(0, 0, dpToPx(dp), dpToPx(dp));
        return iconDrawable;
    }

    /**
     * Supplies the default stroke width of 2.4 when the caller gives none.
     */
    public static IconDrawable createIcon(UiFactory uiFactory, IconType iconType, int color, int sizeDp) {
        return uiFactory.createIconDrawable(iconType, color, sizeDp, 2.4F);
    }

    /**
     * Mask bit 2 forces a 12dp radius, bit 4 drops the stroke width and bit 8 drops the stroke
     * colour. Mask 12 keeps the given radius with no stroke; mask 14 gives 12dp corners with no
     * stroke.
     */
    public static GradientDrawable createDefaultDrawable(UiFactory uiFactory, int fillColor, int radiusDp, int strokeWidthDp, int strokeColor, int mask) {
        if ((mask & 2) != 0) {
            radiusDp = 12;
        }
        if ((mask & 4) != 0) {
            strokeWidthDp = 0;
        }
        if ((mask & 8) != 0) {
            strokeColor = 0;
        }
        return uiFactory.createRoundedDrawable(fillColor, radiusDp, strokeWidthDp, strokeColor);
    }

    /**
     * A stroke is added only for a positive width, so a width of 0 or less gives a plain filled
     * shape whatever strokeColor2 holds.
     */
    public final GradientDrawable createRoundedDrawable(int fillColor, int radiusDp, int strokeWidthDp, int strokeColor2) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(dpToPxFloat(radiusDp));
        if (strokeWidthDp > 0) {
            gradientDrawable.setStroke(dpToPx(strokeWidthDp), strokeColor2);
        }
        return gradientDrawable;
    }

    /**
     * Mask 12 makes the tab enabled with 15sp text. A selected tab gets activeColor, a medium
     * typeface and a 3dp bar in selectedColor; an unselected one passes colour 0 for the bar.
     */
    public final TextDrawableButton createTabButton(String name, boolean selected, jb.a_2 callback, jb.a_2 action2) {

        TextDrawableButton button = createButton(this, name, ButtonStyle.PLAIN, false, 0.0f, callback, action2, 12);
        button.setTextColor(selected ? this.activeColor : this.secondaryTextColor);
        button.setTypeface(selected ? Typeface.create("sans-serif-medium", 0) : Typeface.DEFAULT);
        button.setSelected(selected);
        button.setBackground(new BottomBarDrawable(selected ? this.selectedColor : 0, dpToPx(3)));
        return button;
    }

    public final Drawable getClearIcon() {
        Drawable newDrawable = this.context.getDrawable(R.drawable.keyboard_clear_figma);
        // getClass() on a null result throws NullPointerException, so a failed resource lookup
        // fails here rather than at a later use.
        newDrawable.getClass();

        // mutate detaches this drawable's constant state, so later changes to it do not reach
        // other drawables loaded from the same resource.
        Drawable drawable = newDrawable.mutate();
        drawable.setBounds(0, 0, dpToPx(20), dpToPx(20));
        return drawable;
    }

    /**
     * The accessibility text is the given name plus " 的头像", or "客户头像" when the name is null or
     * pb.h_2.p0 returns true for it. The view is a square of sizeDp with a 12dp rounded
     * background.
     */
    public final AvatarView createAvatarView(float textSize, int sizeDp, String contentDescription) {

        AvatarView avatarView = new AvatarView(this, this.context);
        avatarView.setTextSize(textSize);
        CharSequence description;
        if (contentDescription != null && !pb.h_2.p0(contentDescription)) {
            description = contentDescription + " 的头像";
        } else {
            description = (CharSequence) "客户头像";
        }

        avatarView.setContentDescription((CharSequence) description);
        avatarView.setBackground((Drawable) createDefaultDrawable(this, this.avatarBackgroundColor, 12, 0, 0, 12));
        // Clipping to the outline of the rounded background keeps drawn content inside its
        // corners.
        avatarView.setClipToOutline(true);
        avatarView.setLayoutParams((ViewGroup.LayoutParams) (new LinearLayout.LayoutParams(this.dpToPx(sizeDp), this.dpToPx(sizeDp))));
        return avatarView;
    }

    public static LinearLayout createHorizontalRowDefault(UiFactory uiFactory) {
        return uiFactory.createHorizontalLayout(16);
    }

    public static LinearLayout createColumn(UiFactory uiFactory) {
        return uiFactory.createVerticalLayout(0);
    }

    /**
     * Narrowing a long to int keeps its low 32 bits, so an ARGB literal written as a long, such as
     * 0xFF000000L, becomes the negative int -16777216 that colour setters take.
     */
    public final int pickColor(long lightColor, long darkColor) {
        return (int)(this.dark ? darkColor : lightColor);
    }

    /**
     * Multiplies by the current display density; for example, 16dp at density 2.75 gives 44.0px.
     */
    public final float dpToPxFloat(float dp) {
        return dp * this.context.getResources().getDisplayMetrics().density;
    }

    /**
     * Math.rint sends halves to the even integer: at density 1.5, 5dp is 7.5 and becomes 8px,
     * while 3dp is 4.5 and becomes 4px.
     */
    public final int dpToPx(int dp) {
        return (int) (float) Math.rint(dpToPxFloat((float) dp));
    }

    // ---------------------------------------------------------------------------------------
    // The panels call this factory's colours and builders under further names; each of these
    // hands on to the member above that does the job.

    public ThemeColors theme;
    public boolean darkMode;
    public int panelColor, panelBackgroundColor, cardColor, fieldColor, sectionBackground, softBackgroundColor;
    public int detailBackgroundColor, imageBackgroundColor, tagBackgroundColor, accentBackgroundColor;
    public int selectedBackgroundColor, selectedLightBackgroundColor;
    public int textColor, titleTextColor, valueColor, emphasisColor, highlightTextColor;
    public int mutedTextColor, subtleTextColor, mutedColor, hintTextColor, auxiliaryColor, unknownTextColor;
    public int onAccentColor, iconTint, sendButtonColor, sendIconColor, badgeColor, badgeTextColor, unknownBadgeColor;
    public int negativeColor, negativeTextColor, positiveColor, successColor, balanceColor;
    public int chartColor, selectedTrackColor, darkTrackColor, trackColorDark;

    /**
     * Fills every alias from the finished palette. Most copy a final field;
     * selectedLightBackgroundColor and darkTrackColor take their own light/dark pairs, and
     * badgeColor reads ThemeColors directly. These are mutable copies, so changing one later
     * leaves the final fields the builders read untouched.
     */
    private void initAliases(ThemeColors themeColors) {
        theme = themeColors;
        darkMode = dark;
        panelColor = backgroundColor;
        panelBackgroundColor = backgroundColor;
        cardColor = primaryColor;
        fieldColor = primaryColor;
        sectionBackground = surfaceColor;
        softBackgroundColor = primaryColor;
        detailBackgroundColor = primaryColor;
        imageBackgroundColor = surfaceColor;
        tagBackgroundColor = surfaceColor;
        accentBackgroundColor = avatarBackgroundColor;
        selectedBackgroundColor = strokeColor;
        selectedLightBackgroundColor = pickColor(0xFFEAF2FFL, 0xFF23324AL);
        textColor = primaryTextColor;
        titleTextColor = borderColor;
        valueColor = primaryTextColor;
        emphasisColor = accentColor;
        highlightTextColor = borderColor;
        mutedTextColor = secondaryTextColor;
        subtleTextColor = secondaryTextColor;
        mutedColor = hintColor;
        hintTextColor = hintColor;
        auxiliaryColor = hintColor;
        unknownTextColor = hintColor;
        onAccentColor = selectedTextColor;
        iconTint = hintColor;
        sendButtonColor = accentColor;
        sendIconColor = selectedTextColor;
        badgeColor = themeColors.badge;
        badgeTextColor = accentColor;
        unknownBadgeColor = surfaceColor;
        negativeColor = iconColor;
        // Some aliases read an alias assigned just above, so the order matters. negativeTextColor
        // follows negativeColor, successColor follows positiveColor, and selectedTrackColor and
        // trackColorDark work the same way.
        negativeTextColor = negativeColor;
        positiveColor = iconTintColor;
        successColor = positiveColor;
        balanceColor = activeColor;
        chartColor = activeColor;
        selectedTrackColor = selectedBackgroundColor;
        darkTrackColor = pickColor(0xFFDADCE0L, 0xFF3C4043L);
        trackColorDark = darkTrackColor;
    }

    public final int dp(int dp) {
        return dpToPx(dp);
    }

    public final float dpToPxF(float dp) {
        return dpToPxFloat(dp);
    }

    public final int bottomPadding(int dp) {
        return dpToPx(dp);
    }

    public final boolean getDark() {
        return dark;
    }

    public final int getDividerColor() {
        return dividerColor;
    }

    public final int getIconColor() {
        return iconColor;
    }

    public final int getPressedColor() {
        return pressedColor;
    }

    public final int getSelectedColor() {
        return selectedColor;
    }

    public final int getStrokeColor() {
        return strokeColor;
    }

    public final int getSkeletonColor() {
        return surfaceColor;
    }

    /**
     * The warning colours are computed from light/dark pairs on each call rather than stored.
     */
    public final int getWarningTextColor() {
        return pickColor(0xFFB06000L, 0xFFFDD663L);
    }

    public final int getWarningBackgroundColor() {
        return pickColor(0xFFFEF7E0L, 0xFF3A3020L);
    }

    /**
     * Reads the mutable alias negativeColor, so any later change to that field shows up here.
     */
    public final int errorTextColor() {
        return negativeColor;
    }

    public final View createDivider() {
        return createDividerLine();
    }

    public final View divider() {
        return createDividerLine();
    }

    public final LinearLayout createLinearLayout(int gravity) {
        return createVerticalLayout(gravity);
    }

    public final LinearLayout linearLayout(int gravity) {
        return createVerticalLayout(gravity);
    }

    public final LinearLayout verticalLayout(int gravity) {
        return createVerticalLayout(gravity);
    }

    public final LinearLayout column(int gravity) {
        return createVerticalLayout(gravity);
    }

    public final LinearLayout horizontalLayout(int gravity) {
        return createHorizontalLayout(gravity);
    }

    public final LinearLayout row(int gravity) {
        return createHorizontalLayout(gravity);
    }

    public final LinearLayout createRow(int gravity) {
        return createHorizontalLayout(gravity);
    }

    public final LinearLayout createToolbar(int gravity) {
        return createHorizontalLayout(gravity);
    }

    public final GradientDrawable createPanelBackground() {
        return createBackgroundDrawable();
    }

    public final GradientDrawable panelBackground() {
        return createBackgroundDrawable();
    }

    public final Drawable clearIcon() {
        return getClearIcon();
    }

    public final IconDrawable icon(IconType icon, int color, int dp, float strokeWidth) {
        return createIconDrawable(icon, color, dp, strokeWidth);
    }

    public final IconDrawable createArrowIcon(IconType icon, int color, int dp, float strokeWidth) {
        return createIconDrawable(icon, color, dp, strokeWidth);
    }

    public static IconDrawable createArrowIconDefault(UiFactory uiFactory, IconType icon, int color, int sizeDp) {
        return createIcon(uiFactory, icon, color, sizeDp);
    }

    public final GradientDrawable createStrokedDrawable(int fillColor, int radiusDp, int strokeWidthDp, int strokeColor) {
        return createRoundedDrawable(fillColor, radiusDp, strokeWidthDp, strokeColor);
    }

    public final GradientDrawable strokedBackground(int fillColor, int radiusDp, int strokeWidthDp, int strokeColor) {
        return createRoundedDrawable(fillColor, radiusDp, strokeWidthDp, strokeColor);
    }

    public static GradientDrawable roundedBackground(UiFactory uiFactory, int fillColor, int radiusDp, int strokeWidthDp, int strokeColor, int mask) {
        return createDefaultDrawable(uiFactory, fillColor, radiusDp, strokeWidthDp, strokeColor, mask);
    }

    public static GradientDrawable roundedDrawable(UiFactory uiFactory, int fillColor, int radiusDp, int strokeWidthDp, int strokeColor, int mask) {
        return createDefaultDrawable(uiFactory, fillColor, radiusDp, strokeWidthDp, strokeColor, mask);
    }

    public static TextView createTextView$default(UiFactory uiFactory, CharSequence text, float textSize, int textColor, boolean bold, boolean medium, int maxLines, int mask) {
        return createTextView(uiFactory, text, textSize, textColor, bold, medium, maxLines, mask);
    }

    public static TextView textView$default(UiFactory uiFactory, CharSequence text, float textSize, int textColor, boolean bold, boolean medium, int maxLines, int mask) {
        return createTextView(uiFactory, text, textSize, textColor, bold, medium, maxLines, mask);
    }

    public static TextView label(UiFactory uiFactory, CharSequence text, float textSize, int textColor, boolean bold, boolean medium, int maxLines, int mask) {
        return createTextView(uiFactory, text, textSize, textColor, bold, medium, maxLines, mask);
    }

    public static TextView createLabel(UiFactory uiFactory, CharSequence text, float textSize, int textColor, boolean bold, boolean medium, int maxLines, int mask) {
        return createTextView(uiFactory, text, textSize, textColor, bold, medium, maxLines, mask);
    }

    /**
     * This int overload widens textSize to float, so callers passing an int literal reach the same
     * builder.
     */
    public static TextView createLabel(UiFactory uiFactory, CharSequence text, int textSize, int textColor, boolean bold, boolean medium, int maxLines, int mask) {
        return createTextView(uiFactory, text, (float) textSize, textColor, bold, medium, maxLines, mask);
    }

    /** The button builders take any Function0 (the gate and the action) and hand on to createButton. */
    public static TextDrawableButton createButtonDefault(UiFactory uiFactory, CharSequence text, ButtonStyle style, boolean enabled, float textSize,
                                                         kotlin.jvm.functions.Function0 gate, kotlin.jvm.functions.Function0 action, int mask) {
        return createButton(uiFactory, text, style, enabled, textSize, function(gate), function(action), mask);
    }

    public static TextDrawableButton createButton$default(UiFactory uiFactory, CharSequence text, ButtonStyle style, boolean enabled, float textSize,
                                                          kotlin.jvm.functions.Function0 gate, kotlin.jvm.functions.Function0 action, int mask) {
        return createButton(uiFactory, text, style, enabled, textSize, function(gate), function(action), mask);
    }

    /**
     * A jb.a_2 is passed through unchanged, and any other Function0 is wrapped. A null argument
     * fails instanceof and is wrapped too, so it fails only when b() is invoked.
     */
    static jb.a_2 function(kotlin.jvm.functions.Function0 f) {
        return f instanceof jb.a_2 ? (jb.a_2) f : new FunctionAdapter(f);
    }

    /**
     * Adapts Function0 to jb.a_2; b() returns whatever invoke returns.
     */
    static final class FunctionAdapter implements jb.a_2 {
        final kotlin.jvm.functions.Function0 f;

        FunctionAdapter(kotlin.jvm.functions.Function0 f) {
            this.f = f;
        }

        @Override
        public Object b() {
            return f.invoke();
        }
    }

    public final CursorTextView createSearchField(String text, String hint, float textSize, boolean cursorActive) {
        return createEditText(text, hint, textSize, cursorActive);
    }

    public static LinearLayout createMessageView(UiFactory uiFactory, String title, String summary, TextDrawableButton action, int spacingDp, int style) {
        return createTitledRow(uiFactory, title, summary, action, spacingDp, style);
    }

    public final View createLoadingView(int rows) {
        return new HintView(context, HintType.INFORMATION, true);
    }

    /** A shimmering placeholder block heightDp tall. */
    public final View createSkeletonView(int heightDp) {
        View view = new View(context);
        // Only a minimum height is set, so the width comes from the caller's layout params.
        view.setMinimumHeight(dpToPx(heightDp));
        // Unlike createIndicatorView, the radius here is 4dp already rounded to whole pixels.
        view.setBackground(new ShimmerDrawable(surfaceColor, dark, dpToPx(4)));
        return view;
    }

    /** A row holding a shimmering bar over widthFraction of the width, heightDp tall. */
    public final LinearLayout createPlaceholderBar(float widthFraction, int heightDp) {
        LinearLayout row = createHorizontalLayout(16);
        View bar = new View(context);
        bar.setBackground(new ShimmerDrawable(surfaceColor, dark, dpToPx(4)));
        // Clamps to the range 0.05 to 1, so 1.3 becomes 1.0 and 0.02 becomes 0.05, and the bar
        // never disappears or exceeds the row.
        float fraction = Math.max(0.05f, Math.min(1.0f, widthFraction));
        row.addView(bar, new LinearLayout.LayoutParams(0, dpToPx(heightDp), fraction));
        // A full-width bar needs no spacer; otherwise the spacer takes the remaining weight, so
        // 0.3 leaves 0.7.
        if (fraction < 1.0f) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, dpToPx(heightDp), 1.0f - fraction));
        }
        return row;
    }

    public final LinearLayout skeletonBar(float widthFraction, int heightDp) {
        return createPlaceholderBar(widthFraction, heightDp);
    }

    public final LinearLayout skeletonBar(int heightDp) {
        return createPlaceholderBar(1.0f, heightDp);
    }

    /**
     * The untyped arguments are cast, gate and action to Function0 and onExpand to jb.l_2, so a
     * wrong type throws ClassCastException when the header is built rather than when it is tapped.
     */
    public final FrameLayout listHeader(View content, int heightDp, boolean expanded, Object gate, Object action, Object onExpand,
                                        boolean showExpand, boolean centerTitle) {
        return createHeaderBar(content, heightDp, expanded, function((kotlin.jvm.functions.Function0) gate),
                function((kotlin.jvm.functions.Function0) action), (jb.l_2) onExpand, showExpand, centerTitle);
    }

    /**
     * Applies the same casts as listHeader and then builds through createTitleBar, so the expand
     * button is always shown.
     */
    public final FrameLayout titleHeader(String title, boolean expanded, Object gate, Object action, Object onExpand) {
        return createTitleBar(title, expanded, function((kotlin.jvm.functions.Function0) gate),
                function((kotlin.jvm.functions.Function0) action), (jb.l_2) onExpand);
    }
}

/*
 * Builds a themed settings page in code: a column with a fixed header, a scrolling body and an
 * optional footer. Static helpers add rows, cards, buttons, gaps and skeleton placeholders to the
 * body. Each *$default helper reads a bit mask that decides which optional arguments fall back to
 * defaults, then calls the instance builders. Every clickable control is registered in actionViews
 * so setBusy can dim them together. buildHeader empties header, body, footer and that list, so a
 * page is rebuilt by calling it first and then adding content. Dialogs are tracked for closing in
 * onDestroy, and background work and onAction events run on one single-thread executor.
 */
package app.core;

import app.task.DispatchTask;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevia.bazhuayu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import app.bridge.PluginUtils;
import app.compat.InsetsHelper;
import app.customer.ActionClickListener;
import app.keyboard.ShimmerDrawable;
import app.octopus.ActionListener;
import app.octopus.ActionOutcome;
import app.octopus.UiAction;
import task.TaskRunnable;
import app.text.TextViewHelper;

public abstract class SettingsActivity extends Activity implements ActionListener {

   /**
    * Palette read by every builder; created in onCreate and replaced by setDark, so views built
    * earlier keep the colours they were given.
    */
   public ThemePalette colors;
   /**
    * Vertical content column inside scroll; helpers append here by default and buildHeader empties
    * it.
    */
   public LinearLayout body;
   public LinearLayout header;
   public LinearLayout footer;
   public ScrollView scroll;
   public LinearLayout column;
   public TextView titleView;
   /**
    * Last value passed to setDark; starts false to match the palette built in onCreate, and also
    * picks the centred title size in buildHeader.
    */
   public boolean dark;
   /**
    * Set through setBusy; while true, closeIfIdle (and so the back key) does nothing.
    */
   public boolean busy;
   /**
    * Bundle taken from the launch intent; null when the extra is absent, and then onAction sends
    * nothing.
    */
   public Bundle pluginScope;
   /**
    * One worker thread, so work from runAsync and onAction runs one task at a time in submission
    * order; shut down in onDestroy.
    */
   public final ExecutorService executor = Executors.newSingleThreadExecutor();
   /**
    * Views toggled together by setBusy; filled by clickable addRow rows, makeButton and
    * buildHeader, and emptied only at the start of buildHeader.
    */
   public final ArrayList actionViews = new ArrayList();
   /**
    * Dialogs registered by trackDialog; dismissDialog removes one, dismissDialogs closes and
    * clears all.
    */
   public final ArrayList dialogs = new ArrayList();

   public static Drawable rippleBackground(SettingsActivity activity) {
      int ripple = activity.getColors().hoverOverlay;
      Integer stroke = null;
      // The third RippleDrawable argument is the mask, so the opaque 8dp rounded shape only bounds
      // the ripple; with no content layer nothing is drawn at rest.
      return new RippleDrawable(ColorStateList.valueOf(ripple), null, activity.createBackground(-1, 8, stroke));
   }

   // Bits of mask select the default for the optional arguments.
   public static LinearLayout addRow$default(SettingsActivity activity, LinearLayout target, String title, String subtitle, String value, jb.a_2 onClick, int mask) {
      // Mask bits: 4 empties subtitle, 8 empties value, 32 drops onClick; danger has no argument
      // and is true unless bit 16 is set, which turns the title error-coloured and hides the
      // chevron.
      if ((mask & 4) != 0) {
         subtitle = "";
      }

      if ((mask & 8) != 0) {
         value = "";
      }

      boolean danger = (mask & 16) == 0;

      if ((mask & 32) != 0) {
         onClick = null;
      }

      // A divider precedes each row except the first child of target, so rows inside one card are
      // separated without a line at the card edge; it is 1 raw pixel tall and inset 16dp per side
      // on wide layouts.
      if (target.getChildCount() > 0) {
         View divider = new View(activity);
         divider.setBackgroundColor(activity.getColors().separator);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 1);
         if (activity.isWide()) {
            params.setMarginStart(activity.dp(16));
            params.setMarginEnd(activity.dp(16));
         }

         target.addView(divider, params);
      }

      LinearLayout row = new LinearLayout(activity);
      row.setOrientation(0);
      row.setGravity(16);
      // Example: a wide layout with a subtitle gets a 64dp minimum height, any other row 56dp; end
      // padding is 16dp on wide layouts, 14dp otherwise.
      row.setMinimumHeight(activity.dp(activity.isWide() && subtitle.length() > 0 ? 64 : 56));
      row.setPadding(activity.dp(16), activity.dp(8), activity.dp(activity.isWide() ? 16 : 14), activity.dp(8));
      LinearLayout texts = new LinearLayout(activity);
      texts.setOrientation(1);
      float titleSize;
      if (activity.isTablet()) {
         titleSize = 15.0F;
      } else {
         titleSize = 16.0F;
      }

      ThemePalette c = activity.getColors();
      // Mask 8 keeps the given size and colour and makes the title regular weight.
      TextView titleText = makeText$default(activity, title, titleSize, danger ? c.errorText : c.primaryText, 8);
      if (activity.isTablet()) {
         titleText.setTypeface(Typeface.create("sans-serif-medium", 0));
      }

      texts.addView(titleText);
      if (subtitle.length() > 0) {
         // Mask 12 gives secondary colour and regular weight; the subtitle is 14sp on wide
         // layouts, 12sp otherwise.
         TextView sub = makeText$default(activity, subtitle, activity.isWide() ? 14.0F : 12.0F, 0, 12);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
         if (activity.isWide()) {
            params.topMargin = activity.dp(4);
         }

         texts.addView(sub, params);
      }

      // Zero width with weight 1 lets the text column take all space left after the value and
      // chevron.
      row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1.0F));
      if (value.length() > 0) {
         TextView valueText = makeText$default(activity, value, 14.0F, 0, 12);
         // The value is capped at 130dp and two lines with an end ellipsis, so a long value cannot
         // squeeze the title away.
         valueText.setMaxWidth(activity.dp(130));
         valueText.setMaxLines(2);
         valueText.setEllipsize(TextUtils.TruncateAt.END);
         valueText.setGravity(8388613);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
         params.setMarginStart(activity.dp(8));
         row.addView(valueText, params);
      }

      // Only clickable rows get a ripple, focus, a content description and an actionViews entry;
      // rows without onClick are unaffected by setBusy.
      if (onClick != null) {
         if (!danger) {
            ImageView chevron = new ImageView(activity);
            chevron.setImageDrawable(new CheckMarkDrawable(activity.getColors().secondaryText, 28, false));
            chevron.setImportantForAccessibility(2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.dp(14), activity.dp(14));
            params.setMarginStart(activity.dp(10));
            row.addView(chevron, params);
         }

         // The content layer is a square surface-coloured rectangle and there is no mask, so the
         // ripple covers the whole row.
         Drawable background = new RippleDrawable(ColorStateList.valueOf(activity.getColors().hoverOverlay), activity.createBackground(activity.getColors().surface, 0, null), null);
         row.setBackground(background);
         row.setClickable(true);
         row.setFocusable(true);
         row.setContentDescription(title);
         row.setOnClickListener(new ActionClickListener(activity, row, onClick, 10));
         activity.actionViews.add(row);
      }

      PluginUtils.addChildLayout(-1, -2, target, row);
      return row;
   }

   public static GradientDrawable roundedBackground$default(SettingsActivity activity, int color, int radius, int mask) {
      // Bit 2 forces an 18dp radius and bit 4 adds a separator-coloured stroke; example: mask 6
      // gives 18dp corners with the stroke, mask 0 the given radius and no stroke.
      return activity.createBackground(color, (mask & 2) != 0 ? 18 : radius, (mask & 4) != 0 ? Integer.valueOf(activity.getColors().separator) : null);
   }

   public static TextView makeText$default(SettingsActivity activity, String text, float size, int color, int mask) {
      // Bit 2 gives 14sp, bit 4 the secondary colour, and bit 8 regular weight; without bit 8 the
      // text is bold. Example: mask 14 yields 14sp secondary regular text whatever size and colour
      // were passed.
      if ((mask & 2) != 0) {
         size = 14.0F;
      }

      if ((mask & 4) != 0) {
         color = activity.getColors().secondaryText;
      }

      return activity.createTextView(size, color, text, (mask & 8) == 0);
   }

   public static Button makeButton$default(SettingsActivity activity, String title, boolean primary, boolean destructive, jb.a_2 onClick, int mask) {
      // Bits 2 and 4 reset primary and destructive to false; tonal is true unless bit 8 is set.
      if ((mask & 2) != 0) {
         primary = false;
      }

      if ((mask & 4) != 0) {
         destructive = false;
      }

      boolean tonal = (mask & 8) == 0;

      Button button = new Button(activity);
      button.setText(title);
      button.setContentDescription(title);
      button.setAllCaps(false);
      button.setTextSize(15.0F);
      button.setMinHeight(activity.dp(48));
      button.setMinimumWidth(0);
      button.setMinWidth(0);
      button.setPadding(activity.dp(16), activity.dp(4), activity.dp(16), activity.dp(4));
      button.setStateListAnimator(null);
      button.setElevation(0.0F);
      int background;
      // Background precedence is destructive (error colour), then primary (accent), then tonal
      // (chip background), then the hover overlay. Example: mask 14 with both flags false gives
      // the hover overlay with primary text; mask 6 gives a chip background with accent text.
      if (destructive) {
         background = activity.getColors().errorText;
      } else {
         ThemePalette palette = activity.getColors();
         if (primary) {
            background = palette.accent;
         } else if (tonal) {
            background = palette.chipBackground;
         } else {
            background = palette.hoverOverlay;
         }
      }

      int textColor;
      if (destructive) {
         // -1 is opaque white text on the error background.
         textColor = -1;
      } else if (primary) {
         textColor = activity.getColors().onAccent;
      } else {
         ThemePalette palette = activity.getColors();
         if (tonal) {
            textColor = palette.accent;
         } else {
            textColor = palette.primaryText;
         }
      }

      button.setTextColor(textColor);
      // Corner radius is 12dp on wide layouts and 25dp otherwise; createRipple adds the separator
      // stroke.
      button.setBackground(activity.createRipple(background, activity.isWide() ? 12 : 25));
      button.setOnClickListener(new ActionClickListener(activity, button, onClick, 11));
      // Registered so setBusy covers it; entries stay in the list until buildHeader clears it,
      // including buttons inside dialogs.
      activity.actionViews.add(button);
      return button;
   }

   public static void addCard$default(SettingsActivity activity, String title, String subtitle, boolean highlighted, String actionTitle, jb.a_2 onAction, int mask) {
      // error is true unless bit 4 is set and overrides highlighted; error picks the error
      // colours, highlighted the warning colours, otherwise chip background with accent text.
      boolean error = (mask & 4) == 0;

      if ((mask & 8) != 0) {
         highlighted = false;
      }

      if ((mask & 16) != 0) {
         actionTitle = null;
      }

      if ((mask & 32) != 0) {
         onAction = null;
      }

      // Mask 1 leaves bit 2 clear, so the passed 16dp padding is used.
      LinearLayout card = newCard$default(activity, 16, 1);
      ThemePalette c = activity.getColors();
      card.setBackground(roundedBackground$default(activity, error ? c.errorBackground : (highlighted ? c.warningBackground : c.chipBackground), 0, 2));
      ThemePalette t = activity.getColors();
      card.addView(activity.createTextView(15.0F, error ? t.errorText : (highlighted ? t.warningText : t.accent), title, true));
      if (subtitle.length() > 0) {
         ThemePalette s = activity.getColors();
         TextView subtitleText = makeText$default(activity, subtitle, 13.0F, error ? s.errorText : (highlighted ? s.warningText : s.accent), 8);
         card.addView(subtitleText);
      }

      // The button appears only when both the title and the callback survive masking; mask 6 gives
      // a tonal button.
      if (actionTitle != null && onAction != null) {
         activity.addGap(card, 8);
         Button actionButton = makeButton$default(activity, actionTitle, false, false, onAction, 6);
         card.addView(actionButton, new LinearLayout.LayoutParams(-2, -2));
      }

      // newCard already appended the card to body; this adds a 12dp gap after it there.
      addSpacing$default(activity, null, 0, 3);
   }

   public static LinearLayout newCard$default(SettingsActivity activity, int padding, int mask) {
      // Cards always go into body, whatever page section is being built.
      LinearLayout target = activity.getBody();
      if ((mask & 2) != 0) {
         padding = 16;
      }

      LinearLayout card = new LinearLayout(activity);
      card.setOrientation(1);
      // Vertical padding is 12dp unless padding is 0, in which case the card has no padding at all
      // and rows run edge to edge.
      card.setPadding(activity.dp(padding), padding == 0 ? 0 : activity.dp(12), activity.dp(padding), padding == 0 ? 0 : activity.dp(12));
      Drawable background;
      // Wide layouts use 12dp corners without stroke; others use 18dp corners with the separator
      // stroke via mask 6.
      if (activity.isWide()) {
         background = activity.createBackground(activity.getColors().surface, 12, null);
      } else {
         background = roundedBackground$default(activity, activity.getColors().surface, 0, 6);
      }

      card.setBackground(background);
      // Clipping to the outline keeps child backgrounds, such as row ripples, inside the rounded
      // corners.
      card.setClipToOutline(true);
      target.addView(card, new LinearLayout.LayoutParams(-1, -2));
      return card;
   }

   public static void addSpacing$default(SettingsActivity activity, LinearLayout target, int height, int mask) {
      // Bit 1 targets body and bit 2 uses 12dp; mask 3 gives a 12dp gap in body.
      if ((mask & 1) != 0) {
         target = activity.getBody();
      }

      if ((mask & 2) != 0) {
         height = 12;
      }

      activity.addGap(target, height);
   }

   public static void addSectionTitle(SettingsActivity activity, String title) {
      ViewGroup target = activity.getBody();
      // Mask 14 yields 14sp secondary regular text, so the 0.0F size and 0 colour are ignored.
      TextView label = makeText$default(activity, title, 0.0F, 0, 14);
      label.setPadding(activity.dp(4), 0, activity.dp(4), 0);
      target.addView(label);
   }

   public static void setHeader$default(SettingsActivity activity, String title, String backTitle, List actions, int mask) {
      // Bit 2 supplies the built-in back label, bit 4 an empty action list, and centred stays true
      // unless bit 8 is set.
      if ((mask & 2) != 0) {
         backTitle = "\u8fd4回";
      }

      if ((mask & 4) != 0) {
         actions = Collections.emptyList();
      }

      boolean centered = (mask & 8) == 0;

      // showBackOnWide is false here, so on wide layouts buildHeader always takes its centred
      // path.
      activity.buildHeader(title, backTitle, actions, centered, false);
   }

   public final GradientDrawable createStrokedBackground() {
      GradientDrawable drawable = this.createBackground(getColors().surface, 12, getColors().separator);
      // Stroke width is half a dp rounded up, never below 1px: density 3 gives ceil(1.5)=2px,
      // density 1 gives ceil(0.5)=1px. It replaces the 1px stroke set by createBackground.
      int scaled = (int) (float) Math.ceil((double) (0.5F * getResources().getDisplayMetrics().density));
      int w = scaled < 1 ? 1 : scaled;
      drawable.setStroke(w, getColors().separator);
      return drawable;
   }

   public final void dismissDialogs() {
      // Iterate over a copy: dismissing may remove the dialog from the list.
      for (Dialog dialog : new ArrayList<Dialog>(this.dialogs)) {
         dialog.dismiss();
      }

      // Clearing afterwards empties the list even if a dismiss listener left entries in it.
      this.dialogs.clear();
   }

   public final RippleDrawable createRipple(int color, int radius) {
      // The content is color at radius with a separator stroke (mask 4); with no mask the ripple
      // is bounded by that content.
      return new RippleDrawable(ColorStateList.valueOf(this.getColors().hoverOverlay), roundedBackground$default(this, color, radius, 4), null);
   }

   public final void setBusy(boolean busy) {
      this.busy = busy;
      // Each registered view is disabled and dimmed to 60% while busy, then restored to full
      // opacity; views registered later are not updated until the next call.
      if (!this.actionViews.isEmpty()) {
         for (Object view : this.actionViews) {
            ((View) view).setEnabled(!this.busy);
            ((View) view).setAlpha(this.busy ? 0.6F : 1.0F);
         }
      }

   }

   public final GradientDrawable createBackground(int color, int radius, Integer stroke) {
      GradientDrawable drawable = new GradientDrawable();
      drawable.setColor(color);
      // radius is in dp and converted with dp(); the stroke width stays 1 raw pixel regardless of
      // density.
      drawable.setCornerRadius((float) this.dp(radius));
      if (stroke != null) {
         drawable.setStroke(1, stroke);
      }

      return drawable;
   }

   public final void showListDialog(String title, List items, SheetItem headerAction) {
      Dialog dialog = new Dialog(this);
      // Tracked with a no-op dismiss callback so onDestroy can close it.
      this.trackDialog(dialog, NoOpAction.NOOP);
      LinearLayout root = new LinearLayout(this);
      root.setOrientation(1);
      root.setPadding(this.dp(16), this.dp(18), this.dp(16), this.dp(24));
      GradientDrawable background = roundedBackground$default(this, this.getColors().surface, 24, 4);
      // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
      // only the top corners are rounded at 24dp.
      background.setCornerRadii(new float[]{this.dp(24), this.dp(24), this.dp(24), this.dp(24), 0.0F, 0.0F, 0.0F, 0.0F});
      root.setBackground(background);
      if (headerAction == null) {
         root.addView(this.createTextView(18.0F, this.getColors().primaryText, title, true));
      } else {
         boolean enabled = headerAction.enabled;
         LinearLayout titleRow = new LinearLayout(this);
         titleRow.setOrientation(0);
         titleRow.setGravity(16);
         PluginUtils.addWeightedView(0, -2, 1.0F, titleRow, this.createTextView(18.0F, this.getColors().primaryText, title, true));
         // Mask 14 gives a plain button; its background is then removed and its text tinted accent
         // so it reads as a link.
         Button headerButton = makeButton$default(this, headerAction.label, false, false, new DismissItemAction(this, dialog, headerAction, 0), 14);
         headerButton.setContentDescription(headerAction.label);
         headerButton.setBackground(null);
         headerButton.setTextColor(this.getColors().accent);
         headerButton.setPadding(this.dp(12), 0, 0, 0);
         headerButton.setEnabled(enabled);
         // A disabled header action is dimmed to 40%.
         headerButton.setAlpha(enabled ? 1.0F : 0.4F);
         LinearLayout.LayoutParams params;
         params = new LinearLayout.LayoutParams(this.dp(64), this.dp(44));
         titleRow.addView(headerButton, params);
         params = new LinearLayout.LayoutParams(-1, -2);
         root.addView(titleRow, params);
      }

      // Mask 2 places a 12dp gap in root rather than in body.
      addSpacing$default(this, root, 0, 2);
      LinearLayout list = new LinearLayout(this);
      list.setOrientation(1);
      Iterator iterator = items.iterator();

      while (iterator.hasNext()) {
         SheetItem item = (SheetItem) iterator.next();
         Button itemButton = makeButton$default(this, item.label, false, false, new DismissItemAction(this, dialog, item, 1), 14);
         String text;
         // An empty detail shows the bare label; otherwise label, a two-space separator and detail
         // are passed to ic.b_2.l for the button text, while the content description stays the
         // label.
         if (item.detail.length() == 0) {
            text = item.label;
         } else {
            text = ic.b_2.l(item.label, "  ", item.detail);
         }

         itemButton.setText(text);
         itemButton.setContentDescription(item.label);
         itemButton.setTextSize(16.0F);
         itemButton.setGravity(8388627);
         itemButton.setMinHeight(this.dp(52));
         itemButton.setPadding(this.dp(16), 0, this.dp(16), 0);
         ColorStateList rippleColor = ColorStateList.valueOf(this.getColors().hoverOverlay);
         int color;
         // Selected items get a chip background; text colour precedence is danger, then selected
         // (accent), then primary.
         if (item.selected) {
            color = this.getColors().chipBackground;
         } else {
            color = this.getColors().surface;
         }

         Drawable itemBackground = this.createBackground(color, 12, null);
         itemButton.setBackground(new RippleDrawable(rippleColor, itemBackground, null));
         if (item.danger) {
            color = this.getColors().errorText;
         } else if (item.selected) {
            color = this.getColors().accent;
         } else {
            color = this.getColors().primaryText;
         }

         itemButton.setTextColor(color);
         boolean enabled = item.enabled;
         itemButton.setEnabled(enabled);
         // Disabled items are dimmed to 40%.
         itemButton.setAlpha(enabled ? 1.0F : 0.4F);
         LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2);
         list.addView(itemButton, itemParams);
      }

      ScrollView scrollView = new ScrollView(this);
      scrollView.addView(list);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      int height;
      // More than six items caps the list at 350dp and lets it scroll; example: seven items at
      // density 2 give a 700px area, while six or fewer wrap their content.
      if (items.size() > 6) {
         height = this.dp(350);
      } else {
         height = -2;
      }

      params.height = height;
      root.addView(scrollView, params);
      Button cancel = makeButton$default(this, "取消", false, false, new DismissDialogLambda(this, dialog, 3), 14);
      params = new LinearLayout.LayoutParams(-1, -2);
      root.addView(cancel, params);
      dialog.setContentView(root);
      Window window = dialog.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(17170445);
         window.setLayout(-1, -2);
         window.setGravity(80);
      }

      // The full-width, wrap-height layout is applied again once the dialog is showing.
      dialog.show();
      Window shownWindow = dialog.getWindow();
      if (shownWindow != null) {
         shownWindow.setLayout(-1, -2);
      }

   }

   public final TextView createTextView(float size, int color, String text, boolean bold) {
      TextView view = new TextView(this);
      view.setText(text);
      view.setTextSize(size);
      view.setTextColor(color);
      if (bold) {
         view.setTypeface(null, 1);
      }

      // Phone layouts (neither wide nor tablet) keep font padding and add 2dp line spacing; wide
      // or tablet layouts drop both and, on API 28 and later, also run applyCompactSpacing.
      view.setIncludeFontPadding(!this.isWide() && !this.isTablet());
      float spacing;
      if (!this.isWide() && !this.isTablet()) {
         spacing = (float) this.dp(2);
      } else {
         spacing = 0.0F;
      }

      view.setLineSpacing(spacing, 1.0F);
      if (this.isWide() || this.isTablet()) {
         if (android.os.Build.VERSION.SDK_INT >= 28) {
            TextViewHelper.applyCompactSpacing(view);
         }
         return view;
      }
      return view;
   }

   public final void trackDialog(Dialog dialog, jb.a_2 onDismiss) {
      // Every dialog built here is registered before it is shown so dismissDialogs can find it.
      this.dialogs.add(dialog);
      dialog.setOnDismissListener(new DialogDismissListener(this, dialog, onDismiss));
   }

   @Override
   public final void onAction(UiAction action, ActionOutcome outcome) {
      // Skipped while finishing or destroyed, or when the activity was launched without a scope
      // bundle.
      if (this.isActive() && this.pluginScope != null) {
         // Copying keeps the shared scope bundle free of the per-event action and outcome keys.
         Bundle payload = new Bundle(this.pluginScope);
         payload.putString("action", action.eventName);
         payload.putString("outcome", outcome.value);
         try {
            executor.execute(new app.player.internal.TaskRunnable(10, this, payload));
         } catch (RejectedExecutionException e) {
            // executor already shut down
         }
      }
   }

   /**
    * False once finish() has been called or the activity is destroyed.
    */
   public final boolean isActive() {
      return !this.isFinishing() && !this.isDestroyed();
   }

   public final void setDark(boolean dark) {
      // Does nothing when the value is unchanged, so repeated calls do not rebuild the palette.
      if (this.dark != dark) {
         this.dark = dark;
         // Only the column, footer and system bar colours are reapplied here; other views keep the
         // colours they were built with.
         this.colors = new ThemePalette(this, null, this.isWide(), dark, this.isTablet(), 2);
         LinearLayout columnView = this.column;
         columnView.setBackgroundColor(this.getColors().background);
         this.getFooter().setBackgroundColor(this.getColors().surface);
         this.getWindow().setStatusBarColor(this.getColors().background);
         this.getWindow().setNavigationBarColor(this.getColors().background);
      }
   }

   public final void applySystemUi() {
      // On API 30 and later the bar appearance is set to 24 for a light palette and 0 for a dark
      // one.
      if (android.os.Build.VERSION.SDK_INT >= 30) {
         WindowInsetsController controller = this.getWindow().getInsetsController();
         if (controller != null) {
            InsetsHelper.setBarsAppearance(controller, !this.getColors().isDark ? 24 : 0);
         }
      } else {
         int flags = 8192;
         if (android.os.Build.VERSION.SDK_INT >= 26) {
            flags |= 16;
         }

         // Below API 30 the flag bits are cleared and then set again only for a light palette, so
         // other visibility bits are kept and switching to dark removes them.
         this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() & ~flags | (!this.getColors().isDark ? flags : 0));
      }
   }

   /**
    * Overridable back behaviour; nothing happens while busy.
    */
   public void closeIfIdle() {
      if (!this.busy) {
         this.finish();
      }
   }

   public final void runAsync(jb.a_2 task, jb.l_2 done) {
      // task and done are wrapped as functions adapters; the work queues behind earlier executor
      // tasks, and after onDestroy the submission throws RejectedExecutionException to the caller.
      TaskRunnable taskRunnable = new TaskRunnable(new functions.Action() {
         @Override
         public Object invoke() {
            return task.b();
         }
      }, this, new functions.Consumer() {
         @Override
         public Object invoke(Object value) {
            return done.a(value);
         }
      });
      this.executor.execute(taskRunnable);
   }

   public final void dismissDialog(Dialog dialog) {
      InputMethodManager manager = (InputMethodManager) this.getSystemService("input_method");
      Window window = dialog.getWindow();
      View decorView;
      IBinder windowToken;
      // The token is null when the dialog has no window or decor view, and that null is passed to
      // hideSoftInputFromWindow.
      if (window != null && (decorView = window.getDecorView()) != null) {
         windowToken = decorView.getWindowToken();
      } else {
         windowToken = null;
      }

      manager.hideSoftInputFromWindow(windowToken, 0);
      dialog.dismiss();
      // Removing after dismissal keeps the list limited to dialogs still open.
      this.dialogs.remove(dialog);
   }

   public final void showConfirmDialog(String title, String message, String confirmTitle, boolean destructive, jb.a_2 onConfirm) {
      jb.a_2 emptyCallback = NoOpAction.NOOP;
      // When confirmTitle equals this fixed literal, a compact centred dialog with fixed heading
      // and message texts is built and the title and message arguments are unused.
      if (confirmTitle.equals("放弃修改")) {
         Dialog dialog = new Dialog(this);
         this.trackDialog(dialog, emptyCallback);
         LinearLayout root = new LinearLayout(this);
         root.setOrientation(1);
         root.setBackground(this.createBackground(this.getColors().surface, 12, null));
         TextView heading = makeText$default(this, "放弃修改？", 17.0F, this.getColors().primaryText, 8);
         heading.setTypeface(Typeface.create("sans-serif-medium", 0));
         heading.setGravity(17);
         heading.setPadding(this.dp(16), this.dp(16), this.dp(16), 0);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
         root.addView(heading, params);
         TextView body = makeText$default(this, "本次修改尚未保存。", 14.0F, 0, 12);
         body.setGravity(17);
         body.setPadding(this.dp(16), this.dp(8), this.dp(16), this.dp(16));
         params = new LinearLayout.LayoutParams(-1, -2);
         root.addView(body, params);
         View divider = new View(this);
         divider.setBackgroundColor(this.getColors().separator);
         params = new LinearLayout.LayoutParams(-1, this.dp(1));
         root.addView(divider, params);
         LinearLayout v = new LinearLayout(this);
         // Mask 14 gives plain buttons, then their backgrounds and padding are removed.
         Button keepEditing = makeButton$default(this, "继续编辑", false, false, new DismissDialogLambda(this, dialog, 0), 14);
         keepEditing.setBackground(null);
         keepEditing.setTextColor(this.getColors().accent);
         keepEditing.setPadding(0, 0, 0, 0);
         // Each button takes half the width at 44dp tall, split by a 1dp separator.
         params = new LinearLayout.LayoutParams(0, this.dp(44), 1.0F);
         v.addView(keepEditing, params);
         View separator = new View(this);
         separator.setBackgroundColor(this.getColors().separator);
         params = new LinearLayout.LayoutParams(this.dp(1), -1);
         v.addView(separator, params);
         Button discard = makeButton$default(this, "放弃修改", false, false, new DismissThenRunAction(this, dialog, onConfirm, 0), 14);
         discard.setBackground(null);
         discard.setTextColor(this.getColors().errorText);
         discard.setPadding(0, 0, 0, 0);
         params = new LinearLayout.LayoutParams(0, this.dp(44), 1.0F);
         v.addView(discard, params);
         params = new LinearLayout.LayoutParams(-1, this.dp(44));
         root.addView(v, params);
         dialog.setContentView(root);
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(17170445);
         }

         dialog.show();
         Window shownWindow = dialog.getWindow();
         if (shownWindow != null) {
            // Width is min(280dp, screen width minus 48dp): at density 2 on a 1080px screen that
            // is min(560, 984)=560px, and on a 600px screen 504px.
            shownWindow.setLayout(Math.min(this.dp(280), this.getResources().getDisplayMetrics().widthPixels - this.dp(48)), -2);
         }
      } else {
         // Standard dialog using the given title and message with a cancel and confirm row.
         Dialog dialog = new Dialog(this);
         this.trackDialog(dialog, emptyCallback);
         LinearLayout root = new LinearLayout(this);
         root.setOrientation(1);
         root.setPadding(this.dp(20), this.dp(22), this.dp(20), this.dp(18));
         root.setBackground(roundedBackground$default(this, this.getColors().surface, 24, 4));
         root.addView(this.createTextView(18.0F, this.getColors().primaryText, title, true));
         addGap(root, 10);
         root.addView(makeText$default(this, message, 14.0F, 0, 12));
         addGap(root, 16);

         LinearLayout row = new LinearLayout(this);
         row.setOrientation(0);
         // Mask 12 keeps tonal off, giving a hover-overlay button with primary text.
         Button cancel = makeButton$default(this, confirmTitle.equals("放弃修改") ? "继续编辑" : "取消", confirmTitle.equals("放弃修改"), false, new DismissDialogLambda(this, dialog, 1), 12);
         LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
         cancelParams.setMarginEnd(dp(8));
         row.addView(cancel, cancelParams);

         // Mask 8 keeps the passed flags: destructive gives the error background with white text,
         // otherwise a primary accent button.
         Button confirm = makeButton$default(this, confirmTitle, !destructive && !confirmTitle.equals("放弃修改"), destructive, new DismissThenRunAction(this, dialog, onConfirm, 1), 8);
         row.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1.0F));

         root.addView(row);
         dialog.setContentView(root);
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawableResource(17170445);
         }

         dialog.show();
         Window shownWindow = dialog.getWindow();
         if (shownWindow != null) {
            // Width is the screen width minus 24dp on each side.
            shownWindow.setLayout(this.getResources().getDisplayMetrics().widthPixels - this.dp(48), -2);
         }
      }

   }

   public final int dp(int dp) {
      // Rounds to the nearest pixel: density 2.75 gives dp(16)=44+0.5, truncated to 44; density
      // 0.75 gives dp(1)=1.25, truncated to 1.
      return (int) (dp * getResources().getDisplayMetrics().density + 0.5F);
   }

   public final void addGap(LinearLayout v, int height) {
      View gap = new View(this);
      // A 1px-wide blank view whose height gives the vertical gap.
      v.addView(gap, new LinearLayout.LayoutParams(1, dp(height)));
   }

   /**
    * Non-final so subclasses can switch the many wide-layout dimensions; the default is the narrow
    * layout.
    */
   public boolean isWide() {
      return false;
   }

   public boolean isTablet() {
      return false;
   }

   @Override
   public void onCreate(Bundle bundle) {
      // The palette is built first because every later step reads getColors.
      colors = new ThemePalette(this, null, isWide(), false, isTablet(), 10);
      // The theme is applied before super.onCreate and before any views are created.
      setTheme(R.style.Octopus_Settings);
      super.onCreate(bundle);
      pluginScope = getIntent().getBundleExtra("dev.octopus.ime.PLUGIN_EVENT_SCOPE");
      getWindow().clearFlags(201326592);
      getWindow().addFlags(Integer.MIN_VALUE);
      getWindow().setStatusBarColor(getColors().background);
      getWindow().setNavigationBarColor(getColors().background);
      if (android.os.Build.VERSION.SDK_INT >= 29) {
         io.flutter.plugin.platform.o_2.C(getWindow());
         io.flutter.plugin.platform.o_2.t(getWindow());
      }

      body = new LinearLayout(this);
      getBody().setOrientation(1);
      getBody().setPadding(dp(16), 0, dp(16), dp(24));
      scroll = new ScrollView(this);
      getScroll().setFillViewport(true);
      getScroll().setClipToPadding(false);
      getScroll().addView(getBody());
      header = new LinearLayout(this);
      header.setOrientation(LinearLayout.HORIZONTAL);
      header.setGravity(16);
      int padding = dp(isWide() ? 16 : 12);
      header.setPadding(padding, 0, padding, 0);
      footer = new LinearLayout(this);
      footer.setOrientation(LinearLayout.HORIZONTAL);
      footer.setGravity(16);
      footer.setVisibility(8);
      footer.setPadding(dp(12), dp(12), dp(12), dp(12));
      footer.setBackgroundColor(getColors().surface);
      column = new LinearLayout(this);
      column.setOrientation(LinearLayout.VERTICAL);
      column.setBackgroundColor(getColors().background);
      // The header is 44dp tall on wide or tablet layouts and 64dp otherwise.
      column.addView(header, new LinearLayout.LayoutParams(-1, dp((isWide() || isTablet()) ? 44 : 64)));
      // Zero height with weight 1 makes the scroll area fill the space between header and footer.
      column.addView(getScroll(), new LinearLayout.LayoutParams(-1, 0, 1.0F));
      column.addView(getFooter(), new LinearLayout.LayoutParams(-1, -2));
      column.setFocusableInTouchMode(true);
      // The insets listener is installed only on API 30 and later.
      if (android.os.Build.VERSION.SDK_INT >= 30) {
         InsetsHelper.prepareWindow(getWindow());
         column.setOnApplyWindowInsetsListener(new InsetsPaddingListener());
      }
      setContentView(column);
      applySystemUi();
   }

   @Override
   public void onDestroy() {
      // Dialogs are closed before the window goes away; shutdown lets queued tasks finish but
      // rejects new ones, which onAction catches.
      dismissDialogs();
      executor.shutdown();
      super.onDestroy();
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // The null check covers focus events that arrive before onCreate has built the palette.
      if (hasFocus && colors != null) {
         applySystemUi();
      }
   }

   @Override
   public final void onBackPressed() {
      closeIfIdle();
   }

   public final LinearLayout getBody() {
      return body;
   }

   public final ScrollView getScroll() {
      return scroll;
   }

   public final LinearLayout getFooter() {
      return footer;
   }

   public final ThemePalette getColors() {
      return colors;
   }

   public final void addSkeletons(int count) {
      // A count of zero or less adds nothing; each placeholder is 72dp tall with a 12dp gap after
      // it, so 3 take 3×84dp of body.
      for (int i = 0; i < count; i++) {
         ViewGroup target = getBody();
         View skeleton = new View(this);
         skeleton.setBackground(new ShimmerDrawable(getColors().hoverOverlay, getColors().isDark, dp(12)));
         skeleton.setImportantForAccessibility(2);
         target.addView(skeleton, new LinearLayout.LayoutParams(-1, dp(72)));
         addSpacing$default(this, null, 0, 3);
      }
   }

   public final void buildHeader(String str, String str2, List list, boolean centered, boolean showBackOnWide) {
      TextView text;
      // Everything built earlier on the page is removed and the footer is hidden again, so callers
      // add body content after this call.
      header.removeAllViews();
      getBody().removeAllViews();
      getFooter().removeAllViews();
      getFooter().setVisibility(8);
      actionViews.clear();
      ImageButton backButton = new ImageButton(this);
      backButton.setImageDrawable(new CheckMarkDrawable(getColors().primaryText, 28, true));
      backButton.setBackground(createRipple(getColors().surface, 22));
      backButton.setContentDescription(str2);
      backButton.setOnClickListener(new ClickDispatcher(0, this));
      backButton.setPadding(dp(12), dp(12), dp(12), dp(12));
      // Wide layouts swap in rippleBackground and asymmetric padding for the back button.
      if (isWide()) {
         backButton.setImageDrawable(new CheckMarkDrawable(getColors().primaryText, 28, true));
         backButton.setBackground(rippleBackground(this));
         backButton.setPadding(dp(8), dp(12), dp(16), dp(12));
      }

      // The stacked layout is used when centred is true, or on wide layouts unless showBackOnWide
      // is set.
      if (centered || isWide() && !showBackOnWide) {
         LinearLayout group = new LinearLayout(this);
         group.setOrientation(LinearLayout.HORIZONTAL);
         group.setGravity(16);
         int index = 0;
         // Actions sit side by side at 44dp tall, 8dp apart, and are registered for setBusy.
         for (Object view : list) {
            int next = index + 1;
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, dp(44));
            if (index > 0) {
               layoutParams.setMarginStart(dp(8));
            }
            group.addView((View) view, layoutParams);
            actionViews.add(view);
            index = next;
         }
         // Measured with an unspecified width and an exact 44dp height to learn its natural width
         // before layout.
         group.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(dp(44), 1073741824));
         int groupWidth = group.getMeasuredWidth();
         // Equal margins on both sides keep the title centred across the full header: at density 2
         // with 200px of actions both margins are 200px, and with no actions 88px.
         int sideWidth = Math.max(dp(44), groupWidth);
         // 16sp only on a phone layout while dark is false, 17sp otherwise; mask 8 makes it
         // regular weight before the medium typeface is applied.
         text = makeText$default(this, str, !isWide() && !dark && !isTablet() ? 16.0F : 17.0F, getColors().primaryText, 8);
         text.setGravity(Gravity.CENTER);
         text.setTypeface(Typeface.create("sans-serif-medium", 0));
         text.setMaxLines(1);
         text.setEllipsize(TextUtils.TruncateAt.END);
         this.titleView = text;
         FrameLayout stack = new FrameLayout(this);
         FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-1, -1);
         titleParams.leftMargin = sideWidth;
         titleParams.rightMargin = sideWidth;
         stack.addView(text, titleParams);
         stack.addView(backButton, new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.CENTER_VERTICAL | Gravity.START));
         stack.addView(group, new FrameLayout.LayoutParams(-2, dp(44), Gravity.CENTER_VERTICAL | Gravity.END));
         header.addView(stack, new LinearLayout.LayoutParams(-1, -1));
         actionViews.add(backButton);
         return;
      }

      // Reached only when centred is false and the layout is either not wide or showBackOnWide is
      // true.
      header.addView(backButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
      actionViews.add(backButton);
      float textSize;
      if (!isWide()) {
         if (!centered) {
            textSize = 18.0F;
         } else if (!isTablet()) {
            textSize = 16.0F;
         } else {
            textSize = 17.0F;
         }
      } else {
         textSize = 17.0F;
      }
      text = createTextView(textSize, getColors().primaryText, str, true);
      if (centered) {
         text.setGravity(Gravity.CENTER);
         text.setTypeface(Typeface.create("sans-serif-medium", 0));
      }

      text.setMaxLines(1);
      text.setEllipsize(TextUtils.TruncateAt.END);
      text.setPadding(dp(8), 0, dp(8), 0);
      this.titleView = text;
      // Weight 1 gives the title all width left between the back button and the actions.
      PluginUtils.addWeightedView(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F, header, text);

      if (centered && list.isEmpty()) {
         header.addView(new View(this), new LinearLayout.LayoutParams(dp(44), dp(44)));
      }

      for (Object view : list) {
         ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, dp(44));
         // Actions are spaced 8dp apart on wide layouts and 6dp otherwise.
         layoutParams.setMarginStart(dp(isWide() ? 8 : 6));
         header.addView((View) view, layoutParams);
         actionViews.add(view);
      }
   }

   public final void showSaveDialog(String message, String saveTitle, final jb.a_2 onSave) {
      final Dialog dialog = new Dialog(this);
      this.trackDialog(dialog, NoOpAction.NOOP);
      LinearLayout root = new LinearLayout(this);
      root.setOrientation(LinearLayout.VERTICAL);
      root.setBackground(this.createBackground(this.getColors().surface, 12, null));
      TextView title = this.createTextView(17.0F, this.getColors().primaryText, "核对保存", true);
      title.setGravity(17);
      title.setPadding(this.dp(16), this.dp(16), this.dp(16), 0);
      root.addView(title);
      TextView messageText = makeText$default(this, message, 13.0F, this.getColors().primaryText, 8);
      messageText.setGravity(17);
      messageText.setPadding(this.dp(16), this.dp(8), this.dp(16), this.dp(16));
      root.addView(messageText);
      View divider = new View(this);
      divider.setBackgroundColor(this.getColors().separator);
      root.addView(divider, new LinearLayout.LayoutParams(-1, 1));
      LinearLayout buttons = new LinearLayout(this);
      buttons.setOrientation(0);
      // The left button is always present; with saveTitle null it is the only button and fills the
      // row.
      Button action = makeButton$default(this, "稍后", false, false, new DismissDialogLambda(this, dialog, 2), 14);
      action.setBackground(null);
      action.setTextColor(this.getColors().accent);
      buttons.addView(action, new LinearLayout.LayoutParams(0, this.dp(44), 1.0F));

      // The separator and the save button are added only when saveTitle is non-null.
      if (saveTitle != null) {
         View buttonDivider = new View(this);
         buttonDivider.setBackgroundColor(this.getColors().separator);
         buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, -1));
         Button save = makeButton$default(this, saveTitle, false, false, new DispatchTask(this, dialog, onSave, 20), 14);
         save.setBackground(null);
         save.setTextColor(this.getColors().accent);
         buttons.addView(save, new LinearLayout.LayoutParams(0, this.dp(44), 1.0F));
      }

      root.addView(buttons);
      dialog.setContentView(root);
      Window window = dialog.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(17170445);
      }

      dialog.show();
      Window shownWindow = dialog.getWindow();
      if (shownWindow != null) {
         // Same width rule as the compact confirm dialog: min(280dp, screen width minus 48dp).
         shownWindow.setLayout(Math.min(this.dp(280), this.getResources().getDisplayMetrics().widthPixels - this.dp(48)), -2);
      }

   }

}

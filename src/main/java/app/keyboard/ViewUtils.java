/*
 * Builds Android views and backgrounds for the keyboard's screens, and filters host name lookups.
 * Most methods are stateless static helpers that create a GradientDrawable or StateListDrawable
 * and set it on the view passed in. Several of them scale a dp corner radius by the display
 * density. buildOrderCard assembles an order card from a UiFactory and an OrderSummary, and leaves
 * thumbnail creation and click handling to the callbacks it is given. The instance method a
 * resolves a host name and returns its addresses only when none of them is local, private,
 * multicast or reserved.
 */
package app.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.customer.ActionClickListener;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class ViewUtils implements bc.j_2 {
    /**
     * The corner radius is given in dp and converted with the display density, so 8 dp on a
     * density-2.0 screen becomes a 16 px radius.
     */
    public static final GradientDrawable roundedBackground(int dp, Button button, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp * button.getResources().getDisplayMetrics().density);
        return drawable;
    }

    /**
     * Builds a tappable card with three parts: a header row with the document number and date, a
     * scrolling strip of 44 dp thumbnails, and a right-aligned amount and piece count.
     * summary.products must be a non-null List of OrderItemSummary, and imageLoader must return a
     * View for each item.
     */
    public static LinearLayout buildOrderCard(Context context, UiFactory factory, OrderSummary summary, jb.l_2 imageLoader,
            jb.a_2 onClick, jb.a_2 onImagePreview, jb.l_2 onItemClick) {
        int secondaryTextColor = factory.secondaryTextColor;
        boolean darkMode = factory.darkMode;
        Object items = summary.products;
        LinearLayout orderCard = factory.createVerticalLayout(0);
        orderCard.setBackground(UiFactory.createDefaultDrawable(factory, factory.strokeColor, 12, 0, 0, 12));
        // Clipping to the outline keeps child views inside the outline of the card's background.
        orderCard.setClipToOutline(true);
        orderCard.setPadding(factory.dpToPx(8), factory.dpToPx(8), factory.dpToPx(8), 0);
        String documentNo = summary.number;
        // The content description identifies the card by its document number for accessibility
        // services.
        orderCard.setContentDescription("查看单据 ".concat(documentNo));
        orderCard.setClickable(true);
        orderCard.setOnClickListener(new ActionClickListener(onClick, orderCard, onImagePreview));

        ViewGroup header = factory.createHorizontalLayout(16);
        // The number takes all remaining width (weight 1 over a width of 0), so the date, which
        // wraps its content, stays at the row's end.
        header.addView(UiFactory.createTextView(factory, documentNo, 15.0F, 0, false, false, 0, 60),
                new LinearLayout.LayoutParams(0, factory.dpToPx(24), 1.0F));
        kb.p_2 datePattern = DateNormalizer.fullDate;
        TextView dateView = UiFactory.createTextView(factory, DateNormalizer.normalizeDate(summary.date), 13.0F,
                darkMode ? secondaryTextColor : -7829368, false, false, 0, 56);
        // 8388629 is Gravity.END | Gravity.CENTER_VERTICAL, which aligns the date to the end of
        // its 24 dp row.
        dateView.setGravity(8388629);
        header.addView(dateView, new LinearLayout.LayoutParams(-2, factory.dpToPx(24)));
        orderCard.addView(header, new LinearLayout.LayoutParams(-1, factory.dpToPx(24)));

        LinearLayout content = factory.createHorizontalLayout(16);
        content.setGravity(16);
        // The strip scrolls sideways, so any number of 44 dp thumbnails fits beside the totals
        // column.
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        ViewGroup thumbnails = factory.createHorizontalLayout(16);
        if (((List) items).isEmpty()) {
            // Without items three placeholder images are shown.
            for (int i = 0; i < 3; i++) {
                ImageView placeholder = new ImageView(context);
                int iconColor = darkMode ? -7434605 : -3684404;
                placeholder.setImageDrawable(factory.createIconDrawable(IconType.IMAGE, iconColor, 20, 2.4F));
                placeholder.setScaleType(ImageView.ScaleType.CENTER);
                placeholder.setBackground(
                        UiFactory.createDefaultDrawable(factory, darkMode ? -12040118 : -1315861, 4, 0, 0, 12));
                placeholder.setContentDescription("商品图片占位，非真实图片");
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(factory.dpToPx(44), factory.dpToPx(44));
                params.setMarginEnd(factory.dpToPx(4));
                thumbnails.addView(placeholder, params);
            }
        } else {
            int itemIndex = 0;
            // itemIndex counts from zero in list order and is passed to each thumbnail's listener,
            // so the second item gets index 1.
            for (Object next : (Iterable) items) {
                OrderItemSummary item = (OrderItemSummary) next;
                // The loader's result is cast to View, so a result of any other type throws
                // ClassCastException here.
                View thumbnail = (View) imageLoader.a(item);
                thumbnail.setContentDescription("预览 ".concat(item.code));
                thumbnail.setClickable(true);
                thumbnail.setOnClickListener(new ImagePreviewClick(onClick, thumbnail, onItemClick, itemIndex));
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(factory.dpToPx(44), factory.dpToPx(44));
                params.setMarginEnd(factory.dpToPx(4));
                thumbnails.addView(thumbnail, params);
                itemIndex++;
            }
        }
        scrollView.addView(thumbnails);
        // Weight 1 with zero width gives the scroll strip whatever width the totals column leaves.
        content.addView(scrollView, new LinearLayout.LayoutParams(0, factory.dpToPx(44), 1.0F));

        LinearLayout totals = factory.createVerticalLayout(8388629);
        totals.setPadding(factory.dpToPx(8), 0, factory.dpToPx(8), 0);
        BigDecimal amount = summary.amount;
        // The pattern "#,##0.##" groups thousands and keeps at most two decimals, so 1234.5 shows
        // as 1,234.5 and 1234 shows as 1,234. A null amount shows a fixed not-returned text
        // instead.
        TextView amountView = UiFactory.createTextView(factory,
                amount != null ? q.b_2.u("¥", new DecimalFormat("#,##0.##").format(amount))
                : "金额未返回", 13.0F, factory.iconColor, false, false, 0, 56);
        amountView.setGravity(8388613);
        totals.addView(amountView, new LinearLayout.LayoutParams(-2, factory.dpToPx(20)));
        BigDecimal pieces = summary.pieces;
        // Zero is handled apart so that it prints as a plain "0".
        TextView piecesView = UiFactory.createTextView(factory,
                pieces != null
                ? q.b_2.i("共",
                (pieces.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : pieces.stripTrailingZeros()).toPlainString(),
                "件") : "件数未返回", 11.0F, darkMode ? secondaryTextColor : -6710887, false, false, 0, 56);
        piecesView.setGravity(8388613);
        totals.addView(piecesView, new LinearLayout.LayoutParams(-2, factory.dpToPx(16)));
        content.addView(totals, new LinearLayout.LayoutParams(-2, factory.dpToPx(60)));
        orderCard.addView(content, new LinearLayout.LayoutParams(-1, factory.dpToPx(60)));
        orderCard.setPadding(factory.dpToPx(8), factory.dpToPx(8), factory.dpToPx(8), 0);
        return orderCard;
    }

    public static void applyPressedBackground(Button button) {
        StateListDrawable drawable = new StateListDrawable();

        int[] pressed = new int[]{android.R.attr.state_pressed};
        GradientDrawable bg = new GradientDrawable();
        // 0x18000000 is black with alpha 0x18, a faint darkening shown while the button is
        // pressed.
        bg.setColor(0x18000000);
        drawable.addState(pressed, bg);
        // StateListDrawable uses the first entry whose states match, and an empty state set
        // matches every state. The pressed entry must therefore be added first, or the press tint
        // would never show.
        int[] normal = new int[]{};

        GradientDrawable bg2 = new GradientDrawable();
        bg2.setColor(Color.TRANSPARENT);
        drawable.addState(normal, bg2);

        button.setBackground(drawable);
        // Elevation is set to zero so the flat background draws no shadow.
        button.setElevation(0.0F);
    }

    public static void setRoundedBackground(FrameLayout frameLayout, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The corners are fixed at 12 dp, and clipping to the outline keeps child views inside
        // them.
        drawable.setCornerRadius(12 * frameLayout.getResources().getDisplayMetrics().density);
        frameLayout.setBackground(drawable);
        frameLayout.setClipToOutline(true);
    }

    // Resolves the host and accepts the result only if every address is a public unicast address.
    @Override
    public List a(String hostname) {
        // The outer catch sends every failure, including the UnknownHostException below, through
        // sneakyThrow, so it is rethrown unchanged without a throws clause here.
        try {
            List addresses;
            try {
                InetAddress[] resolved = InetAddress.getAllByName(hostname);
                addresses = xa.i_2.X(resolved);
            } catch (NullPointerException e) {
                UnknownHostException unknownHost = new UnknownHostException(
                        "Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHost.initCause(e);
                throw unknownHost;
            }
            // Every rejection breaks out of this labelled block to the failed-requirement path
            // after it. Only a non-empty list whose addresses all pass reaches the return, so an
            // empty lookup result is rejected too.
            rejected: {
                if (!addresses.isEmpty()) {
                    bc.t_2 http = ImageFetcher.httpClient;
                    for (InetAddress address : (Iterable<InetAddress>) addresses) {
                        // These standard checks cover the wildcard address, loopback, link-local,
                        // multicast, and (through isSiteLocalAddress) the IPv4 private ranges
                        // 10/8, 172.16/12 and 192.168/16.
                        if (address.isAnyLocalAddress() || address.isLoopbackAddress()
                                || address.isLinkLocalAddress() || address.isSiteLocalAddress()
                                || address.isMulticastAddress()) {
                            break rejected;
                        }
                        byte[] ip = address.getAddress();
                        // Masking with 0xff turns Java's signed bytes into values from 0 to 255,
                        // so the byte 0xC6 reads as 198 rather than -58.
                        ArrayList bytes = new ArrayList<>(ip.length);
                        for (byte b : ip) {
                            bytes.add(Integer.valueOf(b & 0xff));
                        }
                        int size = bytes.size();
                        if (size != 4) {
                            // IPv6: only global unicast 2000::/3 passes.
                            if (size == 16) {
                                int first = ((Number) bytes.get(0)).intValue();
                                // For example, 2a00::1 starts with byte 42 and passes, while
                                // fd00::1 starts with 253 and is rejected. The continue skips the
                                // IPv4-only range checks below.
                                if (32 <= first && first < 64) {
                                    continue;
                                }
                            }
                            // An address that is neither 4 nor 16 bytes long, or an IPv6 address
                            // outside that range, is rejected.
                            break rejected;
                        }
                        if (((Number) bytes.get(0)).intValue() == 0 || ((Number) bytes.get(0)).intValue() >= 224) {
                            break rejected;
                        }
                        // 100.64.0.0/10 (shared address space)
                        if (((Number) bytes.get(0)).intValue() == 100) {
                            int second = ((Number) bytes.get(1)).intValue();
                            if (64 <= second && second < 128) {
                                break rejected;
                            }
                        }
                        // 198.18.0.0/15 (benchmarking)
                        if (((Number) bytes.get(0)).intValue() == 198) {
                            int second = ((Number) bytes.get(1)).intValue();
                            if (18 <= second && second < 20) {
                                break rejected;
                            }
                        }
                    }
                    return addresses;
                }
            }
            // Reached after an empty lookup or the first rejected address. If this call returns,
            // the method returns null instead of any address.
            o2.c_2.e("Failed requirement.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T a no-op at run time, so the same Throwable object
        // propagates. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /** Operator keys of the numeric keypad: rounded key background in the keypad colours. */
    public static void applyKeyStyle(android.widget.Button button) {
        // 48 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so the dark palette
        // is used only when night mode is on.
        boolean dark = (button.getResources().getConfiguration().uiMode & 48) == 32;
        ThemeColors colors = new ThemeColors(dark);
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(colors.surface);
        // The key corners are 6 dp scaled by density, and setAllCaps(false) keeps the key labels
        // exactly as written.
        background.setCornerRadius(6 * button.getResources().getDisplayMetrics().density);
        button.setBackground(background);
        button.setTextColor(colors.primary);
        button.setAllCaps(false);
    }

    /** The scrolling operator column of the numeric keypad: a rounded panel behind the keys. */
    public static void applyBackground(android.widget.ScrollView view, int cornerRadius) {
        boolean dark = (view.getResources().getConfiguration().uiMode & 48) == 32;
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(new ThemeColors(dark).background);
        // Unlike the other helpers, this method uses cornerRadius as raw pixels without density
        // scaling, so callers must pass a pixel value.
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
        view.setClipToOutline(true);
    }
}

/*
 * A LinearLayout whose mode, fixed by the constructor, decides what the host object is and how the
 * panel measures itself. The shipment constructor builds the whole panel at once: an optional
 * carrier line, the shipment number, then one card per trace or a placeholder label. The other
 * constructors only store a host and set orientation and gravity, and onMeasure then casts host to
 * the type its mode expects: LookupDispatcher for 0, TextView for 2, CouponPanel for 3 and
 * ProductLookupView for 4.
 */
package app.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.customer.BusinessShipment;
import app.customer.CouponPanel;
import app.keyboard.ProductLookupView;
import app.keyboard.UiFactory;
import wa.Pair;

import java.util.ArrayList;

public final class TrackingPanelView extends LinearLayout {
    public final int mode;
    /**
     * A UiFactory in mode 1; otherwise the object onMeasure casts for the current mode.
     */
    public final Object host;

    public TrackingPanelView(Context context, BusinessShipment shipment) {
        super(context);
        this.mode = 1; // shipment trace panel
        this.host = new UiFactory(context);
        setOrientation(1);
        int secondaryTextColor = ((UiFactory) host).secondaryTextColor;

        // A null shipment gets a single placeholder label and no carrier, number or trace rows.
        if (shipment == null) {
            // No shipment
            TextView noShipment = createLabel(14.0F, secondaryTextColor, "暂无关联运单。");
            addView(noShipment);
            return;
        }

        ArrayList traces = shipment.traces;

        String carrier = shipment.carrier;
        if (carrier != null) {
            TextView carrierText = createLabel(15.0F, ((UiFactory) host).primaryTextColor, carrier);
            addView(carrierText);
        }

        TextView numberText = createLabel(13.0F, secondaryTextColor, "运单号 ".concat(shipment.number));
        LayoutParams numberParams = new LayoutParams(-1, -2);
        numberParams.topMargin = ((UiFactory) host).dpToPx(4);
        addView(numberText, numberParams);

        // With no traces the loop below adds nothing, so this label is all that follows the
        // number.
        if (traces.isEmpty()) {
            TextView emptyTraceText = createLabel(14.0F, secondaryTextColor, "暂无物流轨迹。");
            LayoutParams params2 = new LayoutParams(-1, -2);
            params2.topMargin = ((UiFactory) host).dpToPx(12);
            addView(emptyTraceText, params2);
        }

        for (Object item : traces) {
            // Each trace is a pair whose first element is the time and second the content; the
            // content is shown above the time.
            wa.d_2 traceItem = (wa.d_2) item;
            String traceTime = (String) traceItem.first;
            String traceContent = (String) traceItem.second;

            LinearLayout traceContainer = ((UiFactory) host).createVerticalLayout(0);
            int padding = ((UiFactory) host).dpToPx(12);
            // Each card has 12 dp inner padding and an 8 dp gap above it.
            traceContainer.setPadding(padding, padding, padding, padding);
            UiFactory ui = (UiFactory) host;
            traceContainer.setBackground(
                UiFactory.createDefaultDrawable(
                    ui,
                    ui.primaryColor,
                    8, 0, 0, 12
                )
            );

            TextView contentText = createLabel(14.0F, ((UiFactory) host).primaryTextColor, traceContent);
            traceContainer.addView(contentText);

            TextView timeText = createLabel(12.0F, ((UiFactory) host).secondaryTextColor, traceTime);
            LayoutParams timeParams = new LayoutParams(-1, -2);
            timeParams.topMargin = ((UiFactory) host).dpToPx(4);
            traceContainer.addView(timeText, timeParams);

            LayoutParams containerParams = new LayoutParams(-1, -2);
            containerParams.topMargin = ((UiFactory) host).dpToPx(8);
            addView(traceContainer, containerParams);
        }
    }

    public TextView createLabel(float textSizeSp, int textColor, String text) {
        UiFactory ui = (UiFactory) host;
        // Every label in the panel is built here, so only size, color and text differ between
        // calls.
        return UiFactory.createTextView(ui, text, textSizeSp, textColor, false, false, Integer.MAX_VALUE, 24);
    }

    /**
     * No orientation is set, so the LinearLayout default of horizontal applies; variant must match
     * the host type onMeasure casts to.
     */
    public TrackingPanelView(Object host, Context context, int variant) {
        super(context);
        this.mode = variant;
        this.host = host;
    }

    public TrackingPanelView(ProductLookupView host, Context context) {
        super(context);
        this.mode = 4;
        this.host = host;
        setOrientation(0);
        // Gravity 48 is Gravity.TOP and 16 is Gravity.CENTER_VERTICAL.
        setGravity(48);
    }

    public TrackingPanelView(TextView view, Context context) {
        super(context);
        this.mode = 2;
        this.host = view;
        setOrientation(0);
        setGravity(16);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (mode) {
            case 0: {
                // The split needs exactly two children with a ScrollView second, and a bounded
                // height; otherwise plain LinearLayout measuring is used.
                if (getChildCount() != 2 || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    break;
                }

                int heightSize = MeasureSpec.getSize(heightMeasureSpec);
                View child1 = getChildAt(1);

                ScrollView scrollView = (ScrollView) child1;
                View child = scrollView.getChildAt(0);
                // Measuring the scroll content with an unspecified height gives its natural
                // height, used below as the upper limit for the scroll view.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                float scale = getResources().getDisplayMetrics().density;
                LookupDispatcher dispatcher = (LookupDispatcher) host;
                // The keyboard's key height is kept free; it is in dp, and adding 0.5 before the
                // int cast rounds to the nearest pixel.
                float statusHeight = dispatcher.imeBinding.service.settings.keyHeightDp;
                float statusScaled = statusHeight * scale + 0.5f;
                float extraHeight = 100f * scale;

                int desiredExtra = (int) statusScaled;
                // Example: heightSize 1000, density 2, key height 50 gives desiredExtra 100,
                // maxHeight max(900, 500) = 900 and heightCap min(200, 900) = 200. The scroll view
                // then gets at most 800 px.
                double maxHeight = Math.max(
                    (double) (heightSize - desiredExtra),
                    (double) (heightSize / 2));
                int heightCap = Math.min((int) extraHeight, (int) maxHeight);

                int contentHeight = child.getMeasuredHeight();
                // With the example above, content of 300 px gives the scroll view 300 px and the
                // first child 700 px; content of 1200 px is held to 800 px.
                int allocatedHeight = Math.min(contentHeight, heightSize - heightCap);

                ViewGroup.LayoutParams scrollLayoutParams = scrollView.getLayoutParams();
                // The heights are written into the layout params before super.onMeasure, so the
                // normal pass lays out both children with them.
                scrollLayoutParams.height = allocatedHeight;

                ViewGroup.LayoutParams firstLayoutParams = getChildAt(0).getLayoutParams();
                firstLayoutParams.height = heightSize - allocatedHeight;

                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }

            case 2: {
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    break;
                }

                int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
                int childCount = getChildCount();

                int totalChildWidth = 0;
                // Child 0 is skipped; the other children that are not GONE (8) are measured and
                // their widths plus left margins summed.
                for (int i = 1; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() != 8) {
                        child.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), heightMeasureSpec);

                        int measuredWidth = child.getMeasuredWidth();
                        ViewGroup.LayoutParams lp = child.getLayoutParams();

                        totalChildWidth += measuredWidth + ((LayoutParams) lp).leftMargin;
                    }
                }

                // The host TextView gets whatever width is left, never below 0; for example 400 px
                // available with children of 120 px plus an 8 px margin and 60 px leaves 212 px.
                int maxWidth = Math.max(0, availableWidth - totalChildWidth);
                ((TextView) host).setMaxWidth(maxWidth);

                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }

            case 3: {
                UiFactory ui = ((CouponPanel) host).uiBuilder;
                int widthAvailable = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                int childCount1 = getChildCount();

                int totalWidth = 0;
                for (int i = 0; i < childCount1; i++) {
                    View b = getChildAt(i);
                    // Each child is measured unbounded to get its natural width.
                    b.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                              MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    totalWidth += b.getMeasuredWidth();
                }

                int fourDp = ui.dpToPx(4);
                // Horizontal only if all children at natural width plus a 4 dp gap between
                // neighbours fit inside the padding.
                boolean isWideEnough = totalWidth + fourDp * Math.max(0, childCount1 - 1) <= widthAvailable;

                setOrientation(isWideEnough ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

                for (int i = 0; i < childCount1; i++) {
                    View current = getChildAt(i);
                    ViewGroup.LayoutParams lp = current.getLayoutParams();

                    LayoutParams layoutParams = (LayoutParams) lp;
                    // Margins are reset to 0 in vertical mode so gaps from an earlier horizontal
                    // pass do not remain.
                    int margin = (i > 0 && isWideEnough) ? ui.dpToPx(4) : 0;
                    layoutParams.leftMargin = margin;
                }

                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }

            case 4: {
                int combinedPadding = getPaddingLeft() + getPaddingRight() + ((ProductLookupView) host).dp(8);
                // The width left after padding and 8 dp, clamped at 0, is split in three.
                int totalWidth1 = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - combinedPadding);
                int childWidth = totalWidth1 / 3;
                int firstChildSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                // The incoming height spec is replaced by an exact height of one third of that
                // width; for example 1080 px wide at density 3 with no padding gives (1080 - 24) /
                // 3 = 352 px.
                super.onMeasure(widthMeasureSpec, firstChildSpec);
                break;
            }

            default:
                // Mode 1 and any other mode use plain LinearLayout measuring.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

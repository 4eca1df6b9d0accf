/*
 * Builds and repeatedly rebuilds a product lookup panel made of a header container, a scrolling
 * body and a footer. bindContent is the central pass: it reads a ProductSearchState and picks one
 * screen (login prompt, customer search list, one large image, product detail with stock and
 * gallery, a status panel, a product carousel or a hint). It then clears all three containers and
 * fills them again. Fields carry UI state from one pass to the next, such as the image selection
 * store, failed tiles, scroll offsets and the stock tab index. requestToken is bumped on every
 * pass and on reset, and each listener captures the value of its own pass, so isCurrent can reject
 * work from an older pass. The static helpers build buttons, headers, grids and status panels with
 * that same token and check, and the Function0 wrappers forward to them through
 * UiFactory.function.
 */
package app.keyboard;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevia.bazhuayu.R;

import dev.octopus.ime.extension.commerce.ProductExtension;

import bridge.Callback;

import app.analysis.SelectionStore;

import app.bridge.PluginUtils;

import app.camera2.Utils;

import app.compat.CompatUtils;

import app.customer.CommerceStateView;
import app.customer.CustomerLoadAction;
import app.customer.ProductActions;
import app.customer.GarmentImageLoader;
import app.customer.MultiStepCallback;
import app.customer.ResultHandler;
import app.customer.CaseLambda;
import app.customer.ScrollTask;
import app.customer.StockLookupView;
import app.customer.CommerceHandler;

import app.dalberel.ShareTask;

import app.math.InventoryMath;

import app.octopus.CustomerNavigationSelection;

import app.phrases.ui.ActionClickListener;

import app.galdezo.PhraseRunnable;

import app.state.Logger2;

import app.task.ContinuationWrapper;
import app.task.TrackingPanelView;
import app.task.OriginalImageTask;
import app.task.PluginContextWrapper;
import app.task.ResumableTask;

import app.text.StringFormat;

import app.util2.CommonUtils;

import app.util3.AppUtils;

import images.ImageCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ProductLookupView extends LinearLayout implements ResultCallback {
    /**
     * Incremented by both reset and bindContent; each pass hands its value to the listeners and
     * tasks it creates, and isCurrent compares against it, so any object holding an older number
     * is treated as stale.
     */
    public long requestToken;
    /**
     * The check passed to the latest bindContent, cleared by reset; isCurrent requires the
     * caller's check to be this very object, not just an equal one.
     */
    public jb.a_2 currentCheck;
    /**
     * listIdentity of the last bound state, compared by reference in bindContent to decide whether
     * cached images, selections and failed tiles survive the pass.
     */
    public Object currentKey;
    /**
     * Set back to false whenever the query changes; when true, bindContent wraps the product list
     * in pb.e_2 and the sort buttons show the alternate label and UP arrow.
     */
    public boolean sortAscending;
    /**
     * The query seen by the previous bindContent, used only to detect a query change that resets
     * sortAscending.
     */
    public String sourceKey;
    /**
     * Stored on every onResult call; nothing else in this class reads it.
     */
    public MultiStepCallback hostState;
    /**
     * The RedrawTask built by the latest bindContent with the same state, check and loader;
     * onResult calls b() on it when the active flag flips.
     */
    public RedrawTask refreshTask;
    /**
     * When non-null at the start of a pass, these keys replace the current selection (only those
     * whose product exists and whose index is in range), then the field is set back to null so the
     * restore happens once.
     */
    public List pendingSelections;
    /**
     * Handed unchanged to the ScrollRestoreTask posted at the end of every bindContent.
     */
    public Integer pendingIndex;
    /**
     * Whether the stock area of the detail screen is open; reset to false when the list identity
     * or the detail product changes, and it also flips the stock button's chevron and description.
     */
    public boolean stockExpanded;
    /**
     * Index of the chosen stock point or tab; renderStockSection clamps it into the list range
     * before indexing, and bindContent resets it to 0 on a new list or product.
     */
    public int stockIndex;
    public boolean pickerOpen;
    /**
     * Stock tab index whose scroll offset and grid position get saved at the start of the next
     * pass; updated when a stock grid is built.
     */
    public int stockTabKey;
    public int tabScrollX;
    /**
     * Key of the image opened in the single large-image view; null means no image is open, and
     * handleBack clears it to go back to the detail screen.
     */
    public ImageKey selectedItem;
    /**
     * The panel that onMeasure stretches to the height left between header and footer; set by
     * branches that want a full-height card and cleared at the start of each pass.
     */
    public LinearLayout detailPanel;
    /**
     * Carousel page handed to ItemCarousel; reset to 0 only when the list identity changes and the
     * caller's previousKey also differs from the shown key.
     */
    public int carouselPage;
    /**
     * detailId of the previous pass; a different id resets the stock UI state and the open image.
     */
    public String lastId;
    public final Callback extensionHost;
    /**
     * Flipped by onResult and handed to header bars and the carousel; starts true so the first
     * pass before any onResult renders as active.
     */
    public boolean active = true;
    /**
     * Holds both the set of selectable image keys (setAvailable) and the selected ones;
     * bindContent and reset clear its selected list.
     */
    public final SelectionStore selectionStore = new SelectionStore(2);
    /**
     * Gallery keys whose image failed to load; such tiles show a retry control instead of the
     * image and are left out of the select-all set.
     */
    public final LinkedHashSet failedTiles = new LinkedHashSet<>();
    /**
     * Cleared together with the other per-list caches; no other use in this class.
     */
    public final LinkedHashSet loadingTiles = new LinkedHashSet<>();
    /**
     * Stock scroll offsets keyed by stock tab index, saved before the old views are removed and
     * read back when a scrolling stock grid is rebuilt.
     */
    public final LinkedHashMap scrollOffsets = new LinkedHashMap<>();
    /**
     * Stock grid positions keyed by stock tab index, captured from the old large grid and passed
     * to the new StockLookupView for the same index.
     */
    public final LinkedHashMap stockPositions = new LinkedHashMap<>();
    /**
     * Drawable resource for missing or loading product images; setGoodsPlaceholder replaces it,
     * and the new value is used from the next pass on.
     */
    public int placeholderRes = R.drawable.octopus_commerce_goods_placeholder;
    public final ImageCache imageCache = new ImageCache(29);
    /**
     * Composite key from the last pass (detail id, open image, stock expanded, picker open); the
     * body keeps its scroll position only while this key stays the same within one list.
     */
    public String lastStateKey = "";
    /**
     * Product id to image list as seen in the previous pass, used to keep an image selectable
     * across passes only when the image at that index is still the same item.
     */
    public Object imagesByProduct = xa.u_2.a;
    public final LinearLayout topContainer;
    public final LinearLayout footerContainer;
    public final LinearLayout bodyContent;
    public final ScrollView bodyScroll;
    public final UiFactory viewStyler;

    /**
     * Builds the fixed three-part frame once: header and footer wrap their content, and the scroll
     * view gets weight 1, so the body takes all the height between them. fillViewport lets short
     * body content stretch to the visible height. The tag on the scroll view lets other code find
     * it by findViewWithTag.
     */
    public ProductLookupView(PluginContextWrapper c, Callback a, GarmentImageLoader gil) {
        super(c);
        extensionHost = a;
        topContainer = new LinearLayout(c);
        topContainer.setOrientation(VERTICAL);
        footerContainer = new LinearLayout(c);
        footerContainer.setOrientation(VERTICAL);
        bodyContent = new LinearLayout(c);
        bodyContent.setOrientation(VERTICAL);
        bodyScroll = new ScrollView(c);
        bodyScroll.setTag("lookup-body-scroll");
        bodyScroll.setFillViewport(true);
        bodyScroll.addView(bodyContent);
        viewStyler = new UiFactory(c);
        setOrientation(VERTICAL);
        setBackground(viewStyler.createBackgroundDrawable());
        setClipToOutline(true);
        setPadding(0, 0, 0, 0);
        addView(topContainer, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        addView(bodyScroll, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F));
        addView(footerContainer, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
    }

    /**
     * Resolves a back or close press in a fixed order, and the first matching case wins. A
     * login-required screen dispatches action 4, a state launched from the host dispatches 5, an
     * open image is closed locally by clearing selectedItem and re-rendering, and an open product
     * dispatches 1. Anything else falls through to 4.
     */
    public static final void handleBack(boolean loginRequired, ProductLookupView view, ProductSearchState state,
            ImageItem image, Product product, jb.a_2 check, ImageLoader2 loader) {
        Callback host = view.extensionHost;
        if (loginRequired) {
            ProductExtension extension = (ProductExtension) host.value;
            extension.dispatch(new ProductActions(extension, 4));
            return;
        }
        if (state.launchedFromHost) {
            ProductExtension extension = (ProductExtension) host.value;
            extension.dispatch(new ProductActions(extension, 5));
            return;
        }
        // Closing the large image needs no host call: with selectedItem null, the next bindContent
        // finds no selected image and shows the detail or list screen again.
        if (image != null) {
            view.selectedItem = null;
            rerender(view, state, check, loader);
            return;
        }
        if (product != null) {
            ProductExtension extension = (ProductExtension) host.value;
            extension.dispatch(new ProductActions(extension, 1));
            return;
        }
        ProductExtension extension = (ProductExtension) host.value;
        extension.dispatch(new ProductActions(extension, 4));
    }

    /**
     * Clears the preview and key references and the holding flag, then calls b() on any pending
     * jb.a_2 before dropping it; a second call finds the reference already null and does nothing
     * more.
     */
    public static final void cancelPreview(kb.p_2 previewRef, kb.p_2 previewKeyRef, kb.l_2 holding,
            kb.p_2 pendingRef) {
        previewRef.b = null;
        previewKeyRef.b = null;
        holding.a = false;
        jb.a_2 pending = (jb.a_2) pendingRef.b;
        if (pending != null) {
            pending.b();
        }
        pendingRef.b = null;
    }

    /**
     * True only when the view is attached, shown and check.b() yields TRUE; the result is unboxed,
     * so check.b() must return a Boolean.
     */
    public static final boolean isPreviewVisible(LookupImageView image, jb.a_2 check) {
        return image.isAttachedToWindow() && image.isShown() && (Boolean) check.b();
    }

    /**
     * Keeps the summary in summaryRef so later readers get the latest text, and updates the
     * gallery's summary label if it is present. Every preview image then gets a content
     * description with its 1-based image number and the summary; image index 0 reads as number 1.
     */
    public static final void updateOriginalSummary(kb.p_2 summaryRef, ProductLookupView view, List previews,
            String summary) {
        summaryRef.b = summary;
        TextView summaryView = (TextView) view.findViewWithTag("lookup-original-summary");
        if (summaryView != null) {
            summaryView.setText(summary);
        }
        for (wa.d_2 pair : (List<wa.d_2>) previews) {
            ImageKey key = (ImageKey) pair.a;
            ((LookupImageView) pair.b)
                    .setContentDescription("\u8d27\u54c1\u56fe\u7247\uff0c\u7b2c" + (key.imageIndex + 1) + "\u5f20\u3002" + summary);
        }
    }

    // bits in defaults mark the arguments that were left at their default value
    public static TextDrawableButton createActionButton(ProductLookupView view, long token, jb.a_2 check, String text,
            ButtonStyle style, boolean enabled, float textSize, jb.a_2 action, int defaults) {
        // Each set bit replaces one argument with a default. With defaults 128 (0x80), enabled and
        // textSize are used as given and true goes to ViewCheckTask. With 192, the size also
        // becomes 15. With 224, enabled is forced true as well. With 96, enabled is true and the
        // size is 15, but ViewCheckTask gets false.
        boolean resolvedEnabled = (defaults & 0x20) != 0 ? true : enabled;
        float resolvedSize = (defaults & 0x40) != 0 ? 15.0F : textSize;
        boolean ignoreBusy = (defaults & 0x80) != 0;
        return view.viewStyler.createStyledButton(text, style, resolvedEnabled, resolvedSize,
                new ViewCheckTask(view, token, ignoreBusy, (app.functions.Action) check, 0), action);
    }

    /**
     * Draws the card for empty, error or customer order states and makes it the detailPanel.
     * customerOrders holds only when there is no message, no search has been made and the customer
     * search has a selection. The body side padding is 7 dp for a plain empty list and 12 dp when
     * there are customer orders, a search was made or the error is NETWORK_ERROR.
     */
    public static final void renderStatus(ProductSearchState state, AccessState error, ProductLookupView view,
            long token, jb.a_2 check, String message, boolean searched) {
        LinearLayout body = view.bodyContent;
        UiFactory styler = view.viewStyler;
        boolean networkError = true;
        boolean customerOrders;
        // A message or a finished search always wins over the customer orders view, even when a
        // customer is selected.
        if (message == null && !searched) {
            CustomerSearchState customerSearch = state.customerSearch;
            customerOrders = (customerSearch != null ? customerSearch.selection : null) != null;
        } else {
            customerOrders = false;
        }
        int padding;
        if (!customerOrders && !searched && error != AccessState.NETWORK_ERROR) {
            padding = 7;
        } else {
            padding = 12;
        }
        body.setPadding(view.dp(padding), 0, view.dp(padding), 0);
        LinearLayout card = styler.createVerticalLayout(0);
        card.setBackground(UiFactory.createDefaultDrawable(styler, styler.panelColor, 16, 0, 0, 12));
        card.setPadding(view.dp(12), view.dp(12), view.dp(12), view.dp(12));
        // Customer orders view: a sort label whose text follows sortAscending (always disabled,
        // flags 128) above an ORDERS empty panel that fills the rest of the card with weight 1.
        if (customerOrders) {
            TextDrawableButton sortButton = createActionButton(view, token, check,
                    view.sortAscending ? "\u9500\u91cf\u4f4e\u4f18\u5148" : "\u9500\u91cf\u9ad8\u4f18\u5148",
                    ButtonStyle.PLAIN, false, 13.0F, DefaultActions.ORDERS_SORT, 128);
            sortButton.setPadding(0, 0, 0, 0);
            sortButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            int mutedColor = styler.mutedTextColor;
            sortButton.setCompoundDrawables(null, null, styler.createArrowIcon(IconType.DOWN, mutedColor, 16, 2.4F), null);
            sortButton.setCompoundDrawablePadding(view.dp(4));
            card.addView(sortButton, new LinearLayout.LayoutParams(WRAP_CONTENT, view.dp(18)));
            Context context = view.getContext();
            // The empty text depends on the kb.i_2.a test of providerType against "SSPD"; the tag
            // set below lets other code find the state viewport.
            String emptyText = kb.i_2.a(state.providerType, "SSPD") ? "\u6682\u65e0\u6d88\u8d39\u8bb0\u5f55"
                    : "\u6682\u65e0\u62ff\u8d27\u8bb0\u5f55";
            View emptyState = new CommerceStateView(context, PanelState.ORDERS, emptyText, null, 24);
            emptyState.setTag("lookup-state-viewport");
            card.addView(emptyState, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F));
        } else {
            // The retry and open-host runners are built up front because both the state panel and
            // the EditorPanel below receive them.
            Context context = view.getContext();
            ConditionCheck retry = new ConditionCheck(view, token, check, 2);
            ProductActionRunner openHost = new ProductActionRunner(view, 7);
            // networkError stays true only for AccessState.NETWORK_ERROR; that error then goes
            // straight to the NETWORK panel without scanning the message text.
            if (error != AccessState.NETWORK_ERROR) {
                networkError = false;
            }
            CommerceStateView statePanel;
            // Panel choice in order: no message after a search gives RESULTS, and no message
            // otherwise gives DATA. With a message, the first keyword list gives PERMISSION, a
            // network error or the second list gives NETWORK, and the third list gives DATA_ERROR.
            // Anything else is LOAD_FAILED. Each keyword scan stops at its first hit under
            // pb.h_2.g0.
            if (message == null && searched) {
                statePanel = new CommerceStateView(context, PanelState.RESULTS, "\u672a\u627e\u5230\u76f8\u5173\u8d27\u54c1",
                        "\u8bd5\u8bd5\u5176\u4ed6\u5173\u952e\u8bcd", 16);
            } else if (message == null) {
                statePanel = new CommerceStateView(context, PanelState.DATA, "\u6682\u65e0\u8d27\u54c1", null, 24);
            } else {
                // The permission words are tested before the network words, so a message that
                // matches both lists still gets the PERMISSION panel.
                Iterable permissionWords = (Iterable) xa.l_2.R(new String[]{"\u6743\u9650", "\u65e0\u6743", "\u6388\u6743",
                        "\u5b8c\u5168\u8bbf\u95ee", "\u767b\u5f55"});
                boolean permissionIssue = false;
                for (Object word : permissionWords) {
                    if (pb.h_2.g0(message, (CharSequence) word, false)) {
                        permissionIssue = true;
                        break;
                    }
                }
                if (permissionIssue) {
                    statePanel = new CommerceStateView(context, PanelState.PERMISSION,
                            "\u6682\u65e0\u67e5\u770b\u8d27\u54c1\u7684\u6743\u9650", message, 16);
                } else {
                    boolean connectionIssue = true;
                    if (!networkError) {
                        Iterable networkWords = (Iterable) xa.l_2.R(new String[]{"\u7f51\u7edc", "\u8fde\u63a5"});
                        connectionIssue = false;
                        for (Object word : networkWords) {
                            if (pb.h_2.g0(message, (CharSequence) word, false)) {
                                connectionIssue = true;
                                break;
                            }
                        }
                    }
                    if (connectionIssue) {
                        statePanel = new CommerceStateView(context, PanelState.NETWORK, "\u8d27\u54c1\u8fde\u63a5\u5f02\u5e38",
                                "\u6682\u65f6\u65e0\u6cd5\u8fde\u63a5\u8d27\u54c1\u670d\u52a1\uff0c\u8bf7\u91cd\u8bd5\u3002",
                                16);
                    } else {
                        // The DATA_ERROR and LOAD_FAILED panels share a title and both show the
                        // raw message; only the PanelState differs.
                        Iterable dataWords = (Iterable) xa.l_2.R(new String[]{"\u6570\u636e\u5f02\u5e38",
                                "\u89e3\u6790", "\u683c\u5f0f", "\u635f\u574f"});
                        boolean dataIssue = false;
                        for (Object word : dataWords) {
                            if (pb.h_2.g0(message, (CharSequence) word, false)) {
                                dataIssue = true;
                                break;
                            }
                        }
                        if (dataIssue) {
                            statePanel = new CommerceStateView(context, PanelState.DATA_ERROR,
                                    "\u8d27\u54c1\u52a0\u8f7d\u5f02\u5e38", message, 16);
                        } else {
                            statePanel = new CommerceStateView(context, PanelState.LOAD_FAILED,
                                    "\u8d27\u54c1\u52a0\u8f7d\u5f02\u5e38", message, 16);
                        }
                    }
                }
            }
            // Only real failures get a retry button; the two messageless empty panels get none.
            if (message != null) {
                statePanel.addRetryButton("lookup-state-retry", retry, openHost);
            }
            // The artwork child is retagged so lookups by "lookup-state-icon" find it inside this
            // panel.
            statePanel.findViewWithTag("commerce.state.artwork").setTag("lookup-state-icon");
            card.addView(new EditorPanel(context, message, retry, openHost, searched, null, false, statePanel, 2016),
                    new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F));
        }
        // Registering the card as detailPanel makes onMeasure give it exactly the height left
        // between header and footer, which is why it is added with height 0.
        view.detailPanel = card;
        PluginUtils.addChildLayout(MATCH_PARENT, 0, body, card);
    }

    // Other names the panel's callbacks use for the helpers above.

    public static final void reloadContent(ProductLookupView view, ProductSearchState state, kotlin.jvm.functions.Function0 check,
            ImageLoader2 loader) {
        // reloadContent and refresh both adapt a Function0 check through UiFactory.function and
        // re-render with previousKey null.
        rerender(view, state, UiFactory.function(check), loader);
    }

    public static final void refresh(ProductLookupView view, ProductSearchState state, kotlin.jvm.functions.Function0 check,
            ImageLoader2 loader) {
        rerender(view, state, UiFactory.function(check), loader);
    }

    public static final boolean isVisibleNow(LookupImageView image, kotlin.jvm.functions.Function0 check) {
        return isPreviewVisible(image, UiFactory.function(check));
    }

    public static final boolean isDragEnabled(LookupImageView image, kotlin.jvm.functions.Function0 check) {
        return isPreviewVisible(image, UiFactory.function(check));
    }

    public static final void updateSummary(kb.p_2 summaryRef, ProductLookupView view, List previews, String summary) {
        updateOriginalSummary(summaryRef, view, previews, summary);
    }

    public static final void clearPending(kb.p_2 previewRef, kb.p_2 previewKeyRef, kb.l_2 holding, kb.p_2 pendingRef) {
        cancelPreview(previewRef, previewKeyRef, holding, pendingRef);
    }

    public static final void onPrimaryAction(boolean loginRequired, ProductLookupView view, ProductSearchState state,
            ImageItem image, Product product, kotlin.jvm.functions.Function0 check, ImageLoader2 loader) {
        handleBack(loginRequired, view, state, image, product, UiFactory.function(check), loader);
    }

    /**
     * Same as reset, so a disposed panel drops its caches and views, and its token bump makes
     * pending callbacks stale.
     */
    public final void dispose() {
        reset();
    }

    /**
     * Callbacks created in one pass call this to check that nothing has replaced their pass.
     * Example: a pass makes token 5 and a later bindContent makes 6, so a listener holding 5 gets
     * false even if its check still passes. The check must also be the same object and must return
     * true.
     */
    public static final boolean isCurrent(ProductLookupView view, long token, kotlin.jvm.functions.Function0 check) {
        return view.requestToken == token && view.currentCheck == check && (Boolean) check.invoke();
    }

    /**
     * Lays out the given buttons in one equal-weight row 44 dp high with 12 dp gaps. The last
     * button is tagged primary and the others secondary. Top padding is 12 dp for a single button
     * and 8 dp for several, and the bottom padding comes from styler.bottomPadding.
     */
    public static final void setFooterButtons(ProductLookupView view, View[] buttons) {
        LinearLayout footer = view.footerContainer;
        UiFactory styler = view.viewStyler;
        footer.setTag("lookup-footer");
        footer.setPadding(view.dp(12), view.dp(buttons.length == 1 ? 12 : 8), view.dp(12), styler.bottomPadding(12));
        footer.setBackground(null);
        ViewGroup row = styler.createHorizontalLayout(16);
        int index = 0;
        for (View button : buttons) {
            int next = index + 1;
            // Example with two buttons: index 0 is tagged secondary with no left margin, and index
            // 1 is tagged primary with a 12 dp left margin.
            button.setTag(index == buttons.length - 1 ? "lookup-footer-primary" : "lookup-footer-secondary");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, view.dp(44), 1.0F);
            if (index > 0) {
                params.leftMargin = view.dp(12);
            }
            row.addView(button, params);
            index = next;
        }
        footer.addView(row, new LinearLayout.LayoutParams(MATCH_PARENT, view.dp(44)));
    }

    /**
     * Wraps header content in one of two bar layouts. The plain list layout is used when there is
     * no login screen, no open image and no active customer search. It is 40 high with a product
     * and 32 without, and its last flags are false and product != null. Every other case passes
     * both flags true, a ViewCheckTask carrying loginRequired, and a ResultHandler.
     */
    public static final FrameLayout wrapWithActions(boolean loginRequired, ImageItem image, ProductSearchState state,
            ProductLookupView view, Product product, long token, jb.a_2 check, ImageLoader2 loader, View content) {
        int height = 32;
        if (!loginRequired && image == null) {
            CustomerSearchState customerSearch = state.customerSearch;
            if (customerSearch == null || !customerSearch.active) {
                return view.viewStyler.createHeaderBar(content, product != null ? 40 : height, view.active,
                        new ConditionCheck(view, token, check, 3),
                        new BackRenderAction(loginRequired, view, state, image, product, check, loader, 2),
                        new EditorFlagListener(view, 1), false, product != null);
            }
        }
        // In this layout a TextView title gets height -1 instead of 32, so a plain title and the
        // toolbar are sized differently.
        UiFactory styler = view.viewStyler;
        boolean isActive = view.active;
        ViewCheckTask backAction = new ViewCheckTask(view, token, loginRequired, (app.functions.Action) check, 1);
        BackRenderAction closeAction = new BackRenderAction(loginRequired, view, state, image, product, check, loader, 1);
        ResultHandler headerAction = new ResultHandler(loginRequired, view);
        return styler.createHeaderBar(content, content instanceof TextView ? -1 : height, isActive, backAction,
                closeAction, headerAction, true, true);
    }

    /**
     * Uses listPreview when set, otherwise whatever xa.k_2.j0 yields from the image list. With no
     * image at all, a plain ImageView shows the placeholder resource fitted to center, so every
     * product tile has a thumbnail view.
     */
    public static final View createThumbnail(ProductLookupView view, ImageLoader2 loader, long token, jb.a_2 check,
            Product product) {
        ImageItem cover = product.listPreview;
        ImageItem image = cover == null ? (ImageItem) xa.k_2.j0(product.images) : cover;
        if (image != null) {
            LookupImageView thumbnail = new LookupImageView(Objects.requireNonNull(view.getContext()), image,
                    view.imageCache, loader, ImageView.ScaleType.CENTER_CROP, new ConditionCheck(view, token, check, 4), 32);
            thumbnail.setPlaceholder(view.placeholderRes);
            return thumbnail;
        }
        ImageView placeholder = new ImageView(view.getContext());
        placeholder.setImageResource(view.placeholderRes);
        placeholder.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return placeholder;
    }

    /**
     * Redraws the panel from the given state with previousKey null, so the carousel page resets
     * whenever the list identity changed and something was shown before.
     */
    public static final void rerender(ProductLookupView view, ProductSearchState state, jb.a_2 check,
            ImageLoader2 loader) {
        view.bindContent(state, check, loader, null);
    }

    /**
     * Builds the single footer button of the detail screen. The selection count covers only the
     * keys of this productId. Label priority: a copy count above 0, then downloading, then a copy
     * error with a retry suffix, then the selection count.
     */
    public static final TextDrawableButton createSendButton(ProductLookupView view, ProductSearchState state, long token,
            jb.a_2 check, String productId) {
        UiFactory styler = view.viewStyler;
        // Example: keys (p1,0), (p2,1) and (p1,3) are selected for productId p1, so two keys are
        // counted and the label carries 2.
        Iterable selected = (Iterable) xa.k_2.C0(view.selectionStore.selected);
        ArrayList productSelection = new ArrayList<>();
        for (Object key : selected) {
            if (kb.i_2.a(((ImageKey) key).productId, productId)) {
                productSelection.add(key);
            }
        }
        int copied = state.copiedCount;
        boolean downloading = state.downloading;
        String label;
        if (copied > 0) {
            label = StringFormat.formatCount(copied, "\u2713 \u590d\u5236\u6210\u529f \u00b7 ", " \u5f20\u56fe\u7247");
        } else if (downloading) {
            label = "\u6b63\u5728\u4e0b\u8f7d\u56fe\u7247\u2026";
        } else {
            AccessState copyError = state.copyError;
            label = copyError != null ? Utils.append(copyError.message, " \u00b7 \u91cd\u8bd5")
                    : StringFormat.formatCount(productSelection.size(), "\u53d1\u9001\u56fe\u7247(", ")");
        }
        // Enabled only when not downloading, nothing copied and at least one image of this product
        // selected. Flags 192 turn the 0.0 size into the default 15 and set the ViewCheckTask bit.
        TextDrawableButton sendButton = createActionButton(view, token, check, label, ButtonStyle.PRIMARY,
                !downloading && copied == 0 && !productSelection.isEmpty(), 0.0F,
                new ActionLambda(view, state, productSelection, 3), 192);
        sendButton.setBackground(UiFactory.createDefaultDrawable(styler, styler.accentColor, 16, 0, 0, 12));
        sendButton.setTextColor(styler.onAccentColor);
        sendButton.setTypeface(Typeface.DEFAULT);
        // Dimmed to half opacity only when disabled with no copies, so a disabled button that
        // shows the copy success label stays fully opaque.
        sendButton.setAlpha(!sendButton.isEnabled() && copied <= 0 ? 0.5F : 1.0F);
        return sendButton;
    }

    /**
     * Lays the tiles out three per row, with 4 dp gaps between columns and between rows.
     */
    public static final void addImageRows(ProductLookupView view, ArrayList tiles, LinearLayout container) {
        // Integer ceiling division: 7 tiles give (7 + 2) / 3 = 3 rows and 0 tiles give 0 rows, so
        // nothing is added.
        int rows = (tiles.size() + 2) / 3;
        for (int row = 0; row < rows; row++) {
            Context context = view.getContext();
            ViewGroup rowLayout = new TrackingPanelView(view, context);
            for (int column = 0; column < 3; column++) {
                // When xa.k_2.l0 yields null for a cell past the list, an empty View is put there,
                // so a short last row still has three equal-weight cells and its tiles keep the
                // width of the rows above.
                View tile = (View) xa.k_2.l0(row * 3 + column, tiles);
                if (tile == null) {
                    tile = new View(view.getContext());
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, MATCH_PARENT, 1.0F);
                if (column < 2) {
                    params.rightMargin = view.dp(4);
                }
                rowLayout.addView(tile, params);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            if (row < rows - 1) {
                params.bottomMargin = view.dp(4);
            }
            container.addView(rowLayout, params);
        }
    }

    public static final TextView createSearchHint(ProductLookupView view) {
        TextView hint = UiFactory.createTextView(view.viewStyler, "\u641c\u6b3e", 15.0F, 0, true, false, 0, 52);
        hint.setGravity(Gravity.CENTER);
        return hint;
    }

    /**
     * Text size: the first special label gets 11, the second 13, and other text 15 when large,
     * otherwise 14. The fifth argument is false for both special labels and for "0". The sixth
     * argument is true only for the second label. Color comes from quantityColor.
     */
    public static final TextView createQuantityText(ProductLookupView view, String text, boolean large) {
        return UiFactory.createTextView(view.viewStyler, text,
                text.equals("\u65e0\u8bb0\u5f55") ? 11.0F : text.equals("\u672a\u77e5") ? 13.0F : large ? 15.0F : 14.0F,
                quantityColor(view, text),
                !text.equals("\u65e0\u8bb0\u5f55") && !text.equals("\u672a\u77e5") && !text.equals("0"),
                text.equals("\u672a\u77e5"), 0, 32);
    }

    /**
     * The checks run in order, so the unknown label wins first. Then text passing pb.p_2.e0 with
     * "-" gets negativeTextColor, and any other text except "0" and the no-record label gets
     * valueColor. "0" and the no-record label fall through to mutedTextColor. Example: "12" is
     * shown in valueColor and "0" in mutedTextColor.
     */
    public static final int quantityColor(ProductLookupView view, String text) {
        UiFactory styler = view.viewStyler;
        if (text.equals("\u672a\u77e5")) {
            return styler.unknownTextColor;
        }
        if (pb.p_2.e0(text, "-", false)) {
            return styler.negativeTextColor;
        }
        if (!text.equals("0") && !text.equals("\u65e0\u8bb0\u5f55")) {
            return styler.valueColor;
        }
        return styler.mutedTextColor;
    }

    /**
     * Joins the point name (or a fixed fallback when the name is null) with a type label: type 10
     * gets one label and every other type value gets the other.
     */
    public static final String stockPointTitle(StockPoint point) {
        String name = point.name;
        return StringFormat.joinWith(name == null ? "\u672a\u547d\u540d\u5e93\u5b58\u70b9" : name, " \u00b7 ",
                point.type == 10 ? "\u95e8\u5e97" : "\u4ed3\u5e93");
    }

    /**
     * Always stores the host state. Only a real change of the active flag calls b() on the
     * RedrawTask from the last bindContent; before the first pass that field is null and the
     * change is only recorded.
     */
    @Override
    public final void onResult(boolean isActive, MultiStepCallback state) {
        this.hostState = state;
        if (active != isActive) {
            active = isActive;
            RedrawTask task = this.refreshTask;
            if (task != null) {
                task.b();
            }
        }
    }

    /**
     * Connects long-press previews for the given (key, image view) pairs. All the listeners share
     * mutable holder objects, so a press on one image, the touch reset, the attach listener and
     * the OriginalImageTask see the same preview, key, pending and summary state. The first pair's
     * image is the anchor that gets the attach listener.
     */
    public final void loadThumbnails(List previews, Object listKey, List selection, jb.a_2 check) {
        LookupImageView first = (LookupImageView) ((wa.d_2) xa.k_2.i0(previews)).b;
        LinkedHashSet visited = new LinkedHashSet<>();
        kb.p_2 previewRef = new kb.p_2(false);
        kb.p_2 previewKeyRef = new kb.p_2(false);
        kb.p_2 pendingRef = new kb.p_2(false);
        kb.p_2 touchRef = new kb.p_2(false);
        kb.p_2 holdRef = new kb.p_2(false);
        // holding and the kb.p_2 holders are created here once per call; every listener built
        // below captures the same instances, so a reset by one is seen by all.
        kb.l_2 holding = new kb.l_2();
        kb.p_2 dismissRef = new kb.p_2(false);
        // dismissRef needs a value before OriginalImageTask captures it, so it starts as
        // DefaultActions.NONE and is replaced by the TouchImageHandler once that handler exists.
        dismissRef.b = DefaultActions.NONE;
        kb.p_2 summaryRef = new kb.p_2(false);
        summaryRef.b = "\u6b63\u5728\u51c6\u5907\u539f\u56fe";
        kb.p_2 taskRef = new kb.p_2(false);
        OriginalImageTask task = new OriginalImageTask(previewKeyRef, previewRef, visited, selection, previews, this,
                listKey, first, check, summaryRef, holding, dismissRef, taskRef);
        // The task is stored only after it is constructed, because it receives taskRef itself; the
        // long-click listeners read it through taskRef.
        taskRef.b = task;
        first.addOnAttachStateChangeListener(new AttachStateListener(previewRef, previewKeyRef, touchRef, holdRef,
                holding, pendingRef, summaryRef, this, previews));
        dismissRef.b = new TouchImageHandler(holdRef, previewRef, holding, touchRef, pendingRef, first, check, this);
        // Each image gets its own touch listener, which resets the shared hold state, and a
        // long-click listener that opens the preview for that image.
        for (wa.d_2 pair : (List<wa.d_2>) previews) {
            LookupImageView image = (LookupImageView) pair.b;
            image.setOnTouchListener(new ResetTouchListener(touchRef, holdRef, holding, pendingRef));
            image.setOnLongClickListener(new PreviewLongClickListener(image, holdRef, holding, previewRef, this,
                    previewKeyRef, taskRef, summaryRef, dismissRef, first, check));
        }
    }

    /**
     * Converts dp to pixels with Math.rint, so halves round to the even neighbour. At density
     * 2.625, dp(12) is 31.5 and becomes 32, while dp(4) is 10.5 and becomes 10.
     */
    public final int dp(int i) {
        return (int) (float) Math.rint(i * getResources().getDisplayMetrics().density);
    }

    /**
     * Bumps the token first so listeners and posted tasks from the current views become stale,
     * then drops caches, selections, the image map and all views. stockExpanded, stockIndex,
     * pickerOpen, carouselPage, sortAscending and sourceKey are left untouched.
     */
    public final void reset() {
        requestToken += 1L;
        imageCache.clear();
        selectionStore.selected.clear();
        loadingTiles.clear();
        pendingSelections = null;
        pendingIndex = null;
        failedTiles.clear();
        selectedItem = null;
        imagesByProduct = xa.u_2.a;
        lastStateKey = "";
        currentCheck = null;
        currentKey = null;
        lastId = null;
        bodyContent.removeAllViews();
        topContainer.removeAllViews();
        footerContainer.removeAllViews();
        scrollOffsets.clear();
        stockPositions.clear();
        tabScrollX = 0;
    }

    /**
     * Full render pass. It saves scroll state from the old views, decides which caches survive
     * based on list identity and detail id, then bumps the token and clears the containers. Next
     * it rebuilds the selectable key set and restores pending selections. It resolves the detail
     * product and the open image, builds the header, fills the body for the chosen screen and
     * posts a scroll restore.
     */
    public final void bindContent(ProductSearchState state, jb.a_2 check, ImageLoader2 loader, Object previousKey) {
        String query = state.query;
        StockStatus inventoryStatus = state.inventoryStatus;
        String detailId = state.detailId;
        Object shownKey = currentKey;
        Object listIdentity = state.listIdentity;
        // Identity comparison with ==: a new list object counts as a new list even when its
        // contents are equal, which clears images, selections and failed tiles below.
        boolean sameKey = shownKey == listIdentity;
        // previousKey lets a caller keep the carousel page across an identity change: the page
        // resets only if the previous key also differs from what is shown.
        if (!sameKey && previousKey != shownKey) {
            carouselPage = 0;
        }
        String previousId = this.lastId;
        ImageKey sel = selectedItem;
        boolean expanded = this.stockExpanded;
        boolean showPicker = this.pickerOpen;
        // Example: detail p1, no open image, stock closed and picker closed give
        // "p1:null:false:false"; opening the stock changes it, so that pass starts the body at the
        // top.
        String stateKey = detailId + ":" + sel + ":" + expanded + ":" + showPicker;
        View scroll = bodyScroll;
        // The body scroll offset is kept only when the list is the same and kb.i_2.a accepts the
        // old and new state keys; otherwise the pass starts at 0.
        int scrollY = sameKey && kb.i_2.a(lastStateKey, stateKey) ? scroll.getScrollY() : 0;
        // Scroll offsets, the grid position and the tab scroll are read from the old views before
        // removeAllViews below destroys them; they are stored under the stock tab index shown in
        // the previous pass.
        View stockScroll = (ScrollView) findViewWithTag("lookup-stock-scroll");
        LinkedHashMap offsets = this.scrollOffsets;
        if (stockScroll != null) {
            offsets.put(stockTabKey, stockScroll.getScrollY());
        }
        ColorStockGridView grid = (ColorStockGridView) findViewWithTag("lookup-stock-large-grid");
        LinkedHashMap positions = stockPositions;
        if (grid != null) {
            positions.put(stockTabKey, grid.getPosition());
        }
        View tabs = (HorizontalScrollView) findViewWithTag("lookup-stock-tabs");
        if (tabs != null) {
            tabScrollX = tabs.getScrollX();
        }
        lastStateKey = stateKey;
        ImageCache cache = imageCache;
        Set failed = this.failedTiles;
        SelectionStore store = selectionStore;
        // A new list drops the image cache, selections, failed and loading tiles and the open
        // image, because keys from the old list may point at different images.
        if (!sameKey) {
            cache.clear();
            store.selected.clear();
            failed.clear();
            loadingTiles.clear();
            selectedItem = null;
        }
        // A new list or another detail product closes the stock area and the picker, returns to
        // the first stock point and forgets saved stock scroll positions.
        if (!sameKey || !kb.i_2.a(previousId, detailId)) {
            selectedItem = null;
            this.stockExpanded = false;
            this.stockIndex = 0;
            this.pickerOpen = false;
            offsets.clear();
            positions.clear();
            tabScrollX = 0;
        }
        currentKey = listIdentity;
        this.lastId = detailId;
        currentCheck = check;
        // The new token is taken after the old scroll state is read and before any listener is
        // built, so every listener in this pass captures the same value.
        long token = requestToken += 1L;
        LinearLayout body = bodyContent;
        body.removeAllViews();
        ViewGroup top = topContainer;
        top.removeAllViews();
        LinearLayout footer = footerContainer;
        footer.removeAllViews();
        // Cleared so onMeasure never sizes a panel from the previous pass; only the branches that
        // build a full-height card set it again.
        detailPanel = null;
        footer.setPadding(0, 0, 0, 0);
        footer.setBackground(null);
        scroll.setVisibility(VISIBLE);
        boolean canShowResults;
        // Results can be shown only when check.b() is true and the error, if any, is not marked
        // restricted; otherwise the cache and selections are cleared and the product list is
        // replaced by xa.t_2.a.
        if ((Boolean) check.b()) {
            AccessState error = state.getError();
            canShowResults = error == null || !error.restricted;
        } else {
            canShowResults = false;
        }
        if (!canShowResults) {
            cache.clear();
            store.selected.clear();
        }
        // A new query always starts with the default sort, so sortAscending from an earlier search
        // does not carry over.
        if (!kb.i_2.a(this.sourceKey, query)) {
            this.sourceKey = query;
            this.sortAscending = false;
        }
        List products;
        if (canShowResults) {
            products = state.products;
            if (this.sortAscending) {
                products = new pb.e_2(products);
            }
        } else {
            products = xa.t_2.a;
        }
        Iterable productIterable = (Iterable) products;
        ArrayList allKeys = new ArrayList<>();
        // Builds every selectable ImageKey across all products. On a new list every index is kept.
        // On the same list an index is kept only if kb.i_2.a accepts the previous pass's image at
        // that index against the current one. Example: if a product's image 2 changed, key (id, 2)
        // becomes unselectable this pass.
        for (Product product : (Iterable<Product>) productIterable) {
            mb.a_2 indices = xa.l_2.P((Collection) product.getImages());
            ArrayList keptIndices = new ArrayList<>();
            mb.b_2 indexIterator = (mb.b_2) indices.iterator();
            while (indexIterator.hasNext()) {
                Object boxed = indexIterator.next();
                int index = ((Number) boxed).intValue();
                // keep an image only while it is the same one that was shown before
                if (sameKey) {
                    List previous = (List) ((Map) imagesByProduct).get(product.getProductId());
                    if (!kb.i_2.a(previous != null ? (ImageItem) xa.k_2.l0(index, previous) : null,
                            product.getImages().get(index))) {
                        continue;
                    }
                }
                keptIndices.add(boxed);
            }
            ArrayList keys = new ArrayList<>(xa.m_2.X(keptIndices, 10));
            int size = keptIndices.size();
            int position = 0;
            while (position < size) {
                Object boxed = keptIndices.get(position);
                position++;
                int index = ((Number) boxed).intValue();
                keys.add(new ImageKey(product.getProductId(), index));
            }
            xa.r_2.Y(keys, allKeys);
        }
        // The store learns which keys exist this pass; whatever setAvailable does with selections
        // outside that set happens inside SelectionStore.
        store.setAvailable(xa.k_2.G0(allKeys));
        // Restores a selection handed in from outside: the current selection is cleared, and each
        // key is selected only if its product is in the list and its index is in [0, image count).
        // Example: key (p1, 5) is skipped when p1 has only 3 images.
        List pending = this.pendingSelections;
        if (pending != null) {
            store.selected.clear();
            for (ImageKey key : (List<ImageKey>) pending) {
                if (productIterable instanceof Collection && ((Collection) productIterable).isEmpty()) {
                    continue;
                }
                for (Product product : (Iterable<Product>) productIterable) {
                    if (kb.i_2.a(product.getProductId(), key.getProductId())) {
                        int count = product.getImages().size();
                        int index = key.imageIndex;
                        if (index >= 0 && index < count) {
                            store.select(key);
                            break;
                        }
                    }
                }
            }
            // Cleared after use so the same pending keys are not applied again on the next pass.
            this.pendingSelections = null;
        }
        // The map capacity comes from the xa helpers on the product count but never goes below 16.
        int capacity = xa.x_2.L(xa.m_2.X(productIterable, 10));
        Map imagesMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Product product : (Iterable<Product>) productIterable) {
            wa.d_2 pair = AppUtils.pairOf(product.getProductId(), product.getImages());
            imagesMap.put(pair.a, pair.b);
        }
        // Becomes the previous image map that the next pass compares against when it decides which
        // indices stay selectable.
        imagesByProduct = imagesMap;
        // Stored so onResult can ask for a redraw with the same state, check and loader when the
        // active flag changes.
        refreshTask = new RedrawTask(this, state, check, loader, 1);
        boolean loginRequired;
        // loginRequired is false only when check.b() is true and the xa.k_2.f0 test of the error
        // against LOGIN_REQUIRED, ACCESS_DENIED and SESSION_EXPIRED is false; in every other case
        // the login screen is shown.
        if ((Boolean) check.b() && !xa.k_2.f0(xa.c0_2.l0(new AccessState[]{AccessState.LOGIN_REQUIRED,
                AccessState.ACCESS_DENIED, AccessState.SESSION_EXPIRED}), state.getError())) {
            loginRequired = false;
        } else {
            loginRequired = true;
        }
        AccessState restriction;
        // resultsCleared means a restricted error without the login screen; its message is not
        // shown, and a notice takes the place of the results.
        boolean resultsCleared = !loginRequired && (restriction = state.getError()) != null && restriction.restricted;
        // Finds the detail product: the first id match is remembered and iteration continues. A
        // second match falls through to match = null. So detailProduct is set only when exactly
        // one product passes kb.i_2.a against detailId; no match or a duplicate gives null.
        Iterator productIterator = productIterable.iterator();
        boolean found = false;
        Object match = null;
        while (true) {
            if (productIterator.hasNext()) {
                Object item = productIterator.next();
                if (!kb.i_2.a(((Product) item).getProductId(), detailId)) {
                    continue;
                }
                if (!found) {
                    match = item;
                    found = true;
                    continue;
                }
            } else if (found) {
                break;
            }
            match = null;
            break;
        }
        Product detailProduct = (Product) match;
        // A snapshot of the selected keys is taken once, and all selection checks in this pass
        // read it.
        List selectedKeys = store.snapshot();
        ImageKey selected = selectedItem;
        ImageItem selectedImage;
        // The open image is resolved the same way: it needs exactly one product whose id matches
        // the key, and then xa.k_2.l0 with the key's index on its image list. Zero or duplicate
        // owners give null, and then the large-image view is not shown.
        if (selected != null) {
            Iterator ownerIterator = productIterable.iterator();
            Object owner = null;
            boolean ownerFound = false;
            while (true) {
                if (ownerIterator.hasNext()) {
                    Object item = ownerIterator.next();
                    if (!kb.i_2.a(((Product) item).getProductId(), selected.getProductId())) {
                        continue;
                    }
                    if (!ownerFound) {
                        owner = item;
                        ownerFound = true;
                        continue;
                    }
                    owner = null;
                } else if (!ownerFound) {
                    owner = null;
                }
                Product ownerProduct = (Product) owner;
                if (ownerProduct != null) {
                    List images = ownerProduct.getImages();
                    if (images != null) {
                        selectedImage = (ImageItem) xa.k_2.l0(selected.imageIndex, images);
                        break;
                    }
                }
                selectedImage = null;
                break;
            }
        } else {
            selectedImage = null;
        }
        // The toolbar itself becomes the header only on the plain list screen; detail, image and
        // login screens build their own header content.
        boolean toolbarAsHeader = !loginRequired && selectedImage == null && detailProduct == null;
        UiFactory styler = viewStyler;
        LinearLayout toolbarRow = UiFactory.createHorizontalRowDefault(styler);
        int accent = styler.accentColor;
        toolbarRow.setTag("lookup-toolbar");
        toolbarRow.setGravity(Gravity.TOP);
        toolbarRow.setPadding(dp(12), 0, dp(12), 0);
        // Three toolbar variants: the login screen shows only the search hint, the detail screen a
        // centered title and price, and the list screen a search field with an optional customer
        // lock and clear button.
        if (loginRequired) {
            TextView searchHint = createSearchHint(this);
            toolbarRow.addView(searchHint, new LinearLayout.LayoutParams(0, dp(40), 1.0F));
        } else if (detailProduct != null) {
            toolbarRow.setGravity(Gravity.CENTER);
            toolbarRow.setOrientation(VERTICAL);
            toolbarRow.setPadding(0, 0, 0, 0);
            String detailTitle = StringFormat.joinWith(detailProduct.name, " \u00b7 ", detailProduct.code);
            TextView titleView = UiFactory.createTextView(viewStyler, detailTitle, 15.0F, 0, false, true, 0, 44);
            titleView.setGravity(Gravity.CENTER);
            toolbarRow.addView(titleView, new LinearLayout.LayoutParams(MATCH_PARENT, dp(18)));
            String detailPrice = detailProduct.salePrice;
            // A missing sale price shows a fixed placeholder instead of only the currency prefix.
            String priceText = detailPrice != null ? "\u00a5".concat(detailPrice) : "\u00a5 -";
            int priceColor = styler.getSecondaryTextColor();
            TextView priceView = UiFactory.createTextView(viewStyler, priceText, 13.0F, priceColor, false, false, 0, 56);
            priceView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(16));
            priceParams.topMargin = dp(4);
            toolbarRow.addView(priceView, priceParams);
        } else {
            Context currentContext = getContext();
            ViewGroup toolbarFrame = new FrameLayout(currentContext);
            CustomerSearchState searchState = state.customerSearch;
            String queryDisplay;
            // While a customer search is active the field shows and edits the customer search
            // text; otherwise it shows the product query and its editing flag.
            if (searchState != null && searchState.active) {
                queryDisplay = searchState.display;
            } else {
                queryDisplay = state.query;
            }
            CustomerNavigationSelection selectedCustomer;
            // A selected customer is shown as a lock only when the customer search is not active;
            // while searching, the lock is hidden.
            if (searchState == null || (selectedCustomer = searchState.selection) == null || searchState.active) {
                selectedCustomer = null;
            }
            boolean isBlank = pb.h_2.p0(queryDisplay);
            View customerLockView;
            if (selectedCustomer != null) {
                String scopedDisplayText = selectedCustomer.pageId;
                customerLockView = new CustomerLockView(getContext(), scopedDisplayText,
                        new ResumableTask(this, token, state, selectedCustomer, check, 5),
                        new ProductActionRunner(this, 4),
                        new ProductActionRunner(this, 5),
                        new ProductActionRunner(this, 6));
                customerLockView.setTag("lookup-customer-lock");
            } else {
                customerLockView = null;
            }
            int customerLockWidth;
            if (customerLockView != null) {
                // The lock view is measured with zero (unspecified) specs to get its natural
                // width, which then widens the field's start padding so typed text starts after
                // the lock. Example: a lock 90 px wide gives a start padding of dp(12) + 90.
                customerLockView.measure(0, 0);
                customerLockWidth = customerLockView.getMeasuredWidth();
            } else {
                customerLockWidth = 0;
            }
            CursorTextView textField = styler.createEditText(queryDisplay, "\u8f93\u5165\u6b3e\u53f7/\u540d\u79f0\u641c\u7d22", 15.0F,
                    searchState != null && searchState.active ? searchState.isEditing() : state.isQueryEditing());
            textField.setTag("lookup-query");
            textField.setPadding(dp(12) + customerLockWidth, 0, dp(32), 0);
            Drawable drawableHolder;
            Drawable startDrawable;
            // The search icon is drawn only without a lock; a missing drawable simply leaves the
            // start drawable null.
            if (selectedCustomer == null
                    && (drawableHolder = textField.getContext().getDrawable(R.drawable.octopus_input_search)) != null
                    && (startDrawable = drawableHolder.mutate()) != null) {
                startDrawable.setTint(styler.iconTint);
                startDrawable.setBounds(0, 0, dp(16), dp(16));
            } else {
                startDrawable = null;
            }
            textField.setCompoundDrawables(startDrawable, null, null, null);
            textField.setCompoundDrawablePadding(dp(8));
            textField.setBackground(UiFactory.createDefaultDrawable(styler, styler.getSurfaceColor(), 16, 0, 0, 12));
            textField.setContentDescription("\u67e5\u8be2\u5185\u5bb9\uff0c\u53ea\u7528\u4e8e\u641c\u6b3e");
            // Tapping the field goes through ActionClickListener with this pass's token and check.
            ActionClickListener queryClick = new ActionClickListener(textField, this, token, check, 3);
            View queryView = textField;
            queryView.setOnClickListener(queryClick);
            toolbarFrame.addView(queryView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            if (customerLockView != null) {
                ViewGroup.MarginLayoutParams customerLockParams = new FrameLayout.LayoutParams(customerLockWidth, dp(24),
                        Gravity.START | Gravity.CENTER_VERTICAL);
                customerLockParams.setMarginStart(dp(4));
                toolbarFrame.addView(customerLockView, customerLockParams);
            }
            // The clear button appears only when pb.h_2.p0 is false for the query and no lock is
            // shown. Flags 224 force it enabled, give it size 15 and set the ViewCheckTask bit.
            if (!isBlank && customerLockView == null) {
                TextDrawableButton clearButton = createActionButton(this, token, check, "", ButtonStyle.PLAIN, false, 0.0F,
                        new ProductActionRunner(this, 0), 224);
                clearButton.setContentDescription("\u6e05\u7a7a\u641c\u7d22\u8bcd\u548c\u7ed3\u679c");
                clearButton.setPadding(dp(10), 0, 0, 0);
                clearButton.setCompoundDrawables(styler.getClearIcon(), null, null, null);
                toolbarFrame.addView(clearButton, new FrameLayout.LayoutParams(dp(32), MATCH_PARENT, Gravity.END));
            }
            // The list toolbar drops its side padding because the field inside carries its own
            // start and end padding.
            toolbarRow.setPadding(0, 0, 0, 0);
            toolbarRow.addView(toolbarFrame, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        }
        FrameLayout goodsHeaderView;
        // The detail screen gets a 40-high header bar whose flag reflects whether an image is
        // open; all other screens go through wrapWithActions with either the toolbar or a centered
        // title.
        if (detailProduct != null) {
            boolean isActive = active;
            ConditionCheck retryTask = new ConditionCheck(this, token, check, 0);
            BackRenderAction closeHandler = new BackRenderAction(loginRequired, this, state, selectedImage, detailProduct,
                    check, loader, 0);
            EditorFlagListener contentChangeHandler = new EditorFlagListener(this, 0);
            boolean imageOpen = selectedImage != null;
            goodsHeaderView = viewStyler.createHeaderBar(toolbarRow, 40, isActive, retryTask, closeHandler,
                    contentChangeHandler, imageOpen, true);
        } else {
            View headerContent;
            if (toolbarAsHeader) {
                headerContent = toolbarRow;
            } else {
                String titleText = selectedImage != null ? "\u8d27\u54c1\u8be6\u60c5" : "\u8d27\u54c1";
                TextView fallbackTitle = UiFactory.createTextView(viewStyler, titleText, 16.0F, 0, false, true, 0, 44);
                fallbackTitle.setGravity(Gravity.CENTER);
                headerContent = fallbackTitle;
            }
            goodsHeaderView = wrapWithActions(loginRequired, selectedImage, state, this, detailProduct, token, check,
                    loader, headerContent);
        }
        top.addView(goodsHeaderView);
        // The login screen shows the search hint row below its header at 52 dp, but not while an
        // image is open.
        if (loginRequired && selectedImage == null) {
            top.addView(toolbarRow, new LinearLayout.LayoutParams(MATCH_PARENT, dp(52)));
        }
        body.setPadding(dp(12), 0, dp(12), 0);
        CustomerSearchState customerSearch = state.customerSearch;
        // Uses the error's own message for errors other than LOGIN_REQUIRED and a fixed
        // explanation otherwise. The button's flags 96 force it enabled at size 15 without the
        // ViewCheckTask bit.
        if (loginRequired) {
            String loginText = state.getError() != null && state.getError() != AccessState.LOGIN_REQUIRED
                    ? state.getError().message
                    : "\u641c\u6b3e\u4f7f\u7528\u516b\u722a\u9c7c\u5f53\u524d\u767b\u5f55\u7684\u5ba2\u6237\u4f01\u4e1a\u3002\u8bf7\u6253\u5f00\u516b\u722a\u9c7c\u786e\u8ba4\u767b\u5f55\u540e\uff0c\u518d\u56de\u6765\u641c\u7d22\u3002";
            TextDrawableButton loginButton = createActionButton(this, token, check, "\u6253\u5f00\u516b\u722a\u9c7c\u786e\u8ba4\u767b\u5f55",
                    ButtonStyle.PRIMARY, false, 0.0F, new ProductActionRunner(this, 1), 96);
            loginButton.setPadding(dp(24), 0, dp(24), 0);
            LinearLayout loginRow = UiFactory.createTitledRow(viewStyler, "\u672a\u786e\u8ba4\u516b\u722a\u9c7c\u767b\u5f55\u8eab\u4efd",
                    loginText, loginButton, 24, 16);
            // Assumes the titled row places the action button as its third child; that child's
            // height is forced to 48 dp.
            ViewGroup.LayoutParams loginButtonParams = loginRow.getChildAt(2).getLayoutParams();
            ((LinearLayout.LayoutParams) loginButtonParams).height = dp(48);
            PluginUtils.addChildLayout(MATCH_PARENT, MATCH_PARENT, body, loginRow);
        } else if (customerSearch != null && customerSearch.active) {
            boolean loadingCustomers = customerSearch.loading;
            List searchResults = customerSearch.items;
            LinearLayout customerCard = UiFactory.createColumn(styler);
            customerCard.setBackground(UiFactory.createDefaultDrawable(styler, styler.getSurfaceColor(), 16, 0, 0, 12));
            customerCard.setClipToOutline(true);
            customerCard.setPadding(dp(12), dp(12), dp(12), dp(12));
            // Gravity 17 centres the column only when it will hold an empty-state layout; loading,
            // failure and result rows use 0.
            LinearLayout customerCol = styler.createVerticalLayout(searchResults.isEmpty() && !loadingCustomers ? 17 : 0);
            if (loadingCustomers && searchResults.isEmpty()) {
                for (int i = 0; i < 3; i++) {
                    View customerSkeleton = new View(getContext());
                    customerSkeleton.setBackground(UiFactory.createDefaultDrawable(styler, styler.getSkeletonColor(), 4, 0, 0, 12));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, dp(48));
                    params.bottomMargin = dp(8);
                    customerCol.addView(customerSkeleton, params);
                }
            } else {
                String customerErrorText = customerSearch.failure;
                if (customerErrorText != null) {
                    TextDrawableButton customerRetryButton = createActionButton(this, token, check, "\u91cd\u8bd5", ButtonStyle.PLAIN,
                            false, 0.0F, new ProductActionRunner(this, 2), 224);
                    PluginUtils.addChildLayout(MATCH_PARENT, MATCH_PARENT, customerCol,
                            UiFactory.createTitledRow(viewStyler, "\u5ba2\u6237\u52a0\u8f7d\u5931\u8d25", customerErrorText,
                                    customerRetryButton, 24, 16));
                } else if (searchResults.isEmpty()) {
                    // A non-empty search text gives the no-results panel; an empty one gives a
                    // prompt to start typing.
                    LinearLayout customerEmptyCol = styler.createVerticalLayout(17);
                    if ((customerSearch.display != null && customerSearch.display.length() > 0)) {
                        Context emptyContext = customerEmptyCol.getContext();
                        customerEmptyCol.addView(new CommerceStateView(emptyContext, PanelState.RESULTS,
                                "\u672a\u627e\u5230\u76f8\u5173\u5ba2\u6237",
                                "\u8bd5\u8bd5\u5176\u4ed6\u5173\u952e\u8bcd", 16),
                                new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                    } else {
                        TextView customerSearchPrompt = UiFactory.createTextView(styler,
                                "\u8f93\u5165\u540d\u79f0/\u624b\u673a\u53f7\u641c\u7d22", 13.0F, styler.getSecondaryTextColor(),
                                false, false, 0, 56);
                        customerSearchPrompt.setGravity(Gravity.CENTER);
                        customerEmptyCol.addView(customerSearchPrompt);
                    }
                    PluginUtils.addChildLayout(MATCH_PARENT, WRAP_CONTENT, customerCol, customerEmptyCol);
                } else {
                    int customerIndex = 0;
                    for (Object item : searchResults) {
                        int nextIndex = customerIndex + 1;
                        if (customerIndex < 0) {
                            xa.l_2.W();
                            throw null;
                        }
                        CustomerNavigationSelection customer = (CustomerNavigationSelection) item;
                        if (customerIndex > 0) {
                            View customerDivider = new View(getContext());
                            customerDivider.setBackgroundColor(styler.dividerColor);
                            customerCol.addView(customerDivider, new LinearLayout.LayoutParams(MATCH_PARENT, 1));
                        }
                        CustomerNavigationSelection locked = customerSearch.selection;
                        // A row counts as selected when kb.i_2.a accepts its customerId against
                        // the locked selection's id; that row gets the accent text color and the
                        // check mark.
                        boolean customerSelected = kb.i_2.a(locked != null ? locked.customerId : null, customer.customerId);
                        LinearLayout customerRow = UiFactory.createHorizontalRowDefault(styler);
                        customerRow.setPadding(0, dp(12), 0, dp(12));
                        customerRow.setTag("lookup.customer." + customer.customerId);
                        ViewGroup customerTextCol = UiFactory.createColumn(styler);
                        String customerName = customer.pageId;
                        int customerTextColor = customerSelected ? accent : styler.getPrimaryTextColor();
                        customerTextCol.addView(UiFactory.createTextView(viewStyler, customerName, 16.0F, customerTextColor,
                                false, false, 0, 56));
                        String customerTag = customer.getTag();
                        String checkedCustomerMark = "";
                        String customerTagText = customerTag == null ? "" : customerTag;
                        int tagColor = styler.getSecondaryTextColor();
                        TextView customerTagView = UiFactory.createTextView(viewStyler, customerTagText, 14.0F, tagColor,
                                false, false, 0, 56);
                        LinearLayout.LayoutParams customerTagParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                        customerTagParams.topMargin = dp(4);
                        customerTextCol.addView(customerTagView, customerTagParams);
                        customerRow.addView(customerTextCol, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0F));
                        FrameLayout customerCheckbox = new FrameLayout(getContext());
                        customerCheckbox.setContentDescription((customerSelected ? "\u53d6\u6d88\u9501\u5b9a\u5ba2\u6237 "
                                : "\u9501\u5b9a\u5ba2\u6237 ").concat(customer.pageId));
                        customerCheckbox.setSelected(customerSelected);
                        // While one customer is locked, only that row's checkbox stays enabled (to
                        // unlock it); all checkboxes are disabled during loading.
                        customerCheckbox.setEnabled(!loadingCustomers && (customerSelected || customerSearch.selection == null));
                        customerCheckbox.setClickable(true);
                        if (customerSelected) {
                            checkedCustomerMark = "\u2713";
                        }
                        TextView customerCheckMark = UiFactory.createTextView(viewStyler, checkedCustomerMark, 14.0F, -1,
                                false, false, 0, 56);
                        customerCheckMark.setGravity(Gravity.CENTER);
                        GradientDrawable customerCheckShape = new GradientDrawable();
                        customerCheckShape.setShape(GradientDrawable.OVAL);
                        customerCheckShape.setColor(customerSelected ? accent : 0);
                        customerCheckShape.setStroke(dp(2), customerSelected ? accent : -6710887);
                        customerCheckMark.setBackground(customerCheckShape);
                        customerCheckbox.addView(customerCheckMark, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
                        LookupClickListener customerSelect = new LookupClickListener(customerCheckbox, customerSelected, this,
                                customer, token, check);
                        customerCheckbox.setOnClickListener(customerSelect);
                        customerRow.addView(customerCheckbox, new LinearLayout.LayoutParams(dp(32), dp(32)));
                        customerCol.addView(customerRow, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                        customerIndex = nextIndex;
                    }
                }
            }
            // The scroll container receives the customer search, token and check; the card takes
            // the body height through detailPanel.
            ScrollWatcherView customerList = new ScrollWatcherView(customerSearch, this, token, check, getContext());
            customerList.setFillViewport(true);
            customerList.setVerticalScrollBarEnabled(false);
            customerList.addView(customerCol, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            customerCard.addView(customerList, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F));
            detailPanel = customerCard;
            PluginUtils.addChildLayout(MATCH_PARENT, 0, body, customerCard);
        } else if (selectedImage != null) {
            body.setPadding(dp(12), 0, dp(12), 0);
            // selectedImage was resolved from selectedItem, so the key is non-null here;
            // requireNonNull makes a violation fail immediately.
            ImageKey selectedKey = Objects.requireNonNull(selectedItem);
            Context imageContext = getContext();
            ConditionCheck largeRetry = new ConditionCheck(this, token, check, 4);
            LookupImageView largeImage = new LookupImageView(imageContext, selectedImage, imageCache, loader,
                    ImageView.ScaleType.FIT_CENTER, largeRetry, 32);
            largeImage.setPlaceholder(placeholderRes);
            // If the open image is selected, the preview list is every selected key of the same
            // product sorted with KeyComparator(0); otherwise it is just this key.
            if (!state.isBusy()) {
                List thumbnailPairs = CommonUtils.singletonList(AppUtils.pairOf(selectedKey, largeImage));
                List orderedSelectedImages;
                if (selectedKeys.contains(selectedKey)) {
                    ArrayList sameProduct = new ArrayList<>();
                    for (Object item : (Iterable) selectedKeys) {
                        if (kb.i_2.a(((ImageKey) item).getProductId(), selectedKey.getProductId())) {
                            sameProduct.add(item);
                        }
                    }
                    orderedSelectedImages = xa.k_2.z0(sameProduct, new KeyComparator(0));
                } else {
                    orderedSelectedImages = CommonUtils.singletonList(selectedKey);
                }
                loadThumbnails(thumbnailPairs, listIdentity, orderedSelectedImages, new GridConfig(this, token, check, 0));
            }
            FrameLayout imageRow = new FrameLayout(getContext());
            imageRow.setTag("lookup-large-image");
            imageRow.setBackground(UiFactory.createDefaultDrawable(styler, styler.imageBackgroundColor, 4, 0, 0, 12));
            imageRow.setClipToOutline(true);
            imageRow.addView(largeImage, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            FrameLayout selectionOverlay = new FrameLayout(imageRow.getContext());
            selectionOverlay.setTag("lookup-large-select");
            selectionOverlay.setClickable(true);
            selectionOverlay.setEnabled(!state.isBusy());
            // The badge and description follow whether this key is in the selection snapshot; the
            // 1-based number comes from imageIndex + 1.
            boolean selectionActive = selectedKeys.contains(selectedKey);
            int selectionNumber = selectedKey.imageIndex + 1;
            selectionOverlay.setContentDescription(selectionActive
                    ? Utils.appendInt(selectionNumber, "\u53d6\u6d88\u9009\u62e9\u56fe\u7247")
                    : Utils.appendInt(selectionNumber, "\u9009\u62e9\u56fe\u7247"));
            ImageView selectionBadge = new ImageView(selectionOverlay.getContext());
            selectionBadge.setImageResource(selectedKeys.contains(selectedKey) ? R.drawable.octopus_photo_selected
                    : R.drawable.octopus_photo_unselected);
            selectionBadge.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            selectionOverlay.addView(selectionBadge, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
            selectionOverlay.setOnClickListener(new ClickAction(selectionOverlay, state, this, selectedKey, token, check, loader));
            FrameLayout.LayoutParams selectionOverlayParams = new FrameLayout.LayoutParams(dp(56), dp(56),
                    Gravity.TOP | Gravity.END);
            selectionOverlayParams.topMargin = dp(8);
            selectionOverlayParams.setMarginEnd(dp(8));
            imageRow.addView(selectionOverlay, selectionOverlayParams);
            body.addView(imageRow, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F));
        } else if (detailProduct != null) {
            body.setPadding(dp(12), 0, dp(12), 0);
            LinearLayout identityCard = UiFactory.createColumn(styler);
            identityCard.setTag("lookup-product-identity");
            identityCard.setBackground(UiFactory.createDefaultDrawable(styler, styler.getSurfaceColor(), 16, 0, 0, 12));
            identityCard.setPadding(dp(12), dp(12), dp(12), dp(12));
            // Stock figure: the shop stock quantity when present, otherwise the total inventory,
            // but only when inventory coverage is complete. If the plain-decimal text equals the
            // special label that quantityColor checks first, it is replaced by "-" in the button
            // label.
            ShopStock shopStockState = detailProduct.shopStock;
            String stockQuantity;
            if (shopStockState == null || (stockQuantity = shopStockState.quantity) == null) {
                stockQuantity = detailProduct.totalInventory;
                if (!detailProduct.inventoryCoverageComplete) {
                    stockQuantity = null;
                }
            }
            String stockText = CommonUtils.toPlainDecimal(stockQuantity);
            if (kb.i_2.a(stockText, "\u672a\u77e5")) {
                stockText = null;
            }
            String stockButtonText = "\u5e93\u5b58 ".concat(stockText == null ? "-" : stockText);
            ButtonStyle stockToggleStyle = ButtonStyle.PLAIN;
            // Flags 128 keep the given size 15 and use !isBusy for enabled; tapping goes to
            // LookupUpdateTask 0.
            TextDrawableButton stockButton = createActionButton(this, token, check, stockButtonText, stockToggleStyle,
                    !state.isBusy(), 15.0F, new LookupUpdateTask(this, state, check, loader, 0), 128);
            stockButton.setTag("lookup-inventory");
            stockButton.setContentDescription(this.stockExpanded ? "\u6536\u8d77\u5e93\u5b58" : "\u5c55\u5f00\u5e93\u5b58");
            stockButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            stockButton.setPadding(0, 0, 0, 0);
            Drawable stockButtonDrawable = stockButton.getContext()
                    .getDrawable(this.stockExpanded ? R.drawable.octopus_sale_chevron_up
                    : R.drawable.octopus_sale_chevron_down);
            // If the chevron drawable cannot be loaded, the pass logs and returns at once. The
            // identity card is not added, and the scroll restore at the end of the pass is not
            // posted.
            if (stockButtonDrawable == null) {
                Logger2.error("Required value was null.");
                return;
            }
            // mutate() gives this button its own drawable copy, so tinting it does not change
            // other users of the same resource.
            Drawable stockChevron = stockButtonDrawable.mutate();
            boolean dark = styler.dark;
            stockChevron.setTint(new PlaceholderColors(dark).getPrimary());
            stockChevron.setBounds(0, 0, dp(12), dp(12));
            stockButton.setCompoundDrawables(null, null, stockChevron, null);
            identityCard.addView(stockButton, new LinearLayout.LayoutParams(MATCH_PARENT, dp(32)));
            // Stock area content, first match wins: LOADING shows a skeleton and FAILED a retry
            // button. Physical stock with a valid item set gets the StockLookupView grid, and
            // physical stock with entries gets ColorInventoryView. A LEGACY status without
            // physical stock gets the legacy section when there are points or stock data. Anything
            // else shows one of two empty texts.
            if (this.stockExpanded) {
                ShopStock l3Status = detailProduct.shopStock;
                if (inventoryStatus == StockStatus.LOADING) {
                    LinearLayout stockLoadingRow = styler.createVerticalLayout(17);
                    stockLoadingRow.setTag("lookup-stock-loading");
                    stockLoadingRow.setContentDescription("\u6b63\u5728\u52a0\u8f7d\u5e93\u5b58");
                    LinearLayout stockLoadingBars = UiFactory.createHorizontalRowDefault(styler);
                    View stockLoadingStart = new View(stockLoadingBars.getContext());
                    stockLoadingBars.addView(stockLoadingStart, new LinearLayout.LayoutParams(0, dp(12), 0.2F));
                    View stockLoadingCenter = styler.createIndicatorView(4);
                    stockLoadingCenter.setTag("lookup-stock-skeleton");
                    // Side weights 0.2 each leave 1.0 - 0.4 = 0.6 for the skeleton, so it covers
                    // the middle 60% of the row.
                    stockLoadingBars.addView(stockLoadingCenter, new LinearLayout.LayoutParams(0, dp(12), 1.0F - 2 * 0.2F));
                    View stockLoadingEnd = new View(stockLoadingBars.getContext());
                    stockLoadingBars.addView(stockLoadingEnd, new LinearLayout.LayoutParams(0, dp(12), 0.2F));
                    stockLoadingRow.addView(stockLoadingBars, new LinearLayout.LayoutParams(MATCH_PARENT, dp(12)));
                    LinearLayout.LayoutParams stockLoadingRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(48));
                    stockLoadingRowParams.topMargin = dp(12);
                    identityCard.addView(stockLoadingRow, stockLoadingRowParams);
                } else if (inventoryStatus == StockStatus.FAILED) {
                    TextDrawableButton stockRetryButton = createActionButton(this, token, check,
                            "\u5e93\u5b58\u6682\u4e0d\u53ef\u7528\uff0c\u70b9\u51fb\u91cd\u8bd5", stockToggleStyle,
                            !state.isBusy(), 13.0F, new ProductActionRunner(this, 3), 128);
                    stockRetryButton.setTag("lookup-stock-retry");
                    stockRetryButton.setTextColor(styler.getSecondaryTextColor());
                    stockRetryButton.setPadding(0, 0, 0, 0);
                    stockRetryButton.setMaxLines(2);
                    LinearLayout.LayoutParams stockRetryButtonParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(48));
                    stockRetryButtonParams.topMargin = dp(12);
                    identityCard.addView(stockRetryButton, stockRetryButtonParams);
                } else if (l3Status != null && l3Status.physical && CompatUtils.hasValidItemSet(l3Status)) {
                    Context gridContext = getContext();
                    int pointIndex = this.stockIndex;
                    ConditionCheck pointSelect = new ConditionCheck(this, token, check, 3);
                    // The grid position saved for this stock index in an earlier pass is restored
                    // by handing it to the new view.
                    Position savedPosition = (Position) positions.get(pointIndex);
                    CommerceHandler picker = new CommerceHandler(this, token, check, state, loader, 5);
                    View stockGrid = new StockLookupView(gridContext, l3Status, pointIndex, pointSelect, savedPosition, picker);
                    // Remembering which tab this grid shows lets the next pass save its scroll
                    // offset and position under the right index.
                    stockTabKey = this.stockIndex;
                    // Grouped stock is added inline and then adjusted by a posted PhraseRunnable
                    // after layout; ungrouped stock is wrapped in its own ScrollView.
                    if (CompatUtils.hasGroups(l3Status)) {
                        LinearLayout.LayoutParams stockGridParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                        stockGridParams.topMargin = dp(12);
                        identityCard.addView(stockGrid, stockGridParams);
                        stockGrid.post(new PhraseRunnable(stockGrid, this, token, check, 3));
                    } else {
                        ScrollView stockScrollView = new ScrollView(getContext());
                        stockScrollView.setTag("lookup-stock-scroll");
                        stockScrollView.setVerticalScrollBarEnabled(false);
                        stockScrollView.addView(stockGrid);
                        Integer scrollOffset = (Integer) offsets.get(this.stockIndex);
                        int offset;
                        if (scrollOffset != null) {
                            offset = scrollOffset;
                        } else {
                            offset = 0;
                        }
                        // The saved offset (0 when none) is applied in a posted task, because a
                        // scroll position set before layout would not stick.
                        ScrollTask restoreScroll = new ScrollTask(stockScrollView, offset, this, token, check);
                        stockScrollView.post(restoreScroll);
                        // The scroll area height is estimated from the stock data for the current
                        // index and converted to pixels.
                        int rowHeight = dp(CompatUtils.estimatePopupHeight(l3Status, this.stockIndex, getContext()));
                        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(MATCH_PARENT, rowHeight);
                        scrollParams.topMargin = dp(12);
                        identityCard.addView(stockScrollView, scrollParams);
                    }
                } else if (l3Status != null && l3Status.physical && !((Collection) l3Status.getEntries()).isEmpty()) {
                    Context inventoryContext = getContext();
                    List details = detailProduct.getDetails();
                    ColorInventoryView inventoryView = new ColorInventoryView(inventoryContext, l3Status, details);
                    LinearLayout.LayoutParams inventoryParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(120));
                    inventoryParams.topMargin = dp(12);
                    identityCard.addView(inventoryView, inventoryParams);
                } else if (inventoryStatus == StockStatus.LEGACY && (l3Status == null || !l3Status.physical)
                        && (!((Collection) detailProduct.getInventoryPoints()).isEmpty() || l3Status != null)) {
                    // The legacy section is built by renderStockSection into a 120 dp scroll area,
                    // with a ConditionCheck and a RedrawTask for its tab and picker taps.
                    ScrollView legacyScroll = new ScrollView(getContext());
                    LinearLayout legacyCol = UiFactory.createColumn(styler);
                    renderStockSection(detailProduct, new ConditionCheck(this, token, check, 1),
                            new RedrawTask(this, state, check, loader, 0), legacyCol);
                    legacyScroll.addView(legacyCol);
                    LinearLayout.LayoutParams legacyScrollParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(120));
                    legacyScrollParams.topMargin = dp(12);
                    identityCard.addView(legacyScroll, legacyScrollParams);
                } else {
                    // The first empty text is used when inventory is not READY and there is no
                    // physical stock; otherwise the second.
                    String stockEmptyText = inventoryStatus != StockStatus.READY && (l3Status == null || !l3Status.physical)
                            ? "\u5e93\u5b58\u5c1a\u672a\u8bfb\u53d6" : "\u6682\u65e0\u5e93\u5b58\u660e\u7ec6";
                    TextView stockEmptyView = UiFactory.createTextView(viewStyler, stockEmptyText, 13.0F,
                            styler.getSecondaryTextColor(), false, false, 0, 56);
                    stockEmptyView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams stockEmptyParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(48));
                    stockEmptyParams.topMargin = dp(12);
                    identityCard.addView(stockEmptyView, stockEmptyParams);
                }
            }
            LinearLayout.LayoutParams identityCardParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            identityCardParams.bottomMargin = dp(12);
            body.addView(identityCard, identityCardParams);
            // Counts how many selected keys belong to this product. With 9 or more, unselected
            // tiles are dimmed to 0.45 opacity.
            Iterable selectedIterable = (Iterable) selectedKeys;
            int localSelectionCount;
            if (selectedIterable instanceof Collection && ((Collection) selectedIterable).isEmpty()) {
                localSelectionCount = 0;
            } else {
                localSelectionCount = 0;
                for (ImageKey currentSelectedKey : (Iterable<ImageKey>) selectedIterable) {
                    if (kb.i_2.a(currentSelectedKey.getProductId(), detailProduct.getProductId())
                            && ++localSelectionCount < 0) {
                        xa.l_2.V();
                        throw null;
                    }
                }
            }
            boolean selectionLimitReached = localSelectionCount >= 9;
            LinearLayout imageGalleryCard = UiFactory.createColumn(styler);
            imageGalleryCard.setBackground(UiFactory.createDefaultDrawable(styler, styler.getSurfaceColor(), 16, 0, 0, 12));
            imageGalleryCard.setPadding(dp(12), 0, dp(12), dp(12));
            // The gallery card stretches to the remaining height only when there are no images, so
            // the empty state can fill it; with images it wraps its tiles.
            body.addView(imageGalleryCard,
                    detailProduct.getImages().isEmpty() ? new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F)
                    : new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            LinearLayout selectAllHeader = UiFactory.createHorizontalRowDefault(styler);
            selectAllHeader.setTag("lookup-album-head");
            selectAllHeader.setPadding(0, 0, 0, 0);
            // Select-all candidates are this product's image keys minus failed tiles, passed
            // through xa.k_2.A0 with 9. allSelected needs a non-empty list and every candidate in
            // the snapshot.
            mb.a_2 imageIndices = xa.l_2.P((Collection) detailProduct.getImages());
            ArrayList galleryIndexKeys = new ArrayList<>(xa.m_2.X(imageIndices, 10));
            mb.b_2 indexIterator = (mb.b_2) imageIndices.iterator();
            while (indexIterator.hasNext()) {
                int imageIdx = indexIterator.nextInt();
                galleryIndexKeys.add(new ImageKey(detailProduct.getProductId(), imageIdx));
            }
            ArrayList mergedKeys = new ArrayList<>();
            int keyCount = galleryIndexKeys.size();
            int keyPosition = 0;
            while (keyPosition < keyCount) {
                Object keyElem = galleryIndexKeys.get(keyPosition);
                keyPosition++;
                if (!failedTiles.contains((ImageKey) keyElem)) {
                    mergedKeys.add(keyElem);
                }
            }
            List limitedSelectedKeys = xa.k_2.A0(mergedKeys, 9);
            Collection selectableKeys = (Collection) limitedSelectedKeys;
            boolean allSelected;
            if (!selectableKeys.isEmpty()) {
                boolean everySelected = true;
                for (Object selectAllKey : (Iterable) limitedSelectedKeys) {
                    if (!selectedKeys.contains((ImageKey) selectAllKey)) {
                        everySelected = false;
                        break;
                    }
                }
                allSelected = everySelected;
            } else {
                allSelected = false;
            }
            TextView summaryView = UiFactory.createTextView(viewStyler, "\u56fe\u7247", 15.0F, 0, false, true, 0, 44);
            summaryView.setTag("lookup-original-summary");
            summaryView.setGravity(Gravity.CENTER_VERTICAL);
            selectAllHeader.addView(summaryView, new LinearLayout.LayoutParams(0, dp(44), 1.0F));
            // The select-all control exists only when the product has images. More than 9 images
            // switch to a label that mentions the limit. It is enabled only when not busy and
            // candidates exist, and tapping hands the candidate list to ContinuationWrapper 3.
            if (!((Collection) detailProduct.getImages()).isEmpty()) {
                TextDrawableButton selectAllButton = createActionButton(this, token, check,
                        detailProduct.getImages().size() > 9 ? "\u5168\u9009\uff08\u6700\u591a9\u5f20\uff09" : "\u5168\u9009",
                        ButtonStyle.LINK, !state.isBusy() && !selectableKeys.isEmpty(), 15.0F,
                        new ContinuationWrapper(limitedSelectedKeys, this, this, state, check, loader, 3), 128);
                selectAllButton.setContentDescription(allSelected ? "\u53d6\u6d88\u5168\u9009" : "\u5168\u9009");
                selectAllButton.setSelected(allSelected);
                selectAllButton.setTextColor(styler.getSecondaryTextColor());
                selectAllButton.setPadding(0, 0, 0, 0);
                Drawable selectionDrawable = selectAllButton.getContext()
                        .getDrawable(allSelected ? R.drawable.octopus_photo_selected
                        : R.drawable.octopus_gallery_unselected);
                selectionDrawable.setBounds(0, 0, dp(16), dp(16));
                selectAllButton.setCompoundDrawables(selectionDrawable, null, null, null);
                selectAllButton.setCompoundDrawablePadding(dp(4));
                selectAllHeader.addView(selectAllButton, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(44)));
            }
            imageGalleryCard.addView(selectAllHeader, new LinearLayout.LayoutParams(MATCH_PARENT, dp(44)));
            View dividerView = new View(getContext());
            imageGalleryCard.addView(dividerView, new LinearLayout.LayoutParams(MATCH_PARENT, dp(4)));
            // Collects the tiles of selected images; only these are wired for long-press previews
            // after the grid is built.
            ArrayList previewPairs = new ArrayList<>();
            if (detailProduct.getImages().isEmpty()) {
                View photosEmpty = new CommerceStateView(getContext(), PanelState.IMAGES, "\u6682\u65e0\u56fe\u7247", null, 24);
                photosEmpty.setTag("lookup-photos-empty");
                imageGalleryCard.addView(photosEmpty, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F));
            }
            Iterable galleryImages = (Iterable) detailProduct.getImages();
            ArrayList imageTiles = new ArrayList<>(xa.m_2.X(galleryImages, 10));
            int currentImageIndex = 0;
            for (Object item : galleryImages) {
                int imageNumber = currentImageIndex + 1;
                if (currentImageIndex < 0) {
                    xa.l_2.W();
                    throw null;
                }
                ImageItem imageItem = (ImageItem) item;
                ImageKey imageKeyRow = new ImageKey(detailProduct.getProductId(), currentImageIndex);
                // previewIndex is the key's position in the selection snapshot, or -1 when
                // unselected; it drives the badge, the description, the dimming and the toggle
                // listener.
                int previewIndex = selectedKeys.indexOf(imageKeyRow);
                ViewGroup tile;
                // A failed image gets a retry tile instead: a text plus a retry control that sends
                // this key to ContinuationWrapper 4, enabled only when not busy.
                if (failedTiles.contains(imageKeyRow)) {
                    LinearLayout failedCol = styler.createVerticalLayout(17);
                    failedCol.setTag("lookup-album-tile");
                    failedCol.setBackground(UiFactory.createDefaultDrawable(styler, styler.getSurfaceColor(), 0, 0, 0, 14));
                    failedCol.addView(UiFactory.createTextView(styler, "\u52a0\u8f7d\u5931\u8d25", 12.0F,
                            styler.getSecondaryTextColor(), false, false, 0, 56),
                            new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    View retryButton = createActionButton(this, token, check, "\u91cd\u8bd5", ButtonStyle.LINK,
                            !state.isBusy(), 14.0F,
                            new ContinuationWrapper(this, imageKeyRow, this, state, check, loader, 4), 128);
                    retryButton.setContentDescription("\u91cd\u8bd5\u7b2c" + imageNumber + "\u5f20");
                    failedCol.addView(retryButton, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(44)));
                    tile = failedCol;
                } else {
                    FrameLayout tileFrame = new FrameLayout(getContext());
                    tileFrame.setTag("lookup-album-tile");
                    tileFrame.setBackground(UiFactory.createDefaultDrawable(styler, styler.getSurfaceColor(), 4, 0, 0, 12));
                    tileFrame.setClipToOutline(true);
                    // Dimming applies only to unselected tiles when 9 images of this product are
                    // already selected.
                    tileFrame.setAlpha(selectionLimitReached && previewIndex < 0 ? 0.45F : 1.0F);
                    FrameLayout tileImageFrame = new FrameLayout(tileFrame.getContext());
                    Context tileImageContext = tileImageFrame.getContext();
                    // Tile images get a failure action, CustomerLoadAction2 with this key, in
                    // place of the fixed 32 used by the other image views.
                    app.customer.CustomerLoadAction2 loadFailure = new app.customer.CustomerLoadAction2(this, imageKeyRow, this, token, check, state,
                            loader);
                    ConditionCheck tileRetry = new ConditionCheck(this, token, check, 1);
                    LookupImageView tileImage = new LookupImageView(tileImageContext, imageItem, imageCache, loader,
                            ImageView.ScaleType.CENTER_CROP, loadFailure, tileRetry);
                    tileImage.allowLoad();
                    // Only tiles whose key is in the selection snapshot join previewPairs, which
                    // decides whether loadThumbnails runs after the grid is built.
                    if (previewIndex >= 0) {
                        previewPairs.add(AppUtils.pairOf(imageKeyRow, tileImage));
                    }
                    tileImageFrame.addView(tileImage, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    tileImageFrame.setClickable(true);
                    tileImageFrame.setContentDescription("\u9884\u89c8\u56fe\u7247" + imageNumber);
                    PreviewClickListener previewClick = new PreviewClickListener(tileImageFrame, state, this, imageKeyRow,
                            this, token, check, loader);
                    tileImageFrame.setOnClickListener(previewClick);
                    tileFrame.addView(tileImageFrame, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    // The 44 dp toggle area in the top-end corner is larger than its 16 dp badge;
                    // it receives previewIndex and the limit flag, so the toggle can choose
                    // between selecting and unselecting.
                    FrameLayout tileSelectFrame = new FrameLayout(tileFrame.getContext());
                    tileSelectFrame.setContentDescription(previewIndex >= 0
                            ? Utils.appendInt(imageNumber, "\u53d6\u6d88\u9009\u62e9\u56fe\u7247")
                            : Utils.appendInt(imageNumber, "\u9009\u62e9\u56fe\u7247"));
                    tileSelectFrame.setClickable(true);
                    tileSelectFrame.setEnabled(!state.isBusy());
                    ImageView tileSelectBadge = new ImageView(tileSelectFrame.getContext());
                    tileSelectBadge.setImageResource(previewIndex >= 0 ? R.drawable.octopus_photo_selected
                            : R.drawable.octopus_photo_unselected);
                    FrameLayout.LayoutParams imageSelectParams = new FrameLayout.LayoutParams(dp(16), dp(16),
                            Gravity.TOP | Gravity.END);
                    imageSelectParams.topMargin = dp(4);
                    imageSelectParams.rightMargin = dp(4);
                    tileSelectFrame.addView(tileSelectBadge, imageSelectParams);
                    tile = tileFrame;
                    ImageSelectClickListener imageSelectionToggle = new ImageSelectClickListener(tileSelectFrame, state,
                            previewIndex, selectionLimitReached, this, imageKeyRow, this, token, check, loader);
                    tileSelectFrame.setOnClickListener(imageSelectionToggle);
                    tile.addView(tileSelectFrame, new FrameLayout.LayoutParams(dp(44), dp(44), Gravity.TOP | Gravity.END));
                }
                imageTiles.add(tile);
                currentImageIndex = imageNumber;
            }
            // Tiles are laid out three per row; an empty product adds no rows, leaving only the
            // empty-state panel.
            addImageRows(this, imageTiles, imageGalleryCard);
            // Previews are connected only when not busy; the selected keys of this product are
            // sorted with KeyComparator(1) before being handed over.
            if (!state.isBusy() && !previewPairs.isEmpty()) {
                ArrayList visibleGalleryKeys = new ArrayList<>();
                for (Object galleryKey : selectedIterable) {
                    if (kb.i_2.a(((ImageKey) galleryKey).getProductId(), detailProduct.getProductId())) {
                        visibleGalleryKeys.add(galleryKey);
                    }
                }
                loadThumbnails(previewPairs, listIdentity, xa.k_2.z0(visibleGalleryKeys, new KeyComparator(1)),
                        new GridConfig(this, token, check, 2));
            }
            if (!((Collection) detailProduct.getImages()).isEmpty()) {
                setFooterButtons(this, new View[]{createSendButton(this, state, token, check, detailProduct.getProductId())});
            }
        } else {
            // List screen. A cleared-results notice comes first, then a customer failure status
            // (only with a selected customer), then the state error. After those come a loading
            // card, an empty-search status, the product carousel or the privacy hint.
            boolean loadingEmpty = state.isBusy() && products.isEmpty();
            if (canShowResults) {
                kb.i_2.a(state.getAccountLabel(), "\u5f85\u786e\u8ba4");
            }
            AccessState shownError = state.getError();
            if (resultsCleared) {
                shownError = null;
            }
            if (resultsCleared) {
                body.setPadding(dp(8), dp(4), dp(8), dp(6));
                TextView clearedNotice = UiFactory.createTextView(styler,
                        "\u767b\u5f55\u4f01\u4e1a\u6216\u8d26\u53f7\u5df2\u53d8\u5316\uff0c\u4e0a\u6b21\u7684\u67e5\u8be2\u7ed3\u679c\u5df2\u6e05\u9664\u3002\u8bf7\u91cd\u65b0\u641c\u7d22\u3002",
                        13.0F, styler.getWarningTextColor(), false, false, 3, 24);
                clearedNotice.setPadding(dp(12), dp(10), dp(12), dp(10));
                clearedNotice.setBackground(UiFactory.createDefaultDrawable(styler, styler.getWarningBackgroundColor(), 0, 0, 0, 14));
                clearedNotice.setLineSpacing(styler.dpToPxFloat(4.0F), 1.0F);
                body.addView(clearedNotice, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            } else if ((customerSearch != null ? customerSearch.selection : null) != null
                    && customerSearch.failure != null && !state.isBusy()) {
                // With a selected customer, its failure text goes to renderStatus as the message,
                // so the keyword scan chooses the panel.
                renderStatus(state, shownError, this, token, check, customerSearch.failure, false);
            } else if (shownError != null && !state.isBusy()) {
                // A non-busy error is shown with its own message; when results were cleared,
                // shownError is null and this branch is skipped.
                renderStatus(state, shownError, this, token, check, shownError.message, false);
            } else {
                // The arrow and label pair follows sortAscending: UP with the alternate label when
                // true, DOWN with the default label when false.
                IconType down = IconType.DOWN;
                IconType up = IconType.UP;
                String highSalesFirst = "\u9500\u91cf\u9ad8\u4f18\u5148";
                // Loading with no products yet: a card with a disabled sort label (flags 128) and
                // an information HintView that fills the rest of the card.
                if (loadingEmpty) {
                    body.setPadding(dp(12), 0, dp(12), 0);
                    LinearLayout artworkCard = UiFactory.createColumn(styler);
                    artworkCard.setBackground(UiFactory.createDefaultDrawable(styler, styler.getSurfaceColor(), 16, 0, 0, 12));
                    artworkCard.setPadding(dp(12), dp(12), dp(12), dp(12));
                    LinearLayout loadingHeaderRow = UiFactory.createHorizontalRowDefault(styler);
                    TextDrawableButton pendingSortButton = createActionButton(this, token, check,
                            this.sortAscending ? "\u9500\u91cf\u4f4e\u4f18\u5148" : "\u9500\u91cf\u9ad8\u4f18\u5148",
                            ButtonStyle.PLAIN, false, 13.0F, DefaultActions.PENDING_SORT, 128);
                    pendingSortButton.setPadding(0, 0, 0, 0);
                    pendingSortButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    pendingSortButton.setCompoundDrawables(null, null, UiFactory.createArrowIconDefault(styler,
                            this.sortAscending ? up : down, styler.getSecondaryTextColor(), 16), null);
                    pendingSortButton.setCompoundDrawablePadding(dp(4));
                    loadingHeaderRow.addView(pendingSortButton, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(18)));
                    Context spacerContext = loadingHeaderRow.getContext();
                    loadingHeaderRow.addView(new View(spacerContext), new LinearLayout.LayoutParams(0, 1, 1.0F));
                    artworkCard.addView(loadingHeaderRow, new LinearLayout.LayoutParams(MATCH_PARENT, dp(18)));
                    Context hintContext = getContext();
                    HintView hintView = new HintView(hintContext, HintType.INFORMATION);
                    LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F);
                    hintParams.topMargin = dp(8);
                    artworkCard.addView(hintView, hintParams);
                    detailPanel = artworkCard;
                    PluginUtils.addChildLayout(MATCH_PARENT, 0, body, artworkCard);
                } else if (state.isSearched() && products.isEmpty()) {
                    // A finished search with no products: searched is true only when pb.h_2.p0 is
                    // false for the query, which selects the RESULTS panel instead of DATA.
                    renderStatus(state, shownError, this, token, check, null, !pb.h_2.p0(state.query));
                } else if (!((Collection) products).isEmpty()) {
                    body.setPadding(dp(12), 0, dp(12), 0);
                    LinearLayout artworkView = UiFactory.createColumn(styler);
                    artworkView.setBackground(UiFactory.createDefaultDrawable(styler, styler.getSurfaceColor(), 16, 0, 0, 12));
                    artworkView.setPadding(dp(12), dp(12), dp(12), dp(12));
                    LinearLayout artworkToolbar = UiFactory.createHorizontalRowDefault(styler);
                    // The working sort button: flags 160 force it enabled and set the
                    // ViewCheckTask bit, and a tap goes to LookupUpdateTask 1.
                    TextDrawableButton sortButton = createActionButton(this, token, check,
                            this.sortAscending ? "\u9500\u91cf\u4f4e\u4f18\u5148" : highSalesFirst, ButtonStyle.PLAIN, false,
                            13.0F, new LookupUpdateTask(this, state, check, loader, 1), 160);
                    sortButton.setPadding(0, 0, 0, 0);
                    sortButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    sortButton.setCompoundDrawables(null, null, UiFactory.createArrowIconDefault(styler,
                            this.sortAscending ? up : down, styler.getSecondaryTextColor(), 16), null);
                    sortButton.setCompoundDrawablePadding(dp(4));
                    artworkToolbar.addView(sortButton, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(18)));
                    Context spacerContext = artworkToolbar.getContext();
                    artworkToolbar.addView(new View(spacerContext), new LinearLayout.LayoutParams(0, 1, 1.0F));
                    artworkView.addView(artworkToolbar, new LinearLayout.LayoutParams(MATCH_PARENT, dp(18)));
                    ArrayList productTiles = new ArrayList<>(xa.m_2.X(productIterable, 10));
                    for (Product product : (Iterable<Product>) productIterable) {
                        LinearLayout tileView = UiFactory.createColumn(styler);
                        Context tileContext = tileView.getContext();
                        FrameLayout frame = new FrameLayout(tileContext);
                        frame.setBackground(UiFactory.createDefaultDrawable(styler, styler.imageBackgroundColor, 4, 0, 0, 12));
                        frame.setClipToOutline(true);
                        frame.addView(createThumbnail(this, loader, token, check, product),
                                new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                        // Same stock fallback as the detail screen, but the raw text (or "-" when
                        // null) is shown without plain-decimal formatting.
                        ShopStock productStock = product.shopStock;
                        String tileStockText;
                        if (productStock == null || (tileStockText = productStock.quantity) == null) {
                            tileStockText = product.totalInventory;
                            if (!product.inventoryCoverageComplete) {
                                tileStockText = null;
                            }
                        }
                        if (tileStockText == null) {
                            tileStockText = "-";
                        }
                        String stockBadgeText = "\u5e93\u5b58 ".concat(tileStockText);
                        TextView stockBadgeView = UiFactory.createTextView(viewStyler, stockBadgeText, 11.0F, -1, false,
                                false, 0, 56);
                        // Product id tags on the stock badge and price let other code find a
                        // single product's labels in the carousel.
                        stockBadgeView.setTag("lookup-stock.".concat(product.getProductId()));
                        stockBadgeView.setGravity(Gravity.CENTER);
                        stockBadgeView.setPadding(dp(4), 0, dp(4), 0);
                        stockBadgeView.setBackground(UiFactory.createDefaultDrawable(viewStyler, -2063597568, 4, 0, 0, 12));
                        stockBadgeView.setMaxWidth(dp(100));
                        ViewGroup.MarginLayoutParams badgeParams = new FrameLayout.LayoutParams(WRAP_CONTENT, dp(20),
                                Gravity.BOTTOM | Gravity.END);
                        badgeParams.setMargins(dp(4), 0, dp(4), dp(4));
                        frame.addView(stockBadgeView, badgeParams);
                        tileView.addView(frame, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F));
                        LinearLayout infoCol = UiFactory.createColumn(styler);
                        infoCol.setPadding(dp(4), dp(4), dp(4), dp(4));
                        TextView productNameView = UiFactory.createTextView(viewStyler, product.name, 13.0F, 0, false, false,
                                0, 60);
                        infoCol.addView(productNameView, new LinearLayout.LayoutParams(MATCH_PARENT, dp(18)));
                        int descriptionColor = styler.getSecondaryTextColor();
                        TextView productCodeView = UiFactory.createTextView(viewStyler, product.code, 13.0F,
                                descriptionColor, false, false, 0, 56);
                        infoCol.addView(productCodeView, new LinearLayout.LayoutParams(MATCH_PARENT, dp(18)));
                        String productPrice = product.salePrice;
                        String productPriceText = productPrice != null ? "\u00a5".concat(productPrice) : "\u00a5 -";
                        View productPriceView = UiFactory.createTextView(viewStyler, productPriceText, 13.0F, 0, false,
                                true, 0, 44);
                        productPriceView.setTag("lookup-price.".concat(product.getProductId()));
                        infoCol.addView(productPriceView, new LinearLayout.LayoutParams(MATCH_PARENT, dp(18)));
                        LinearLayout.LayoutParams infoColParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(62));
                        infoColParams.topMargin = dp(4);
                        tileView.addView(infoCol, infoColParams);
                        tileView.setClickable(true);
                        tileView.setEnabled(!state.isBusy());
                        tileView.setContentDescription("\u6b3e\u4fe1\u606f\uff1a" + product.code + " " + product.name);
                        // Product tiles are disabled while busy; a tap opens the detail through
                        // ProductDetailClickListener with this pass's token.
                        tileView.setOnClickListener(new ProductDetailClickListener(this, token, tileView, state, product, check));
                        productTiles.add(tileView);
                    }
                    Context carouselContext = getContext();
                    boolean isActive = active;
                    int page = carouselPage;
                    CaseLambda pageChanged = new CaseLambda(3, token, this);
                    ShareTask openProduct = new ShareTask(this, token, state, check);
                    // The carousel starts at carouselPage; CaseLambda 3 receives page changes with
                    // the token, and ShareTask opens a product.
                    ItemCarousel carousel = new ItemCarousel(carouselContext, productTiles, isActive, page, pageChanged,
                            openProduct);
                    LinearLayout.LayoutParams carouselParams = new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F);
                    carouselParams.topMargin = dp(8);
                    artworkView.addView(carousel, carouselParams);
                    detailPanel = artworkView;
                    PluginUtils.addChildLayout(MATCH_PARENT, 0, body, artworkView);
                } else {
                    TextView artworkHintView = UiFactory.createTextView(styler,
                            "\u67e5\u8be2\u5185\u5bb9\u53ea\u7528\u4e8e\u641c\u6b3e\uff0c\u4e0d\u4f1a\u5199\u5165\u804a\u5929\u8f93\u5165\u6846",
                            13.0F, styler.getSecondaryTextColor(), false, false, 2, 24);
                    artworkHintView.setGravity(Gravity.CENTER);
                    body.addView(artworkHintView, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                }
            }
        }
        // Posted so the scroll restore runs after the new views have been laid out; it receives
        // the token and the offset kept at the start of the pass.
        Integer pendingScrollIndex = this.pendingIndex;
        scroll.post(new ScrollRestoreTask(this, token, pendingScrollIndex, scrollY));
    }

    /**
     * When a detailPanel exists, gives it a fixed height equal to the parent height minus the
     * naturally measured header and footer and the vertical padding, then measures normally.
     * Example: 1200 px available, 160 px header, 0 footer and no padding give the panel 1040 px.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        View panel = detailPanel;
        if (panel != null) {
            // Spec 0 with mode 0 (UNSPECIFIED) lets header and footer report their natural heights
            // before the space left for the panel is computed.
            int topSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            View top = topContainer;
            top.measure(i, topSpec);
            int footerSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            View footer = footerContainer;
            footer.measure(i, footerSpec);
            int i3 = View.MeasureSpec.getSize(i2) - top.getMeasuredHeight() - footer.getMeasuredHeight()
                    - getPaddingTop() - getPaddingBottom();
            // Never below 1 px, so a small window or a tall header cannot give the panel a
            // negative or zero height.
            int i4 = i3 < 1 ? 1 : i3;
            panel.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, i4));
        }
        super.onMeasure(i, i2);
    }

    /**
     * Only stores the resource; views already built keep the old placeholder until the next
     * bindContent.
     */
    public final void setGoodsPlaceholder(int i) {
        placeholderRes = i;
    }

    /**
     * Legacy stock section. Shop stock alone gives a single row. No points gives a fixed no-record
     * message. Otherwise it shows either the point picker list or a summary with tabs plus a
     * detail card for the current point. The detail card holds a variant list when the details
     * have at most one size, or a color-by-size table when they have more.
     */
    public final void renderStockSection(Product product, ConditionCheck collapse, RedrawTask refresh,
            LinearLayout container) {
        container.setPadding(dp(8), 0, dp(8), dp(8));
        ShopStock shopStock = product.shopStock;
        List points = product.inventoryPoints;
        UiFactory styler = viewStyler;
        // Shop stock takes precedence: when present, the inventory points are ignored entirely.
        if (shopStock != null) {
            String shopQuantity = CommonUtils.toPlainDecimal(shopStock.quantity);
            LinearLayout shopRow = styler.createHorizontalLayout(16);
            shopRow.setPadding(dp(12), 0, dp(12), 0);
            shopRow.setBackground(UiFactory.createDefaultDrawable(styler, styler.panelColor, 0, 0, 0, 14));
            TextView shopLabel = UiFactory.createTextView(viewStyler, "\u5f53\u524d\u95e8\u5e97\u5e93\u5b58", 14.0F, 0, false,
                    true, 0, 44);
            shopRow.addView(shopLabel, new LinearLayout.LayoutParams(0, dp(44), 1.0F));
            int shopColor = quantityColor(this, shopQuantity);
            TextView shopValue = UiFactory.createTextView(viewStyler, shopQuantity, 16.0F, shopColor, true, false, 0, 48);
            shopRow.addView(shopValue, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(44)));
            container.addView(shopRow, new LinearLayout.LayoutParams(MATCH_PARENT, dp(44)));
            return;
        }
        if (points.isEmpty()) {
            PluginUtils.addChildLayout(MATCH_PARENT, MATCH_PARENT, container,
                    UiFactory.createTitledRow(viewStyler, "\u6ca1\u6709\u5e93\u5b58\u8bb0\u5f55",
                    "\u5f53\u524d\u767b\u5f55\u53ef\u89c1\u8303\u56f4\u5185\u6ca1\u6709\u67e5\u5230\u8fd9\u6b3e\u7684\u5e93\u5b58\u8bb0\u5f55\u3002\u8fd9\u4e0d\u4ee3\u8868\u5e93\u5b58\u4e3a 0\u3002",
                    null, 0, 20));
            return;
        }
        // stockIndex is passed through InventoryMath.clamp with 0 and size - 1, so a stale index
        // from an earlier product does not reach points.get below; the points list is non-empty
        // here.
        stockIndex = InventoryMath.clamp(stockIndex, 0, points.size() - 1);
        // Picker mode lists every point as a row with the chosen one outlined in the accent color.
        // FlagToggleAction 0 handles the collapse, and each row's StockPointClickListener (mode 0)
        // gets its index.
        if (pickerOpen) {
            LinearLayout pickerHeader = styler.createHorizontalLayout(16);
            pickerHeader.setPadding(dp(4), 0, 0, 0);
            String pickerTitle = StringFormat.formatCount(points.size(), "\u9009\u62e9\u5e93\u5b58\u70b9 \u00b7 \u5171 ", " \u4e2a");
            TextView pickerTitleView = UiFactory.createTextView(viewStyler, pickerTitle, 14.0F, 0, true, false, 0, 52);
            pickerHeader.addView(pickerTitleView, new LinearLayout.LayoutParams(0, dp(44), 1.0F));
            FlagToggleAction closePicker = new FlagToggleAction(this, refresh, 0);
            TextDrawableButton collapseButton = UiFactory.createButtonDefault(viewStyler, "\u6536\u8d77", ButtonStyle.LINK, false,
                    14.0F, collapse, closePicker, 4);
            pickerHeader.addView(collapseButton, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(44)));
            container.addView(pickerHeader, new LinearLayout.LayoutParams(MATCH_PARENT, dp(44)));
            int pointIndex = 0;
            for (Object item : points) {
                int nextIndex = pointIndex + 1;
                if (pointIndex < 0) {
                    xa.l_2.W();
                    throw null;
                }
                StockPoint point = (StockPoint) item;
                String pointQuantity = CommonUtils.toPlainDecimal(point.quantity);
                LinearLayout pointRow = styler.createHorizontalLayout(16);
                pointRow.setPadding(dp(12), 0, dp(12), 0);
                pointRow.setBackground(UiFactory.createDefaultDrawable(styler, styler.panelColor, 0, 2,
                        pointIndex == stockIndex ? styler.accentColor : 0, 2));
                String pointTitle = stockPointTitle(point);
                PluginUtils.addWeightedView(0, WRAP_CONTENT, 1.0F, pointRow,
                        UiFactory.createTextView(viewStyler, pointTitle, 15.0F, 0, false, false, 0, 60));
                int pointColor = quantityColor(this, pointQuantity);
                pointRow.addView(UiFactory.createTextView(viewStyler, pointQuantity, 16.0F, pointColor, true, false, 0, 48),
                        new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                pointRow.setClickable(true);
                pointRow.setOnClickListener(new StockPointClickListener(pointRow, this, pointIndex, refresh, collapse, 0));
                LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(48));
                pointParams.bottomMargin = dp(4);
                container.addView(pointRow, pointParams);
                pointIndex = nextIndex;
            }
        } else {
            // The total is shown only when inventory coverage is complete; otherwise null is
            // formatted, and a result equal to the special label switches the row to the badge and
            // partial-data layout.
            String totalInventory = product.totalInventory;
            String totalText = CommonUtils.toPlainDecimal(!product.inventoryCoverageComplete ? null : totalInventory);
            LinearLayout summaryRow = styler.createHorizontalLayout(16);
            int muted = styler.mutedTextColor;
            summaryRow.setPadding(dp(4), 0, dp(4), 0);
            summaryRow.addView(UiFactory.createTextView(styler, "\u5f53\u524d\u767b\u5f55\u53ef\u89c1\u8303\u56f4\u6c47\u603b", 12.5F,
                    styler.mutedTextColor, false, false, 0, 56), new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
            boolean unknownTotal = totalText.equals("\u672a\u77e5");
            UiFactory factory = viewStyler;
            if (!unknownTotal) {
                TextView totalView = UiFactory.createTextView(factory, totalText, 15.0F, 0, true, false, 0, 52);
                LinearLayout.LayoutParams totalParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                totalParams.leftMargin = dp(6);
                summaryRow.addView(totalView, totalParams);
                String coverageText = StringFormat.formatCount(points.size(), "\u00b7 \u8986\u76d6 ", " \u4e2a\u5e93\u5b58\u70b9");
                int coverageColor = styler.mutedTextColor;
                TextView coverageView = UiFactory.createTextView(viewStyler, coverageText, 12.5F, coverageColor, false,
                        false, 0, 56);
                LinearLayout.LayoutParams coverageParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                coverageParams.leftMargin = dp(6);
                summaryRow.addView(coverageView, coverageParams);
            } else {
                TextView unknownView = UiFactory.createTextView(factory, "\u672a\u77e5", 12.5F, factory.unknownTextColor, true,
                        false, 0, 48);
                unknownView.setPadding(dp(6), dp(1), dp(6), dp(1));
                unknownView.setBackground(UiFactory.createDefaultDrawable(styler, styler.unknownBadgeColor, 5, 0, 0, 12));
                LinearLayout.LayoutParams unknownParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                unknownParams.leftMargin = dp(6);
                summaryRow.addView(unknownView, unknownParams);
                TextView partialView = UiFactory.createTextView(styler, "\u00b7 \u90e8\u5206\u5e93\u5b58\u5df2\u8fd4\u56de", 12.5F,
                        styler.mutedTextColor, false, false, 0, 56);
                LinearLayout.LayoutParams partialParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                partialParams.leftMargin = dp(6);
                summaryRow.addView(partialView, partialParams);
            }
            LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(32));
            summaryParams.bottomMargin = dp(6);
            container.addView(summaryRow, summaryParams);
            // Tabs appear only with more than one point; a single point skips straight to its
            // detail card.
            if (points.size() > 1) {
                ViewGroup tabStrip = styler.createHorizontalLayout(16);
                int pointIndex = 0;
                for (Object item : points) {
                    int nextIndex = pointIndex + 1;
                    if (pointIndex < 0) {
                        xa.l_2.W();
                        throw null;
                    }
                    StockPoint point = (StockPoint) item;
                    String pointQuantity = CommonUtils.toPlainDecimal(point.quantity);
                    LinearLayout pointTab = styler.createVerticalLayout(16);
                    pointTab.setPadding(dp(10), dp(4), dp(10), dp(4));
                    // The current tab is marked selected and given an accent outline; the listener
                    // (mode 1) receives the tab index with the redraw and collapse actions.
                    pointTab.setSelected(pointIndex == stockIndex);
                    pointTab.setBackground(UiFactory.createDefaultDrawable(styler, styler.panelColor, 0, 2,
                            pointIndex == stockIndex ? styler.accentColor : 0, 2));
                    String pointTitle = stockPointTitle(point);
                    TextView pointTitleView = UiFactory.createTextView(viewStyler, pointTitle, 12.0F, 0, false, false, 0, 60);
                    pointTab.addView(pointTitleView, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(16)));
                    int pointColor = quantityColor(this, pointQuantity);
                    TextView pointValueView = UiFactory.createTextView(viewStyler, pointQuantity, 16.0F, pointColor, true,
                            false, 0, 48);
                    pointTab.addView(pointValueView, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(21)));
                    pointTab.setClickable(true);
                    pointTab.setOnClickListener(new StockPointClickListener(pointTab, this, pointIndex, refresh, collapse, 1));
                    LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(WRAP_CONTENT, dp(50));
                    tabParams.rightMargin = dp(6);
                    tabStrip.addView(pointTab, tabParams);
                    pointIndex = nextIndex;
                }
                LinearLayout tabRow = styler.createHorizontalLayout(16);
                Context tabContext = tabRow.getContext();
                HorizontalScrollView tabScroll = new HorizontalScrollView(tabContext);
                tabScroll.setHorizontalScrollBarEnabled(false);
                tabScroll.addView(tabStrip);
                LinearLayout.LayoutParams tabScrollParams = new LinearLayout.LayoutParams(0, dp(50), 1.0F);
                tabScrollParams.rightMargin = dp(6);
                tabRow.addView(tabScroll, tabScrollParams);
                // The all-points button shows the point count and opens the picker through
                // FlagToggleAction 1.
                String allLabel = Utils.appendInt(points.size(), "\u5168\u90e8\n");
                FlagToggleAction openPicker = new FlagToggleAction(this, refresh, 1);
                TextDrawableButton allButton = UiFactory.createButtonDefault(viewStyler, allLabel, ButtonStyle.PLAIN, false, 12.0F,
                        collapse, openPicker, 4);
                allButton.setTextColor(muted);
                allButton.setBackground(UiFactory.createDefaultDrawable(styler, styler.panelColor, 0, 0, 0, 14));
                allButton.setPadding(0, 0, 0, 0);
                allButton.setTypeface(Typeface.DEFAULT);
                allButton.setContentDescription("\u67e5\u770b\u5168\u90e8\u5e93\u5b58\u70b9");
                tabRow.addView(allButton, new LinearLayout.LayoutParams(dp(44), dp(50)));
                LinearLayout.LayoutParams tabRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, dp(50));
                tabRowParams.bottomMargin = dp(6);
                container.addView(tabRow, tabRowParams);
            }
            // Safe to index because stockIndex was clamped above and the list has at least one
            // point.
            StockPoint currentPoint = (StockPoint) points.get(stockIndex);
            String currentQuantity = currentPoint.quantity;
            List details = currentPoint.details;
            String currentQuantityText = CommonUtils.toPlainDecimal(currentQuantity);
            LinearLayout detailCard = styler.createVerticalLayout(0);
            detailCard.setBackground(UiFactory.createDefaultDrawable(styler, styler.panelColor, 0, 0, 0, 14));
            detailCard.setClipToOutline(true);
            LinearLayout detailTitleRow = styler.createHorizontalLayout(80);
            detailTitleRow.setPadding(dp(12), dp(8), dp(12), dp(8));
            String detailTitle = stockPointTitle(currentPoint);
            TextView detailTitleView = UiFactory.createTextView(viewStyler, detailTitle, 14.0F, 0, false, true, 0, 44);
            LinearLayout.LayoutParams detailTitleParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0F);
            detailTitleParams.bottomMargin = dp(6);
            detailTitleRow.addView(detailTitleView, detailTitleParams);
            // The large value uses 30 for numbers and 20 for the special unknown label.
            float valueSize = currentQuantityText.equals("\u672a\u77e5") ? 20.0F : 30.0F;
            int valueColor = quantityColor(this, currentQuantityText);
            TextView detailValueView = UiFactory.createTextView(viewStyler, currentQuantityText, valueSize, valueColor, true,
                    false, 0, 48);
            detailTitleRow.addView(detailValueView, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(36)));
            detailCard.addView(detailTitleRow, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            // No details: the note text depends on whether the point has a quantity at all.
            if (details.isEmpty()) {
                View noDetailDivider = styler.createDivider();
                detailCard.addView(noDetailDivider, new LinearLayout.LayoutParams(MATCH_PARENT, dp(1)));
                TextView noDetailView = UiFactory.createTextView(styler,
                        currentPoint.quantity == null
                        ? "\u8be5\u5e93\u5b58\u70b9\u7684\u6570\u91cf\u548c\u989c\u8272\u5c3a\u7801\u660e\u7ec6\u6682\u672a\u8fd4\u56de\u3002"
                        : "\u8be5\u8d27\u54c1\u53ea\u8fd4\u56de\u4e86\u603b\u6570\u91cf\uff0c\u6ca1\u6709\u989c\u8272\u5c3a\u7801\u4fe1\u606f\u3002",
                        13.0F, styler.mutedTextColor, false, false, 3, 24);
                noDetailView.setPadding(dp(12), dp(14), dp(12), dp(14));
                detailCard.addView(noDetailView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            } else {
                Iterable detailIterable = (Iterable) details;
                ArrayList sizes = new ArrayList<>(xa.m_2.X(detailIterable, 10));
                for (Variant entry : (Iterable<Variant>) detailIterable) {
                    sizes.add(entry.size);
                }
                // The size and color lists come from xa.k_2.F0 then C0 on the per-detail values;
                // the table layout is chosen only when sizeList has more than one entry.
                List sizeList = xa.k_2.C0(xa.k_2.F0(sizes));
                ArrayList colors = new ArrayList<>(xa.m_2.X(detailIterable, 10));
                for (Variant entry : (Iterable<Variant>) detailIterable) {
                    colors.add(entry.color);
                }
                List colorList = xa.k_2.C0(xa.k_2.F0(colors));
                // A single size (or none) gives one row per detail. A null color or size gets a
                // fallback label, and an incomplete entry shows its quantity as null.
                if (sizeList.size() <= 1) {
                    for (Variant entry : (Iterable<Variant>) detailIterable) {
                        View entryDivider = styler.createDivider();
                        detailCard.addView(entryDivider, new LinearLayout.LayoutParams(MATCH_PARENT, dp(1)));
                        LinearLayout entryRow = styler.createHorizontalLayout(16);
                        entryRow.setPadding(dp(12), 0, dp(12), 0);
                        String colorName = entry.color;
                        if (colorName == null) {
                            colorName = "\u672a\u547d\u540d\u989c\u8272";
                        }
                        String sizeName = entry.size;
                        if (sizeName == null) {
                            sizeName = "\u5747\u7801";
                        }
                        String entryLabel = StringFormat.joinWith(colorName, " / ", sizeName);
                        int entryColor = entry.color == null ? muted : styler.valueColor;
                        PluginUtils.addWeightedView(0, WRAP_CONTENT, 1.0F, entryRow,
                                UiFactory.createTextView(viewStyler, entryLabel, 14.0F, entryColor, false, false, 0, 56));
                        String entryQuantity = entry.quantity;
                        if (!entry.complete) {
                            entryQuantity = null;
                        }
                        entryRow.addView(createQuantityText(this, CommonUtils.toPlainDecimal(entryQuantity), true),
                                new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                        detailCard.addView(entryRow, new LinearLayout.LayoutParams(MATCH_PARENT, dp(38)));
                    }
                } else {
                    // Table layout: a fixed 92 dp color column, a 1 dp separator and a
                    // horizontally scrolling grid of 52 dp size columns, whose width is
                    // sizeList.size() * dp(52).
                    View tableDivider = styler.createDivider();
                    detailCard.addView(tableDivider, new LinearLayout.LayoutParams(MATCH_PARENT, dp(1)));
                    LinearLayout colorColumn = styler.createVerticalLayout(0);
                    colorColumn.setBackgroundColor(styler.panelColor);
                    ViewGroup valueColumn = styler.createVerticalLayout(0);
                    TextView cornerView = UiFactory.createTextView(styler, "\u989c\u8272\uff3c\u5c3a\u7801", 12.0F,
                            styler.mutedTextColor, false, false, 0, 56);
                    cornerView.setPadding(dp(12), 0, 0, 0);
                    colorColumn.addView(cornerView, new LinearLayout.LayoutParams(dp(92), dp(28)));
                    ViewGroup sizeHeader = styler.createHorizontalLayout(16);
                    Iterable sizeIterable = (Iterable) sizeList;
                    for (String sizeName : (Iterable<String>) sizeIterable) {
                        if (sizeName == null) {
                            sizeName = "\u672a\u547d\u540d";
                        }
                        TextView sizeView = UiFactory.createTextView(styler, sizeName, 12.0F, styler.mutedTextColor, true,
                                false, 0, 48);
                        sizeView.setGravity(Gravity.CENTER);
                        sizeHeader.addView(sizeView, new LinearLayout.LayoutParams(dp(52), dp(28)));
                    }
                    valueColumn.addView(sizeHeader, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(28)));
                    for (String colorName : (List<String>) colorList) {
                        View colorDivider = styler.createDivider();
                        colorColumn.addView(colorDivider, new LinearLayout.LayoutParams(dp(92), dp(1)));
                        String colorLabel = colorName == null ? "\u672a\u547d\u540d\u989c\u8272" : colorName;
                        UiFactory colorFactory = viewStyler;
                        TextView colorView = UiFactory.createTextView(colorFactory, colorLabel, 12.5F,
                                colorName == null ? colorFactory.mutedTextColor : colorFactory.valueColor, false,
                                colorName != null, 2, 8);
                        colorView.setPadding(dp(12), dp(4), dp(6), dp(4));
                        colorColumn.addView(colorView, new LinearLayout.LayoutParams(dp(92), dp(38)));
                        View valueDivider = styler.createDivider();
                        int rowWidth = sizeList.size() * dp(52);
                        valueColumn.addView(valueDivider, new LinearLayout.LayoutParams(rowWidth, dp(1)));
                        ViewGroup valueRow = styler.createHorizontalLayout(16);
                        // Each cell collects every detail whose color and size pass kb.i_2.a. No
                        // match gives the no-record label, exactly one gives its quantity (null
                        // when incomplete), and two or more give the unknown label.
                        for (String sizeName : (Iterable<String>) sizeIterable) {
                            ArrayList matches = new ArrayList<>();
                            for (Object item : detailIterable) {
                                Variant entry = (Variant) item;
                                if (kb.i_2.a(entry.color, colorName) && kb.i_2.a(entry.size, sizeName)) {
                                    matches.add(item);
                                }
                            }
                            String cellText;
                            if (matches.isEmpty()) {
                                cellText = "\u65e0\u8bb0\u5f55";
                            } else if (matches.size() == 1) {
                                String cellQuantity = ((Variant) xa.k_2.w0(matches)).quantity;
                                if (!((Variant) xa.k_2.w0(matches)).complete) {
                                    cellQuantity = null;
                                }
                                cellText = CommonUtils.toPlainDecimal(cellQuantity);
                            } else {
                                cellText = "\u672a\u77e5";
                            }
                            TextView cellView = createQuantityText(this, cellText, false);
                            cellView.setGravity(Gravity.CENTER);
                            valueRow.addView(cellView, new LinearLayout.LayoutParams(dp(52), dp(38)));
                        }
                        valueColumn.addView(valueRow, new LinearLayout.LayoutParams(WRAP_CONTENT, dp(38)));
                    }
                    LinearLayout table = styler.createHorizontalLayout(48);
                    table.addView(colorColumn, new LinearLayout.LayoutParams(dp(92), WRAP_CONTENT));
                    Context tableContext = table.getContext();
                    View columnSeparator = new View(tableContext);
                    columnSeparator.setBackgroundColor(styler.dividerColor);
                    table.addView(columnSeparator, new LinearLayout.LayoutParams(dp(1), MATCH_PARENT));
                    Context scrollContext = table.getContext();
                    HorizontalScrollView valueScroll = new HorizontalScrollView(scrollContext);
                    valueScroll.setHorizontalScrollBarEnabled(false);
                    valueScroll.addView(valueColumn);
                    table.addView(valueScroll, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0F));
                    PluginUtils.addChildLayout(MATCH_PARENT, WRAP_CONTENT, detailCard, table);
                }
            }
            // PluginUtils.countUnique on the detail sizes decides the swipe hint, shown only when
            // there is more than one.
            PluginUtils.addChildLayout(MATCH_PARENT, WRAP_CONTENT, container, detailCard);
            Iterable detailIterable = (Iterable) details;
            ArrayList sizes = new ArrayList<>(xa.m_2.X(detailIterable, 10));
            for (Variant entry : (Iterable<Variant>) detailIterable) {
                sizes.add(entry.size);
            }
            if (PluginUtils.countUnique(sizes) > 1) {
                TextView swipeHint = UiFactory.createTextView(styler,
                        "\u5de6\u53f3\u6ed1\u52a8\u67e5\u770b\u5168\u90e8\u5c3a\u7801\u3002\u300c\u672a\u77e5\u300d\u4e3a\u6570\u91cf\u672a\u8fd4\u56de\uff1b\u300c\u65e0\u8bb0\u5f55\u300d\u4e3a\u672a\u8fd4\u56de\u8be5\u7ec4\u5408\uff0c\u4e0d\u7b49\u4e8e 0\u3002",
                        11.5F, styler.mutedTextColor, false, false, 3, 24);
                swipeHint.setPadding(dp(4), dp(6), dp(4), 0);
                swipeHint.setLineSpacing(styler.dpToPxFloat(3.0F), 1.0F);
                container.addView(swipeHint, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            }
        }
    }
}

/*
 * Shared click listener whose integer type picks one of nine behaviours, reading its four untyped
 * fields as different objects in each case. Most branches first call a gate's b() and ignore the
 * click unless it yields true, then dispatch a UiAction for the tapped view before doing the work.
 * Commerce branches start customer searches or open shop, status and option menus through
 * CommerceView.showMenu; one builds the sale-documents date menu inline; phrase branches confirm
 * deletion or open a group dialog; the default shows a tag-deletion confirmation. Stored objects
 * must match the types the chosen case casts to, or ClassCastException follows.
 */
package app.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.camera2.Utils;
import app.http.ActionLambda;
import app.keyboard.ButtonStyle;
import app.keyboard.OrderDetailView;
import app.keyboard.RenderAllowedTask;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.octopus.ActionDispatch;
import app.octopus.CustomerNavigationSelection;
import app.octopus.UiAction;
import app.phrases.ui.Draft;
import app.phrases.ui.PhraseGroup;
import app.phrases.ui.PhraseManagerActivity;
import app.phrases.ui.SwipeRevealLayout;
import app.phrases.ui.UserPhrases;
import app.task.Candidate;
import app.task.DelayedAction;
import app.task.DispatchTask;
import app.util.Digests;
import app.util2.CommonUtils;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Each Object field is cast differently per case; anchor is the tapped or owning view in most
     * cases, but a Candidate in type 1 and a PopupWindow in type 2.
     */
    public final Object anchor;

    public final Object host;

    public final Object payload;

    public final Object target;

    /**
     * Selects the branch in onClick: 0 through 7 have their own cases, and any other value,
     * including negatives, runs the tag-deletion default branch.
     */
    public final int type;


    public ClickHandler(Object target, Object anchor, Object host, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.anchor = anchor;
        this.host = host;
        this.payload = payload;
    }

    /**
     * Fixed to type 2: a click on an option in host's menu popup runs that option's action once
     * the target gate passes.
     */
    public ClickHandler(jb.a_2 target, CommerceView host, PopupWindow anchor, ChoiceOption payload) {
        this.type = 2;
        this.target = target;
        this.host = host;
        this.anchor = anchor;
        this.payload = payload;
    }

    @Override
    public final void onClick(View anchor) {
        Object host = this.host;
        Object target = this.target;
        Object payload = this.payload;
        int i = this.type;
        Object anchorObj = this.anchor;
        switch (i) {
            case 0:
                PanelValidityTask enabledCheck = (PanelValidityTask) target;
                LinearLayout anchorView = (LinearLayout) anchorObj;
                CommerceView commerceView = (CommerceView) host;
                CustomerNavigationSelection selection = (CustomerNavigationSelection) payload;
                // The boxed Boolean from b() must be true or the click is dropped; a null result
                // would throw on unboxing.
                if (((Boolean) enabledCheck.b()).booleanValue()) {
                    ActionDispatch.dispatchAction(anchorView, UiAction.SELECT);
                    // Searches for the selection's customer with the flag true, where type 1
                    // passes false.
                    commerceView.startSearch(selection.customerId, true);
                    return;
                }
                return;
            case 1:
                PanelValidityTask enabledCheck2 = (PanelValidityTask) target;
                Candidate candidate = (Candidate) anchorObj;
                CommerceView commerceView2 = (CommerceView) host;
                BusinessCustomer businessCustomer = (BusinessCustomer) payload;
                if (((Boolean) enabledCheck2.b()).booleanValue()) {
                    // A null candidate, or one the store will not select, ends the click silently.
                    if (candidate != null && commerceView2.store.canSelect(candidate)) {
                        // While a second search runs the tap is dropped unless everything has
                        // loaded; example: searching2 true and loadedAll false returns without
                        // searching.
                        if (!commerceView2.searching2 || commerceView2.loadedAll) {
                            // Here SELECT is dispatched on the commerce view itself rather than on
                            // the stored anchor.
                            ActionDispatch.dispatchAction(commerceView2, UiAction.SELECT);
                            commerceView2.startSearch(businessCustomer.id, false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                jb.a_2 action = (jb.a_2) target;
                CommerceView commerceView3 = (CommerceView) host;
                PopupWindow popupWindow = (PopupWindow) anchorObj;
                ChoiceOption choiceOption = (ChoiceOption) payload;
                // Fails fast with NullPointerException when no gate action was supplied.
                action.getClass();
                // The identity check against menuPopup ignores clicks from a popup that has since
                // been replaced or cleared, and isShowing drops a second tap after dismissal.
                if (((Boolean) action.b()).booleanValue() && commerceView3.menuPopup == popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    // The menu is dismissed and menuPopup cleared before the option's action runs,
                    // so that action starts with no menu recorded.
                    commerceView3.menuPopup = null;
                    ((jb.a_2) choiceOption.action).b();
                    return;
                }
                return;
            case 3:
                PanelValidityTask enabledCheck3 = (PanelValidityTask) target;
                TextDrawableButton textDrawableButton = (TextDrawableButton) anchorObj;
                CommerceView commerceView4 = (CommerceView) host;
                BusinessShopScope businessShopScope = (BusinessShopScope) payload;
                // The filter button must also be enabled; a disabled button ignores the tap even
                // when the gate passes.
                if (((Boolean) enabledCheck3.b()).booleanValue() && textDrawableButton.isEnabled()) {
                    ActionDispatch.dispatchAction(textDrawableButton, UiAction.FILTER_SHOP);
                    // The all-shops entry is checked only when the default query has no shop id.
                    Collection allShops = (Collection) CommonUtils.singletonList(new ChoiceOption("shop.all", "全部门店", commerceView4.defaultQuery.shopId == null, new ScreenAction(commerceView4, 8)));
                    businessShopScope.getClass();
                    ArrayList arrayList = businessShopScope.shops;
                    ArrayList arrayList2 = new ArrayList(xa.m_2.X(arrayList, 10));
                    int size = arrayList.size();
                    int i2 = 0;
                    while (i2 < size) {
                        Object obj = arrayList.get(i2);
                        i2++;
                        BusinessShop businessShop = (BusinessShop) obj;
                        // Each shop becomes an option with id "shop." plus its id, checked when
                        // its id equals the query's shop id; example: shopId "12" checks "shop.12"
                        // and leaves "shop.all" unchecked, while a null shopId checks no shop
                        // entry because equals(null) is false.
                        arrayList2.add(new ChoiceOption("shop.".concat(businessShop.id), businessShop.name, businessShop.id.equals(commerceView4.defaultQuery.shopId), new DelayedAction(6, commerceView4, businessShop)));
                    }
                    // The all-shops entry is given first and the per-shop entries after it, and
                    // the same gate is handed on to showMenu.
                    commerceView4.showMenu(textDrawableButton, xa.k_2.u0(allShops, arrayList2), enabledCheck3);
                    return;
                }
                return;
            case 4:
                PanelValidityTask enabledCheck4 = (PanelValidityTask) target;
                TextDrawableButton textDrawableButton2 = (TextDrawableButton) anchorObj;
                CommerceView commerceView5 = (CommerceView) host;
                ExtensionState extensionState = (ExtensionState) payload;
                CustomerBusinessQuery customerBusinessQuery = extensionState.owner;
                if (((Boolean) enabledCheck4.b()).booleanValue()) {
                    ActionDispatch.dispatchAction(textDrawableButton2, UiAction.FILTER_STATUS);
                    // Exactly one of the two status options is checked, following unpaidOnly; each
                    // carries a StateResetAction over the view and extension state, with mode 1 or
                    // 2.
                    boolean unpaidOnly = customerBusinessQuery.unpaidOnly;
                    ChoiceOption choiceOption2 = new ChoiceOption("unpaid.true", "未结清", unpaidOnly, new StateResetAction(commerceView5, extensionState, 1));
                    commerceView5.showMenu(textDrawableButton2, xa.l_2.R(new ChoiceOption[]{choiceOption2, new ChoiceOption("unpaid.false", "全部单据", !unpaidOnly, new StateResetAction(commerceView5, extensionState, 2))}), enabledCheck4);
                    return;
                }
                return;
            case 5:
                ValidityCheckCallback validityCheckCallback = (ValidityCheckCallback) target;
                TextDrawableButton textDrawableButton3 = (TextDrawableButton) anchorObj;
                SaleDocumentsView saleDocumentsView = (SaleDocumentsView) host;
                List list = (List) payload;
                UiFactory uiFactory = saleDocumentsView.uiHelper;
                if (((Boolean) validityCheckCallback.b()).booleanValue() && textDrawableButton3.isEnabled()) {
                    ActionDispatch.dispatchAction(textDrawableButton3, UiAction.FILTER_DATE);
                    // payload holds wa.d_2 pairs whose a is a DateRange and whose b is the title
                    // shown.
                    Iterable<wa.d_2> iterable = (Iterable) list;
                    ArrayList<Choice> arrayList3 = new ArrayList<>(xa.m_2.X(iterable, 10));
                    for (wa.d_2 pair : iterable) {
                        // Selection uses reference equality, so a range is checked only when it is
                        // the very object held in query.range.
                        arrayList3.add(new Choice("range.".concat(((DateRange) pair.a).label), (String) pair.b, (DateRange) pair.a == saleDocumentsView.query.range, new DelayedAction(12, saleDocumentsView, pair.a)));
                    }
                    PopupWindow popupWindow2 = saleDocumentsView.popup;
                    // Any open popup is dismissed first so the view never keeps two; its reference
                    // is overwritten below.
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                    LinearLayout linearLayout = uiFactory.createVerticalLayout(0);
                    linearLayout.setPadding(0, uiFactory.dpToPx(8), 0, uiFactory.dpToPx(8));
                    linearLayout.setBackground(UiFactory.createDefaultDrawable(uiFactory, uiFactory.primaryColor, 32, 0, 0, 12));
                    // 248 dp wide, wrap-content height and not focusable; input method mode 2
                    // keeps the soft keyboard away, and the background drawable together with
                    // outside-touchable lets a touch outside close it.
                    PopupWindow popupWindow3 = new PopupWindow((View)linearLayout, uiFactory.dpToPx(248), -2, false);
                    popupWindow3.setInputMethodMode(2);
                    popupWindow3.setBackgroundDrawable(UiFactory.createDefaultDrawable(uiFactory, uiFactory.primaryColor, 32, 0, 0, 12));
                    popupWindow3.setOutsideTouchable(true);
                    popupWindow3.setElevation(uiFactory.dpToPxFloat(8.0f));
                    // Recorded as the view's current popup before the rows that refer to it are
                    // built.
                    saleDocumentsView.popup = popupWindow3;
                    for (Choice choice2 : arrayList3) {
                        // Selected rows get a check-mark prefix and others a blank one; the first
                        // DispatchTask (mode 4) carries the gate and popup, the second (mode 5)
                        // the popup and this choice.
                        TextDrawableButton textDrawableButton4 = saleDocumentsView.createButton(Utils.concat(choice2.selected ? "✓  " : "     ", choice2.title), "documents.menu.".concat(choice2.id), new DispatchTask(validityCheckCallback, saleDocumentsView, popupWindow3, 4), new DispatchTask(popupWindow3, saleDocumentsView, choice2, 5));
                        // 8388627 is start plus vertical-centre gravity, so labels sit at the
                        // leading edge of each 44 dp row.
                        textDrawableButton4.setGravity(8388627);
                        textDrawableButton4.setPadding(uiFactory.dpToPx(16), 0, uiFactory.dpToPx(16), 0);
                        linearLayout.addView(textDrawableButton4, new LinearLayout.LayoutParams(-1, uiFactory.dpToPx(44)));
                    }
                    Digests.showPopup(popupWindow3, textDrawableButton3, saleDocumentsView);
                    return;
                }
                return;
            case 6:
                PhraseManagerActivity phraseManagerActivity = (PhraseManagerActivity) target;
                TextView textView = (TextView) anchorObj;
                UserPhrases userPhrases = (UserPhrases) host;
                Draft draft = (Draft) payload;
                // A null draft throws here before any other check.
                draft.getClass();
                // The activity must be live and ready and the tapped text view attached and
                // visible, so taps on a closing screen or a hidden row do nothing.
                if (!phraseManagerActivity.dismissed && phraseManagerActivity.isUiReady() && textView.isAttachedToWindow() && textView.isShown()) {
                    // Input is copied into the draft before the keyboard hides and the
                    // confirmation appears, so the draft reflects what has been typed; the
                    // RecordsTask (mode 10) holds the activity, phrases and draft for the dialog.
                    phraseManagerActivity.syncDraftFromInputs();
                    phraseManagerActivity.hideKeyboard();
                    phraseManagerActivity.showDestructiveDialog("删除话术？", "删除后无法恢复。", "删除", "取消", new RecordsTask(phraseManagerActivity, userPhrases, draft, 10));
                    return;
                }
                return;
            case 7:
                PhraseManagerActivity phraseManagerActivity2 = (PhraseManagerActivity) target;
                TextView textView2 = (TextView) anchorObj;
                kb.p_2 swipeRef = (kb.p_2) host;
                PhraseGroup phraseGroup = (PhraseGroup) payload;
                if (!phraseManagerActivity2.dismissed && phraseManagerActivity2.isUiReady() && textView2.isAttachedToWindow() && textView2.isShown()) {
                    // swipeRef.b holds the row's SwipeRevealLayout; when it is unset this branch
                    // ends by throwing.
                    Object obj2 = swipeRef.b;
                    if (obj2 == null) {
                        kb.i_2.f("swipe");
                        throw null;
                    } else if (((SwipeRevealLayout) obj2).getOpened()) {
                        Object obj3 = swipeRef.b;
                        if (obj3 != null) {
                            ((SwipeRevealLayout) obj3).close();
                            return;
                        } else {
                            kb.i_2.f("swipe");
                            throw null;
                        }
                    } else {
                        PhraseManagerActivity.showGroupDialog(phraseManagerActivity2, phraseGroup, false, 2);
                        return;
                    }
                }
                return;
            default:
                // Default branch: a Button asking to delete the tag string in payload; the gate is
                // checked again before the popup is built.
                RenderAllowedTask renderAllowedTask = (RenderAllowedTask) target;
                Button button = (Button) anchorObj;
                OrderDetailView orderDetailView = (OrderDetailView) host;
                String str = (String) payload;
                UiFactory uiFactory2 = orderDetailView.ui;
                if (((Boolean) renderAllowedTask.b()).booleanValue()) {
                    ActionDispatch.dispatchAction(button, UiAction.DELETE);
                    // The SwitchingLambda (mode 25) carries the view and tag string and is handed
                    // to the confirm button's BridgeTask.
                    SwitchingLambda switchingLambda = new SwitchingLambda(25, orderDetailView, str);
                    if (((Boolean) renderAllowedTask.b()).booleanValue()) {
                        EditText editText = new EditText(orderDetailView.context);
                        editText.setHint((CharSequence) null);
                        editText.setSingleLine(true);
                        editText.setTextSize(14.0f);
                        editText.setTextColor(uiFactory2.primaryTextColor);
                        editText.setPadding(uiFactory2.dpToPx(12), 0, uiFactory2.dpToPx(12), 0);
                        editText.setBackground(UiFactory.createDefaultDrawable(uiFactory2, uiFactory2.strokeColor, 8, 0, 0, 12));
                        editText.setInputType(524289);
                        editText.setImeOptions(16777216);
                        LinearLayout linearLayout2 = uiFactory2.createVerticalLayout(0);
                        linearLayout2.setBackground(UiFactory.createDefaultDrawable(uiFactory2, uiFactory2.primaryColor, 12, 0, 0, 12));
                        linearLayout2.setPadding(uiFactory2.dpToPx(16), uiFactory2.dpToPx(16), uiFactory2.dpToPx(16), uiFactory2.dpToPx(12));
                        TextView textView3 = UiFactory.createTextView(uiFactory2, "删除标签？", 17.0f, 0, false, true, 0, 44);
                        textView3.setGravity(17);
                        linearLayout2.addView(textView3, new LinearLayout.LayoutParams(-1, uiFactory2.dpToPx(28)));
                        TextView textView4 = UiFactory.createTextView(uiFactory2, "删除后将从标签库移除。", 13.0f, uiFactory2.secondaryTextColor, false, false, 2, 24);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.topMargin = uiFactory2.dpToPx(8);
                        linearLayout2.addView(textView4, layoutParams);
                        // Unlike the date menu this popup is focusable and 280 dp wide, and input
                        // method mode 1 lets the soft keyboard show.
                        PopupWindow popupWindow4 = new PopupWindow((View)linearLayout2, uiFactory2.dpToPx(280), -2, true);
                        popupWindow4.setBackgroundDrawable(UiFactory.createDefaultDrawable(uiFactory2, uiFactory2.primaryColor, 12, 0, 0, 12));
                        popupWindow4.setElevation(uiFactory2.dpToPxFloat(12.0f));
                        popupWindow4.setInputMethodMode(1);
                        ViewGroup linearLayout3 = uiFactory2.createHorizontalLayout(16);
                        // Both buttons share the row equally through zero width and weight 1;
                        // cancel gets an ActionLambda over the popup, confirm a BridgeTask over
                        // the edit field, popup, gate and deletion lambda.
                        linearLayout3.addView(UiFactory.createButton(uiFactory2, "取消", ButtonStyle.PLAIN, false, 0.0f, renderAllowedTask, new ActionLambda(15, popupWindow4), 12), new LinearLayout.LayoutParams(0, uiFactory2.dpToPx(44), 1.0f));
                        linearLayout3.addView(UiFactory.createButton(uiFactory2, "删除", ButtonStyle.LINK, false, 0.0f, renderAllowedTask, new BridgeTask(editText, popupWindow4, renderAllowedTask, switchingLambda, 6), 12), new LinearLayout.LayoutParams(0, uiFactory2.dpToPx(44), 1.0f));
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, uiFactory2.dpToPx(44));
                        layoutParams2.topMargin = uiFactory2.dpToPx(12);
                        linearLayout2.addView(linearLayout3, layoutParams2);
                        PopupWindow popupWindow5 = orderDetailView.popupWindow;
                        View contentView = popupWindow5 != null ? popupWindow5.getContentView() : null;
                        // The anchor is the open detail popup's content view if there is one, else
                        // contentLayout; when both are null the confirmation is never shown.
                        View view = (contentView != null || (contentView = orderDetailView.contentLayout) != null) ? contentView : null;
                        if (view == null) {
                            return;
                        }
                        // A previous tag popup is dismissed so only one is open and tracked at a
                        // time.
                        PopupWindow popupWindow6 = orderDetailView.tagPopup;
                        if (popupWindow6 != null) {
                            popupWindow6.dismiss();
                        }
                        orderDetailView.tagPopup = popupWindow4;
                        popupWindow4.setOnDismissListener(new DismissListener(3, orderDetailView, popupWindow4));
                        // Gravity 17 centres the popup in the anchor's window with no offset.
                        popupWindow4.showAtLocation(view, 17, 0, 0);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Turns taps and named operations into UiAction values, and hands tapped actions to the nearest
 * ActionListener found through a view's context chain. resolveTagAction picks an action from a
 * view's String tag, using an ordered chain of pattern and exact tests. If no tag rule matches, it
 * uses the view's exact text when the view is a TextView, then passes the result to
 * dispatchAction. dispatchAction reports every action with the CLICK outcome. create is a separate
 * lookup from an operation name to an action, and CONTROL is the fallback in both lookups. Every
 * method is static and no fields are kept, so calls share no state.
 */
package app.octopus;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;
import pb.h_2;
import pb.p_2;
import xa.i_2;

/**
 * Holds no fields; each call works only from its arguments and, for dispatch, the view's context.
 */
public final class ActionDispatch {
    // Walks up to 8 levels of the context wrapper chain looking for a listener.
    public static void dispatchAction(View view, UiAction action) {
        // The search starts from the view's own context, which on Android may be a wrapper around
        // the activity rather than the activity itself, hence the unwrapping below.
        Context findActivity = view.getContext();
        // Every dispatch from this class reports CLICK; the outcome never varies with the action
        // or the view.
        ActionOutcome outcome = ActionOutcome.CLICK;
        // Checks at most eight contexts: the view's context plus seven successive base contexts. A
        // listener deeper than that is never reached, and the action is then dropped without any
        // signal.
        for (int i = 0; i < 8; i++) {
            if (findActivity instanceof ActionListener) {
                // Any Throwable from the listener, Errors included, is swallowed and the search
                // ends, so the caller gets no sign that handling failed.
                try {
                    ((ActionListener) findActivity).onAction(action, outcome);
                    // Stops at the first listener found, which is the one closest to the view, so
                    // an outer wrapper that also implements ActionListener is not notified.
                    return;
                } catch (Throwable unused) {
                    return;
                }
            }
            // A context that is not a wrapper has no base to step to, so the search ends there
            // without a listener.
            ContextWrapper contextWrapper = findActivity instanceof ContextWrapper ? (ContextWrapper) findActivity : null;
            if (contextWrapper == null) {
                return;
            }
            Context baseContext = contextWrapper.getBaseContext();
            // Guards against a wrapper whose base is itself, which would otherwise repeat the same
            // context for the remaining iterations. A null base is not caught here; it becomes the
            // next context, fails both instanceof tests and ends the loop at the wrapper check.
            if (baseContext == findActivity) {
                return;
            } else {
                findActivity = baseContext;
            }
        }
    }

    // Derives the action from the view's tag, falling back to the text of a TextView.
    public static void resolveTagAction(View view) {
        UiAction mapNameToAction;
        // Only a String tag counts; any other tag object, or no tag, is treated as the empty
        // string, so the tests below never see null.
        Object tag = view.getTag();
        // The text is read up front but used only if every tag rule fails.
        TextView textView = view instanceof TextView ? (TextView) view : null;
        CharSequence text = textView != null ? textView.getText() : null;
        String str = tag instanceof String ? (String) tag : null;
        if (str == null) {
            str = "";
        }
        // The tag rules run in a fixed order and the first match wins, so a tag that would satisfy
        // several tests gets the action of the earliest one. Where a branch calls both h_2.g0 and
        // p_2.Z, either test alone is enough to select that action.
        if (h_2.g0(str, ".menu.range.", false) || p_2.Z(str, ".range", false)) {
            mapNameToAction = UiAction.FILTER_DATE;
        } else if (h_2.g0(str, ".menu.shop.", false) || p_2.Z(str, ".shop", false)) {
            mapNameToAction = UiAction.FILTER_SHOP;
        } else if (h_2.g0(str, ".menu.unpaid.", false) || p_2.Z(str, ".filter", false)) {
            mapNameToAction = UiAction.FILTER_STATUS;
        } else if (h_2.g0(str, ".sort", false)) {
            mapNameToAction = UiAction.SORT;
        } else if (h_2.g0(str, ".dimension.", false)) {
            mapNameToAction = UiAction.DIMENSION;
        } else if (h_2.g0(str, ".metric.", false)) {
            mapNameToAction = UiAction.METRIC;
        } else if (p_2.Z(str, ".favorite", false)) {
            mapNameToAction = UiAction.FAVORITE;
        } else if (p_2.Z(str, ".profile", false)) {
            mapNameToAction = UiAction.PROFILE;
        } else if (p_2.Z(str, ".search", false)) {
            mapNameToAction = UiAction.SEARCH_OPEN;
        } else if (p_2.Z(str, ".clear", false)) {
            mapNameToAction = UiAction.SEARCH_CLEAR;
        } else if (p_2.Z(str, ".back", false)) {
            mapNameToAction = UiAction.BACK;
        } else if (p_2.Z(str, ".expand", false)) {
            mapNameToAction = UiAction.EXPAND;
        } else if (p_2.Z(str, ".collapse", false)) {
            mapNameToAction = UiAction.COLLAPSE;
        } else {
            // Exact names are compared with equals, so case and any surrounding whitespace must
            // match the tag character for character.
            if (str.equals("lookup-footer-primary")) {
                mapNameToAction = UiAction.IMAGE_SEND;
            } else if (str.equals("lookup-footer-secondary")) {
                mapNameToAction = UiAction.IMAGE_SELECT_ALL;
            } else if (p_2.Z(str, ".more", false)) {
                mapNameToAction = UiAction.MORE;
            } else if (p_2.Z(str, ".retry", false)) {
                mapNameToAction = UiAction.RETRY;
            } else if (str.equals("customer.mode.data")) {
                mapNameToAction = UiAction.ANALYSIS;
            } else if (str.equals("customer.mode.detail")) {
                mapNameToAction = UiAction.DETAIL;
            } else if (str.equals("customer.tab.sales")) {
                mapNameToAction = UiAction.SALES;
            } else if (str.equals("customer.tab.payments")) {
                mapNameToAction = UiAction.PAYMENTS;
            } else if (str.equals("customer.tab.ordering")) {
                mapNameToAction = UiAction.ORDERS;
            } else if (str.equals("customer.tab.backorders")) {
                mapNameToAction = UiAction.DEBTS;
            } else if (str.equals("customer.tab.reconciliation")) {
                mapNameToAction = UiAction.RECONCILIATION;
            } else if (str.equals("customer.reconciliation.share")) {
                mapNameToAction = UiAction.STATEMENT_SHARE;
            } else if (p_2.e0(str, "customer.reconciliation", false)) {
                mapNameToAction = UiAction.RECONCILIATION;
            } else if (str.equals("lookup-stock-retry")) {
                mapNameToAction = UiAction.RETRY;
            } else if (p_2.e0(str, "lookup-stock", false) || str.equals("lookup-inventory")) {
                mapNameToAction = UiAction.INVENTORY;
            } else {
                // The text fallback runs only for views whose tag matched no rule. A view that is
                // not a TextView, or a TextView with null text, has no text and ends as CONTROL.
                String obj = text != null ? text.toString() : null;
                // A switch on a null String throws NullPointerException, so the null case is
                // handled separately in the else branch.
                if (obj != null) {
                    // Labels are matched exactly after toString, so styling is ignored, but extra
                    // spaces or a different character variant fall through to CONTROL. Many labels
                    // share one action; for example "↑", "↓" and the other move labels all give
                    // REORDER.
                    switch (obj) {
                        case "分享对账单":
                            mapNameToAction = UiAction.STATEMENT_SHARE;
                            break;
                        case "连接个人云话术":
                            mapNameToAction = UiAction.SWITCH_LIBRARY;
                            break;
                        case "↑":
                            mapNameToAction = UiAction.REORDER;
                            break;
                        case "↓":
                            mapNameToAction = UiAction.REORDER;
                            break;
                        case "上移":
                            mapNameToAction = UiAction.REORDER;
                            break;
                        case "保存":
                            mapNameToAction = UiAction.SAVE;
                            break;
                        case "刷新":
                            mapNameToAction = UiAction.RETRY;
                            break;
                        case "全选":
                            mapNameToAction = UiAction.IMAGE_SELECT_ALL;
                            break;
                        case "分组":
                            mapNameToAction = UiAction.GROUP_MANAGE;
                            break;
                        case "删除":
                            mapNameToAction = UiAction.DELETE;
                            break;
                        case "取消":
                            mapNameToAction = UiAction.CANCEL;
                            break;
                        case "填入":
                            mapNameToAction = UiAction.INSERT;
                            break;
                        case "展开":
                            mapNameToAction = UiAction.EXPAND;
                            break;
                        case "插入":
                            mapNameToAction = UiAction.INSERT;
                            break;
                        case "排序":
                            mapNameToAction = UiAction.SORT;
                            break;
                        case "搜索":
                            mapNameToAction = UiAction.SEARCH;
                            break;
                        case "新建":
                            mapNameToAction = UiAction.ADD;
                            break;
                        case "收起":
                            mapNameToAction = UiAction.COLLAPSE;
                            break;
                        case "查询":
                            mapNameToAction = UiAction.SEARCH;
                            break;
                        case "添加":
                            mapNameToAction = UiAction.ADD;
                            break;
                        case "清空":
                            mapNameToAction = UiAction.SEARCH_CLEAR;
                            break;
                        case "确定":
                            mapNameToAction = UiAction.CONFIRM;
                            break;
                        case "确认":
                            mapNameToAction = UiAction.CONFIRM;
                            break;
                        case "管理":
                            mapNameToAction = UiAction.MANAGE;
                            break;
                        case "编辑":
                            mapNameToAction = UiAction.EDIT;
                            break;
                        case "返回":
                            mapNameToAction = UiAction.BACK;
                            break;
                        case "重试":
                            mapNameToAction = UiAction.RETRY;
                            break;
                        case "键盘":
                            mapNameToAction = UiAction.BACK;
                            break;
                        // This label uses an ASCII plus sign, while the new-item label further
                        // down uses a full-width plus, so each spelling needs its own case.
                        case "+ 添加":
                            mapNameToAction = UiAction.ADD;
                            break;
                        case "在组内上移":
                            mapNameToAction = UiAction.REORDER;
                            break;
                        case "导入本机话术到当前账号":
                            mapNameToAction = UiAction.IMPORT;
                            break;
                        case "分享小票":
                            mapNameToAction = UiAction.RECEIPT_SHARE;
                            break;
                        case "刷新话术":
                            mapNameToAction = UiAction.RETRY;
                            break;
                        case "删除分组":
                            mapNameToAction = UiAction.DELETE;
                            break;
                        case "加载更多":
                            mapNameToAction = UiAction.MORE;
                            break;
                        case "取消全选":
                            mapNameToAction = UiAction.IMAGE_SELECT_ALL;
                            break;
                        case "取消选择":
                            mapNameToAction = UiAction.CANCEL;
                            break;
                        case "同步话术":
                            mapNameToAction = UiAction.SYNC;
                            break;
                        case "微信分享":
                            mapNameToAction = UiAction.IMAGE_SHARE;
                            break;
                        case "新增话术":
                            mapNameToAction = UiAction.ADD;
                            break;
                        case "新建分组":
                            mapNameToAction = UiAction.ADD;
                            break;
                        case "新建话术":
                            mapNameToAction = UiAction.ADD;
                            break;
                        case "收起正文":
                            mapNameToAction = UiAction.COLLAPSE;
                            break;
                        case "清空搜索":
                            mapNameToAction = UiAction.SEARCH_CLEAR;
                            break;
                        case "确认导入":
                            mapNameToAction = UiAction.IMPORT;
                            break;
                        case "管理话术":
                            mapNameToAction = UiAction.MANAGE;
                            break;
                        case "继续搜索":
                            mapNameToAction = UiAction.MORE;
                            break;
                        case "使用云端版本":
                            mapNameToAction = UiAction.SYNC;
                            break;
                        case "按名称（已加载）":
                            mapNameToAction = UiAction.SORT;
                            break;
                        case "调整顺序":
                            mapNameToAction = UiAction.REORDER;
                            break;
                        case "返回列表":
                            mapNameToAction = UiAction.BACK;
                            break;
                        case "返回详情":
                            mapNameToAction = UiAction.BACK;
                            break;
                        case "重新读取":
                            mapNameToAction = UiAction.RETRY;
                            break;
                        case "默认排序":
                            mapNameToAction = UiAction.SORT;
                            break;
                        case "使用本机话术":
                            mapNameToAction = UiAction.SWITCH_LIBRARY;
                            break;
                        case "＋ 新增话术":
                            mapNameToAction = UiAction.ADD;
                            break;
                        case "移动到其他分组":
                            mapNameToAction = UiAction.GROUP_MANAGE;
                            break;
                        case "销量低优先":
                            mapNameToAction = UiAction.SORT;
                            break;
                        case "销量高优先":
                            mapNameToAction = UiAction.SORT;
                            break;
                        // Any unlisted label, including an empty one, becomes CONTROL, which is
                        // still dispatched.
                        default:
                            mapNameToAction = UiAction.CONTROL;
                            break;
                    }
                } else {
                    mapNameToAction = UiAction.CONTROL;
                }
            }
        }
        // Every path through the method reaches this call, so a tap is always reported, with
        // CONTROL standing for a control that no rule recognised.
        dispatchAction(view, mapNameToAction);
    }

    // Maps an operation name to its action; when z is set, "select" counts as PROFILE.
    public static UiAction create(String name, boolean z) {
        // Checked before the switch, so with z true "select" returns PROFILE; with z false the
        // same name reaches the switch and returns SELECT. A null name throws NullPointerException
        // here or at hashCode below.
        if (z && name.equals("select")) {
            return UiAction.PROFILE;
        }
        // The hash picks a candidate case, and each case confirms with equals because different
        // strings can share a hash code. A failed confirm breaks out to the checks after the
        // switch. Matching is case-sensitive, and several names share an action; for example
        // "create", "update", "save" and "insightSaveTags" all give SAVE.
        switch (name.hashCode()) {
            case -1713710573:
                if (name.equals("logistics")) {
                    return UiAction.LOGISTICS;
                }
                break;
            case -1392146435:
                if (name.equals("reconciliationProductDetail")) {
                    return UiAction.SPECIFICATION;
                }
                break;
            case -1352294148:
                if (name.equals("create")) {
                    return UiAction.SAVE;
                }
                break;
            case -1335458389:
                if (name.equals("delete")) {
                    return UiAction.DELETE;
                }
                break;
            case -1335224239:
                if (name.equals("detail")) {
                    return UiAction.DETAIL;
                }
                break;
            case -1320127129:
                if (name.equals("reconciliationProducts")) {
                    return UiAction.RECONCILIATION;
                }
                break;
            case -1259526635:
                if (name.equals("saleTicketPreview")) {
                    return UiAction.RECEIPT;
                }
                break;
            case -1036916344:
                if (name.equals("insightDebts")) {
                    return UiAction.DEBTS;
                }
                break;
            case -1024445732:
                if (name.equals("analysis")) {
                    return UiAction.ANALYSIS;
                }
                break;
            case -1008770331:
                if (name.equals("orders")) {
                    return UiAction.ORDERS;
                }
                break;
            case -976757995:
                if (name.equals("saleOrderTicketPreview")) {
                    return UiAction.RECEIPT;
                }
                break;
            case -934610812:
                if (name.equals("remove")) {
                    return UiAction.DELETE;
                }
                break;
            case -906336856:
                // Here "search" gives LOAD_LIST, the same as "list" and "read", rather than the
                // SEARCH value that resolveTagAction uses for search labels.
                if (name.equals("search")) {
                    return UiAction.LOAD_LIST;
                }
                break;
            case -906021636:
                if (name.equals("select")) {
                    return UiAction.SELECT;
                }
                break;
            case -838846263:
                if (name.equals("update")) {
                    return UiAction.SAVE;
                }
                break;
            case -309425751:
                if (name.equals("profile")) {
                    return UiAction.PROFILE;
                }
                break;
            case -40309985:
                if (name.equals("flowDetail")) {
                    return UiAction.DETAIL;
                }
                break;
            case 3322014:
                if (name.equals("list")) {
                    return UiAction.LOAD_LIST;
                }
                break;
            case 3357525:
                if (name.equals("more")) {
                    return UiAction.MORE;
                }
                break;
            case 3496342:
                if (name.equals("read")) {
                    return UiAction.LOAD_LIST;
                }
                break;
            case 3522941:
                if (name.equals("save")) {
                    return UiAction.SAVE;
                }
                break;
            case 109201676:
                if (name.equals("sales")) {
                    return UiAction.SALES;
                }
                break;
            case 305195758:
                if (name.equals("insightSaveTags")) {
                    return UiAction.SAVE;
                }
                break;
            case 545142747:
                if (name.equals("insights")) {
                    return UiAction.ANALYSIS;
                }
                break;
            case 704937484:
                if (name.equals("saleOrders")) {
                    return UiAction.SALES;
                }
                break;
            case 713937635:
                if (name.equals("reconciliation")) {
                    return UiAction.RECONCILIATION;
                }
                break;
            case 725385340:
                if (name.equals("insightDebtDetail")) {
                    return UiAction.SPECIFICATION;
                }
                break;
            case 1075402705:
                if (name.equals("insightTags")) {
                    return UiAction.PROFILE;
                }
                break;
            case 1082290744:
                if (name.equals("receipt")) {
                    return UiAction.RECEIPT;
                }
                break;
            case 1160126072:
                if (name.equals("saleOrderDetail")) {
                    return UiAction.DETAIL;
                }
                break;
            case 1187338559:
                if (name.equals("orderDetail")) {
                    return UiAction.DETAIL;
                }
                break;
            case 1197728444:
                if (name.equals("reconciliationShare")) {
                    return UiAction.SHARE_PREPARE;
                }
                break;
            case 1234314708:
                if (name.equals("ordering")) {
                    return UiAction.ORDERS;
                }
                break;
            case 1353366164:
                if (name.equals("insightAnalysis")) {
                    return UiAction.ANALYSIS;
                }
                break;
            case 1374525836:
                if (name.equals("saleLogistics")) {
                    return UiAction.LOGISTICS;
                }
                break;
            case 1382682413:
                if (name.equals("payments")) {
                    return UiAction.PAYMENTS;
                }
                break;
            case 1685919367:
                if (name.equals("insightOrderDetail")) {
                    return UiAction.DETAIL;
                }
                break;
            case 1935653397:
                if (name.equals("saleFlow")) {
                    return UiAction.SALES;
                }
                break;
            case 1957247896:
                if (name.equals("insight")) {
                    return UiAction.ANALYSIS;
                }
                break;
        }
        // Only names the switch did not return for get here. Membership is tested with contains on
        // what i_2.Y returns for these eight names, so "salesMore" gives MORE, while plain "more"
        // was already handled by its own switch case.
        if (i_2.Y(new String[]{"salesMore", "saleFlowMore", "paymentsMore", "orderingMore", "ordersMore", "saleOrdersMore", "insightDebtsMore", "reconciliationMore"}).contains(name)) {
            return UiAction.MORE;
        }
        // Any other name falls back to CONTROL, the same default that resolveTagAction uses for
        // unrecognised controls.
        return UiAction.CONTROL;
    }
}

package app.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.keyboard.DateNormalizer;
import app.keyboard.IconType;
import app.keyboard.ResultCallback;
import app.keyboard.UiFactory;
import app.task.Candidate;
import app.task.CustomerData;
import com.ralvevia.bazhuayu.R;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CommerceView extends LinearLayout implements ResultCallback {
    public MultiStepCallback listener;
    public HorizontalScrollView tabScrollView;
    public String searchText;
    public DisclosureState expandedBackorder;
    public boolean pendingRefresh;
    public long lastUpdateTime;
    public Candidate candidate;
    public BusinessCustomer customer;
    public boolean scrollPending;
    public boolean emptyState;
    public String pendingKey;
    public boolean attached;
    public boolean restoring;
    public final CustomerData customerData;
    public final UiFactory ui;
    public final int accentColor;
    public final int accentColor2;
    public final int highlightColor;
    public final int textColor;
    public OrderType tab;
    public String selectedKey;
    public int selectedIndex;
    public int scrollOffset;
    public boolean isActive;
    public final LookupManager dispatcher;

    public final void requestReload() {
        // The emptyState flag doubles as a re-entry guard, so a second reload while one is pending
        // returns at once. It is set before rebuild so the redraw reflects it.
        if (!isReady() || this.emptyState) {
            return;
        }
        this.emptyState = true;
        stateForCurrentType().synced = false;
        this.pendingKey = null;
        rebuild();
        CustomerBusinessQuery query = stateForCurrentType().owner;

        CallbackFunction fn = new CallbackFunction(this, 2);
        this.dispatcher.fetchReconciliation(query, null, fn);
    }

    public final void requestRefresh(boolean silent) {
        if (!isReady() || this.customer == null) {
            return;
        }
        // Captured before the fetch so the result is applied to the tab that was active at request
        // time, even if the user switches tabs meanwhile.
        OrderType orderType = this.tab;
        ExtensionState s = stateForCurrentType();
        // A refresh already in flight for this tab's state is not duplicated. The state is reset
        // before rebuild so the redrawn view shows loading with no old error.
        if (s.loading) {
            return;
        }
        s.loading = true;
        s.synced = false;
        s.errorMessage = null;
        s.ready = false;
        s.flagged = silent;
        rebuild();
        CustomerBusinessQuery query = CustomerBusinessQuery.copy(s.owner, null, "", null, null, null, false, 61);

        this.dispatcher.fetchRecords(orderType, query, silent, null, new ProductLookupFunction(0, this, s, orderType, silent));
    }

    /**
     * Builds the reconciliation card: the outstanding balance with due and paid totals on top, a
     * divider, then one leader row per business category.
     */
    public final LinearLayout buildSummaryCard(Map snapshot) {
        LinearLayout card = createCardLayout();
        // This reads the ui field. The local declared next refers to the same object.
        card.setBackground(UiFactory.createDefaultDrawable(ui, accentColor, 12, 0, 0, 12));
        UiFactory ui = this.ui;
        card.setPadding(ui.dpToPx(12), 0, ui.dpToPx(12), 0);
        card.setTag("customer.reconciliation.summary");

        ViewGroup left = ui.createHorizontalLayout(16);
        LinearLayout amount = ui.createVerticalLayout(0);
        int textColor = this.textColor;
        amount.addView(newTextView(this, "欠款", 13.0f, textColor, 4), new LinearLayout.LayoutParams(-1, ui.dpToPx(18)));

        Context context = getContext();
        TextView tvTotal = new AutoSizeTextView(context);
        SpannableString amountText = new SpannableString(formatAmount("currentBalance", snapshot));
        // Shrink a leading currency sign
        if (pb.h_2.y0(amountText, "¥")) {
            amountText.setSpan(new RelativeSizeSpan(0.65217394f), 0, 1, 33);
        }
        tvTotal.setText(amountText);
        Amount csaVal = (Amount) snapshot.get("currentBalance");
        // The balance is drawn in the highlight colour only when it has a value, and in the normal
        // text colour otherwise.
        tvTotal.setTextColor((csaVal != null ? csaVal.value : null) == null ? textColor : highlightColor);
        tvTotal.setTextSize(23.0f);
        tvTotal.setIncludeFontPadding(false);
        tvTotal.setTypeface(Typeface.create("sans-serif", 1));
        tvTotal.setGravity(16);
        tvTotal.setSingleLine(true);
        LinearLayout.LayoutParams usageLp = new LinearLayout.LayoutParams(-1, ui.dpToPx(28));
        usageLp.topMargin = ui.dpToPx(4);
        amount.addView(tvTotal, usageLp);

        SpannableStringBuilder paidSb = new SpannableStringBuilder();
        for (wa.d_2 item : (List<wa.d_2>) xa.l_2.R(new wa.d_2[]{new wa.d_2("应付", "dueSum"),
                new wa.d_2("已付", "paySum")})) {
            String key = (String) item.a;
            String snapshotKey = (String) item.b;
            // The separator goes only between entries, never before the first.
            if (paidSb.length() > 0) {
                paidSb.append("   ");
            }
            paidSb.append(key + " ");
            int start = paidSb.length();
            paidSb.append(formatAmount(snapshotKey, snapshot));
            // The colour covers only the amount just appended, not its label.
            paidSb.setSpan(new ForegroundColorSpan(ui.emphasisColor), start, paidSb.length(), 33);
        }
        String paidText = paidSb.toString();
        TextView tvPaid = newTextView(this, paidText, 13.0f, textColor, 4);
        // The view is created with plain text and then given the builder, so the coloured amount
        // spans are kept.
        tvPaid.setText(paidSb);
        tvPaid.setMaxLines(1);
        tvPaid.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams tvPaidLp = new LinearLayout.LayoutParams(-1, ui.dpToPx(18));
        tvPaidLp.topMargin = ui.dpToPx(4);
        amount.addView(tvPaid, tvPaidLp);

        left.addView(amount, new LinearLayout.LayoutParams(0, -2, 1.0f));
        card.addView(left, new LinearLayout.LayoutParams(-1, ui.dpToPx(99)));

        addDivider(card, true);

        LinearLayout right = ui.createVerticalLayout(0);
        right.setPadding(0, ui.dpToPx(12), 0, ui.dpToPx(12));

        for (wa.i_2 item2 : (List<wa.i_2>) xa.l_2.R(new wa.i_2[]{new wa.i_2("销售", "saleNum", "salesSum"),
                new wa.i_2("退货", "backNum", "backSum"),
                new wa.i_2("其他费用", "", "otherSum"),
                new wa.i_2("应收调整", "", "adjustSum"),
                new wa.i_2("终结", "terminatedNum", "terminatedMoney")})) {
            String key = (String) item2.a;
            String countKey = (String) item2.b;
            String amountKey = (String) item2.c;
            // The terminated row is only shown when it has a count or an amount
            if (kb.i_2.a(key, "终结")) {
                Amount countField = (Amount) snapshot.get(countKey);
                if ((countField != null ? countField.value : null) == null) {
                    Amount amountField = (Amount) snapshot.get(amountKey);
                    if ((amountField != null ? amountField.value : null) == null) {
                        continue;
                    }
                }
            }

            Amount field = (Amount) snapshot.get(countKey);
            String num = field != null && field.value != null
                    ? ((Amount) xa.x_2.J(snapshot, countKey)).formatted().concat("件")
                    : null;
            Amount field2 = (Amount) snapshot.get(amountKey);
            String access = xa.k_2.p0(xa.i_2.P(new String[]{num,
                    field2 != null && field2.value != null ? formatAmount(amountKey, snapshot) : null}), " ",
                    null, null, null, 62);

            // Neither a count nor an amount is present, so a dash is shown in place of an empty
            // cell.
            if (access.length() == 0) {
                access = "—";
            }
            TextView value = newTextView(this, access, 13.0f, 0, 12);
            value.setMaxLines(1);
            value.setEllipsize(TextUtils.TruncateAt.END);
            TextView keyLabel = newTextView(this, key, 13.0f, textColor, 4);
            Context context1 = getContext();
            ViewGroup dashRow = new StockLookupView(keyLabel, value, this, context1);
            dashRow.addView(keyLabel);

            ImageView icon = new ImageView(getContext());
            icon.setTag("customer.reconciliation.dash." + key);
            int nResId = key.hashCode();
            int resId;
            // A hash switch on the label, with each hash branch confirmed by equals. Sales and
            // returns share the sales icon, terminated gets its own, and any other label,
            // including a hash collision, gets the generic icon.
            if (nResId != 1038603) {
                if (nResId != 1178919 ? nResId == 1204270 && key.equals("销售") : key.equals("退货")) {
                    resId = R.drawable.octopus_figma_customer_dash_sales;
                } else {
                    resId = R.drawable.octopus_figma_customer_dash_other;
                }
            } else if (key.equals("终结")) {
                resId = R.drawable.octopus_figma_customer_dash_terminal;
            } else {
                resId = R.drawable.octopus_figma_customer_dash_other;
            }
            icon.setImageResource(resId);
            icon.setScaleType(ImageView.ScaleType.CENTER);
            icon.setImportantForAccessibility(2);

            // A 1dp-high, weight-1 strip that stretches between the label and the value as a
            // dashed leader.
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(0, ui.dpToPx(1), 1.0f);
            iconLp.leftMargin = ui.dpToPx(4);
            iconLp.rightMargin = ui.dpToPx(4);
            dashRow.addView(icon, iconLp);
            dashRow.addView(value);

            LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(-1, ui.dpToPx(18));
            // Only rows after the first get a top margin, so the first row sits directly on the
            // column padding.
            if (right.getChildCount() > 0) {
                keyLp.topMargin = ui.dpToPx(8);
            }
            right.addView(dashRow, keyLp);
        }

        m.y_2.o(-1, -2, card, right);
        return card;
    }

    /**
     * Builds one row for a record, laid out by its concrete type: document, payment, backorder,
     * bill or flow.
     */
    public final LinearLayout buildRecordRow(KeyedItem key, PanelValidityTask rels) {
        UiFactory ui1 = this.ui;
        LinearLayout row = ui1.createVerticalLayout(16);
        // The tag combines a fixed prefix with the record key, so each row can be found by key.
        row.setTag("customer.record." + key.getKey());
        boolean isDocument = key instanceof Document;
        String empty = "";
        String dash = "—";
        if (isDocument) {
            Document doc = (Document) key;
            String desc = doc.paymentStatus;
            CardInfo cd = doc.card;
            Map n = doc.amounts;
            String date = doc.date;
            String date2 = date != null ? DateNormalizer.normalizeDate(date) : null;
            String shop;
            // Shop and staff come from the card when it has them, and fall back to the document's
            // own fields.
            if (cd == null || (shop = cd.shop) == null) {
                shop = doc.shop;
            }
            String staff;
            if (cd == null || (staff = cd.staff) == null) {
                staff = doc.staff;
            }
            String joinTo = xa.k_2.p0(xa.i_2.P(new String[]{date2, shop, staff}), " · ", null, null, null, 62);
            Amount buffer;
            String name;
            if (n != null && (buffer = (Amount) n.get("delivered")) != null && buffer.value != null) {
                name = "已发".concat(((Amount) xa.x_2.J(n, "delivered")).formatted());
            } else {
                name = null;
            }
            Amount buffer2;
            String outstanding;
            if (n != null && (buffer2 = (Amount) n.get("outstanding")) != null && buffer2.value != null) {
                outstanding = "欠".concat(((Amount) xa.x_2.J(n, "outstanding")).formatted());
            } else {
                outstanding = null;
            }
            ArrayList counts = xa.i_2.P(new String[]{name, outstanding});
            String all = doc.quantity.value;
            // A missing quantity shows an explicit notice, never a bare "件".
            String title = all != null ? all.concat("件") : "件数未返回";
            Object payments;
            if (cd != null) {
                payments = cd.payments;
            } else {
                payments = null;
            }
            Iterable body = (Iterable) (payments == null ? xa.t_2.a : payments);
            ArrayList b = new ArrayList<>();
            for (BusinessPaymentMethod method : (Iterable<BusinessPaymentMethod>) body) {
                String payTypeLabel = payTypeLabel(method.method);
                String format;
                if (payTypeLabel != null) {
                    format = ic.b_2.l(payTypeLabel, "¥", method.amount.formatted());
                } else {
                    format = null;
                }
                if (format != null) {
                    b.add(format);
                }
            }
            String b2 = xa.k_2.p0(b, " · ", null, null, null, 62);
            String n6;
            // A paymentStatus that passes the "未付" check is used as the status text as is, and the
            // balance is then ignored.
            if (desc != null && pb.p_2.e0(desc, "未付", false)) {
                n6 = desc;
            } else {
                n6 = null;
            }
            Amount entry;
            String n5;
            BigDecimal n15;
            // The balance value must be a decimal string, because new BigDecimal throws
            // NumberFormatException on anything else.
            if (n != null && (entry = (Amount) n.get("balance")) != null && (n5 = entry.value) != null) {
                n15 = new BigDecimal(n5);
            } else {
                n15 = null;
            }
            String str;
            if (n6 == null) {
                if (n15 != null) {
                    // Only a negative balance is shown as owed
                    if (n15.signum() >= 0) {
                        n15 = null;
                    }
                    if (n15 != null) {
                        Amount buffer3;
                        String bd;
                        if (n != null && (buffer3 = (Amount) n.get("paidAmount")) != null && (bd = buffer3.value) != null
                                && new BigDecimal(bd).signum() == 0) {
                            str = "未付";
                        } else {
                            // Worked example: a balance of -120.50 gives "欠¥120.5", and -0.004
                            // rounds to 0.00 and gives "欠¥0". A zero after rounding is rebuilt as
                            // a plain zero so it prints as "0" and not with a scale.
                            String abs = n15.abs().toPlainString();
                            BigDecimal bg1 = new BigDecimal(abs).setScale(2, RoundingMode.HALF_UP);
                            String plain = (bg1.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                    : bg1.stripTrailingZeros()).toPlainString();
                            str = "欠¥".concat(plain != null ? plain : dash);
                        }
                    } else {
                        str = null;
                    }
                } else {
                    str = null;
                }
            } else {
                str = n6;
            }
            String number = withHashPrefix(doc.number);
            List lines = xa.l_2.R(new String[]{title.concat(!counts.isEmpty()
                    ? q.b_2.i("（", xa.k_2.p0(counts, "，", null, null, null, 62), "）") : empty), joinTo});
            String money = formatMoney(doc.amount, null, 2);
            String detail;
            // When the status already came from paymentStatus, the detail is left empty so the
            // same text is not shown twice. Otherwise it is paymentStatus, or the joined
            // payment-method summary.
            if (n6 == null) {
                detail = desc == null ? b2 : desc;
            } else {
                detail = null;
            }
            addSummaryRow(this, row, number, lines, money, detail, true, str, 1536);
            row.setClickable(true);
            row.setOnClickListener(new ActionClickListener2(rels, this, key, 0));
            return row;
        }
        if (key instanceof Payment) {
            Payment payment = (Payment) key;
            String number = withHashPrefix(payment.number);
            String date = payment.date;
            List lines = sc.a_2.w(xa.k_2.p0(xa.i_2.P(new String[]{date != null ? DateNormalizer.normalizeDate(date) : null,
                    payment.staff}), " · ", null, null, null, 62));
            String money = formatMoney(payment.received, "实收未返回", 4);
            Iterable methods = (Iterable) payment.methods;
            ArrayList labels = new ArrayList<>();
            for (BusinessPaymentMethod method : (Iterable<BusinessPaymentMethod>) methods) {
                String label = payTypeLabel(method.method);
                if (label != null) {
                    labels.add(label);
                }
            }
            addSummaryRow(this, row, number, lines, money, xa.k_2.p0(labels, " · ", null, null, null, 62), true, null, 384);
            row.setClickable(true);
            // Payment rows cannot be tapped while the current tab is loading. The enabled state is
            // only fixed here, when the row is built.
            row.setEnabled(!stateForCurrentType().loading);
            row.setOnClickListener(new ActionClickListener2(rels, this, key, 1));
            return row;
        }
        if (key instanceof Backorder) {
            row.setPadding(ui1.dpToPx(8), ui1.dpToPx(8), ui1.dpToPx(8), ui1.dpToPx(8));
            row.setBackground(UiFactory.createDefaultDrawable(ui, accentColor, 12, 0, 0, 12));
            ViewGroup setting = ui1.createHorizontalLayout(16);
            Backorder backorder = (Backorder) key;
            setting.addView(createProductImage((String) xa.k_2.j0(backorder.photos), rels),
                    new LinearLayout.LayoutParams(ui1.dpToPx(64), ui1.dpToPx(64)));

            LinearLayout left = ui1.createVerticalLayout(0);
            String str2 = backorder.name;
            left.addView(newTextView(this, str2 == null ? "未返回" : str2, 15.0f, 0, 12));
            String code = backorder.code;
            if (code != null) {
                left.addView(newTextView(this, code, 13.0f, ui1.mutedColor, 4));
            }
            Amount inventory = backorder.inventory;
            left.addView(newTextView(this,
                    xa.k_2.p0(xa.i_2.P(new String[]{inventory.value != null ? "库存 ".concat(inventory.formatted()) : null,
                    "订购 ".concat(backorder.orderedQuantity.formatted()), "已发 ".concat(backorder.delivered.formatted())}),
                    " · ", null, null, null, 62), 13.0f, ui1.mutedColor, 4));
            LinearLayout.LayoutParams w0 = new LinearLayout.LayoutParams(0, -2, 1.0f);
            w0.leftMargin = ui1.dpToPx(8);
            setting.addView(left, w0);

            setting.addView(newTextView(this, "欠".concat(backorder.outstanding.formatted()), 15.0f, this.highlightColor, 4));

            // Expanded only for the same record, tab and customer
            DisclosureState key2 = this.expandedBackorder;
            boolean z;
            // The disclosure is open only when the remembered key, tab and customer id all match.
            // With no current customer the equals is false. The remembered customerId must be
            // non-null, or this line throws.
            if (key2 != null && kb.i_2.a((String) key2.key, key.getKey()) && (OrderType) key2.tab == this.tab) {
                String customerId = (String) key2.customerId;
                BusinessCustomer customer = this.customer;
                z = customerId.equals(customer != null ? customer.id : null);
            } else {
                z = false;
            }
            ImageView toggle = new ImageView(getContext());
            toggle.setTag("customer.backorder.disclosure." + key.getKey());
            toggle.setContentDescription(z ? "收起颜色尺码" : "查看颜色尺码");
            // Points down when expanded and forward when collapsed. The content description
            // changes with it.
            toggle.setImageDrawable(ui1.createIconDrawable(z ? IconType.DOWN : IconType.FORWARD, ui1.mutedColor, 16, 2.4f));
            LinearLayout.LayoutParams w1 = new LinearLayout.LayoutParams(ui1.dpToPx(16), ui1.dpToPx(16));
            w1.leftMargin = ui1.dpToPx(8);
            setting.addView(toggle, w1);

            row.addView(setting);
            row.setClickable(true);
            row.setOnClickListener(new ActionClickListener2(rels, this, key, 2));
            addReconciliationSpecs(row, key.getKey(), false, rels);
            return row;
        }
        if (key instanceof Bill) {
            Bill bill = (Bill) key;
            String a2 = bill.kind;

            String a3;
            // Bill kinds "1" to "5" map to fixed labels. A null or unknown kind falls back to the
            // generic "对账单据".
            if (a2 != null) {
                switch (a2) {
                    case "1":
                        a3 = "销售单";
                        break;
                    case "2":
                        a3 = "退货单";
                        break;
                    case "3":
                        a3 = "销售退货";
                        break;
                    case "4":
                        a3 = "收款单";
                        break;
                    case "5":
                        a3 = "应收调整";
                        break;
                    default:
                        a3 = "对账单据";
                        break;
                }
            } else {
                a3 = "对账单据";
            }

            Amount buffer8 = bill.paid;
            String paidText = buffer8.value != null ? "实收 ¥".concat(buffer8.formatted()) : null;
            Amount buffer7 = bill.balance;
            String balanceText = buffer7.value != null ? "本单结余 ¥".concat(buffer7.formatted()) : null;
            Amount buffer10 = bill.runningBalance;
            String joined = xa.k_2.p0(xa.i_2.P(new String[]{paidText, balanceText,
                    buffer10.value != null ? "累计结余 ¥".concat(buffer10.formatted()) : null}), " · ", null, null,
                    null, 62);
            String a4 = bill.number;
            String str5;
            // The number, with its space separator, is appended only when present, so a missing
            // number leaves just the kind label.
            if (a4 != null) {
                str5 = " ".concat(withHashPrefix(a4));
            } else {
                str5 = null;
            }
            String title = a3.concat(str5 != null ? str5 : empty);
            String date = bill.date;
            addSummaryRow(this, row, title,
                    sc.a_2.w(xa.k_2.p0(xa.i_2.P(new String[]{date != null ? DateNormalizer.normalizeDate(date) : null, bill.shop}),
                    " · ", null, null, null, 62)), formatMoney(bill.total, "—", 4), joined, false, null, 1920);
            return row;
        }
        // Flow rows get no click listener, unlike the other record types.
        if (key instanceof Flow) {
            Flow flow = (Flow) key;
            String number = withHashPrefix(flow.number);
            String name = flow.name;
            String date = flow.date;
            addSummaryRow(this, row, number,
                    xa.i_2.P(new String[]{name, date != null ? DateNormalizer.normalizeDate(date) : null}),
                    formatMoney(flow.amount, null, 6), null,
                    false, null, 2016);
        }

        // A record of any other type comes back as an empty row that carries only its tag.
        return row;
    }

    @Override
    public final void onResult(boolean z, MultiStepCallback multiStepCallback) {
        this.listener = multiStepCallback;
        if (this.isActive != z) {
            this.isActive = z;
            rebuild();
        }
    }
}

package app.customer;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import app.channel.ChannelDispatcher;
import app.keyboard.AccessState;
import app.keyboard.DateNormalizer;
import app.keyboard.LookupCallback;
import app.keyboard.TextDrawableButton;
import app.keyboard.UiFactory;
import app.state.Logger2;
import app.task.Candidate;
import app.task.CallbackDispatch;
import app.task.Cancellation;
import app.task.CustomerData;
import app.util3.AppUtils;

public final class CommerceView extends LinearLayout implements LookupCallback {
   public CustomerBusinessAnalysis analysis;
   public HeaderState header;
   public boolean dirty;
   public boolean analysisRequested;
   public HorizontalScrollView tabScrollView;
   public String analysisKey;
   public BusinessDocumentDetail order;
   public boolean compact;
   public String customerId;
   public String pendingKey;
   public DetailFilter filter;
   public boolean logistics;
   public LogisticsInfo placeholderData;
   public MediaSourceRegistry activeDetail;
   public boolean groupByProduct;
   public ReconciliationProducts dataSource;
   public long requestId;
   public Candidate searchCandidate;
   public BusinessCustomer customer;
   public String customerKey;
   public boolean attached;
   public boolean expanded;
   public boolean emptyState;
   public String reconciliationKey;
   public boolean searching;
   public Candidate reconciliationCandidate;
   public boolean loadingMore;
   public boolean loadedAll;
   public Cancellation activeRequest;
   public String errorCode;
   public wa.d_2 dateFilter;
   public boolean cancelled;
   public Object pendingSearch;
   public String resultText;
   public final CustomerData store;
   public final UiFactory styler;
   public final boolean canShare;
   public final int accentColor;
   public final int density;
   public final int spacing;
   public boolean requestChain;
   public List customers;
   public String currentQuery;
   public OrderType tab;
   public OrderType lastTab;
   public String filterText;
   public int sortMode;
   public CustomerBusinessQuery defaultQuery;
   public final LinkedHashMap tabStates;
   public final Set openedKeys;
   public final g.m0_2 jobQueue;
   public String searchText;
   public final LinearLayout listContainer;
   public final LookupManager dispatcher;

   public static final void addPaymentField(CommerceView commerce, LinearLayout layout, String text, String value) {
      UiFactory factory = commerce.styler;
      LinearLayout row = factory.createHorizontalLayout(48);
      // The row tag is the label appended to a fixed prefix. For example, "Total" gives
      // "customer.payment.field.Total".
      row.setTag("customer.payment.field.".concat(text));
      row.addView(newTextView(commerce, text, 13.0F, factory.secondaryTextColor, 4),
              new LinearLayout.LayoutParams(-2, -2));
      TextView valueView = newTextView(commerce, value, 13.0F, 0, 12);
      // 8388613 is Gravity.END, which right-aligns the value in left-to-right layouts.
      valueView.setGravity(8388613);
      // A zero width with weight 1 makes the value take the space left after the label.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
      params.leftMargin = factory.dpToPx(12);
      row.addView(valueView, params);
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
      rowParams.topMargin = factory.dpToPx(12);
      layout.addView(row, rowParams);
   }

   public static final void resetForType(CommerceView commerce, OrderType type) {
      if (!commerce.isReady()) {
         return;
      } else {
         LinkedHashMap map = commerce.tabStates;
         Object cached = map.get(type);
         if (cached == null) {
            cached = new ExtensionState(queryFor(type));
            map.put(type, cached);
         }

         ExtensionState state = (ExtensionState)cached;
         state.loading = false;
         state.synced = true;
         state.errorMessage = null;
         state.flagged = false;
         state.pendingCall = null;
         state.items = xa.t_2.a;
         state.currentState = null;
         if (type == OrderType.ANALYSIS) {
            commerce.analysis = null;
            commerce.analysisRequested = false;
         }

         if (type == OrderType.RECONCILIATION) {
            commerce.clearPendingTask();
            commerce.dataSource = null;
            commerce.reconciliationCandidate = null;
            commerce.reconciliationKey = null;
            commerce.emptyState = false;
         }

         BusinessDocumentDetail orderDetail = commerce.order;
         // The open detail is torn down only when it belongs to this type. That holds when the
         // order's tab, the active style detail's type, or the current tab with a pending key
         // matches. Otherwise only the tab state is reset and the view rebuilt.
         if ((orderDetail != null ? orderDetail.tab : null) != type) {
            MediaSourceRegistry registry = commerce.activeDetail;
            if ((registry != null ? (OrderType)registry.dataSource : null) != type
                  && (commerce.tab != type || commerce.pendingKey == null)) {
               commerce.rebuild();
               return;
            }
         }

         // The queued jobs are cleared before the detail fields are nulled, so that no queued job
         // acts on the detail being discarded.
         commerce.jobQueue.f();
         commerce.pendingKey = null;
         commerce.filter = null;
         commerce.order = null;
         commerce.compact = false;
         commerce.customerId = null;
         commerce.logistics = false;
         commerce.placeholderData = null;
         commerce.activeDetail = null;
         commerce.rebuild();
      }
   }

   public static final void loadCachedReport(CommerceView commerce, String text) {
      CustomerData store = commerce.store;
      if (commerce.isReady()) {
         AccessState access = AppUtils.toLookupError(text);
         String message;
         if (access != null && (message = access.message) != null) {
            message = message;
         } else {
            // This is the fallback text used when the error has no message. cachedTextOf returns
            // the same string.
            message = "\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\uff0c\u8bf7\u91cd\u8bd5";
         }

         AccessState access1 = AppUtils.toLookupError(text);
         // A full reset happens only when the lookup error marks access as allowed. Otherwise
         // nothing changes, not even resultText.
         if (access1 != null && access1.allowed) {
            commerce.clearPendingRequest();
            // Bumping requestId makes isCurrentRequest reject every callback still in flight from
            // before this reset.
            commerce.requestId++;
            commerce.searchCandidate = null;
            commerce.customer = null;
            commerce.customerKey = null;
            commerce.customers = xa.t_2.a;
            commerce.tabStates.clear();
            commerce.analysis = null;
            commerce.order = null;
            commerce.pendingKey = null;
            commerce.filter = null;
            commerce.logistics = false;
            commerce.placeholderData = null;
            commerce.activeDetail = null;
            commerce.dataSource = null;
            commerce.emptyState = false;
            commerce.analysisRequested = false;
            commerce.searching = false;
            commerce.loadingMore = false;
            commerce.loadedAll = false;
            commerce.cancelled = true;
            commerce.resultText = message;
            store.clear();
            store.load(false, false);
            commerce.rebuild();
         }
      }
   }

   public static final String cachedTextOf(CommerceView commerce, String text) {
      AccessState access = AppUtils.toLookupError(text);
      if (access != null) {
         String message = access.message;
         if (message != null) {
            return message;
         }
      }

      return "\u6682\u65f6\u65e0\u6cd5\u8bfb\u53d6\uff0c\u8bf7\u91cd\u8bd5";
   }

   public static final void refreshLogistics(CommerceView commerce) {
      try {
         BusinessDocumentDetail orderDetail = commerce.order;
         if (orderDetail != null && commerce.isReady()) {
            // Setting compact to true before the request means a second call returns here until it
            // is cleared. The ORDERING tab never loads logistics.
            if (!commerce.compact && orderDetail.tab != OrderType.ORDERING) {
               commerce.logistics = true;
               commerce.placeholderData = null;
               commerce.compact = true;
               commerce.customerId = null;
               commerce.rebuild();
               LookupManager lookup = commerce.dispatcher;
               String saleId = orderDetail.id;
               SwitchingLambda callback = new SwitchingLambda(1, commerce, orderDetail);
               BusinessDocumentDetail selected = lookup.tabFlow;
               if (selected != null) {
                  // The cached tab flow is reused only for the same sale, the same current
                  // customer and a tab other than ORDERING. Otherwise no logistics request is
                  // sent.
                  if (!selected.id.equals(saleId)
                        || !selected.customerId.equals(lookup.identitySource.processNext())
                        || selected.tab == OrderType.ORDERING) {
                     selected = null;
                  }

                  if (selected != null) {
                     OrderType matchType = selected.tab;
                     JSONObject object = new JSONObject().put("saleId", saleId);
                     LookupManager.submitDefaulted(
                             lookup,
                             matchType,
                             "saleLogistics",
                             object,
                             new ItemJsonMapper(selected, saleId),
                             null,
                             new CallbackDispatch(2, callback),
                             null,
                             464
                     );
                  }
               }
            }
         }
      } catch (Throwable undeclared) {
         // This rethrows checked exceptions, such as JSONException from put, without declaring
         // them.
         throw rethrow$(undeclared);
      }
   }

   /**
    * A callback is current only while the view is ready and its id equals the latest requestId.
    */
   public static final boolean isCurrentRequest(CommerceView commerce, long requestId) {
      return commerce.isReady() && requestId == commerce.requestId;
   }

   public static final BigDecimal parseAmount(CommerceView commerce, BusinessGoodsRow row) {
      String text = commerce.filterText;
      String amount;
      // filterText picks the column: "amount", "frequency", or quantity for anything else.
      if (kb.i_2.a(text, "amount")) {
         amount = row.amount.value;
      } else if (kb.i_2.a(text, "frequency")) {
         amount = row.frequency.value;
      } else {
         amount = row.quantity.value;
      }

      // A missing value gives null. A non-numeric value makes the BigDecimal constructor throw
      // NumberFormatException.
      if (amount != null) {
         return new BigDecimal(amount);
      } else {
         return null;
      }
   }

   public static final void updateReconciliationCard(CommerceView commerce, Cancellation cancellation, Candidate candidate) {
      // Stale cancellations are ignored. Clearing the delegate detaches it before the card load
      // starts.
      if (commerce.isActive(cancellation)) {
         cancellation.delegate = null;
         commerce.store.loadCard(candidate, "reconciliationCard", new AccountResultHandler(commerce, cancellation, 1));
      }
   }

   public static final void applyInsightPair(CommerceView commerce, Cancellation cancellation, String text) {
      // The date filter pairs the result text with a snapshot of the card state taken now.
      if (commerce.isActive(cancellation)) {
         commerce.activeRequest = null;
         Viewport viewport = commerce.buildCardState();
         commerce.dateFilter = new wa.d_2(viewport, text);
         commerce.rebuild();
      }
   }

   public static void addBottomCard(CommerceView commerce, LinearLayout layout) {
      ViewGroup group = commerce.listContainer;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.bottomMargin = commerce.styler.dpToPx(12);
      group.addView(layout, params);
   }

   // Maps full-width ASCII variants and the ideographic space to their half-width forms.
   public static String toHalfWidth(String input) {
      StringBuilder builder = new StringBuilder();

      for(int index = 0; index < input.length(); index++) {
         char charAt = input.charAt(index);
         // The full-width forms U+FF01 to U+FF5E (the upper bound U+FF5F is excluded) sit exactly
         // 0xFEE0 above printable ASCII, so subtracting that offset maps them across. For example,
         // 'Ａ' U+FF21 becomes 'A' U+0041 and '１' U+FF11 becomes '1' U+0031. Characters outside
         // this range and other than U+3000 pass through unchanged.
         if ('！' <= charAt && charAt < '｟') {
            charAt = (char)(charAt - '\ufee0');
         } else if (charAt == '\u3000') {
            charAt = ' ';
         }

         builder.append(charAt);
      }

      return builder.toString();
   }

   public static CustomerBusinessQuery queryFor(OrderType type) {
      // Ordinal 4 defaults to the ALL range. Every other type starts with the last 30 days.
      return new CustomerBusinessQuery(type.ordinal() != 4 ? DateRange.LAST30 : DateRange.ALL);
   }

   public final void clearPendingRequest() {
      boolean var2;
      // The flag is captured before pendingSearch is cleared, so restoreSearch runs only if a
      // search was actually pending.
      if (this.pendingSearch != null) {
         var2 = true;
      } else {
         var2 = false;
      }

      this.pendingSearch = null;
      this.searchText = "";
      if (var2) {
         ChannelDispatcher dispatch = this.store.channel();
         if (dispatch != null) {
            dispatch.restoreSearch();
         }
      }
   }

   public final Drawable iconDrawable(int resId, int sizeDp) {
      Drawable drawable = this.getContext().getDrawable(resId);
      if (drawable != null) {
         // mutate lets the tint change this copy without altering other users of the same drawable
         // resource. Bounds are required because setCompoundDrawables does not size the drawable.
         Drawable mutated = drawable.mutate();
         UiFactory factory = this.styler;
         if (factory.dark) {
            mutated.setTint(factory.secondaryTextColor);
         }

         mutated.setBounds(0, 0, factory.dpToPx(sizeDp), factory.dpToPx(sizeDp));
         return mutated;
      } else {
         // A missing resource is logged and null is returned, so callers get no icon.
         Logger2.error("Required value was null.");
         return null;
      }
   }

   public final Viewport buildCardState() {
      BusinessCustomer current = this.customer;
      if (current == null) {
         // Without a selected customer, the viewport carries only the search query.
         return new Viewport(null, null, null, this.currentQuery, null, false);
      } else {
         String customerKey = current.id;
         OrderType currentTab = this.tab;
         CustomerBusinessQuery query;
         // ANALYSIS always uses defaultQuery. The other tabs use their own cached query, and one
         // is created if it is absent.
         if (currentTab == OrderType.ANALYSIS) {
            query = this.defaultQuery;
         } else {
            query = this.stateForCurrentType().owner;
         }

         String detailKey = this.pendingKey;
         if (detailKey != null) {
            if (this.logistics) {
               // In logistics mode the detail key is prefixed. For example, pendingKey "S1"
               // becomes "logistics:S1".
               detailKey = "logistics:".concat(detailKey);
            }
         } else {
            detailKey = null;
         }

         // Grouping by product applies only on the RECONCILIATION tab.
         boolean byProduct = this.tab == OrderType.RECONCILIATION && this.groupByProduct;
         return new Viewport(customerKey, currentTab, query, null, detailKey, byProduct);
      }
   }

   public final TextView createLabel(float size, int gravity, String text, boolean emphasized) {
      return UiFactory.createTextView(this.styler, text, size, gravity, emphasized, false, 3, 16);
   }

   public final ExtensionState stateForCurrentType() {
      OrderType currentTab = this.tab;
      LinkedHashMap map = this.tabStates;
      Object cached = map.get(currentTab);
      // The state is created lazily with the tab's default query, so this never returns null.
      if (cached == null) {
         cached = new ExtensionState(queryFor(this.tab));
         map.put(currentTab, cached);
      }

      return (ExtensionState)cached;
   }

   public final void addDivider(LinearLayout layout, boolean thin) {
      View view = new View(this.getContext());
      UiFactory factory = this.styler;
      view.setBackgroundColor(factory.dividerColor);
      // A thin divider is exactly 1 pixel. The normal divider is 1dp, scaled by density.
      layout.addView(view, new LinearLayout.LayoutParams(-1, !thin ? factory.dpToPx(1) : 1));
   }

   public final void addRetryRow(LinearLayout layout, String text, jb.a_2 primary, jb.a_2 secondary, String value) {
      UiFactory factory = this.styler;
      TextView view = newTextView(this, text, 14.0F, factory.secondaryTextColor, 4);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
      params.topMargin = factory.dpToPx(16);
      params.bottomMargin = factory.dpToPx(16);
      layout.addView(view, params);
      // The retry button is added only when a primary action is given.
      if (primary != null) {
         layout.addView(createTextButton(value, "customer.retry", secondary, primary), new LinearLayout.LayoutParams(-1, factory.dpToPx(40)));
      }
   }

   public final void selectSale(String orderId) {
      // Selection is ignored while the tab is loading, and also when it has an error that is not
      // flagged.
      if (this.isReady() && !this.stateForCurrentType().loading && (this.stateForCurrentType().errorMessage == null || this.stateForCurrentType().flagged)) {
         this.clearPendingRequest();
         this.cancelPendingRequests();
         this.logistics = false;
         this.placeholderData = null;
         Set set = this.openedKeys;
         set.clear();
         // Only key 0 stays opened for the new sale.
         set.add(0);
         this.filter = null;
         // pendingKey and compact are set before rebuild, so the pending detail is drawn before
         // loadDetail returns.
         this.pendingKey = orderId;
         this.compact = true;
         this.customerId = null;
         this.order = null;
         this.rebuild();
         OrderType currentTab = this.tab;
         SwitchingLambda callback = new SwitchingLambda(0, this, orderId);
         this.dispatcher.loadDetail(currentTab, orderId, callback);
      }
   }

   public final void loadStyleDetail(String styleId, boolean byProduct) {
      try {
         if (this.isReady() && this.customer != null) {
            this.cancelPendingRequests();
            MediaSourceRegistry registry = this.activeDetail;
            // Selecting the style that is already open closes it without a request.
            if (kb.i_2.a(registry != null ? (String)registry.mediaSources : null, styleId)) {
               this.activeDetail = null;
               this.rebuild();
            } else {
               BusinessCustomer cust = this.customer;
               String customerKey = cust.id;
               OrderType currentTab = this.tab;
               MediaSourceRegistry detail = new MediaSourceRegistry(customerKey, currentTab, styleId);
               this.activeDetail = detail;
               this.rebuild();
               SwitchingLambda callback = new SwitchingLambda(2, this, detail);
               LookupManager lookup = this.dispatcher;
               if (byProduct) {
                  wa.d_2 pair = lookup.reconciliationJob;
                  if (pair == null) {
                     return;
                  }

                  ReconciliationProducts products = (ReconciliationProducts)pair.b;
                  ArrayList items = products.items;
                  BusinessDateWindow window = products.window;
                  // In the by-product path a request is sent only when a reconciliation job exists
                  // and the style is among its products. The detail stays selected either way.
                  if (!items.isEmpty()) {
                     int size = items.size();
                     int i = 0;

                     while(i < size) {
                        Object item = items.get(i);
                        i++;
                        if (((ReconciliationProduct)item).productId.equals(styleId)) {
                           CustomerBusinessQuery query = (CustomerBusinessQuery)pair.a;
                           OrderType type = OrderType.RECONCILIATION;
                           JSONObject object =
                                   query.toJson(type)
                                           .put("styleId", styleId)
                                           .put("from", window.fromDate)
                                           .put("to", window.toDate);
                           LookupManager.submitDefaulted(
                                   lookup,
                                   type,
                                   "reconciliationProductDetail",
                                   object,
                                   new RecordsTask(styleId, products, lookup, 2),
                                   null,
                                   callback,
                                   null,
                                   464
                           );
                           return;
                        }
                     }

                     return;
                  }
               } else {
                  LinkedHashMap tabStates = lookup.tabStates;
                  OrderType type = OrderType.BACKORDERS;
                  History history = (History)tabStates.get(type);
                  // In this path a request needs BACKORDERS history that has a date window and
                  // contains the style.
                  if (history != null) {
                     BusinessDateWindow window = history.page.dateWindow;
                     if (window == null) {
                        return;
                     }

                     if (!history.keys.contains(styleId)) {
                        return;
                     }

                     JSONObject object =
                             history.query.toJson(type)
                                     .put("styleId", styleId)
                                     .put("from", window.fromDate)
                                     .put("to", window.toDate);
                     LookupManager.submitDefaulted(
                             lookup,
                             type,
                             "insightDebtDetail",
                             object,
                             new RecordsTask(styleId, window, lookup, 1),
                             null,
                             callback,
                             null,
                             464
                     );
                  }
               }
            }
         }
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   public final TextDrawableButton buildDateOption(
           String key, CustomerBusinessQuery query, BusinessDateWindow window, jb.a_2 action, boolean byProduct) {
      DateRange calendarMonth = DateRange.CALENDAR_MONTH;
      int selectable = byProduct ? (query.range == calendarMonth ? 1 : 0) : (this.tab == OrderType.RECONCILIATION ? 1 : 0);
      int plain = !byProduct && this.tab != OrderType.RECONCILIATION ? 1 : 0;
      int insightOnly;
      if (!byProduct && this.tab == OrderType.RECONCILIATION) {
         insightOnly = 1;
      } else {
         insightOnly = 0;
      }

      DateRange yesterday = DateRange.YESTERDAY;
      BusinessDateWindow dateWindow;
      resolved: if (window == null) {
         if (insightOnly != 0 || byProduct) {
            DateRange rangeType = query.range;
            Calendar instance = Calendar.getInstance();
            if (rangeType == calendarMonth) {
               // This is a calendar-month window from day 1 to the month's actual last day, which
               // is 28 to 31 depending on the month.
               Object cloned = instance.clone();
               Calendar copy = (Calendar)cloned;
               copy.set(5, 1);
               instance.set(5, instance.getActualMaximum(5));
               DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
               dateWindow = new BusinessDateWindow(
                       Objects.requireNonNull(formatter.format(copy.getTime())),
                       Objects.requireNonNull(formatter.format(instance.getTime()))
               );
            } else {
               // Field 5 is Calendar.DAY_OF_MONTH. The end day counts as part of the window, so
               // offset 29 spans 30 days and offset 6 spans 7. For example, an end on the 30th
               // with offset 29 starts on the 1st. Ordinal 1 gives a single-day window ending
               // today.
               int ordinal = rangeType.ordinal();
               int offset;
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     if (ordinal != 3) {
                        // Any other range ordinal leaves the window null through the labelled
                        // break, so the label shows no dates.
                        if (ordinal != 4) {
                           dateWindow = null;
                           break resolved;
                        }

                        offset = 29;
                     } else {
                        offset = 6;
                     }
                  } else {
                     offset = 1;
                  }
               } else {
                  offset = 0;
               }

               // For YESTERDAY both ends move back one day and no offset is applied, so the window
               // starts and ends on yesterday.
               if (rangeType == yesterday) {
                  instance.add(5, -1);
               }

               Object cloned = instance.clone();
               Calendar copy = (Calendar)cloned;
               if (rangeType != yesterday) {
                  copy.add(5, -offset);
               }

               DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
               dateWindow = new BusinessDateWindow(
                       Objects.requireNonNull(formatter.format(copy.getTime())),
                       Objects.requireNonNull(formatter.format(instance.getTime()))
               );
            }
         } else {
            dateWindow = null;
         }
      } else {
         dateWindow = window;
      }

      String labelText = rangeLabel(query.range);
      String rangeText;
      if (dateWindow != null) {
         // Dates are shown only when the option is selectable. With byProduct that means
         // CALENDAR_MONTH only. Otherwise it means the RECONCILIATION tab only. In every other
         // case the computed window is dropped and the label stands alone.
         if (selectable == 0) {
            dateWindow = null;
         }

         if (dateWindow != null) {
            kb.p_2 pattern = DateNormalizer.fullDatePattern;
            rangeText = " " + DateNormalizer.normalizeDate(dateWindow.fromDate) + " 至 " + DateNormalizer.normalizeDate(dateWindow.toDate);
         } else {
            rangeText = "";
         }
      } else {
         rangeText = "";
      }

      String text = labelText.concat(rangeText);
      TextDrawableButton button =
              createTextButton(
                      text,
                      key,
                      action,
                      Outcome.NONE
              );
      button.setBackground(
              !byProduct && this.tab != OrderType.RECONCILIATION
                      ? null
                      : UiFactory.createDefaultDrawable(this.styler, this.accentColor, 8, 0, 0, 12)
      );
      button.setTextSize(plain != 0 ? 13.0F : 12.0F);
      UiFactory factory = this.styler;
      if (!byProduct && this.tab != OrderType.RECONCILIATION) {
         button.setTextColor(factory.secondaryTextColor);
         button.setTypeface(Typeface.create("sans-serif", 0));
         button.setPadding(0, 0, 0, 0);
         // 8388629 is Gravity.END | CENTER_VERTICAL.
         button.setGravity(8388629);
         Drawable drawable = button.getContext().getDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_customer_record_sort);
         Drawable sortIcon;
         if (drawable != null && (sortIcon = drawable.mutate()) != null) {
            sortIcon.setTint(factory.secondaryTextColor);
            sortIcon.setBounds(0, 0, factory.dpToPx(16), factory.dpToPx(16));
         } else {
            sortIcon = null;
         }

         button.setCompoundDrawables(null, null, sortIcon, null);
         button.setCompoundDrawablePadding(0);
         button.setSingleLine(true);
      }

      // The option is disabled on the PAYMENTS tab unless it is built for the by-product view.
      button.setEnabled(byProduct || this.tab != OrderType.PAYMENTS);
      // This styling runs after the earlier plain styling and overrides its text size, typeface,
      // padding and end icon.
      if (insightOnly != 0 || byProduct) {
         button.setTextSize(13.0F);
         button.setTypeface(Typeface.create("sans-serif", 0));
         // 8388627 is Gravity.START | CENTER_VERTICAL.
         button.setGravity(8388627);
         button.setPadding(factory.dpToPx(12), 0, factory.dpToPx(12), 0);
         button.setSingleLine(true);
         button.setEllipsize(TextUtils.TruncateAt.END);
         button.setCompoundDrawables(
                 null,
                 null,
                 this.iconDrawable(com.ralvevia.bazhuayu.R.drawable.octopus_figma_customer_down, 16),
                 null
         );
         button.setCompoundDrawablePadding(factory.dpToPx(8));
      }

      DateRange last30 = DateRange.LAST30;
      DateRange last7 = DateRange.LAST7;
      DateRange today = DateRange.TODAY;
      List options;
      if (byProduct) {
         // Every branch offers the same four ranges in the same order.
         options = xa.l_2.R(new DateRange[]{today, yesterday, last7, last30});
      } else {
         options = this.tab == OrderType.RECONCILIATION
                 ? xa.l_2.R(new DateRange[]{today, yesterday, last7, last30})
                 : xa.l_2.R(new DateRange[]{today, yesterday, last7, last30});
      }

      button.setOnClickListener(new DateFilterClickListener(action, button, this, options, query, byProduct));
      return button;
   }

   public final void loadInsights() {
      // analysisRequested lets the insights load only once until resetForType clears it.
      if (this.isReady() && this.customer != null && !this.analysisRequested) {
         this.analysisRequested = true;
         OrderType type = OrderType.ANALYSIS;
         ExtensionState state = (ExtensionState)this.tabStates.get(type);
         if (state != null) {
            state.synced = false;
         }

         this.analysisKey = null;
         this.rebuild();
         CustomerBusinessQuery query = this.defaultQuery;
         StateEventHandler handler = new StateEventHandler(this, 1);
         LookupManager lookup = this.dispatcher;
         // The tab is invalidated before submitting, so the new result does not meet cached data.
         lookup.invalidateTab(type, true);
         LookupManager.submitDefaulted(
                 lookup,
                 type,
                 "insights",
                 query.toJson(type),
                 new ShopLookupMapper(lookup, 0),
                 null,
                 handler,
                 null,
                 464
         );
      }
   }

   public final void loadSearch(boolean more) {
      try {
         // The searching flag blocks overlapping searches.
         if (this.isReady() && !this.searching) {
            this.searching = true;
            this.loadingMore = more;
            this.loadedAll = false;
            this.resultText = null;
            this.errorCode = null;
            if (!more) {
               this.searchCandidate = null;
            }

            this.rebuild();
            String query = this.currentQuery;
            ResultHandler handler = new ResultHandler(this, more, 0);
            LookupManager lookup = this.dispatcher;
            // Keywords over 512 characters are rejected with a log and no request.
            if (query.length() <= 512) {
               RootHistory cached = null;
               if (more) {
                  cached = lookup.selectionState;
               }

               // A "more" request needs a cached page for the same keyword that still reports
               // hasMore. A fresh search resets the lookup first.
               if (!more || cached != null && cached.page.hasMore && kb.i_2.a(cached.keyword, query)) {
                  if (!more) {
                     lookup.reset();
                  }

                  String name;
                  if (more) {
                     name = "more";
                  } else {
                     name = "search";
                  }

                  JSONObject object = new JSONObject().put("keyword", query);
                  lookup.enqueue(
                          null,
                          name,
                          object,
                          new CallbackDispatch(4, cached),
                          new RecordsTask(lookup, query, cached, 4),
                          handler,
                          null,
                          false,
                          !more
                  );
               }
            } else {
               Logger2.error("Failed requirement.");
            }
         }
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }
}

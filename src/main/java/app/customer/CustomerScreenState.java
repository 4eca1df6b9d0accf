/*
 * Immutable value holding seventeen fields: an account set id, two lists each with its own page,
 * total and more-flag values, a selected CustomerInfo, loading, searched and tab flags, an error
 * code, and start and end date strings. New values come from the full constructor, from the
 * (errorCode, mask) constructor, which yields an otherwise empty state, or from copy. copy takes
 * each field either from an existing state or from an argument, according to a bit mask. equals,
 * hashCode and toString each cover all seventeen fields.
 */
package app.customer;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.keyboard.CustomerInfo;
import app.text.StringFormat;
import java.util.List;

public final class CustomerScreenState {
   public final String accountSetId;
   /**
    * Raw List with no element type; the constructor stores the reference as passed, so later
    * changes to that list show through this state.
    */
   public final List customers;
   public final CustomerInfo selected;
   public final List orders;
   public final boolean loading;
   public final String errorCode;
   public final boolean searched;
   /**
    * This paging trio (page, total, more) and the order trio below are kept apart: each field has
    * its own mask bit in copy and its own term in equals and hashCode.
    */
   public final int page;
   public final long total;
   public final boolean more;
   public final boolean ordersTab;
   public final boolean ordersSearched;
   public final int orderPage;
   public final long orderTotal;
   public final boolean orderMore;
   /**
    * hashCode calls endDate.hashCode() directly, so endDate must be non-null before a state is
    * hashed.
    */
   public final String startDate;
   public final String endDate;

   /**
    * Plain assignment with no checks, so any null is accepted here.
    */
   public CustomerScreenState(String accountSetId, List customers, CustomerInfo selected, List orders, boolean loading, String errorCode, boolean searched, int page, long total, boolean more, boolean ordersTab, boolean ordersSearched, int orderPage, long orderTotal, boolean orderMore, String startDate, String endDate) {
      this.accountSetId = accountSetId;
      this.customers = customers;
      this.selected = selected;
      this.orders = orders;
      this.loading = loading;
      this.errorCode = errorCode;
      this.searched = searched;
      this.page = page;
      this.total = total;
      this.more = more;
      this.ordersTab = ordersTab;
      this.ordersSearched = ordersSearched;
      this.orderPage = orderPage;
      this.orderTotal = orderTotal;
      this.orderMore = orderMore;
      this.startDate = startDate;
      this.endDate = endDate;
   }

   // Bit 32 of the mask drops the given error code.
   public CustomerScreenState(String errorCode, int mask) {
      // A state made here has no account set and no selection, false flags, zero pages and totals,
      // and non-null empty dates, and both list fields get the same xa.t_2.a value. Only bit 32 of
      // mask is read: a mask of 32 gives a null errorCode, while a mask of 0 or 16 keeps it.
      this(null, xa.t_2.a, (CustomerInfo)null, xa.t_2.a, false, (mask & 32) != 0 ? null : errorCode, false, 0, 0L, false, false, false, 0, 0L, false, "", "");
   }

   // Each set bit of the mask keeps the corresponding value of the given state; a copy is always marked as searched.
   public static CustomerScreenState copy(CustomerScreenState state, String accountSetId, List customers, CustomerInfo selected, List orders, boolean loading, String errorCode, int page, long total, boolean more, boolean ordersTab, boolean ordersSearched, int orderPage, long orderTotal, boolean orderMore, String startDate, String endDate, int mask) {
      // Mask bits follow field order, from 1 for accountSetId up to 65536 for endDate. For
      // example, mask 33 (1 + 32) keeps state's accountSetId and errorCode and takes the rest from
      // the arguments, except searched, which becomes true. Mask 0 uses every argument.
      String newAccountSetId;
      if ((mask & 1) != 0) {
         newAccountSetId = state.accountSetId;
      } else {
         newAccountSetId = accountSetId;
      }

      List newCustomers;
      if ((mask & 2) != 0) {
         newCustomers = state.customers;
      } else {
         newCustomers = customers;
      }

      CustomerInfo newSelected;
      if ((mask & 4) != 0) {
         newSelected = state.selected;
      } else {
         newSelected = selected;
      }

      List newOrders;
      if ((mask & 8) != 0) {
         newOrders = state.orders;
      } else {
         newOrders = orders;
      }

      boolean newLoading;
      if ((mask & 16) != 0) {
         newLoading = state.loading;
      } else {
         newLoading = loading;
      }

      String newErrorCode;
      if ((mask & 32) != 0) {
         newErrorCode = state.errorCode;
      } else {
         newErrorCode = errorCode;
      }

      // There is no searched parameter, so without bit 64 the copy is set to searched = true;
      // setting bit 64 is the only way to carry a false value over from state.
      boolean newSearched;
      if ((mask & 64) != 0) {
         newSearched = state.searched;
      } else {
         newSearched = true;
      }

      int newPage;
      if ((mask & 128) != 0) {
         newPage = state.page;
      } else {
         newPage = page;
      }

      long newTotal;
      if ((mask & 256) != 0) {
         newTotal = state.total;
      } else {
         newTotal = total;
      }

      boolean newMore;
      if ((mask & 512) != 0) {
         newMore = state.more;
      } else {
         newMore = more;
      }

      boolean newOrdersTab;
      if ((mask & 1024) != 0) {
         newOrdersTab = state.ordersTab;
      } else {
         newOrdersTab = ordersTab;
      }

      boolean newOrdersSearched;
      if ((mask & 2048) != 0) {
         newOrdersSearched = state.ordersSearched;
      } else {
         newOrdersSearched = ordersSearched;
      }

      int newOrderPage;
      if ((mask & 4096) != 0) {
         newOrderPage = state.orderPage;
      } else {
         newOrderPage = orderPage;
      }

      long newOrderTotal;
      if ((mask & 8192) != 0) {
         newOrderTotal = state.orderTotal;
      } else {
         newOrderTotal = orderTotal;
      }

      boolean newOrderMore;
      if ((mask & 16384) != 0) {
         newOrderMore = state.orderMore;
      } else {
         newOrderMore = orderMore;
      }

      String newStartDate;
      if ((mask & 32768) != 0) {
         newStartDate = state.startDate;
      } else {
         newStartDate = startDate;
      }

      String newEndDate;
      if ((mask & 65536) != 0) {
         newEndDate = state.endDate;
      } else {
         newEndDate = endDate;
      }

      // state is not modified; the result is a new instance that shares the chosen list and string
      // references.
      return new CustomerScreenState(newAccountSetId, newCustomers, newSelected, newOrders, newLoading, newErrorCode, newSearched, newPage, newTotal, newMore, newOrdersTab, newOrdersSearched, newOrderPage, newOrderTotal, newOrderMore, newStartDate, newEndDate);
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference returns true without comparing any fields.
      if (this != other) {
         if (!(other instanceof CustomerScreenState)) {
            return false;
         }

         CustomerScreenState state = (CustomerScreenState)other;
         // Returns false at the first differing field; primitive fields use !=, and reference
         // fields go through kb.i_2.a.
         if (!kb.i_2.a(this.accountSetId, state.accountSetId) || !kb.i_2.a(this.customers, state.customers) || !kb.i_2.a(this.selected, state.selected) || !kb.i_2.a(this.orders, state.orders) || this.loading != state.loading || !kb.i_2.a(this.errorCode, state.errorCode) || this.searched != state.searched || this.page != state.page || this.total != state.total || this.more != state.more || this.ordersTab != state.ordersTab || this.ordersSearched != state.ordersSearched || this.orderPage != state.orderPage || this.orderTotal != state.orderTotal || this.orderMore != state.orderMore || !kb.i_2.a(this.startDate, state.startDate) || !kb.i_2.a(this.endDate, state.endDate)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      String accountSetId = this.accountSetId;
      // Seeds the running hash with accountSetId's hash, or 0 when it is null, times 31. It then
      // passes that value and each later field, in declaration order, through the helper calls
      // with 31 as the multiplier argument.
      int customersHash = Utils.hashWithList((accountSetId == null ? 0 : accountSetId.hashCode()) * 31, this.customers, 31);
      CustomerInfo selected = this.selected;
      // A null selected adds 0 before the next step, as a null errorCode does below.
      int loadingHash = StringFormat.hashCombineWithBoolean(Utils.hashWithList((customersHash + (selected == null ? 0 : selected.hashCode())) * 31, this.orders, 31), 31, this.loading);
      String errorCode = this.errorCode;
      int searchedHash = StringFormat.hashCombineWithBoolean((loadingHash + (errorCode != null ? errorCode.hashCode() : 0)) * 31, 31, this.searched);
      int ordersSearchedHash = StringFormat.hashCombineWithBoolean(StringFormat.hashCombineWithBoolean(StringFormat.hashCombineWithBoolean(Utils.hashWithLong(StringFormat.hashCombineWithInt(this.page, searchedHash, 31), 31, this.total), 31, this.more), 31, this.ordersTab), 31, this.ordersSearched);
      int startDateHash = PluginUtils.hashCombineWithString(StringFormat.hashCombineWithBoolean(Utils.hashWithLong(StringFormat.hashCombineWithInt(this.orderPage, ordersSearchedHash, 31), 31, this.orderTotal), 31, this.orderMore), 31, this.startDate);
      // endDate is added last with no multiplier and no null check.
      return this.endDate.hashCode() + startDateHash;
   }

   @Override
   public final String toString() {
      // The label begins with State( rather than the class name. Fields follow in declaration
      // order as name=value pairs, and StringBuilder prints a null field as null.
      StringBuilder builder = new StringBuilder("State(accountSetId=");
      builder.append(this.accountSetId);
      builder.append(", customers=");
      builder.append(this.customers);
      builder.append(", selected=");
      builder.append(this.selected);
      builder.append(", orders=");
      builder.append(this.orders);
      builder.append(", loading=");
      builder.append(this.loading);
      builder.append(", errorCode=");
      builder.append(this.errorCode);
      builder.append(", searched=");
      builder.append(this.searched);
      builder.append(", page=");
      builder.append(this.page);
      builder.append(", total=");
      builder.append(this.total);
      builder.append(", more=");
      builder.append(this.more);
      builder.append(", ordersTab=");
      builder.append(this.ordersTab);
      builder.append(", ordersSearched=");
      builder.append(this.ordersSearched);
      builder.append(", orderPage=");
      builder.append(this.orderPage);
      builder.append(", orderTotal=");
      builder.append(this.orderTotal);
      builder.append(", orderMore=");
      builder.append(this.orderMore);
      // The last two labelled fields go through Utils.appendAll before the closing parenthesis is
      // added.
      Utils.appendAll(builder, ", startDate=", this.startDate, ", endDate=", this.endDate);
      builder.append(")");
      return builder.toString();
   }
}

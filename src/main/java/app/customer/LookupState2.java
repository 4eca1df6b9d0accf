/*
 * Holds one immutable snapshot of a product lookup: results, loading and error state, whether a
 * search ran, account and provider identifiers, and paging (page, total, more). A masked
 * constructor substitutes defaults for arguments whose bit is set, and copy builds a new snapshot
 * changing only loading and, unless bit 4 is set, the error code. equals and hashCode cover every
 * field, so snapshots with the same content compare equal.
 */
package app.customer;

import java.util.List;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;
import kb.Intrinsics;
import xa.EmptyList;

public final class LookupState2 {
   public final List products;
   public final boolean loading;
   public final String errorCode;
   public final boolean searched;
   public final String accountLabel;
   public final String accountSetId;
   public final String providerType;
   public final int page;
   public final long total;
   public final boolean more;

   public LookupState2(List products, boolean loading, String errorCode, boolean searched, String accountLabel, String accountSetId, String providerType, int page, long total, boolean more) {
      // products and accountLabel must be non-null; the other strings may be null.
      Intrinsics.checkNotNullParameter(products, "products");
      Intrinsics.checkNotNullParameter(accountLabel, "accountLabel");
      this.products = products;
      this.loading = loading;
      this.errorCode = errorCode;
      this.searched = searched;
      this.accountLabel = accountLabel;
      this.accountSetId = accountSetId;
      this.providerType = providerType;
      this.page = page;
      this.total = total;
      this.more = more;
   }

   // each set bit of mask replaces the matching argument with its default
   public LookupState2(List products, String errorCode, String accountLabel, String accountSetId, String providerType, int page, long total, boolean more, int mask) {
      // Bit 1 gives an empty list, bit 16 a fixed label, bits 4, 32 and 64 null strings, and 128,
      // 256 and 512 zero or false. loading is always false here, and searched comes from no
      // argument: it is true unless bit 8 is set. Example: mask 9 (1 plus 8) yields an empty
      // product list and searched false, keeping every other argument.
      this((mask & 1) != 0 ? (List)EmptyList.INSTANCE : products, false, (mask & 4) != 0 ? null : errorCode, (mask & 8) == 0, (mask & 16) != 0 ? "待确认" : accountLabel, (mask & 32) != 0 ? null : accountSetId, (mask & 64) != 0 ? null : providerType, (mask & 128) != 0 ? 0 : page, (mask & 256) != 0 ? 0L : total, (mask & 512) != 0 ? false : more);
   }

   public static LookupState2 copy(LookupState2 source, boolean loading, String errorCode, int mask) {
      List products = source.products;
      // With bit 4 the source's error code is kept and the argument ignored; with mask 0 the
      // passed errorCode, even null, replaces it, and loading always comes from the argument.
      if ((mask & 4) != 0) {
         errorCode = source.errorCode;
      }

      boolean searched = source.searched;
      String accountLabel = source.accountLabel;
      String accountSetId = source.accountSetId;
      String providerType = source.providerType;
      int page = source.page;
      long total = source.total;
      boolean more = source.more;
      // These checks repeat the primary constructor's non-null rules on the copied values.
      source.getClass();
      Intrinsics.checkNotNullParameter(products, "products");
      Intrinsics.checkNotNullParameter(accountLabel, "accountLabel");
      return new LookupState2(products, loading, errorCode, searched, accountLabel, accountSetId, providerType, page, total, more);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LookupState2)) {
         return false;
      } else {
         LookupState2 state = (LookupState2)other;
         // Intrinsics.areEqual treats two nulls as equal; fields are compared in declaration order
         // and the first mismatch returns false.
         if (!Intrinsics.areEqual(this.products, state.products)) {
            return false;
         } else if (this.loading != state.loading) {
            return false;
         } else if (!Intrinsics.areEqual(this.errorCode, state.errorCode)) {
            return false;
         } else if (this.searched != state.searched) {
            return false;
         } else if (!Intrinsics.areEqual(this.accountLabel, state.accountLabel)) {
            return false;
         } else if (!Intrinsics.areEqual(this.accountSetId, state.accountSetId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.providerType, state.providerType)) {
            return false;
         } else if (this.page != state.page) {
            return false;
         } else if (this.total != state.total) {
            return false;
         } else {
            return this.more == state.more;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Fields are folded in declaration order with factor 31; nullable strings add 0 when null,
      // consistent with equals treating two nulls as equal.
      int hash = StringFormat.hashBoolean(this.products.hashCode() * 31, 31, this.loading);
      String errorCode = this.errorCode;
      hash = PluginUtils.hashCombineWithString(StringFormat.hashBoolean((hash + (errorCode == null ? 0 : errorCode.hashCode())) * 31, 31, this.searched), 31, this.accountLabel);
      String accountSetId = this.accountSetId;
      hash = (hash + (accountSetId == null ? 0 : accountSetId.hashCode())) * 31;
      String providerType = this.providerType;
      hash = (hash + (providerType != null ? providerType.hashCode() : 0)) * 31;
      hash = Utils.hashWithLong(StringFormat.hashInt(this.page, hash, 31), 31, this.total);
      // more is added last without a further multiply.
      return Boolean.hashCode(this.more) + hash;
   }

   @Override
   public final String toString() {
      // The text begins with "State(" rather than the class name.
      return "State(products=" + this.products + ", loading=" + this.loading + ", errorCode=" + this.errorCode + ", searched=" + this.searched + ", accountLabel=" + this.accountLabel + ", accountSetId=" + this.accountSetId + ", providerType=" + this.providerType + ", page=" + this.page + ", total=" + this.total + ", more=" + this.more + ')';
   }
}

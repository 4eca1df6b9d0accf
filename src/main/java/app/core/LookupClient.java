/*
 * Wraps an AutoCloseable delegate whose concrete type is told by kind. Query and both coupon
 * methods cast the delegate to LookupSession2. lookupCoupon and prepareShare follow the same path:
 * reject unless the session is in coupon mode, check the raw JSON keys and value types, resolve a
 * PublishedState scope, send a request built from that scope's snapshot, check that the reply
 * echoes the snapshot, then confirm under the session lock that the scope is still current. Any
 * Throwable along the way is rethrown unchanged.
 */
package app.core;

import app.lookup.LookupSession2;
import app.lookup.PublishedState;
import app.platform2.PlatformChannelHandler;
import dev.octopus.ime.resources.UcPhraseClient;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public final class LookupClient
        implements AutoCloseable {
   /**
    * Zero means close treats the delegate as a UcPhraseClient; any other value means a
    * LookupSession2.
    */
   public final int kind;
   public final AutoCloseable delegate;

   public LookupClient(AutoCloseable delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   public PlatformChannelHandler query(long now, String providerId, JSONObject rawRequest) {
      // The final false is passed straight to runLookup.
      return ((LookupSession2) this.delegate).runLookup(now, providerId, rawRequest, false);
   }

   public JSONObject lookupCoupon(JSONObject raw, long now) {
      try {
         LookupSession2 client = (LookupSession2) this.delegate;
         if (!client.couponMode) {
            LookupSession2.fail("LOOKUP_REQUEST_INVALID");
            throw null;
         }
         PublishedState scope = client.requireScope(raw, now);
         long snapshot = scope.snapshot;
         Object val1 = raw.opt("kind");
         // A kind that is present but not a string is handled the same as a missing one.
         String kind = val1 instanceof String ? (String)val1 : null;

         if (kind == null) {
            k0.p_2.d();
            throw null;
         }
         Object val2 = raw.opt("couponId");
         String couponId = val2 instanceof String ? (String)val2 : null;

         // Ids are rejected when p0 returns true or when longer than 128 characters.
         if (couponId == null || pb.h_2.p0(couponId) || couponId.length() > 128) {
            k0.p_2.d();
            throw null;
         }
         // Keys allowed for every kind; any other key in the raw request rejects it.
         Set<String> tokenKeys = xa.i_2.Y(new String[]{"scopeToken", "resultToken", "couponId", "kind"});
         // The snapshot comes from the resolved scope, not the raw request, and the token keys are
         // not forwarded.
         JSONObject nested = new JSONObject().put("kind", kind).put("snapshot", snapshot).put("id", couponId);

         if (kind.equals("couponRules")) {
            for (Iterator<String> keys = ob.i_2.T(raw.keys()).iterator(); keys.hasNext();) {
               String key = keys.next();
               if (!tokenKeys.contains(key)) {
                  k0.p_2.d();
                  throw null;
               }
            }
         } else if (kind.equals("couponRecipients")) {
            // Recipient requests are checked against this set, built from the paging names and
            // tokenKeys.
            java.util.Set<String> pageKeys = xa.c0_2.j0(xa.i_2.Y(new String[]{"page", "order", "ascending"}), tokenKeys);
            for (Iterator<String> keys = ob.i_2.T(raw.keys()).iterator(); keys.hasNext();) {
               String key = keys.next();
               if (!pageKeys.contains(key)) {
                  k0.p_2.d();
                  throw null;
               }
            }
            Object val3 = raw.opt("page");
            // Only a value held as Integer passes; one held as Long or Double is rejected like a
            // missing page.
            Integer page = val3 instanceof Integer ? (Integer)val3 : null;

            if (page == null) {
               k0.p_2.d();
               throw null;
            }
            int pageNum = page;

            Object val4 = raw.opt("order");
            String order = val4 instanceof String ? (String)val4 : null;

            if (order == null) {
               k0.p_2.d();
               throw null;
            }
            Object val5 = raw.opt("ascending");
            Boolean asc = val5 instanceof Boolean ? (Boolean)val5 : null;

            if (asc == null) {
               k0.p_2.d();
               throw null;
            }
            // Page 0 or 50001 is rejected, page 1 and 50000 pass, and order must be one of the
            // three names.
            if (pageNum < 1 || pageNum > 50000
                  || !xa.i_2.Y(new String[]{"couponNum", "usedQuantity", "validQuantity"}).contains(order)) {
               k0.p_2.d();
               throw null;
            }
            nested.put("page", pageNum).put("order", order).put("ascending", asc);
         } else {
            k0.p_2.d();
            throw null;
         }
         wa.d_2 received = client.send(nested, now);
         // The reply's first field is read as the snapshot number and its second as the response
         // body.
         long receivedSnapshot = ((Number)received.a).longValue();
         JSONObject response = (JSONObject)received.b;
         // raw.getString cannot fail here because couponId was already checked to be a string.
         if (receivedSnapshot != scope.snapshot || !kb.i_2.a(response.optString("couponId"), raw.getString("couponId"))) {
            LookupSession2.fail("LOOKUP_INVALID_RESPONSE");
            throw null;
         }
         if (kb.i_2.a(nested.getString("kind"), "couponRecipients")
               && (!kb.i_2.a(response.opt("pageNo"), nested.getInt("page"))
                     || !kb.i_2.a(response.opt("order"), nested.getString("order")))) {
            LookupSession2.fail("LOOKUP_INVALID_RESPONSE");
            throw null;
         }
         // Identity check: if ensureFresh leaves a different lastResult, the fetched response is
         // dropped with LOOKUP_SCOPE_CHANGED.
         synchronized (client.lock) {
            client.ensureFresh(now);
            if (client.lastResult != scope) {
               LookupSession2.fail("LOOKUP_SCOPE_CHANGED");
               throw null;
            }
         }
         return response;
      } catch (Throwable thrown) {
         // JSONExceptions from put or getString also pass through here without wrapping.
         throw sneakyThrow(thrown);
      }
   }

   public JSONObject prepareShare(JSONObject raw, long now) {
      try {
         LookupSession2 client = (LookupSession2) this.delegate;
         if (!client.couponMode) {
            LookupSession2.fail("LOOKUP_REQUEST_INVALID");
            throw null;
         }
         for (Iterator<String> keys = ob.i_2.T(raw.keys()).iterator(); keys.hasNext();) {
            String key = keys.next();
            // Keys are checked before requireScope, so an unknown key fails before any scope is
            // resolved; shareAction is allowed but never read.
            if (!xa.i_2.Y(new String[]{"scopeToken", "resultToken", "shareAction"}).contains(key)) {
               LookupSession2.fail("LOOKUP_REQUEST_INVALID");
               throw null;
            }
         }
         PublishedState scope = client.requireScope(raw, now);
         String selected = scope.selectedId;
         // Sharing needs a selected id in the scope; without one the request fails with
         // LOOKUP_RESULTS_CHANGED.
         if (selected == null) {
            LookupSession2.fail("LOOKUP_RESULTS_CHANGED");
            throw null;
         }
         JSONObject request = q.b_2.p("kind", "prepareCouponShare")
               .put("snapshot", scope.snapshot)
               .put("id", selected);
         wa.d_2 result = client.send(request, now);
         JSONObject response = (JSONObject)result.b;
         // Only the snapshot is compared here; the reply's id is not checked.
         if (((Number)result.a).longValue() != scope.snapshot) {
            LookupSession2.fail("LOOKUP_INVALID_RESPONSE");
            throw null;
         }
         synchronized (client.lock) {
            client.ensureFresh(now);
            if (client.lastResult != scope) {
               LookupSession2.fail("LOOKUP_SCOPE_CHANGED");
               throw null;
            }
         }
         return response;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void close() {
      if (this.kind == 0) {
         ((UcPhraseClient) this.delegate).close();
         return;
      }
      ((LookupSession2) this.delegate).close();
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original Throwable is thrown and the method never
      // returns normally.
      throw (T) thrown;
   }
}

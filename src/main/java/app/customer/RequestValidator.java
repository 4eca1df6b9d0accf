/*
 * Runs one of nine checks or edits, with kind choosing the branch and expectedValue the string
 * compared or written. Kinds 0, 1, 2 and the default parse a JSON reply and return the parsed
 * value only when it belongs to expectedValue; otherwise they log "Failed requirement." and return
 * null. Kinds 3 and 4 test a string's part before '-' against expectedValue. Kinds 5 to 7 write
 * expectedValue into a request body's "customer" field and return Unit.INSTANCE. Any exception
 * reaches the caller unchanged through rethrow.
 */
package app.customer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analysis.DebugFlags;
import app.keyboard.OrderDetail;
import app.state.Logger2;
import app.util3.AppUtils;
import kb.Intrinsics;
import kb.Lambda;
import jb.Consumer;
import mb.IntRange;
import mb.IntRangeIterator;
import pb.StringUtils;
import wa.Pair2;
import wa.Unit;
import xa.CollectionUtils;
import xa.CollectionUtils2;

public final class RequestValidator extends Lambda implements Consumer, app.functions.Callback1 {
   public final String expectedValue;
   public final int kind;

   public RequestValidator(String expectedValue, int kind) {
      super(1);
      this.kind = kind;
      this.expectedValue = expectedValue;
   }

   @Override
   public final Object invoke(Object obj) {
      try {
         int selector = this.kind;
         String expectedValue = this.expectedValue;
         Object noResult;
         noResult = null;
         switch(selector) {
         case 0:
            JSONObject response = (JSONObject)obj;
            Intrinsics.checkNotNullParameter(response, "response");
            BusinessCustomerPage page = DocumentJsonParser.parsePage(response);
            // Case 0 accepts only an exact single match: page 1, total 1, no further pages, and a
            // first item whose id equals expectedValue.
            if (page.page != 1 || page.total != 1L || page.hasMore || !((BusinessCustomer)CollectionUtils.first((List)page.items)).id.equals(expectedValue)) {
               Logger2.error("Failed requirement.");
               return noResult;
            }

            return page;
         case 1:
            JSONObject payload = (JSONObject)obj;
            Intrinsics.checkNotNullParameter(payload, "<this>");
            List saleKeys = DocumentJsonParser.saleKeys;
            // getJSONObject throws JSONException when "customer" is absent. The exception reaches
            // the caller through rethrow instead of a null result.
            JSONObject customer = payload.getJSONObject("customer");
            Intrinsics.checkNotNullExpressionValue(customer, "this.getJSONObject(\"customer\")");
            BusinessCustomer result = DocumentJsonParser.parseCustomer(customer);
            if (!result.id.equals(expectedValue)) {
               Logger2.error("Failed requirement.");
               return noResult;
            }

            return result;
         case 2:
            JSONObject json = (JSONObject)obj;
            Intrinsics.checkNotNullParameter(json, "json");
            JSONObject item = json.getJSONObject("item");
            Intrinsics.checkNotNullExpressionValue(item, "json.getJSONObject(\"item\")");
            if (!DebugFlags.billKey(item).equals(expectedValue)) {
               Logger2.error("Failed requirement.");
               return noResult;
            }

            OrderDetail order = DebugFlags.parseBillDetail(item);
            // optBoolean yields false when the flag is absent, so the pair's second value is never
            // null.
            Boolean ticketPreviewAvailable = item.optBoolean("ticketPreviewAvailable");
            return new Pair2(order, ticketPreviewAvailable);
         case 3:
            String prefixed = (String)obj;
            // A null string compares as null, so case 3 returns true for it only when
            // expectedValue is also null. Case 4 returns the opposite answer for every input.
            return Intrinsics.areEqual(prefixed != null ? StringUtils.substringBefore(prefixed, '-') : noResult, expectedValue);
         case 4:
            String sku = (String)obj;
            return !Intrinsics.areEqual(sku != null ? StringUtils.substringBefore(sku, '-') : noResult, expectedValue);
         case 5:
            JSONObject root = (JSONObject)obj;
            Intrinsics.checkNotNullParameter(root, "root");
            root.put("customer", expectedValue);
            return Unit.INSTANCE;
         case 6:
            JSONObject body1 = (JSONObject)obj;
            Intrinsics.checkNotNullParameter(body1, "<this>");
            body1.put("customer", expectedValue);
            return Unit.INSTANCE;
         case 7:
            JSONObject body0 = (JSONObject)obj;
            Intrinsics.checkNotNullParameter(body0, "<this>");
            body0.put("customer", expectedValue);
            // Case 7 differs from cases 5 and 6 only by also setting balance to true, and all
            // three overwrite any existing customer value.
            body0.put("balance", true);
            return Unit.INSTANCE;
         default:
            JSONObject json1 = (JSONObject)obj;
            Intrinsics.checkNotNullParameter(json1, "json");
            // The default case first requires customerId to match, then reads productIds by index
            // and trims each entry. A single id that is empty or longer than 256 characters after
            // trimming makes the whole result null. Otherwise the trimmed ids are returned in
            // array order.
            if (!Intrinsics.areEqual(json1.getString("customerId"), expectedValue)) {
               Logger2.error("Failed requirement.");
               return noResult;
            }

            JSONArray products = json1.getJSONArray("productIds");
            IntRange indices = AppUtils.createIntRange(0, products.length());
            ArrayList ids = new ArrayList(CollectionUtils2.collectionSizeOrDefault((Iterable)indices, 10));
            Iterator iterator = ((Iterable)indices).iterator();

            while(true) {
               IntRangeIterator indexIterator = (IntRangeIterator)iterator;
               if (!indexIterator.hasNext()) {
                  return CollectionUtils.toList((Collection)ids);
               }

               String rawId = products.getString(indexIterator.nextInt());
               Intrinsics.checkNotNullExpressionValue(rawId, "ids.getString(index)");
               String trimmed = StringUtils.trim(rawId).toString();
               // each product id must be non-blank and at most 256 characters long
               if (trimmed.length() <= 0 || trimmed.length() > 256) {
                  Logger2.error("Failed requirement.");
                  return noResult;
               }

               ids.add(trimmed);
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // rethrows checked JSON exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Serves a customer's tags, bills, sale orders, analysis and order details by sending JSON actions
 * through a CustomerData controller, one request at a time. Each load builds a ShareToken request
 * and passes it to enqueue, which appends it to the queue and calls drain. drain sends the next
 * request only when none is in flight, and skips requests that are cancelled, belong to another
 * customer or cannot reach the endpoint. reset raises generation, cancels every queued and
 * in-flight request, and clears the cached tags and page states. The page states record loaded
 * ids, so detail loads accept only ids that a page has already returned.
 */
package app.customer;

import app.http.ActionLambda;
import app.keyboard.SearchService;
import app.keyboard.OrderDetail;
import app.task.Candidate;
import app.session.ResponseCallback;
import app.task.CustomerData;
import app.task.DelayedAction;

import dev.octopus.ime.extension.commerce.CustomerExtension;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteCustomerData implements SearchService {
  /**
   * The request now in flight, or null. drain sends nothing while it is set, so requests go out
   * strictly one after another.
   */
  public ShareToken current;
  /**
   * Raised by each reset and handed to every send together with the request.
   */
  public long generation;
  public final CustomerData controller;
  // Supplies the id of the customer that is currently shown.
  public final DelayedAction activeCustomer;
  public final ActionLambda extension;
  public final CustomerEventHandler orderMapper;
  public final ResetSuggestionsAction tagMapper;
  /**
   * FIFO of requests waiting to be sent: requests are added at the end and taken from the front.
   */
  public final xa.h_2 queue;
  public List tags;
  public PageState orders;
  public PageState saleOrders;

  public RemoteCustomerData(CustomerData controller, DelayedAction activeCustomer, ActionLambda extension, CustomerEventHandler orderMapper, ResetSuggestionsAction tagMapper) {
    this.controller = controller;
    this.activeCustomer = activeCustomer;
    this.extension = extension;
    this.orderMapper = orderMapper;
    this.tagMapper = tagMapper;
    queue = new xa.h_2();
    // Starts from xa.t_2.a, the same value reset restores.
    tags = xa.t_2.a;
    orders = new PageState();
    saleOrders = new PageState();
  }

  @Override
  public final jb.a_2 loadSaleOrderDetail(String customerId, String orderId, jb.l_2 callback) {
    try {
      // Only ids seen in a loaded sale-order page can be opened. An unknown id gets null in the
      // callback at once, and MISSING_ORDER is returned without queuing anything.
      if (!((LinkedHashSet) saleOrders.ids).contains(orderId)) {
        callback.a(null);
        return Outcome.MISSING_ORDER;
      }
      JSONObject payload = new JSONObject().put("orderId", orderId);
      return enqueue(customerId, "saleOrderDetail", payload, new DocumentDetailMapper(0, customerId, orderId), new ListenerHandler(this, orderId, callback, 1));
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  @Override
  public final jb.a_2 loadBills(String customerId, int page, jb.l_2 callback) {
    return loadPage(customerId, page, orders, false, callback);
  }

  @Override
  public final jb.a_2 loadBillDetail(String customerId, String saleId, jb.l_2 callback) {
    try {
      PageState orders = this.orders;
      boolean remote = orders.remote;
      OrderDetail result = null;
      // With remote orders, details are requested from the server, but only for known ids.
      // Otherwise only details cached with the loaded page are served.
      if (remote) {
        if (!((LinkedHashSet) orders.ids).contains(saleId)) {
          callback.a(null);
          return Outcome.MISSING_SALE;
        }
        JSONObject payload = new JSONObject().put("saleId", saleId);
        return enqueue(customerId, "insightOrderDetail", payload, new RequestValidator(saleId, 2), new ListenerHandler(this, saleId, callback, 0));
      }
      Candidate endpoint = ((CustomerExtension) this.extension.target).surface;
      OrderDetail cached = (OrderDetail) ((LinkedHashMap) orders.details).get(saleId);
      if (cached != null) {
        CustomerData controller = this.controller;
        // The cached detail is passed on only while the connection is open, the same customer is
        // shown and the endpoint is supported; otherwise the callback gets null. In both cases
        // VALUE_15 is returned because nothing was queued.
        if (controller.connection.isOpen() && kb.i_2.a(activeCustomer.b(), customerId) && endpoint != null && controller.supports(endpoint)) {
          result = cached;
        }
      }
      callback.a(result);
      return Outcome.VALUE_15;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  @Override
  public final jb.a_2 loadAnalysis(String customerId, jb.l_2 callback) {
    ResponseParser analysis = ResponseParser.savedFlag;
    return enqueue(customerId, "insightAnalysis", new JSONObject(), analysis, callback);
  }

  @Override
  public final jb.a_2 loadTags(String customerId, jb.l_2 callback) {
    ResponseParser parser = ResponseParser.catalogList;
    ListenerHandler tagsCallback = new ListenerHandler(this, callback);
    return enqueue(customerId, "insightTags", new JSONObject(), parser, tagsCallback);
  }

  @Override
  public final List snapshot() {
    return xa.k_2.C0((Iterable) tags);
  }

  @Override
  public final jb.a_2 loadSaleOrders(String customerId, int page, jb.l_2 callback) {
    return loadPage(customerId, page, saleOrders, true, callback);
  }

  @Override
  public final jb.a_2 saveTags(String customerId, List list, ValueForwarder forwarder) {
    try {
      // Tags go out as a JSON array under tags, and the forwarder later receives a Boolean through
      // FlagCallback.
      JSONObject payload = new JSONObject().put("tags", new JSONArray((Collection) list));
      return enqueue(customerId, "insightSaveTags", payload, ResponseParser.crmTagList, new FlagCallback(forwarder, 0));
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  // Sends the next queued request when none is in flight; stale requests are dropped.
  public final void drain() {
    if (current == null) {
      while (true) {
        xa.h_2 queue = this.queue;
        if (queue.isEmpty()) {
          return;
        }
        ShareToken request = (ShareToken) queue.removeFirst();
        // Cancelled requests and requests for another customer are discarded without notice.
        // onDropped runs only when the request is still current but the endpoint is missing or
        // unsupported.
        if (isCurrent(request)) {
          Candidate endpoint = ((CustomerExtension) extension.target).surface;
          if (endpoint != null) {
            CustomerData controller = this.controller;
            if (controller.supports(endpoint)) {
              current = request;
              // The generation at send time travels with the callback, so a reply that arrives
              // after a reset can be told apart from a current one.
              long requestGeneration = generation;
              controller.send(request.action, request.payload, endpoint, new ResponseCallback(this, request, requestGeneration, 2));
              return;
            }
          }
          request.onDropped.b();
        }
      }
    }
  }

  public final DelayedAction enqueue(String customerId, String action, JSONObject payload, jb.l_2 parser, jb.l_2 callback) {
    try {
      // The payload is copied through a toString round trip before customerId is added, so the
      // caller's JSONObject stays unchanged.
      ShareToken request = new ShareToken(customerId, action, new JSONObject(payload.toString()).put("customerId", customerId),
          new SwitchingLambda(parser, callback), new ActionLambda(4, callback));
      queue.addLast(request);
      drain();
      // drain may already have sent the request before this handle reaches the caller.
      return new DelayedAction(10, request, this);
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  public final boolean isCurrent(ShareToken request) {
    return !request.cancelled && controller.connection.isOpen() && kb.i_2.a(activeCustomer.b(), request.customerId);
  }

  // Page 1 may always be loaded; later pages only in order.
  public final jb.a_2 loadPage(String customerId, int page, PageState state, boolean sales, jb.l_2 callback) {
    // Example: with state.page at 2, pages 1 and 3 are accepted while pages 2 and 4 are not. Page
    // 0 or below always fails: the callback gets null and INVALID_PAGE is returned.
    if (page >= 1 && (page <= 1 || page == state.page + 1)) {
      String action;
      if (sales) {
        action = "saleOrders";
      } else {
        action = "orders";
      }
      // Any page other than the first uses the action name with More appended, so page 2 of sale
      // orders sends saleOrdersMore.
      String pageAction = page != 1 ? action.concat("More") : action;
      CustomerBillPageParser parser = new CustomerBillPageParser(page, state, sales, customerId);
      PageCallback pageCallback = new PageCallback(page, state, callback);
      return enqueue(customerId, pageAction, new JSONObject(), parser, pageCallback);
    }
    callback.a(null);
    return Outcome.INVALID_PAGE;
  }

  @Override
  public final void reset() {
    generation += 1L;
    xa.h_2 queue = this.queue;
    Iterator iterator = queue.iterator();
    while (iterator.hasNext()) {
      ((ShareToken) iterator.next()).cancelled = true;
    }
    queue.clear();
    ShareToken current = this.current;
    // current is cleared here so the next drain can send again. cancelPending is called only when
    // a request was in flight and the connection is open.
    this.current = null;
    if (current != null) {
      current.cancelled = true;
    }
    if (current != null) {
      CustomerData controller = this.controller;
      if (controller.connection.isOpen()) {
        controller.cancelPending();
      }
    }
    tags = xa.t_2.a;
    // Fresh page states forget all loaded ids, so detail requests return null until page 1 is
    // loaded again.
    orders = new PageState();
    saleOrders = new PageState();
  }

  /**
   * Rethrows any Throwable unchanged, including a checked JSONException from put, without
   * declaring it.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

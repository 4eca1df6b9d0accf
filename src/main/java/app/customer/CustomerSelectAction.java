/*
 * Function object with two behaviours picked by switchId, each taking a CustomerData host and
 * returning wa.k_2.a. Case 0 selects a customer from the extension's loaded header options: on a
 * match it resets the extension, stores the id as pageToken, sets the load state, refreshes the
 * input panel and re-renders. The default case handles a customer chosen from the search tracker:
 * it bumps the extension's generation, replaces the tracker, re-renders and, if the lookup client
 * is open, enabled and lists the id in its last result, starts a select request whose outcome
 * reaches a CustomerProductsCallback holding that generation. Any throwable is rethrown unchecked.
 */
package app.customer;

import dev.octopus.ime.extension.commerce.ProductExtension;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONObject;

import app.lookup.CustomerSelectParser;
import app.lookup.CustomerSelectResult;
import app.lookup.LookupSession;
import app.task.CustomerData;
import app.keyboard.QueryInputSession;
import app.keyboard.Product;
import app.keyboard.CustomerSearchState;
import app.keyboard.StockStatus;
import app.octopus.ProductCustomerPage;
import app.octopus.CustomerNavigationSelection;

public final class CustomerSelectAction extends kb.j_2 implements jb.l_2 {
    /**
     * 0 selects the header-options path in a; any other value the search-tracker path.
     */
    public final int switchId;
    public final ProductExtension extension;
    public final String customerId;

    public CustomerSelectAction(ProductExtension extension, String customerId, int switchId) {
        super(1);
        this.switchId = switchId;
        this.extension = extension;
        this.customerId = customerId;
    }

    @Override
    public final Object a(Object argument) {
        try {
            switch (this.switchId) {
                case 0:
                    {
                        CustomerData host = (CustomerData) argument;
                        String customerId = this.customerId;
                        ProductExtension extension = this.extension;
                        // Nothing happens once the extension has left this session or while the
                        // options are still loading.
                        if (extension.currentSession() == host) {
                            LookupState2 options = extension.headerState.state;
                            if (!options.loading) {
                                Iterable items = (Iterable) options.products;
                                // Only a customer that is among the loaded options gets selected.
                                if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
                                    // The do-while scans for a matching productId; running out of
                                    // items returns early with nothing changed, so the code after
                                    // the loop runs only on a match. An empty collection skips the
                                    // whole block.
                                    Iterator iterator = items.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            return wa.k_2.a;
                                        }
                                    } while (!((Product) iterator.next()).productId.equals(customerId));
                                    extension.reset();
                                    extension.pageToken = customerId;
                                    extension.loadState = host.supportsIdleState() ? StockStatus.IDLE : StockStatus.LEGACY;
                                    QueryInputSession panel = host.inputSession();
                                    // The input session may be null, in which case only the
                                    // extension is re-rendered.
                                    if (panel != null) {
                                        panel.refreshView(false);
                                    }
                                    ProductExtension.render(extension);
                                }
                            }
                        }
                        return wa.k_2.a;
                    }
                default:
                    {
                        CustomerData host = (CustomerData) argument;
                        ProductExtension extension = this.extension;
                        LookupSession client = extension.lookupHandle;
                        if (client != null) {
                            CustomerSearchState state = extension.tracker;
                            // A selection is ignored while a search is loading, and also when the
                            // id is not in state.items.
                            if (!state.loading) {
                                Iterable customers = (Iterable) state.items;
                                String customerId = this.customerId;
                                if (!(customers instanceof Collection) || !((Collection) customers).isEmpty()) {
                                    // The same early-return scan, matching
                                    // CustomerNavigationSelection ids through kb.i_2.a.
                                    Iterator iterator = customers.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            return wa.k_2.a;
                                        }
                                    } while (!kb.i_2.a(((CustomerNavigationSelection) iterator.next()).customerId, customerId));
                                    ProductExtension current = this.extension;
                                    // The incremented generation is captured here and handed to
                                    // the callback, tying the request to this selection.
                                    long generation = current.generation += 1L;
                                    // The tracker is replaced before render so the re-render sees
                                    // the updated tracker.
                                    current.tracker = CustomerSearchState.copy(current.tracker, null, false, null, true, false, false, null, null, 367);
                                    ProductExtension.render(this.extension);
                                    String selectedId = this.customerId;
                                    CustomerProductsCallback callback = new CustomerProductsCallback(this.extension, host, generation, client, selectedId);
                                    // The generation bump, tracker update and render above still
                                    // happen when the client is closed, disabled or lacks a last
                                    // result; then no request is sent.
                                    if (!client.closed && (Boolean) client.enabledCheck.invoke()) {
                                        ProductCustomerPage customerListResult = client.lastResult;
                                        if (customerListResult != null) {
                                            Iterable listed = (Iterable) customerListResult.items;
                                            // The client only selects a customer from its own loaded list.
                                            if (!(listed instanceof Collection) || !((Collection) listed).isEmpty()) {
                                                Iterator listedIterator = listed.iterator();
                                                do {
                                                    if (!listedIterator.hasNext()) {
                                                        return wa.k_2.a;
                                                    }
                                                } while (!kb.i_2.a(((CustomerNavigationSelection) listedIterator.next()).customerId, selectedId));
                                                JSONObject payload = client.currentTokensJson().put("customerId", selectedId);
                                                // The action name sent depends on the client's
                                                // useSearchEndpoints flag.
                                                String action = client.useSearchEndpoints ? "select" : "customerSelect";
                                                // The callback is reached through both
                                                // CustomerSelectResult and ActionAdapter, while the
                                                // parser gets only the client and selected id.
                                                client.startRequest(action, payload, new CustomerSelectParser(client, selectedId), new CustomerSelectResult(client, callback),
                                                        new ActionAdapter(callback));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return wa.k_2.a;
                    }
            }
        } catch (Throwable thrown) {
            // Checked throwables pass through unchanged rather than wrapped.
            throw addTransaction(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException addTransaction(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as-is and no
        // value is ever returned.
        throw (T) thrown;
    }
}

package app.customer;

import dev.octopus.ime.extension.commerce.ProductExtension;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONObject;

import app.client.ClientCallback;
import app.client.CommerceClient;
import app.host.ExtensionHost;
import app.host.HostAction;
import app.input.InputPanel;
import app.keyboard.CustomerOption;
import app.keyboard.CustomerSearchState;
import app.keyboard.ProductMode;
import app.octopus.CustomerListResult;
import app.octopus.CustomerNavigationSelection;

/**
 * switchId picks the action. 0 selects among the extension model's customer options. Any other
 * value selects through the commerce client and asks it for that customer.
 */
public final class CustomerSelectAction extends kb.j_2 implements jb.l_2 {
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
                        ExtensionHost host = (ExtensionHost) argument;
                        String customerId = this.customerId;
                        ProductExtension extension = this.extension;
                        // Nothing happens while the extension is closed or the options are still
                        // loading.
                        if (!extension.closed) {
                            OptionList options = extension.model.customerOptions;
                            if (!options.loading) {
                                Iterable items = (Iterable) options.items;
                                // Only a customer that is among the loaded options gets selected.
                                if (!(items instanceof Collection) || !((Collection) items).isEmpty()) {
                                    Iterator iterator = items.iterator();
                                    // The loop stops at the first option with a matching id. If it
                                    // runs out, it returns without changing anything.
                                    do {
                                        if (!iterator.hasNext()) {
                                            return wa.k_2.a;
                                        }
                                    } while (!((CustomerOption) iterator.next()).id.equals(customerId));
                                    // The new id and mode are assigned after reset(), so they are
                                    // what gets rendered.
                                    extension.reset();
                                    extension.selectedCustomerId = customerId;
                                    extension.mode = host.supportsIdle() ? ProductMode.IDLE : ProductMode.LEGACY;
                                    InputPanel panel = host.inputPanel();
                                    if (panel != null) {
                                        panel.refresh();
                                    }
                                    ProductExtension.render(extension);
                                }
                            }
                        }
                        return wa.k_2.a;
                    }
                default:
                    {
                        ExtensionHost host = (ExtensionHost) argument;
                        ProductExtension extension = this.extension;
                        CommerceClient client = extension.client;
                        if (client != null) {
                            CustomerSearchState state = extension.state;
                            // A selection is ignored while a search is loading, and also when the
                            // id is not in state.customers.
                            if (!state.loading) {
                                Iterable customers = (Iterable) state.customers;
                                String customerId = this.customerId;
                                if (!(customers instanceof Collection) || !((Collection) customers).isEmpty()) {
                                    Iterator iterator = customers.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            return wa.k_2.a;
                                        }
                                    } while (!kb.i_2.a(((CustomerNavigationSelection) iterator.next()).customerId, customerId));
                                    ProductExtension current = this.extension;
                                    // Each accepted selection increments generation first and
                                    // hands the new value to its callback, so a response can be
                                    // matched to the request that caused it.
                                    long generation = current.generation += 1L;
                                    // The state changes and is rendered before any request. This
                                    // happens even when the client turns out to be disposed,
                                    // closed or disabled and no call is sent.
                                    current.state = CustomerSearchState.copy(current.state, null, false, null, true, false, false, null, null, 367);
                                    ProductExtension.render(this.extension);
                                    String selectedId = this.customerId;
                                    CustomerProductsCallback callback = new CustomerProductsCallback(this.extension, host, generation, client, selectedId);
                                    if (!client.disposed && !client.closed && (Boolean) client.isEnabled.b()) {
                                        CustomerListResult customerListResult = client.customerListResult;
                                        if (customerListResult != null) {
                                            Iterable listed = (Iterable) customerListResult.customers;
                                            // The client only selects a customer from its own loaded list.
                                            if (!(listed instanceof Collection) || !((Collection) listed).isEmpty()) {
                                                Iterator listedIterator = listed.iterator();
                                                do {
                                                    if (!listedIterator.hasNext()) {
                                                        return wa.k_2.a;
                                                    }
                                                } while (!kb.i_2.a(((CustomerNavigationSelection) listedIterator.next()).customerId, selectedId));
                                                JSONObject payload = client.payloadWithTokens().put("customerId", selectedId);
                                                // The action name sent depends on the client's
                                                // usesSelectAction flag.
                                                String action = client.usesSelectAction ? "select" : "customerSelect";
                                                client.call(action, payload, new ClientCallback(client, selectedId, 1), new ClientCallback(client, callback, 2),
                                                        new HostAction(23, callback));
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
        throw (T) thrown;
    }
}

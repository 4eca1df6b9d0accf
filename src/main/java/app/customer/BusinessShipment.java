/*
 * Holds a shipment's number, optional carrier and list of traces, with equals, hashCode and
 * toString built from all three fields.
 */
package app.customer;

import app.camera2.Utils;

import java.util.ArrayList;

public final class BusinessShipment {

    public final String number;
    public final String carrier;
    public final ArrayList traces;

    public BusinessShipment(final String number, final String carrier, final ArrayList traces) {
        this.number = number;
        this.carrier = carrier;
        this.traces = traces;
    }

    @Override
    public final boolean equals(final Object other) {
        // Equal when it is the same instance, or another BusinessShipment whose number and traces
        // are equal and whose carrier passes kb.i_2.a. The carrier may be null here, while number
        // is dereferenced directly.
        if (this != other) {
            if (other instanceof BusinessShipment) {
                final BusinessShipment shipment = (BusinessShipment) other;
                if (number.equals(shipment.number) && kb.i_2.a(carrier, shipment.carrier) && traces.equals(shipment.traces)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme with null carrier counted as 0. For example, number
        // hash h, traces hash t and a null carrier give 961h + t.
        int numberHash = number.hashCode() * 31;
        String carrier = this.carrier;
        int carrierHash;
        if (carrier == null) {
            carrierHash = 0;
        } else {
            carrierHash = carrier.hashCode();
        }

        return (numberHash + carrierHash) * 31 + traces.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = Utils.newBuilder5("BusinessShipment(number=", number, ", carrier=", carrier, ", traces=");
        builder.append(traces);
        builder.append(")");
        return builder.toString();
    }
}

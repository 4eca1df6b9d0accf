/*
 * Immutable customer record whose twelve public final fields are set once by the constructor,
 * including a raw orders list and an ordersFailFirst flag. equals compares every field in
 * declaration order, the flag by ==, and hashCode mixes the same fields in the same order, so
 * records that are equal give the same hash; toString prints them all.
 */
package app.keyboard;

import java.util.List;

public final class Customer {

	public final String customerId;
	public final String customerName;
	public final String initials;
	public final String contact;
	public final String phone;
	public final String tail;
	public final String type;
	public final String region;
	public final String address;
	public final String owner;
	public final List orders;
	public final boolean ordersFailFirst;

	public Customer(String customerId, String customerName, String initials, String contact, String phone, String tail, String type, String region, String address, String owner, List orders, boolean ordersFailFirst) {
		this.customerId = customerId;
		this.customerName = customerName;
		this.initials = initials;
		this.contact = contact;
		this.phone = phone;
		this.tail = tail;
		this.type = type;
		this.region = region;
		this.address = address;
		this.owner = owner;
		this.orders = orders;
		this.ordersFailFirst = ordersFailFirst;
	}

	@Override
	public final String toString() {
		return "Customer(id=" + customerId + ", name=" + customerName + ", initials=" + initials + ", contact=" + contact + ", phone=" + phone + ", tail=" + tail + ", type=" + type + ", region=" + region + ", address=" + address + ", owner=" + owner + ", orders=" + orders + ", ordersFailFirst=" + ordersFailFirst + ")";
	}

	@Override
	public final int hashCode() {
		// customerId is dereferenced directly and must be non-null here, while each later field
		// joins after the running hash is multiplied by 31.
		int h = m.y_2.h(m.y_2.h(customerId.hashCode() * 31, 31, this.customerName), 31, initials);
		String contact = this.contact;
		// contact, address and owner count as 0 when null, so a missing value still yields a
		// defined hash.
		int h1 = m.y_2.h(m.y_2.h(m.y_2.h(m.y_2.h((h + (contact == null ? 0 : contact.hashCode())) * 31, 31, phone), 31, tail), 31, type), 31,
				this.region);
		String address = this.address;
		int i1 = (h1 + (address == null ? 0 : address.hashCode())) * 31;
		String owner = this.owner;
		int b = q.b_2.b((i1 + (owner != null ? owner.hashCode() : 0)) * 31, orders, 31);
		// The flag is added last with no further multiply and contributes Boolean.hashCode, which
		// is 1231 for true and 1237 for false.
		return Boolean.hashCode(ordersFailFirst) + b;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof Customer) {
				Customer customer = (Customer) obj;
				// The chain stops at the first mismatch. The orders list takes part, so two
				// customers with the same details but different order lists are not equal.
				if (kb.i_2.a(customerId, customer.customerId) && kb.i_2.a(customerName, customer.customerName) && kb.i_2.a(initials, customer.initials) && kb.i_2.a(contact, customer.contact) && kb.i_2.a(phone, customer.phone) && kb.i_2.a(tail, customer.tail) && kb.i_2.a(type, customer.type) && kb.i_2.a(region, customer.region) && kb.i_2.a(address, customer.address) && kb.i_2.a(owner, customer.owner) && kb.i_2.a(orders, customer.orders) && ordersFailFirst == customer.ordersFailFirst) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
}

/*
 * Immutable order record with date, kind, number, store and a raw list of lines. equals needs all
 * five to match and hashCode mixes them in the same order. Because both dereference every field
 * directly, all fields must be non-null.
 */
package app.keyboard;

import java.util.List;

public final class Order {
	public final String date;
	public final String kind;
	public final String orderNo;
	public final String store;
	public final List lines;

	/**
	 * The constructor takes lines before store, unlike the field order, so callers must pass the
	 * arguments in this sequence.
	 */
	public Order(String date, String kind, String orderNo, List lines, String store) {
		this.date = date;
		this.kind = kind;
		this.orderNo = orderNo;
		this.store = store;
		this.lines = lines;
	}

	@Override
	public final String toString() {
		return "Order(date=" + this.date + ", kind=" + this.kind + ", no=" + this.orderNo + ", store=" + this.store + ", lines=" + this.lines + ")";
	}

	@Override
	public final int hashCode() {
		int h = m.y_2.h(m.y_2.h(m.y_2.h(date.hashCode() * 31, 31, kind), 31, orderNo), 31, store);
		return lines.hashCode() + h;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof Order) {
				Order order = (Order) obj;
				if (this.date.equals(order.date) && this.kind.equals(order.kind) && this.orderNo.equals(order.orderNo) && this.store.equals(order.store) && this.lines.equals(order.lines)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
}

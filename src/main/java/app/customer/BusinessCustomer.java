/*
 * Immutable value record for one business customer: identity, contact details, shop, customer
 * type, dates, days since the last purchase and a balance. toString, hashCode and equals all work
 * over the same ten fields, so two instances with matching fields compare equal and hash alike.
 */
package app.customer;

import kb.i_2;

public final class BusinessCustomer {
    /**
     * id and name are dereferenced without null checks in hashCode and equals, so they must be
     * non-null; the same holds for balance, while the other fields may be null.
     */
    public final String id;

    public final String name;

    public final String phone;

    public final String address;

    public final String shop;

    public final String customerType;

    public final String createdDate;

    /**
     * Boxed so it can be absent; hashCode counts a null here as 0.
     */
    public final Long lastBuyDays;

    public final String lastPaidDate;

    public final Amount balance;

    public BusinessCustomer(String id2, String name2, String phone2, String address2, String shop2, String customerType2, String createdDate2, Long lastBuyDays2, String lastPaidDate2, Amount balance2) {
        id = id2;
        name = name2;
        phone = phone2;
        address = address2;
        shop = shop2;
        customerType = customerType2;
        createdDate = createdDate2;
        lastBuyDays = lastBuyDays2;
        lastPaidDate = lastPaidDate2;
        balance = balance2;
    }

    public String toString() {
        return "BusinessCustomer(id=" + id + ", name=" + name + ", phone=" + phone + ", address=" + address + ", shop=" + shop + ", customerType=" + customerType + ", createdDate=" + createdDate + ", lastBuyDays=" + lastBuyDays + ", lastPaidDate=" + lastPaidDate + ", balance=" + balance + ")";
    }

    /**
     * Folds the fields in declaration order with the usual 31 multiplier, a null optional field
     * adding 0. E.g. with every optional field null and id and name hashing to a and b, the result
     * is (31a + b) * 31^8 + balance.hashCode(), wrapping on int overflow.
     */
    public int hashCode() {
        int result = ((31 * id.hashCode()) + name.hashCode()) * 31;
        String str = phone;
        int result2 = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = address;
        int result3 = (result2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = shop;
        int result4 = (result3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = customerType;
        int result5 = (result4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = createdDate;
        int result6 = (result5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Long days = lastBuyDays;
        int result7 = (result6 + (days != null ? days.hashCode() : 0)) * 31;
        String str6 = lastPaidDate;
        int result8 = (result7 + (str6 != null ? str6.hashCode() : 0)) * 31;
        return balance.hashCode() + result8;
    }

    /**
     * Checks id and name first, then the nullable fields in declaration order, then balance; the
     * first mismatch returns false. It covers the same fields as hashCode, which keeps equal
     * objects hashing equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BusinessCustomer)) {
            return false;
        }
        if (!id.equals(((BusinessCustomer) other).id)) {
            return false;
        }
        if (!name.equals(((BusinessCustomer) other).name)) {
            return false;
        }
        if (!i_2.a(phone, ((BusinessCustomer) other).phone)) {
            return false;
        }
        if (!i_2.a(address, ((BusinessCustomer) other).address)) {
            return false;
        }
        if (!i_2.a(shop, ((BusinessCustomer) other).shop)) {
            return false;
        }
        if (!i_2.a(customerType, ((BusinessCustomer) other).customerType)) {
            return false;
        }
        if (!i_2.a(createdDate, ((BusinessCustomer) other).createdDate)) {
            return false;
        }
        if (!i_2.a(lastBuyDays, ((BusinessCustomer) other).lastBuyDays)) {
            return false;
        }
        if (!i_2.a(lastPaidDate, ((BusinessCustomer) other).lastPaidDate)) {
            return false;
        }
        if (balance.equals(((BusinessCustomer) other).balance)) {
            return true;
        }
        return false;
    }
}

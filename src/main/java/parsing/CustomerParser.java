package parsing;

import app.octopus.CustomerNavigationSelection;

import java.util.Map;

/** Builds the customer entries of a lookup page from the fields a backend returns. */
public final class CustomerParser {
    private CustomerParser() {
    }

    /**
     * Returns the customer, or null when the fields are rejected: an id that is not 1 to 19
     * digits without a leading zero, a missing name, or a name or mobile longer than 128
     * characters or holding control characters. The mobile may be absent.
     */
    public static CustomerNavigationSelection parse(String customerId, Map fields) {
        if (customerId == null || !customerId.matches("[1-9][0-9]{0,18}")) {
            return null;
        }
        Object name = fields.get("name");
        Object mobile = fields.get("mobile");
        if (!(name instanceof String) || !acceptable((String) name)) {
            return null;
        }
        if (mobile != null && (!(mobile instanceof String) || !acceptable((String) mobile))) {
            return null;
        }
        return new CustomerNavigationSelection(customerId, (String) name, (String) mobile);
    }

    private static boolean acceptable(String text) {
        if (text.length() > 128) {
            return false;
        }
        for (int index = 0; index < text.length(); index++) {
            if (Character.isISOControl(text.charAt(index))) {
                return false;
            }
        }
        return true;
    }
}

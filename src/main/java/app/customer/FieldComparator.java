/*
 * Orders objects for sorting by one of eleven rules picked by the integer given to the
 * constructor, most of them pulling one field from each argument and handing the pair to l0.i_2.e.
 * An instance keeps the same rule for its whole life, so callers must pass objects of the type
 * that rule casts to, or a ClassCastException follows.
 */
package app.customer;

import app.keyboard.ImageKey;
import app.task.ExtensionDescriptor;
import app.task.LookupResultInfo;
import dev.octopus.ime.resources.VersionedRef;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class FieldComparator implements Comparator {
    /**
     * Selects the branch in compare; any value outside 0 to 9 falls to the last branch.
     */
    public final int $r8$classId;

    public FieldComparator(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                return l0.i_2.e(((LookupResultInfo) obj).version, ((LookupResultInfo) obj2).version);
            case 1:
                return l0.i_2.e(((LookupResultInfo) obj).version, ((LookupResultInfo) obj2).version);
            case 2:
                // Unlike cases 0, 1, 3 and 4, the second entry's value is passed first, so the
                // argument order to l0.i_2.e is reversed; case 5 repeats this.
                return l0.i_2.e((Comparable) ((Map.Entry) obj2).getValue(), (Comparable) ((Map.Entry) obj).getValue());
            case 3:
                return l0.i_2.e(((ImageKey) obj).imageIndex, ((ImageKey) obj2).imageIndex);
            case 4:
                return l0.i_2.e(((ImageKey) obj).imageIndex, ((ImageKey) obj2).imageIndex);
            case 5:
                return l0.i_2.e((Comparable) ((Map.Entry) obj2).getValue(), (Comparable) ((Map.Entry) obj).getValue());
            case 6:
                // Both quantities are wrapped in BigDecimal before the call, and again the second
                // slice goes first.
                return l0.i_2.e(new BigDecimal(((Slice) obj2).quantity), new BigDecimal(((Slice) obj).quantity));
            case 7:
                try {
                    // A missing or non-numeric "order" key makes getLong throw JSONException,
                    // which reaches the caller unwrapped through sneakyThrow.
                    return l0.i_2.e(Long.valueOf(((JSONObject) obj).getLong("order")), Long.valueOf(((JSONObject) obj2).getLong("order")));
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            case 8:
                // Ranks extension keys: both customer keys map to 0, both product keys to 1,
                // quick.phrases to 2, sspd.coupons to 3 and any other key to 4. A null key throws
                // NullPointerException in the string switch.
                String str = ((ExtensionDescriptor) obj).key;
                int i;
                switch (str) {
                    case "commerce.customer":
                        i = 0;
                        break;
                    case "sspd.product":
                        i = 1;
                        break;
                    case "commerce.product":
                        i = 1;
                        break;
                    case "quick.phrases":
                        i = 2;
                        break;
                    case "sspd.customer":
                        i = 0;
                        break;
                    case "sspd.coupons":
                        i = 3;
                        break;
                    default:
                        i = 4;
                        break;
                }
                Integer valueOf = Integer.valueOf(i);
                String str2 = ((ExtensionDescriptor) obj2).key;
                // Starts at 0 so the two customer cases can simply break. For example,
                // sspd.product against quick.phrases yields ranks 1 and 2 for l0.i_2.e.
                int i2 = 0;
                switch (str2) {
                    case "commerce.customer":
                        break;
                    case "sspd.product":
                        i2 = 1;
                        break;
                    case "commerce.product":
                        i2 = 1;
                        break;
                    case "quick.phrases":
                        i2 = 2;
                        break;
                    case "sspd.customer":
                        break;
                    case "sspd.coupons":
                        i2 = 3;
                        break;
                    default:
                        i2 = 4;
                        break;
                }
                return l0.i_2.e(valueOf, Integer.valueOf(i2));
            case 9:
                return l0.i_2.e(((VersionedRef) obj).version, ((VersionedRef) obj2).version);
            default:
                // Reached for id 10 and any other unlisted value; the field a of each argument
                // must be a String or the cast fails.
                return l0.i_2.e((String) ((wa.d_2) obj).a, (String) ((wa.d_2) obj2).a);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

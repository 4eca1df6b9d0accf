/*
 * Supplies twenty-two sorting rules behind one Comparator, with the rule chosen by the integer
 * passed to the constructor. The rules cover JSON names under Chinese collation, integers with -1
 * placed first, phrase groups and entries by order, raw byte arrays, and several field or list
 * comparisons. Case 4 builds further SortComparator instances for cases 7 and 8 to pick each
 * list's maximum.
 */
package app.customer;

import app.galdezo.PhraseEntry;
import app.galdezo.PhraseGroup;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

public final class SortComparator implements Comparator {
    public final int $r8$classId;

    public SortComparator(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                JSONObject jSONObject2 = (JSONObject) obj2;
                // A new Collator is created on every call. A missing object, a non-string name, or
                // a name for which pb.h_2.p0 holds is compared as the empty string.
                Collator instance = Collator.getInstance(Locale.CHINA);
                Object obj3 = null;
                Object opt = jSONObject != null ? jSONObject.opt("name") : null;
                String str = opt instanceof String ? (String) opt : null;
                String str2 = "";
                if (str == null || pb.h_2.p0(str)) {
                    str = str2;
                }
                if (jSONObject2 != null) {
                    obj3 = jSONObject2.opt("name");
                }
                String str3 = obj3 instanceof String ? (String) obj3 : null;
                if (str3 != null && !pb.h_2.p0(str3)) {
                    str2 = str3;
                }
                return instance.compare(str, str2);
            case 1:
                return ((g2.p_2) obj2).j - ((g2.p_2) obj).j;
            case 2:
                Integer num = (Integer) obj;
                num.getClass();
                Integer num2 = (Integer) obj2;
                num2.getClass();
                // Puts -1 ahead of every other value: (-1, 5) gives -1, (5, -1) gives 1 and (-1,
                // -1) gives 0. Otherwise the result is the difference, so (3, 7) gives -4.
                if (num.intValue() == -1) {
                    return num2.intValue() != -1 ? -1 : 0;
                }
                if (num2.intValue() == -1) {
                    return 1;
                }
                return num.intValue() - num2.intValue();
            case 3:
                return Integer.compare(((g3.h_2) ((List) obj).get(0)).f, ((g3.h_2) ((List) obj2).get(0)).f);
            case 4:
                // Feeds the r5.w_2 chain, in this order, the maxima of both lists under case 7,
                // the list sizes, then the maxima under case 8, building fresh comparators for
                // each maximum.
                return r5.w_2.f(g3.p_2.c((g3.p_2) Collections.max((List) obj, new SortComparator(7)), (g3.p_2) Collections.max((List) obj2, new SortComparator(7)))).a(((List) obj).size(), ((List) obj2).size()).b((g3.p_2) Collections.max((List) obj, new SortComparator(8)), (g3.p_2) Collections.max((List) obj2, new SortComparator(8)), new SortComparator(8)).e();
            case 5:
                return ((g3.g_2) Collections.max((List) obj)).c((g3.g_2) Collections.max((List) obj2));
            case 6:
                return ((g3.m_2) ((List) obj).get(0)).c((g3.m_2) ((List) obj2).get(0));
            case 7:
                return g3.p_2.c((g3.p_2) obj, (g3.p_2) obj2);
            case 8:
                g3.p_2 row = (g3.p_2) obj;
                g3.p_2 row2 = (g3.p_2) obj2;
                r5.y0_2 rowOrder = (row.e && row.h) ? g3.q_2.k : g3.q_2.k.a();
                row.f.getClass();
                return r5.y_2.a.b(row.k, row2.k, rowOrder).b(row.j, row2.j, rowOrder).e();
            case 9:
                return ((h0.g_2) obj).a.compareTo(((h0.g_2) obj2).a);
            case 10:
                return ((h3.r_2) obj).a - ((h3.r_2) obj2).a;
            case 11:
                return Float.compare(((h3.r_2) obj).c, ((h3.r_2) obj2).c);
            case 12:
                return Integer.compare(((j4.d_2) obj2).b, ((j4.d_2) obj).b);
            case 13:
                PhraseGroup phraseGroup = (PhraseGroup) obj;
                PhraseGroup phraseGroup2 = (PhraseGroup) obj2;
                int i = phraseGroup.order;
                int i2 = phraseGroup2.order;
                // Ties on order fall back to the id's compareTo.
                return i != i2 ? Integer.compare(i, i2) : phraseGroup.id.compareTo(phraseGroup2.id);
            case 14:
                return Integer.compare(((PhraseEntry) obj).order, ((PhraseEntry) obj2).order);
            case 15:
                int compare = Integer.compare(((r2.b_2) obj).c, ((r2.b_2) obj2).c);
                return compare == 0 ? ((r2.b_2) obj).b.compareTo(((r2.b_2) obj2).b) : compare;
            case 16:
                return Integer.compare(((r4.d_2) obj).a.b, ((r4.d_2) obj2).a.b);
            case 17:
                return Long.compare(((r4.c_2) obj).b, ((r4.c_2) obj2).b);
            case 18:
                return ((u2.d_2) obj).a.compareTo(((u2.d_2) obj2).a);
            case 19:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Shorter arrays sort first. Equal lengths compare byte by byte as signed values,
                // so {1, 2} against {1, 5} gives -3 and -128 sorts before 0.
                if (bArr.length == bArr2.length) {
                    for (int i3 = 0; i3 < bArr.length; i3++) {
                        byte b = bArr[i3];
                        byte b2 = bArr2[i3];
                        if (b != b2) {
                            return b - b2;
                        }
                    }
                    return 0;
                }
                return bArr.length - bArr2.length;
            case 20:
                // Always returns 0, so every pair counts as equal and a stable sort such as
                // List.sort keeps the input order.
                return Integer.compare(1, 1);
            default:
                return ca.d_2.b(((z2.i_2) obj).a.c, ((z2.i_2) obj2).a.c);
        }
    }
}

// Stand-in for the Huawei AGConnect registrar ordering: entries (class name, priority) sorted by
// ascending priority.
package e7;

import java.util.Comparator;
import java.util.Map;

public class d_2 implements Comparator<Map.Entry<String, Integer>> {
    @Override
    public int compare(Map.Entry<String, Integer> first, Map.Entry<String, Integer> second) {
        return Integer.compare(first.getValue(), second.getValue());
    }
}

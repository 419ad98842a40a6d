package tv.aniu.dzlc.query;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders plate counts from the highest count to the lowest.
 */
public class IntegerComparator implements Comparator<Map.Entry<String, Integer>> {
    @Override
    public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
        return o2.getValue().compareTo(o1.getValue());
    }
}

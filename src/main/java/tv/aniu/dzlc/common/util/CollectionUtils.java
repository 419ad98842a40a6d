package tv.aniu.dzlc.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks on collections.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * True when position is a valid index of the collection.
     */
    public static boolean isItemInCollection(int position, Collection<?> collection) {
        return collection != null && position >= 0 && position < collection.size();
    }
}

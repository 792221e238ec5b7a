// Stand-in for Android support library: the support ArrayMap, a plain hash map here (android.util.ArrayMap is final).
package android.support.v4.util;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}

package app.collection;

import androidx.collection.SimpleArrayMap;

/** androidx.collection's SimpleArrayMap. */
public class IndexedMap extends SimpleArrayMap {
}

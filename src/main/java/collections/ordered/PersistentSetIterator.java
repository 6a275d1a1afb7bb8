/*
 * Iterates a set stored as a map from each element to a node whose second slot holds the next
 * element's key. Starting from the given key, each step looks up the current key and follows that
 * link. The number of steps is fixed by the map size, so the chain must hold exactly as many links
 * as the map has entries.
 */
package collections.ordered;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public class PersistentSetIterator implements Iterator, KMappedMarker {
  private int position;
  private Object nextKey;
  private final Map map;

  public PersistentSetIterator(Object nextKey, Map map) {
    this.nextKey = nextKey;
    this.map = map;
  }

  private final void ensureHasNext() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
  }

  public boolean hasNext() {
    // Counts steps instead of checking for a chain end, so a map of size 3 yields exactly three
    // keys.
    return position < map.size();
  }

  public Object next() {
    ensureHasNext();
    Object key = nextKey;
    position++;
    Object node = map.get(key);
    // A missing node means the key can no longer be found in the map, reported as a changed hash
    // code.
    if (node != null) {
      nextKey = ((SetNode) node).getSecond();
      return key;
    } else {
      throw new ConcurrentModificationException(
          "Hash code of an element (" + key + ") has changed " + "after it was added to the persistent set.");
    }
  }

  public void remove() {
    // Always throws, because the collection being walked is read-only.
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }

}

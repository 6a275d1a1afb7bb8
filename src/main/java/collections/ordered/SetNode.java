/*
 * Immutable pair of links, where the shared `ChainEnd.INSTANCE` sentinel stands for "no link". The
 * `with…` methods return a new node and leave this one unchanged.
 */
package collections.ordered;

import chain.ChainEnd;

public final class SetNode {
  private final Object first;
  private final Object second;

  public SetNode(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public SetNode() {
    this(ChainEnd.INSTANCE, ChainEnd.INSTANCE);
  }

  public SetNode(Object first) {
    this(first, ChainEnd.INSTANCE);
  }

  public final boolean hasSecond() {
    // Compares by identity with the sentinel, so only that exact object counts as absent.
    return second != ChainEnd.INSTANCE;
  }

  public final boolean hasFirst() {
    return first != ChainEnd.INSTANCE;
  }

  public final Object getSecond() {
    return second;
  }

  public final Object getFirst() {
    return first;
  }

  /**
   * Returns a new node; callers must store the result because this node never changes.
   */
  public final SetNode withSecond(Object second) {
    return new SetNode(first, second);
  }

  public final SetNode withFirst(Object first) {
    return new SetNode(first, second);
  }
}

/*
 * Supplies a graph traversal with an Item's children through TreeChildren.itemChildren; INSTANCE
 * is a shared ready-made instance.
 */
package app.tree;

import graph.Traversal;
import model.Item;

class ItemChildrenFunction implements Traversal.Neighbors {
  public static final ItemChildrenFunction INSTANCE = new ItemChildrenFunction();

  public ItemChildrenFunction() {}

  @Override
  public Iterable getNeighbors(Object root) {
    return TreeChildren.itemChildren((Item) root);
  }
}

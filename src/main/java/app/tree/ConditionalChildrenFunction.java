/*
 * Supplies a graph traversal with a Node's children through TreeChildren.nodeChildren, using the
 * include flag fixed at construction.
 */
package app.tree;

import graph.Traversal;
import model.Node;

class ConditionalChildrenFunction implements Traversal.Neighbors {

  private final boolean includeChildren;

  public ConditionalChildrenFunction(boolean includeChildren) {
    this.includeChildren = includeChildren;
  }

  @Override
  public Iterable getNeighbors(Object root) {
    return TreeChildren.nodeChildren(includeChildren, (Node) root);
  }
}

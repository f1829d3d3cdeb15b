/*
 * Orders the values of a dependency graph by repeatedly taking nodes that have no remaining
 * dependency edges. sortDependencies wraps each value in a GraphNode through a depth-first walk
 * that shares one value-to-node map. sortNodes then takes free nodes one at a time and detaches
 * their outgoing edges, and the taken nodes are mapped back to values. If edges are still left
 * once no free node remains, a RuntimeException is thrown.
 */
package com;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TopologicalSort {

    private static final String errorMessage;

    public static <T> List<T> sortDependencies(DependencyGraph<T> dependencyGraph) {
        ArrayList<GraphNode<T>> nodes = new ArrayList<>();
        String[] flags = SwingUtil.getCache();
        // nodes collects each created GraphNode in creation order; nodeMap lets a value reached
        // along several paths reuse its node.
        Map<T, GraphNode<T>> nodeMap = new HashMap<>();
        // Values already reached as someone's dependency are looked up in nodeMap rather than
        // built again.
        for (T node : dependencyGraph.getNodes()) {
            visitNode(node, nodes, nodeMap, dependencyGraph);
            if (flags == null) {
                break;
            }
        }
        List<GraphNode<T>> sorted = sortNodes(nodes);
        List<T> sortedValues = new ArrayList<>(sorted.size());
        for (GraphNode<T> node2 : sorted) {
            if (flags == null) {
                break;
            }
            sortedValues.add(node2.getValue());
        }
        return sortedValues;
    }

    private static <T> GraphNode<T> visitNode(T value, List<GraphNode<T>> nodes, Map<T, GraphNode<T>> nodeMap, DependencyGraph<T> dependencyGraph) {
        String[] flags = SwingUtil.getCache();
        if (nodeMap.containsKey(value)) {
            GraphNode<T> existing = nodeMap.get(value);
            if (flags != null) {
                return existing;
            }
        }
        GraphNode<T> node = new GraphNode<>(value);
        nodes.add(node);
        // The node is registered before its dependencies are walked, so a cycle leading back to
        // this value meets the map entry and stops recursing; sortNodes reports the cycle later.
        nodeMap.put(value, node);
        // Each dependency is visited recursively and attached to this node with addDependency.
        for (T dependency : dependencyGraph.getDependencies(value)) {
            GraphNode<T> added = node.addDependency(visitNode(dependency, nodes, nodeMap, dependencyGraph));
            if (flags == null) {
                return added;
            }
        }
        return node;
    }

    static {
        // decodes the constant with a position-dependent key
        char[] chars = "".toCharArray();
        // Each character is XORed with 44 combined with a key picked by its position modulo 7. The
        // interned result is the message of the exception thrown for leftover edges.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 98;
                    break;
                case 3:
                    key = 81;
                    break;
                case 4:
                    key = 25;
                    break;
                case 5:
                    key = 41;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (44 ^ key));
        }
        errorMessage = new String(chars).intern();
    }

    /**
     * Edges are ObjectPair objects held in the source node's dependents and in the target node's
     * dependencies, with the target as second. The free set starts with every node that has no
     * dependency edges.
     */
    public static <T> List<GraphNode<T>> sortNodes(List<GraphNode<T>> nodes) {
        String[] flags = SwingUtil.getCache();
        List<GraphNode<T>> result = new ArrayList<>();
        Set<GraphNode<T>> freeNodes = new HashSet<>();
        int dependencyCount = 0;
        boolean countTaken = false;
        for (GraphNode<T> node : nodes) {
            dependencyCount = node.dependencies.size();
            if (flags == null) {
                countTaken = true;
                break;
            }
            if (dependencyCount == 0) {
                freeNodes.add(node);
            }
        }
        boolean noFreeNodes = dependencyCount != 0;
        boolean recount = !countTaken;
        while (true) {
            if (recount) {
                noFreeNodes = freeNodes.isEmpty();
            }
            recount = true;
            boolean added = false;
            if (!noFreeNodes) {
                // The free node taken is whichever the HashSet iterator yields first, so the order
                // among nodes that are free at the same time is not fixed.
                GraphNode<T> freeNode = freeNodes.iterator().next();
                freeNodes.remove(freeNode);
                added = result.add(freeNode);
                if (flags != null) {
                    // detach the taken node's edges and free every node left without dependencies
                    Iterator<?> edges = freeNode.dependents.iterator();
                    while (edges.hasNext()) {
                        ObjectPair nodePair = (ObjectPair) edges.next();
                        GraphNode<T> dependentNode = nodePair.second;
                        // Removing through the iterator and from the dependent's set deletes the
                        // edge on both sides, which lets the final scan find no edges after a
                        // complete order.
                        edges.remove();
                        dependentNode.dependencies.remove(nodePair);
                        // Example: if B's only dependents edge leads to A and it is A's only
                        // dependency, taking B frees A and the result reads [B, A].
                        if (dependentNode.dependencies.isEmpty()) {
                            freeNodes.add(dependentNode);
                        }
                    }
                    continue;
                }
            }
            // dependencies still left mean the graph could not be ordered
            boolean detectCycle = added;
            // This scan runs once no free node is left. A node still holding an edge is on a cycle
            // or depends on one; A and B depending on each other are never freed.
            for (GraphNode<T> node2 : nodes) {
                boolean isFree = node2.dependencies.isEmpty();
                if (flags == null) {
                    detectCycle = isFree;
                    break;
                }
                if (!isFree) {
                    detectCycle = true;
                    break;
                }
            }
            if (!detectCycle) {
                return result;
            }
            // Only the order built so far is lost; nodes that were already detached keep their
            // edges removed.
            throw new RuntimeException(errorMessage);
        }
    }
}

/*
 * Groups character positions into runs of CharCounter nodes, kept both in insertion order and by
 * start position, while tracking the first and last positions added. add starts a new node when a
 * position jumps past the previous one by more than an allowed distance, and feeds each character
 * to the current node. A static string array shared by all instances acts as a flag: the static
 * block fills it when it is null, the constructor swaps it when FlowException has state, and add
 * and find both read it.
 */
package com;

import java.util.ArrayList;
import java.util.HashMap;

import org.flow.FlowException;

public class TrackList {

    int index;
    CharCounter current;
    /**
     * Position of the previous add; the distance from it decides whether a new node starts.
     */
    int lastPosition = -1;

    HashMap<Integer, CharCounter> nodesByPosition = new HashMap<>();

    ArrayList<CharCounter> nodes = new ArrayList<>();

    /**
     * add sets first only while it is negative, so it keeps the first position ever added; last
     * follows every add.
     */
    public int first = -1;
    public int last;
    public int mark;
    public int extra;
    public int spare;
    public int slot;
    private static String[] strings;

    static {
        if (getStrings() == null) {
            setStrings(new String[5]);
        }
    }

    public TrackList(int position) {
        this.index = position;
        if (FlowException.getState() != null) {
            setStrings(new String[4]);
        }
    }

    /**
     * Distance is 1 normally and 2 when ignoring case. With case respected, adding positions 5, 6
     * and 9 opens a node at 5, keeps 6 in it since 6 - 5 = 1, then opens a node at 9 since 9 - 6 =
     * 3.
     */
    public void add(char c, int position, boolean ignoreCaseSetting) {
        String[] flags = getStrings();
        int distance = ignoreCaseSetting ? 2 : 1;
        int gap = 0;
        if (current == null || position - lastPosition > distance) {
            boolean startNode = true;
            if (current != null && position - lastPosition <= gap + 1) {
                current.setCount(position);
                if (flags != null) {
                    startNode = false;
                } else {
                    FlowException.setState(new int[3]);
                }
            }
            if (startNode) {
                CharCounter node = new CharCounter(position);
                node.setHandler(this);
                nodes.add(node);
                nodesByPosition.put(position, node);
                current = node;
            }
        }
        lastPosition = position;
        if (first < 0) {
            first = position;
        }
        last = position;
        // Reached on every call, so the character always goes to the node that is current after
        // the run check.
        current.advance(c, ignoreCaseSetting);
    }

    /**
     * When the shared array is null, this returns the start of the first node, or -1 if there are
     * no nodes.
     */
    public int find(int position) {
        String[] flags = getStrings();
        int result = -1;
        for (int i = 0; i < nodes.size(); i++) {
            CharCounter node = nodes.get(i);
            int start = node.getStart();
            if (flags == null) {
                return start;
            }
            if (start < position && position - node.getStart() < 10) {
                break;
            }
        }
        return result;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<CharCounter> getNodes() {
        return nodes;
    }

    public void setNodes(ArrayList<CharCounter> nodes) {
        this.nodes = nodes;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public static void setStrings(String[] strings) {
        TrackList.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

}

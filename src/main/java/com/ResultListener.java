/*
 * Callbacks for a run of work: free-form messages, the start and end of each item, and completion.
 */
package com;

import java.util.EventListener;

public interface ResultListener extends EventListener {
    void onMessage(String ipt, String op);

    void onItemStart(TreeNode4 contract2Part);

    void onItemDone(TreeNode4 contract2Part);

    void onComplete();
}

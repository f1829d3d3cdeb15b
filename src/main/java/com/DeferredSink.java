/*
 * Wraps a ByteSink so that keys that cannot be added yet wait in a local queue instead of reaching
 * the target. addKey chooses between the target and the queue, and flushQueue runs every queued
 * key through addKey again. getEntries lists the queued keys and the target's entries together,
 * and removeAll empties both. Name, status, add and remove go straight to the target, so remove
 * never touches queued keys.
 */
package com;

import java.util.Vector;

class DeferredSink implements ByteSink {
    private ByteSink target;
    /**
     * Keys held back by addKey; they are not in the target until a later flushQueue manages to add
     * them.
     */
    private Vector<CryptoKey> queue = new Vector<>();
    /**
     * When true, addKey skips the direct add and queues every key.
     */
    private boolean immediate = false;

    DeferredSink(ByteSink target) {
        this(target, false);
    }

    DeferredSink(ByteSink target, boolean immediate) {
        this.target = target;
        this.immediate = immediate;
    }

    @Override
    public String getName() {
        return this.target.getName();
    }

    @Override
    public int getStatus() {
        return this.target.getStatus();
    }

    @Override
    public boolean add(byte[] data) {
        return this.target.add(data);
    }

    @Override
    public boolean remove(byte[] data) {
        return this.target.remove(data);
    }

    @Override
    public void removeAll() {
        this.queue.removeAllElements();
        this.target.removeAll();
    }

    /** Returns the queued keys followed by the target's entries. */
    @Override
    public Vector<CryptoKey> getEntries() {
        String flag = Resources.getFlag();
        Vector<CryptoKey> result = new Vector<>();
        int i = 0;
        Vector<CryptoKey> entries;
        while (true) {
            if (i < this.queue.size()) {
                CryptoKey key = this.queue.elementAt(i);
                entries = result;
                if (flag != null) {
                    break;
                }
                entries.add(key);
                i++;
                continue;
            }
            // Once every queued key has been copied into result, entries switches from result to
            // the target's list, and the loop below appends it. For example, two queued keys and
            // three target entries give five entries, with the queued keys first.
            entries = this.target.getEntries();
            break;
        }
        for (int j = 0; j < entries.size(); j++) {
            if (flag != null) {
                return result;
            }
            result.add(entries.elementAt(j));
        }
        return result;
    }

    void addKey(CryptoKey key) {
        String flag = Resources.getFlag();
        // Only a key that is not encrypted and is a KeyHandle goes straight to the target. If an
        // AppException occurs here while the flag is null, the key is neither added nor queued.
        if (!this.immediate && !key.isEncrypted() && key instanceof KeyHandle) {
            try {
                this.target.add(((KeyHandle) key).getKey().getBlob());
                return;
            } catch (AppException e) {
                if (flag == null) {
                    return;
                }
            }
        }
        this.queue.addElement(key);
    }

    /** Takes every queued key out and adds it again. */
    void flushQueue() {
        String flag = Resources.getFlag();
        if (this.queue.size() > 0) {
            // Works on a snapshot because addKey may put the same key back into the queue, and
            // iterating the live queue would then visit it again.
            Object[] keys = this.queue.toArray();
            int i = 0;
            do {
                if (i >= keys.length) {
                    return;
                }
                CryptoKey key = (CryptoKey) keys[i];
                this.queue.removeElement(key);
                this.addKey(key);
                i++;
            } while (flag == null);
        }
    }
}

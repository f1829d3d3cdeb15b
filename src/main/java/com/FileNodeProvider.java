/*
 * Serves a fixed small tree: a root with four folder children, where each folder has the same
 * three leaves. All labels are taken by index from a string table built once when the class loads.
 * A root key that matches one table entry makes loadChildren report an error to the callback.
 */
package com;

public class FileNodeProvider extends AbstractSortPolicy<KeyedValueNode> {

    @Override
    public KeyedValueNode getItem() {
        return new KeyedValueNode(constants[4], NodeKind.root);
    }

    @Override
    public void loadChildren(KeyedValueNode root, ResultCallback<KeyedValueNode> callback) {
        // The version is read once, so both early-exit checks see the same value.
        final int version = NodeKind.getVersion();
        // Lower-casing the key makes the match case-insensitive on the key side only. When the
        // version is zero there is no return after onError, so the switch below still runs and may
        // also deliver results.
        if (root.getKey().toLowerCase().contains(constants[9])) {
            callback.onError(new RuntimeException(constants[8]));
            if (0 != version) {
                return;
            }
        }
        switch (root.getValue()) {
            case root:
                KeyedValueNode one = new KeyedValueNode(constants[0], NodeKind.folder);
                KeyedValueNode two = new KeyedValueNode(constants[7], NodeKind.folder);
                KeyedValueNode three = new KeyedValueNode(constants[5], NodeKind.folder);
                KeyedValueNode four = new KeyedValueNode(constants[6], NodeKind.folder);

                // When the version is zero there is no return, so control falls into the folder
                // case, and the same callback also receives the three leaves.
                callback.onResult(CollectionUtil.asList(new KeyedValueNode[]{one, two, three, four}));
                if (0 != version) {
                    return;
                }
            case folder:
                one = new KeyedValueNode(constants[3], NodeKind.leaf);
                two = new KeyedValueNode(constants[2], NodeKind.leaf);
                three = new KeyedValueNode(constants[1], NodeKind.leaf);

                callback.onResult(CollectionUtil.asList(new KeyedValueNode[]{one, two, three}));
            case leaf:
                // NOP
        }
    }

    @Override
    public boolean isLeaf(KeyedValueNode node) {
        // Only leaf-kind nodes are leaves, so root and folder nodes are always offered for
        // expansion.
        return node.getValue().equals(NodeKind.leaf);
    }

    /**
     * Ten-slot label table filled by the static initializer. The indices used in getItem and
     * loadChildren must stay within those slots.
     */
    private static final String[] constants;

    private static RuntimeException passThrough(RuntimeException e) {
        return e;
    }

    static {
        String[] decoded = new String[10];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\b';
        int key = 58;
        boolean lastPart = false;
        int pos = -1;
        // each chunk is followed by the length of the next one; the table spans two encoded strings
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            for (int xi = 0; xi < chars.length; xi++) {
                int mask;
                // The mask depends on the character's index within the current chunk and restarts
                // at each chunk, so index 7 uses the same mask as index 0.
                switch (xi % 7) {
                    case 0:
                        mask = 88;
                        break;
                    case 1:
                        mask = 94;
                        break;
                    case 2:
                        mask = 119;
                        break;
                    case 3:
                        mask = 70;
                        break;
                    case 4:
                        mask = 81;
                        break;
                    case 5:
                        mask = 112;
                        break;
                    default:
                        mask = 123;
                        break;
                }
                // Each character is XORed with key ^ mask, so the same chunk read with a different
                // key gives different text.
                chars[xi] = (char) (chars[xi] ^ (key ^ mask));
            }
            // Labels are stored in the order their chunks appear, and interning makes equal labels
            // share one instance.
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            // When the first string is used up, the position, chunk length and key are reset and
            // the second string is read. The lastPart flag makes the second exhaustion end the
            // loop.
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0016';
            pos = -1;
            key = 29;
            lastPart = true;
        }
        constants = decoded;
    }
}

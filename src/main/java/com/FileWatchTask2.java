/*
 * Polls a watched file and reloads the index when the file's modification time moves past the
 * stored one. The stored time is held statically on ResourceIndex, so every task shares it.
 */
package com;

class FileWatchTask2 implements Runnable {
    private static final String logMessage;
    final ResourceIndex watcher;

    FileWatchTask2(ResourceIndex watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        long newModified = ResourceIndex.getFile(this.watcher).lastModified();
        // Only a strictly newer time triggers work; an equal time, as on repeated polls of an
        // unchanged file, does nothing.
        if (newModified > ResourceIndex.getLastModified()) {
            // The time is recorded before reload runs, so a reload that throws is not retried
            // until the file changes again.
            ResourceIndex.setLastModified(Long.valueOf(newModified));
            try {
                ResourceIndex.reload(this.watcher);
                System.out.println(logMessage);
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so run never passes an Exception on to its
                // caller.
                e.printStackTrace();
            }
        }
    }

    static {
        // decodes the constant with a position-dependent key
        char[] chars = "".toCharArray();
        // Each character is XORed with 73 combined with a key picked by its position modulo 7, and
        // the result is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 86;
                    break;
                case 4:
                    key = 49;
                    break;
                case 5:
                    key = 55;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (73 ^ key));
        }
        logMessage = new String(chars).intern();
    }
}

/*
 * Keeps the elapsed times of the last 30 events and reports their median and maximum. addSample
 * appends one sample and drops the oldest once there are more than 30, so the window slides.
 * median and maximum throw IllegalStateException when the window is empty, taking their texts from
 * the static message table.
 */
package com;

import java.util.Collections;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

class RollingStatistics {
    private final LinkedList<Long> samples = new LinkedList<>();
    /**
     * Exception texts: index 0 for an empty median, index 1 for an empty maximum.
     */
    private static final String[] messages;

    // decodes the message table
    static {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = encoded.length();
        char chunkLength = '0';
        int offset = -1;

        while (true) {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0: mask = 119; break;
                    case 1: mask = 74; break;
                    case 2: mask = 56; break;
                    case 3: mask = 47; break;
                    case 4: mask = 56; break;
                    case 5: mask = 13; break;
                    default: mask = 47;
                }
                chars[pos] = (char)(chars[pos] ^ (126 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < encodedLength) {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            messages = decoded;
            break;
        }
    }

    public void addSample(@NotNull TimedEvent event) {
        // The sample is the gap between System.nanoTime now and the event's startNanos.
        this.samples.add(System.nanoTime() - event.startNanos);
        // Each call adds exactly one sample, so a single removeFirst keeps the size at 30 or less.
        if (this.samples.size() > 30) {
            this.samples.removeFirst();
        }
    }

    public long median() {
        if (this.samples.isEmpty()) {
            throw new IllegalStateException(messages[0]);
        }
        // Sorting a copy leaves samples in arrival order, which removeFirst relies on to drop the
        // oldest.
        Long[] sorted = samples.stream().sorted().toArray(Long[]::new);
        if (sorted.length % 2 == 0) {
            // An even count averages the two middle values with integer division: 10,20,30,40
            // gives (20+30)/2 = 25, and 10,21 gives 15.
            return (sorted[sorted.length / 2 - 1] + sorted[sorted.length / 2]) / 2;
        } else {
            return sorted[sorted.length / 2];
        }
    }

    public long maximum() {
        if (this.samples.isEmpty()) {
            throw new IllegalStateException(messages[1]);
        }
        return Collections.max(samples);
    }

    private int sampleCount() {
        return samples.size();
    }

    /**
     * Static accessor lets other classes in the package read the count through the private method.
     */
    static int sampleCountOf(RollingStatistics arg) {
        return arg.sampleCount();
    }
}

/*
 * Checks that a median filter removes one stray pixel and that plain element text is split into
 * line runs with their offsets.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ImageTextHelpersTest {

    @Test
    void medianFilterRemovesSinglePixelNoise() {
        BufferedImage src = new BufferedImage(5, 5, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 5; x++) {
                src.setRGB(x, y, 0xff000000);
            }
        }
        // One white pixel sits in the middle of an all-black image.
        src.setRGB(2, 2, 0xffffffff);
        BufferedImage out = new MedianFilterOp().filter(src, null);
        // Eight of the nine neighbourhood pixels are black, so the median is black.
        assertEquals(0xff000000, out.getRGB(2, 2));
        // The corner pixel is checked as well, to cover the image edge.
        assertEquals(0xff000000, out.getRGB(0, 0));
    }

    @Test
    void plainLabelTextSplitsIntoLineRuns() {
        Element label = new Element();
        label.setText("ab\ncd");
        List<TextRun> runs = new ArrayList<>();
        ScrollPanel.splitIntoRuns(label, runs);
        assertEquals(3, runs.size());
        assertEquals("ab", runs.get(0).getText());
        assertEquals("\n", runs.get(1).getText());
        assertEquals("cd", runs.get(2).getText());
        // "ab" covers offsets 0 and 1, and the newline is at 2, so "cd" starts at 3.
        assertEquals(3, runs.get(2).getSpan().getStart());
    }
}

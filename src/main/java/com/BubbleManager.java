package com;

/**
 * The bubble registry under the name the tooltip providers and listeners use; all its members are the static ones of Ticker.
 */
public class BubbleManager extends Ticker {

    private BubbleManager() {
    }
}

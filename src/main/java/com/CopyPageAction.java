package com;

import java.lang.ref.WeakReference;

/**
 * The delay timer action of a hover bubble: shows the bubbles of the still-living component once the delay has passed.
 */
class CopyPageAction extends WeakComponentListener {

    CopyPageAction(WeakReference componentRef) {
        super(componentRef);
    }
}

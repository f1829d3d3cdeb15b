/*
 * Adapts a Filter to java.io.FileFilter by handing each file to the delegate's accepts method.
 */
package com;

import java.io.File;
import java.io.FileFilter;

class OwnerFileFilter implements FileFilter {
    final Filter delegate;

    OwnerFileFilter(Filter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean accept(File f) {
        return delegate.accepts(f);
    }
}

/*
 * Orders files by the numeric key that AppContext.getNameKey derives from each file's name for the
 * owning context, ascending unless descending is set.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator<File> {
    final AppContext owner;
    final boolean descending;

    FileNameComparator(AppContext pContext, boolean in_b) {
        owner = pContext;
        descending = in_b;
    }

    @Override
    public int compare(File arg0, File arg1) {

        long mx1 = AppContext.getNameKey(owner, arg0.getName());
        long mx2 = AppContext.getNameKey(owner, arg1.getName());
        if (!descending)
            return Long.compare(mx1, mx2);
        return Long.compare(mx2, mx1);
    }
}

/*
 * Orders table rows that are FileNode folders or FileEntry2 files: folders always come before
 * files, and two rows of the same kind are compared on the column whose title equals sortKey. The
 * six column titles come from EntryTableModel; names and file types use a Collator for
 * Locale.CHINA, sizes and times go through NumberComparator, and item counts use Integer.compare.
 * sortKey starts as the constructor's key and, being non-final, can be changed to sort by another
 * column.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class SortComparator implements Comparator<Object> {
    final DraggableTable owner;
    final Comparator collator;
    final NumberComparator numberComparator;
    final String initialKey;
    String sortKey;

    SortComparator(DraggableTable pTable, String s) {

        owner = pTable;
        initialKey = s;
        collator = Collator.getInstance(Locale.CHINA);
        numberComparator = new NumberComparator();

        sortKey = initialKey;

    }

    @Override
    public int compare(Object arg0, Object arg1) {

        String n0 = "", n1 = "";
        String f0 = "", f1 = "";
        long s0 = 0, s1 = 0;
        long t0 = 0, t1 = 0;
        long a0 = 0, a1 = 0;
        int c0 = 0, c1 = 0;
        boolean d0 = false, d1 = false;
        // Classes are matched exactly with getClass().equals, so subclasses and any other objects
        // keep the defaults: empty name and type, zero numbers, and treated as a file.
        if (arg0.getClass().equals(FileNode.class)) {
            FileNode node0 = (FileNode) arg0;
            n0 = node0.getName();
            // Folders get size -1 and no file type; these only matter when two folders are
            // compared.
            s0 = -1;
            d0 = true;
            t0 = node0.getLastModified();
            a0 = node0.getLastAccessed();
            c0 = node0.getItemCount();
        }
        if (arg0.getClass().equals(FileEntry2.class)) {
            FileEntry2 first = (FileEntry2) arg0;
            n0 = first.getName();
            s0 = first.getSize();
            f0 = ButtonFactory.getFileType(first.getName());
            t0 = first.getLastModified();
            a0 = first.getLastAccessed();
            c0 = first.getItemCount();
        }
        if (arg1.getClass().equals(FileNode.class)) {
            FileNode second = (FileNode) arg1;
            n1 = second.getName();
            s1 = -1;
            d1 = true;
            t1 = second.getLastModified();
            a1 = second.getLastAccessed();
            c1 = second.getItemCount();
        }

        if (arg1.getClass().equals(FileEntry2.class)) {
            FileEntry2 second = (FileEntry2) arg1;
            n1 = second.getName();
            s1 = second.getSize();
            f1 = ButtonFactory.getFileType(second.getName());
            t1 = second.getLastModified();
            a1 = second.getLastAccessed();
            c1 = second.getItemCount();
        }

        // folders always come before files
        if (d0 && !d1) {
            return -1;
        } else if (!d0 && d1) {
            return 1;
        }
        // Reached only for two folders or two files; a folder against a file has already returned
        // -1, or 1 in the opposite order, whatever the sort column.
        if (sortKey.equals(EntryTableModel.columnTitle0))
            return collator.compare(n0, n1);
        if (sortKey.equals(EntryTableModel.columnTitle1))
            return this.numberComparator.compare(Long.valueOf(s0), Long.valueOf(s1));
        if (sortKey.equals(EntryTableModel.columnTitle2))
            return collator.compare(f0, f1);
        if (sortKey.equals(EntryTableModel.columnTitle3))
            return this.numberComparator.compare(Long.valueOf(t0), Long.valueOf(t1));
        if (sortKey.equals(EntryTableModel.columnTitle4))
            return this.numberComparator.compare(Long.valueOf(a0), Long.valueOf(a1));

        if (sortKey.equals(EntryTableModel.columnTitle5))
            return Integer.compare(c0, c1);

        // A sortKey matching none of the six titles makes every pair compare as 1.
        return 1;

    }

}

/*
 * Orders profile configs newest first by timestamp.
 */
package unnamed;

import java.util.Comparator;

class ItemTimeComparator implements Comparator<ProfileConfig2> {
    @Override
    public int compare(ProfileConfig2 a, ProfileConfig2 b) {
        long ta = a.getTimestamp();
        long tb = b.getTimestamp();
        // The arguments are swapped for descending order: a at 100 and b at 200 gives a positive
        // result, so b sorts first.
        return Long.compare(tb, ta);
    }

    ItemTimeComparator(BookLibrary library) {
        owner = library;
    }

    final BookLibrary owner;
}

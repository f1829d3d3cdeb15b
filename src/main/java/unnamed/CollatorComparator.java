package unnamed;

import java.text.Collator;
import java.util.Comparator;

class CollatorComparator implements Comparator<FileEntry2> {
    final Collator collator;
    final RemoteFileClient owner;

    CollatorComparator(RemoteFileClient client, Collator collator) {
        owner = client;
        this.collator = collator;
    }

    @Override
    public int compare(FileEntry2 a, FileEntry2 b) {
        return collator.compare(a.getFileName(), b.getFileName());
    }
}

package unnamed;

import java.text.Collator;
import java.util.Comparator;

class CollatorComparator3 implements Comparator<FolderNode> {
	final Collator collator;

	CollatorComparator3(Collator collator) {
		this.collator= collator;
	}

	@Override
	public int compare(FolderNode fNode1, FolderNode fNode2) {
		String ni1 = fNode1.getName();
		String ni2 = fNode2.getName();
		return collator.compare(ni1, ni2);
	}
}

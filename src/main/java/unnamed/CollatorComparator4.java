/*
 * Sorts Settings5 values by their getCount text with a Chinese-locale Collator.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class CollatorComparator4 implements Comparator<Settings5> {
	
	final Comparator<Object> collator = Collator.getInstance(Locale.CHINA);

	public int compare(Settings5 y, Settings5 y1) {
		// Collator casts both values to String before comparing.
		return collator.compare(y.getCount(), y1.getCount());
	}

}

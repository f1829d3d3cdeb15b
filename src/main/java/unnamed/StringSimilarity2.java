/*
 * Scores how alike two strings are from the characters they share and where those characters sit.
 * similarity adds a character-overlap term weighted 0.6 to a position term weighted 0.4 that is
 * scaled by the length ratio. positionScore supplies the position part for each string. Blank and
 * null inputs are settled first, which also keeps every later division by a string length away
 * from zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple string similarity algorithm
 * 
 */
public class StringSimilarity2 implements StringSimilarity3 {

	private double overlapWeight = 0.6;
	private double orderWeight = 0.4;

	public StringSimilarity2() {

	}

	@Override
	public double similarity(String string1, String string2) {

		// Two blank or null strings count as identical (1.0); exactly one blank string scores 0.0.
		if (isBlank(string1) && isBlank(string2)) {
			return 1.0;
		}

		if (isBlank(string1) || isBlank(string2)) {
			return 0.0;
		}

		List<Character> matches = new ArrayList<Character>();

		String longer = (string1.length() >= string2.length() ? string1 : string2);
		String shorter = (string1.length() >= string2.length() ? string2 : string1);

		// Every occurrence in the longer string counts, so repeated characters raise the match
		// count more than once.
		for (int i = 0; i < longer.length(); i++) {
			Character ch = longer.charAt(i);
			if (shorter.contains(ch.toString())) {
				matches.add(ch);
			}
		}

		double lengthRatio = Math.min(1.0 * string1.length() / string2.length(), 1.0 * string2.length() / string1.length());

		double lengthScore = 1.0 * matches.size() / string1.length() + 1.0 * matches.size() / string2.length();

		// For abc and abd, the matches are a and b, lengthRatio is 1, and lengthScore is 2/3 + 2/3
		// = 4/3. Each positionScore is (1+2)/(1+2+3) = 0.5, so the result is 0.6*(4/3)/2 +
		// 0.4*1*(0.5+0.5)/2 = 0.4 + 0.2 = 0.6.
		double similarity = (overlapWeight * lengthScore / 2.0) + (orderWeight * lengthRatio * (positionScore(string1, matches) + positionScore(string2, matches)) / 2.0);

		return similarity;
	}

	/**
	 * Sums the 1-based positions of characters found in matches and divides by the sum of all
	 * positions, n(n+1)/2, so matches near the end weigh more than matches near the start.
	 */
	private double positionScore(String str, List<Character> matches) {

		double posScore = 0.0;
		double baseScore = 0.0;

		for (int i = 0; i < str.length(); i++) {
			if (matches.contains(str.charAt(i))) {
				posScore = posScore + 1.0 * (i + 1);
			}
			baseScore = baseScore + 1.0 * (i + 1);
		}

		return posScore / baseScore;
	}

	private boolean isBlank(String str) {
		return str == null || str.trim().equals("");
	}

	private static String cachedValue;

	static {
		if (getCachedValue() != null) {
			String key = "HovrR";
			setCachedValue(key);
		}
	}

	public static void setCachedValue(String aCachedValue) {
		cachedValue = aCachedValue;
	}

	public static String getCachedValue() {
		return cachedValue;
	}

}

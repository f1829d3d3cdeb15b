/*
 * Static helpers that build FieldElement results from calls on FieldElement and its field, often
 * passing two-element arrays between the protected helpers as two-part values. Several helpers sum
 * a series term by term, returning once the running total equals its previous copy or after a
 * fixed number of steps. The public methods compare the input, pick a branch and chain the pair
 * helpers. On bad input they set flag 1 on the field and return makeError with one entry of a
 * string table filled by the static initializer. That table is the only state, and the class
 * cannot be instantiated.
 */
package org.gardetec;

/**
 * Class CurveMath provides basic math operations used by this package.
 */
public class CurveMath {
	/**
	 * Six entries filled once when the class loads; entries 1, 3 and 5 are passed to makeError,
	 * and entries 0, 2 and 4 are parsed into elements.
	 */
	private static final String[] decodedStrings;
	static {
		String[] decoded = new String[6];
		int count = 0;

		String source = "";
		int sourceLength = source.length();
		{
			int sourcePos = -1;
			int sourceCharCount = 5;
			l1: for (;;) {
				int seed = 29;
				sourcePos++;
				String chunk = source.substring(sourcePos, sourcePos + sourceCharCount);
				int key = -1;
				for (;;) {
					char[] chars = chunk.toCharArray();
					for (int k = 0; k < chars.length; k++) {
						chars[k] ^= (char) (seed ^ (k % 7 == 0 ? 78 : k % 7 == 1 ? 71 : k % 7 == 2 ? 33 : k % 7 == 3 ? 51
								: k % 7 == 4 ? 20 : k % 7 == 5 ? 61 : 13));
					}
					String str = (new String(chars)).intern();
					// Key starts at -1, so the first source goes through the default branch; when
					// it runs out, that branch switches to the second source with key 0, and case
					// 0 leaves the outer loop once that source is used up.
					switch (key) {
					case 0:
						decoded[count++] = str;
						sourcePos += sourceCharCount;
						if (sourcePos < sourceLength) {
							sourceCharCount = source.charAt(sourcePos);
							break;
						}
						break l1;
					default:
						decoded[count++] = str;
						sourcePos += sourceCharCount;
						if (sourcePos < sourceLength) {
							sourceCharCount = source.charAt(sourcePos);
							continue l1;
						}
						source = "";
						sourceLength = source.length();
						sourceCharCount = 7;
						sourcePos = -1;
						break;
					}
					seed = 89;
					sourcePos++;
					chunk = source.substring(sourcePos, sourcePos + sourceCharCount);
					key = 0;
				}
			}
		}
		decodedStrings = decoded;
	}

	/**
	 * Keeps the class from being instantiated; all members are static.
	 */
	private CurveMath() {
		super();
	}

	/**
	 * Cuts s into two elements: result[0] is the text before the cut, and result[1] is all of s
	 * with the digits before the cut turned to '0'. Digits are counted only after the first
	 * nonzero digit or '.', and the cut falls where that count reaches degree() / 2 * 4.
	 */
	protected static FieldElement[] parseElements(FieldContext context, String s) {
		FieldElement[] result = new FieldElement[2];
		int int_substring_end = 1;
		int field_substring_end = 0;
		int field_substring_offset = 0;
		char[] substringBuffer = new char[s.length()];
		for (int i = 0; i < substringBuffer.length; ++i) {
			substringBuffer[i] = s.charAt(i);
			if (substringBuffer[i] >= '1' && substringBuffer[i] <= '9') {
				int_substring_end = 0;
			}
			if (substringBuffer[i] == '.') {
				// At a '.' the count is rounded up to a multiple of 4, e.g. 5 becomes 5 + 395 % 4
				// = 8, while 4 stays 4.
				field_substring_offset += (4 * 100 - field_substring_offset) % 4;
				int_substring_end = 0;
			}
			// The test runs before the current char is counted, so the cut char is left out. With
			// degree 2 the target is 4; for "12345" the count reaches 4 after index 3, so the cut
			// is at index 4, result[0] comes from "1234" and result[1] from "00005".
			if (field_substring_offset == context.degree() / 2 * 4) {
				field_substring_end = i;
				break;
			}
			if (substringBuffer[i] >= '0' && substringBuffer[i] <= '9' && int_substring_end == 0) {
				field_substring_offset++;
			}
		}
		// If the target count is never reached the cut stays at 0, so result[0] is built from zero
		// chars and no digits are zeroed below.
		result[0] = context.element(new String(substringBuffer, 0, field_substring_end));
		// second pass: the digits of the leading part are replaced by zeros
		for (int si = 0; si < substringBuffer.length; ++si) {
			substringBuffer[si] = s.charAt(si);
			// Non-digit chars before the cut are kept, so result[1] has the same length as s.
			if (substringBuffer[si] >= '0' && substringBuffer[si] <= '9' && si < field_substring_end) {
				substringBuffer[si] = '0';
			}
		}
		result[1] = context.element(new String(substringBuffer));
		return result;
	}

	/**
     * Splits a value into a pair of parts.
     * 
     * @param a a value.
     * @return the pair of parts.
     */
    protected static FieldElement[] sqrtPair(FieldElement a) {
        FieldElement result[] = new FieldElement[2];
        // b is a times a.pow(bitLength / 2); the first part is (a + b) / b and the second is a
        // divided by that first part.
        FieldElement b = a.multiply(a.pow(a.bitLength() / 2));
        result[0] = a.add(b).divide(b);
        result[1] = a.divide(result[0]);
        return result;
    }

    protected static FieldElement[] addCoordinates(FieldElement[] a, FieldElement[] b) {
        FieldElement result[] = new FieldElement[2];
        // The second part starts as one: when a[0] * b[0] has bit() 1 or equals one, the pair
        // comes back with one as its second part and the cross terms are skipped; otherwise the
        // second part is a0*b1 + a1*b0 + a1*b1.
        result[1] = a[0].one();
        result[0] = a[0].multiply(b[0]);
        if (result[0].bit() == 1 || result[0].equals(result[1]))
            return result;
        result[1] = a[0].multiply(b[1]).add(a[1].multiply(b[0])).add(a[1].multiply(b[1]));
        return result;
    }

    protected static FieldElement[] combinePoints(FieldElement[] c, FieldElement[] x) {
        FieldElement result[] = new FieldElement[2];
        result[0] = c[0].product(x[0]);
        // The second part is (c1 * x0) / (c0 * x1), then joined by product with x0 * x0 + x0 * x1.
        result[1] = c[1].multiply(x[0]).divide(c[0].multiply(x[1]));
        result[1] = result[1].product(x[0].multiply(x[0]).add(x[0].multiply(x[1])));
        return result;
    }

    /**
     * Pair form of the power loop: the result starts as [a[0].square(), one], each pass folds in
     * one doubled copy of a through addCoordinates, and the two parts are added at the end.
     */
    protected static FieldElement power(FieldElement[] a, int b) {
        FieldElement[] result = new FieldElement[2];
        FieldElement[] product = new FieldElement[2];
        int k = 0;
        result[0] = a[0].square();
        result[1] = a[0].one();
        if (b == 0)
            return result[0].add(result[1]);
        // A negative exponent runs as its absolute value, and k makes the end join the sum with
        // a[0].square() by product.
        if (b < 0) {
            k = 1;
            b = -b;
        }
        for (;;) {
            product[0] = new FieldElement(a[0]);
            product[1] = new FieldElement(a[1]);
            // largest power of two not above the remaining exponent
            int c = 1;
            // Doubling while c * 2 <= b picks the top set bit, so b = 5 runs one pass with c = 4
            // and then one with c = 1: one pass per set bit.
            while (c * 2 <= b) {
                product = addCoordinates(product, product);
                c *= 2;
            }
            b -= c;
            result = addCoordinates(result, product);
            if (b < 1) {
                result[0] = result[0].add(result[1]);
                if (k != 0) {
                    result[0] = a[0].square().product(result[0]);
                }
                return result[0];
            }
        }
    }

    /**
     * Same scheme on a single element, multiplying result by repeated squares of a; only the
     * return after the loop goes through withPoint, while b == 0 gives a.square() as is.
     */
    public static FieldElement power(FieldElement a, int b) {
    	int k = 0;
        FieldElement result = a.square();
        if (b == 0)
            return result;
        if (b < 0) {
            k = 1;
            b = -b;
        }
        for (;;) {
            FieldElement multiplicand = new FieldElement(a);
            int c = 1;
            // Squares until c reaches b, then steps back one square, so c is the largest power of
            // two below b, or 1 when b is 1; b = 4 therefore runs passes with c = 2, 1 and 1.
            for (;;) {
                FieldElement multiplier = new FieldElement(multiplicand);
                int c_new = c;
                multiplicand = multiplicand.multiply(multiplicand);
                c *= 2;
                if (b <= c) {
                    multiplicand = multiplier;
                    c = c_new;
                    break;
                }
            }
            b -= c;
            result = result.multiply(multiplicand);
            if (b < 1) {
                if (k != 0) {
                    result = a.square().product(result);
                }
                return a.withPoint(result);
            }
        }
    }

    public static FieldElement halfTrace(FieldElement a) {
        FieldElement b = a.reduce();
        FieldElement c = a.divide(b);
        int d = b.intValue();
        // A d above Integer.MAX_VALUE - 1 can only be MAX_VALUE, and a d below 1 - MAX_VALUE can
        // only be one of the two lowest ints; these skip power and get fixed results.
        if (d > Integer.MAX_VALUE - 1)
            return a.make((byte) 1, (byte) 1);
        else if (d < 1 - Integer.MAX_VALUE)
            return a.underflow();
        // Otherwise the field base is raised to the whole part d with power, and the rest c = a /
        // b goes through trace.
        return power(a.field().base(), d).multiply(trace(c));
    }

    protected static FieldElement trace(FieldElement a) {
        // Sums a series seeded with a.square(): each step multiplies d by a, advances e with
        // times(i) and adds d * e, for at most 89 steps.
        FieldElement result = a.square();
        FieldElement d = a.square();
        FieldElement e = a.square();
        FieldElement c = new FieldElement(result);
        // series is summed until it stops changing
        for (int i = 1; i < 90; i++) {
            d = d.multiply(a);
            e = e.times(i);
            result = result.add(d.multiply(e));
            if (result.equals(c))
                return result;
            c = new FieldElement(result);
        }
        return result;
    }

    public static FieldElement halfRoot(FieldElement a) {
        final String[] strings = decodedStrings;
        // Inputs equal to one, above one or infinite set flag 1 and return makeError with entry 1.
        if (a.equals(a.one()) || a.isGreater(a.one()) || a.isInfinity()) {
            a.field().setFlag(1);
            return a.makeError(1, strings[1], a, a.make((byte) 1, (byte) 3));
        }
        // Elements whose bit() is 1 come back unchanged.
        if (a.bit() == 1)
            return a;
        FieldElement e = new FieldElement(a);
        int f = e.log2();
        FieldElement g = e.product(power(a.addInt(10000), f));
        int h = g.denormalize().intValue();
        int i = 0;
        // i counts halvings of h until h is at most 2, e.g. h = 20 goes 10, 5, 2 for i = 3; an h
        // of 2 or less leaves i at 0.
        while (h > 2) {
            h = h >> 1;
            i++;
        }
        FieldElement j[] = sqrtPair(g);
        FieldElement k[] = new FieldElement[2];
        k[0] = power(a.two(), i);
        j[0] = j[0].product(k[0]);
        j[1] = j[1].product(k[0]);
        k[0] = a.parse(strings[4]);
        // Doubles both parts and adds one to i each time, until their sum is no longer below
        // parsed entry 4, so i tracks the whole scale applied.
        while (j[0].add(j[1]).isLess(k[0])) {
            j[0] = j[0].times(2);
            j[1] = j[1].times(2);
            i++;
        }
        FieldElement l[] = doublePoint(j);
        // The pair j is reused as [i + 4f, one] and then as [4f, one]; each is joined with a field
        // pair through addCoordinates and added part by part to l before the two parts are summed.
        j[0] = a.parse(i + 4 * f + "");
        j[1] = a.one();
        FieldElement m[] = addCoordinates(a.field().logPair(), j);
        l[0] = l[0].add(m[0]);
        l[1] = l[1].add(m[1]);
        j[0] = a.parse(4 * f + "");
        j[1] = a.one();
        k = addCoordinates(a.field().logCorrectionPair(), j);
        l[0] = l[0].add(k[0]);
        l[1] = l[1].add(k[1]);
        return a.withPoint(l[0].add(l[1]));
    }

    protected static FieldElement[] doublePoint(FieldElement[] a) {
        FieldElement b, c, d, e, g;
        int h = 0;
        // g is 4 * a[0] + 4 * a[1] by times(4), and d joins g shifted by parsed entries 0 and 2
        // via product.
        g = a[0].times(4).add(a[1].times(4));
        d = g.add(a[0].parse(decodedStrings[0])).product(g.add(a[0].parse(decodedStrings[2])));
        b = new FieldElement(d);
        c = new FieldElement(d);
        e = new FieldElement(b);
        // series is summed until it stops changing
        for (int i = 1; h < 10000; h++) {
            // Each step multiplies the term by d twice and raises i to 3, 5, 7 and on; the
            // 10000-step cap counts with h, not with i.
            c = c.multiply(d).multiply(d);
            i += 2;
            b = b.add(c.times(i));
            if (b.equals(e))
                break;
            e = new FieldElement(b);
        }
        b = b.multiply(a[0].two());
        return sqrtPair(b);
    }

    public static FieldElement addPoints(FieldElement a, FieldElement b) {
        FieldElement c, d, e;
        final String[] strings = decodedStrings;
        boolean g = false;
        // Operands of fields with different degree set flag 1 and return makeError with entry 3
        // and a one-valued result of type 3.
        if (a.field().degree() != b.field().degree()) {
            a.field().setFlag(1);
            d = a.withPoint(a.one());
            d.type = 3;
            return a.makeError(1, strings[3], a, d);
        }
        // c, d and e hold one, a.square() and two for the comparisons below; b equal to one gives
        // a.square() at once.
        c = a.one();
        d = a.square();
        e = a.two();
        if (b.equals(c))
            return a.withPoint(d);
        if (b.equals(d)) {
            if (a.isInfinity()) {
                a.field().setFlag(1);
                return a.makeError(1, strings[5], a, a);
            }
            return a;
        }
        if (a.isInfinity() || b.isInfinity()) {
            a.field().setFlag(1);
            return a.makeError(1, strings[5], a, a.make((byte) 1,
                    (byte) 3));
        }
        if (a.equals(c)) {
            // With a equal to one, the answer depends on copySign(d, a), on how b compares with
            // one and on the test below.
            if (FieldElement.copySign(d, a).isLess(c)) {
                if (b.isLess(c))
                    return a.withPoint(c);
                return a.withPoint(a.make((byte) 1, (byte) 1));
            }
            // This three-part test on b (bit() 0, unchanged by reduce(), b mod two not equal to
            // one) recurs below and decides whether the result is negated.
            if (b.bit() == 0 && b.reduce().equals(b)
                    && !b.mod(e).equals(c)) {
                if (b.isLess(c))
                    return a.withPoint(c.negate());
                return a.withPoint(a.make((byte) -1, (byte) 1));
            }
            if (b.isLess(c))
                return a.withPoint(c);
            return a.withPoint(a.make((byte) 1, (byte) 1));
        }
        // An a above one is negated and g records it, so later branches and the final sign step
        // see the negated value.
        if (a.isGreater(c)) {
            g = true;
            a = a.negate();
        }
        if (a.isLess(d) && b.bit() == 1) {
            if (b.isLess(c))
                return b;
            return a.withPoint(c);
        }
        if (a.isGreater(d) && b.bit() == 1) {
            if (b.isLess(c))
                return a.withPoint(c);
            return a.withPoint(FieldElement.copySign(b, d));
        }
        if (a.equals(d) && b.bit() == 1) {
            a.field().setFlag(1);
            return a.makeError(1, strings[5], a, a.make((byte) 1,
                    (byte) 3));
        }
        if (a.bit() == 1) {
            if (g) {
                if (b.bit() == 0 && b.reduce().equals(b)
                        && !b.mod(e).equals(c)) {
                    if (b.isLess(c))
                        return a.withPoint(a.make((byte) -1, (byte) 1));
                    return a.withPoint(c.negate());
                }
                if (b.isLess(c))
                    return a.withPoint(a.make((byte) 1, (byte) 1));
                return a.withPoint(c);
            }
            if (b.isLess(c))
                return a;
            return a.withPoint(c);
        }
        if (g && !b.reduce().equals(b)) {
            a.field().setFlag(1);
            return a.makeError(1, strings[5], a, a.make((byte) 1,
                    (byte) 3));
        }
        FieldElement f2;
        // This branch splits b into its reduce() part i and the quotient h; when h isSame as one,
        // extra factors from halfRoot, logTwo and halfTrace are multiplied in.
        if (b.isGreater(a.addInt(100000000))
                && b.isLess(a.addInt(-100000000))) {
            FieldElement h = b.reduce();
            int i = h.intValue();
            h = b.divide(h);
            if (h.isSame(c)) {
                FieldElement j, k, m;
                j = halfRoot(a);
                k = h.multiply(j);
                m = k.product(a.field().logTwo()).reduce();
                k = k.divide(m.multiply(a.field().logTwo()));
                f2 = power(sqrtPair(a), i).multiply(
                        power(e, m.intValue())).multiply(halfTrace(k));
            } else {
                f2 = power(sqrtPair(a), i);
            }
        } else {
            d = halfRoot(a).multiply(b);
            f2 = halfTrace(d);
        }
        // With g set, the recurring test on b negates the final value.
        if (g && b.reduce().equals(b)
                && !b.mod(e).equals(c))
            f2 = f2.negate();
        return a.withPoint(f2);
    }

    protected static FieldElement halfPoint(FieldElement[] a) {
        FieldElement c, d, e, f, g, h;
        // Series on s = a[0] + a[1]: each step multiplies the term g by s * s and negates it, and
        // scales h by (b - 1) * b for odd b from 3, stopping when the sum repeats or after b = 89.
        c = a[0].add(a[1]);
        e = c;
        d = c.multiply(c);
        g = e;
        h = a[0].square();
        f = new FieldElement(e);
        // series is summed until it stops changing
        for (int b = 3; b < 90; b += 2) {
            g = g.multiply(d).negate();
            h = h.times((b - 1) * b);
            e = e.add(g.multiply(h));
            if (e.equals(f))
                return e;
            f = new FieldElement(e);
        }
        return e;
    }

    protected static FieldElement sumPoint(FieldElement[] a) {
        FieldElement c, d, i, j, k, sum;
        // Same stepping as halfPoint, but seeded with a[0].square() and run for even b from 2 up
        // to 88.
        i = a[0].square();
        c = i;
        d = i;
        sum = a[0].add(a[1]);
        j = sum.multiply(sum);
        k = new FieldElement(i);
        // series is summed until it stops changing
        for (int b = 2; b < 90; b += 2) {
            c = c.multiply(j).negate();
            d = d.times((b - 1) * b);
            i = i.add(c.multiply(d));
            if (i.equals(k))
                return i;
            k = new FieldElement(i);
        }
        return i;
    }

    public static FieldElement halve(FieldElement a) {
        FieldElement c, d, e;
        int f = 0;
        c = a.field().pi();
        d = a.field().zero();
        // e is a taken mod 2 * pi; a positive e is negated with f set so the sign is restored at
        // the end, and an e below pi.times(2) is replaced by pi / e.
        e = a.mod(c.multiplyInt(2));
        if (e.isGreater(d)) {
            e = e.negate();
            f = 1;
        }
        if (e.isLess(c.times(2)))
            e = c.divide(e);
        // A large e goes through sqrtPair and halfPoint; otherwise piPair, scaled by times(2) and
        // divided by e, feeds sumPoint.
        if (e.isGreater(c.times(4))) {
            e = halfPoint(sqrtPair(e));
        } else {
            FieldElement[] g = a.field().piPair();
            e = sumPoint(new FieldElement[] { g[0].times(2).divide(e), g[1].times(2) });
        }
        if (f != 0)
            e = e.negate();
        return a.withPoint(e);
    }

    public static FieldElement denormalize(FieldElement a) {
        FieldElement c, d, e;
        int f = 0;
        c = a.field().pi();
        d = a.field().zero();
        // Same reduction as halve, but f is set only when e is replaced by pi / e, and the two
        // series swap branches.
        e = a.mod(c.multiplyInt(2));
        if (e.isGreater(d))
            e = e.negate();
        if (e.isLess(c.times(2))) {
            e = c.divide(e);
            f = 1;
        }
        if (e.isGreater(c.times(4))) {
            e = sumPoint(new FieldElement[] { e, d });
        } else {
            FieldElement[] g = a.field().piPair();
            e = halfPoint(new FieldElement[] { g[0].times(2).divide(e), g[1].times(2) });
        }
        if (f != 0)
            e = e.negate();
        return a.withPoint(e);
    }

    public static FieldElement normalize(FieldElement a) {
        // Calls halve and denormalize on the same input and joins them with product.
        return halve(a).product(denormalize(a));
    }

    protected static FieldElement sumPowers(FieldElement a) {
        // Series seeded with a: each step multiplies the term by a twice, negates it and adds it
        // scaled by times(d), for odd d from 3 to 89.
        FieldElement c, e, h;
        c = new FieldElement(a);
        e = new FieldElement(c);
        h = new FieldElement(c);
        // series is summed until it stops changing
        for (int d = 3; d < 90; d += 2) {
            e = e.multiply(a).multiply(a).negate();
            c = c.add(e.times(d));
            if (c.equals(h))
                return c;
            h = new FieldElement(c);
        }
        return c;
    }

    public static FieldElement sqrt(FieldElement a) {
        FieldElement d, h, i, k, l, p;
        FieldElement[] m, n, q, r, s;
        boolean t, u, v;
        // u, v and t record three input maps in order: sign flip, replacement by unit.product(i),
        // and the pair reduction below p; matching corrections follow sumPowers in reverse order.
        u = v = t = false;
        k = a.field().zero();
        l = a.field().unit();
        m = a.field().sqrtTwoPair();
        n = a.field().piPair();
        p = m[0].divide(l).add(m[1]);
        i = new FieldElement(a);
        if (i.isGreater(k)) {
            u = true;
            i = i.negate();
        }
        if (i.isLess(l)) {
            v = true;
            i = l.product(i);
        }
        if (i.isLess(p)) {
            t = true;
            h = m[0].divide(l);
            q = sqrtPair(i);
            r = addCoordinates(q, new FieldElement[] { h, m[1] });
            r[0] = r[0].add(l);
            q[0] = q[0].divide(h);
            q[1] = q[1].divide(m[1]);
            s = combinePoints(q, r);
            i = s[0].add(s[1]);
        }
        d = sumPowers(i);
        // t adds eight times each piPair part, v sends d to 2 * n[0] / d + 2 * n[1], and u
        // negates.
        if (t) {
            d = d.add(n[0].times(8)).add(n[1].times(8));
        }
        if (v) {
            d = n[0].times(2).divide(d).add(n[1].times(2));
        }
        if (u)
            d = d.negate();
        return a.withPoint(d);
    }

    public static FieldElement asin(FieldElement a) {
        // Passes a to sqrt after joining it by product with the root of a.square() / (a * a).
        return sqrt(a.product(a.square().divide(a.multiply(a)).root()));
    }

    public static FieldElement acos(FieldElement a) {
        FieldElement c, d;
        int u = 0;
        // u marks inputs above one; for them the result becomes pi / d instead of d.
        if (a.isGreater(a.one()))
            u = 1;
        c = FieldElement.copySign(a, a.square());
        d = sqrt(c.square().divide(c.multiply(c)).root().product(c));
        if (u != 0) {
            d = c.field().pi().divide(d);
        }
        return c.withPoint(d);
    }

}

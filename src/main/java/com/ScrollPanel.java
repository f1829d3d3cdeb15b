/*
 * Turns a styled text element into runs split at line breaks, parses inline style tags into spans,
 * and positions an icon and text inside a view rectangle the way Swing compound labels do.
 * splitIntoRuns walks the element's sorted spans and fills uncovered gaps with spans built from
 * only a start and length. It hands each piece to addLines, which cuts it further at CR, LF or
 * CRLF. parseStyles removes tags from a string and records one span per tag, placed at its offset
 * in the stripped result, using parseStyleTag and parseColor. The public layout methods resolve
 * orientation and delegate to layoutCompoundLabel, which writes its results into the icon and text
 * rectangles it is given.
 */
package com;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.View;

/**
 * Implementing SwingConstants means the alignment codes below are its constants: CENTER 0, TOP 1,
 * LEFT 2, BOTTOM 3, RIGHT 4, LEADING 10, TRAILING 11.
 */
public final class ScrollPanel implements SwingConstants {
	/**
	 * Looked up by fixed index: entry 11 is a UIManager font key, entry 13 a client property key,
	 * and most others are token names matched in parseStyleTag.
	 */
	private static final String[] tagNames;
	private static final Comparator<Item2> spanOrder;

	static {
		// Decodes the length-prefixed chunks of two blobs, each with its own salt
		String[] decoded = new String[18];
		int count = 0;
		String blob = "";
		int cnt = blob.length();
		char delta = 5;
		int pos = -1;
		int salt = 68;
		boolean lastBlob = false;

		if (blob.isEmpty()) java.util.Arrays.fill(decoded, ""); else
		while (true) {
			// Each chunk's length is the char just before it, except the first chunk, whose length
			// is the initial delta.
			pos++;
			char[] arr = blob.substring(pos, pos + delta).toCharArray();

			for (int j = 0; j < arr.length; ++j) {
				int x;
				// Each char is XORed with the current salt combined with a key that cycles every
				// seven positions within the chunk.
				switch (j % 7) {
					case 0 -> x = 73;
					case 1 -> x = 117;
					case 2 -> x = 54;
					case 3 -> x = 16;
					case 4 -> x = 98;
					case 5 -> x = 109;
					default -> x = 90;
				}

				arr[j] = (char) (arr[j] ^ (salt ^ x));
			}

			decoded[count++] = new String(arr).intern();
			pos += delta;
			if (pos < cnt) {
				delta = blob.charAt(pos);
				continue;
			}

			// Once the first blob is used up, the loop restarts on the second blob with its own
			// first length and salt; after the second it stops.
			if (lastBlob) {
				break;
			}

			blob = "";
			cnt = blob.length();
			delta = 4;
			pos = -1;
			salt = 57;
			lastBlob = true;
		}

		tagNames = decoded;
		spanOrder = new ItemComparator();
	}

	public static void splitIntoRuns(Element ctx, List<TextRun> out) {
		out.clear();
		List<Item2> items = ctx.getStyleSpans();
		// Sorts the list returned by getStyleSpans in place, so that list's order is changed as a
		// side effect.
		Collections.sort(items, spanOrder);
		String text = ctx.getText();
		if (text != null && text.length() > 0) {
			int cursor = 0;
			Iterator spanIterator = items.iterator();

			label50: {
				while (spanIterator.hasNext()) {
					Item2 span = (Item2) spanIterator.next();
					if (cursor >= text.length()) {
						break label50;
					}

					// A gap before the span gets its own run. For example, with text "hello world"
					// and a span at 6 of length 5, the gap run is "hello " at 0 with length 6,
					// then the span run "world" follows and the cursor ends at 11.
					if (span.getStart() > cursor) {
						addLines(text.substring(cursor, Math.min(span.getStart(), text.length())), new Item2(cursor, span.getStart() - cursor), out);
						cursor = span.getStart();
					}

					// A span starting before the cursor overlaps text already emitted and is
					// skipped entirely.
					if (span.getStart() == cursor) {
						// A length of -1 means the span runs to the end of the text.
						if (span.getLength() == -1) {
							addLines(text.substring(cursor), span, out);
							cursor = text.length();
							break label50;
						}

						addLines(text.substring(cursor, Math.min(cursor + span.getLength(), text.length())), span, out);
						cursor += span.getLength();
					}
				}

				if (cursor >= text.length()) {
					return;
				}

				// Text after the last span gets a span built from only its start and remaining
				// length.
				addLines(text.substring(cursor, text.length()), new Item2(cursor, text.length() - cursor), out);
			}
		}
	}

	private static void addLines(String input, Item2 item, List<TextRun> target) {
		// Works on a copy, so the setStart and setLength calls below never touch the caller's
		// span.
		Item2 itemCopy = new Item2(item);

		while (true) {
			int cr = input.indexOf(13);
			int lf = input.indexOf(10);
			if (cr < 0 && lf < 0) {
				if (input.length() > 0) {
					target.add(new TextRun(input, itemCopy));
				}

				return;
			}

			int pos = cr >= 0 ? cr : -1;
			// Picks whichever of CR and LF comes first, or the only one present.
			pos = lf >= 0 && (lf < cr || pos < 0) ? lf : pos;
			// The chunk is empty when the text starts with a break, and it is still added as a
			// zero-length run.
			String chunk = input.substring(0, pos);
			Item2 chunkItem = new Item2(itemCopy);
			chunkItem.setStart(itemCopy.getStart());
			chunkItem.setLength(pos);
			target.add(new TextRun(chunk, chunkItem));
			int br = 1;
			// CRLF counts as a single two-char break; a lone CR or LF is one char.
			if (input.charAt(pos) == '\r' && pos + 1 < input.length() && input.charAt(pos + 1) == '\n') {
				++br;
			}

			Item2 brItem = new Item2(itemCopy);
			brItem.setStart(itemCopy.getStart() + pos);
			brItem.setLength(br);
			target.add(new TextRun(input.substring(pos, pos + br), brItem));
			input = input.substring(pos + br);
			// Moves the copy past the chunk and break. For example, "ab\r\ncd" at start 10 with
			// length 6 gives "ab" at 10, "\r\n" at 12, and leaves "cd" at 14 with length 2.
			itemCopy.setStart(itemCopy.getStart() + pos + br);
			itemCopy.setLength(itemCopy.getLength() - pos - br);
		}
	}

	public static Font fontOf(Element ctx) {
		Font f = ctx.getFont();
		if (f == null) {
			// Falls back to the look-and-feel font stored under a fixed key when the element has
			// none.
			f = UIManager.getFont(tagNames[11]);
		}

		return f;
	}

	public static int skipWhitespaceForward(String src, int pos) {
		// With a negative start, the leading non-whitespace word is skipped too. For "ab c" from
		// -1 the result is 3; from 0 it is 1. Returns src.length() when nothing is found.
		boolean skipFirst = pos < 0;

		while (pos + 1 < src.length()) {
			++pos;
			char c = src.charAt(pos);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				if (!skipFirst) {
					return pos;
				}
			} else {
				skipFirst = false;
			}
		}

		return src.length();
	}

	/**
	 * Finds the last whitespace, then returns the last non-whitespace index before it. For "ab cd"
	 * the result is 1. Returns -1 when there is no whitespace or only whitespace precedes it.
	 */
	public static int lastNonWhitespace(String src) {
		boolean seenWhitespace = false;

		for (int pos = src.length() - 1; pos >= 0; --pos) {
			char c = src.charAt(pos);
			if (!seenWhitespace) {
				if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
					seenWhitespace = true;
				}
			} else if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return pos;
			}
		}

		return -1;
	}

	public static String layoutCompoundLabelOriented(Element comp, String text, Icon icon, int z, int h, int v, int s, Rectangle x, Rectangle y, Rectangle w, int gap) {
		// LEADING and TRAILING become LEFT or RIGHT according to the component's orientation; a
		// null component counts as left-to-right.
		boolean reverse = comp != null && !comp.getComponentOrientation().isLeftToRight();
		h = switch (h) {
			case 10 -> reverse ? 4 : 2;
			case 11 -> reverse ? 2 : 4;
			default -> h;
		};
		s = switch (s) {
			case 10 -> reverse ? 4 : 2;
			case 11 -> reverse ? 2 : 4;
			default -> s;
		};
		return layoutCompoundLabel(comp, text, icon, z, h, v, s, x, y, w, gap);
	}

	public static String layoutLabel(String text, Icon icon, int z, int h, int v, int s, Rectangle x, Rectangle y, Rectangle w, int gap) {
		// With no component, no View is found, so the text rectangle keeps whatever size the
		// caller set.
		return layoutCompoundLabel((Element) null, text, icon, z, h, v, s, x, y, w, gap);
	}

	/**
	 * Here x is the view rectangle, y the icon rectangle and w the text rectangle. z and h are the
	 * vertical and horizontal alignment, v and s the vertical and horizontal text position.
	 * Results are written into y and w.
	 */
	private static String layoutCompoundLabel(Element comp, String text, Icon icon, int z, int h, int v, int s, Rectangle x, Rectangle y, Rectangle w, int gap) {
		if (icon != null) {
			y.width = icon.getIconWidth();
			y.height = icon.getIconHeight();
		} else {
			y.width = y.height = 0;
		}

		boolean textIsEmpty = text == null || text.equals("");
		int ps;
		if (textIsEmpty) {
			ps = 0;
			w.width = w.height = 0;
			text = "";
		} else {
			ps = icon == null ? 0 : gap;
			// Text centered over the icon may use the full view width; otherwise the icon and gap
			// are subtracted.
			int max = s == 0 ? x.width : x.width - (y.width + ps);
			View v2 = comp != null ? (View) comp.getClientProperty(tagNames[13]) : null;
			if (v2 != null) {
				w.width = Math.min(max, (int) v2.getPreferredSpan(0));
				w.height = (int) v2.getPreferredSpan(1);
			}
		}

		// Places the text relative to the icon. For example, with a 16x16 icon at 0,0, 40x12 text,
		// gap 4, s RIGHT and v CENTER, the text lands at x 20, y 2.
		if (v == 1) {
			w.y = s == 0 ? -(w.height + ps) : 0;
		} else if (v == 0) {
			w.y = y.height / 2 - w.height / 2;
		} else {
			w.y = s == 0 ? y.height + ps : y.height - w.height;
		}

		if (s == 2) {
			w.x = -(w.width + ps);
		} else if (s == 0) {
			w.x = y.width / 2 - w.width / 2;
		} else {
			w.x = y.width + ps;
		}

		// The union of icon and text is aligned inside the view, and both rectangles are then
		// shifted by the same offset.
		int minX = Math.min(y.x, w.x);
		int totalWidth = Math.max(y.x + y.width, w.x + w.width) - minX;
		int minY = Math.min(y.y, w.y);
		int totalHeight = Math.max(y.y + y.height, w.y + w.height) - minY;
		int ty;
		if (z == 1) {
			ty = x.y - minY;
		} else if (z == 0) {
			ty = x.y + x.height / 2 - (minY + totalHeight / 2);
		} else {
			ty = x.y + x.height - (minY + totalHeight);
		}

		int left;
		if (h == 2) {
			left = x.x - minX;
		} else if (h == 4) {
			left = x.x + x.width - (minX + totalWidth);
		} else {
			left = x.x + x.width / 2 - (minX + totalWidth / 2);
		}

		w.x += left;
		w.y += ty;
		y.x += left;
		y.y += ty;
		// Half the view height, reduced by half the vertical insets and half the icon height,
		// bounds the icon's y for TOP and BOTTOM alignment below.
		int half = x.height / 2;
		Insets insets = comp != null ? comp.getInsets() : null;
		left = x.x;
		// Keeps the icon horizontally between the view's left edge and its width minus the icon
		// width, dragging the text along with it.
		int right = x.width - y.width;
		if (s == 0) {
			if (x.width < w.width) {
				y.x = (left + right) / 2;
			} else {
				y.x = w.x + (w.width - y.width) / 2;
			}
		} else if (y.x < left) {
			w.x += left - y.x;
			y.x = left;
		} else if (y.x > right && h != 2) {
			w.x -= y.x - right;
			y.x = right;
		}

		if (insets != null) {
			half -= (insets.bottom + insets.top) / 2;
		}

		if (icon != null) {
			half -= icon.getIconHeight() / 2;
		}

		if (z == 1) {
			y.y = Math.min(half, y.y);
		}

		if (z == 3) {
			y.y = Math.max(half, y.y);
		}

		// Returns an empty string when the text was null or empty.
		return text;
	}

	public static String parseStyles(String text, List<Item2> out) {
		String result = "";
		int pos = indexOfFrom(text, "", 0);
		if (pos == -1) {
			result = text;
		} else {
			while (true) {
				if (pos == -1) {
					result = result + text;
					break;
				}

				int end = indexOfFrom(text, "", pos + 1);
				if (end == -1) {
					result = result + text;
					break;
				}

				TextRun r = parseStyleTag(text.substring(pos + 1, end));
				if (r != null) {
					result = result + text.substring(0, pos);
					// The span is positioned at the tag's offset in the stripped result built so
					// far.
					r.getSpan().setStart(result.length());
					out.add(r.getSpan());
					result = result + r.getText();
				} else {
					result = result + text;
				}

				text = text.substring(end + 1);
				pos = indexOfFrom(text, "", 0);
			}
		}

		return result;
	}

	private static int indexOfFrom(String tag, String query, int pos) {
		return tag.indexOf(query, pos);
	}

	private static TextRun parseStyleTag(String tag) {
		int k = tag.indexOf("");
		if (k == -1) {
			return null;
		} else {
			try {
				String val = tag.substring(0, k);
				boolean isPlain = false;
				boolean isBold = false;
				boolean isItalic = false;
				Color fg = null;
				Color bg = null;
				List<TextStyle> styles = new ArrayList<>();
				// The text before the first delimiter is the run's content, and the rest is split
				// into style tokens.
				StringTokenizer tokens = new StringTokenizer(tag.substring(k + 1), "", false);

				while (tokens.hasMoreTokens()) {
					String token = tokens.nextToken();
					if (token.equals("") || token.equals(tagNames[0])) {
						isPlain = true;
					} else if (token.equals("") || token.equals(tagNames[16])) {
						isBold = true;
					} else if (token.equals("") || token.equals(tagNames[8])) {
						isItalic = true;
					} else if (token.equals("") || token.equals(tagNames[6])) {
						styles.add(TextStyle.underlined);
					} else if (token.equals(tagNames[5]) || token.equals(tagNames[10]) || token.equals(tagNames[1])) {
						styles.add(TextStyle.superscript);
					} else if (token.equals(tagNames[9]) || token.equals(tagNames[12]) || token.equals(tagNames[7])) {
						styles.add(TextStyle.subscript);
					} else if (token.equals("") || token.equals(tagNames[2])) {
						styles.add(TextStyle.strikeThrough);
					} else if (token.equals(tagNames[17]) || token.equals(tagNames[15])) {
						styles.add(TextStyle.doubleStrikeThrough);
					} else if (token.startsWith("") || token.startsWith(tagNames[14]) || token.startsWith("") || token.startsWith(tagNames[4])) {
						Color color = parseColor(token);
						if (color != null) {
							fg = color;
						}
					} else if (token.startsWith("") || token.startsWith(tagNames[3])) {
						Color color = parseColor(token);
						if (color != null) {
							bg = color;
						}
					}
				}

				// Same values as java.awt.Font styles; -1 when no style was given
				int fontStyle = isBold && isItalic ? 3 : isBold ? 1 : isItalic ? 2 : isPlain ? 0 : -1;

				TextStyle[] style = (TextStyle[]) styles.toArray(new TextStyle[styles.size()]);
				// The span starts at 0 and covers the content; parseStyles later resets its start.
				return new TextRun(val, new Item2(0, val.length(), fontStyle, fg, bg, style));
			} catch (Throwable e) {
				return null;
			}
		}
	}

	private static Color parseColor(String tag) {
		int k = tag.indexOf("");
		int k2 = tag.lastIndexOf("");
		if (k != -1 && k2 != -1) {
			try {
				// Only the text between the first and last delimiter is parsed as a color; a parse
				// failure yields null.
				return ColorParser.parse(tag.substring(k + 1, k2));
			} catch (Throwable e) {
				return null;
			}
		} else {
			return null;
		}
	}
}

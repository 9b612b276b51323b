import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
	private static int				a = 60;
	private static c				a_2;
	private static AppTHQpigs		a_4;
	private static int				b;
	private static int				d;
	private static int[]			a_8 = new int[72];
	private static int				g;
	private static boolean			b_3;
	private static int[]			c_2 = {0, 3, 0};
	private static int[]			e_3 = {-1, -1, -1};
	private static int[]			i_2;
	private static byte[]			d_5;
	private static int				n;
	private static short[][]		b_7;
	private static byte[][]			g_4;
	private static Font[]			a_21;
	private static char[]			a_22;
	private static String			b_8;
	private static int				o;
	private static long				d_6;
	private static long				e_6;
	private static int				r;
	private static int				s;
	private static short[]			a_23;
	private static int				x;
	// character count of each laid out line, -1 after the last one
	private static short[]			b_10;
	// alignment tag in effect: 'l', 'c', 'i' or none
	private static char				a_25;
	// widest line width measured so far
	private static int				D;
	private static int				E;
	private static int				F;
	private static int				G;
	private static int				H;
	private static Thread[]			a_26;
	private static int[]			k_4;
	private static int				M;
	private static int[]			l_2;
	private static int				O;
	private static StringBuffer		a_29;
	private static String			e_7;
	private static boolean			t_2;
	private static boolean			v_2;
	private static byte[]			e_8;
	private static byte				c_9;
	private static byte[]			f_7;
	private static int[]			r_3;
	private static byte				f_8;
	private static byte				l_4;
	private static byte				v_4;
	private static byte				w_3;
	private static byte				x_3;
	private static int				au;
	private static int				av;
	private static int				az;
	private static byte				B_3;
	private static String			l_7;
	private static boolean			au_2;

	private static void							a (Graphics graphics, int column, int y, int width, int height, String text, int headerFont, int bodyFont, int anchor) {
		boolean softHyphens = a_21(text);
		int textHeight = a(width, height, text, headerFont, bodyFont);
		int start = 0;
		int font = -1;
		short count;
		// Stops at 20 lines or at the first -1 mark, so it relies on the layout call above having
		// just filled b_10 for this text and width.
		for (int line = 0; line < 20 && (count = b_10[line]) >= 0; line++) {
			int lineHeight = b_3(font = a(font, text, start, headerFont, bodyFont));
			if (line == 0) {
				// vertical alignment inside the box, then draw from the top
				if ((anchor & 2) != 0) {
					// Centers the block vertically. The shift binds looser than the minus, so this
					// adds (height - textHeight) / 2: a box of 100 with text of 60 moves down by
					// 20. The anchor then switches to top so the later lines stack from this y.
					y += height - textHeight >> 1;
					anchor = anchor & ~2 | 0x10;
				}
				else if ((anchor & 0x20) != 0) {
					y = y + height - textHeight;
					anchor = anchor & ~0x20 | 0x10;
				}
			}
			a(graphics, font, text, start, count, -1, 0, y, anchor, softHyphens, width);
			y += lineHeight;
			start += count;
		}
	}

	private static int							a (int width, int maxHeight, String text, int headerFont, int bodyFont) {
		int height = 0;
		int pos = 0;
		int line = 0;
		int font = -1;
		int length = text.length();
		// Layout stops once the height reaches maxHeight, so later lines are never measured; the
		// slots after the last line are set to -1 below.
		while (line < 20 && pos < length && height < maxHeight) {
			int lineHeight = b_3(font = a(font, text, pos, headerFont, bodyFont));
			b_10[line] = (short)a(font, width, text, pos);
			height += lineHeight;
			pos += b_10[line];
			line++;
		}
		// too many lines: report a height that does not fit
		if (line >= 20) {
			// All 20 slots are filled in this case and none holds -1. The caller sees a height
			// above maxHeight and treats the text as not fitting.
			return maxHeight + 1;
		}
		for (; line < 20; line++) {
			b_10[line] = -1;
		}
		return height;
	}

	// number of characters from start that fit on one line of the given width
	static final int							a (int font, int width, String text, int start) {
		int length;
		if ((length = text.length()) >= 1 && start < length) {
			int breakPos = -1;
			boolean lineEnd = false;
			int pos = start;
			int kerning = 0;
			a_22(text, start - 2);
			// An 'i' tag starts the line 20 pixels in, matching the 20-pixel indent added when the
			// line is drawn.
			int lineWidth = 'i' == a_25 ? 20 : 0;
			while (!lineEnd && lineWidth < width && pos < length) {
				char ch;
				if ((ch = text.charAt(pos)) == '{') {
					pos++;
					for (; ch != '}' && pos < length; pos++) {
						if ((ch = text.charAt(pos)) == 't') {
							// {t} moves to the next 20-pixel tab stop, so a width of 25 becomes 40
							// and a width of 40 becomes 60.
							lineWidth = (lineWidth / 20 + 1) * 20;
						}
					}
					continue;
				}
				int previous = lineWidth + kerning;
				kerning = g_4[font][0] == 1 ? d(font, ch) : 0;
				lineWidth = previous + a(font, ch);
				if (ch != ' ' && ch != '\t') {
					// A hyphen is a break point only when it directly follows a character that is
					// neither a space nor a closing tag. The hyphen stays on the current line.
					if (pos > 0 && ch == '-' && lineWidth < width) {
						char before;
						if ((before = text.charAt(pos - 1)) != ' ' && before != '}') {
							breakPos = pos;
							if (lineWidth > D) {
								D = lineWidth;
							}
						}
						pos++;
						continue;
					}
					if (ch == '\u00ad' && lineWidth < width) {
						breakPos = pos;
						if (lineWidth > D) {
							D = lineWidth;
						}
						pos++;
						// a soft hyphen takes no room unless the line breaks there
						lineWidth -= a(font, ch) + kerning;
						continue;
					}
					if (ch == '|') {
						lineEnd = true;
						pos++;
						continue;
					}
					// A character is taken only while the line still fits. Once the width reaches
					// the limit, pos stays put and the loop ends.
					if (0 < lineWidth && lineWidth < width) {
						pos++;
					}
					continue;
				}
				if (pos < length - 1) {
					char next;
					// A space before a digit allows a break only if the character before the space
					// is not a digit, so groups like "1 000" stay together. A space before ':',
					// '?' or '!' never allows a break.
					if ((next = text.charAt(pos + 1)) >= '0' && next <= '9') {
						char before;
						if (pos > 0 && ((before = text.charAt(pos - 1)) < '0' || before > '9')) {
							breakPos = pos;
							if (lineWidth > D) {
								D = lineWidth;
							}
						}
					}
					else if (next != ':' && next != '?' && next != '!') {
						breakPos = pos;
						if (lineWidth > D) {
							D = lineWidth;
						}
					}
				}
				else {
					breakPos = pos;
					if (lineWidth > D) {
						D = lineWidth;
					}
				}
				pos++;
			}
			if (!lineEnd && pos < length) {
				char ch;
				if ((ch = text.charAt(pos)) == ' ' || ch == '\t') {
					// swallow the spaces at the break
					while ((ch == ' ' || ch == '\t') && pos < length) {
						ch = text.charAt(pos);
						pos++;
					}
				}
				else if (breakPos > -1) {
					// If the line ended inside a word, it is cut back to just after the last break
					// point.
					pos = breakPos + 1;
				}
			}
			if (lineWidth < width && lineWidth > D) {
				D = lineWidth;
			}
			// The count includes the spaces skipped at the break. It is 0 for empty text or when
			// start is at or past the end.
			return pos - start;
		}
		return 0;
	}

	static final void							a (Graphics graphics, int column, int y, String text, int start, short[] lines, int row, int first, int count,
			int headerFont, int bodyFont, int anchor, boolean softHyphens) {
		int pos = start;
		int font = -1;
		for (int line = 0; line < count; line++) {
			short chars = lines[first + line];
			// The alignment tag is looked up from the end of this line, back to its paragraph
			// start.
			a_22(text, pos + chars - 2);
			font = a(font, text, pos, headerFont, bodyFont);
			int top = AppTHQpigs.g;
			a(graphics, font, text, pos, chars, -1, 0, y, anchor, softHyphens,
					a(top < 6 ? a_2(0, 0, 208, 208) : a_2(a_8[top - 6], a_8[top - 5], a_8[top - 2], a_8[top - 1])));
			y += b_3(font);
			pos += chars;
		}
	}

	// font for the line at pos: the header font after a {h} tag at the start of the paragraph
	static final int							a (int font, String text, int pos, int headerFont, int bodyFont) {
		int length = text.length();
		if (font < 0) {
			if (length - pos > 2) {
				char next = text.charAt(pos + 1);
				char afterNext = text.charAt(pos + 2);
				// Walks back to the start of the paragraph (a '|' or the start of the text). next
				// and afterNext hold the two characters after back, so the {h} test looks at the
				// tag that opens the paragraph.
				for (int back = pos; back >= 0; back--) {
					char ch;
					if ((ch = text.charAt(back)) == '{' && next == 'h' && afterNext == '}'
							&& (back == 0 || text.charAt(back - 1) == '|')) {
						return headerFont;
					}
					if (ch == '|') {
						return bodyFont;
					}
					afterNext = next;
					next = ch;
				}
			}
			return bodyFont;
		}
		// The font carries over within a paragraph and is only checked again on a line that starts
		// right after '|'.
		if (pos > 0 && text.charAt(pos - 1) != '|') {
			return font;
		}
		if (length - pos > 2 && text.charAt(pos) == '{' && text.charAt(pos + 1) == 'h' && text.charAt(pos + 2) == '}') {
			return headerFont;
		}
		return bodyFont;
	}

	// position of the first {r} tag between from and to, or -1
	private static int							a (String text, char tag, int from, int to) {
		// The bound to - 2 keeps found + 2 inside the range. The search resumes 3 characters on,
		// past the tag just tested.
		for (int found = text.indexOf('{', from); found >= from && found < to - 2; found = text.indexOf('{', found + 3)) {
			if (text.charAt(found + 1) == 'r' && text.charAt(found + 2) == '}') {
				return found;
			}
		}
		return -1;
	}

	static final boolean						a_21 (String text) {
		return text.indexOf('\u00ad') >= 0;
	}

	private static final void					a (Graphics graphics, int font, String text, int start, int count, int limit, int x, int y, int anchor,
			boolean softHyphens, int width) {
		int measured = count;
		if (limit >= 0) {
			count = limit;
		}
		char ch;
		// drop trailing spaces and line breaks
		for (; count > 0 && ((ch = text.charAt(start + count - 1)) == ' ' || ch == '\t' || ch == '|'); count--) {}
		if (softHyphens) {
			// soft hyphens vanish, except one ending the line which shows as '-'
			StringBuffer buffer = new StringBuffer();
			for (int k = 0; k < count; k++) {
				char c;
				if ((c = text.charAt(start + k)) == '\u00ad') {
					if (k == count - 1) {
						buffer.append('-');
					}
				}
				else {
					buffer.append(c);
				}
			}
			text = buffer.toString();
			start = 0;
			measured = count = text.length();
		}
		int end = start + count;
		int rightTag;
		// The drawn part ends just after {r}. The remaining characters are drawn in a second call
		// further down.
		if ((rightTag = a(text, 'r', start, end)) >= start) {
			end = rightTag + 3;
		}
		if (AppTHQpigs.a_25 != '\0') {
			if (AppTHQpigs.a_25 == 'c') {
				// 'c' forces horizontal centering and clears the left and right bits. Any other
				// tag forces left alignment.
				anchor = (anchor | 1) & ~0xc;
			}
			else {
				anchor = (anchor | 4) & ~9;
				if (AppTHQpigs.a_25 == 'i') {
					int tag = text.indexOf("{i}", start);
					// indent unless the line holds an {i} tag not right after another tag
					if (!(start < tag && tag < start + count && text.charAt(tag - 1) != '}')) {
						x += 20;
					}
				}
			}
		}
		if ((anchor & 1) != 0) {
			// Centered text gets an offset of (width - text width) / 2, for example (208 - 100) >>
			// 1 = 54, and is then drawn left-anchored from that x.
			x += width - a(font, (Object)text, start, measured) >> 1;
			anchor = anchor & ~1 | 4;
		}
		else if ((anchor & 8) != 0) {
			x += width;
		}
		int pos = start;
		// Tags are skipped. Only the text between them is drawn, with x advancing by each piece's
		// width.
		for (int tag = text.indexOf('{', pos); tag >= 0 && tag < end; tag = text.indexOf('{', pos)) {
			x += a(font, graphics, text, pos, tag - pos, x, y, anchor);
			if ((pos = text.indexOf('}', pos)) < 0 || pos >= end) {
				pos = end;
				break;
			}
			if (text.charAt(pos - 1) == 't') {
				x = (x / 20 + 1) * 20;
			}
			pos++;
		}
		a(font, graphics, text, pos, end - pos, x, y, anchor);
		if (end < start + count) {
			// the rest after {r} is drawn right aligned
			char align = AppTHQpigs.a_25;
			AppTHQpigs.a_25 = '\0';
			a(graphics, font, text, end, count + start - end, limit, 0, y, 24, softHyphens, width);
			AppTHQpigs.a_25 = align;
		}
	}

	// finds the alignment tag in effect at pos, looking back to the last line break
	private static final void					a_22 (String text, int from) {
		// A '|' reached before any tag means no alignment tag is in effect for this line.
		for (int pos = from; pos >= 0; pos--) {
			char ch;
			if ((ch = text.charAt(pos)) == '|') {
				a_25 = '\0';
				return;
			}
			char tag;
			if (ch == '}' && pos > 1 && text.charAt(pos - 2) == '{'
					&& ((tag = text.charAt(pos - 1)) == 'l' || tag == 'c' || tag == 'i')) {
				a_25 = tag;
				return;
			}
		}
		a_25 = '\0';
	}

	private static f							b_7 () {
		return new f(0);
	}

	private String								b_8 () {
		switch (M) {
			case 3:
				a_23(null);
				if (au_2) {
					a_29.append(a_8(236));
				}
				else {
					a_29.append(a_8(235));
				}
				a(a_29, 0, l_7);
				return a_29.toString();
			case 6:
				return e_8();
			case 10:
				return e_8();
			case 14:
				return e_8();
			case 27:
				return a_8(177);
			case 32:
				return a_8(267);
			case 33:
				if (az != 0) {
					if ((az & 0x80000) != 0) {
						return a_25(199, 0, 25).toString();
					}
					if ((az & 0x100000) != 0) {
						return a_25(200, 0, 8).toString();
					}
					if ((az & 0x2000000) != 0) {
						return a_8(205);
					}
				}
				else if (B_3 != 0) {
					return a(203, 0, a_8(a(B_3, 0, 4, 4, true) + 94)).toString();
				}
				return null;
			case 34:
				return f_7(c_11());
			case 35:
				return c_9();
			case 37:
				a_23(a_8(166));
				a_29.insert(0, '|');
				a_26(0, r_3[12]);
				a_26(1, r_3[13]);
				a_26(2, r_3[14]);
				a_29.append('|');
				String header = a_29.toString();
				a_23(a_8(165));
				a_26(14, r_3[11]);
				a_26(0, r_3[0]);
				a_26(1, r_3[2]);
				a_26(2, r_3[6]);
				a_26(3, r_3[1]);
				a_26(4, r_3[5]);
				a_26(5, r_3[3]);
				a_26(6, r_3[7]);
				a_26(7, r_3[4]);
				a_26(8, r_3[8]);
				a_26(9, r_3[9]);
				a_26(10, r_3[10]);
				a_26(11, b_16(false));
				a_26(12, b_16(true));
				a(a_29, 13, header);
				return a_29.toString();
			case 42:
				return a_8(228 + H);
			case 45:
				String version;
				// getAppProperty returns null when the attribute is missing from the descriptor or
				// manifest, so a fixed text is shown instead.
				if ((version = a_4.getAppProperty("MIDlet-Version")) == null) {
					version = "Not available";
				}
				String midlet;
				if ((midlet = a_4.getAppProperty("MIDlet-Name")) == null) {
					midlet = "Not available";
				}
				a_23(a_8(230));
				a(a_29, 0, version);
				a(a_29, 1, midlet);
				return a_29.toString();
			case 49:
				return a_8(265);
			case 51:
				return a(t_2 ? 236 : 235, 0, e_7).toString();
			case 64:
				return a_8(264);
			case 70:
				return a_8(282);
			case 71:
				return c_9();
			case 73:
				if (r(0) == 1 && !b((byte)5, (byte)0) && v_2) {
					return "";
				}
				return a_8(272 + r(5));
			case 75:
				return b_15((byte)0);
			case 80:
				return b_15((byte)1);
			case 84:
				return b_15((byte)4);
			case 90:
				return a_8(a_33(true) ? 167 : 168);
			case 91:
				return b_15((byte)5);
			case 93:
				return a_8(266);
			case 94:
				return b_15((byte)6);
			case 95:
				return a_36(a_8(291 + r(5)), r(5));
			case 96:
				return f_7(a_32());
			case 97:
				return a_8(283 + r(10));
			case 98:
				return a_36(a_8(298 + r(10)), r(10));
			case 99:
				return f_8();
			case 100:
				return f_8();
			case 101:
				return a_25(163, 0, r(4)).toString();
			case 102:
				return a_8(164);
			case 103:
				return c_9();
			case 106:
				return a(44, 0, a_8(l_4() ? 43 : 42)).toString();
			case 108:
				return a_8(173 + x_3);
			case 110:
				return c_9();
			case 118:
				return f_7(21);
			case 120:
				return f_7(22);
			default:
				return null;
		}
	}

	/**
	 * For M of 4, 8 or 12 the same field E is read, so those settings share one value. The default
	 * case indexes k_4 by M.
	 */
	private static int							d_5 () {
		switch (M) {
			case 4:
				return E;
			case 8:
				return E;
			case 12:
				return E;
			case 22:
				return F;
			case 25:
				return G;
			case 40:
				return H;
			default:
				return k_4[M];
		}
	}

	/**
	 * d_6 runs only when the stored value actually changes.
	 */
	private static void							i_2 (int value) {
		int previous = d_5();
		switch (M) {
			case 4:
				E = value;
				break;
			case 8:
				E = value;
				break;
			case 12:
				E = value;
				break;
			case 22:
				F = value;
				break;
			case 25:
				G = value;
				break;
			case 40:
				H = value;
				break;
			default:
				l_2(value);
				break;
		}
		if (value != previous) {
			d_6();
		}
	}

	/**
	 * This is the same M switch as d_5 and i_2, so a new case must be added to all three together.
	 */
	private static int							e_6 () {
		switch (M) {
			case 4:
				return 4;
			case 8:
				return 4;
			case 12:
				return 4;
			case 22:
				return x;
			case 25:
				return 4;
			case 40:
				return 2;
			default:
				return O;
		}
	}

	private static int							n (int index) {
		switch (M) {
			case 25: {
				int kind = 0;
				int flag = 0;
				byte value = 0;
				switch (index) {
					case 1:
						kind = 4;
						flag = 1;
						value = v_4;
						break;
					case 2:
						if (e_3(au) > 1) {
							kind = 2;
							flag = 0;
							value = w_3;
						}
						break;
					case 3:
						if (e_3(av) > 1) {
							kind = 3;
							flag = 0;
							value = x_3;
						}
						break;
					default:
						break;
				}
				// Packs the fields into one int: kind 4, flag 1 and value 3 give 0x30040103.
				return 0x30000000 | kind << 16 | flag << 8 | value;
			}
			default: {
				int entry;
				// An entry of 32 yields c_2[1] with 0x20005000 set, and an entry of 35 yields v_2
				// as 0 or 1. Every other entry yields 0.
				if ((entry = o(index)) == 32) {
					return 0x20005000 | c_2[1];
				}
				if (entry == 35) {
					return 0x10000000 | (v_2 ? 1 : 0);
				}
				return 0;
			}
		}
	}
}

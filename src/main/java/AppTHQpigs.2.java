import java.io.DataInputStream;
import java.io.IOException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
	private static int a = 60;
	private static AppTHQpigs a_4;
	private static int b;
	private static Graphics a_7;
	private static int c;
	private static int d;
	private static int g;
	private static int h;
	protected static final Object[] a_9 = new Object[17];
	private static b[] a_10 = new b[17];
	private static a[] a_11 = new a[1];
	private static boolean[] a_12 = { false, true, false };
	private static boolean a_13;
	private static boolean b_3;
	private static int[] d_2 = { 0, 3, 0 };
	private static int[] e_3 = { -1, -1, -1 };
	private static final int[] f_3 = new int[776];
	private static int[] g_2 = new int[129];
	private static int[] h_2;
	private static byte[] b_5;
	private static DataInputStream a_16;
	private static int i;
	private static int j;
	private static int k;
	private static boolean c_3;
	private static boolean e_4;
	private static boolean f_4;
	private static byte[][] a_18;
	private static byte[][] b_6;
	private static byte[][] c_4;
	private static byte[][] d_4;
	private static Image[] a_19;
	private static byte[] c_5;
	private static int l;
	private static boolean i_3;
	private static byte[] d_5;
	private static int m;
	private static int n;
	private static boolean j_2;
	private static byte[][] f_5;
	private static short[][] b_7;
	private static byte[][] g_4;
	private static Font[] a_21;
	private static char[] a_22;
	private static int s;
	private static int[] j_4;
	private static int z;

	// Returns 3 if a line ends on a non-breaking char, 6 if there are too many lines, 0 otherwise.
	private static final int a(String s, int width, int flags, int font, boolean isLong) {
		int length = s.length();
		int pos = 0;
		int prev = -1;
		int count = 0;
		int advance;
		while (pos < length && (advance = a(prev = a(prev, s, pos, flags, font), width, s, pos)) != 0) {
			count++;
			if ((pos += advance) >= length) {
				break;
			}
			final char char1;
			// Lines may only end after a space, hyphen, soft hyphen or '|'.
			if ((char1 = s.charAt(pos - 1)) != ' ' && char1 != '-' && char1 != '\u00AD' && char1 != '|') {
				return 3;
			}
		}
		// Long text allows up to 128 lines, other text up to 20.
		if (isLong && count > 128 || !isLong && count > 20) {
			return 6;
		}
		return 0;
	}

	private static String a_9(final String s) {
		final StringBuffer buffer = new StringBuffer();
		if (s != null) {
			int i = s.indexOf("\\u");
			int n = -2;
			final int length = s.length();
			while (i < length && i >= 0) {
				if (i > 0) {
					buffer.append(s.substring((n >= 0) ? (n + 6) : 0, i));
				}
				short short1;
				// The four hex digits are parsed as a short, so values above 7FFF throw
				// NumberFormatException.
				buffer.append(String.valueOf((char) (short1 = Short
						.parseShort(s.substring(i + 2, i + 6).trim(), 16))));
				n = i;
				i = s.indexOf("\\u", i + 1);
			}
			if (n >= 0) {
				buffer.append(s.substring(n + 6));
			} else if (n == -2) {
				buffer.append(s);
			}
		}
		return buffer.toString();
	}

	private static int c_3(int n) {
		if (n < 0) {
			n = -n;
		}
		return n;
	}

	private static int c(int n, int n2) {
		if (n > n2) {
			n2 = n;
		}
		return n2;
	}

	static final int a_10(int n, int n2) {
		if (n < n2) {
			n2 = n;
		}
		return n2;
	}

	/**
	 * Clamps n into [n2, n3]. For example, (5, 0, 3) gives 3 and (-1, 0, 3) gives 0.
	 */
	static final int a_11(int n, int n2, int n3) {
		if (n < n2) {
			n3 = n2;
		} else if (n <= n3) {
			n3 = n;
		}
		return n3;
	}

	private static int d(int n, int n2) {
		// Cosine is the sine shifted a quarter turn, which is 128 of the 512 steps.
		return e(n + 128, n2);
	}

	// Fixed-point sine over a 512-step circle, scaled by n2.
	private static int e(int n, int n2) {
		// Masking wraps any angle, including negative ones, into 0..511.
		n &= 511;
		long n3 = 0L;
		switch (n >> 7) {
		case 0:
			n3 = g_2[n];
			break;
		case 1:
			n3 = g_2[256 - n];
			break;
		case 2:
			n3 = -g_2[n - 256];
			break;
		case 3:
			n3 = -g_2[512 - n];
			break;
		}
		return (int) ((n3 * n2) >> 16);
	}

	private static int d_2(final int n) {
		return c_3(e.b()) % n;
	}

	// Replaces the placeholder "{nM}" for the given n with str.
	private static void a(final StringBuffer sb, final int n, final String str) {
		int n2;
		for (int i = 0; i < sb.length(); ++i) {
			if (sb.charAt(i) == '{') {
				int n3 = 0;
				for (n2 = i + 1; n2 < i + 4 && n2 < sb.length(); ++n2) {
					final int n4 = sb.charAt(n2) - 48;
					if (n4 >= 0 && n4 < 10) {
						n3 = n3 * 10 + n4;
					} else {
						if (n4 == 77 && n3 == n) {
							sb.delete(i, ++n2);
							sb.insert(i, str);
							// Skips past the inserted text so it is not scanned again for
							// placeholders.
							i += str.length() - 1;
							break;
						}
						break;
					}
				}
			}
		}
	}

	// Returns the n-th comma-separated token.
	private static String a(final String s, int n, final char c) {
		final int length = s.length();
		int n2;
		for (int i = 0; i < length - 1; i = n2 + 1) {
			if ((n2 = s.indexOf(',', i)) == -1) {
				n2 = length;
			}
			if (n == 0) {
				return s.substring(i, n2);
			}
			n--;
		}
		return null;
	}

	/**
	 * Counts set bits. j is shifted until it overflows to 0, which takes 32 steps.
	 */
	private static int e_3(int i) {
		int count = 0;
		int j;
		for (j = 1; j != 0; j <<= 1) {
			if ((i & j) != 0) {
				++count;
			}
		}
		return count;
	}

	private static int f_3(final int n) {
		// Bit 2 adds +1 and bit 0 adds -1, so with both set the result is 0.
		return (((n & 4) == 0) ? 0 : 1) + (((n & 0x1) != 0) ? -1 : 0);
	}

	/**
	 * Reads the resource once into b_5 and returns the byte count. It returns 0 if opening or
	 * reading throws.
	 */
	private static int a_12(final String s) {
		int read = 0;
		try {
			final DataInputStream dataInputStream = new DataInputStream(a_4.getClass()
					.getResourceAsStream(s));
			read = dataInputStream.read(b_5);
			dataInputStream.close();
		} catch (Exception ex) {
		}
		return read;
	}

	private static int a(final DataInputStream dataInputStream, final byte[] array,
			final int off, final int len) throws IOException {
		dataInputStream.readFully(array, off, len);
		return len;
	}

	private static void a(final Graphics g, final int n, final int n2, final int n3) {
		a(g, n, n2, n3, 0);
	}

	private static void a(final Graphics g, final int n, final int n2, final int n3,
			final int n4) {
		// Sprite record layout: bytes 4-5 are the offset, 6-7 the cell size, and 8 the layer
		// count. Four bytes follow per layer, then a 2-byte frame count, then 2 bytes per frame
		// image index.
		final byte[] spriteData = a_18[n];
		int x = n2 + a_18[n][4];
		int y = n3 + a_18[n][5];
		final int spriteWidth = h(n);
		final int spriteHeight = i(n);
		final byte anchor = spriteData[2];
		final int layerCount = spriteData[8] & 0xFF;
		final byte delayByte = spriteData[3];
		int delay;
		// With the high bit set the delay is in tens. For example, 0x83 gives 30 and 0x03 gives 3.
		if ((delayByte & 0x80) != 0x0) {
			delay = (delayByte & 0x7F) * 10;
		} else {
			delay = delayByte & 0x7F;
		}
		int frame = n4;
		byte transform = 0;
		if (layerCount > 0) {
			// Picks the layer for time n4. For example, n4=25, delay=10 and 3 layers give layer 2
			// at offset 9+8=17.
			final int layer = 9 + (n4 / delay % layerCount << 2);
			transform = spriteData[layer + 1];
			x += spriteData[layer + 2];
			y += spriteData[layer + 3];
			frame = spriteData[layer + 0] & 0xFF;
		}
		int tiled = 1;
		Image image = null;
		// True only when the record holds at most one frame index. Only then can the single image
		// be a sheet of cells.
		if (spriteData.length <= 9 + (layerCount << 2) + 2 + 3) {
			image = a_13(n, 0);
			final int imageWidth = image.getWidth();
			final int imageHeight = image.getHeight();
			// The image is used whole when it is no larger than one cell in either orientation.
			if (spriteWidth == 0 || spriteHeight == 0 || imageWidth <= spriteWidth
					&& imageHeight <= spriteHeight || imageHeight <= spriteWidth
					&& imageWidth <= spriteHeight) {
				tiled = 0;
			}
		} else {
			tiled = 0;
		}
		if (tiled != 0) {
			// The frame is a cell of a sheet image; draw it through a clip.
			if ((anchor & 0x8) > 0) {
				x -= spriteWidth;
			} else if ((anchor & 0x1) > 0) {
				x -= spriteWidth >> 1;
			}
			if ((anchor & 0x20) > 0) {
				y -= spriteHeight;
			} else if ((anchor & 0x2) > 0) {
				y -= spriteHeight >> 1;
			}
			final int clipX = g.getClipX();
			final int clipY = g.getClipY();
			final int clipWidth = g.getClipWidth();
			final int clipHeight = g.getClipHeight();
			final int width = image.getWidth();
			final int height = image.getHeight();
			// For example, a 64-wide sheet with 16-wide cells has 4 columns, so frame 5 is read
			// from (16, 16).
			final int columns = width / spriteWidth;
			int srcX = frame % columns * spriteWidth;
			int srcY = frame / columns * spriteHeight % height;
			final int max = c(x, clipX);
			final int max2 = c(y, clipY);
			// The clip is narrowed to the cell on screen and restored after drawing.
			b(g, max, max2, a_10(x + spriteWidth, clipX + clipWidth) - max, a_10(y
					+ spriteHeight, clipY + clipHeight) - max2);
			// Rotations of 90 and 270 exchange source axes, so the flip offsets below use the
			// swapped sheet size.
			int swapped = 0;
			switch (transform & 0x3) {
			case 1: {
				final int tmp = srcY;
				srcY = width - srcX - spriteWidth;
				srcX = tmp;
				swapped = 1;
				break;
			}
			case 2: {
				srcX = width - srcX - spriteWidth;
				srcY = height - srcY - spriteHeight;
				break;
			}
			case 3: {
				final int tmp = height - srcY - spriteHeight;
				srcY = srcX;
				srcX = tmp;
				swapped = 1;
				break;
			}
			}
			int drawX;
			int drawY;
			switch (transform & 0xC) {
			default: {
				drawX = x - srcX;
				drawY = y - srcY;
				break;
			}
			case 4: {
				drawX = x - ((swapped != 0) ? (height - (srcX + spriteHeight)) : (width - (srcX + spriteWidth)));
				drawY = y - srcY;
				break;
			}
			case 8: {
				drawX = x - srcX;
				drawY = y - ((swapped != 0) ? (width - (srcY + spriteWidth)) : (height - (srcY + spriteHeight)));
				break;
			}
			case 12: {
				drawX = x - ((swapped != 0) ? (height - (srcX + spriteHeight)) : (width - (srcX + spriteWidth)));
				drawY = y - ((swapped != 0) ? (width - (srcY + spriteWidth)) : (height - (srcY + spriteHeight)));
				break;
			}
			}
			final int rotation;
			// Rotation encodes quarter turns as degrees ORed with the flip bits moved to
			// 0x2000/0x4000.
			if ((rotation = ((transform & 0x3) * 90 | (transform & 0xC) << 11)) == 0) {
				g.drawImage(image, drawX, drawY, 20);
			} else {
				a(g, image, drawX, drawY, 20, rotation);
			}
			b(g, clipX, clipY, clipWidth, clipHeight);
			return;
		}
		image = a_13(n, frame);
		final int rotation;
		if ((rotation = ((transform & 0x3) * 90 | (transform & 0xC) << 11)) == 0) {
			g.drawImage(image, x, y, anchor);
			return;
		}
		a(g, image, x, y, anchor, rotation);
	}

	private static int g(final int n) {
		return a_18[n][8] & 0xFF;
	}

	private static int h(final int n) {
		return a_18[n][6] & 0xFF;
	}

	private static int i(final int n) {
		return a_18[n][7] & 0xFF;
	}

	private static Image a_13(final int n, final int n2) {
		return a_19[f(n, n2)];
	}

	/**
	 * The whole file is read inside one try, so a read error leaves later tables unset.
	 */
	private static void l() {
		try {
			final DataInputStream dataInputStream = new DataInputStream(a_4.getClass()
					.getResourceAsStream("/outfits"));
			dataInputStream.skipBytes(3);
			b_6 = new byte[l = dataInputStream.readUnsignedShort()][];
			c_5 = new byte[l];
			a_19 = new Image[l];
			for (int i = 0; i < l; ++i) {
				// Bytes 0-1 are filled below with the owning sprite's palette. Bytes 2-4 come from
				// the file: mode and the 2-byte key read by j().
				final byte[] array = new byte[5];
				a(dataInputStream, array, 2, 3);
				b_6[i] = array;
			}
			final int unsignedShort = dataInputStream.readUnsignedShort();
			dataInputStream.readByte();
			for (int j = 0; j < unsignedShort; ++j) {
				final byte[] array2 = new byte[8];
				a(dataInputStream, array2, 0, 8);
				final int unsignedByte = dataInputStream.readByte() & 0xFF;
				final byte[] array3 = new byte[unsignedByte * 4];
				a(dataInputStream, array3, 0, unsignedByte * 4);
				final int unsignedShort2;
				final byte[] array4 = new byte[(unsignedShort2 = dataInputStream.readUnsignedShort()) << 1];
				a(dataInputStream, array4, 0, unsignedShort2 << 1);
				// Rebuilds the record in the layout read by h, i, k and f.
				final byte[] array5 = new byte[9 + unsignedByte * 4 + 2 + (unsignedShort2 << 1)];
				a_18[j] = array5;
				System.arraycopy(array2, 0, array5, 0, 8);
				array5[8] = (byte) unsignedByte;
				System.arraycopy(array3, 0, array5, 9, unsignedByte * 4);
				array5[9 + unsignedByte * 4] = (byte) (unsignedShort2 >> 8);
				array5[9 + unsignedByte * 4 + 1] = (byte) unsignedShort2;
				System.arraycopy(array4, 0, array5, 9 + unsignedByte * 4 + 2, unsignedShort2 << 1);
				// Every image of this sprite inherits its palette index from header bytes 0-1.
				for (int k = 0, frameCount = k(j); k < frameCount; ++k) {
					final int imageIndex = f(j, k);
					b_6[imageIndex][0] = array2[0];
					b_6[imageIndex][1] = array2[1];
				}
			}
			final int unsignedShort3;
			c_4 = new byte[unsignedShort3 = dataInputStream.readUnsignedShort()][];
			d_4 = new byte[unsignedShort3][];
			for (int l = 0; l < unsignedShort3; ++l) {
				final int paletteLength;
				// Each palette entry takes three bytes.
				final byte[] array6 = new byte[paletteLength = dataInputStream.readUnsignedShort() * 3];
				a(dataInputStream, array6, 0, paletteLength);
				c_4[l] = array6;
				final int alphaLength;
				if ((alphaLength = dataInputStream.readUnsignedShort()) > 0) {
					final byte[] array7 = new byte[alphaLength];
					a(dataInputStream, array7, 0, alphaLength);
					d_4[l] = array7;
				}
			}
			dataInputStream.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * Loads images until one is created or all l are done. The stream is closed and cleared once j
	 * reaches l.
	 */
	private static boolean e_4() {
		boolean loaded = false;
		while (j < l && !loaded) {
			loaded = f_4();
		}
		if (j == l) {
			try {
				a_16.close();
			} catch (Exception ex) {
			}
			a_16 = null;
			return true;
		}
		return false;
	}

	private static boolean f_4() {
		boolean loaded = false;
		try {
			if (a_16 == null) {
				a_16 = new DataInputStream(a_4.getClass().getResourceAsStream(
						"/images"));
				a_16.skipBytes(5);
			}
			// Images with the same key share one pixel block in the stream.
			final int outfitKey = j(j);
			if (j != 0 && outfitKey != j(j - 1)) {
				j_2 = false;
				// When the key changes and the previous block was never read, its bytes are
				// skipped so the stream stays aligned.
				if (i_3) {
					m = a_16.readUnsignedShort();
					n = a_16.readUnsignedShort();
					a_16.skipBytes(m * n);
				}
				i_3 = true;
			}
			final boolean hasLoadedPrev = b(outfitKey, j);
			if (c_5[j] == 1 && a_19[j] == null) {
				i_3 = false;
				final byte[] info = b_6[j];
				final int palette = (info[0] & 0xFF) << 8 | info[1] & 0xFF;
				final int mode = info[2] & 0xFF;
				if (!hasLoadedPrev) {
					m = a_16.readUnsignedShort();
					n = a_16.readUnsignedShort();
					j_2 = true;
					d_5 = b_5;
					a(a_16, d_5, 0, m * n);
				}
				final boolean rotated = a(j_4, d_5, m, n, c_4[palette], d_4[palette], mode);
				// A rotated result swaps width and height.
				final Image image = Image.createRGBImage(j_4, rotated ? n : m,
						rotated ? m : n, true);
				++h_2[1];
				a_19[j] = image;
				loaded = true;
			}
		} catch (Exception ex) {
		}
		// j always advances, even after an exception, so loading cannot stall on one entry.
		++j;
		return loaded;
	}

	/**
	 * True when an earlier image of the same block, still in the buffer, was already loaded. In
	 * that case the pixels are reused instead of read.
	 */
	private static boolean b(final int n, final int i) {
		if (j_2 && i > 0 && n == j(i - 1)) {
			if (a_19[i - 1] != null) {
				return true;
			}
			return b(n, i - 1);
		}
		return false;
	}

	private static int j(final int n) {
		return (b_6[n][3] & 0xFF) << 8 | (b_6[n][4] & 0xFF);
	}

	private static int k(final int n) {
		final byte[] spriteData = a_18[n];
		final int n2 = 9 + ((spriteData[8] & 0xFF) << 2);
		return (spriteData[n2] & 0xFF) << 8 | (spriteData[n2 + 1] & 0xFF);
	}

	private static int f(final int n, final int n2) {
		final byte[] spriteData = a_18[n];
		final int n3 = 9 + ((spriteData[8] & 0xFF) << 2);
		// The frame number wraps modulo the frame count.
		final int n4 = n3 + 2 + (n2 % ((spriteData[n3] & 0xFF) << 8 | (spriteData[n3 + 1] & 0xFF)) << 1);
		return (spriteData[n4] & 0xFF) << 8 | (spriteData[n4 + 1] & 0xFF);
	}

	private static int b(final int n, final String s, final int n2, final int n3,
			final int n4) {
		return a(n, a_7, s, n2, n3, n4);
	}

	// Draws text with a system font (type 0) or a bitmap font (type 1); returns the drawn width.
	private static int a(final int n, final Graphics g, final Object o, int offset,
			int count, int x, int y, int anchor) {
		final byte fontType;
		if ((fontType = g_4[n][0]) == 0) {
			if (count == 0) {
				return 0;
			}
			final byte[] array = g_4[n];
			final int color = (array[2] & 0xFF) << 16 | (array[3] & 0xFF) << 8 | array[4] & 0xFF;
			g.setColor(color);
			final Font font = a_21[n];
			g.setFont(font);
			// A vertical-centre anchor is turned into TOP by moving up half the line height.
			if ((anchor & 2) != 0) {
				anchor = (anchor ^ 2) | 0x10;
				y -= b_3(n) / 2;
			}
			final int drawY = y + array[6];
			final boolean isString = o instanceof String;
			final byte spacing;
			if ((spacing = array[5]) != 0) {
				final int startX = x;
				for (; count > 0; count--) {
					final char ch = isString ? ((String) o).charAt(offset) : ((char[]) o)[offset];
					g.drawChar(ch, x, drawY, anchor);
					x += font.charWidth(ch) + spacing;
					offset++;
				}
				// Spacing after the last character is not counted.
				return x - startX - spacing;
			}
			if (isString) {
				final String str = (String) o;
				// The buffer grows to at least 1000 chars and is reused between calls.
				if (a_22 == null || a_22.length < str.length()) {
					a_22 = new char[c(1000, str.length())];
				}
				str.getChars(0, str.length(), a_22, 0);
				g.drawChars(a_22, offset, count, x, drawY, anchor);
				return font.substringWidth(str, offset, count);
			}
			final char[] chars = (char[]) o;
			g.drawChars(chars, offset, count, x, drawY, anchor);
			return font.charsWidth(chars, offset, count);
		}
		if (fontType == 1) {
			if (count == 0) {
				return 0;
			}
			final byte[] array = g_4[n];
			final boolean isString = o instanceof String;
			int drawY = y + array[3];
			final int glyphSprite = b(array);
			final int accentSprite = a(array);
			final boolean hasAccents = array[9] != 0;
			final int lineHeight = l(n);
			final int glyphWidth = h(glyphSprite);
			final byte accentOffset = array[6];
			if ((anchor & 8) > 0) {
				x -= b(n, o, offset, count);
			} else if ((anchor & 1) > 0) {
				x -= b(n, o, offset, count) >> 1;
			}
			if ((anchor & 0x20) > 0) {
				drawY -= lineHeight;
			} else if ((anchor & 2) > 0) {
				drawY -= lineHeight >> 1;
			} else if ((anchor & 0x40) > 0) {
				// 0x40 is the baseline anchor; array[4] is the distance below the baseline.
				drawY -= lineHeight - array[4];
			}
			final int startX = x;
			int kerning = 0;
			for (int idx = offset; idx < offset + count; idx++) {
				final int charX = x + kerning;
				final char ch = isString ? ((String) o).charAt(idx) : ((char[]) o)[idx];
				final int glyph = b(n, ch);
				kerning = d(n, ch);
				// -2 marks a glyph drawn as a red box. -1 draws nothing but still advances.
				if (glyph == -2) {
					g.setColor(0xFF0000);
					c(g, charX, drawY, glyphWidth, lineHeight);
				} else if (glyph != -1) {
					a(g, glyphSprite, charX, drawY, glyph);
					if (hasAccents) {
						final byte table = g_4[n][13];
						final short[] ranges = b_7[table];
						final int range = a(ranges, ch);
						final byte accent = range >= 0
								? f_5[table][ranges[range * 3 + 2] + ch - ranges[range * 3]]
								: (byte) -1;
						if (accent != -1) {
							a(g, accentSprite, charX, drawY + accentOffset, accent);
						}
					}
				}
				x = charX + c(n, ch);
				// A trailing undrawn character keeps its kerning in the width.
				if (glyph == -1 && idx == offset + count - 1) {
					x += kerning;
				}
			}
			if (count == 0) {
				return 0;
			}
			return x - startX;
		}
		return 0;
	}

	private static int a(final int n, final Graphics graphics, final String s, final int n2,
			final int n3, final int n4) {
		return a(n, graphics, s, 0, s.length(), n2, n3, n4);
	}

}

#!/usr/bin/env python3
"""Writes placeholder art in the layouts AppTHQpigs reads: /outfits (image table, 66 sprites,
palette, read by readOutfits()), /images (pixel blocks, read by loadImageAtCursor()), /splash1-4.png and /$check (checkAllTexts()).
Every image is one flat colour of one palette index, or a checkerboard of it and index 0, which
stays transparent.
Run from the repository root: python3 tools/make_art.py"""
import os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources')

# Colours by role.
PANEL, FILL, EDGE = 0x5A3A1C, 0xC8A46E, 0x2C4A7A
ICON, ICON2, MARK = 0x2E8B57, 0xE0C020, 0xD03030
BAR, HUD, PIG = 0xF08020, 0x303030, 0xF0A0B0
LAND, BOARD, PIC, CHIP, NONE = 0x4C9A2A, 0x909090, 0x7040A0, 0xD4AF37, 0xFF00FF


def S(w, h, frames=1, col=NONE, anchor=20, layers=(), off=(0, 0), imgs=None):
    """A sprite of cell w x h. imgs lists (w, h, colour) images; frame f shows imgs[f % len]."""
    return dict(w=w, h=h, frames=frames, anchor=anchor, layers=layers, off=off,
                imgs=imgs or [(w, h, col)])


BOB = [(0, 0, 0, 0), (0, 0, 0, -1), (0, 0, 0, -2), (0, 0, 0, -1)]  # frame, transform, dx, dy
SPRITES = {
    8: S(3, 8, 2, imgs=[(3, 8, HUD), (3, 8, ICON2)]),        # pips: empty / filled
    9: S(8, 8, 2, imgs=[(8, 8, HUD), (8, 8, ICON)]),         # two-state marker
    10: S(24, 24, 16, ICON, 3),                              # animated box icons
    11: S(24, 24, 1, ICON, 3, BOB), 12: S(24, 24, 1, ICON2, 3, BOB), 13: S(24, 24, 1, MARK, 3, BOB),
    14: S(48, 48, 27, ICON2, off=(18, 27)),                  # award icons, inside frame 21
    15: S(15, 15, 2, imgs=[(15, 15, MARK), (15, 15, ICON2)]),  # scroll arrows up / down
    16: S(8, 8, 16, ICON2),                                  # falling particles
    17: S(15, 14, 11, ICON),                                 # menu row icons
    18: S(5, 6, 6, MARK), 19: S(5, 6, 6, PANEL),             # box corners/edges: selected / plain
    20: S(7, 7, 4, MARK),                                    # value arrows
    21: S(71, 59, 1, EDGE),                                  # award frame
    22: S(8, 8, 1, FILL), 23: S(6, 49, 2, PANEL), 24: S(8, 8, 1, EDGE),
    25: S(5, 5, 6, MARK), 26: S(5, 5, 6, PANEL), 27: S(9, 12, 6, PANEL),
    28: S(9, 9, 4, BAR),                                     # bar fill tiles
    29: S(2, 9, 8, imgs=[(2, 9, BAR)] * 4 + [(9, 2, BAR)] * 4),  # bar caps: across 0-3, upright 4-7
    31: S(8, 10, 3, ICON), 32: S(8, 10, 3, MARK),            # stat up / down icons
    33: S(8, 8, 1, imgs=[(8, 8, 0x101820, 1)]),            # dimming: see-through checkerboard
    34: S(7, 52, 2, EDGE),
    35: S(48, 48, 1, PIC, 3), 36: S(40, 30, 1, PIC, 3),
    37: S(64, 56, 8, PIG), 38: S(32, 32, 1, PIG), 39: S(32, 32, 1, PIG),
    # chip stacks: cell height = 7 pieces of 4; frames 0-2 one piece, 3-5 two to four pieces
    40: S(18, 28, 6, anchor=36, imgs=[(18, 4 * n, CHIP) for n in (1, 1, 1, 2, 3, 4)]),
    41: S(18, 28, 6, anchor=36, imgs=[(18, 4 * n, MARK) for n in (1, 1, 1, 2, 3, 4)]),
    42: S(6, 13, 3, EDGE), 43: S(6, 19, 3, EDGE),           # banner tiles and caps
    44: S(10, 10, 2, imgs=[(10, 10, ICON2), (10, 10, ICON)]),  # price icons
    45: S(13, 13, 2, ICON), 46: S(12, 55, 2, EDGE), 47: S(10, 8, 8, ICON2),
    48: S(66, 16, 2, BOARD), 49: S(20, 5, 2, BOARD), 50: S(20, 12, 1, BOARD), 51: S(6, 8, 7, PANEL),
    53: S(90, 31, 10, LAND), 54: S(91, 31, 10, 0x3E8222), 55: S(45, 16, 1, 0x8A6A3A),
    56: S(24, 24, 4, ICON, 3), 57: S(24, 24, 8, ICON2, 3),
    58: S(38, 39, 36, PIG),                                  # figure: level * 9 + pose
    59: S(53, 16, 3, HUD), 60: S(10, 13, 1, MARK),
    62: S(60, 30, 1, PIC, 3), 64: S(15, 15, 1, MARK, 24), 65: S(72, 72, 1, PIC, 17),
}
# Ids no present caller draws (0-7, 30, 52, 61, 63): small one-frame placeholders.
SPRITES = [SPRITES.get(i) or S(8, 8) for i in range(66)]


def u16(v):
    return struct.pack('>H', v)


def make():
    colours, images, frames = [(0, 0, 0)], [], []  # palette index 0 = transparent
    for sp in SPRITES:
        first = len(images)
        for w, h, col, *chk in sp['imgs']:
            rgb = (col >> 16, col >> 8 & 255, col & 255)
            if rgb not in colours:
                colours.append(rgb)
            images.append((w, h, colours.index(rgb), chk))
        frames.append([first + f % len(sp['imgs']) for f in range(sp['frames'])])
    out = bytearray(3) + u16(len(images))
    for i in range(len(images)):
        out += bytes([0]) + u16(i)                        # mode 0, own key
    out += u16(len(SPRITES)) + bytes(1)
    for sp, fr in zip(SPRITES, frames):
        out += u16(0) + struct.pack('>BBbbBBB', sp['anchor'], 1, sp['off'][0], sp['off'][1],
                                    sp['w'], sp['h'], len(sp['layers']))
        for layer in sp['layers']:
            out += struct.pack('>BBbb', *layer)
        out += u16(len(fr)) + b''.join(u16(i) for i in fr)
    out += u16(1) + u16(len(colours)) + bytes(c for rgb in colours for c in rgb) + u16(0)
    pix = bytearray(5)
    for w, h, idx, chk in images:
        pix += u16(w) + u16(h) + bytes(0 if chk and (x + y) % 2 else idx for y in range(h) for x in range(w))
    return out, pix


def png(w, h, rgb):
    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data))
    raw = (b'\0' + bytes(rgb) * w) * h
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def main():
    outfits, pix = make()
    files = {'outfits': outfits, 'images': pix, '$check': b'\xff\xff'}
    for k, rgb in enumerate([(255, 255, 255), (255, 240, 200), (220, 240, 255), (230, 255, 220)]):
        files['splash%d.png' % (k + 1)] = png(208, 208, rgb)
    os.makedirs(OUT, exist_ok=True)
    for name, data in files.items():
        with open(os.path.join(OUT, name), 'wb') as f:
            f.write(data)
        print(name, len(data))


if __name__ == '__main__':
    main()

#!/usr/bin/env python3
"""Writes src/main/resources/dbmeta and src/main/resources/db from tools/screens.txt.

Layout read by startApp: /dbmeta = 3 unused bytes, dbEntryCount (tables with data), extraDbEntryCount (0), then per table
[column count][bytes per cell of each column][row count u16]; /db = 4 unused bytes, then per table
[length u16][cells], column by column, each cell big-endian (readTableValue(table, row, column) sign-extends
the first byte).

Tables: 0 screens (128 rows: actions, repaint/thread/time limit, list/box/title), 1 each screen's
first row and count in table 2, 2 links (key, link), 3 the slot of each key (64 rows), 4 empty,
5/6/7 load masks of texts (776), sprites (66), sounds (17): -1 = always loaded.
A link is condition | action << 8 | target << 16; target = screen | 0x80 quick | 0x100 back |
0x200 exit | 0x400 keys again | 0x800 home: the back chain starts again (see findScreenLink, linkConditionHolds, followLinkTarget in
AppTHQpigs)."""
import os, re, struct

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
SRC = os.path.join(ROOT, 'tools', 'screens.txt')
OUT = os.path.join(ROOT, 'src', 'main', 'resources')

keys, conds, slots = {}, {}, {}
rows = {}      # screen -> dict
links = {}     # screen -> [(key, link)]
cur = None
for n, line in enumerate(open(SRC, encoding='utf-8'), 1):
    line = line.split('#', 1)[0].rstrip()
    if not line.strip():
        continue
    w = line.split()
    try:
        if w[0] == 'key':               # key NAME ID SLOT
            keys[w[1]] = int(w[2])
            slots[int(w[2])] = {'left': 0, 'right': 1, 'fire': 2, 'back': 3, 'select': 5,
                                'item': -1, '-': -2}[w[3]]
        elif w[0] == 'cond':            # cond NAME ID
            conds[w[1]] = int(w[2])
        elif w[0] == 'screen':          # screen ID NAME field=value ...
            cur = int(w[1])
            assert cur not in rows and 0 <= cur < 128
            r = rows[cur] = {'enter': 0, 'leave': 0, 'frame': 0, 'first': 0, 'redraw': 0,
                             'thread': 255, 'time': 0, 'list': 0, 'box': 0, 'text': 0}
            links[cur] = []
            for f in w[3:]:
                k, _, v = f.partition('=')
                if k == 'redraw':
                    r['redraw'] = 1
                elif k == 'list':
                    r['list'] = {'none': 0, 'box': 1, 'items': 2}[v]
                elif k == 'text':
                    r['text'] = int(v) - 156
                    assert 0 < r['text'] < 256
                else:
                    assert k in r, k
                    r[k] = int(v)
        else:                           # KEY [if [!]COND] [do ACTION] [go N|back|exit|stay] [quick] [keys]
            assert cur is not None
            key = keys[w[0]] if w[0] in keys else int(w[0])
            cond = action = target = 0
            i = 1
            while i < len(w):
                if w[i] == 'if':
                    c = w[i + 1]
                    cond = (0x80 if c[0] == '!' else 0) | (conds[c.lstrip('!')] if not
                                                           c.lstrip('!').isdigit() else int(c.lstrip('!')))
                    i += 2
                elif w[i] == 'do':
                    action = int(w[i + 1])
                    i += 2
                elif w[i] == 'go':
                    t = w[i + 1]
                    target |= {'back': 0x100, 'exit': 0x200, 'stay': 0}.get(t, None) if not t.isdigit() else int(t)
                    i += 2
                elif w[i] == 'quick':
                    target |= 0x80
                    i += 1
                elif w[i] == 'keys':
                    target |= 0x400
                    i += 1
                elif w[i] == 'home':
                    target |= 0x800
                    i += 1
                else:
                    raise ValueError(w[i])
            links[cur].append((key, cond | action << 8 | target << 16))
    except Exception as e:
        raise SystemExit('screens.txt:%d: %s (%r)' % (n, e, line))

# targets must be screens with a row
for s, ls in links.items():
    for k, l in ls:
        t = l >> 16 & 0x7f
        assert t == 0 or t in rows, 'screen %d key %d goes to %d, which has no row' % (s, k, t)


def col(values, width):
    return b''.join(struct.pack('>I', v & 0xffffffff)[4 - width:] for v in values)


tables = []
t0 = [rows.get(s) for s in range(128)]
c0 = [r['first'] << 24 | r['enter'] << 16 | r['leave'] << 8 | r['frame'] if r else 0 for r in t0]
c1 = [r['time'] << 16 | r['thread'] << 8 | r['redraw'] if r else 255 << 8 for r in t0]
c2 = [r['text'] << 16 | r['box'] << 8 | r['list'] if r else 0 for r in t0]
tables.append(([4, 4, 4], 128, col(c0, 4) + col(c1, 4) + col(c2, 4)))
first, count, lk = [], [], []
for s in range(128):
    first.append(len(lk))
    count.append(len(links.get(s, [])))
    lk += links.get(s, [])
tables.append(([2, 1], 128, col(first, 2) + col(count, 1)))
tables.append(([1, 4], len(lk), col([k for k, l in lk], 1) + col([l for k, l in lk], 4)))
tables.append(([1], 64, col([slots.get(k, -2) for k in range(64)], 1)))
tables.append(([1], 0, b''))
for nrows in (776, 66, 17):
    tables.append(([1], nrows, col([-1] * nrows, 1)))

meta = bytearray([0, 0, 0, len(tables), 0])
db = bytearray(4)
for widths, nrows, data in tables:
    assert len(data) == nrows * sum(widths)
    meta += bytes([len(widths)]) + bytes(widths) + struct.pack('>H', nrows)
    db += struct.pack('>H', len(data)) + data
assert len(db) <= 32768
open(os.path.join(OUT, 'dbmeta'), 'wb').write(meta)
open(os.path.join(OUT, 'db'), 'wb').write(db)
print('%d screens, %d links, db %d bytes' % (len(rows), len(lk), len(db)))

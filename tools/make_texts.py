#!/usr/bin/env python3
"""Writes src/main/resources/pigs<lang> from tools/texts/<lang>.txt (lines "id<TAB>text").

Layout read by readTextOffsets() and loadNextText() in AppTHQpigs: 3 unused bytes, u16 count, then per record in
ascending id order: u16 id, u16 L, then L bytes = the readUTF record (u16 utflen + modified
UTF-8), so L = utflen + 2. After writing, the file is read back the way readTextOffsets()/loadNextText() do."""
import os, struct, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
N = 776


def mutf8(s):
    out = bytearray()
    u = s.encode('utf-16-be')
    for k in range(0, len(u), 2):
        c = (u[k] << 8) | u[k + 1]
        if 0 < c < 0x80:
            out.append(c)
        elif c < 0x800:
            out += bytes((0xC0 | c >> 6, 0x80 | c & 0x3F))
        else:
            out += bytes((0xE0 | c >> 12, 0x80 | c >> 6 & 0x3F, 0x80 | c & 0x3F))
    return bytes(out)


def unmutf8(b):
    u, k = bytearray(), 0
    while k < len(b):
        c = b[k]
        if c < 0x80:
            v, k = c, k + 1
        elif c < 0xE0:
            v, k = (c & 0x1F) << 6 | b[k + 1] & 0x3F, k + 2
        else:
            v, k = (c & 0x0F) << 12 | (b[k + 1] & 0x3F) << 6 | b[k + 2] & 0x3F, k + 3
        u += struct.pack('>H', v)
    return u.decode('utf-16-be')


def load(lang):
    texts = {}
    for line in open(os.path.join(ROOT, 'tools', 'texts', lang + '.txt'), encoding='utf-8'):
        line = line.rstrip('\n')
        if line:
            i, t = line.split('\t', 1)
            assert 0 <= int(i) < N and int(i) not in texts, i
            texts[int(i)] = t
    return texts


def write(lang, texts):
    data = bytearray(3) + struct.pack('>H', len(texts))
    for i in sorted(texts):
        b = mutf8(texts[i])
        data += struct.pack('>HHH', i, len(b) + 2, len(b)) + b
    path = os.path.join(ROOT, 'src', 'main', 'resources', 'pigs' + lang)
    open(path, 'wb').write(data)
    return data


def check(data, texts):
    # readTextOffsets(): offsets of the L fields
    f3, pos = [0] * N, 5
    for n in range(struct.unpack('>H', data[3:5])[0]):
        i, length = struct.unpack('>HH', data[pos:pos + 4])
        f3[i] = pos + 2
        pos += 4 + length
    assert pos == len(data)
    # openTextStream()/loadNextText()/skipToNextNeededText(): walk the needed ids, skipping forward from position k
    k, got = 0, {}
    for j in range(N):
        if f3[j] == 0:
            continue
        assert f3[j] >= k
        length = struct.unpack('>H', data[f3[j]:f3[j] + 2])[0]
        utflen = struct.unpack('>H', data[f3[j] + 2:f3[j] + 4])[0]
        assert length == utflen + 2
        got[j] = unmutf8(data[f3[j] + 4:f3[j] + 4 + utflen])
        k = f3[j] + 2 + length
    assert got == texts


for lang in sys.argv[1:] or ['en', 'de']:
    t = load(lang)
    check(write(lang, t), t)
    print('pigs%s: %d texts ok' % (lang, len(t)))

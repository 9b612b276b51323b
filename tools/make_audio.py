#!/usr/bin/env python3
"""Writes /audio, the sound table readSoundTable() reads: 3 ignored bytes, a count byte, then per id a present
byte and, if present, [loop bool][0 u8][group u8][0 u8][0 bool][share s8 = -1][size s32][data].
Every sound is a small format-0 MIDI file (MidiPlayer plays audio/midi) in group 1, the only group
with a player.
Run from the repository root: python3 tools/make_audio.py"""
import os, struct

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources', 'audio')


def vlq(n):
    out = [n & 127]
    while n > 127:
        n >>= 7
        out.insert(0, n & 127 | 128)
    return bytes(out)


def midi(notes, program=0, channel=0, step=48):
    """notes: (pitch or None for a rest, length in steps); 96 ticks a quarter, 120 bpm."""
    ev = b'\x00\xff\x51\x03\x07\xa1\x20' + bytes([0, 0xC0 | channel, program])
    wait = 0
    for pitch, length in notes:
        if pitch is None:
            wait += length * step
            continue
        ev += vlq(wait) + bytes([0x90 | channel, pitch, 100])
        ev += vlq(length * step) + bytes([0x80 | channel, pitch, 0])
        wait = 0
    ev += vlq(wait) + b'\xff\x2f\x00'
    return b'MThd' + struct.pack('>IHHH', 6, 0, 1, 96) + b'MTrk' + struct.pack('>I', len(ev)) + ev


C, D, E, F, G, A, B = 60, 62, 64, 65, 67, 69, 71
# id: (loops, data)
SOUNDS = {
    0: (True, midi([(C, 1), (E, 1), (G, 1), (E, 1), (F, 1), (A, 1), (G, 2),
                    (E, 1), (G, 1), (C + 12, 1), (G, 1), (F, 1), (D, 1), (C, 2)], 11)),  # menu music, playMenuMusic()
    1: (True, midi([(A - 12, 2), (C, 1), (E, 1), (D, 2), (B - 12, 2),
                    (C, 2), (A - 12, 1), (E - 12, 1), (A - 12, 4)], 73)),              # story music, playStoryMusic()
    2: (True, midi([(G, 1), (G, 1), (E, 1), (C, 1), (D, 1), (D, 1), (B - 12, 1), (G - 12, 1),
                    (C, 1), (E, 1), (G, 1), (C + 12, 1), (G, 2), (None, 2)], 56)),     # match music, playClassicMusic()
    3: (False, midi([(C, 1), (E, 1), (G, 1), (C + 12, 3)], 56)),                       # jingle, playRisingJingle()
    4: (False, midi([(G, 1), (E, 1), (C, 1), (C - 12, 3)], 56)),                       # jingle, playFallingJingle()
    5: (False, midi([(76, 1)], 0, 9, 24)),                                              # click, playMenuClick()
}

out = bytes([0, 0, 0, max(SOUNDS) + 1])
for i in range(max(SOUNDS) + 1):
    if i not in SOUNDS:
        out += b'\x00'
        continue
    loops, data = SOUNDS[i]
    out += bytes([1, loops, 0, 1, 0, 0, 0xFF]) + struct.pack('>i', len(data)) + data
with open(OUT, 'wb') as f:
    f.write(out)
print('wrote', OUT, len(out), 'bytes')

#!/usr/bin/env python3
"""Writes src/main/resources/eventtreedata: big-endian s32 values, read by task 32 of runNextLoadTask() into eventTreeData.

Layout as AppTHQpigs reads it (v = eventTreeData, L = level = slot 5, side = slot 6, row = chosen option = slot 19,
grade = slot 8, stage = slot 0):
  v[0..3]     start stat1, stat2 of pair 0 and pair 1 (resetStory(false): pair = choice / 2 is also the start level)
  levelDataOffset(L)        block start: 4 + 106*L for levels 0..6, 746 + 132*(L-7) for the final levels 7..9
  +side*12+row*6+c   levelChoiceValue(row, c): c0/c1 price added to stat1/stat2 (action 72), c2..c4 change of stat1..3
              (applyChoiceToStat: applyChoiceEffects() = action 86, actions 72 and 51), c5 = new side (applyChoiceEffects()) and grade (actions 87, 51)
  levels 0-6: +84+grade*4  nextLevelRuleValue(): [next level on fail, on pass, 0 = test stat1 else stat2, threshold];
              action 90: stage = min(stage+1, 3), level = nextLevelRuleValue(stat > threshold ? 1 : 0)
              +100..+105   medalRuleValue(): medal if stat1..3 > u0..u2 (action 72), then u3..u5 are added to stat1..3
  levels 7-9: +84+grade*12+rank*4  rankLimitTableValue(): [ending 0..7, th1, th2, th3]; action 51 takes the first rank
              0..3 whose thresholds stat1..3 all beat (rank 3 of a grade is rank 0 of the next grade)
Here c5 = row, so grade = last option taken and sides stay 0/1; both sides hold the same two rows, so
a value reads the same whether applyChoiceEffects() has moved the side yet or not. Each level has a love row (costs
stat2 money, raises stat1 love) and a money row (the other way round) as its captions (texts 412+)
suggest; one row also raises stat3 (happiness). A grade tests the stat its row raises. Rank 2 beats
anything. Unused entries (sides 2..6, t rows of grades 2/3, e rows of grades 2/3) are 0.
"""
import os
import struct

NONE = -0x80000000
NEXT = [(2, 3), (3, 4), (5, 6), (5, 6), (5, 6), (7, 8), (8, 9)]  # (fail, pass) for levels 0..6
STAGE = [0, 0, 1, 1, 1, 2, 2, 3, 3, 3]
LOVE_ROW = [1, 0, 0, 1, 1, 1, 0, 0, 0, 0]
HAPPY_ROW = [0, 0, 1, 1, 1, 1, 0, 1, 1, 1]
# endings by final level, [grade][rank]; texts 283+ / 298+
ENDS = {7: [[2, 3, 7], [2, 4, 7]], 8: [[2, 0, 5], [2, 1, 5]], 9: [[6, 0, 3], [6, 1, 4]]}

v = [10, 10, 15, 5]
for level in range(10):
    k = STAGE[level]
    a = 2 + k
    rows = []
    for row in range(2):
        rows += ([0, -a, a, 1] if row == LOVE_ROW[level] else [-a, 0, 1, a]) + [int(row == HAPPY_ROW[level]), row]
    block = rows + rows + [0] * (82 if level < 7 else 108)
    if level < 7:
        for grade in range(2):
            block[84 + grade * 4:88 + grade * 4] = [NEXT[level][0], NEXT[level][1], int(grade != LOVE_ROW[level]),
                                                    20 + 15 * k]
        block[100:106] = [13 + 14 * k, 13 + 14 * k, k, 3 + k, 3 + k, 1]
    else:
        for grade in range(2):
            ranks = [[60, 60, 4], [40, NONE, NONE] if grade == LOVE_ROW[level] else [NONE, 40, NONE],
                     [NONE, NONE, NONE]]
            for rank in range(3):
                block[84 + grade * 12 + rank * 4:88 + grade * 12 + rank * 4] = [ENDS[level][grade][rank]] + ranks[rank]
    v += block

path = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "resources", "eventtreedata")
with open(path, "wb") as out:
    out.write(struct.pack(">%di" % len(v), *v))
print(len(v) * 4, "bytes written to", os.path.normpath(path))

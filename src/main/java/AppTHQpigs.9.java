import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable {
    private static int a = 60;
    private static int b;
    private static int c;
    private static int d;
    private static int[] a_8 = new int[72];
    private static int g;
    private static int h;
    private static b[] a_10 = new b[17];
    private static a[] a_11 = new a[1];
    private static int[] d_2 = {0, 3, 0};
    private static int[] e_3 = {-1, -1, -1};
    private static int i;
    private static int j;
    private static int q;
    private static long f_6;
    private static int r;
    private static int s;
    private static int t;
    private static int u;
    private static short[] a_23;
    private static int[] j_4;
    private static int w;
    private static String c_8;
    private static int C;
    private static char a_25;
    private static int E;
    private static int F;
    private static int G;
    private static int H;
    private static int I;
    private static int J;
    private static int K;
    private static volatile int L;
    private static int[] k_4;
    private static final e a_27;
    private static int M;
    private static int N;
    private static int O;
    private static int P;
    private static int Q;
    private static f a_28;
    private static boolean p_2;
    private static boolean q_2;
    private static boolean r_2;
    private static int[] n_3;
    private static StringBuffer a_29;
    private static boolean s_2;
    private static int X;
    private static int Y;
    private static boolean A_2;
    private static byte a_30;
    private static boolean C_2;
    private static boolean F_2;
    private static byte b_13;
    private static byte[] e_8;
    private static int[] o_3;
    private static byte c_9;
    private static int[][] a_31;
    private static int[] r_3;
    private static boolean M_2;
    private static byte d_8;
    private static byte e_9;
    private static byte f_8;
    private static int ad;
    private static int ae;
    private static int af;
    private static byte g_6;
    private static byte h_5;
    private static byte i_5;
    private static byte j_5;
    private static byte k_5;
    private static byte l_4;
    private static boolean N_2;
    private static byte[] g_7;
    private static int[] s_3;
    private static byte[] h_6;
    private static int ah;
    private static byte m_4;
    private static byte[] i_6;
    private static byte n_4;
    private static byte o_4;
    private static byte p_4;
    private static byte q_4;
    private static String f_9;
    private static String g_8;
    private static String h_7;
    private static byte r_4;
    private static int[] t_3;
    private static byte[] j_6;
    private static int ai;
    private static int ak;
    private static int al;
    private static byte t_4;
    private static int am;
    private static boolean P_2;
    private static int an;
    private static boolean Q_2;
    private static long h_8;
    private static int[] u_3;
    private static int[] v_3;
    private static boolean V_2;
    private static byte x_3;
    private static int aw;
    private static int az;
    private static boolean aa_2;
    private static byte D_3;
    private static int aQ;
    private static int aR;
    private static int aS;
    private static int aT;
    private static byte E_3;
    private static byte H_3;
    private static int[] B_4;

    private static void e(boolean announce) {
        String heading = null;
        // scoring is false in mode 1, where results use the texts 22 and 23 and add no points.
        boolean scoring = !d((byte) 1);
        byte points = 0;
        a_29((byte) 11);
        String text;
        if (b(c_9)) {
            points = -2;
            text = a_8(scoring ? 50 : 22);
            a_29((byte) 10);
        } else if (j_4()) {
            points = -1;
            text = a_8(scoring ? 51 : 22);
            a_29((byte) 9);
        } else if (a(c_9, (byte) 2) == 2 || a(c_9, (byte) 1) == 2) {
            if (scoring) {
                points = 1;
            }
            text = a_8(scoring ? 52 : 23);
            a_29((byte) 0);
        } else {
            // Both pieces read the same position table; an equal pair counts four times the single
            // value, through a(byte, boolean).
            byte first = a(0, c_9);
            byte second = a(1, c_9);
            boolean same = first == second;
            byte current = c_9;
            byte firstAgain = a(0, current);
            byte secondAgain = a(1, current);
            if (firstAgain == secondAgain) {
                a_29(b(firstAgain, true));
            } else {
                // Positions 1 and 2 have no counter of their own when the pieces differ.
                if (firstAgain != 2 && firstAgain != 1) {
                    a_29(b(firstAgain, false));
                }
                if (secondAgain != 2 && secondAgain != 1) {
                    a_29(b(secondAgain, false));
                }
            }
            if (scoring) {
                points = a(first, same);
                if (!same) {
                    points += a(second, false);
                }
            }
            if (scoring) {
                if (same) {
                    heading = a_8(53);
                    text = a_28(second);
                } else {
                    a_23(a_28(first));
                    if (a(first, false) > 0 && a(second, false) > 0) {
                        a_29.append(' ');
                        a_29.append(a_8(35));
                    }
                    if (a(second, false) > 0) {
                        heading = a_29.toString();
                        text = a_28(second);
                    } else {
                        text = a_29.toString();
                    }
                }
            } else {
                text = a_8(23);
            }
        }
        // The points for this throw are kept in g_6; E later treats -2 as losing the whole banked
        // score and -1 as losing the turn.
        g_6 += points;
        if (announce) {
            if (g_6 > 0) {
                if (g_6 == 1) {
                    a_23(a_8(17));
                } else {
                    a_25(18, 0, g_6);
                }
            } else {
                a_23(null);
            }
            a(heading, text, a_29.toString());
            return;
        }
        if (!scoring) {
            a(null, text, null);
        }
    }

    private static String a_28(byte position) {
        if (position != 1 && position != 2) {
            return a_8(position + 55);
        }
        return "";
    }

    private static byte a(byte position, boolean doubled) {
        return (byte) (e_8[position] * (doubled ? 4 : 1));
    }

    private static byte b(byte position, boolean doubled) {
        // The counter index is 1..4 for a single piece and 5..8 for a doubled one. Example:
        // position 4 doubled gives 5 + 2 = 7.
        int counter = doubled ? 5 : 1;
        switch (position) {
            case 3:
                counter++;
                break;
            case 4:
                counter += 2;
                break;
            case 5:
                counter += 3;
                break;
            default:
                break;
        }
        return (byte) counter;
    }

    private static void a_29(byte counter) {
        r_3[counter]++;
    }

    private static void a(byte counter, int value) {
        // Keeps the running maximum for that counter; smaller values leave it unchanged.
        if (value > r_3[counter]) {
            r_3[counter] = value;
        }
    }

    private static void b(boolean flag, int players) {
        M_2 = flag;
        d_8 = 0;
        f_8 = 0;
        i_5 = 0;
        j_5 = (byte) players;
        byte computerCount = 0;
        ah = 0;
        for (int index = 0; index < 4; index++) {
            s_3[index] = 0;
        }
        int player = 0;
        do {
            if (!flag) {
                boolean computer;
                if (computer = a_35(g_7[player], (byte) 4)) {
                    computerCount++;
                }
                k_5 = (byte) (int) a((long) k_5, (long) player, computer);
            }
            // The player's bit is set in both ah and m_4, so every seated player starts as still
            // in the game.
            m_4 = (byte) (int) a((long) (ah = (byte) (int) a((long) ah, (long) player, true)), (long) player, true);
            i_6[player] = 0;
            player++;
        } while (player < j_5);
        n_4 = -2;
        o_4 = 127;
        p_4 = -1;
        P_2 = false;
        if (flag) {
            k_5 = 0;
        } else {
            P();
            if (j_5 == computerCount) {
                P_2 = true;
            }
        }
        r_4 = 0;
        am = -1;
        t_4 = -1;
        Q_2 = false;
    }

    private static boolean c(byte player) {
        if (!M_2 && a((long) k_5, (long) player)) {
            return true;
        }
        return false;
    }

    private static int q(int rank) {
        return s_3[h_6[rank]];
    }

    // Sorts the players into ranking order in h_6, t_3 and j_6.
    private static final void f(boolean scoreOnly) {
        // Outside the M_2 mode the arrays are rebuilt from scratch on every call; slot 0..3 start
        // as the identity order, so players beyond j_5 keep their own index and are never moved by
        // the bubble sort below.
        if (!M_2) {
            byte slot = 0;
            do {
                h_6[slot] = slot;
                t_3[slot] = s_3[slot];
                j_6[slot] = i_6[slot];
            } while (++slot < 4);
            int alive = ah;
            // Bubble sort over the first j_5 entries: each pass carries the preferred player
            // toward index 0, so h_6[0] ends up as the leader and q(0) reads the leader's score.
            for (byte pass = 0; pass < j_5; pass++) {
                for (int index = j_5 - 1; index > pass; index--) {
                    // Default ordering is by score, higher first; equal scores never swap, so ties
                    // keep the lower player index in front.
                    boolean swap = t_3[index - 1] < t_3[index];
                    if (!scoreOnly) {
                        if (d((byte) 1)) {
                            // In mode 1 the order ignores score: a player whose bit is set in
                            // alive moves ahead of one whose bit is clear.
                            swap = !a((long) alive, (long) (index - 1)) && a((long) alive, (long) index);
                        } else if (d((byte) 2)) {
                            // In mode 2 the order is by the count in j_6, higher first.
                            swap = j_6[index - 1] < j_6[index];
                        } else if (d((byte) 3) && o_4 != 127 && t_3[index - 1] == t_3[index]) {
                            int previousTurn = 0;
                            int currentTurn = 0;
                            int player = p_4;
                            // Walks the seating order starting at p_4, recording at which step
                            // each of the two compared players comes up.
                            for (int turn = 0; turn < j_5; turn++) {
                                if (player == h_6[index - 1]) {
                                    previousTurn = turn;
                                } else if (player == h_6[index]) {
                                    currentTurn = turn;
                                }
                                player = (player + 1) % j_5;
                            }
                            // The player who comes up earlier in that walk after p_4 ends up in
                            // front.
                            swap = previousTurn > currentTurn;
                        }
                    }
                    if (swap) {
                        byte player = h_6[index - 1];
                        h_6[index - 1] = h_6[index];
                        h_6[index] = (byte) player;
                        int score = t_3[index - 1];
                        t_3[index - 1] = t_3[index];
                        t_3[index] = score;
                        byte wins = j_6[index - 1];
                        j_6[index - 1] = j_6[index];
                        j_6[index] = (byte) wins;
                        // The alive bits are tied to ranking slots, not to players, so they must
                        // be swapped alongside h_6; otherwise later comparisons in mode 1 would
                        // read another player's flag.
                        boolean previousAlive = a((long) alive, (long) (index - 1));
                        byte moved = (byte) (int) a((long) alive, (long) (index - 1), a((long) alive, (long) index));
                        alive = (byte) (int) a((long) moved, (long) index, previousAlive);
                    }
                }
            }
        }
    }

    private static int h_5() {
        if (M_2) {
            return 2;
        }
        return 3;
    }

    private static void a(String heading, String text, String detail) {
        AppTHQpigs.f_9 = heading;
        AppTHQpigs.g_8 = text;
        AppTHQpigs.h_7 = detail;
    }

    private static boolean k_4() {
        if (r_4 == 2) {
            N = 63;
            return true;
        }
        return false;
    }

    private static boolean l_4() {
        if (g_6 == -2) {
            return true;
        }
        return false;
    }

    private static boolean m_4() {
        if (g_6 == -1) {
            return true;
        }
        return false;
    }

    private static boolean d(byte mode) {
        if (M_2) {
            return false;
        }
        if (x_3 == mode) {
            return true;
        }
        return false;
    }

    private static boolean n_3() {
        if (d((byte) 0)) {
            if (q(0) >= 100) {
                return true;
            }
            return false;
        }
        if (d((byte) 1)) {
            if (m_4 == 0 && e_3(ah) <= 1) {
                return true;
            }
            return false;
        }
        if (d((byte) 2)) {
            if (i_6[h_6[0]] >= 6) {
                return true;
            }
            return false;
        }
        if (d((byte) 3)) {
            if (i_5 > o_4) {
                return true;
            }
            return false;
        }
        if (M_2) {
            return false;
        }
        return false;
    }

    private static void g(boolean flag) {
        m_4 = (byte) (int) a((long) m_4, (long) d_8, false);
        h_5 = 0;
        ad = 0;
        ae = 0;
        g_6 = 0;
        q_4 = 0;
        l_4 = 0;
        N_2 = false;
        c_9 = -1;
        c(flag);
        O();
        ai = 0;
        n_4 = -2;
        h(false);
    }

    private static void h(boolean afterThrow) {
        if (c(d_8)) {
            return;
        }
        // About one time in five it picks an entry in am: before a throw from 209..221, after a -1
        // or -2 throw from 222..227.
        if (d_2(100) < 20) {
            if (afterThrow) {
                if (!m_4() && !l_4()) {
                    am = -1;
                    return;
                }
                am = 222 + d_2(6);
                return;
            }
            am = 209 + d_2(13);
            return;
        }
        am = -1;
    }

    private static void i(boolean flag) {
        a(null, null, null);
        h_5++;
        g_6 = 0;
        l_4 = 0;
        O();
        c(flag);
        ai = ad;
        h(false);
    }

    private static void E() {
        // A -2 result also clears the banked score. The values before the loss go into ak and al,
        // and in mode 1 the player's bit in ah is cleared.
        af = a_27.a();
        if (l_4()) {
            ak = ad;
            al = s_3[d_8];
            ad = 0;
            s_3[d_8] = 0;
            F();
            return;
        }
        if (m_4()) {
            ak = ad;
            al = s_3[d_8];
            ad = 0;
            F();
            return;
        }
        // ae mirrors the running turn score after a throw that scores.
        ae = ad += g_6;
    }

    private static void F() {
        if (d((byte) 1)) {
            ah = (byte) (int) a((long) ah, (long) d_8, false);
        }
    }

    // Banks the turn score and passes the turn to the next player still in the game.
    private static void G() {
        // The bank check in this branch runs only outside M_2, when s_2 is clear and d_8 is not
        // excluded by c().
        if (!M_2 && !c(d_8) && !s_2) {
            // A turn score of 50 or more sets bit 0x400000 in az once; the aw test stops it from
            // being set again after it has already been merged.
            if (ad >= 50 && (aw & 0x400000) == 0) {
                az |= 0x400000;
            }
            aw |= az;
            w();
        }
        // The turn score is added to the player's total before the turn moves on, so the ranking
        // refresh below sees the new total.
        s_3[d_8] += ad;
        ad = 0;
        // In mode 2 the refresh ranks by score alone; in the other modes it uses the mode's own
        // rule.
        f(d((byte) 2));
        // The first player to reach 100 in mode 3 fixes p_4 and the round number o_4; o_4 == 127
        // marks that this has not happened yet.
        if (d((byte) 3) && s_3[d_8] >= 100 && o_4 == 127) {
            p_4 = d_8;
            o_4 = i_5;
        }
        f_8 = d_8;
        int step = 0;
        // Moves to the next seat, wrapping to 0. In mode 1 seats with a clear bit in ah are
        // skipped; the step counter stops after j_5 moves, so if no seat qualifies, d_8 ends one
        // seat further on.
        do {
            if (++d_8 >= j_5) {
                d_8 = 0;
            }
            if (!d((byte) 1) || a((long) ah, (long) d_8)) {
                break;
            }
            step++;
        } while (step < j_5);
        // A round ends when play comes back to the starting seat: e_9 normally, or in mode 3 the
        // seat p_4 once it has been set.
        boolean roundOver = d((byte) 3) ? d_8 == (p_4 == -1 ? e_9 : p_4) : d_8 == e_9;
        if (roundOver) {
            if (d((byte) 2)) {
                // In mode 2 a strictly higher top score takes the round and adds one to that
                // player's count in i_6; a tie for first sets n_4 to -1 and awards nothing.
                if (q(0) > q(1)) {
                    n_4 = h_6[0];
                    i_6[h_6[0]]++;
                } else {
                    n_4 = -1;
                }
                // Ranks by the count first, so h_6[0] is the overall leader, who starts the next
                // round; it then re-ranks by score before the scores are cleared.
                f(false);
                d_8 = e_9 = h_6[0];
                f(true);
                int index = 0;
                do {
                    s_3[index] = 0;
                    index++;
                } while (index < j_5);
            }
            i_5++;
        }
        ai = ad;
    }

    private static boolean o_3() {
        if (!l_4() && !m_4() && !d((byte) 1) && !(d((byte) 0) && s_3[d_8] + ad >= 100)) {
            return false;
        }
        return true;
    }

    // Computer decision: l_4 becomes 1 to throw again or 2 to bank.
    private static void H() {
        // Decides for the computer player at d_8. total is the banked score plus the turn score,
        // kept as a byte. Example: banked 30 and turn 14 give total 44.
        l_4 = 0;
        int leaderScore = q(0);
        int turnScore = ad;
        byte total = (byte) (s_3[d_8] + turnScore);
        byte throwCount = (byte) (h_5 + 1);
        int style;
        // Values 23 and 25 in g_7 pick styles 0 and 1; any other value falls back to style 2, the
        // most demanding thresholds.
        switch (g_7[d_8]) {
            case 23:
                style = 0;
                break;
            case 25:
                style = 1;
                break;
            default:
                style = 2;
                break;
        }
        // Banking is always allowed outside mode 2. In mode 2 it is allowed only when the total
        // passes the leader's score, as each style sets up below.
        boolean canBank = !d((byte) 2);
        if (!canBank) {
            int next = (d_8 + 1) % j_5;
            // In mode 2, a player who is the last to act before the round returns to e_9 and
            // already leads banks at once, except in style 0.
            if (total > leaderScore && next == e_9 && style > 0) {
                l_4 = 2;
            }
        }
        boolean chase = d((byte) 3);
        boolean beatsRival = false;
        int rivalScore = 0;
        if (chase) {
            byte current = d_8;
            int index = 0;
            // rivalScore is the score of the best-ranked player other than the current one; if no
            // other player exists, MIN_VALUE lets any total beat it.
            while (index < j_5 && h_6[index] == current) {
                index++;
            }
            rivalScore = index < j_5 ? s_3[h_6[index]] : Integer.MIN_VALUE;
        }
        if (l_4 == 0) {
            // o_3 forces a bank after a -1 or -2 result, in mode 1, or in mode 0 once the total
            // would reach 100.
            if (o_3()) {
                l_4 = 2;
            } else {
                switch (style) {
                    case 0:
                        if (!canBank) {
                            canBank = total > leaderScore;
                        }
                        if (canBank && (turnScore >= 10 || throwCount >= 3)) {
                            l_4 = 2;
                            break;
                        }
                        l_4 = 1;
                        break;
                    case 1:
                        if (!canBank) {
                            // Style 1 treats a lead of more than 12 as safe; style 2 below asks
                            // for more than 16. Example: leader at 70, total 83 lets style 1 bank
                            // but not style 2.
                            canBank = total > 100 || total > leaderScore + 12;
                        }
                        if (chase) {
                            beatsRival = total > 100 && total > rivalScore + 12;
                        }
                        if (beatsRival) {
                            l_4 = 2;
                            break;
                        }
                        // Banks if it would draw level with or pass a leader who is still at or
                        // below 85, and at least 10 points are at stake.
                        if (canBank && leaderScore <= 85 && total >= leaderScore && turnScore >= 10) {
                            l_4 = 2;
                            break;
                        }
                        if (canBank && turnScore >= 15 && total <= 90) {
                            l_4 = 2;
                            break;
                        }
                        l_4 = 1;
                        break;
                    case 2:
                        if (!canBank) {
                            canBank = total > 100 || total > leaderScore + 16;
                        }
                        if (chase) {
                            beatsRival = total > 100 && total > rivalScore + 16;
                        }
                        if (beatsRival) {
                            l_4 = 2;
                            break;
                        }
                        // Style 2 banks only while both the leader and the total are under the 85
                        // and 90 limits; past those limits it always throws again unless
                        // beatsRival already caused a bank.
                        if (leaderScore < 85 && total < 90) {
                            if (canBank && turnScore >= 15 && throwCount == 1) {
                                l_4 = 2;
                                break;
                            }
                            if (canBank && turnScore >= 20) {
                                l_4 = 2;
                                break;
                            }
                            l_4 = 1;
                            break;
                        }
                        l_4 = 1;
                        break;
                    default:
                        break;
                }
            }
        }
        // Any value other than 1 or 2 falls back to banking, so a caller never sees l_4 == 0 after
        // this.
        if (l_4 != 2 && l_4 != 1) {
            l_4 = 2;
        }
    }

    private static void I() {
        // Keeps throwing while H asks for another throw; each loop resets the throw, runs J, and
        // adds or loses the turn score.
        while (true) {
            H();
            if (l_4 != 1) {
                break;
            }
            i(false);
            J();
        }
        ai = ad;
    }

    private static void J() {
        an = d_2(513);
        C();
        e(false);
        E();
    }

    private static void K() {
        switch (q_4) {
            case 0:
                N = 60;
                return;
            case 1:
                N = 61;
                return;
            case 2:
                N = 62;
                break;
            default:
                break;
        }
    }

    private static int a_30(boolean animated) {
        if (animated) {
            int target;
            // The displayed value ai moves a quarter of the way toward the target per frame, by at
            // least one, and never past the target.
            if ((target = c(ad, 0)) != ai && M == 48 && f_6() > 900) {
                int difference;
                int step;
                if ((difference = target - ai) < 0) {
                    // Example: with ai at 40 and the target at 20, difference is -20 and step is
                    // a_10(-5, -1).
                    step = a_10(difference / 4, -1);
                } else {
                    step = c(difference >> 2, 1);
                }
                ai = a_11(ai + step, 0, c(ai, target));
                a(true);
            }
            return ai;
        }
        return c(q(0), 0);
    }

    private static boolean p_2() {
        if (c(d_8) && l_4 != 3) {
            return true;
        }
        return false;
    }

    private static boolean q_2() {
        if (P_2) {
            return false;
        }
        byte player = 0;
        do {
            if (!c(player) && a((long) ah, (long) player)) {
                return false;
            }
        } while (++player < j_5);
        return true;
    }

    private static void j(boolean keepChoice) {
        if (u_3 == null) {
            u_3 = new int[20];
        }
        b(1, true);
        b(2, false);
        b(3, false);
        b(4, false);
        b(5, false);
        b(6, false);
        b(7, false);
        a_31(0, 0);
        a_31(1, 0);
        a_31(2, 0);
        a_31(3, 0);
        a_31(4, a_10(r(13), 5));
        int choice = 0;
        int pair = 0;
        if (!keepChoice) {
            choice = r(15);
            // The chosen index also fixes slot 15 as (choice + 1) mod 4 and slot 5 as choice / 2.
            // Example: choice 5 gives slot 15 = 2 and pair 2.
            a_31(15, (choice + 1) % 4);
            pair = choice / 2;
            a_31(5, pair);
            a_31(1, v_3[pair << 1]);
            a_31(2, v_3[(pair << 1) + 1]);
        }
        a_31(6, choice % 2);
        a_31(7, 0);
        a_31(8, 0);
        a_31(9, 0);
        a_31(10, -1);
        a_31(11, 0);
        a_31(12, 0);
        a_31(14, 0);
        a_31(16, 0);
        a_31(17, 0);
        a_31(18, 0);
        aQ = 0;
        aR = 0;
        aS = 0;
        aT = 0;
        E_3 = 0;
        H_3 = -2;
        Q();
        aa_2 = false;
        int index = 0;
        do {
            B_4[index] = 0;
        } while (++index < 3);
        P();
        D_3 = 0;
        a_31(19, (byte) pair);
    }

    private static boolean n_4(int bit) {
        return a(h_8, (long) bit);
    }

    private static void b(int bit, boolean set) {
        h_8 = a(h_8, bit, set);
    }

    private static boolean c_8(int index, int value) {
        if (u_3[index] == value) {
            return true;
        }
        return false;
    }

    private static int r(int index) {
        if (index == 15) {
            return Y;
        }
        if (index == 13) {
            return X;
        }
        return u_3[index];
    }

    private static void a_31(int index, int value) {
        if (index == 5) {
            // Writing slot 5 first copies its old value into slot 14. Slots 13 and 15 are also
            // mirrored in X and Y, which r() reads in place of the array.
            u_3[14] = u_3[5];
        } else if (index == 15) {
            Y = value;
        } else if (index == 13) {
            X = value;
        }
        u_3[index] = value;
    }

    private static int d(int index, int delta, int limit) {
        if (index != 13) {
            u_3[index] = a_10(u_3[index] + delta, limit);
        } else {
            u_3[index] = a_10(X + delta, limit);
        }
        int value = V_2 ? 84 : -1;
        if (index == 1) {
            b((byte) 7, value);
        } else if (index == 2) {
            b((byte) 8, value);
        } else if (index == 15) {
            Y = u_3[index];
        } else if (index == 13) {
            X = u_3[index];
        }
        return u_3[index];
    }

    private static void L() {
        b_13((byte) 1);
        b_13((byte) 2);
        b_13((byte) 3);
        a_31(6, g(r(19), 5));
        d(7, 1, 2);
    }

    // Offset of a level's block in v_3.
    private static int s(int level) {
        int offset;
        if (level < 7) {
            // Levels 0..6 take 106 ints each, starting at 4; from level 7 on each level takes 132,
            // starting at 746 = 4 + 7 * 106. Example: level 8 starts at 878.
            offset = 4 + level * 106;
        } else {
            offset = 746 + (level - 7) * 132;
        }
        return offset;
    }

    private static void b_13(byte index) {
        d(index, g(r(19), 2 + (index - 1)), Integer.MAX_VALUE);
    }

    private static int t(int index) {
        // The rows of 4 ints start at offset 84 in the level's block, picked by slot 8.
        return v_3[s(r(5)) + 84 + (r(8) << 2) + index];
    }

    private static int e(int group, int row, int column) {
        return v_3[s(r(5)) + 84 + group * 12 + (row << 2) + column];
    }

    private static int u(int index) {
        return v_3[s(r(5)) + 100 + index];
    }

    private static int g(int row, int column) {
        int level = r(5);
        int side = r(6);
        // The first 24 ints of a level's block hold two sides of 2 rows by 6 columns, picked by
        // slot 6.
        return v_3[s(level) + side * 12 + row * 6 + column];
    }

    private static boolean r_2() {
        if (A_2) {
            return F_2;
        }
        if (r(7) < 2) {
            return true;
        }
        return false;
    }

    private static boolean s_2() {
        if (A_2) {
            return C_2;
        }
        return c_8(0, 3);
    }

    private static byte a_32() {
        return (byte) (12 + r(5));
    }
}

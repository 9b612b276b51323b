import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AppTHQpigs extends MIDlet implements Runnable
{
	// Private variables
	private static int a = 60;
	private static c a_2;
	private static AppTHQpigs a_4;
	private static int b;
	private static int c;
	private static int d;
	private static int g;
	private static int h;
	private static b[] a_10 = new b[17];
	private static int[] c_2 = {0, 3, 0};
	private static int[] d_2 = {0, 3, 0};
	private static String[] a_14 = new String[776];
	private static final int[] f_3 = new int[776];
	private static int[] g_2 = new int[129];
	private static int[] h_2;
	private static int i;
	private static int j;
	private static int[] i_2;
	private static boolean c_3;
	private static boolean h_3;
	private static int n;
	private static short[][] a_20;
	private static int o;
	private static int q;
	private static long b_9;
	private static long c_7;
	private static long d_6;
	private static long f_6;
	private static long g_5;
	private static int r;
	private static int t;
	private static int u;
	private static int v;
	private static int w;
	private static int x;
	private static int y;
	private static int z;
	private static int C;
	private static char a_25;
	private static int E;
	private static int G;
	private static int H;
	private static String[] b_11;
	private static Image[] b_12;
	private static int I;
	private static int J;
	private static int K;
	private static volatile int L;
	private static volatile boolean k_2;
	private static int[] k_4;
	private static final e a_27;
	private static int M;
	private static int N;
	private static int[] m_2;
	private static int O;
	private static int P;
	private static int Q;
	private static int T;
	private static boolean r_2;
	private static int[] n_3;
	private static int V;
	private static boolean s_2;
	private static String e_7;
	private static boolean t_2;
	private static boolean u_2;
	private static boolean v_2;
	private static int W;
	private static int X;
	private static boolean w_2;
	private static int Z;
	private static boolean x_2;
	private static boolean y_2;
	private static boolean A_2;
	private static byte a_30;
	private static boolean B_2;
	private static boolean C_2;
	private static boolean D_2;
	private static boolean E_2;
	private static boolean F_2;
	private static boolean G_2;
	private static boolean H_2;
	private static boolean I_2;
	private static byte b_13;
	private static int aa;
	private static int[] o_3;
	private static byte c_9;
	private static int[][] a_31;
	private static int[][] b_14;
	private static int[][] c_10;
	private static boolean M_2;
	private static byte d_8;
	private static byte e_9;
	private static int ad;
	private static int af;
	private static byte h_5;
	private static byte i_5;
	private static byte j_5;
	private static byte l_4;
	private static boolean N_2;
	private static byte[] g_7;
	private static int[] s_3;
	private static byte[] h_6;
	private static byte m_4;
	private static byte n_4;
	private static byte o_4;
	private static byte q_4;
	private static String f_9;
	private static String g_8;
	private static String h_7;
	private static byte r_4;
	private static int ai;
	private static int aj;
	private static boolean O_2;
	private static byte s_4;
	private static int ak;
	private static int al;
	private static byte t_4;
	private static int am;
	private static boolean P_2;
	private static int an;
	private static int ao;
	private static boolean Q_2;
	private static int ap;
	private static boolean T_2;
	private static int aq;
	private static boolean U_2;
	private static boolean V_2;
	private static int ar;
	private static boolean W_2;
	private static int as;
	private static byte[] k_6;
	private static byte u_4;
	private static int at;
	private static byte v_4;
	private static boolean X_2;
	private static byte w_3;
	private static byte x_3;
	private static int au;
	private static int av;
	private static byte y_3;
	private static int aw;
	private static byte z_3;
	private static byte A_3;
	private static int ax;
	private static int ay;
	private static int az;
	private static byte B_3;
	private static byte C_3;
	private static int aA;
	private static int aB;
	private static long i_7;
	private static int aE;
	private static boolean ac_2;
	private static boolean ad_2;
	private static boolean aj_2;
	private static byte[] m_6;
	private static byte D_3;
	private static int aQ;
	private static int aR;
	private static int aS;
	private static int aT;
	private static byte E_3;
	private static byte F_3;
	private static byte G_3;
	private static String i_8;
	private static String j_8;
	private static byte H_3;
	private static int aU;
	private static boolean ao_2;
	private static String l_7;
	private static boolean au_2;
	private static int bd;
	private static boolean az_2;


	// Runs the state action with the given id
	private static final void m_2(int action) {
		switch (action) {
			case 1:
				// A failure in c_7 leaves au_2 unchanged, because the exception is swallowed
				// before the assignment completes.
				try {
					au_2 = c_7(l_7) == 1;
				} catch (Exception ex) {
				}
				return;
			case 2:
				e();
				return;
			case 3:
				v();
				return;
			case 4:
				d_10(3, 1986);
				return;
			case 5:
				d_10(6, 32);
				return;
			case 6:
				a(true, 1);
				return;
			case 7:
				a(false, 1);
				return;
			case 8:
				u();
				return;
			case 9: {
				int step = g_5();
				int kind = o(k_4[M]);
				if (step != 0 && kind == 32) {
					// Tabs wrap within 0..4: stepping forward from 4 gives 0, and stepping back
					// from 0 gives 4.
					int tab = c_2[1] + step;
					if (tab >= 5) {
						tab = 0;
					}
					if (tab < 0) {
						tab = 4;
					}
					// Read before e(tab) changes the state, so a(true, 1) only fires when moving
					// from off to a nonzero tab.
					boolean wasOn = b();
					e(tab);
					if (!wasOn && tab > 0) {
						a(true, 1);
						if (M == 18) {
							v();
						}
					}
					N = 52;
					b_9 = 0L;
					a(false);
				}
				// a(true) is called only when the flag really changes, not on every pass.
				boolean previous = w_2;
				w_2 = kind == 32 || kind == 33 || kind == 34 || kind == 35;
				if (previous != w_2) {
					a(true);
				}
				return;
			}
			case 10:
				d_10(i, 2048);
				return;
			case 11:
				d_10(i, 0);
				return;
			case 12:
				e();
				h_3 = true;
				return;
			case 13:
				i_2(y);
				return;
			case 14:
				v();
				return;
			case 15:
				X_2 = true;
				v_4 = 2;
				g_7[0] = 0;
				g_7[1] = 23;
				return;
			case 16:
				if (X_2) {
					v_4 = 1;
				}
				return;
			case 17: {
				int step = g_5();
				if (step != 0) {
					boolean forward = step > 0;
					if (G > 0) {
						int delta = forward ? 1 : -1;
						int row = n(G);
						int max = h(row, 1);
						int min = h(row, 0);
						int value = h(row, 2);
						// An empty or inverted range (max <= min) skips the search but still
						// resets b_9 and calls o() and a(true).
						if (max > min) {
							boolean found;
							// Step until a selectable value is found or the range is left
							do {
								value += delta;
								// The cast to byte wraps values outside -128..127; for example 130
								// becomes -126, which the range check in case 1 then rejects.
								byte candidate = (byte) value;
								found = false;
								switch (G) {
									case 1:
										if (min <= candidate && candidate <= max) {
											v_4 = candidate;
											found = true;
										}
										break;
									case 2:
										if (a((long) au, (long) candidate)) {
											w_3 = candidate;
											found = true;
										}
										break;
									case 3:
										if (a((long) av, (long) candidate)) {
											x_3 = candidate;
											found = true;
										}
										break;
									default:
										break;
								}
							} while (!found && (forward && value <= max || !forward && value >= min));
						}
						b_9 = 0L;
						o();
						a(true);
					}
				}
				return;
			}
			case 18:
				u_4 = 0;
				at = K;
				X_2 = false;
				// When v_4 is 1, X_2 is set and v_4 becomes 2, so the two-entry path also used by
				// case 15 is taken.
				if (v_4 == 1) {
					X_2 = true;
					v_4++;
				} else {
					b((byte) 0, M);
				}
				A_3 = 0;
				z_3 = 0;
				ax = 4;
				ay = 0;
				return;
			case 19:
				if (!v_2()) {
					if (X_2) {
						if (u_4 == 1) {
							a_34(23, 25, false);
						} else {
							a_34(0, 22, false);
						}
					} else {
						a_34(0, 25, false);
					}
					// Guards g_7 so that u_4 only indexes entries below v_4.
					if (u_4 < v_4) {
						g_7[u_4] = z_3;
					}
				}
				return;
			case 20:
				// Pre-increment: if the next index would reach v_4, it is stepped back so u_4
				// stays the last valid index, and the state moves to 54.
				if (++u_4 >= v_4) {
					u_4--;
					N = 54;
					break;
				}
				ay = (int) a((long) ay, (long) z_3, true);
				a(1, 0, 25, false);
				at = K;
				if (X_2) {
					// Under X_2, each later entry starts at 23, matching the first value case 15
					// stores in g_7[1].
					z_3 = 23;
					A_3 = 23;
				}
				return;
			case 21:
				A_3 = 0;
				z_3 = 0;
				return;
			case 22:
				if (X_2) {
					v_4 = 1;
					A_3 = 0;
					z_3 = 0;
				}
				return;
			case 23:
				b(false, v_4);
				d_8 = e_9 = (byte) d_2(j_5);
				return;
			case 24:
				d_10(18, 1);
				return;
			case 25:
				if (!P_2) {
					y_3++;
				}
				O();
				// Unlocks are recorded only outside demo mode. Bits already present in aw or av
				// are never set again in az or B_3, so each one is reported once.
				if (!s_2) {
					if (!c(h_6[0])) {
						if (i_5 < 8 && (aw & 0x100000) == 0) {
							az |= 0x100000;
						}
						if (q(0) - q(1) >= 25 && (aw & 0x80000) == 0) {
							az |= 0x80000;
						}
					}
					if (!P_2 && y_3 >= 10 && (aw & 0x2000000) == 0) {
						az |= 0x2000000;
					}
					aw |= az;
					if (!P_2) {
						// Thresholds on y_3 are 5, 12 and 20, mapping to bits 2, 4 and 8 of av.
						if (y_3 >= 5 && (av & 2) == 0) {
							B_3 |= 2;
						}
						if (y_3 >= 12 && (av & 4) == 0) {
							B_3 |= 4;
						}
						if (y_3 >= 20 && (av & 8) == 0) {
							B_3 |= 8;
						}
						av |= B_3;
					}
				}
				as = s_3[0];
				// When h_6[0] is 0, the value taken from s_3[0] is doubled.
				if (h_6[0] == 0) {
					as <<= 1;
				}
				return;
			case 26:
				b_11(4, 100, 1000);
				V = 4;
				return;
			case 27:
				e();
				y();
				return;
			case 28:
				// Pending bits in az are consumed one per call before any bit in B_3, so each call
				// reports a single unlock.
				if (az != 0) {
					int bit = a(az, 0, 26, 26, true);
					az = (int) a((long) az, (long) bit, false);
				} else if (B_3 != 0) {
					int bit = a(B_3, 0, 4, 4, true);
					B_3 = (byte) a((long) B_3, (long) bit, false);
				}
				u();
				return;
			case 29:
				b((byte) 9, M);
				return;
			case 30:
				v_2();
				return;
			case 31:
				A_3 = 0;
				z_3 = 0;
				ax = 4;
				return;
			case 32:
				a_34(0, 22, true);
				return;
			case 33:
				v();
				return;
			case 34:
				w_2 = false;
				return;
			case 35:
				i_2(0);
				return;
			case 36:
				// C_3 == -1 marks no pending choice; it is reset here so the entry is applied only
				// once.
				if (v_2 && C_3 != -1) {
					// Packs C_3 and aA as C_3 * 3 + aA; for example C_3 = 2 and aA = 1 give 7.
					i_7 = a(i_7, C_3 * 3 + aA, true);
					C_3 = -1;
					aA = 0;
					aB = -1;
					b_9 = 0L;
					o();
				}
				return;
			case 37:
				try {
					t_2 = c_7(e_7) == 1;
				} catch (Exception ex) {
				}
				return;
			case 38:
				u_2 = false;
				return;
			case 39:
				u_2 = true;
				return;
			case 40:
				return;
			case 41:
				return;
			case 42:
				b_12 = null;
				return;
			case 43:
				k_2(2);
				return;
			case 44:
				Z = c_2[1];
				x_2 = v_2;
				return;
			case 45:
				if (d_10(i, 16)) {
					v();
				}
				return;
			case 46:
				if (d_10(i, 1)) {
					v();
				}
				return;
			case 47:
				v_2 = !v_2;
				a(true);
				return;
			case 48: {
				aQ = 0;
				aR = 0;
				aS = 0;
				aT = 0;
				E_3 = 0;
				F_3 = 0;
				G_3 = 0;
				i_8 = null;
				j_8 = null;
				H_3 = -2;
				aU = 0;
				m_6 = new byte[]{0, -2, -3, -2, 0, 1, 0};
				// Reads JAD or manifest properties; flags become true only for the exact text TRUE
				// after trimming, and a missing property counts as false.
				String cheats = a_4.getAppProperty("Enable-Cheats");
				y_2 = cheats != null && "TRUE".equals(cheats.trim());
				A_2 = false;
				a_30 = -1;
				B_2 = false;
				C_2 = false;
				D_2 = false;
				E_2 = false;
				F_2 = false;
				G_2 = false;
				H_2 = false;
				I_2 = false;
				b_13 = -1;
				String demo = a_4.getAppProperty("Demo-Mode");
				s_2 = demo != null && "TRUE".equals(demo.trim());
				e_7 = a_4.getAppProperty("Demo-URL");
				af();
				N();
				j(true);
				V = -1;
				P();
				Q();
				a_31 = new int[2][2];
				b_14 = new int[2][2];
				c_10 = new int[2][2];
				return;
			}
			case 49:
				if (d_10(64, 0)) {
					System.gc();
				}
				return;
			case 50:
				d_10(6, 1);
				return;
			case 51:
				bd = -1;
				if (M == 69) {
					if (W != -1) {
						bd = W;
					}
				} else if (M == 105) {
					// W keeps r(0) only while r(9) is below 7; otherwise -1 marks it unset, and
					// case 69 then leaves bd at -1.
					if (r(9) < 7) {
						W = r(0);
					} else {
						W = -1;
					}
				}
				if (M == 88) {
					if (!r_2() && !t_2() && s_2()) {
						T_2 = false;
						b_13((byte) 1);
						b_13((byte) 2);
						b_13((byte) 3);
						// Integer.MAX_VALUE is passed as the third argument to d, as it is at
						// every other d call here.
						d(13, 1, Integer.MAX_VALUE);
						if (r(13) == 1) {
							if (!a(au, 2L)) {
								b(5, true);
							}
							au |= 4;
						} else if (r(13) == 3) {
							if (!a(au, 1L)) {
								b(6, true);
							}
							au |= 2;
						}
						b(7, X < 5);
						a_31(4, a_10(X, 5));
						int grade = g(r(19), 5);
						a_31(8, grade);
						int score1 = r(1);
						int score2 = r(2);
						int score3 = r(3);
						// Ranks 0 to 3 are tried in order; if no rank has all three limits beaten,
						// slot 10 is not written by this loop.
						int rank = 0;
						// First rank whose three limits are all beaten
						do {
							int limit1 = e(grade, rank, 1);
							int limit2 = e(grade, rank, 2);
							int limit3 = e(grade, rank, 3);
							if (score1 > limit1 && score2 > limit2 && score3 > limit3) {
								a_31(10, e(grade, rank, 0));
								break;
							}
						} while (++rank <= 3);
						// When b_13 is set, it overrides the rank just written to slot 10, and is
						// then cleared to -1.
						if (b_13 != -1) {
							a_31(10, b_13);
							b_13 = -1;
						}
						int bonus = 4 + r(10);
						// The first time, the bonus is always recorded. After that it is recorded
						// again only when E_2 is set, and E_2 is consumed here.
						if (o_4(bonus)) {
							boolean forced = E_2;
							E_2 = false;
							if (forced) {
								b(4, true);
								aw |= 1 << bonus;
							}
						} else {
							b(4, true);
							aw |= 1 << bonus;
						}
						a((byte) 12, score1);
						a((byte) 13, score2);
						a((byte) 14, score3);
						as = score1 + score2 + score3;
						as = as * c(1, r(16) + 1);
						as = as * k_6[4 + r(10)];
						az_2 = true;
					}
				} else if (M == 67) {
					az_2 = false;
					j(false);
				}
				z();
				return;
			case 52:
				if (f_6() > 3000) {
					N = 54;
				}
				return;
			case 53:
				a(!b(), 1);
				if (b() && M == 18) {
					v();
				}
				a(false);
				return;
			case 54:
				a_4.g_2(y);
				return;
			case 55: {
				int offset = f_3(a_14());
				if (offset != 0) {
					h_2(y + offset);
					o();
					b_9 = 0L;
					a(true);
				}
				return;
			}
			case 56:
				aj_2 = true;
				return;
			case 57:
				T();
				return;
			case 58:
				r_4 = 1;
				z();
				aj_2 = true;
				if (M == 86 || M == 78) {
					W_2 = true;
				}
				return;
			case 59:
				r_4 = 0;
				M();
				return;
			case 60:
				T();
				return;
			case 61:
				b(true, 1);
				return;
			case 62: {
				ao_2 = false;
				int state = M;
				boolean first = r(19) == 0;
				j_8 = null;
				i_8 = null;
				H_3 = -2;
				if (state == 74) {
					G_3 = 0;
					F_3 = 4;
					H_3 = 2;
				} else if (state == 79) {
					G_3 = 0;
					F_3 = 1;
					i_8 = b_15((byte) 1);
					H_3 = 2;
				} else if (state == 81) {
					G_3 = 1;
					F_3 = 2;
					j_8 = b_15((byte) 1);
				} else if (state == 83) {
					G_3 = 2;
					F_3 = 1;
					i_8 = b_15((byte) 4);
				} else if (state == 85) {
					G_3 = 1;
					F_3 = 0;
					j_8 = b_15((byte) 4);
					H_3 = 1;
				} else if (state == 87) {
					G_3 = 0;
					F_3 = 0;
					H_3 = 2;
				}
				E_3 = first ? (byte) 1 : (byte) -1;
				return;
			}
			case 63:
				a(true);
				if (f_6() > 2500) {
					N = 54;
				}
				return;
			case 64:
				if (f_6() > 600) {
					b((byte) 5, M);
					v_2();
				}
				return;
			case 65:
				if (!k_4()) {
					b((byte) 2, M);
					if (!v_2()) {
						D_3 = a(D_3, 0, 1);
					}
				}
				return;
			case 66:
				return;
			case 67:
				N = 54;
				return;
			case 68:
				if (!k_4()) {
					b((byte) 3, M);
					v_2();
				}
				return;
			case 69:
				if (!k_4()) {
					b((byte) 4, M);
					if (!v_2()) {
						a_31(19, a((byte) r(19), 0, 1));
					}
				}
				return;
			case 70:
				if (!k_4()) {
					v_2();
				}
				return;
			case 71:
				k_4();
				return;
			case 72: {
				V_2 = true;
				d(1, g(r(19), 0), Integer.MAX_VALUE);
				d(2, g(r(19), 1), Integer.MAX_VALUE);
				V_2 = false;
				if (!r_2() && !s_2()) {
					b_13((byte) 1);
					b_13((byte) 2);
					b_13((byte) 3);
					if (!s_2) {
						// If any score is at or below its limit, the medal is skipped unless G_2
						// is set; G_2 is consumed either way.
						if (r(1) <= u(0) || r(2) <= u(1) || r(3) <= u(2)) {
							boolean forced = G_2;
							G_2 = false;
							if (!forced) {
								return;
							}
						}
						byte medal = a_32();
						b(2, true);
						boolean show;
						if (o_4(medal)) {
							show = H_2;
							H_2 = false;
						} else {
							show = true;
						}
						b(3, show);
						aw |= 1 << medal;
						d(16, k_6[medal], Integer.MAX_VALUE);
						d(1, u(3), Integer.MAX_VALUE);
						d(2, u(4), Integer.MAX_VALUE);
						d(3, u(5), Integer.MAX_VALUE);
					}
				}
				return;
			}
			case 73:
				T_2 = true;
				a_31(0, 0);
				d_10(2 | c_13(true), 5);
				return;
			case 74:
				d_10(2 | c_13(false), 8);
				return;
			case 75:
				if (d_10(2 | c_13(true), 0)) {
					int slot = D_3 == 0 ? 1 : 2;
					a_31(18, 0);
					if (l_4()) {
						int value = r(slot);
						int kept;
						int lost;
						if (value < 0) {
							// A negative value is doubled, and the difference passed to c_3. A
							// non-negative value is halved; for example 7 keeps 3 and loses 4.
							kept = value << 1;
							lost = c_3(kept - value);
						} else {
							kept = value / 2;
							lost = value - kept;
						}
						a_31(slot, kept);
						a_31(18, lost);
						a_31(17, 0);
					} else if (!m_4()) {
						d(slot, s_3[0], Integer.MAX_VALUE);
						a_31(17, s_3[0]);
					} else {
						a_31(17, 0);
					}
					a(null, null, null);
					M();
				}
				return;
			case 76:
				if (d_10(2 | c_13(false), 5)) {
					M();
				}
				return;
			case 77:
				M();
				return;
			case 78:
				M();
				return;
			case 79:
				b(1, false);
				b((byte) 1, M);
				return;
			case 80: {
				int state = M;
				int screen = 0;
				if (state == 72) {
					screen = 0;
					Q();
					if (r(0) > 0) {
						ap = K;
					}
					if (r(0) == 0) {
						a((byte) 0, 104, 161, 999);
					}
				} else if (state == 78) {
					screen = 2;
				} else if (state == 75) {
					aa();
					screen = 1;
				} else if (state == 80) {
					screen = 3;
				} else if (state == 82) {
					aa();
					screen = 4;
				} else if (state == 84) {
					screen = 5;
				} else if (state == 86) {
					screen = 6;
				} else if (state == 91) {
					screen = 7;
				} else if (state == 94) {
					screen = 8;
				} else if (state == 96) {
					screen = 9;
				}
				a_31(9, screen);
				return;
			}
			case 81:
				e();
				y();
				aq = 0;
				return;
			case 82:
				aq = f_6();
				return;
			case 83:
				if (r_4 != 1) {
					u();
				}
				aq = 0;
				return;
			case 84:
				b(2, false);
				return;
			case 85:
				b(3, false);
				return;
			case 86:
				L();
				return;
			case 87:
				a_31(8, g(r(19), 5));
				return;
			case 88:
				k_4();
				return;
			case 89:
				if (f_6() > 1200) {
					N = 54;
				}
				return;
			case 90:
				a_31(7, 0);
				a_31(6, d_2(2));
				d(0, 1, 3);
				a_31(5, t(r(t(2) == 0 ? 1 : 2) > t(3) ? 1 : 0));
				return;
			case 91:
				b((byte) 6, M);
				v_2();
				return;
			case 92:
				aq = 0;
				return;
			case 93:
				aq = f_6();
				return;
			case 94:
				aq = 0;
				return;
			case 95:
				e();
				x();
				return;
			case 96:
				if (n_4(4)) {
					b(4, false);
				} else if (n_4(5)) {
					b(5, false);
				} else if (n_4(6)) {
					b(6, false);
				}
				a(true);
				return;
			case 97:
				T_2 = !t_2() && !az_2;
				d_10(6, 5);
				return;
			case 98: {
				f current = a_20();
				if (current != null) {
					aE = f.a_4;
					ac_2 = f.b();
					ad_2 = f.a_2();
				}
				return;
			}
			case 99:
				aE = 0;
				ac_2 = false;
				ad_2 = false;
				return;
			case 100:
				s_4 = 0;
				t_4 = 0;
				return;
			case 101:
				b((byte) 19, M);
				if (!v_2()) {
					t_4 = s_4 = a(s_4, 0, 1);
				}
				return;
			case 102:
				d(4, -1, Integer.MAX_VALUE);
				ad = ak;
				s_3[d_8] = al;
				i(true);
				return;
			case 103:
				N = s_4 == 0 ? 59 : 58;
				return;
			case 104:
				U_2 = false;
				C_3 = -1;
				return;
			case 105:
				if (a_33(false) && !U_2 && f_6() > 800) {
					ad();
					U_2 = true;
				}
				return;
			case 106:
				T_2 = false;
				return;
			case 107:
				ar = a_27.a();
				W_2 = false;
				return;
			case 108:
				az_2 = true;
				return;
			case 109:
				if (d_10(34, 0)) {
					w();
				}
				return;
			case 110:
				aj = 0;
				return;
			case 111: {
				int step = g_5();
				if (step != 0) {
					aj = b_12(0, 12, aj, step);
					b_9 = 0L;
					o();
					a(true);
				}
				return;
			}
			case 112:
				b((byte) 10, 111);
				return;
			case 113:
				return;
			case 114:
				// && binds tighter than ||, so this reads as M_2 or (c(d_8) and more than 2000 ms
				// elapsed).
				if (!v_2() && (M_2 || c(d_8) && f_6() > 2000)) {
					N = 60;
				}
				return;
			case 115:
				r_4 = 2;
				return;
			case 116:
				r_4 = 1;
				z();
				aj_2 = true;
				Q_2 = false;
				if (M == 122) {
					Q_2 = true;
				}
				return;
			case 117:
				r_4 = 0;
				w();
				Q_2 = false;
				return;
			case 118:
				T();
				return;
			case 119:
				r_4 = 0;
				a(null, null, null);
				Q_2 = false;
				return;
			case 120:
				l_4 = 3;
				N_2 = true;
				d(false);
				d_6();
				return;
			case 121:
				g(true);
				return;
			case 122:
				i(true);
				return;
			case 123:
				b_9 = 0L;
				o();
				b((byte) 11, M);
				b((byte) 12, M);
				b((byte) 17, M);
				b((byte) 18, M);
				b((byte) 20, M);
				ao = 500 + d_2(1000);
				return;
			case 124:
				if (!v_2()) {
					a((byte) 0);
					// The extra 1200 shifts the curve. With elapsed + 1200 = 2048, the value
					// shifted by 3 is 256, so an = 512 - c_3(e(256, 512)) before squaring.
					int elapsed = f_6() + 1200;
					int previous = an;
					an = 512 - c_3(e(elapsed >> 3, 512));
					// an * an >> 9 squares the value while keeping it in the 0..512 range; for
					// example 256 becomes 128.
					an = a_10(an * an >> 9, 512);
					// While the value is rising, anything above 448 snaps to 512.
					if (previous < an && an > 448) {
						an = 512;
					}
					if (c(d_8)) {
						if (l_4 == 3 || f_6() > ao) {
							a(null, null, null);
							N = 60;
						}
					}
				}
				return;
			case 125:
				b_9 = 0L;
				o();
				a(null, null, null);
				C();
				if (!M_2 && !c(d_8) && !s_2) {
					if (a(c_9, (byte) 4) == 2 && !b(c_9) && (aw & 0x200000) == 0) {
						az |= 0x200000;
					}
					aw |= az;
				}
				O_2 = false;
				return;
			case 126:
				if (l_4 == 3 || a((byte) 1)) {
					d(l_4 != 3);
					e(l_4 != 3);
					E();
					am = -1;
					N = 54;
				}
				return;
			case 127:
				if (!k_4() && (d((byte) 1) || c(d_8) && l_4 == 3 || f_6() > 900 && ai == ad)) {
					N = 54;
				}
				return;
			case 128:
				return;
			case 129:
				b((byte) 13, M);
				b((byte) 14, M);
				b((byte) 15, M);
				b((byte) 16, M);
				b((byte) 21, M);
				if (t_4 != 0) {
					h(true);
				}
				b_9 = 0L;
				o();
				return;
			case 130:
				if (!v_2()) {
					int elapsed = f_6();
					if (!n_3()) {
						if (!c(d_8)) {
							if (t_4 == 0) {
								// t_4 is set to -1 so that the jump to state 61 happens only once.
								N = 61;
								t_4 = -1;
								break;
							}
							int step = g_5();
							// q_4 moves only within 0 to h_5()-1; a step that would leave that
							// range is ignored.
							if (step != 0 && (step < 0 && q_4 > 0 || step > 0 && q_4 < h_5() - 1)) {
								q_4 += step;
								aa();
							}
						} else if (o_3()) {
							if (elapsed > 500) {
								N = 54;
							}
						} else if (l_4 == 0) {
							H();
							q_4 = (byte) (l_4 == 1 ? 0 : 1);
							aa();
						} else if (l_4 != 3) {
							if (elapsed > 400) {
								K();
							}
						} else {
							I();
							N = 54;
						}
					} else {
						N = 54;
					}
					if (d((byte) 1)) {
						a(true);
					}
				}
				return;
			case 131:
				K();
				return;
			case 132: {
				int elapsed = f_6();
				if (!m_4() && !l_4()) {
					// The three strings are cleared in turn at 100, 400 and 700 ms, each with a
					// redraw, and the state moves on after 1200 ms.
					if (elapsed > 100 && f_9 != null) {
						f_9 = null;
						a(true);
					}
					if (elapsed > 400 && g_8 != null) {
						g_8 = null;
						a(true);
					}
					if (elapsed > 700 && h_7 != null) {
						h_7 = null;
						a(true);
					}
					if (elapsed > 1200) {
						N = 54;
					}
					return;
				}
				if (elapsed > 100) {
					a(null, null, null);
					N = 54;
				}
				break;
			}
			case 133:
				am = -1;
				if (!d((byte) 1)) {
					if (!M_2 && l_4()) {
						a(a_25(19, 0, ad).toString(), null, a_25(21, 0, 0).toString());
						break;
					}
					a(null, a_25(M_2 ? 20 : 19, 0, ad).toString(), null);
				}
				return;
			case 134: {
				int elapsed = f_6();
				if (a((byte) 2) && (d((byte) 1) || elapsed > 1500)) {
					a(null, null, null);
					if (elapsed > 1900) {
						N = 54;
					}
				}
				return;
			}
			case 135:
				if (M == 116 && f_6() > 500) {
					N = 54;
				}
				return;
			case 136:
				G();
				return;
			case 137:
				e();
				y();
				return;
			case 138:
				e();
				y();
				return;
			case 139:
				// Repeats the sequence until n_3() reports completion; if n_3 never becomes true,
				// this loop never ends.
				do {
					g(false);
					J();
					if (!o_3()) {
						I();
					}
					G();
				} while (!n_3());
				a(null, null, null);
				break;
			default:
				break;
		}
	}
}

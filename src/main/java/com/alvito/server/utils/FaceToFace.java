/*
 * Checks whether a player stands on the tile next to another character and faces it. faceToFace
 * collects players and objects visible within range 1 and tests players first, then L1DeInstance
 * objects. It stops at the first one on the tile that the caller's heading points to. A player
 * there who faces back is returned; otherwise the caller gets a server message and null. smt
 * instead hands the caller to a FaceToFaceMatcher. decode, with its two wrappers, rebuilds a
 * string by XOR with two alternating keys.
 */
package com.alvito.server.utils;

import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Object;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.world.World;

import java.util.Iterator;
import java.util.List;

public class FaceToFace {

	public static void smt(final L1PcInstance srcPc) {
		new FaceToFaceMatcher().faceToFace(srcPc);
	}

	// XOR string decoder, alternating two keys from the last character backwards
	public static String decode(Object text) {
		// Works from the last character toward the first, XORing with firstKey and secondKey in
		// turn; the argument must be a String or the cast fails.
		int length = ((String) text).length();
		char[] chars = new char[length];
		int index = length - 1;
		int secondKey = 4 << 4 ^ 5;
		int firstKey = (3 ^ 5) << 3 ^ (3 ^ 5);
		while (index >= 0) {
			chars[index] = (char) (((String) text).charAt(index--) ^ firstKey);
			// With an odd length the loop ends here, so the first character takes firstKey.
			if (index < 0) {
				break;
			}
			chars[index] = (char) (((String) text).charAt(index--) ^ secondKey);
		}
		return new String(chars);
	}

	public static L1PcInstance faceToFace(final L1PcInstance cha) {

		final int x = cha.getX();
		final int y = cha.getY();
		final int h = cha.getHeading();

		final List<L1PcInstance> players = World.get()
				.getVisiblePlayer(cha, 1);

		final List<L1Object> objs = World.get().getVisibleObjects(cha, 1);

		// poe counts visible players plus L1DeInstance objects; zero means no one is within one
		// tile, so message 93 goes out without scanning.
		int poe = players.size();
		for (final Iterator<L1Object> iter = objs.iterator(); iter.hasNext();) {
			final L1Object obj;
			if ((obj = iter.next()) instanceof L1DeInstance) {
				poe++;
			}
		}

		if (poe == 0) {
			cha.sendPackets(new S_ServerMessage(93));
			return null;
		}

		for (final Iterator<L1PcInstance> iter = players.iterator(); iter.hasNext();) {
			final L1PcInstance tgt = iter.next();
			final int tgx = tgt.getX();
			final int tgy = tgt.getY();
			final int tgh = tgt.getHeading();

			// Each branch checks that the target is on the tile one step along heading h and that
			// the target's heading is (h + 4) mod 8. For h = 0 that means the tile at y - 1 with
			// heading 4; for h = 2 it is x + 1 with heading 6. The first player on that tile
			// decides the result, and message 91 carries their name if they face elsewhere.
			if (h == 0 && x == tgx && y == (tgy + 1)) {
				if (tgh == 4) {
					return tgt;

				} else {
					cha.sendPackets(new S_ServerMessage(91, tgt.getName()));
					return null;
				}
			} else if (h == 1 && x == (tgx - 1) && y == (tgy + 1)) {
				if (tgh == 5) {
					return tgt;

				}
				cha.sendPackets(new S_ServerMessage(91, tgt.getName()));
				return null;
			} else if (h == 2 && x == (tgx - 1) && y == tgy) {
				if (tgh == 6) {
					return tgt;

				}
				cha.sendPackets(new S_ServerMessage(91, tgt.getName()));
				return null;

			} else if (h == 3 && x == (tgx - 1) && y == (tgy - 1)) {
				if (tgh == 7) {
					return tgt;

				}
				cha.sendPackets(new S_ServerMessage(91, tgt.getName()));
				return null;

			} else if (h == 4 && x == tgx && y == (tgy - 1)) {
				if (tgh == 0) {
					return tgt;

				}
				cha.sendPackets(new S_ServerMessage(91, tgt.getName()));
				return null;

			} else if (h == 5 && x == (tgx + 1) && y == (tgy - 1)) {
				if (tgh == 1) {
					return tgt;

				}
				cha.sendPackets(new S_ServerMessage(91, tgt.getName()));
				return null;

			} else if (h == 6 && x == (tgx + 1) && y == tgy) {
				if (tgh == 2) {
					return tgt;

				}
				cha.sendPackets(new S_ServerMessage(91, tgt.getName()));
				return null;

			} else if (h == 7 && x == (tgx + 1) && y == (tgy + 1)) {
				if (tgh == 3) {
					return tgt;

				}
				cha.sendPackets(new S_ServerMessage(91, tgt.getName()));
				return null;

			}
		}

		// Reached only when no player is on the faced tile. L1DeInstance objects get the same tile
		// and heading test, but return null whether or not they face back. A mismatch names them
		// by getNameId.
		for (final Iterator<L1Object> iter = objs.iterator(); iter.hasNext();) {
			final L1Object obj;
			if ((obj = iter.next()) instanceof L1DeInstance) {
				final L1DeInstance tgt = (L1DeInstance) obj;

				final int tgx = tgt.getX();
				final int tgy = tgt.getY();
				final int tgh = tgt.getHeading();

				if (h == 0 && x == tgx && y == (tgy + 1)) {
					if (tgh == 4) {
						return null;
					}
					cha.sendPackets(new S_ServerMessage(91, tgt.getNameId()));
					return null;

				} else if (h == 1 && x == (tgx - 1) && y == (tgy + 1)) {
					if (tgh == 5) {
						return null;
					}
					cha.sendPackets(new S_ServerMessage(91, tgt.getNameId()));
					return null;

				} else if (h == 2 && x == (tgx - 1) && y == tgy) {
					if (tgh == 6) {
						return null;
					}
					cha.sendPackets(new S_ServerMessage(91, tgt.getNameId()));
					return null;

				} else if (h == 3 && x == (tgx - 1) && y == (tgy - 1)) {
					if (tgh == 7) {
						return null;
					}
					cha.sendPackets(new S_ServerMessage(91, tgt.getNameId()));
					return null;

				} else if (h == 4 && x == tgx && y == (tgy - 1)) {
					if (tgh == 0) {
						return null;
					}
					cha.sendPackets(new S_ServerMessage(91, tgt.getNameId()));
					return null;

				} else if (h == 5 && x == (tgx + 1) && y == (tgy - 1)) {
					if (tgh == 1) {
						return null;
					}
					cha.sendPackets(new S_ServerMessage(91, tgt.getNameId()));
					return null;

				} else if (h == 6 && x == (tgx + 1) && y == tgy) {
					if (tgh == 2) {
						return null;
					}
					cha.sendPackets(new S_ServerMessage(91, tgt.getNameId()));
					return null;

				} else if (h == 7 && x == (tgx + 1) && y == (tgy + 1)) {
					if (tgh == 3) {
						return null;
					}
					cha.sendPackets(new S_ServerMessage(91, tgt.getNameId()));
					return null;
				}
			}
		}

		// No candidate stood on the faced tile, so the same message as the empty case is sent.
		cha.sendPackets(new S_ServerMessage(93));
		return null;
	}

	/**
	 * Both wrappers pass the argument unchanged to decode.
	 */
	public static String unscramble(final Object obj) {
		return decode(obj);
	}

	public static String Andy(final Object obj) {
		return decode(obj);
	}
}

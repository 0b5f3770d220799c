/*
 * Finds the largest or smallest element of a primitive array, widening each element to long. Every
 * method catches any exception and logs it, including the one a null array raises in the loop. It
 * then returns whatever result held at that point, so a null or empty array gives -1 rather than
 * an error.
 */
package com.alvito.server.utils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DigitalUtil {

	private static final Log _log = LogFactory.getLog(DigitalUtil.class);

	//@ 取得最大值
	public static long returnMax(final long[] dt) {
		// Starting at -1 means an array whose values are all below -1 also yields -1; for {-5, -3}
		// the result stays -1.
		long result = -1L;
		try {
			for (long d : dt) {
				result = Math.max(result, d);
			}
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
		return result;
	}

	//@ 取得最大值
	public static long returnMax(final byte[] dt) {
		long result = -1L;
		try {
			// The enhanced for widens each signed byte to long, so (byte) 0x80 compares as -128,
			// not 128.
			for (long d : dt) {
				result = Math.max(result, d);
			}
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
		return result;
	}

	//@ 取得最大值
	public static long returnMax(final short[] dt) {
		long result = -1L;
		try {
			for (long d : dt) {
				result = Math.max(result, d);
			}
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
		return result;
	}

	//@ 取得最小值
	public static long returnMin(final long[] dt) {
		// -1 doubles as a start marker: while result equals -1, the current element replaces it
		// before the minimum is taken, so {7, 4} seeds 7 and then settles on 4.
		long result = -1L;
		try {
			for (long d : dt) {
				if (result == -1L) {
					result = d;
				}
				result = Math.min(result, d);
			}
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
		return result;
	}

	//@ 取得最小值
	public static long returnMin(final short[] dt) {
		long result = -1L;
		try {
			for (long d : dt) {
				if (result == -1L) {
					result = d;
				}
				result = Math.min(result, d);
			}
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
		return result;
	}

	// 取得最大值
	public static long returnMax(final int[] dt) {
		long result = -1L;

		try {
			for (long d : dt) {
				result = Math.max(result, d);
			}
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
		return result;
	}

	// 取得最小值
	public static long returnMin(final int[] dt) {
		long result = -1L;

		try {
			for (long d : dt) {
				if (result == -1L) {
					result = d;
				}
				result = Math.min(result, d);
			}
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
		return result;
	}

	// 取得最小值
	public static long returnMin(final byte[] dt) {
		long result = -1L;

		try {
			for (long d : dt) {
				if (result == -1L) {
					result = d;
				}
				result = Math.min(result, d);
			}
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
		return result;
	}
}

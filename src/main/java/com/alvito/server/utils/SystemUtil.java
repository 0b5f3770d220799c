/*
 * Reports JVM memory in MiB and renders a ByteBuffer as a hex dump with an ASCII column, next to
 * an XOR decoder and its wrappers. The format strings and text pieces for the dump and the memory
 * lines come from decode calls on other classes.
 */
package com.alvito.server.utils;

import com.alvito.server.model.doll.L1DollExecutor;
import com.alvito.server.templates.L1Account;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.nio.ByteBuffer;

import org.apache.commons.logging.Log;

public class SystemUtil {

	public static long getUsedMemoryMB() {
		// Used memory is total minus free heap of the runtime, divided twice by 1024; integer
		// division drops the rest, so 1.9 MiB reports 1.
		return (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
				/ 1024 / 1024;
	}

	private static void appendAscii(ByteBuffer data, StringBuilder result, int length) {

		// Reads back the last length bytes before the current position with absolute get, so the
		// position stays put; toHex calls it right after consuming those bytes.
		int basePos = data.position() - length;

		for (int i = 0; i < length; i++) {

			int c = data.get(basePos + i);

			// Bytes are signed, so values from 0x80 up arrive negative here and print as '.' along
			// with control characters.
			if ((c > 0x1f) && (c < 0x80)) {
				result.append((char) c);

			} else {
				result.append('.');
			}
		}
	}

	// XOR string decoder, alternating two keys from the last character backwards
	public static String decode(Object text) {
		int length = ((String) text).length();
		char[] chars = new char[length];
		int index = length - 1;
		int secondKey = (2 ^ 5) << 3 ^ 5;
		int firstKey = (3 ^ 5) << 3 ^ 2;
		while (index >= 0) {
			chars[index] = (char) (((String) text).charAt(index--) ^ firstKey);
			if (index < 0) {
				break;
			}
			chars[index] = (char) (((String) text).charAt(index--) ^ secondKey);
		}
		return new String(chars);
	}

	public static String toHex(ByteBuffer data) {
		StringBuilder result = new StringBuilder();
		// n counts the bytes read. Each multiple of 16 starts a row with a prefix built from the
		// offset n. Once a row holds 16 hex bytes, it closes with their ASCII rendering.
		int n = 0;
		// The loop drains the buffer, leaving its position at the limit when toHex returns.
		while (data.hasRemaining()) {
			if (n % 16 == 0) {
				result.append(String.format(L1DollExecutor.decode(""), n));
			}
			result.append(String.format(L1Account.decode(""), data.get() & 0xFF));
			n++;
			if (n % 16 == 0) {
				result.append(L1DollExecutor.decode(""));
				appendAscii(data, result, 16);
				result.append(L1Account.decode(""));
			}
		}
		int left = n % 16;
		if (left > 0) {
			// A final partial row gets 16 - left + 1 padding pieces before its ASCII column; 5
			// leftover bytes get 12.
			for (int i = 0; i < (16 - left + 1); i++) {
				result.append(L1DollExecutor.decode(""));
			}
			appendAscii(data, result, left);
		}
		return result.toString();
	}

	public static void printMemoryUsage(Log log) {

		MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();

		MemoryUsage nonheap = ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage();

		// Dividing by 1048576, that is 1024 * 1024, turns used and maximum bytes into MiB for heap
		// and non-heap memory.
		String heapuse = heap.getUsed() / 1048576L + L1Account.decode("")
				+ heap.getMax() / 1048576L + L1DollExecutor.decode("");
		String nonheapuse = nonheap.getUsed() / 1048576L + L1Account.decode("")
				+ nonheap.getMax() / 1048576L + L1DollExecutor.decode("");

		// The figures are built even when log is null, but they are only logged when a log is
		// given.
		if (log != null) {

			log.info(new StringBuilder(L1Account.decode("")).append(heapuse)
					.toString());
			log.info(new StringBuilder(L1DollExecutor.decode(""))
					.append(nonheapuse).toString());
		}
	}

	public static String Andy(final Object obj) {
		return decode(obj);
	}

	public static String decodeString(final Object obj) {
		return decode(obj);
	}
}

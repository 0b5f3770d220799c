/*
 * An empty class with no fields or methods of its own.
 */
package com.alvito.server.datatables;

public class CastleWarGiftTable {
}

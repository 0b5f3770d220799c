package com.alvito.server.datatables.sql;

public class BuddyTable {
}

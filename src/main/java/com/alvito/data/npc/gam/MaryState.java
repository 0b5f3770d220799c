/*
 * Holds one Npc_Mary session's flags, counters, times and bet amounts; the constructor sets every
 * value to zero or false except multiplier.
 */
package com.alvito.data.npc.gam;

class MaryState {

	final Npc_Mary mary;
	boolean finished;
	boolean started;
	int score;
	int phase;
	int multiplier;
	int level;
	int index;
	int stage;
	int step;
	int tries;
	int draws;
	int losses;
	int wins;
	long time;
	long startTime;
	long pending;
	int totalBet;
	int lastBet;
	int bonus;
	int loss;
	int count;
	int winnings;

	MaryState(final Npc_Mary mary2) {
		mary = mary2;
		finished = false;
		// multiplier starts at 1. pending is not assigned and keeps the default of 0L.
		multiplier = 1;
		score = 0;
		level = 0;
		stage = 0;
		step = 0;
		phase = 0;
		tries = 0;
		draws = 0;
		wins = 0;
		losses = 0;
		totalBet = 0;
		lastBet = 0;
		bonus = 0;
		winnings = 0;
		started = false;
		loss = 0;
		count = 0;
		index = 0;
		startTime = 0L;
		time = 0L;
	}
}

package com.alvito.server.utils;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Finds the player that stands face to face with a player (the match is FaceToFace's).
 */
public class FaceToFaceMatcher {

	public L1PcInstance faceToFace(final L1PcInstance pc) {
		return FaceToFace.faceToFace(pc);
	}
}

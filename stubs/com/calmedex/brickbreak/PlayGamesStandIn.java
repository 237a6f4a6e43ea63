/*
 * Only logs through Gdx.app and keeps a flag and a best score in memory.
 */
package com.calmedex.brickbreak;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for Google Play Games, whose sign-in and leaderboard service is not rebuilt here. Sign-in
 * marks it signed in, share keeps the best score it was handed, and leaderboards logs that score.
 */
public class PlayGamesStandIn implements IGoogle {
	boolean signedIn;
	int bestScore;

	public void signInClick() {
		signedIn = true;
		Gdx.app.log("PlayGames", "signed in");
	}

	public void leaderBoardsClick() {
		if (signedIn) {
			Gdx.app.log("PlayGames", "leaderboard: best score " + bestScore);
		} else {
			Gdx.app.log("PlayGames", "leaderboard: nobody is signed in");
		}
	}

	public void shareClick(int score) {
		bestScore = Math.max(bestScore, score);
		Gdx.app.log("PlayGames", "shared score " + score);
	}
}

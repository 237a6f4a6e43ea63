/*
 * Implemented per platform; shareClick gets the score to share, such as 24 in the game-over test.
 */
package com.calmedex.brickbreak;

/**
 * What the game asks of the platform's Google Play Games services.
 */
public interface IGoogle {
	void signInClick();

	void leaderBoardsClick();

	void shareClick(int score);
}

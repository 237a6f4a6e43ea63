/*
 * Every test launches a fresh BreakGame on a headless libGDX application, with a mocked GL and
 * mocked Google and back listeners, then plays it as a player would. Taps go through
 * Stage.touchDown and touchUp at an actor's centre. Every read and write of game state runs on the
 * application's thread through onGdx. play walks menu, help and game screens; arrange then
 * overwrites brick colours so a test decides which groups exist; tapBrick waits until the board
 * has stopped moving. Sounds are swapped for mocks so plays can be counted.
 */
package com.calmedex.brickbreak;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Plays the game through BreakGame, as the launcher starts it, on the headless backend.
 */
public class GameTest {
	/**
	 * Relative to the user's home, where the headless backend keeps preferences, so test settings
	 * stay apart from a real install.
	 */
	static final String PREFS = ".prefs/brickbreak-test";

	IGoogle google = mock(IGoogle.class);
	BackListener back = mock(BackListener.class);
	HeadlessApplication app;
	BreakGame game;
	Sound destroy, clear, clearLevel, gameOver;

	@Before
	public void start() throws Exception {
		// Removes the preferences that an earlier test saved, so each test starts from default
		// settings; launch alone, as the sound test uses it, keeps them.
		new File(System.getProperty("user.home"), PREFS + "/.brickbreak").delete();
		launch();
	}

	@After
	public void stop() {
		app.exit();
	}

	void launch() throws Exception {
		// Headless has no GL: a mock whose shaders compile and link lets SpriteBatch and the shaders construct.
		GL20 gl = mock(GL20.class, invocation -> {
			String name = invocation.getMethod().getName();
			// A nonzero handle, since a zero shader or program handle counts as a failure.
			if (name.equals("glCreateShader") || name.equals("glCreateProgram")) {
				return 1;
			}
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& (invocation.getArgument(1, Integer.class) == GL20.GL_COMPILE_STATUS
							|| invocation.getArgument(1, Integer.class) == GL20.GL_LINK_STATUS)) {
				// Writes 1 (true) at index 0 of the caller's buffer, where the status query reads
				// it, so compile and link checks such as DistanceFieldShader's pass.
				invocation.getArgument(2, IntBuffer.class).put(0, 1);
			}
			// Every other GL call does nothing and returns 0, false or null.
			return Mockito.RETURNS_DEFAULTS.answer(invocation);
		});
		// Set before the application is built, because its own thread calls create, and create
		// builds the shader.
		Gdx.gl = Gdx.gl20 = gl;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = PREFS;
		game = new BreakGame(google, back);
		app = new HeadlessApplication(game, config);
		onGdx(() -> {
			game.resize(BreakGame.viewportWidth, BreakGame.viewportHeight);
			Assets assets = game.getAssets();
			// Runs after create, because the loop takes posted runnables only after create, so the
			// real sounds are already loaded and get replaced here.
			assets.destroySound = destroy = mock(Sound.class);
			assets.clearSound = clear = mock(Sound.class);
			assets.clearlevelSound = clearLevel = mock(Sound.class);
			assets.gameoverSound = gameOver = mock(Sound.class);
			return null;
		});
	}

	<T> T onGdx(Callable<T> call) throws Exception {
		// Runs call on the application's thread and blocks the test thread until it is done.
		// Result and failure cross threads through the atomics, and countDown runs even when call
		// throws.
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		CountDownLatch done = new CountDownLatch(1);
		app.postRunnable(() -> {
			try {
				result.set(call.call());
			} catch (Throwable e) {
				failure.set(e);
			}
			done.countDown();
		});
		// Fails after 10 seconds instead of hanging if the loop has stopped.
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// A failed assert inside call is an AssertionError, an Error, so it surfaces as the test's
		// own failure.
		if (failure.get() instanceof Error) {
			throw (Error) failure.get();
		} else if (failure.get() != null) {
			throw (Exception) failure.get();
		}
		return result.get();
	}

	void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 500 checks with 10 ms sleeps between them gives a condition at least about 5
		// seconds; each check runs on the application's thread.
		for (int i = 0; i < 500; i++) {
			if (onGdx(condition)) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** Touches the middle of the actor through the stage's input, as a finger would. */
	void tap(Actor actor) throws Exception {
		onGdx(() -> {
			Stage stage = actor.getStage();
			// Centre in the actor's own coordinates, then stage coordinates, then screen pixels
			// with y pointing down, which is what Stage.touchDown expects, so hit detection runs
			// as for real input.
			Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			// Pointer 0 and button 0, the left button, with down and up in one runnable, so both
			// land in the same frame.
			stage.touchDown((int) point.x, (int) point.y, 0, 0);
			stage.touchUp((int) point.x, (int) point.y, 0, 0);
			return null;
		});
	}

	GameScreen play() throws Exception {
		// Each tap changes the screen inside its runnable, so the next cast already sees the new
		// screen.
		tap(((MainMenuScreen) game.getScreen()).playLabel);
		tap(((HelpScreen) game.getScreen()).playLabel);
		GameScreen screen = (GameScreen) game.getScreen();
		// Returns only once animationDone is set, the state in which the tests tap bricks.
		waitFor(() -> screen.animationDone);
		return screen;
	}

	/** Colours the board: one string a row, the bottom row first; G, R, Y or a space (removed). */
	void arrange(GameScreen screen, String... rows) throws Exception {
		onGdx(() -> {
			// Only states change: each cell keeps its GameObject, row, col and position. Rows past
			// the given ones get a checkerboard from (i + j) % 2, even being G, so no two
			// neighbours match; for example [4][6] is G, since 10 is even. Any character but G, R
			// or Y, such as a space, makes the cell REMOVED.
			for (int i = 0; i < screen.heightMatrix; i++) {
				for (int j = 0; j < screen.widthMatrix; j++) {
					char c = i < rows.length ? rows[i].charAt(j) : (i + j) % 2 == 0 ? 'G' : 'R';
					screen.gameObjects[i][j].setState(c == 'G' ? GameObject.ObjectState.GREEN : c == 'R' ? GameObject.ObjectState.RED
							: c == 'Y' ? GameObject.ObjectState.YELLOW : GameObject.ObjectState.REMOVED);
				}
			}
			return null;
		});
	}

	/** A board with no pair: green and red alternating, where rows say nothing else. */
	static String row(int i, String start) {
		// Continues arrange's checkerboard after start: row(0, "YGRGRY") gives "YGRGRY" then
		// GRGRGRGRGRGR, column 6 being G because 0 + 6 is even.
		StringBuilder builder = new StringBuilder(start);
		for (int j = start.length(); j < 18; j++) {
			builder.append((i + j) % 2 == 0 ? 'G' : 'R');
		}
		return builder.toString();
	}

	void tapBrick(GameScreen screen, int row, int col) throws Exception {
		tap(screen.gameObjects[row][col]);
		// Waits on both the flag and an idle tween manager, so no brick is still sliding when the
		// test reads positions.
		waitFor(() -> screen.animationDone && screen.mManager.getRunningTimelinesCount() == 0);
	}

	boolean onStage(Actor actor) throws Exception {
		return onGdx(() -> actor.getStage() != null);
	}

	@Test
	public void startShowsTheMenu() throws Exception {
		MainMenuScreen menu = onGdx(() -> (MainMenuScreen) game.getScreen());
		assertEquals("Star Crush", menu.titleLabel.getText().toString());
		assertEquals("Start", menu.playLabel.getText().toString());
		// Being on a stage shows the menu added each actor, not only created it.
		for (Actor actor : Arrays.asList(menu.titleLabel, menu.playLabel, menu.image, menu.signIn, menu.leaderBoard)) {
			assertTrue(onStage(actor));
		}
	}

	@Test
	public void signInAndLeaderboardReachGoogle() throws Exception {
		MainMenuScreen menu = (MainMenuScreen) game.getScreen();
		tap(menu.signIn);
		verify(google).signInClick();
		tap(menu.leaderBoard);
		verify(google).leaderBoardsClick();
	}

	@Test
	public void playShowsTheBoard() throws Exception {
		GameScreen screen = play();
		onGdx(() -> {
			for (GameObject[] row : screen.gameObjects) {
				// The board is 12 rows of 18 columns, indexed [row][col], with row 0 at the
				// bottom.
				assertEquals(18, row.length);
				for (GameObject brick : row) {
					assertNotNull(brick.getStage());
				}
			}
			assertEquals(12, screen.gameObjects.length);
			assertEquals("0", screen.scoreCountText.getText().toString());
			for (Actor star : screen.lifeImages) {
				assertNotNull(star.getStage());
			}
			assertNotNull(screen.soundCheck.getStage());
			return null;
		});
	}

	@Test
	public void aGroupIsRemovedAndTheBoardCloses() throws Exception {
		GameScreen screen = play();
		// Column 0 reads Y, Y, Y from the bottom, then G, R, G and so on, so tapping [0][0] clears
		// exactly three bricks. Column 5 is Y in every row, a group of 12 for later.
		arrange(screen, row(0, "YGRGRY"), row(1, "YRGRGY"), row(2, "YGRGRY"), row(3, "GRGRGY"), row(4, "RGRGRY"),
				row(5, "GRGRGY"), row(6, "RGRGRY"), row(7, "GRGRGY"), row(8, "RGRGRY"), row(9, "GRGRGY"),
				row(10, "RGRGRY"), row(11, "GRGRGY"));
		GameObject above = screen.gameObjects[3][0];
		float bottom = screen.gameObjects[0][0].getY();
		tap(screen.gameObjects[0][0]);
		// Checked straight after the tap, with no waiting: a removal animation is on the stage
		// while the group goes.
		assertTrue(onGdx(() -> {
			for (Actor actor : screen.stage.getActors()) {
				if (actor instanceof AnimatedRemovedObject) {
					return true;
				}
			}
			return false;
		}));
		waitFor(() -> screen.animationDone && screen.mManager.getRunningTimelinesCount() == 0);
		verify(destroy).play(anyFloat());
		// The scores in these tests fit n × (n + 10) for a group of n bricks: 3 gives 39, 12 gives
		// 22 × 12 = 264, a lone brick 11 and a pair 24.
		assertEquals(39, screen.lastScore);
		// The brick from row 3 has fallen three cells into row 0 at the bottom y, and the three
		// emptied cells now sit at the top of the column.
		assertSame(above, screen.gameObjects[0][0]);
		assertEquals(0, above.getRow());
		assertEquals(bottom, above.getY(), 0.01f);
		assertTrue(screen.gameObjects[11][0].isRemoved());

		// The yellow column 5 empties and is closed from the right: column 6 slides into it.
		GameObject right = screen.gameObjects[0][6];
		float x = screen.gameObjects[0][5].getX();
		tapBrick(screen, 0, 5);
		assertEquals(39 + 22 * 12, screen.lastScore);
		assertSame(right, screen.gameObjects[0][5]);
		assertEquals(5, right.getCol());
		assertEquals(x, right.getX(), 0.01f);
		// The columns to the right of 5 have each moved one to the left, and matrixEnd is now 16,
		// one less than the last column index.
		assertEquals(16, screen.matrixEnd);
	}

	@Test
	public void aLoneBrickCostsAStarAndIsRefusedWithoutOne() throws Exception {
		GameScreen screen = play();
		// With no rows given the whole board is the checkerboard, so [4][4] is a lone brick. It
		// still goes, but costs a star: lives 4, the star at index 4 is taken off, the score is 11
		// and the column's top cell is emptied.
		arrange(screen);
		tapBrick(screen, 4, 4);
		verify(clear).play(anyFloat());
		assertEquals(4, screen.noLives);
		assertEquals(11, screen.lastScore);
		assertFalse(onStage(screen.lifeImages[4]));
		assertTrue(screen.gameObjects[11][4].isRemoved());

		// With no stars left, a lone tap must change nothing: same brick, same colour, visited
		// flag cleared and the board ready for the next tap.
		screen.noLives = 0;
		GameObject lone = screen.gameObjects[4][6];
		tapBrick(screen, 4, 6);
		assertEquals(11, screen.lastScore);
		assertSame(lone, screen.gameObjects[4][6]);
		assertEquals(GameObject.ObjectState.GREEN, lone.getState());
		assertFalse(lone.isVisited());
		assertTrue(screen.animationDone);
	}

	@Test
	public void aClearedBoardStartsANewOneOnATapOrAfterTwoSeconds() throws Exception {
		GameScreen screen = play();
		// Three stars going in. After the new level, stars 0 to 2 are on the stage and star 3 is
		// not, so the count carries over.
		screen.noLives = 3;
		String[] green = new String[12];
		// All 216 bricks green, one group, so one tap clears the level.
		Arrays.fill(green, "GGGGGGGGGGGGGGGGGG");
		arrange(screen, green);
		tapBrick(screen, 0, 0);
		assertEquals(GameScreen.GAME_LEVEL_END, screen.state);
		verify(clearLevel).play(anyFloat());
		waitFor(() -> screen.gameEndText.getStage() != null);
		assertEquals("- CLEAR -", screen.gameEndText.getText().toString());

		// Tapping the CLEAR text starts the next level at once, with a fresh board whose
		// bottom-left cell is live again.
		tap(screen.gameEndText);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		assertFalse(onGdx(() -> screen.gameObjects[0][0].isRemoved()));
		assertEquals(1, screen.matrixStart);
		assertEquals(17, screen.matrixEnd);
		assertTrue(onStage(screen.lifeImages[2]));
		assertFalse(onStage(screen.lifeImages[3]));

		arrange(screen, green);
		tapBrick(screen, 0, 0);
		assertEquals(GameScreen.GAME_LEVEL_END, screen.state);
		long start = System.currentTimeMillis();
		waitFor(() -> screen.state == GameScreen.GAME_RUNNING);
		// More than 1.5 s since the clear: without a tap the new level waits for its timer.
		assertTrue(System.currentTimeMillis() - start > 1500);
		assertTrue(onStage(screen.gameObjects[0][0]));

		// Back before the new level starts: the menu stays.
		arrange(screen, green);
		tapBrick(screen, 0, 0);
		onGdx(() -> game.stage.keyDown(Keys.BACK));
		// Longer than the two-second delay, so a pending start would have fired by now; the board
		// staying off the stage shows it did not.
		Thread.sleep(2500);
		assertTrue(onStage(((MainMenuScreen) game.getScreen()).playLabel));
		assertFalse(onStage(screen.gameObjects[0][0]));
	}

	@Test
	public void gameOverOffersShareAndPlayAgain() throws Exception {
		GameScreen screen = play();
		screen.noLives = 0;
		String[] rows = new String[12];
		for (int i = 0; i < 12; i++) {
			// Rows 10 and 11 start with Y, the only pair on the board. With no stars, clearing it
			// leaves nothing playable, and removing 2 bricks scores 24, which shareClick receives.
			rows[i] = row(i, i >= 10 ? "Y" : "");
		}
		arrange(screen, rows);
		tapBrick(screen, 11, 0);
		assertEquals(GameScreen.GAME_OVER, screen.state);
		verify(gameOver).play(anyFloat());
		waitFor(() -> screen.shareButton.getStage() != null && screen.playAgainText.getStage() != null);
		assertEquals("Game over", screen.gameOverText.getText().toString());

		tap(screen.shareButton);
		verify(google).shareClick(24);
		// Only checks that leaderBoardsClick has happened once by this point, whichever step made
		// the call.
		verify(google).leaderBoardsClick();
		tap(screen.playAgainText);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void theSoundToggleIsKeptAndSilencesTheGame() throws Exception {
		GameScreen screen = play();
		arrange(screen);
		tap(screen.soundCheck);
		assertFalse(game.getSettings().soundEnabled);
		tapBrick(screen, 4, 4);
		// never() proves Assets.playSound skipped the sound, even though the lone brick was still
		// cleared.
		verify(clear, never()).play(anyFloat());

		app.exit();
		// A second application with the same preferences directory must read the setting back and
		// show the toggle unchecked.
		launch();
		assertFalse(game.getSettings().soundEnabled);
		assertFalse(play().soundCheck.isChecked());
	}

	@Test
	public void backLeavesTheGameThenTheApp() throws Exception {
		play();
		// keyDown is called on the stage as the BACK key would arrive. The first press goes from
		// game to menu without reaching the platform; the second, on the menu, reaches
		// BackListener.
		onGdx(() -> game.stage.keyDown(Keys.BACK));
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		verify(back, never()).onBackPressed();
		onGdx(() -> game.stage.keyDown(Keys.BACK));
		verify(back).onBackPressed();
	}

	@Test
	public void removeColsDropsTheCellsAboveAndGathersRemovedOnesOnTop() throws Exception {
		GameScreen screen = play();
		onGdx(() -> {
			GameObject[][] board = screen.gameObjects;
			List<GameObject> live = new ArrayList<GameObject>();
			for (int i = 0; i < 12; i++) {
				// Column 2: rows 0 and 2 marked for removal, rows 10 and 11 already empty, and the
				// other 8 rows live. removeCols must pack the live ones into rows 0 to 7 in their
				// old order.
				if (i == 0 || i == 2) {
					board[i][2].setState(GameObject.ObjectState.TO_REMOVE);
				} else if (i >= 10) {
					board[i][2].setState(GameObject.ObjectState.REMOVED);
				} else {
					live.add(board[i][2]);
				}
			}
			// Row 0's target y is the column's bottom; row i's target is that plus i × objectSize,
			// so row 3 is at bottom + 3 × objectSize.
			float bottom = board[0][2].getTargetY();
			screen.animationDone = false; // as the tap left it
			screen.removeCols();
			for (int i = 0; i < 12; i++) {
				if (i < live.size()) {
					assertSame(live.get(i), board[i][2]);
					assertEquals(i, board[i][2].getRow());
					assertEquals(bottom + i * screen.objectSize, board[i][2].getTargetY(), 0.01f);
				} else {
					assertTrue(board[i][2].isRemoved());
				}
			}
			// Touches stay refused while the columns slide, after the drop.
			screen.mManager.update(1);
			assertFalse(screen.animationDone);
			screen.mManager.update(1);
			assertTrue(screen.animationDone);
			return null;
		});
	}

	@Test
	public void removeRowsClosesEmptyColumnsFromTheRightThenTheLeft() throws Exception {
		GameScreen screen = play();
		onGdx(() -> {
			GameObject[][] board = screen.gameObjects;
			// Columns 3 and 10 are emptied. Columns left of 3 shift one right, so old column 0
			// lands in 1 and [0][0] is left empty. Columns right of 10 shift one left, so 17 lands
			// in 16. Column 5, between them, keeps its brick and its target x.
			GameObject first = board[0][0], middle = board[0][5], last = board[0][17];
			float x = middle.getTargetX();
			for (int i = 0; i < 12; i++) {
				board[i][3].setState(GameObject.ObjectState.REMOVED);
				board[i][10].setState(GameObject.ObjectState.REMOVED);
			}
			screen.removeRows();
			assertEquals(2, screen.matrixStart);
			assertEquals(16, screen.matrixEnd);
			assertTrue(board[0][0].isRemoved());
			assertTrue(board[0][17].isRemoved());
			assertSame(first, board[0][1]);
			assertEquals(1, first.getCol());
			assertSame(last, board[0][16]);
			assertEquals(16, last.getCol());
			assertSame(middle, board[0][5]);
			assertEquals(x, middle.getTargetX(), 0.01f);
			return null;
		});
	}

	@Test
	public void gameOverOnlyWhenNoPairIsLeftInTheLiveColumns() throws Exception {
		GameScreen screen = play();
		screen.noLives = 0;
		// Three boards, all with no stars: a vertical Y pair in column 0, one in column 17, and
		// one where the only matching neighbours are the two removed cells in row 0.
		String[][] boards = {
				{ row(0, "Y"), row(1, "Y") }, // a pair up the first column
				{ row(0, "").substring(0, 17) + "Y", row(1, "").substring(0, 17) + "Y" }, // and up the last one
				{ row(0, "G  R") }, // removed cells are no pair
		};
		boolean[] over = { false, false, true };
		for (int b = 0; b < boards.length; b++) {
			arrange(screen, boards[b]);
			final int board = b;
			onGdx(() -> {
				// Reset for each board so an earlier board's game over does not carry into this
				// check.
				screen.state = GameScreen.GAME_RUNNING;
				screen.gameOverCheck();
				assertEquals("board " + board, over[board], screen.state == GameScreen.GAME_OVER);
				return null;
			});
		}
	}

	@Test
	public void vectorSorterOrdersByXThenY() {
		// Ties on x, as with 1 and 1, are ordered by y: -2 comes before 5.
		List<Vector2> points = new ArrayList<Vector2>(Arrays.asList(new Vector2(2, 1), new Vector2(1, 5), new Vector2(1, -2)));
		points.sort(new VectorSorter());
		assertEquals(Arrays.asList(new Vector2(1, -2), new Vector2(1, 5), new Vector2(2, 1)), points);
	}
}

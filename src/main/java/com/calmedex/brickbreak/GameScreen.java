/*
 * Runs one round of a same-color block-clearing puzzle on an 18-by-12 grid of libGDX actors, with
 * the score, life stars and a sound toggle in a panel on the left. A touch on a cell collects its
 * connected same-colored group with a breadth-first search, scores it, spends a life when the
 * group is a single cell, and swaps the cells for coin animations. When the last coin animation
 * ends, removeCols lifts removed cells to the top of their columns and slides the rest down.
 * removeRows then closes emptied columns toward the grid edges, and gameOverCheck decides between
 * a cleared level and game over. The animationDone flag blocks touches from the tap until the
 * horizontal slide ends, and each cell's stored row and column must match its slot in gameObjects
 * for neighbour lookups to work.
 */
package com.calmedex.brickbreak;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class GameScreen implements Screen{

	/**
	 * Grid size in columns and rows; gameObjects is indexed [row][column], and row 0 is drawn at
	 * the bottom.
	 */
	int widthMatrix = 18;
	int heightMatrix = 12;
	/**
	 * Extra gap between cells; every position uses objectSize + padding as its step, so with 0 the
	 * cells touch.
	 */
	int padding = 0;

	/**
	 * Counts closed columns; its parity in removeRows decides whether an empty column is pushed
	 * out to the right or to the left.
	 */
	int COL_COUNTER = 0;
	int objectSize = 52;

	/**
	 * removeRows scans columns matrixStart to matrixEnd - 1 for emptiness; pushing an empty column
	 * right lowers matrixEnd and pushing one left raises matrixStart, and gameOverCheck treats
	 * matrixStart >= matrixEnd as the first test for a cleared board.
	 */
	int matrixStart = 1;

	int matrixEnd = widthMatrix - 1;

	/**
	 * Durations in seconds of the vertical fall after a removal and of the horizontal column
	 * slide.
	 */
	float slideVTime = 0.5f;
	float slideHTime = 0.3f;

	/**
	 * False from the moment a cell is tapped until the horizontal slide finishes; the cell touch
	 * listener ignores taps while it is false, and gameOverCheck returns early.
	 */
	boolean animationDone = true;
	/**
	 * Set false by removeCols when a bottom-row cell is removed, which skips the gameOverCheck
	 * call after the vertical slide.
	 */
	boolean doCheck = true;
	boolean checkRows = false;
	boolean checkDone = false;
	/**
	 * Lives left; lifeImages[noLives - 1] is the next star taken away when a single cell is
	 * tapped.
	 */
	int noLives = 5;
	float fontScale = 2f;

	Image[] lifeImages;

	/**
	 * Values of state; draw picks the screen content from it, and GAME_PAUSED draws nothing
	 * because it falls to the default case.
	 */
	static final int GAME_RUNNING = 0;
	static final int GAME_PAUSED = 1;
	static final int GAME_LEVEL_END = 2;
	static final int GAME_OVER = 3;

	int state;
	
    Game game;
    Assets assets;
    Settings settings;
    Stage stage;
    TweenManager mManager;
    
    Label.LabelStyle labelStyle;
    Image shareButton;
    CheckBox soundCheck;
    
	GameObject[][] gameObjects;
    
    LabelDistanceField scoreText, scoreCountText;
    RectangleActor gridBg;
    LabelDistanceField gameOverText, gameEndText, playAgainText;
    
    /**
     * Running score, mirrored in scoreCountText.
     */
    int lastScore;
    float smoothing = 0.125f;

	/**
	 * The left 210 units hold the score, lives and sound toggle; the negative top margin puts the
	 * grid's top edge 5 units below the viewport top.
	 */
	float marginLeft = 210, marginTop = -5;
	float gridPadding = 3;

	public GameScreen(Game game, Stage stage) {
        COL_COUNTER = 0;
        // The cell size is the smaller of the height per row and the width per column, so the
        // whole grid fits; for a 1280 by 720 viewport, rows give 725 / 12 = 60 and columns give
        // 1070 / 18 = 59, so cells are 59 units.
        int heightSize = (int) ((BreakGame.viewportHeight - marginTop) / heightMatrix);
        int widthSize = (int) ((BreakGame.viewportWidth - marginLeft) / widthMatrix);

        if (heightSize >= widthSize) {
            heightSize = widthSize;
        }
        objectSize = heightSize;

        this.game = game;
        assets = ((BreakGame)game).getAssets();

        settings = ((BreakGame) game).getSettings();
        this.stage = stage;
        
        mManager = new TweenManager();

        labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.fontBold;
        
        // Registers the accessor the tween engine uses to drive GameObject properties; the slides
        // built by each cell's animate depend on it.
        Tween.registerAccessor(GameObject.class, new GameObjectAccessor());

        animationDone = true;

        CheckBox.CheckBoxStyle checkStyle = new CheckBox.CheckBoxStyle();
        checkStyle.font = assets.fontBold;
        checkStyle.checkboxOn = new TextureRegionDrawable(assets.soundOn);
        checkStyle.checkboxOff = new TextureRegionDrawable(assets.soundOff);
        
        
        shareButton = new Image(assets.share);
        soundCheck = new CheckBox("", checkStyle);
        
        gameObjects = new GameObject[heightMatrix][widthMatrix];
        
        
        scoreText = new LabelDistanceField("Score", labelStyle, smoothing, assets);
        scoreCountText = new LabelDistanceField(lastScore + "", labelStyle, smoothing, assets);
        
        gridBg = new RectangleActor();
        float boundX = marginLeft;
        // The grid hangs from the top: its bottom edge sits objectSize * heightMatrix below
        // viewportHeight + marginTop, and the background is grown by gridPadding on every side.
        float boundY = (BreakGame.viewportHeight - (objectSize + padding) * heightMatrix) + marginTop;
        gridBg.setBounds(boundX - gridPadding, boundY - gridPadding, objectSize * widthMatrix + 2 * gridPadding, objectSize * heightMatrix + 2 * gridPadding);
        
        gameOverText = new LabelDistanceField("Game over", labelStyle, smoothing, assets);
        gameEndText = new LabelDistanceField("- CLEAR -", labelStyle, smoothing, assets);
        playAgainText = new LabelDistanceField("Play Again", labelStyle, smoothing, assets);
        
        playAgainText.setColor(Color.GREEN);
        gameEndText.setScale(2.2f);
        gameOverText.setScale(2.2f);
        playAgainText.setScale(1.8f);

        playAgainText.setWrap(true);
        gameOverText.setWrap(true);

        // Each end-of-round text is centered in the area right of the panel by subtracting half
        // its scaled glyph width from that center, then nudged right by a fixed offset; the share
        // button and Play Again sit below Game over.
        gameOverText.setBounds(marginLeft + 80 + (BreakGame.viewportWidth - marginLeft) / 2 - new GlyphLayout(assets.fontBold, gameOverText.getText()).width * 2.2f / 2, (BreakGame.viewportHeight / 2) + 100, gameOverText.getWidth() , gameOverText.getHeight());
        shareButton.setBounds(marginLeft + (BreakGame.viewportWidth - marginLeft) / 2 - 108, gameOverText.getY() - 66, 217, 66);
        playAgainText.setBounds(marginLeft + 60 + (BreakGame.viewportWidth - marginLeft) / 2 -new GlyphLayout(assets.fontBold, playAgainText.getText()).width * 1.8f / 2, shareButton.getY() - 80, playAgainText.getWidth(), playAgainText.getHeight());
        gameEndText.setBounds(marginLeft + 60 + (BreakGame.viewportWidth - marginLeft) / 2 - new GlyphLayout(assets.fontBold, gameEndText.getText()).width * 2.2f / 2, (BreakGame.viewportHeight / 2), 256, 38);

        scoreText.setScale(1.4f);
        scoreCountText.setScale(1.4f);
        
        // Score label and value are centered in the left panel at half of marginLeft.
        scoreText.setBounds(marginLeft / 2 - scoreText.getWidth() / 2, BreakGame.viewportHeight - 68 , scoreText.getWidth(), scoreText.getHeight());
        scoreCountText.setBounds(marginLeft / 2 - scoreCountText.getWidth() / 2, BreakGame.viewportHeight - 120, 18, 18);
        
        scoreCountText.setWrap(true);
        
        soundCheck.setBounds(marginLeft / 2 - 32, 80, 65, 50);
        
        // generateLives reads scoreCountText's y, so it has to run after that label is placed.
        generateLives();
        
        // The checkbox starts out matching the stored sound setting.
        soundCheck.setChecked(settings.soundEnabled);
        
        // Passes touches to the default ClickListener handling only; the share action comes from
        // the second listener further down.
        shareButton.addListener(new ClickListener() {			
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}
		});

        soundCheck.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            	// Every press flips the stored sound flag and writes it out immediately.
            	settings.soundEnabled = !settings.soundEnabled;
            	settings.save();
				return super.touchDown(event, x, y, pointer, button);
            }
		});

        playAgainText.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            	returnToMenu();
            	return true;
            }
		});

        gameEndText.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
            	Timer.instance().clear();
            	newGame();
            	return true;
            }
		});

        shareButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Sharing and leaderboards run only when the game exposes the platform service;
                // otherwise the press just gets default handling.
                if (((BreakGame)GameScreen.this.game).getiGoogle() != null) {
                    ((BreakGame) GameScreen.this.game).getiGoogle().shareClick(lastScore);
                    ((BreakGame) GameScreen.this.game).getiGoogle().leaderBoardsClick();
                }
				return super.touchDown(event, x, y, pointer, button);
            }
		});

        lastScore = 0;

        // The back key returns to the menu; returning false lets the key event go on to other
        // listeners.
        stage.addListener(new InputListener() {
        	public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Keys.BACK) {
                	returnToMenu();
                }
        		return false;
        	};
		});

        generateLevels();
	}
	
	/**
	 * Lays out five life stars in rows of two, two and one below the score value, the last one
	 * shifted right by half a star; each star's own width replaces the 48 default as the step, so
	 * star 3 lands at (width + 2) + leftMargin, 90 units below the score.
	 */
	public void generateLives() {
		lifeImages = new Image[5];
		
		float lifeSize = 48;
		float lifePadding = 2;
		float leftMargin = marginLeft / 2 - lifeSize - padding / 2;
		
		for (int i = 0; i < 5; i++) {
			lifeImages[i] = new Image(assets.star);
			
			lifeSize = lifeImages[i].getWidth();
			
			if (i < 2) {
				lifeImages[i].setBounds((lifeSize + lifePadding) * (i) + leftMargin, scoreCountText.getY() - 50, lifeImages[i].getWidth(), lifeImages[i].getHeight());
			} else if (i < 4) {
				lifeImages[i].setBounds((lifeSize + lifePadding) * (i - 2) + leftMargin, scoreCountText.getY() - 90, lifeImages[i].getWidth(), lifeImages[i].getHeight());
			} else {
				lifeImages[i].setBounds((lifeSize + lifePadding) * (i - 4) + leftMargin + lifeSize / 2, scoreCountText.getY() - 130, lifeImages[i].getWidth(), lifeImages[i].getHeight());
			} 
		}
	}

    /**
     * Fills every grid slot with a randomly colored GameObject at its screen position and adds the
     * grid, cells, remaining stars and score labels to the stage; it also puts state back to
     * GAME_RUNNING.
     */
    public void generateLevels() {
        state = GAME_RUNNING;
        stage.addActor(gridBg);
        Random randomGenerator = new Random();
        stage.addActor(soundCheck);

        GameObject.ObjectState[] states = new GameObject.ObjectState[4];
        states[0] = GameObject.ObjectState.GREEN;
        states[1] = GameObject.ObjectState.RED;
        states[2] = GameObject.ObjectState.YELLOW;

        for (int i = 0; i < heightMatrix; i++) {
            for (int j = 0; j < widthMatrix; j++) {
                // The same index picks both the texture and the state, so cells with equal states
                // look alike and the neighbour search matches them.
                int index = Math.abs(randomGenerator.nextInt()) % 3;

                gameObjects[i][j] = new GameObject(assets.coloredObjects[index], i, j, states[index]);

                // Cell (i, j) sits j steps right of marginLeft and i steps up from the grid
                // bottom; with 59-unit cells and no padding, column 3 starts at x = 210 + 177 =
                // 387.
                float boundX = marginLeft + (objectSize + padding) * j;
                float boundY = (BreakGame.viewportHeight - (objectSize + padding) * heightMatrix) + marginTop + (objectSize + padding) * i;

                gameObjects[i][j].setBounds(boundX, boundY, objectSize, objectSize);
                
                // The target records the cell's resting slot; the slide code computes the next
                // slot from it.
                gameObjects[i][j].setTargetX(boundX);
                gameObjects[i][j].setTargetY(boundY);

                gameObjects[i][j].addListener(new ClickListener() {
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                        boolean handled = false;
                        super.touchDown(event, x, y, pointer, button);
						// Only one tap is processed at a time; the flag is cleared before
						// processing, so touches during the animations are ignored.
						if (animationDone) {
							animationDone = false;
                            processObjectTouch((GameObject)event.getTarget());
                            handled = true;
                        }
						return handled;
					}

                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                    }
				});
                
                stage.addActor(gameObjects[i][j]);
            }
        }

        // Only stars for the remaining lives are added.
        for (int i = 0; i < noLives; i++) {
        	stage.addActor(lifeImages[i]);
        }

        stage.addActor(scoreText);
        stage.addActor(scoreCountText);

        }

	public void newGame() {
		// Stage.clear drops the stage's listeners along with its actors, so the back-key listener
		// has to be added again; lastScore and noLives are left as they are.
		stage.clear();
		
		stage.addListener(new InputListener() {
        	public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Keys.BACK) {
                	returnToMenu();
                }
        		return false;
        	};
		});
		
		// Restores the column bounds that removeRows narrowed.
		matrixStart = 1;
		matrixEnd = widthMatrix - 1;

		animationDone = true;
        generateLevels();
	}
	
	public void returnToMenu() {

		// The stage is shared with the menu screen, so only this screen's actors are removed
		// instead of clearing it. A new level still scheduled would clear it and rebuild the board.
		Timer.instance().clear();
		MainMenuScreen menuScreen = new MainMenuScreen(game, stage);
		game.setScreen(menuScreen);
		

		// Takes off the stage each grid cell, star, label, button and the background this screen
		// added.
		for (int i = 0; i < heightMatrix; i++) {
			for (int j = 0; j < widthMatrix; j++) {
				stage.getRoot().removeActor(gameObjects[i][j]);
			}
		}
		
		for (int i = 0; i < noLives; i++) {
			stage.getRoot().removeActor(lifeImages[i]);
        }
		
		stage.getRoot().removeActor(scoreText);
		stage.getRoot().removeActor(scoreCountText);
		stage.getRoot().removeActor(soundCheck);
		
		stage.getRoot().removeActor(gameOverText);
		stage.getRoot().removeActor(gameEndText);
		stage.getRoot().removeActor(playAgainText);
		stage.getRoot().removeActor(gridBg);
		
		stage.getRoot().removeActor(shareButton);
	}

	public void renderLevel (float delta){
		stage.draw();
	}

	public void update(float deltaTime) {

        // Outside GAME_RUNNING the score value is centered on a 60-unit wider panel, which moves
        // it 30 units right.
        float pad = marginLeft;
        if (state != GAME_RUNNING){
        	pad += 60;
        }

        // The x comes from the unscaled width of the current score text, so the value stays
        // centered as digits are added.
        scoreCountText.setBounds(pad / 2 - new GlyphLayout(assets.fontBold, lastScore + "").width / 2, BreakGame.viewportHeight - 120, new GlyphLayout(assets.fontBold, scoreCountText.getText()).width, new GlyphLayout(assets.fontBold, scoreCountText.getText()).height);
    	// Advances the slides; stage.act then advances the actors, including the coin animations
    	// whose end calls removeCols, so the whole clear cycle is driven from here.
    	mManager.update(deltaTime);

        stage.act();
	}

	public void draw(float deltaTime) {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		switch (state) {
		case GAME_RUNNING:
			presentRunning(deltaTime);
			break;
		case GAME_LEVEL_END:
			presentLevelEnd(deltaTime);
			break;
		case GAME_OVER:
			presentGameOver(deltaTime);
			break;
        default:
            break;
        }

	}

    /**
     * Returns true when no remaining cell in columns matrixStart - 1 to matrixEnd has an unvisited
     * neighbour of the same state, so every further move would be a single cell.
     */
    private boolean checkFailure() {

        for (int i = 0; i < heightMatrix; i++) {
            for (int j = matrixStart - 1; j <= matrixEnd; j++) {
                if (gameObjects[i][j].isRemoved()) {
                    continue;
                }

                if (getUnvisitedNeighbour(gameObjects[i][j]) != null) {
                    return false;
                }
            }

        }

        return true;
    }

    public void processObjectTouch(GameObject object) {

        ArrayList<GameObject> removedObjects = bfsNeighbourSearch(object);

        // A group of two or more is free; a lone cell costs a life.
        if (removedObjects.size() > 1) {
            playTapMultipleBrickSound();

        } else {
            // With no lives left a lone cell is refused: its visited flag from the search is
            // cleared so later searches can reach it, and touches are reopened.
            if (noLives <= 0){
                for (GameObject gameObject : removedObjects) {
                    gameObject.setVisited(false);
                }

                animationDone = true;
                return;
            }

        	noLives --;

            // noLives was just lowered, so it now indexes the star for the life being spent; going
            // from 5 to 4 removes lifeImages[4], the lone star in the bottom row.
            stage.getRoot().removeActor(lifeImages[noLives]);
            lifeImages[noLives].clear();
            
            playTapSingleBrickSound();
        }

        // The score grows by (10 + n) * n for n cells: a lone cell gives 11, a group of 3 gives 39
        // and a group of 10 gives 200.
        lastScore += (10 + removedObjects.size()) * removedObjects.size();
        scoreCountText.setText(lastScore + "");

        animationDone = false;

        ArrayList<AnimatedRemovedObject> animatedItems = new ArrayList<AnimatedRemovedObject>();

        for (int i = 0; i < removedObjects.size(); i++) {
            final GameObject gameObject = removedObjects.get(i);
            
            stage.getRoot().removeActor(gameObject);

            AnimatedRemovedObject removedObject = new AnimatedRemovedObject(coinAnimation());
            // TO_REMOVE marks the cell for removeCols; its actor has left the stage and a coin
            // animation plays in its place.
            gameObject.setState(GameObject.ObjectState.TO_REMOVE);
            removedObject.setBounds(gameObject.getX(), gameObject.getY(), gameObject.getWidth(), gameObject.getHeight());

            // Only the last coin animation gets the listener, so removeCols runs once per tap.
            if (i == removedObjects.size() - 1) {
                removedObject.setListener(new AnimatedRemovedObject.AnimatedObjectListener() {
					public void onEnd() {
						removeCols();
					}
                });
            }

            animatedItems.add(removedObject);
        }

        for (AnimatedRemovedObject animatedRemovedObject : animatedItems) {
            stage.addActor(animatedRemovedObject);
        }

    }
    
    /**
     * Moves every TO_REMOVE cell upward in its column while the cells above it shift down one
     * slot, then slides all cells to their new slots in one parallel timeline, whose end starts
     * removeRows.
     */
    public void removeCols() {

        doCheck = true;

        for (int i = 0; i < heightMatrix; i++) {

            // After a shift, slot (i, j) holds the cell from above, which may also be marked, so
            // the row is rescanned until one pass moves nothing.
            while (true) {
                boolean done = true;

                for (int j = 0; j < widthMatrix; j++) {

                    if (gameObjects[i][j].toRemove()) {
                        // A removal in the bottom row can empty a column; removeRows handles that
                        // and then checks for the end itself.
                        if (i == 0) {
                            doCheck = false;
                        }

                        done = false;

                        GameObject auxObject = gameObjects[i][j];
                        int removedIndex = heightMatrix - 2;

                        if (i == 0) {
                            checkRows = true;
                        }

                        // Walking down from row heightMatrix - 2, each live cell above row i takes
                        // the row index of the slot below and a slide target one cell lower;
                        // removedIndex ends at the lowest slot in that range that isRemoved
                        // reports, or heightMatrix - 2.
                        int k = heightMatrix - 2;
                        for (; k >= i; k--) {
                            if (gameObjects[k][j].isRemoved()) {
                                removedIndex = k;
                            }
                            else {
                                gameObjects[k + 1][j].setRow(gameObjects[k][j].getRow());
                                gameObjects[k + 1][j].setAnimationBounds(gameObjects[k + 1][j].getTargetX(), gameObjects[k + 1][j].getTargetY() - (objectSize + padding));

                            }
                        }

                        // Shifts slots i to removedIndex down one array index and puts the marked
                        // cell, now REMOVED, at removedIndex + 1; if isRemoved reports no slot
                        // from row 2 to 10, a mark at row 2 moves rows 3 to 11 into rows 2 to 10
                        // and lands in row 11.
                        k = i;
                        for (; k <= removedIndex; k++) {
                            gameObjects[k][j] = gameObjects[k + 1][j];
                        }

                        auxObject.setState(GameObject.ObjectState.REMOVED);
                        gameObjects[k][j] = auxObject;
                    }
                }

                if (done) {
                    break;
                }
            }
        }

        // Every cell's animate result joins one parallel timeline, so its end is reached only
        // after all vertical slides.
        Timeline parallelTimeline = Timeline.createParallel();

        for (int i = 0; i < heightMatrix; i++) {
            for (int j = 0; j < widthMatrix; j++) {
                parallelTimeline.push(gameObjects[i][j].animate(mManager, slideVTime));
            }
        }

        if (mManager != null && parallelTimeline != null) {
            // COMPLETE fires once, after every vertical slide in the parallel timeline has
            // finished. Touches stay blocked until the column slide that removeRows starts ends.
            Timeline tl = parallelTimeline.setCallback(new TweenCallback() {

                public void onEvent(int eventType, BaseTween<?> source) {

                    switch (eventType) {

                        case TweenCallback.COMPLETE:
                        removeRows();

                        if (doCheck) {
                            Gdx.app.log("____", "check " );
                            gameOverCheck();
                        }

                        break;
                    default:
                        break;
                    }
                }
            });

            if (tl != null){
                tl.start(mManager);
            }
        }
    }
    
    /**
     * Closes each empty column in matrixStart to matrixEnd - 1, found by its bottom cell being
     * removed since removeCols lifts removed cells upward, by moving it to an edge and sliding the
     * columns between over by one; then slides all cells in one parallel timeline whose end
     * reopens touches and runs gameOverCheck.
     */
    public void removeRows() {
        boolean done;
        // The scan repeats until a full pass finds no empty bottom cell, because the column
        // shifted into j may be empty too.
        do {

            done = true;

            for (int j = matrixStart; j < matrixEnd; j++) {
                if (gameObjects[0][j].isRemoved()) {
                    done = false;
                    // empty columns are closed alternately from the right and from the left
                    if (COL_COUNTER++ % 2 == 0) {
                        // Columns j + 1 to the last get a target one cell left and the column
                        // index of their left neighbour, then adjacent swaps carry empty column j
                        // to the last index; for j = 5, columns 6 to 17 move to 5 to 16 and the
                        // empty one ends at 17.
                        for (int k = widthMatrix - 2; k >= j; k--) {
                            for (int row = 0; row < heightMatrix; row++) {
                                gameObjects[row][k + 1].setAnimationBounds(gameObjects[row][k + 1].getTargetX() - (objectSize + padding), gameObjects[row][k + 1].getTargetY());
                                gameObjects[row][k + 1].setCol(gameObjects[row][k].getCol());
                            }
                        }

                        for (int k = j; k < widthMatrix - 1; k++) {
                            for (int row = 0; row < heightMatrix; row++) {
                                GameObject auxObject = gameObjects[row][k];
                                gameObjects[row][k] = gameObjects[row][k + 1];
                                gameObjects[row][k + 1] = auxObject;
                            }
                        }

                        matrixEnd--;
                    } else {
                        // Mirror case: columns 0 to j - 1 slide one cell right and take the index
                        // of their right neighbour, and the empty column is swapped down to index
                        // 0.
                        for (int k = 0; k < j; k++) {
                            for (int row = 0; row < heightMatrix; row++) {
                                gameObjects[row][k].setAnimationBounds(gameObjects[row][k].getTargetX() + (objectSize + padding), gameObjects[row][k].getTargetY());
                                gameObjects[row][k].setCol(gameObjects[row][k + 1].getCol());
                            }
                        }

                        for (int k = j - 1; k >= 0; k--) {
                            for (int i = 0; i < heightMatrix; i++) {
                                GameObject auxObject = gameObjects[i][k + 1];
                                gameObjects[i][k + 1] = gameObjects[i][k];
                                gameObjects[i][k] = auxObject;
                            }
                        }

                        matrixStart++;
                    }

                }
            }

        } while (!done);

        Timeline parallelTimeline = Timeline.createParallel();

        for (int i = 0; i < heightMatrix; i++) {
            for (int j = 0; j < widthMatrix; j++) {
                parallelTimeline.push(gameObjects[i][j].animate(mManager, slideHTime));
            }
        }

        parallelTimeline.setCallback(new TweenCallback() {
            public void onEvent(int eventType, BaseTween<?> source) {
                // Touches reopen before gameOverCheck, so its animationDone guard lets the check
                // run.
                animationDone = true;
                gameOverCheck();

                Gdx.app.log("____", "check 1111" );
            }
        }).start(mManager);
    }

    /**
     * Decides level end or game over once the slides have settled; it acts only while
     * GAME_RUNNING, so the level-end timer is scheduled once per level.
     */
    public void gameOverCheck() {

        if (state != GAME_RUNNING) {
            return;
        }

        if (!animationDone) {
            return;
        }

        boolean end = false;

        // The board counts as cleared when the column bounds have met and every bottom cell is
        // removed, meaning every column is empty.
        if (matrixStart >= matrixEnd) {
            end = true;
            for (int i = 0; i < widthMatrix; i++) {
                if (!gameObjects[0][i].isRemoved()) {
                    end = false;
                    break;
                }
            }
        }

        if (end) {
            //play sound
            assets.playSound(assets.clearlevelSound, settings);

            state = GAME_LEVEL_END;

            // A fresh level starts after 2 seconds. Tapping gameEndText or going back to the menu
            // clears the Timer first, so this task cannot run a second newGame.
            Timer.instance().scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    newGame();
                }
            }, 2.0f);
        }

        // With no lives, only multi-cell groups can be played, so the game ends when checkFailure
        // finds none.
        if (!end && noLives == 0) {


            if (checkFailure()) {
                assets.playSound(assets.gameoverSound, settings);
                state = GAME_OVER;
            }
        }
    }

    /**
     * Builds a fresh animation for each removed cell at 0.06 seconds per frame; the third region
     * is listed twice, so it shows for 0.12 seconds and one run lasts 0.24 seconds.
     */
    public Animation<TextureRegion> coinAnimation() {
        return new Animation<TextureRegion>(0.06f, assets.items.findRegion("anim1"), assets.items.findRegion("anim2"), assets.items.findRegion("anim3"), assets.items.findRegion("anim3"));
    }

    /**
     * Logs each row as slot indices, the cell's stored row and column, and its state, which shows
     * whether stored indices still match the slots after shifts.
     */
    public void printMatrix() {

        for (int i = 0; i < heightMatrix; i++) {
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < widthMatrix; j++) {
                builder.append(" | " + i + " " + j + ":" + gameObjects[i][j].getRow() + " " + gameObjects[i][j].getCol() + " " + gameObjects[i][j].getState());
            }

            Gdx.app.log("rc:", builder.toString());
        }

        Gdx.app.log("\n\n\n\n", "");
    }

    /**
     * Breadth-first collection of the start cell's connected same-state group, start included;
     * cells are flagged visited as they are queued so none is added twice, and the flags stay set
     * afterwards; a REMOVED start yields null.
     */
    public ArrayList<GameObject> bfsNeighbourSearch(GameObject startObject) {

        ArrayList<GameObject> removeObjects = new ArrayList<GameObject>();

        if (startObject.getState() == GameObject.ObjectState.REMOVED) {
            return null;
        }

        Queue<GameObject> queue = new LinkedList<GameObject>();
        queue.add(startObject);

        startObject.setVisited(true);
        removeObjects.add(startObject);

        while (!queue.isEmpty()) {
            GameObject current = queue.remove();
            GameObject child = null;

            // Each call returns at most one neighbour, so it is repeated until null to queue all
            // of them.
            while ((child = getUnvisitedNeighbour(current)) != null) {

                child.setVisited(true);
                queue.add(child);
                removeObjects.add(child);
            }
        }

        return removeObjects;
    }

    /**
     * Returns the first unvisited same-state neighbour, checking left, below (row - 1), right and
     * above (row + 1) in that order, or null; it indexes by the cell's stored row and column, so
     * those must match its slot.
     */
    public GameObject getUnvisitedNeighbour(GameObject currentObject) {

        if (currentObject.getCol() > 0 && !gameObjects[currentObject.getRow()][currentObject.getCol() - 1].isVisited() && gameObjects[currentObject.getRow()][currentObject.getCol() - 1].getState().equals(currentObject.getState())) {
            return gameObjects[currentObject.getRow()][currentObject.getCol() - 1];
        }

        if (currentObject.getRow() > 0 && !gameObjects[currentObject.getRow() - 1][currentObject.getCol()].isVisited() && gameObjects[currentObject.getRow() - 1][currentObject.getCol()].getState().equals(currentObject.getState())) {
            return gameObjects[currentObject.getRow() - 1][currentObject.getCol()];
        }

        if ( currentObject.getCol() < widthMatrix - 1 && !gameObjects[currentObject.getRow()][currentObject.getCol() + 1].isVisited() && gameObjects[currentObject.getRow()][currentObject.getCol() + 1].getState().equals(currentObject.getState())) {
            return gameObjects[currentObject.getRow()][currentObject.getCol() + 1];
        }

        if (currentObject.getRow() < heightMatrix - 1 && !gameObjects[currentObject.getRow() + 1][currentObject.getCol()].isVisited() && gameObjects[currentObject.getRow() + 1][currentObject.getCol()].getState().equals(currentObject.getState())) {
            return gameObjects[currentObject.getRow() + 1][currentObject.getCol()];
        }

        return null;
    }
    
    /**
     * Adds the clear text on every frame of the level-end state, then draws the stage.
     */
    private void presentLevelEnd(float delta) {
    	stage.addActor(gameEndText);
    	renderLevel(delta);
    }

    /**
     * Adds the game-over texts and share button on every frame of that state, then draws the
     * stage.
     */
    private void presentGameOver(float delta) {
    	stage.addActor(playAgainText);
    	stage.addActor(shareButton);
    	stage.addActor(gameOverText);
    	renderLevel(delta);
    }

    private void presentRunning(float delta) {
    	renderLevel(delta);
    }

	public void playTapMultipleBrickSound() {
		assets.playSound(assets.destroySound, settings);
	}
	
	public void playTapSingleBrickSound() {
		assets.playSound(assets.clearSound, settings);
	}

	/**
	 * Each frame first advances tweens and actors, then clears the screen and draws.
	 */
	public void render(float delta) {
        update(delta);
        draw(delta);
	}

    public void resize(int width, int height) {

    }

    public void show() {

    }

    public void hide() {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void dispose() {

    }
}

/*
 * Builds and draws one 10x10 tile board for a ChallengeScreen. The constructor runs initialize,
 * which loads five color particle effects and a fire effect, fills every cell with a
 * random-colored Spring, then overwrites random cells with 0–3 Cannons, 0–2 Mines and 0–2
 * Switches. It then creates the Board controller, Hammer and BoomFire, and clears the HUD labels
 * and the eight tier counters in the shared ScoreTable. Each frame, render advances the
 * controller, rebuilds the overlay stage from the non-null cells and draws the effects, hammer and
 * boom fire through one SpriteBatch.
 */
package com.game.board;

import android.util.Log;

import com.game.core.board.model.BoardTile;
import com.game.core.board.model.ScoreTable;
import com.game.item.BoomFire;
import com.game.item.Cannon;
import com.game.item.Hammer;
import com.game.item.Mine;
import com.game.item.Spring;
import com.game.item.Switch;
import com.game.online.battle.ChallengeScreen;
import com.belsara.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

public final class GameBoard {
	public ChallengeScreen game;
	public Texture[] textures;
	public ParticleEffect[] colorEffects;
	public ParticleEffect fireEffect;
	private BitmapFont font;
	public SpriteBatch batch;
	/**
	 * Set to 480x800 in initialize; these are the camera's viewport size in pixels.
	 */
	private int width, height;
	public Board controller;
	public Hammer hammer;
	public BoomFire boomFire;
	private OrthographicCamera camera;
	private boolean showFps = false;
	public Label fpsLabel;

	/**
	 * Indexed [row][col]. The tile in grid[i][j] gets col j, row i and position (j*48, i*48), so
	 * ten 48-pixel cells span exactly the 480-pixel width.
	 */
	public BoardTile[][] grid;
	private int colorType = 0;

	/**
	 * Cleared to false each time initialize runs.
	 */
	public boolean busy = false;

	public GameBoard(ChallengeScreen game) {
		this.game = game;
		initialize();
		// initialize, and so the Board it builds, runs before level becomes 1 and score 0. The
		// lookup that follows reads level 1's target (2000); getRequiredScore throws
		// NullPointerException for any level outside 1..30.
		ScoreTable.instance.setLevel(1);

		//设置分数和等级
		ScoreTable.instance.getRequiredScore(ScoreTable.instance.getLevel());
		ScoreTable.instance.setScore(0);

		// Replaces the textures reference with fifteen empty slots after initialize has finished.
		textures = new Texture[15];
	}

	public void initialize() {
		game.inputMultiplexer.addProcessor(game.backgroundStage);
		width = 480;
		height = 800;
		batch = new SpriteBatch();
		camera = new OrthographicCamera(width, height);

		grid = new BoardTile[10][10];
		camera.setToOrtho(false, width, height);
		camera.update();
		busy = false;

		game.playing = false;

		colorEffects = new ParticleEffect[5];
		// Same order as colorType 0..4 and the names in the log switch below. Each effect loads
		// particle/<name>.p and takes its images from the particle directory.
		String[] colorArray = new String[] { "blue", "red", "green", "yellow",
				"purple" };

		game.hudStage.addActor(game.digitDisplay);

		game.hudStage.addActor(game.hintLabel);
		game.hudStage.addActor(game.messageLabel);

		for (int k = 0; k < game.lineLabels.length; ++k) {
			game.hudStage.addActor(game.lineLabels[k]);
			// Stacks the labels 30 pixels apart from y=280, so label 0 sits at 280 and label 2 at
			// 340.
			game.lineLabels[k].setPosition(60, 280 + k * 30);
		}

		for (int i = 0; i < colorEffects.length; ++i) {
			colorEffects[i] = new ParticleEffect();
			colorEffects[i].load(
					Gdx.files.internal("particle/" + colorArray[i] + ".p"),
					Gdx.files.internal("particle"));
		}
		fireEffect = new ParticleEffect();
		fireEffect.load(Gdx.files.internal("particle/fire/redFire.p"),
				Gdx.files.internal("particle/fire"));

		font = Assets.getFont();
		LabelStyle ls = new LabelStyle(font, new Color(0, 0, 0, 1));
		fpsLabel = new Label("", ls);
		fpsLabel.setPosition(30, 700);

		int i, j;
		String color = "";
		// MathUtils.random(int, int) includes both ends, so there are 0 to 3 cannons and 0 to 2
		// each of mines and switches.
		int cannonAmount = MathUtils.random(0, 3);
		int mineAmount = MathUtils.random(0, 2);
		int switchAmount = MathUtils.random(0, 2);
		for (i = 0; i < grid.length; i++) {
			// The grid is square, so grid.length also bounds the columns.
			for (j = 0; j < grid.length; j++) {
				colorType = MathUtils.random(0, 4);
				// Arguments are (board, col, row, x, y, kind). For example, i=2 and j=5 gives col
				// 5, row 2, drawn at (240, 96).
				grid[i][j] = new Spring(this, j, i, j * 48, i * 48,
						colorType);

				switch (colorType) {
				case 0:
					color = "蓝";
					break;
				case 1:
					color = "红";
					break;
				case 2:
					color = "绿";
					break;
				case 3:
					color = "黄";
					break;
				case 4:
					color = "紫";
					break;
				default:
					break;
				}
				Log.i("color", color + "  i:" + i + " j:" + j);

			}

		}
		// /////////////////////////生成炸弹道具/////////////////////

		for (int c = 0; c < cannonAmount; c++) {
			// Draws random cells until one holds no Cannon, Mine or Switch. At most 7 of the 100
			// cells ever hold one, so a free cell is always left. A Spring may be replaced, but
			// special items never overwrite each other.
			boolean cannonIn = false;
			while (!cannonIn) {
				i = MathUtils.random(0, 9);
				j = MathUtils.random(0, 9);
				if (!(grid[i][j] instanceof Cannon || grid[i][j] instanceof Mine || grid[i][j] instanceof Switch)) {
					// Inclusive range, so there are five possible colors, 0..4.
					int cannonColor = MathUtils.random(0, 4);
					grid[i][j] = null;
					grid[i][j] = new Cannon(this, j, i,
							j * 48, i * 48,
							cannonColor);
					cannonIn = true;

				}

			}

		}
		// /////////////////生成地雷道具////////////////////
		for (int l = 0; l < mineAmount; l++) {
			boolean mineIn = false;
			while (!mineIn) {
				i = MathUtils.random(0, 9);
				j = MathUtils.random(0, 9);
				if (!(grid[i][j] instanceof Cannon || grid[i][j] instanceof Mine || grid[i][j] instanceof Switch)) {
					grid[i][j] = null;
					grid[i][j] = new Mine(this, j, i, j * 48,
							i * 48);
					mineIn = true;

				}

			}

		}
		// //////////////////生成交换道具/////////////////
		for (int s = 0; s < switchAmount; s++) {
			boolean switchIn = false;
			while (!switchIn) {
				i = MathUtils.random(0, 9);
				j = MathUtils.random(0, 9);
				if (!(grid[i][j] instanceof Cannon || grid[i][j] instanceof Mine || grid[i][j] instanceof Switch)) {
					grid[i][j] = null;
					grid[i][j] = new Switch(this, j, i, j * 48,
							i * 48);
					switchIn = true;

				}

			}

		}
		// Created after the grid is complete.
		controller = new Board(this);
		hammer = new Hammer(this);
		boomFire = new BoomFire(this);
		game.hintLabel.setText("");
		game.messageLabel.setText("");

		// Zeroing all eight counters makes ScoreTable.computePoints start from 0 on each new
		// board.
		ScoreTable.instance.setTier1Count(0);
		ScoreTable.instance.setTier2Count(0);
		ScoreTable.instance.setTier3Count(0);
		ScoreTable.instance.setTier4Count(0);
		ScoreTable.instance.setTier5Count(0);
		ScoreTable.instance.setTier6Count(0);
		ScoreTable.instance.setTier7Count(0);
		ScoreTable.instance.setTier8Count(0);

		game.hintLabel.setPosition(160, 200);
		game.messageLabel.setPosition(160, 160);
		game.messageLabel.setVisible(false);
		game.hintLabel.setVisible(false);

		for (int k = 0; k < game.lineLabels.length; ++k) {
			
			
			game.lineLabels[k].setText("");
			game.lineLabels[k].setPosition(60, 280 + k * 30);
		}
	}

	public void render(float delta) {

		// The controller runs before drawing, so this frame shows the changes made for this delta.
		controller.update(delta);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// The overlay stage acts on Gdx's own frame delta, not on the delta passed in.
		game.overlayStage.act(Gdx.graphics.getDeltaTime());

		if (showFps) {
			fpsLabel.setText("FPS:" + Gdx.graphics.getFramesPerSecond());
		}

		// /////////显示宝石图片

		game.overlayStage.clear();
		// The stage is cleared and refilled every frame, so a cell set to null disappears on the
		// next frame. fpsLabel is re-added after each tile; scene2d's addActor first detaches it
		// from its old parent, so it ends up once, last, and on top. If no cell holds a tile,
		// fpsLabel is not on the stage.
		for (int i = 0; i < grid.length; i++) {
			for (int j = 0; j < grid[i].length; j++) {
				if (grid[i][j] != null) {
					game.overlayStage.addActor(grid[i][j]);
					game.overlayStage.addActor(fpsLabel);
				}
			}
		}
	
		game.overlayStage.draw();
		batch.begin();
		// /////////////颜色点燃
		for (int h = 0; h < colorEffects.length; ++h) {

			colorEffects[h].update(delta);
			colorEffects[h].draw(batch);
			if (colorEffects[h].isComplete()) {

				colorEffects[h].allowCompletion();

			}
		}

		fireEffect.update(delta);
		fireEffect.draw(batch);

		// Drawn after the particle effects within the same begin/end pair, so they appear above
		// them.
		hammer.draw(batch, delta);
		boomFire.draw(batch, delta);

		batch.end();

	}

	/**
	 * Drops only the grid and textures references; render must not run afterwards, because it
	 * reads grid.
	 */
	public void dispose() {
		grid = null;
		textures = null;
	}

}

/*
 * Shows the results panel at the end of an online battle level. The constructor loads one texture
 * atlas, makes images, six white labels and three buttons, places them in a 480x800 space and adds
 * them straight onto the screen's dialogStage, then calls populateResults. populateResults walks
 * the StageTable rows, fills labels, updates the saved best grade and gold, places the menu button
 * and adds win images with win or lose sounds. Button clicks only reach the LevelEndCallback;
 * nothing here removes the actors.
 */
package com.game.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.Assets;
import com.game.core.board.model.ScoreTable;
import app.util.GameSettings;
import data.StageTable;
import com.belsara.util.FireAnimation;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.belsara.util.WinImage;
import com.game.online.battle.OnlineBattleScreen;

/**
 * 关卡结束 界面
 */
public final class LevelEndDialog {

	private Image winBanner;
	private Image myAvatar;
	private Image myAvatarHighlight;
	private Image rivalAvatar;
	private Image rivalAvatarHighlight;
	private BitmapFont font;
	private Label.LabelStyle labelStyle;
	private FireAnimation sparkles;
	private Label myScore;
	private Label bestScore;
	private Label rivalName;
	private Label playerName;
	private Label earnedReward;
	private Label rivalScore;
	private ImageButton retryButton;
	private ImageButton nextButton;
	private ImageButton menuButton;
	private Image myFrame;
	private Image rivalFrame;
	
	private float centerX;
	private float centerY;
	private TextureAtlas atlas;
	
	/**
	 * Kept so populateResults can add win images to dialogStage and read roomList.
	 */
	private OnlineBattleScreen screen;

	/**
	 * Adds its actors straight onto screen.dialogStage and then fills them from results.
	 * populateResults also reads screen.roomList, so the screen's table must be set before
	 * construction.
	 */
	public LevelEndDialog(final OnlineBattleScreen screen, StageTable results, final LevelEndCallback callback) {
		this.screen = screen;
		atlas = new TextureAtlas(Gdx.files.internal("pack/levelEnd.pack"));
		for (Texture texture : atlas.getTextures())
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		winBanner = new Image(atlas.findRegion("game_shenglikuang"));
		myAvatar = new Image(atlas.findRegion("game_gerenxinxitouxiangkuang02"));
		myAvatarHighlight = new Image(atlas.findRegion("game_gerenxinxitouxiangkuang03"));
		rivalAvatar = new Image(atlas.findRegion("game_gerenxinxitouxiangkuang01"));
		// Uses the same region as rivalAvatar; myFrame and rivalFrame below also share one region.
		rivalAvatarHighlight = new Image(atlas.findRegion("game_gerenxinxitouxiangkuang01"));
		myFrame = new Image(atlas.findRegion("game_gerenxinxitouxiangkuang"));
		rivalFrame = new Image(atlas.findRegion("game_gerenxinxitouxiangkuang"));
		
		font = Assets.getFont();
		
		labelStyle = new Label.LabelStyle();
		labelStyle.font = font;
		// Opaque white; all six labels share this style.
		labelStyle.fontColor = new Color(1, 1, 1, 1);
		
		sparkles = new FireAnimation();

		myScore = new Label("", labelStyle);
		bestScore = new Label("", labelStyle);
		rivalName = new Label("", labelStyle);
		playerName= new Label("", labelStyle);
		earnedReward = new Label("", labelStyle);
		rivalScore = new Label("", labelStyle);
		
		// Each label scales its own text to 1.4 times the shared font's size.
		myScore.setFontScale(1.4f);
		bestScore.setFontScale(1.4f);
		rivalName.setFontScale(1.4f);
		playerName.setFontScale(1.4f);
		earnedReward.setFontScale(1.4f);
		rivalScore.setFontScale(1.4f);
		
		// Each button gets a fresh style, so reassigning the variable leaves earlier buttons'
		// drawables intact.
		ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu49"));
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu48"));
        retryButton = new ImageButton(buttonStyle);

        buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu51"));
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu50"));
        nextButton = new ImageButton(buttonStyle);

        buttonStyle = new ImageButton.ImageButtonStyle();
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu47"));
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu46"));
        menuButton = new ImageButton(buttonStyle);
        
		centerX = 480 / 2f;
		centerY = 800 / 2f;
		winBanner.setPosition(centerX - winBanner.getWidth() / 2f, centerY - winBanner.getHeight() / 2f);
		
		// With centre (240, 400), rivalAvatar and myFrame land at (29, 449), rivalAvatarHighlight
		// and rivalFrame at (29, 248), and below myAvatar and myAvatarHighlight at (58, 460) and
		// (58, 260).
		rivalAvatar.setPosition(centerX - 211, centerY + 39 + 10);
		rivalAvatarHighlight.setPosition(centerX - 211, centerY - 152);
		myFrame.setPosition(centerX - 211, centerY + 39 + 10);
		rivalFrame.setPosition(centerX - 211, centerY - 152);

		// All labels share x = 285: playerName, bestScore and earnedReward sit at y 587, 538 and
		// 490 from the centre, while rivalName, myScore and rivalScore use fixed y 382, 333 and
		// 288.
		bestScore.setPosition(centerX + 45, centerY + 138);
		playerName.setPosition(centerX + 45, centerY + 187);
		earnedReward.setPosition(centerX + 45, centerY + 90);
		rivalName.setPosition(centerX + 45, 382);
		myScore.setPosition(centerX + 45, 333);
		rivalScore.setPosition(centerX + 45, 288);

		myAvatar.setPosition(centerX - 182, centerY + 50 + 10);
		myAvatarHighlight.setPosition(centerX - 182, centerY - 140);
		
		// Retry goes to (60, 160) and next to (290, 160); menuButton gets no position here,
		// populateResults sets it per row.
		retryButton.setPosition(centerX - 180, centerY - 240);
		nextButton.setPosition(centerX + 50, centerY - 240);

		// Actors draw in the order added, so sparkles draw over everything added here, and win
		// images added later by populateResults draw over the sparkles.
		screen.dialogStage.addActor(winBanner);
		screen.dialogStage.addActor(rivalAvatar);
		screen.dialogStage.addActor(rivalAvatarHighlight);
		screen.dialogStage.addActor(myFrame);
		screen.dialogStage.addActor(rivalFrame);
		screen.dialogStage.addActor(myAvatar);
		screen.dialogStage.addActor(myAvatarHighlight);

		screen.dialogStage.addActor(playerName);
		screen.dialogStage.addActor(rivalName);
		screen.dialogStage.addActor(bestScore);
		screen.dialogStage.addActor(myScore);
		screen.dialogStage.addActor(earnedReward);
		screen.dialogStage.addActor(rivalScore);
		
		screen.dialogStage.addActor(retryButton);
		screen.dialogStage.addActor(nextButton);
		screen.dialogStage.addActor(menuButton);

		screen.dialogStage.addActor(sparkles);
		
		retryButton.addListener(new LevelEndRetryListener(this, callback));
		nextButton.addListener(new LevelEndNextListener(this, callback));
		menuButton.addListener(new LevelEndMenuListener(this, callback));

		// Runs last; Integer.parseInt in it throws NumberFormatException on a non-numeric reward
		// or note, after the actors are already on dialogStage.
		populateResults(results);
	}

	/**
	 * Frees the atlas and the sparkles' textures once the screen has cleared the dialog's actors
	 * from dialogStage.
	 */
	public void dispose() {
		atlas.dispose();
		sparkles.clear();
	}

	/**
	 * Sorts each row into one of three cases: the row whose name equals the user id, a row flagged
	 * "1" at the same index in screen.roomList, or any other row. Labels and menuButton are
	 * overwritten row by row, so the last row of a case decides what is shown. A closing check
	 * against row 0 handles single play.
	 */
	private void populateResults(StageTable results) {
		// The row count comes from the static StageTable.count, not from the results instance.
		for(int i = 0; i < StageTable.count; i++) {
			// row of the current user
			if(results.getName(i).equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
				//set max
				if(Integer.parseInt(results.getReward(i)) >= GameSettings.getInstance().getMaxGrade()) {
					// Saved when the row's reward is at least the stored max, e.g. max 80 and
					// reward 95 stores 95; an equal reward stores the same value again.
					GameSettings.getInstance().setMaxGrade(Integer.parseInt(results.getReward(i)));
				}
				// bestScore shows the row's reward text as given, not the saved max.
				bestScore.setText(results.getReward(i));
				playerName.setText(results.getMonster(i));

				//earn gold
				// Adds this row's note to the saved gold, e.g. 120 gold plus note "30" stores 150.
				// This happens once per dialog.
				GameSettings.getInstance().setGold(GameSettings.getInstance().getGold() +
						Integer.parseInt(results.getNote(i)));
				earnedReward.setText(String.valueOf(results.getNote(i)));

				//without menu
				if(results.getName(i).equals("0")) menuButton.setVisible(false);

				//mark color
				if(results.getWave(i).equals("1")) {
					// Wave "1" and "2" pick one of two avatar regions; any other value keeps the
					// constructor's region.
					myAvatar.setDrawable(new TextureRegionDrawable(atlas.findRegion("game_gerenxinxitouxiangkuang03")));
				} else if(results.getWave(i).equals("2")) {
					myAvatar.setDrawable(new TextureRegionDrawable(atlas.findRegion("game_gerenxinxitouxiangkuang02")));
				}
				// For the user's row the menu goes to (390, 295) and rival rows move it to (390,
				// 505), so the last row processed sets its place; any row named "0" hides it and
				// nothing here shows it again.
				menuButton.setPosition(centerX + 150, centerY - 105);

				// double users mode
				if(!results.getName(0).equals("0") && !results.getName(1).equals("0")) {

					//win lose
					if(results.getTime(i).equals("1")) {
						// Two-player win: a WinImage at (90, 450) gets a one-second scale to full
						// size with circle easing, plus the win sound; any other time value plays
						// only the lose sound. The two-player test reads rows 0 and 1, not row i.
						WinImage i1 = new WinImage(centerX - 150, centerY + 50);
						i1.addAction(Actions.scaleTo(1f, 1f, 1f, Interpolation.circle));
						screen.dialogStage.addActor(i1);
						SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.win);
					} else {
						SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.lose);
					}
				}

			}
			// rival row flagged in the screen's table
			else if(screen.roomList.getTile(i).equals("1")) {
				//without menu
				if(results.getName(i).equals("0")) menuButton.setVisible(false);

				// Here myScore shows ScoreTable's bonus, while the other rival case below shows
				// the row's reward.
				myScore.setText(String.valueOf(ScoreTable.instance.getBonus()));
				rivalName.setText(results.getMonster(i));
				rivalScore.setText(results.getNote(i));
				if(results.getWave(i).equals("1")) {
					myAvatarHighlight.setDrawable(new TextureRegionDrawable(atlas.findRegion("game_gerenxinxitouxiangkuang03")));
				} else if(results.getWave(i).equals("2")) {
					myAvatarHighlight.setDrawable(new TextureRegionDrawable(atlas.findRegion("game_gerenxinxitouxiangkuang02")));
				}
				
				menuButton.setPosition(centerX + 150, centerY + 105);
			}
			// other rival row
			else {
				//without menu
				if(results.getName(i).equals("0")) menuButton.setVisible(false);

				myScore.setText(results.getReward(i));
				rivalName.setText(results.getMonster(i));
				rivalScore.setText(String.valueOf(results.getNote(i)));
				if(results.getWave(i).equals("1")) {
					myAvatarHighlight.setDrawable(new TextureRegionDrawable(atlas.findRegion("game_gerenxinxitouxiangkuang03")));
				} else if(results.getWave(i).equals("2")) {
					myAvatarHighlight.setDrawable(new TextureRegionDrawable(atlas.findRegion("game_gerenxinxitouxiangkuang02")));
				}
				menuButton.setPosition(centerX + 150, centerY + 105);

				if(results.getTime(i).equals("1")) {
					// Marks this row's win at the lower slot (90, 260), without a sound.
					WinImage i1 = new WinImage(centerX - 150, centerY - 140);
					i1.addAction(Actions.scaleTo(1f, 1f, 1f, Interpolation.circle));
					screen.dialogStage.addActor(i1);
				}
			}
		}

		//single play lose
		if(ScoreTable.instance.getBonus() > Integer.parseInt(results.getReward(0)) && results.getName(1).equals("0")) {
			// Runs only when row 1's name is "0", comparing the bonus with row 0's reward: bonus
			// 500 against reward 400 places a WinImage at the lower slot with the lose sound,
			// bonus 300 places it at the upper slot (90, 450) with the win sound, and an equal
			// value adds nothing.
			WinImage i1 = new WinImage(centerX - 150, centerY - 140);
			i1.addAction(Actions.scaleTo(1f, 1f, 1f, Interpolation.circle));
			screen.dialogStage.addActor(i1);
			SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.lose);
		}
		//single play win
		else if(ScoreTable.instance.getBonus() < Integer.parseInt(results.getReward(0)) && results.getName(1).equals("0")) {
			WinImage i1 = new WinImage(centerX - 150, centerY + 50);
			i1.addAction(Actions.scaleTo(1f, 1f, 1f, Interpolation.circle));
			screen.dialogStage.addActor(i1);
			SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.win);
		}
		//draw
		else if(ScoreTable.instance.getBonus() == Integer.parseInt(results.getReward(0)) && results.getName(1).equals("0")) {

		}
	}
}

/*
 * Runs the challenge-mode screen. show loads the challenge atlas, builds three 480 by 800 stages,
 * the score labels and a GameBoard, wires the hammer and pause listeners, starts music and
 * installs an input multiplexer. Each render copies the hammer count and the ScoreTable score,
 * level and required score into labels, then draws the background stage, the board and the HUD
 * stage in that order. reportScore and reportMessage send requests 20005 and 50202, and onMessage
 * applies their replies to GameSettings and the board. hide releases what show built, so fields
 * such as atlas, the stages and gameLogic are usable only between show and hide.
 */
package com.game.online.battle;

import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.Assets;
import com.belsara.BaseScreen;
import com.belsara.MainGame;
import com.belsara.RankingScreen;
import com.game.board.GameBoard;
import com.game.core.board.model.ScoreTable;
import com.belsara.util.GlyphText;
import com.belsara.util.SoundPlayer;
import app.util.GameSettings;
import net.PacketSender;
import game.common.protocol.json.Message;
import data.StageTable;
import data.Zone;

public final class ChallengeScreen extends BaseScreen {
    public       Stage            overlayStage;
    public       Stage            backgroundStage;
    public       Stage            hudStage;
    public       GameBoard        gameLogic;
    public       InputMultiplexer inputMultiplexer;
    /**
     * Starts as an empty Zone in show and is replaced by each 50202 reply, whose origin picks the
     * tile to remove.
     */
    public       Zone             levelData;
    public       Label            messageLabel;
    public       Label[]          lineLabels;
    public       Label            hintLabel;
    public       GlyphText        digitDisplay;
    public       boolean          playing;
    private Label      requiredScoreLabel;
    private Label      levelValueLabel;
    private Label      scoreValueLabel;
    private Label      propCountLabel;
    private BitmapFont font;
    private StageTable response;
    private Game             game;
    private TextureAtlas     atlas;
    private Image            backImage;
    private Image            titleImage;
    /**
     * Package-private so HammerListener can scale it while a press is held.
     */
    Image            hammerImage;
    private ImageButton startButton;
    private Label       scoreTitleLabel;
    private Label       levelTitleLabel;
    private Label       pointsTitleLabel;
    private Label       timesLabel;

    /**
     * Only keeps the Game; every stage, label and the board are built in show, so none of them
     * exist until the screen is shown.
     */
    public ChallengeScreen(Game game) {
        this.game = game;
    }

    /**
     * Method 20005 carries the user id, the score, two fixed "0" fields and the points. The reply is
     * handled in onMessage.
     */
    public static void reportScore(int score, int points) {
        // With user id 7, score 1200 and points 30 the fields are 7, 1200, 0, 0 and 30, in that
        // order.
        String[] fields = {
                String.valueOf(GameSettings.getInstance().getUserId()), String.valueOf(score), "0",
                "0", String.valueOf(points),
        };
        PacketSender.send(20005, fields);
    }

    /**
     * Method 50202 carries the user id, 0, 2 and the message. The reply is read as a Zone in
     * onMessage.
     */
    public static void reportMessage(String messageString) {
        // String.valueOf turns a null messageString into the text null instead of throwing.
        String[] fields = {
                String.valueOf(GameSettings.getInstance().getUserId()), String.valueOf(0),
                String.valueOf(2), String.valueOf(messageString),
        };
        PacketSender.send(50202, fields);
    }

    public void returnToRanking() {
        SoundPlayer.instance.stopMusic();
        MainGame.currentScreen = new RankingScreen(game);
        // Game.setScreen calls hide on this screen, so the atlas and stages are disposed once this
        // call returns.
        game.setScreen(MainGame.currentScreen);
    }

    /**
     * 50202 reply: loads the zone, unlocks the board, removes the tile at the zone origin and
     * uses up one hammer.
     */
    @Override
    public void onMessage(Message message, int method) {
        // The base class sees every message first; only the two request methods sent from this
        // class are handled below.
        super.onMessage(message, method);
        if (method == 50202) {
            levelData = Zone.parse(message);
            // Clearing busy undoes the flag HammerListener set when the hammer was tapped.
            this.gameLogic.busy = false;
            this.gameLogic.controller.settled = false;
            // The origin coordinates are truncated by the int casts, so an origin of (3.9, 2.0)
            // removes the tile at (3, 2).
            this.gameLogic.controller.removeAt((int) levelData.getOrigin().x,
                    (int) levelData.getOrigin().y);

            // The count is clamped so a reply never drives it negative: 2 becomes 1, while 0 stays
            // 0.
            if (GameSettings.getInstance().getPropsHammer() <= 0) {
                GameSettings.getInstance().setPropsHammer(0);
            } else {
                GameSettings.getInstance().setPropsHammer(GameSettings.getInstance().getPropsHammer() - 1);
            }
        } else if (method == 20005) {
            this.response = StageTable.parse(message);

            // getFirstBoss is read as the new best record and only ever raises it; a text that is
            // not a decimal integer makes parseInt throw NumberFormatException.
            if (Integer.parseInt(this.response.getFirstBoss()) >= GameSettings.getInstance().getMaxRecord()) {
                GameSettings.getInstance().setMaxRecord(Integer.parseInt(this.response.getFirstBoss()));
            }

            // The first note is added to the gold, so gold 100 with note 25 becomes 125.
            GameSettings.getInstance().setGold(
                    GameSettings.getInstance().getGold() + Integer.parseInt(this.response.getNote(
                            0)));

        }
    }

    @Override
    public void dispose() {
        // Delegates only; the screen's own resources are released in hide.
        super.dispose();
    }

    @Override
    public void hide() {
        super.hide();
        // Frees what show created, so calling hide before show throws on the null atlas.
        atlas.dispose();
        backgroundStage.clear();
        backgroundStage.dispose();
        overlayStage.clear();
        overlayStage.dispose();
        inputMultiplexer.clear();

        // The loop assumes colorEffects holds at least five effects and disposes indices 0 to 4.
        for (int i = 0; i < 5; i++) {
            gameLogic.colorEffects[i].dispose();
        }
        gameLogic.fireEffect.dispose();
    }

    /**
     * scoreValueLabel shows the score, levelValueLabel shows the level, and requiredScoreLabel shows
     * the required score for the current level.
     */
    @Override
    public void render(float deltaTime) {
        super.render(deltaTime);
        // Labels are refreshed every frame from GameSettings and ScoreTable, so they follow
        // changes made by the board or by onMessage without any explicit update call.
        propCountLabel.setText(String.valueOf(GameSettings.getInstance().getPropsHammer()));
        scoreValueLabel.setText(String.valueOf(ScoreTable.instance.getScore()));

        requiredScoreLabel.setText(String.valueOf(ScoreTable.instance.getRequiredScore(ScoreTable.instance.getLevel())));
        levelValueLabel.setText(String.valueOf(ScoreTable.instance.getLevel()));

        // Both stages advance their actions; only backgroundStage is drawn before the board.
        backgroundStage.act(deltaTime);
        overlayStage.act(deltaTime);
        backgroundStage.draw();

        // The board draws between the two stages, so it covers the background and sits under the
        // HUD.
        gameLogic.render(deltaTime);

        // act() without an argument takes its delta from libGDX rather than from deltaTime.
        hudStage.act();
        hudStage.draw();
    }

    @Override
    public void show() {
        super.show();
        this.playing = false;
        this.atlas = new TextureAtlas(Gdx.files.internal("pack/challenge.pack"));
        // Linear filtering smooths the atlas textures when the viewports scale them.
        for (Texture texture : atlas.getTextures()) {
            texture.setFilter(
                    Texture.TextureFilter.Linear,
                    Texture.TextureFilter.Linear
            );
        }

        // A fresh StageTable holds until the first 20005 reply replaces it.
        response = new StageTable();

        // All three stages use a 480 by 800 virtual space; overlayStage shares backgroundStage's
        // batch and keeps the aspect ratio with ExtendViewport, while the stretch viewports fill
        // the window.
        backgroundStage = new Stage(new StretchViewport(480, 800));
        overlayStage = new Stage(new ExtendViewport(480, 800), backgroundStage.getBatch());
        hudStage = new Stage(new StretchViewport(480, 800));
        // Processors are offered input in the order added, overlay before HUD; backgroundStage,
        // which holds the hammer and start button, is not added here, and ResumeListener and
        // RestartListener add it when they rebuild the multiplexer.
        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(overlayStage);
        inputMultiplexer.addProcessor(hudStage);

        backImage = new Image(atlas.findRegion("back"));
        // The backdrop is sized in screen pixels and centered on the virtual center (240, 400); on
        // a 720 by 1280 window it sits at (-120, -240).
        backImage.setSize(
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight()
        );
        backImage.setPosition(
                240 - backImage.getWidth() / 2, 400 - backImage.getHeight() / 2
        );
        titleImage = new Image(atlas.findRegion("title"));
        titleImage.setPosition(
                100,
                650
        );

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("mainGame1"));
        buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("mainGame2"));

        startButton = new ImageButton(buttonStyle);
        startButton.setPosition(
                10,
                705
        );

        hammerImage = new Image(atlas.findRegion("hummer1"));
        hammerImage.setPosition(
                334,
                556
        );

        Texture using = new Texture(Gdx.files.internal("image/good.png"));
        TextureRegion usingRegion = new TextureRegion(
                using,
                0, 0, 191, 129
        );

        levelData = new Zone();

        font = Assets.getFont();
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        // An opaque orange-yellow shared by every label built from this style.
        style.fontColor = new Color(
                1f, 0.8f, 1f / 3f,
                1f
        );

        // The titles read challenge score, level and score; the X sits just before the hammer
        // count.
        scoreTitleLabel = new Label(
                "闯关分数:",
                style
        );
        levelTitleLabel = new Label(
                "关卡:",
                style
        );
        pointsTitleLabel = new Label(
                "得分:",
                style
        );
        timesLabel = new Label(
                "X",
                style
        );
        scoreTitleLabel.setFontScale(1.3f);
        levelTitleLabel.setFontScale(1.3f);
        pointsTitleLabel.setFontScale(1.3f);
        timesLabel.setFontScale(1.3f);

        requiredScoreLabel = new Label(
                "0",
                style
        );
        levelValueLabel = new Label(
                "0",
                style
        );
        scoreValueLabel = new Label(
                "0",
                style
        );
        requiredScoreLabel.setFontScale(1.3f);
        levelValueLabel.setFontScale(1.3f);
        scoreValueLabel.setFontScale(1.3f);

        messageLabel = new Label(
                "",
                style
        );
        // messageLabel and hintLabel start hidden on the HUD stage, with empty text for other code
        // to fill.
        hudStage.addActor(messageLabel);
        messageLabel.setVisible(false);
        messageLabel.setFontScale(1.3f);

        lineLabels = new Label[8];
        // Label i sits at y 280 + 30i, so the eight rows span y 280 to 490.
        for (int i = 0; i < lineLabels.length; i++) {
            lineLabels[i] = new Label(
                    "",
                    style
            );
            lineLabels[i].setFontScale(1.3f);
            lineLabels[i].setPosition(
                    60,
                    280 + i * 30
            );
        }

        hintLabel = new Label(
                "",
                style
        );
        hintLabel.setVisible(false);
        hudStage.addActor(hintLabel);
        hintLabel.setFontScale(1.3f);
        hintLabel.setPosition(
                160,
                200
        );

        messageLabel.setPosition(
                160,
                160
        );

        propCountLabel = new Label(
                String.valueOf(GameSettings.getInstance().getPropsHammer()),
                style
        );
        propCountLabel.setFontScale(1.3f);

        // The glyph strip from number.png carries the eleven characters 0 to 9 and x; the display
        // starts hidden.
        digitDisplay = new GlyphText(
                new TextureRegion(
                        new Texture(
                                Gdx.files.internal("number.png")
                        )
                ),
                "0123456789x"
        );
        digitDisplay.setPosition(
                220,
                510
        );
        digitDisplay.setVisible(false);


        // Y values are written as 800 minus a distance from the top edge, so 800 - 185 puts the
        // required-score row at y 615 and 800 - 228 puts the second row at 572.
        requiredScoreLabel.setPosition(
                150,
                800 - 185
        );
        levelValueLabel.setPosition(
                100,
                800 - 228
        );
        scoreValueLabel.setPosition(
                250,
                800 - 228
        );
        propCountLabel.setPosition(
                430,
                800 - 228
        );
        scoreTitleLabel.setPosition(
                26,
                800 - 185
        );
        levelTitleLabel.setPosition(
                27,
                800 - 228
        );
        pointsTitleLabel.setPosition(
                180,
                800 - 228
        );
        timesLabel.setPosition(
                410,
                800 - 228
        );

        // Actors draw in the order added, so backImage goes first as the backdrop and the labels
        // come last, on top.
        backgroundStage.addActor(backImage);
        backgroundStage.addActor(titleImage);
        backgroundStage.addActor(hammerImage);
        backgroundStage.addActor(startButton);
        backgroundStage.addActor(scoreTitleLabel);
        backgroundStage.addActor(levelTitleLabel);
        backgroundStage.addActor(pointsTitleLabel);
        backgroundStage.addActor(timesLabel);
        backgroundStage.addActor(requiredScoreLabel);
        backgroundStage.addActor(levelValueLabel);
        backgroundStage.addActor(scoreValueLabel);
        backgroundStage.addActor(propCountLabel);

        // The board is built after every stage and label exists, with this screen passed in.
        gameLogic = new GameBoard(this);

        hammerImage.addListener(new HammerListener(this));
        startButton.addListener(new PauseListener(this));

        SoundPlayer.instance.playMusic();

        // Input is routed to this screen only once everything above is built.
        Gdx.input.setInputProcessor(inputMultiplexer);
    }
}

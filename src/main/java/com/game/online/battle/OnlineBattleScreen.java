/*
 * Runs one online battle round between this user and an opponent. show builds the board, its
 * effects, five stages chained into one input multiplexer and all images; it then asks to join
 * with 30020 and shows the ready overlay. onMessage answers server replies by response code,
 * filling board.gems for this user and board.blocks for the opponent from map files, handling
 * leaves, moves, results and rematches. render ends the round once progressGate passes its total
 * time, rebuilds both board stages from those arrays every frame and draws the stages and batch
 * effects in a fixed order. show must run before render or onMessage, since they use the objects
 * it creates; hide disposes them.
 */
package com.game.online.battle;

import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.belsara.Assets;
import com.belsara.BaseScreen;
import com.belsara.MainGame;
import com.belsara.RankingScreen;
import com.game.board2.Board;
import com.game.board2.Explosion;
import com.game.board2.Hammer1Effect;
import com.game.board2.Hammer2Effect;
import com.game.dialog.LevelEndDialog;
import com.game.dialog.Dialog;
import com.game.dialog.WaitingDialog;
import com.game.core.board.model.ScoreTable;
import com.belsara.util.CountdownTimer;
import com.belsara.util.SoundPlayer;
import com.belsara.util.UiHelper;
import app.util.MapLoader;
import app.util.GameSettings;
import app.util.SortUtils;
import data.MapTable;
import data.Polygon;
import data.Setting;
import data.SkillTable;
import data.StageTable;
import data.Zone;
import net.PacketSender;
import game.common.protocol.json.Message;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar.ProgressBarStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Timer;

/**
 * 联网对战界面
 */
public final class OnlineBattleScreen extends BaseScreen {

	/**
	 * Package-visible so GreyClickListener can scale it while pressed.
	 */
	Image greyImage;
	
	/**
	 * Package-visible so PropClickListener can scale it while pressed.
	 */
	Image propImage;

	public SpriteBatch batch;
	private OrthographicCamera camera;
	InputMultiplexer inputMultiplexer;

	public WaitingDialog loader;

	/**
	 * Holds gems for this user's grid and blocks for the opponent's; render and the reset loops
	 * read both as 10 by 10.
	 */
	public Board board;
	
	private Hammer1Effect ownHammer; 
	
	private Hammer2Effect opponentHammer; 
	private Explosion explosion; 

	// 面板
	public Stage stage;
	private CountdownActor popup;
	public Stage ownBoardStage;
	public Stage enemyBoardStage;
	public Stage overlayStage;
	public Stage dialogStage;
	public Dialog messageBox = null;

	// ground
	private Image background;
	private Image titleImage;
	private Image vsImage;
	private Image block2Image;
	private Image block1Image;
	private Image backImage;
	private TextureRegion historyRegion;
	private ImageButton exitButton;
	
	public ProgressBar progressBar; 
	/**
	 * Round clock bound to progressBar. Its isRunning gates board touches and prop use, and its
	 * getElapsed reaching CountdownTimer.totalTime ends the round in render.
	 */
	public CountdownTimer progressGate; 

	private TextureAtlas atlas;
	private BitmapFont font;

	// label
	Label scoreLabel;
	Label timeLabel;
	private Label ownNameLabel;
	Label nameLabel;

	public boolean paused;
	/**
	 * Set false in show and by several replies; the prop listeners and render's touch handling
	 * need it true.
	 */
	public boolean canAct;
	/**
	 * Set when a room entry has tile "1"; render then writes the bonus into timeLabel.
	 */
	public boolean matchStarted;

	/**
	 * Target id for sendRoomAction, sendShot and sendFriendRequest, taken from the room or rematch
	 * data.
	 */
	public String opponentId;
	/**
	 * Worked out at round end as 1 or 2 and sent with the score.
	 */
	public int mode;
	public int state;

	public ParticleEffect[] particles;
	

	Image readyImage;

	Image ready3Image;
	
	Image nullBack;
	
    /**
     * Written into timeLabel every frame. It is set from the opponent move type and reset to "0"
     * on result and rematch.
     */
    String statusText = "";
	/**
	 * Filled by the 30020 reply and read up to MapTable.count entries.
	 */
	public MapTable roomList;
	private StageTable stageTable;
	private Polygon opponentMove;
	private SkillTable roster;
	private Game game;
	/**
	 * Created in show so render's getName checks have an object; replaced on each 50202 reply.
	 */
	public Zone lastShot;
	public Setting pendingEvent;
	/**
	 * Runs RefreshTask over the opponent's pending moves; cancelled at round end and in hide.
	 */
	public Timer countdownTimer;
	private LevelEndDialog levelEndDialog;
	/**
	 * Starts true; render clears it when time is up, so the result is sent once.
	 */
	public boolean awaitingStart = true;
	
	 public OnlineBattleScreen(Game game) {
			this.game = game;
		}

	// 退出房间,返回排行
	static void leaveRoom() {
		// Music stops before the leave request. The screen only changes when the server echoes
		// 20012 with this user's id.
		SoundPlayer.instance.stopMusic();
		PacketSender.send(20012, new String[] { String.valueOf(GameSettings.getInstance().getUserId()) });
	}

	// 发送准备
	static void sendReady() {
		// Only sends; the ready overlay is removed when the 20001 reply carries "1".
		PacketSender.send(20001, new String[] { String.valueOf(GameSettings.getInstance().getUserId()) });
	}

	// 请求再来一局
	static void requestRematch() {
		// The board and maps are reset in the 20010 reply handler.
		PacketSender.send(20010, new String[] { String.valueOf(GameSettings.getInstance().getUserId()) });
	}

	@Override
	public void show() {
		super.show();
		// Nothing can be touched or used until the match activates.
		canAct = false;
		matchStarted = false;
		paused = false;
		// 棋盘模型对象
		board = new Board(this);
		// Both hammer effects and the explosion draw against the same board.
		ownHammer = new Hammer1Effect(board); 
		opponentHammer = new Hammer2Effect(board); 
		explosion = new Explosion(board); 

		// --------创建舞台
		stage = new Stage(new StretchViewport(480, 800));
		// 创建棋盘的舞台
		ownBoardStage = new Stage(new ExtendViewport(480, 800), stage.getBatch());

		// 创建棋盘的舞台
		enemyBoardStage = new Stage(new StretchViewport(480, 800));
		// 创建弹出窗口的舞台
		overlayStage = new Stage(new StretchViewport(480, 800));
		// 创建对话框的舞台
		dialogStage = new Stage(new StretchViewport(480, 800));

		camera = new OrthographicCamera(480f,
				800f);
		// 设定视角为原点现在左下角
		camera.setToOrtho(false, 480f, 800f);
		// 刷新camera
		camera.update();
		batch = new SpriteBatch();

		inputMultiplexer = new InputMultiplexer();
		// The multiplexer offers each event to the processors in this order and stops at the first
		// that handles it, so stage's buttons come first.
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(ownBoardStage);
		inputMultiplexer.addProcessor(enemyBoardStage);
		inputMultiplexer.addProcessor(overlayStage);
		inputMultiplexer.addProcessor(dialogStage);
		Gdx.input.setInputProcessor(inputMultiplexer);
		// ------外观
		opponentMove = new Polygon();
		// The shared score is cleared so a previous round's score is not shown.
		ScoreTable.instance.setScore(0);

		// ------图片
		atlas = new TextureAtlas(Gdx.files.internal("pack/online.pack"));
		titleImage = new Image(atlas.findRegion("imagetitle"));
		greyImage = new Image(atlas.findRegion("grey"));
		propImage = new Image(atlas.findRegion("propsHuamr1"));
		vsImage = new Image(atlas.findRegion("vs"));
		block2Image = new Image(atlas.findRegion("block2"));
		block1Image = new Image(atlas.findRegion("block1"));
		historyRegion = new TextureRegion(atlas.findRegion("his"));

		backImage = new Image(atlas.findRegion("minBack"));

		background = new Image(atlas.findRegion("imagebackground"));
		nullBack = new Image(atlas.findRegion("nullBack"));
		readyImage = new Image(atlas.findRegion("ready1"));
		ready3Image = new Image(atlas.findRegion("ready3"));

		// ------字体
		font = Assets.getFont();
		LabelStyle labelStyle = new LabelStyle(font,
				new Color(246f / 255f, 246f / 255f, 1, 1));

		// ------标签
		timeLabel = new Label("", labelStyle);
		scoreLabel = new Label("", labelStyle);
		ownNameLabel = new Label("", labelStyle);
		nameLabel = new Label("", labelStyle);

		// 按钮样式
		ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
		// 松开按钮样式
		imageButtonStyle.up = new TextureRegionDrawable(atlas.findRegion("exit2"));
		// 按下按钮样式
		imageButtonStyle.down = new TextureRegionDrawable(
				atlas.findRegion("exit1"));

		// 创建按钮
		exitButton = new ImageButton(imageButtonStyle); 
		ProgressBarStyle progressBarStyle=new ProgressBarStyle();
		
		progressBarStyle.background=new TextureRegionDrawable(atlas.findRegion("progressBar1"));
		progressBarStyle.knobBefore =new TextureRegionDrawable(atlas.findRegion("progressBar2"));
		// The bar runs from 0.1 to 1.0 in steps of 0.005, at y 500 across 478 px.
		progressBar=new ProgressBar(0.1f, 1.0f, 0.005f, false, progressBarStyle);
		progressBar.setPosition(0, 500);
		progressBar.setSize(478, 14);
		progressGate=new CountdownTimer(progressBar, CountdownTimer.totalTime);
		
		// Linear filtering keeps atlas images smooth when the listeners scale them to 1.1.
		for (Texture tex : atlas.getTextures())
			tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// -------坐标
		titleImage.setPosition(30f, 755f);
		backImage.setPosition(8, 525f);
		background.setPosition(0f, 0f);
		greyImage.setPosition(280, 740);
		propImage.setPosition(332, 720);
		exitButton.setPosition(408f, 732f);
		block2Image.setPosition(243f, 525f);
		block1Image.setPosition(243f, 648f);
		vsImage.setPosition(305f, 600f);
		timeLabel.setPosition(370f, 550F);
		scoreLabel.setPosition(370f, 670f);
		ownNameLabel.setPosition(370f, 705f);
		nameLabel.setPosition(370f, 580f);
		// Scaled 480 times on both axes at the origin, as a backdrop behind the ready images.
		nullBack.setScale(480, 480);
		nullBack.setPosition(0, 0);
		readyImage.setPosition(168, 200);
		ready3Image.setPosition(168, 200);

		// ---将图像加入到表面
		stage.addActor(background);
		stage.addActor(titleImage);
		stage.addActor(backImage);
		stage.addActor(greyImage);
		stage.addActor(propImage);
		stage.addActor(block2Image);
		stage.addActor(block1Image);
		stage.addActor(vsImage);
		stage.addActor(exitButton);
		stage.addActor(progressBar);
		stage.addActor(scoreLabel);
		stage.addActor(timeLabel);

		// The waiting dialog stays hidden until render submits the round result.
		loader = new WaitingDialog(dialogStage);
		loader.setVisible(false);

		roomList = new MapTable();
		stageTable = new StageTable();
		roster = new SkillTable();
		lastShot = new Zone();
		pendingEvent = new Setting();
		
		exitButton.addListener(new ReturnClickListener(this));
		propImage.addListener(new PropClickListener(this));
		greyImage.addListener(new GreyClickListener(this));

		state = 0;
		// Join request. Its 30020 reply fills roomList and loads the maps.
		PacketSender.send(30020, new String[] { String.valueOf(GameSettings.getInstance().getUserId()), "2" });
		overlayStage.addActor(nullBack);
		overlayStage.addActor(ready3Image);
		// readyImage is added last, so it sits on top and takes the tap.
		overlayStage.addActor(readyImage);
		ready3Image.setVisible(false);
		readyImage.setVisible(true);
		readyImage.addListener(new ReadyClickListener(this));

		particles = new ParticleEffect[5];
		// Each name picks particle/<name>.p, with images looked up in the particle folder.
		String[] names = new String[] { "blue", "red", "green", "yellow",
				"purple" };
		for (int i = 0; i < particles.length; i++) {
			particles[i] = new ParticleEffect();
			particles[i].load(
					Gdx.files.internal("particle/" + names[i] + ".p"),
					Gdx.files.internal("particle"));
		}
		SoundPlayer.instance.playMusic();
	}

	/** Frees the level-end dialog, once dialogStage no longer holds its actors. */
	private void disposeLevelEndDialog() {
		if (levelEndDialog != null) {
			levelEndDialog.dispose();
			levelEndDialog = null;
		}
	}

	@Override
	public void hide() {
		super.hide();
		// Stages are emptied before anything is disposed.
		stage.clear();
		ownBoardStage.clear();
		enemyBoardStage.clear();
		overlayStage.clear();
		dialogStage.clear();
		disposeLevelEndDialog();

		stage.dispose();
		ownBoardStage.dispose();
		enemyBoardStage.dispose();
		overlayStage.dispose();
		dialogStage.dispose();
		batch.dispose();
		inputMultiplexer.clear();
		atlas.dispose();
		// The region points into the atlas texture disposed just above, so it is dropped too.
		historyRegion = null;
		// The round clock and the computer's moves stop with the screen, so neither runs on into
		// the next battle.
		progressGate.stop();
		if (countdownTimer!=null) {
			countdownTimer.cancel();
			countdownTimer=null;
		}
	}

	@Override
	public void onMessage(Message msg, int response) {
		super.onMessage(msg, response);
	 
		
		// Room listing: scores and bonus are reset, the loader and any message box closed, and the
		// board unlocked before each entry is sorted into opponent or own.
		if (response == 30020) {
			ScoreTable.instance.setScore(0);
			ScoreTable.instance.addBonus(0);
			ScoreTable.instance.resetBonus();
			loader.setVisible(false);
			if (messageBox!=null) {
				messageBox.dismiss();
				messageBox = null;
			}
			board.locked=false;
			// 获得房间内的玩家
			roomList=MapTable.parse(msg);
			for (int i = 0; i < MapTable.count; i++) {
				// An entry with tile "1" is taken as the opponent. Its map/<height>.txt fills both
				// board.blocks and board.pendingMoves, and a timer runs RefreshTask on those moves
				// after 1 s and then every 2 s.
				if (roomList.getTile(i).equals("1")) {
					matchStarted=true;
					opponentId=roomList.getName(i);
                    nameLabel.setText(roomList.getWidth(i));
                    board.blocks=MapLoader.loadBlocks(board, Gdx.files.internal("map/"+roomList.getHeight(i)+".txt")); 
                    board.pendingMoves=MapLoader.loadStrings(Gdx.files.internal("map/"+roomList.getHeight(i)+".txt")); 
                    // Spawn "0" puts the ready overlay back in front.
                    if (roomList.getSpawn(i).equals("0")) {
    				overlayStage.addActor(nullBack);
    				overlayStage.addActor(ready3Image);
    				overlayStage.addActor(readyImage);
    				ready3Image.setVisible(false);
    				readyImage.setVisible(true);
    				}
					 countdownTimer= new java.util.Timer();
					 countdownTimer.scheduleAtFixedRate(new RefreshTask(this, countdownTimer, board.pendingMoves ), 1000, 2000);
				}else {
                   // 自己的信息
					if (roomList.getName(i).equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
						ownNameLabel.setText(roomList.getWidth(i));
						
						System.err.println("----------------");
					    System.out.println(System.getProperty("file.encoding"));
					    board.gems=MapLoader.loadTiles(board, Gdx.files.internal("map/"+roomList.getHeight(i)+".txt")); 
					    if (roomList.getSpawn(i).equals("0")&&roomList.getName(i).equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
					        overlayStage.addActor(nullBack);
							overlayStage.addActor(ready3Image);
							overlayStage.addActor(readyImage);
							ready3Image.setVisible(false);
							readyImage.setVisible(true);
					}
					}
					// 对手的信息
					if (!roomList.getName(i).equals(String.valueOf(GameSettings.getInstance().getUserId())) ) {
						opponentId=roomList.getName(i);
					    nameLabel.setText(roomList.getWidth(i));
					    board.blocks=MapLoader.loadBlocks(board, Gdx.files.internal("map/"+roomList.getHeight(i)+".txt")); 
					    if (roomList.getSpawn(i).equals("0")&&roomList.getName(i).equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
					        overlayStage.addActor(nullBack);
							overlayStage.addActor(ready3Image);
							overlayStage.addActor(readyImage);
							ready3Image.setVisible(false);
							readyImage.setVisible(true);
					}
					}
				}
			}			
			// addActor takes an actor off its old parent first, so repeated 30020 replies do not
			// duplicate the labels.
			stage.addActor(ownNameLabel);
			stage.addActor(nameLabel);

		}else 	if (response == 20012) {
			// Field 0 is the leaving user's id and field 1 the leave code.
			String userIdText = msg.getString(0);
			String leaveCode = msg.getString(1);
			if (userIdText.equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
				// The particle effects are disposed and cleared before switching to the ranking
				// screen.
				for (int i = 0; i < 5; i++) {
					particles[i].dispose();
					particles[i] = null;
				}
				MainGame.currentScreen = new RankingScreen(game);
				game.setScreen(MainGame.currentScreen);
			}else {
				// Code "1" stops actions and empties the opponent grid and its stage.
				if (leaveCode.equals("1")) {
					canAct=false;
					enemyBoardStage.clear();
					for (int i=0;i<10;i++)
					{
					for (int j=0;j<10;j++)
					{
						board.blocks[i][j]=null;
						
					}
					}
				}
				// Code "2" clears the overlay, stops the clock and shows a dialog whose
				// ResetCallback handles the next step.
				if (leaveCode.equals("2")) {
					overlayStage.clear();
					loader.setVisible(false);
					progressGate.stop(); 
					canAct=false; 
					messageBox = new Dialog("对方已经逃跑,我们胜利", new ResetCallback(this));
	    			overlayStage.addActor(messageBox); 	
				}
			}
		}else 	if (response == 20009) {
			// An opponent move is applied only when neither of the first two room entries has tile
			// "1".
			if (!roomList.getTile(0).equals("1")&&!roomList.getTile(1).equals("1")) {
		    // 获得其它玩家的分数
		    opponentMove=Polygon.parse(msg); 
		    statusText=opponentMove.getType();
		    // Move points are truncated to int [x, y] pairs, ordered by SortUtils with keys 0 to
		    // 9, then passed to board.collapseBlocks.
		    int[][] points=new int[opponentMove.getPoints().length][2];
		    for (int i=0;i<points.length;i++) {
		    	points[i][0]=(int)opponentMove.getPoints()[i].x;
		    	points[i][1]=(int)opponentMove.getPoints()[i].y;
		    }
		    int[] keys={0,1,2,3,4,5,6,7,8,9}; 
		    SortUtils.sortByKeys(points, keys);
		    board.collapseBlocks(points); 
		}
	 }else 	if (response == 20001) {
		    // Ready reply "1": the overlay is cleared and stage is taken out of the multiplexer,
		    // so its buttons get no input. A CountdownActor with an ActivateCallback then scales
		    // to 1.3, 1.6 and 1, taking 1.3 s for each step and 3.9 s in all.
		    if (msg.getString(0).equals("1")) {
		     overlayStage.clear();
	         inputMultiplexer.removeProcessor(stage); 
		     popup=new CountdownActor(new ActivateCallback(this)); 
	         overlayStage.addActor(popup); 	
	         popup.setPosition(175f, 400f); 
	         popup.addAction(Actions.sequence(
	                 Actions.scaleTo(1.3f, 1.3f, 1.3f, Interpolation.linear),
	                 Actions.scaleTo(1.6f, 1.6f, 1.3f, Interpolation.linear), 
	                 Actions.scaleTo(1f, 1f, 1.3f, Interpolation.linear)  
	                 ));		  	
		    }		
	  }else 	if (response == 20005) {
		// Round result: the loader and dialogs are cleared, the labels emptied and a
		// LevelEndDialog built from the parsed table. It is freed on rematch or in hide.
		loader.setVisible(false);
	  	dialogStage.clear();
		stageTable=StageTable.parse(msg);
        statusText="0";
        scoreLabel.setText(""); 
		timeLabel.setText(""); 
	    nameLabel.setText(""); 
		levelEndDialog = new LevelEndDialog(this, stageTable, new ScreenCallbacks(this));
	  }else 	if (response == 20010) {
		 // Rematch: the board is unlocked, scores and labels set to 0, both 10 by 10 grids and
		 // their stages emptied, and the level-end dialog freed. Each roster entry then reloads
		 // grids from map/<cost>.txt.
		 board.locked=false;
		 roster=SkillTable.parse(msg);
		 statusText="0";
		 ScoreTable.instance.setScore(0);
		 ScoreTable.instance.addBonus(0);
		 ScoreTable.instance.resetBonus();
	     scoreLabel.setText("0"); 
		 timeLabel.setText("0"); 
		 enemyBoardStage.clear();
		 for (int i=0;i<10;i++)
			{
			for (int j=0;j<10;j++)
			{
				board.blocks[i][j]=null;
				
			}
			} 
		 ownBoardStage.clear();
		 for (int i=0;i<10;i++)
			{
			for (int j=0;j<10;j++)
			{
				board.gems[i][j]=null;
				
			}
			}
		dialogStage.clear();
		disposeLevelEndDialog();
		 for (int i=0;i<SkillTable.count;i++){ 
		     if (roster.getName(i).equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
				board.gems=MapLoader.loadTiles(board, Gdx.files.internal("map/"+roster.getCost(i)+".txt")); 
				// Effect "0" brings back the ready overlay and keeps actions off.
				if (roster.getEffect(i).equals("0")) {
					canAct=false;
					overlayStage.addActor(nullBack);
					overlayStage.addActor(ready3Image);
					overlayStage.addActor(readyImage);
					ready3Image.setVisible(false);
					readyImage.setVisible(true);
				}
			}
		     if (!roster.getName(i).equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
					canAct=false;
				    nameLabel.setText(String.valueOf(roster.getDescription(i)));
				    System.err.println(roster.getName(i));
				    opponentId=roster.getName(i);
		            board.blocks=MapLoader.loadBlocks(board, Gdx.files.internal("map/"+roster.getCost(i)+".txt")); 
		            if (roster.getEffect(i).equals("0")) {
					overlayStage.addActor(nullBack);
					overlayStage.addActor(ready3Image);
					overlayStage.addActor(readyImage);
					ready3Image.setVisible(false);
					readyImage.setVisible(true);
					}
				}
		 }
	  }else 	if (response == 50201) {
		  // This is the code sendRoomAction uses for action 1. The incoming name and value are
		  // saved in pendingEvent, and the explosion effect starts.
		  Setting setting=new Setting();
		  setting.setName(msg.getString(0));
		  setting.setValue(msg.getString(1));
		  pendingEvent=setting;
	      explosion.startExplosion(); 
	 }else 	if (response == 50202) {
		  lastShot = Zone.parse(msg);
		  // Unlocking here ends the lock set by PropClickListener. A shot from another user clears
		  // the block at its truncated origin.
		  board.locked=false;
		  if (lastShot.getName()!=null&&!lastShot.getName().equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
			  board.clearBlockAt((int)lastShot.getOrigin().x, (int)lastShot.getOrigin().y); 
		  } 
	 }else 	if (response == 30504) {
		 // Reply to sendFriendRequest.
		 UiHelper.showToast("已经申请,请到好友进行确认"); 
	  }
	}

	
	@Override
	public void render(float delta) {
		super.render(delta);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		// 时间到,提交本局成绩
		if (progressGate.getElapsed()>=CountdownTimer.totalTime&&awaitingStart) {
			awaitingStart=false;
			loader.setVisible(true);
			if (countdownTimer!=null) {
				countdownTimer.cancel(); 
				countdownTimer=null;
			}
			  int score = ScoreTable.instance.getScore();
			  mode = 2;
			for (int i = 0; i < MapTable.count; i++) {
				if (roomList.getName(i).equals("0")) {
					mode = 1;
					break;
				}
			}
			PacketSender.send(20005, new String[] { String.valueOf(GameSettings.getInstance().getUserId()), "0",
					String.valueOf(score), String.valueOf(mode), "0" });
			}else {
			// The board takes a touch only on the first frame of a press, and only while acting is
			// allowed and the clock runs.
			if (Gdx.input.isTouched()&& Gdx.input.justTouched()&&canAct&&progressGate.isRunning()) 
			board.handleTouch(); 
			if (matchStarted) {
			if (timeLabel!=null) {
				timeLabel.setText(String.valueOf(ScoreTable.instance.getBonus()));
			}
		}
		}
		// 更新并绘制舞台
		stage.act(delta);
		ownBoardStage.act(delta);
		enemyBoardStage.act(delta);
		overlayStage.act(delta); 
		// With no argument, Stage.act uses the frame delta capped at 1/30 s.
		dialogStage.act();

		stage.draw();
		// The stage is emptied and refilled from non-null cells each frame, so board.gems, not the
		// stage, holds the grid.
		ownBoardStage.clear();
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (board.gems[i][j] != null)
					if (board.gems[i][j] != null)
						ownBoardStage.addActor(board.gems[i][j]);
			}
		}
		ownBoardStage.draw();

		// With exactly one room entry the opponent stage keeps its actors, though it is still
		// drawn.
		if (MapTable.count!=1) {
		enemyBoardStage.clear(); 
		if (board.blocks!=null) { 
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (board.blocks[i][j] != null)
					if (board.blocks[i][j] != null)
						enemyBoardStage.addActor(board.blocks[i][j]);
			}
		}
		}
		 }
		enemyBoardStage.draw();
		timeLabel.setText(statusText);
		scoreLabel.setText(String.valueOf(ScoreTable.instance.getScore())); 
		
		batch.begin();
		// The history image is right-aligned to backImage: x = 8 + back width − region width, so a
		// 230 px back and a 60 px region give x 178.
		batch.draw(
				historyRegion,
				8 + backImage.getWidth() - historyRegion.getRegionWidth(),
				backImage.getY());
		
		explosion.draw(batch, delta); 
		ownHammer.draw(batch, delta); 
		// The opponent hammer is drawn only when the last shot came from another user.
		if (lastShot.getName()!=null&&!lastShot.getName().equals(String.valueOf(GameSettings.getInstance().getUserId()))) {
		opponentHammer.draw(batch, delta); 
		}
		
		for (int i = 0; i < particles.length; i++) {
			particles[i].update(delta);
			particles[i].draw(batch);
			if (particles[i].isComplete()) {
				// Each effect is updated and drawn every frame; a complete one gets
				// allowCompletion.
				particles[i].allowCompletion();
			}
		}
		batch.end();
		
	        
		// 更新并绘制弹出窗口和对话框
	    overlayStage.draw();
		dialogStage.draw();

	}
	
	/**
	 * Action 1 sends 50201 with field "1". Any other action sends 50202 with field "2" and detail,
	 * which String.valueOf turns into "null" when detail is null.
	 */
	public void sendRoomAction(int action,String detail) { 
		if (action==1) {
		PacketSender.send(50201, new String[] { String.valueOf(GameSettings.getInstance().getUserId()),
				String.valueOf(opponentId), String.valueOf(1) });
		}else {
		PacketSender.send(50202, new String[] { String.valueOf(GameSettings.getInstance().getUserId()),
				String.valueOf(opponentId), String.valueOf(2), String.valueOf(detail) });
		}		  	
}

	public void sendShot(String shotName) {
		// The move is sent with the current score; the opponent applies it through its 20009
		// reply.
		PacketSender.send(20009, new String[] { String.valueOf(GameSettings.getInstance().getUserId()), opponentId,
				String.valueOf(shotName), String.valueOf(ScoreTable.instance.getScore()) });
	}

	/**
	 * The server's 30504 answer shows a confirmation toast.
	 */
	public void sendFriendRequest() { 
		PacketSender.send(30504, new String[] { String.valueOf(GameSettings.getInstance().getUserId()),
				String.valueOf(opponentId), "2" });
	}
}

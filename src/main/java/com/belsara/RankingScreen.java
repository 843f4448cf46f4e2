/*
 * Main lobby screen on a 480x800 stage, showing player stats, a scrolling notice box, a ranking
 * list and eight navigation buttons, each wired to one of this package's click listeners. show()
 * builds every actor from the rankUI atlas and sends packet 50051. onMessage stores each server
 * reply in GameSettings or rankList, and the final step calls refreshView() to fill the labels and
 * the table. render() drives the stage, moves the notice lines and loops a particle effect.
 * setSharedData must be called before show(), and hide() disposes what show() created.
 */
package com.belsara;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.online.battle.NameDialog;
import data.ItemList;
import data.Notice;
import data.StageTable;
import app.util.GameSettings;
import net.PacketSender;
import game.common.protocol.json.Message;

import java.util.ArrayList;

public final class RankingScreen extends BaseScreen {
	 /**
	  * Package-visible so AvatarListener can add it to the stage; it is created in show() and
	  * nulled in hide().
	  */
	 NameDialog nameDialog;
	 /**
	  * Each render pass leaves this at the last label index, and the next frame's rebuild check
	  * reads that label.
	  */
	 private int currentIndex = 0;
	private Label rankNameLabel;
	 private Label rankLabel;
	 private Label rankScoreLabel;
	private Label coinLabel;
	 private Label maxRecordLabel;
	 private Label maxGradeLabel;
	 private Label nameLabel;
	 private LabelStyle labelStyle;	
	private StageTable roundResult;
	private ScrollPane scrollPane;
	private Table rankTable;
	/**
	 * Holds the Notice entries built from the 50050 reply, which refreshView reads by index with a
	 * cast to Notice.
	 */
	private ArrayList rankList;
	private TextureAtlas atlas;
	private Image background;
	private Image image_kuang;
	private Image image_longhuan;
	private Image image_jy;
	private Image image_jgr;
	private Image image_jm;
	private Image image_ph;
	private Image image_ph1;
	private Image img_face;
	private Image img_kuang;
	private Image img_randon;
	private ImageButtonStyle buttonStyle;
	private ImageButton shopButton;
	private ImageButton challengeButton;
	private ImageButton battleButton;
	private ImageButton settingsButton;
	private ImageButton helpButton;
	private ImageButton friendsButton;
	private ImageButton aboutButton;
	private ImageButton exitButton;
	private ScrollPaneStyle scrollStyle;
	/**
	 * Package-visible because AvatarListener and RuleListener add actors to it directly.
	 */
	Stage stage;
	private Label[] messageLabels;
	Game game;
	/**
	 * Keeps the notice texts so render can recreate the labels after a full scroll.
	 */
	private String[] messages;
	private ParticleEffect effect;
	/**
	 * Static source of the notice lines; show() dereferences it, so it must be set through
	 * setSharedData first.
	 */
	private static ItemList sharedData;
	@Override
	public void show()
	{
		super.show();
        // All positions below are in this fixed 480x800 world, which is stretched to the window.
        stage=new Stage(new StretchViewport(480, 800));
		roundResult = new StageTable();
		rankList = new ArrayList();
		rankTable = new Table();
		atlas = new TextureAtlas(Gdx.files.internal("pack/rankUI.pack"));
		 // Linear filtering keeps atlas regions smooth when the viewport stretches them.
		 for(Texture texture:atlas.getTextures()){
		  texture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		 }
		background = new Image(atlas.findRegion("game_beijing"));
		image_longhuan = new Image(atlas.findRegion("game_xiaomiexingxing01"));
		image_jy = new Image(atlas.findRegion("game_jinbi"));
		image_ph = new Image(atlas.findRegion("game_paihangjiemiantiao"));
		image_jgr= new Image(atlas.findRegion("game_gerenxinxikuang01"));
		image_kuang= new Image(atlas.findRegion("game_gonggaokuang01"));
	    image_ph1 = new Image(atlas.findRegion("game_paihangkuang01"));
		 img_randon = new Image(atlas.findRegion("game_gerenxinxitouxiangkuang"));
		img_kuang  =new Image(atlas.findRegion("game_gerenxinxitouxiangkuang01"));
		img_face  =new Image(atlas.findRegion("game_gerenxinxitouxiangkuang02"));
	
		// Each button gets its own style object, because a button keeps a reference to its style
		// and editing a shared one would change every button that uses it.
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_gouwuche01"));
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_gouwuche02"));
		shopButton = new ImageButton(buttonStyle);
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu03"));
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu04"));
		challengeButton = new ImageButton(buttonStyle);
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu07"));
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu08"));
		battleButton = new ImageButton(buttonStyle);
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu34"));
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu35"));
		settingsButton = new ImageButton(buttonStyle);
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu28"));
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu29"));
		helpButton = new ImageButton(buttonStyle);
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu32"));
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu33"));
		friendsButton = new ImageButton(buttonStyle);		
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu38"));
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu39"));
		aboutButton = new ImageButton(buttonStyle);
		buttonStyle = new ImageButtonStyle();
		buttonStyle.up = new TextureRegionDrawable(atlas.findRegion("game_anniu36"));
		buttonStyle.down = new TextureRegionDrawable(atlas.findRegion("game_anniu37"));
		exitButton = new ImageButton(buttonStyle);
		labelStyle = new LabelStyle();
		labelStyle.font = Assets.getFont();
		
		coinLabel = new Label("", labelStyle);		
		maxRecordLabel = new Label("", labelStyle);
		nameLabel = new Label("", labelStyle);	
		maxGradeLabel = new Label("", labelStyle);
		rankNameLabel = new Label("", labelStyle);	
		rankLabel = new Label("", labelStyle);
        rankScoreLabel = new Label("", labelStyle);	
		scrollStyle = new ScrollPaneStyle();
		scrollPane = new ScrollPane(rankTable, scrollStyle);
		scrollPane.setFadeScrollBars(false);
		// Overscroll is allowed only on the vertical axis, and the scroll bars stay visible.
		scrollPane.setOverscroll(false, true);
		// The pane is as wide as image_ph1 and 140 shorter; at y=215 it sits 45 above image_ph1's
		// y of 170.
		scrollPane.setSize(image_ph1.getWidth(),image_ph1.getHeight()-140);
		scrollPane.setPosition(245, 215);
		
		effect=new ParticleEffect();
		effect.load(Gdx.files.internal("particle/effects/start02.p"), Gdx.files.internal("particle/effects"));
		effect.setPosition(345, 740);
		// render restarts the effect each time it completes, so it plays in a loop.
		effect.start();
		background.setPosition(0, 0);
		image_ph.setPosition(0,0);
		image_longhuan.setPosition(85, 646); 
		image_jy.setPosition(2, 640); 
	    image_jgr.setPosition(5, 352); 
		image_kuang.setPosition(5, 170);
		image_ph1.setPosition(245, 170); 
		img_randon.setPosition(20, 430); 
		img_kuang.setPosition(20, 430);
		img_face.setPosition(50, 440);		
		shopButton.setPosition(360, 635);
		challengeButton.setPosition(65, 100);
		battleButton.setPosition(270, 100);
		settingsButton.setPosition(12, 4);
		helpButton.setPosition(100, 4);
		friendsButton.setPosition(200, 4);
		aboutButton.setPosition(300, 4);
		exitButton.setPosition(392, 4);
		coinLabel.setFontScale(1.3f);
		nameLabel.setFontScale(1.3f);
		maxGradeLabel.setFontScale(1.3f);
		maxRecordLabel.setFontScale(1.3f);
		coinLabel.setColor(new Color(1f, 0.7607843017578125f, 0.3725490188598633f, 1f));
		coinLabel.setPosition(65, 665);
		nameLabel.setPosition(30, 605);
		maxGradeLabel.setPosition(150, 415);
		maxRecordLabel.setPosition(150, 380);
		rankNameLabel.setFontScale(0.8f);
		rankScoreLabel.setFontScale(0.8f);
		rankLabel.setFontScale(0.8f);
		rankNameLabel.setPosition(308, 200);
		rankLabel.setPosition(260, 200);
		rankScoreLabel.setPosition(405, 200);	
		
		// Actors draw in the order they are added; img_kuang goes after img_face, so it lies on
		// top and receives the avatar click.
		stage.addActor(background);
		stage.addActor(image_ph);
		stage.addActor(image_longhuan);
		stage.addActor(image_jy);
		stage.addActor(image_jgr);
		stage.addActor(image_kuang);
		stage.addActor(image_ph1);
		stage.addActor(img_randon);
		stage.addActor(img_face);
		stage.addActor(img_kuang);
		stage.addActor(shopButton);
		stage.addActor(challengeButton);
		stage.addActor(battleButton);
		stage.addActor(settingsButton);
		stage.addActor(aboutButton);
		stage.addActor(friendsButton);
		stage.addActor(helpButton);
		stage.addActor(exitButton);
	    stage.addActor(rankNameLabel);
		stage.addActor(rankLabel);
		stage.addActor(rankScoreLabel);
		stage.addActor(coinLabel);
		stage.addActor(maxRecordLabel);
		stage.addActor(nameLabel);
		stage.addActor(maxGradeLabel);
		stage.addActor(scrollPane);
		// Starts the reply chain handled in onMessage, and the stat labels stay empty until
		// refreshView runs.
		PacketSender.send(50051, new String[] {GameSettings.getInstance().getUserId() });
		Gdx.input.setInputProcessor(stage);
		// Destinations: shop goes to ShopScreen, challenge to ChallengeScreen, battle to
		// OnlineBattleScreen, settings to a SettingsPanel overlay, help to HelpScreen, friends to
		// FriendScreen, about to AboutScreen, and exit to the exit prompt.
		shopButton.addListener(new CartListener(this));
		challengeButton.addListener(new LevelListener(this));
		battleButton.addListener(new ShopListener(this));
		settingsButton.addListener(new RuleListener(this));
		helpButton.addListener(new FriendsListener(this));
		friendsButton.addListener(new AchievementListener(this));
		aboutButton.addListener(new RewardListener(this));
		exitButton.addListener(new ExitListener(this));
		nameDialog = new NameDialog();
		img_kuang.addListener(new AvatarListener(this));
		// Sex "1" selects region ...03 for the face and any other value selects ...02; the 10080
		// reply repeats this choice.
		if(GameSettings.getInstance().getSex().equals("1"))
		{
			img_face.setDrawable(new TextureRegionDrawable(
					atlas.findRegion("game_gerenxinxitouxiangkuang03")));
		}
		else
		{
			img_face.setDrawable(new TextureRegionDrawable(
					atlas.findRegion("game_gerenxinxitouxiangkuang02")));
		}
		
		// scrolling notice lines, each one moving up forever
		messageLabels=new Label[sharedData.items.size()];
		messages=new String[sharedData.items.size()];
		for(int i=0;i<sharedData.items.size();i++){
			messages[i]=(String)sharedData.items.get(i);
			messageLabels[i]=new Label((String)sharedData.items.get(i),labelStyle);
			// Lines stack 20 apart downward from y=200 (item 0 at 200, item 1 at 180, item 2 at
			// 160), and render hides any line still below 170.
			messageLabels[i].setPosition(20, 200f-i*20);
			messageLabels[i].setFontScale(0.8f);
			// Moving 200 units over 20 seconds is 10 units per second, and forever repeats the
			// move, so each line keeps rising until it is rebuilt.
			SequenceAction sequenceAction1=Actions.sequence(Actions.moveBy(0, 200,20));
			messageLabels[i].addAction(Actions.forever(sequenceAction1));
			stage.addActor(messageLabels[i]);
		}
	}
	  @Override
	public void render(float delta)
	{
	   super.render(delta);	
	   // act() advances all actions, including the notice moves and fades, before the frame is
	   // drawn.
	   stage.act();
     	stage.draw();
 
		  // The length check keeps index 0 and currentIndex valid when there are no notices.
		  if(sharedData.items!=null && messageLabels!=null && messageLabels.length>0)
        {
			// once the last notice has scrolled out, rebuild all of them below the box
			 if(messageLabels[currentIndex].getY()>270&&currentIndex==messageLabels.length-1){
				// The parent is read before remove() detaches the label, so the new labels return
				// to the same group.
				Group parent=messageLabels[currentIndex].getParent();
				for(int i=0;i<messageLabels.length;i++) {
					messageLabels[i].remove();
					messageLabels[i]=new Label(messages[i],labelStyle);
					// Rebuilt lines start hidden from y=170 downward: label 0 at 170 shows on the
					// next pass, and label 1 at 150 shows after about two seconds.
					messageLabels[i].setPosition(25,170-i*20);
					messageLabels[i].setFontScale(0.8f);
					SequenceAction sequenceAction1=Actions.sequence(Actions.moveBy(0, 200,20));
					messageLabels[i].addAction(Actions.forever(sequenceAction1));
					messageLabels[i].setVisible(false);
					parent.addActor(messageLabels[i]);
				}
			}

			// fade out at the top, show only inside the notice box
			for(int i=0;i<messageLabels.length;i++) {
				currentIndex=i;
				// Above 250 a one-second fade to alpha 0 is queued; between 210 and 250 nothing
				// changes, so a line keeps its state while crossing that band.
				if(messageLabels[i].getY()>250){
					messageLabels[i].addAction(Actions.sequence(Actions.alpha(0, 1)));
				}else if(messageLabels[i].getY()<=210){
					// Lines below 170 are hidden and lines from 170 to 210 are shown, which forms
					// the visible window of the notice box.
					if(messageLabels[i].getY()<170){
						messageLabels[i].setVisible(false);
						messageLabels[i].removeAction(new AlphaAction());
						messageLabels[i].removeAction(new RepeatAction());
						messageLabels[i].removeAction(new MoveByAction());
					}else{
						messageLabels[i].setVisible(true);
					}
				}
			}

        }
				
		 // The effect is drawn in its own batch pass after stage.draw(), so it appears above every
		 // actor.
		 stage.getBatch().begin();
		 effect.update(delta);
		 effect.draw(stage.getBatch());
		 if(effect.isComplete()){
			 effect.start();
		 }
		 stage.getBatch().end();
		 
	}
	@Override
	public void hide(){
		super.hide();
		// The stage, atlas and effect are disposed here; show() recreates them, so it must run
		// again before the next render.
		stage.dispose();
		atlas.dispose();
		rankList = null;
		labelStyle = null;
		buttonStyle = null;
		scrollStyle = null;
		nameDialog.clear();
		nameDialog = null;
		effect.dispose();
	
	}
	/**
	 * Only the game is stored here; every actor is built in show().
	 */
	public RankingScreen(Game game) {
	  super();
		this.game = game;

	}
	/**
	 * Copies the current GameSettings values into the labels, then rebuilds rankTable with one
	 * 200x40 group per rankList entry.
	 */
	private void refreshView() {
		coinLabel.setText(String.valueOf(GameSettings.getInstance().getGold())); 
		maxRecordLabel.setText(String.valueOf(GameSettings.getInstance().getMaxRecord()));
		nameLabel.setText(String.valueOf(GameSettings.getInstance().getName()));
		maxGradeLabel.setText(String.valueOf(GameSettings.getInstance().getMaxGrade()));
		
		rankNameLabel.setText(String.valueOf(GameSettings.getInstance().getName()));
		rankLabel.setText(String.valueOf(GameSettings.getInstance().getUserRank()));
		rankScoreLabel.setText(String.valueOf(GameSettings.getInstance().getMyRankScore()));
		// clear() drops the old rows so repeated refreshes do not stack duplicates, and top()
		// aligns the rows to the top of the pane.
		rankTable.clear();
		rankTable.top();
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = Assets.getFont();
		
		
		String[] rank = new String[] { "game_paihangdiyiming", "game_paihangdierming",
				"game_paihangdisanming" };		
		for (int i = 0; i < rankList.size(); i++) {
			rankTable.row();

			Group group = new Group();
			group.setSize(200, 40);
			group.setPosition(100, 100);

			Image image2 = new Image(atlas.findRegion("game_paihangxiantiao"));
			image2.setPosition(0,35 );
			group.addActor(image2);

			// the first three places get a medal image instead of a number
			if (i < 3) {

				Image image1 = new Image(atlas.findRegion(rank[i]));
				image1.setPosition(6, -3);
				group.addActor(image1);

			} else {

				// From the fourth entry on, the place is the Notice text that onMessage set to
				// i+1, so index 3 shows "4".
				Label label1 = new Label(
						String.valueOf(((Notice) rankList.get(i)).getText()),
						labelStyle);
				label1.setPosition(12, 2);
				group.addActor(label1);
			}
			  Label label2 = new Label( String.valueOf
						(((Notice) rankList.get(i)).getName()),labelStyle);			  
				  label2.setFontScale(0.8f);			  
				  label2.setPosition(52,2);			 
				  group.addActor(label2); 
				  // getColor holds the score string that onMessage stored from field 2.
				  Label label3 = new Label(
							String.valueOf(((Notice) rankList.get(i)).getColor()),
							labelStyle);
					label3.setFontScale(0.8f);
					label3.setPosition(140, 2);
					group.addActor(label3);
					
				 

			rankTable.add(group);
		}

		rankTable.layout();
	}

	@Override
	public void onMessage(Message msg, int protocol) {
		super.onMessage(msg, protocol);
		// 50051 own rank -> 50050 rank list -> 50020 props, then the view is refreshed
		if (protocol == 50051) {
			// Fields 0 to 2 are rank, name and rank score; the rank goes through parseInt, which
			// throws NumberFormatException on non-numeric text.
			String rank = msg.getString(0);
			String name = msg.getString(1);
			String rankScore = msg.getString(2);		
			GameSettings.getInstance().setUserRank(Integer.parseInt(rank));
			GameSettings.getInstance().setName(name);
			GameSettings.getInstance().setMyRankScore(rankScore);			
			PacketSender.send(50050, new String[] {1+ "" });
		} else if (protocol == 50050) {
			// Clearing first makes a repeated reply replace the rows instead of appending to them.
			rankList.clear();
			for (int i = 0; i < msg.values.size(); i++) {
				Notice notice = new Notice();
				// Each value is a nested message: field 1 is the name and field 2 an int score.
				// The place is i+1 from arrival order, so the third value becomes place 3.
				Message message = new Message(msg.getString(i));

				notice.setText(String.valueOf(i + 1));
				notice.setName(message.getString(1));
				notice.setColor(String.valueOf(message.getInt(2)));

				rankList.add(notice);
                	
			}
			PacketSender.send(50020, new String[] {GameSettings.getInstance().getUserId() + "" });
		}
		
		
		else if (protocol == 50020) {
			// Field 0 is the hammer count and field 1 the grey count; refreshView is called only
			// at this step.
			int hammer = msg.getInt(0);
			int grey = msg.getInt(1);
			GameSettings.getInstance().setPropsGrey(grey);
			GameSettings.getInstance().setPropsHammer(hammer);
			refreshView();
		}
		
		else if (protocol ==10080) {

				String result = msg.getString(0);
				// The dialog's sex and name are saved to GameSettings only on "success", and any
				// other result leaves them unchanged.
				if (result.equals("success")) {
					GameSettings.getInstance().setSex(String.valueOf(nameDialog.getSex()));
					GameSettings.getInstance().setName(nameDialog.getName());
					if(GameSettings.getInstance().getSex().equals("1"))
					{
						img_face.setDrawable(new TextureRegionDrawable(
								atlas.findRegion("game_gerenxinxitouxiangkuang03")));
					}
					else
					{
						img_face.setDrawable(new TextureRegionDrawable(
								atlas.findRegion("game_gerenxinxitouxiangkuang02")));
					}
					nameLabel.setText(GameSettings.getInstance().getName());	
					
				}
			}
				
			else if (protocol == 20005) {
				roundResult = StageTable.parse(msg);
				
				// Record and grade only go up: with 12 stored, a reply of 15 stores 15 and a reply
				// of 9 keeps 12.
				if(Integer.parseInt(roundResult.getFirstBoss())>=GameSettings.getInstance().getMaxRecord()){
					GameSettings.getInstance().setMaxRecord(Integer.parseInt(roundResult.getFirstBoss()));
				}
				if(Integer.parseInt(roundResult.getReward(0))>=GameSettings.getInstance().getMaxGrade()){
					GameSettings.getInstance().setMaxGrade(Integer.parseInt(roundResult.getReward(0)));
				}
				refreshView();
				
			}else if(protocol==10090){
				// Reply to the 10090 packet that ExitCallback sends on confirm; it closes the app.
				Gdx.app.exit();
			}

	}
	/**
	 * The field is static, so every RankingScreen shares it; call this before show().
	 */
	public static void setSharedData(ItemList data) {
		RankingScreen.sharedData = data;
		
	}
	

}

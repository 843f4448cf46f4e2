/*
 * Builds a full-screen window for editing the player's nickname and gender, prefilled from
 * GameSettings. The constructor loads two atlases, lays out the avatar, name field, two check
 * boxes and a save button, and attaches listeners to them. submit checks the trimmed name and that
 * a gender box is checked. On failure it shows a fading red error label. On success it sends
 * request 10080 and removes this group from its parent. getName and getSex report the values from
 * the last submit.
 */
package com.game.online.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.Assets;
import app.util.GameSettings;
import net.PacketSender;

import java.io.UnsupportedEncodingException;

/**
 * @description 昵称与性别设置对话框
 * @note 校验昵称长度与性别选择后发送 10080 请求
 */
public final class NameDialog extends Group {

    /**
     * Covers 480 by 800 from the origin and holds every widget; this group's only child is the
     * window.
     */
    Window window;
    TextureAtlas rankAtlas;      // 排名资源
    
    TextureAtlas chooseAtlas;
	
	CheckBox boyBox;
	
	CheckBox girlBox;
	
	/**
	 * submit sets this before it validates, so it reflects the last attempt even when that attempt
	 * fails; it is null until then.
	 */
	private String name;
	
	/**
	 * Takes 1 or 2 from submit's isBoy argument, and is 0 until the first submit.
	 */
	private int sex;
	
	Image boyImage;
	
	Image girlImage;
	
	boolean dirty = false;
	
	Label errorLabel;
	
	/**
	 * True only when the stored GameSettings sex is the string 1; it decides which avatar and
	 * which check box start selected.
	 */
	boolean isBoy = false;
	
	TextField nameField;
	
	public final int getSex() {
		return sex;
	}
	
	/**
	 * The gender sent comes from the isBoy argument; the check boxes are only checked for having
	 * any selection at all.
	 */
	public final void submit(final Window window, boolean isBoy) {
		
		final int gender = isBoy ? 1 : 2;
		
		String nickname = "";
		try {
			// Decodes the field's bytes as UTF-8; if that throws, nickname stays empty, but the
			// checks below still read the field itself.
			nickname = new String( nameField.getText().getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		// Built before validation, but sent only in the success branch.
		final String[] params = {
			String.valueOf(GameSettings.getInstance().getUserId()),
			String.valueOf(nickname),
			String.valueOf(gender)
		};
		
		// 更新实例变量
		name = nickname;
		sex = gender;
		
		// All three error labels share this one red style.
		LabelStyle labelStyle = new LabelStyle(Assets.getFont(), Color.RED);
		
		if (nameField.getText().trim().isEmpty()) {
			// Removing the old label first keeps at most one error on screen; each new label fades
			// to transparent over 2.5 seconds but stays attached to the window.
			if(errorLabel != null)
                errorLabel.remove();
        
    		errorLabel = new Label("名字不可以为空",
    				labelStyle);
			
    		// With the field height of 45 set in the constructor, y is (int)(320 - 45) + 10 = 285.
    		errorLabel.setPosition(165.0f,  (int)(320.0f - nameField.getHeight()) + 10);
    		errorLabel.setFontScale(0.90909094f);
    		errorLabel.addAction(Actions.alpha(0.0f, 2.5f));
        
    		window.addActor(errorLabel);
        
		} else if (nameField.getText().trim().length() < 2 || nameField.getText().trim().length() > 6) {
			// Reached for trimmed lengths outside 2 to 6, such as a name of one or seven
			// characters.
			if(errorLabel != null)
        		errorLabel.remove();
        
    		errorLabel = new Label("名字在2-6位",
    				labelStyle);
			
    		errorLabel.setPosition(165.0f,  (int)(320.0f - nameField.getHeight()) + 10);
    		errorLabel.setFontScale(0.90909094f);
    		errorLabel.addAction(Actions.alpha(0.0f, 2.5f));
        
    		window.addActor(errorLabel);
        
		} else if(!boyBox.isChecked() && !girlBox.isChecked()) {
			// The constructor checks one box, so this branch runs only if both boxes are unchecked
			// afterwards.
			if(errorLabel != null)
        		errorLabel.remove();
        
    		errorLabel = new Label("  请选择性别",
    				labelStyle);
			
    		errorLabel.setPosition(165.0f,  (int)(320.0f - nameField.getHeight()) + 10);
    		errorLabel.setFontScale(0.90909094f);
    		errorLabel.addAction(Actions.alpha(0.0f, 2.5f));
        
    		window.addActor(errorLabel);
        
		} else {
			// Only a valid submit sends request 10080 with user id, nickname and gender, and takes
			// the dialog off the stage, so the avatar can add it again; failures leave it open.
			PacketSender.send(10080, params);
			remove();
		}
	}
	
	public NameDialog() {
		// 加载贴图集
		chooseAtlas = new TextureAtlas(Gdx.files.internal("pack/sexChoose.pack"));
		rankAtlas = new TextureAtlas(Gdx.files.internal("pack/rank.pack"));
		// 设置纹理过滤
		for (Texture texture : chooseAtlas.getTextures()) {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		for (Texture texture : rankAtlas.getTextures()) {
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		window = new Window("", Assets.skin);	
		window.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture("item.png"))));
		window.setBounds(0.0f, 0.0f, 480.0f, 800.0f);
				
		Table mainTable = new Table();
		window.addActor(mainTable);
		
        final TextureRegion backgroundImage = chooseAtlas.findRegion("bk");
	
        mainTable.setBackground(new TextureRegionDrawable(backgroundImage));
        mainTable.setBounds(15, 290, backgroundImage.getRegionWidth(), backgroundImage.getRegionHeight());
        
        Image boxImage = new Image(rankAtlas.findRegion("inside1"));
        boxImage.setPosition(26.0f, 392.0f);
        
        Image imageBk = new Image(rankAtlas.findRegion("headBk"));
        imageBk.setPosition(25.0f, 392.0f);
        
        window.addActor(imageBk);
        
        // Any sex value other than the string 1 counts as girl, so the girl avatar and the girl
        // box start selected.
        this.isBoy = GameSettings.getInstance().getSex().equals("1");
        
		boyImage = new Image(rankAtlas.findRegion("boy"));
		
		girlImage = new Image(rankAtlas.findRegion("girl"));
        
        boyImage.setVisible(this.isBoy);
        
        girlImage.setVisible(!this.isBoy);
        
        // Both avatars are placed at boxImage's x plus a quarter of its width, shifted left by 4
        // and by 10 respectively.
        boyImage.setPosition(boxImage.getX() + boxImage.getWidth()/4.0f  - 4.0f, 400.0f);
        girlImage.setPosition(boxImage.getX() + boxImage.getWidth()/4.0f  - 10.0f, 400.0f);
		
        Image nameIcon = new Image(chooseAtlas.findRegion("label"));
        // The name label starts 10 to the right of boxImage's right edge.
        nameIcon.setPosition(boxImage.getX() + boxImage.getWidth() + 10.0f, 485.0f);
        
        window.addActor(nameIcon);
		
		final TextFieldStyle textFieldStyle = Assets.createTextFieldStyle(Color.BLACK);
		
		// Prefilled with the stored name, so submitting without edits sends that name again.
		nameField = new TextField(GameSettings.getInstance().getName(), textFieldStyle);
		nameField.setPosition(260.0f, 484.0f);
		nameField.setSize(130.0f, 45.0f);
		
		window.addActor(nameField);
		
        Image girlLabel = new Image(chooseAtlas.findRegion("girlFlag"));
        Image boyLabel = new Image(chooseAtlas.findRegion("boyFlag"));
        window.addActor(girlLabel);
        window.addActor(boyLabel);
        
        window.addActor(girlImage);
    	window.addActor(boyImage);
		
		// Each box gets its own style object, though both styles use the same regions.
		final CheckBoxStyle sexStyle = new CheckBoxStyle();
		sexStyle.checkboxOff = new TextureRegionDrawable(chooseAtlas.findRegion("unsel"));
		sexStyle.checkboxOn = new TextureRegionDrawable(chooseAtlas.findRegion("sel"));
		sexStyle.font = Assets.getFont();
		boyBox = new CheckBox("", sexStyle);

		final CheckBoxStyle sexStyle1 = new CheckBoxStyle();
		sexStyle1.checkboxOff = new TextureRegionDrawable(chooseAtlas.findRegion("unsel"));
		sexStyle1.checkboxOn = new TextureRegionDrawable(chooseAtlas.findRegion("sel"));
		sexStyle1.font = Assets.getFont();
		girlBox = new CheckBox("", sexStyle1);
	
		if (isBoy) {
			boyBox.setChecked(true);
		} else {
			girlBox.setChecked(true);
		}
	
		window.addActor(boyBox);
		window.addActor(girlBox);
		
		// The layout is chained: boyBox sits 3 to the right of boyLabel and 10 lower, girlLabel
		// starts 90 to the right of boyBox's x, and girlBox follows girlLabel the same way.
		boyLabel.setPosition(nameIcon.getX(), 420.0f);
		boyBox.setPosition(boyLabel.getX() + boyLabel.getWidth() + 3.0f, boyLabel.getY() - 10.0f);
		girlLabel.setPosition(boyBox.getX() + 90.0f, 420.0f);
		girlBox.setPosition(girlLabel.getX() + girlLabel.getWidth() +  3.0f, girlLabel.getY() - 10.0f);
		
		final ButtonStyle confirmStyle = new ButtonStyle();
		confirmStyle.up = new TextureRegionDrawable(chooseAtlas.findRegion("save"));
		confirmStyle.down = new TextureRegionDrawable(chooseAtlas.findRegion("save2"));
		Button confirmBt = new Button(confirmStyle);
		confirmBt.setPosition(170.0f, 318.0f);
		window.addActor(confirmBt);
		confirmBt.addListener(new ConfirmGenderListener(this));
		girlBox.addListener(new SelectMaleListener(this));
		boyBox.addListener(new SelectFemaleListener(this));
		// Children draw in the order they are added, so boxImage, added last, draws above every
		// other window child.
		window.addActor(boxImage);
		// The window is this group's only child, so the remove call in submit takes every widget
		// off screen at once.
		addActor(window);
	}
	
	@Override
	public final String getName() {
		return this.name;
	}
}

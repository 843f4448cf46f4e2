/*
 * Drives a friends screen in which every change is a request and reply pair. The sender methods
 * push numbered packets through PacketSender, and onMessage reacts to the reply with the same code
 * by rebuilding rows, opening a Dialog or sending the next request. The constructor lays out fixed
 * widgets and sends 30312. That reply fills the friend rows and sends 10102, whose reply opens one
 * accept or decline Dialog per pending entry, and each answer goes out as 30505. Both tabs share
 * listTable, so whichever of the 30312 or 10101 replies is handled last decides what the scroll
 * pane shows.
 */
package com.game.dialog;

import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.BaseScreen;
import com.belsara.Assets;
import com.belsara.util.UiHelper;
import java.util.Iterator;
import net.PacketSender;
import data.TaskTable;
import data.MonsterTable;
import data.ItemInfo;
import data.ItemTable;
import app.util.GameSettings;
import game.common.protocol.json.Message;
import engine.core.base.gfx.assets.loader.AtlasLoader;

/**
 * Friends screen on a fixed 480x800 stage with two tabs: the friend list and the pending-request
 * list. Both lists are rebuilt from server responses in onMessage. Outgoing requests go
 * through PacketSender with numeric codes that match the codes handled there.
 */
public final class FriendScreen extends BaseScreen {
   /**
    * Loaded again by each buildFriendPanel call and supplies the search panel's frame, field,
    * buttons and result labels.
    */
   private TextureAtlas friendAtlas;
   /**
    * Set by showSendDialog; each call builds a new window and stores only the newest one here.
    */
   Window messageWindow;
   /**
    * Search-result panel inside friendPanel, shown by the 30311 handler when a result has a
    * non-empty title; that handler indexes its children by position.
    */
   Group infoGroup;
   /**
    * Shown instead of infoGroup when a 30311 result has an empty title; both groups start hidden.
    */
   Group blankGroup;
   /**
    * Vertical shift added to the tabs, list background, bottom buttons and scroll pane; with 40
    * the tabs sit at y 597 and the list background at y 120.
    */
   private int yOffset = 40;
   DialogCallback callback = null;
   /**
    * Given to nameField in buildFriendPanel as its on-screen keyboard.
    */
   TextField.DefaultOnscreenKeyboard keyboard = new TextField.DefaultOnscreenKeyboard();
   /**
    * Every position below is in this 480x800 virtual space; StretchViewport scales it to the
    * window without keeping the aspect ratio.
    */
   public Stage stage = new Stage(new StretchViewport(480, 800));
   /**
    * Source of most images on the screen; its textures get linear filtering in the constructor and
    * the atlas is disposed in hide.
    */
   private TextureAtlas messageAtlas = new TextureAtlas(Gdx.files.internal("pack/message.pack"));
   /**
    * Its texture is disposed in hide by reaching through the image's drawable.
    */
   Image backgroundImage = new Image(new Texture(Gdx.files.internal("listBack.png")));
   private BitmapFont font;
   private Label.LabelStyle labelStyle;
   TextureAtlas sendMsgAtlas;
   TextureAtlas sendMsgsAtlas;
   private Image background;
   private Image decorationImage;
   private Image listBackground;
   private ImageButton menuButton;
   ImageButton leftButton;
   ImageButton rightButton;
   /**
    * Replaced by each 30312 reply; rows are added in index order, so deleteFriend can read
    * getTitle at a row index.
    */
   TaskTable friendList;
   /**
    * Replaced by each 10101 reply.
    */
   MonsterTable requestList;
   /**
    * Last 30311 search result; sendAddFriend sends its name, so a search has to come first.
    */
   private ItemInfo friendInfo;
   /**
    * Replaced by each 10102 reply; its descriptions become the requester ids passed to the reply
    * dialogs.
    */
   private ItemTable addRequests;
   private CheckBox friendTab;
   /**
    * Set to 240 and 400, the middle of the 480x800 stage, and used to centre the background and
    * place the bottom buttons.
    */
   private float centerX;
   private float centerY;
   private CheckBox requestTab;
   Table listTable;
   private ScrollPane scrollPane;
   private Group contentGroup;
   /**
    * These static fields outlive one screen: nameField and friendPanel are set in buildFriendPanel
    * and messageArea in showSendDialog, so a read before those calls sees null or a widget from an
    * earlier instance.
    */
   private static TextField nameField;
   static TextArea messageArea;
   static Window friendPanel;

   /**
    * Sends 30501 with the own id, the target id and the text; its reply makes onMessage reload
    * whichever tab is checked.
    */
   public static void sendMessage(int targetId, String message) {
      PacketSender.send(30501, new String[]{String.valueOf(GameSettings.getInstance().getUserId()), String.valueOf(targetId), message});
   }

   /**
    * Asks for the request list with code 10101 and flag "1"; the reply rebuilds listTable as
    * request rows.
    */
   protected static void loadRequestList(String userId) {
      PacketSender.send(10101, new String[]{String.valueOf(userId), String.valueOf(1)});
   }

   /**
    * Sends 30506 with the own id and a name; the reply makes onMessage call loadRequestList.
    */
   public static void sendFriendRequest(String name) {
      PacketSender.send(30506, new String[]{String.valueOf(GameSettings.getInstance().getUserId()), name});
   }

   /**
    * Asks for incoming add requests with code 10102 and flag "2"; the reply opens one Dialog per
    * non-empty entry. It is called after each friend-list rebuild and after a 30504 reply other
    * than "1".
    */
   private static void queryRequests(String userId) {
      PacketSender.send(10102, new String[]{String.valueOf(userId), String.valueOf(2)});
   }

   /**
    * Package-private so the dialog and tab callbacks can reload friends through the class; the
    * 30312 reply rebuilds the rows and then calls queryRequests.
    */
   static void loadFriendList(String userId) {
      PacketSender.send(30312, new String[]{String.valueOf(userId), String.valueOf(1)});
   }

   /**
    * Sends 30504 with the name from friendInfo and the fixed flag "2"; after an empty search
    * result that name is the empty string.
    */
   public final void sendAddFriend() {
      PacketSender.send(30504, new String[]{String.valueOf(GameSettings.getInstance().getUserId()), String.valueOf(this.friendInfo.getName()), "2"});
   }

   /**
    * The title at this row index must parse as an int, or parseInt throws NumberFormatException. A
    * value above zero is sent with 30507; zero or below shows a toast and sends nothing.
    */
   public final void deleteFriend(int index) {
      if (Integer.parseInt(this.friendList.getTitle(index)) > 0) {
         PacketSender.send(30507, new String[]{String.valueOf(GameSettings.getInstance().getUserId()), String.valueOf(this.friendList.getTitle(index))});
      } else {
         UiHelper.showToast("没有好友");
      }

   }

   /**
    * Lays out the fixed widgets, sends the first friend-list request and makes the stage the input
    * processor; game is passed on only to the menu button's listener.
    */
   public FriendScreen(Game game) {
      Texture texture;
      // setFilter sits in the loop's update clause, which runs after the body has assigned
      // texture, so each texture in messageAtlas gets Linear min and mag filtering for images the
      // viewport scales.
      for(Iterator iterator = this.messageAtlas.getTextures().iterator(); iterator.hasNext(); texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear)) {
         texture = (Texture)iterator.next();
      }

      this.font = Assets.getFont();
      this.labelStyle = new Label.LabelStyle();
      this.labelStyle.font = this.font;
      this.sendMsgAtlas = AtlasLoader.load("pack/sendMsg.pack");
      this.sendMsgsAtlas = AtlasLoader.load("pack/sendMsgs.pack");
      this.background = new Image(this.messageAtlas.findRegion("game_beijing"));
      this.decorationImage = new Image(this.messageAtlas.findRegion("game_xiaomiexingxing01"));
      this.listBackground = new Image(this.messageAtlas.findRegion("game_haoyouliebiaokuang01"));
      ImageButton.ImageButtonStyle menuStyle = new ImageButton.ImageButtonStyle();
      menuStyle.down = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu37"));
      menuStyle.up = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu36"));
      this.menuButton = new ImageButton(menuStyle);
      ImageButton.ImageButtonStyle leftStyle = new ImageButton.ImageButtonStyle();
      leftStyle.down = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu23"));
      leftStyle.up = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu22"));
      this.leftButton = new ImageButton(leftStyle);
      ImageButton.ImageButtonStyle rightStyle = new ImageButton.ImageButtonStyle();
      rightStyle.down = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu21"));
      rightStyle.up = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu20"));
      this.rightButton = new ImageButton(rightStyle);
      this.rightButton.setVisible(true);
      this.leftButton.setVisible(true);
      this.friendList = new TaskTable();
      this.requestList = new MonsterTable();
      this.friendInfo = new ItemInfo();
      this.addRequests = new ItemTable();
      // The friend list is requested before any widget exists. Rows are built only when the 30312
      // response reaches onMessage.
      loadFriendList(GameSettings.getInstance().getUserId());
      ButtonGroup tabGroup = new ButtonGroup();
      CheckBox.CheckBoxStyle friendTabStyle = new CheckBox.CheckBoxStyle();
      friendTabStyle.checkboxOff = new TextureRegionDrawable(this.messageAtlas.findRegion("game_haoyouliebiao02"));
      friendTabStyle.checkboxOn = new TextureRegionDrawable(this.messageAtlas.findRegion("game_haoyouliebiao01"));
      friendTabStyle.font = new BitmapFont();
      this.friendTab = new CheckBox("", friendTabStyle);
      this.centerX = 240.0F;
      this.centerY = 400.0F;
      CheckBox.CheckBoxStyle requestTabStyle = new CheckBox.CheckBoxStyle();
      requestTabStyle.checkboxOff = new TextureRegionDrawable(this.messageAtlas.findRegion("game_xiaoxiliebiao02"));
      requestTabStyle.checkboxOn = new TextureRegionDrawable(this.messageAtlas.findRegion("game_xiaoxiliebiao01"));
      requestTabStyle.font = new BitmapFont();
      this.requestTab = new CheckBox("", requestTabStyle);
      // Centres the background: x = 240 - width / 2 and y = 400 - height / 2.
      this.background.setPosition(this.centerX - this.background.getWidth() / 2.0F, this.centerY - this.background.getHeight() / 2.0F);
      this.menuButton.setPosition(10.0F, 702.0F);
      this.decorationImage.setPosition(85.0F, 646.0F);
      // With yOffset 40 both tabs sit at y 597, the request tab at x 182 and the friend tab at x
      // 32.
      this.requestTab.setPosition(182.0F, (float)(this.yOffset + 557));
      this.friendTab.setPosition(32.0F, (float)(this.yOffset + 557));
      this.listBackground.setPosition(22.0F, (float)(this.yOffset + 80));
      // Left button at x 50 and right button at x 290, both at y 400 - 305 + 40 = 135.
      this.leftButton.setPosition(this.centerX - 190.0F, this.centerY - 305.0F + (float)this.yOffset);
      this.rightButton.setPosition(this.centerX + 50.0F, this.centerY - 305.0F + (float)this.yOffset);
      this.listTable = new Table();
      // top() keeps rows at the top of the table, so a short list starts at the top of the scroll
      // pane.
      this.listTable.top();
      ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
      this.scrollPane = new ScrollPane(this.listTable, scrollStyle);
      this.scrollPane.setFadeScrollBars(false);
      // Elastic overscroll is allowed on the vertical axis only.
      this.scrollPane.setOverscroll(false, true);
      this.friendTab.addListener(new FriendTabListener(this));
      this.requestTab.addListener(new HideDialogListener(this));
      this.contentGroup = new Group();
      // A ButtonGroup with the default minimum of one checks the first button added, so friendTab
      // starts checked; the 30501 handler reads that state to pick which list to reload.
      tabGroup.add(this.friendTab);
      tabGroup.add(this.requestTab);
      // The background goes straight on the stage under contentGroup, and windows and dialogs
      // added later draw above both.
      this.stage.addActor(this.background);
      this.contentGroup.addActor(this.menuButton);
      this.contentGroup.addActor(this.decorationImage);
      this.contentGroup.addActor(this.friendTab);
      this.contentGroup.addActor(this.requestTab);
      this.contentGroup.addActor(this.listBackground);
      this.contentGroup.addActor(this.scrollPane);
      this.contentGroup.addActor(this.leftButton);
      this.contentGroup.addActor(this.rightButton);
      this.stage.addActor(this.contentGroup);
      this.leftButton.addListener(new LogoutListener(this));
      this.rightButton.addListener(new DeleteFriendListener(this));
      this.menuButton.addListener(new ReturnToMenuListener(this, game));
      // The stage receives input from construction on; show does not set it.
      Gdx.input.setInputProcessor(this.stage);
   }

   // Rebuilds the screen for each server response, selected by its code.
   @Override
   public final void onMessage(Message message, int code) {
      // One counter is shared by the two row loops and the 10102 dialog loop.
      int index = 0;
      // The base handling runs before any code-specific branch.
      super.onMessage(message, code);
      CheckBox box;
      Group group;
      // Friend-list reply: replaces friendList, sizes and places the scroll pane for this tab,
      // rebuilds every row, then asks for pending requests.
      if (code == 30312) {
         this.friendList = TaskTable.parse(message);
         this.scrollPane.setSize(447.0F, 370.0F);
         // x = 422 - 400 + bgWidth - 447, which is the list background width minus 425; a 440-wide
         // background would put the pane at x 15. y is yOffset + 160 = 200.
         this.scrollPane.setPosition(420.0F - (400.0F - this.listBackground.getWidth()) - this.scrollPane.getWidth() + 2.0F, (float)(this.yOffset + 160));
         // Old rows go first because both tabs build into the same listTable.
         this.listTable.clear();
         ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
         buttonStyle.up = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu09"));
         buttonStyle.down = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu10"));
         CheckBox.CheckBoxStyle boxStyle = new CheckBox.CheckBoxStyle();
         boxStyle.checkboxOff = new TextureRegionDrawable(this.messageAtlas.findRegion("game_haoyoutiao01"));
         // On and off use the same region, so the row strip looks the same whether checked or not.
         boxStyle.checkboxOn = new TextureRegionDrawable(this.messageAtlas.findRegion("game_haoyoutiao01"));
         boxStyle.font = new BitmapFont();
         int count = this.friendList.getCount();

         // row() before each add gives every friend its own table row, one 385x90 group each.
         for(index = 0; index < count; ++index) {
            this.listTable.row();
            group = new Group();
            group.setSize(385.0F, 90.0F);
            box = new CheckBox("", boxStyle);
            box = new CheckBox("", boxStyle);
            box.setPosition(80.0F, 4.0F);
            box.setChecked(false);
            group.addActor(box);
            Image avatarFrame = new Image(this.messageAtlas.findRegion("game_xiaotouxiangkuang01"));
            group.addActor(avatarFrame);
            Image flagAvatar = new Image(this.messageAtlas.findRegion("game_xiaotouxiangkuang03"));
            Image defaultAvatar = new Image(this.messageAtlas.findRegion("game_xiaotouxiangkuang02"));
            // Only the exact string "1" picks the flag avatar; any other description, such as
            // "01", picks the default one, and both sit at (15, 1).
            if (this.friendList.getDescription(index).equals("1")) {
               flagAvatar.setPosition(15.0F, 1.0F);
               group.addActor(flagAvatar);
            } else {
               defaultAvatar.setPosition(15.0F, 1.0F);
               group.addActor(defaultAvatar);
            }

            Image avatarBorder = new Image(this.messageAtlas.findRegion("game_xiaotouxiangkuang04"));
            group.addActor(avatarBorder);
            Label nameLabel = new Label("", this.labelStyle);
            nameLabel.setText(this.friendList.getTarget(index));
            // 0.8181818 is 9/11 of the font's normal size.
            nameLabel.setFontScale(0.8181818F);
            nameLabel.setPosition(145.0F, 53.0F);
            group.addActor(nameLabel);
            Label infoLabel = new Label("", this.labelStyle);
            infoLabel.setText(this.friendList.getReward(index));
            infoLabel.setFontScale(0.8181818F);
            infoLabel.setPosition(145.0F, 20.0F);
            group.addActor(infoLabel);
            Image badge;
            // The condition must parse as an int. Above 10000 picks the anniu26 image and anything
            // else picks anniu15, so "10001" gives anniu26 and "10000" gives anniu15.
            if (Integer.parseInt(this.friendList.getCondition(index)) > 10000) {
               badge = new Image(this.messageAtlas.findRegion("game_anniu26"));
               badge.setPosition(234.0F, 12.0F);
               group.addActor(badge);
            } else {
               badge = new Image(this.messageAtlas.findRegion("game_anniu15"));
               badge.setPosition(234.0F, 12.0F);
               group.addActor(badge);
            }

            ImageButton actionButton = new ImageButton(buttonStyle);
            actionButton.setPosition(307.0F, 12.0F);
            group.addActor(actionButton);
            // The listener is given the row's group, not its index.
            group.addListener(new FriendSlotListener(this, group));
            this.listTable.add(group);
         }

         this.listTable.layout();
         // Every friend-list refresh ends with 10102, so the request dialogs open again after each
         // refresh for whatever that reply lists.
         queryRequests(GameSettings.getInstance().getUserId());
      } else if (code == 10101) {
         this.requestList = MonsterTable.parse(message);
         this.scrollPane.setSize(447.0F, 400.0F);
         // Same formula with 418, so x is the background width minus 427 and y is 40 + 126 = 166;
         // this pane is 400 tall against 370 for friends.
         this.scrollPane.setPosition(418.0F - (400.0F - this.listBackground.getWidth()) - this.scrollPane.getWidth() + 2.0F, (float)(this.yOffset + 126));
         this.listTable.clear();
         ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
         buttonStyle.down = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu02"));
         buttonStyle.up = new TextureRegionDrawable(this.messageAtlas.findRegion("game_anniu01"));
         // The row count comes from the static MonsterTable.count, not from the requestList
         // instance just parsed.
         int count = MonsterTable.count;

         for(index = 0; index < count; ++index) {
            this.listTable.row();
            group = new Group();
            group.setSize(385.0F, 79.0F);
            Image rowImage = new Image(this.messageAtlas.findRegion("game_xiaoxiliebiaotioa01"));
            rowImage.setPosition(0.0F, 0.0F);
            group.addActor(rowImage);
            Label label = new Label("", this.labelStyle);
            // getAttack fills the left label at x 75 and getReward the right one at x 185, both at
            // 10/11 scale.
            label.setText(this.requestList.getAttack(index));
            label.setFontScale(0.90909094F);
            label.setPosition(75.0F, 38.0F);
            group.addActor(label);
            label = new Label("", this.labelStyle);
            label.setFontScale(0.90909094F);
            label.setText(this.requestList.getReward(index));
            label.setPosition(185.0F, 38.0F);
            group.addActor(label);
            ImageButton button = new ImageButton(buttonStyle);
            button.setPosition(300.0F, 10.0F);
            group.addActor(button);
            group.addListener(new RemoveItemTouchListener(this, group));
            this.listTable.add(group);
         }

         this.listTable.layout();
      } else if (code == 30506) {
         // A 30506 response reloads the request list through loadRequestList.
         loadRequestList(GameSettings.getInstance().getUserId());
      } else if (code == 30311) {
         // Search reply. Zero values become an all-empty result; otherwise values 0 to 4 become
         // name, title, description, icon and cost, so a non-empty reply needs at least five
         // values.
         ItemInfo info = new ItemInfo();
         if (message.values.size() == 0) {
            info.setName("");
            info.setTitle("");
            info.setDescription("");
            info.setIcon("");
            info.setCost("");
         } else {
            info.setName(message.getString(0));
            info.setTitle(message.getString(1));
            info.setDescription(message.getString(2));
            info.setIcon(message.getString(3));
            info.setCost(message.getString(4));
         }

         this.friendInfo = info;
         // The labels of an earlier result, children 6 on, go first, so only this result shows.
         while (this.infoGroup.getChildren().size > 6) {
            this.infoGroup.removeActorAt(6, true);
         }
         Label descriptionLabel = new Label("", this.labelStyle);
         Label iconLabel = new Label("", this.labelStyle);
         descriptionLabel.setPosition(200.0F, 398.0F);
         iconLabel.setPosition(250.0F, 360.0F);
         descriptionLabel.setFontScale(0.90909094F);
         iconLabel.setFontScale(0.90909094F);
         // An empty title shows blankGroup only and adds no labels. A non-empty title needs a cost
         // that parses as an int, or parseInt throws.
         if (this.friendInfo.getTitle().equals("")) {
            this.blankGroup.setVisible(true);
            this.infoGroup.setVisible(false);
            descriptionLabel.setText("");
            iconLabel.setText("");
         } else if (Integer.parseInt(this.friendInfo.getCost()) >= 10020) {
            this.blankGroup.setVisible(false);
            this.infoGroup.setVisible(true);
            descriptionLabel.setText(this.friendInfo.getDescription());
            iconLabel.setText(this.friendInfo.getIcon());
            // These two labels become children 6 and 7, which the removal loop clears when the
            // next result arrives.
            this.infoGroup.addActor(descriptionLabel);
            this.infoGroup.addActor(iconLabel);
            // Children 4 and 5 are the two avatar images added in buildFriendPanel.
            if (this.friendInfo.getTitle().equals("1")) {
               this.infoGroup.getChildren().get(4).setVisible(true);
               this.infoGroup.getChildren().get(5).setVisible(false);
            } else {
               this.infoGroup.getChildren().get(4).setVisible(false);
               this.infoGroup.getChildren().get(5).setVisible(true);
            }
         } else {
            this.blankGroup.setVisible(false);
            this.infoGroup.setVisible(true);
            descriptionLabel.setText(this.friendInfo.getDescription());
            iconLabel.setText(this.friendInfo.getIcon());
            this.infoGroup.addActor(descriptionLabel);
            this.infoGroup.addActor(iconLabel);
            if (this.friendInfo.getTitle().equals("1")) {
               this.infoGroup.getChildren().get(4).setVisible(true);
               this.infoGroup.getChildren().get(5).setVisible(false);
            } else {
               this.infoGroup.getChildren().get(4).setVisible(false);
               this.infoGroup.getChildren().get(5).setVisible(true);
            }
         }

      } else if (code == 30504) {
         // "1" opens a Dialog whose either answer hides friendPanel; any other value asks for
         // pending requests with 10102.
         if (message.getString(0).equals("1")) {
            Dialog dialog = new Dialog("您们已经是好友,不能重复添加", new HideFriendPanelListener(this));
            this.stage.addActor(dialog);
         } else {
            queryRequests(GameSettings.getInstance().getUserId());
         }

      } else if (code == 10102) {
         this.addRequests = ItemTable.parse(message);

         // Every entry with a non-empty name gets its own dialog, and each dialog's answer replies
         // to its own entry's requester.
         for(index = 0; index < ItemTable.count; ++index) {
            if (!this.addRequests.getName(index).equals("")) {
               // getIcon supplies the shown text, and getDescription is the id that the answer
               // sends back in 30505.
               Dialog dialog = new Dialog(this.addRequests.getIcon(index) + "请求添加您为好友,\n   " +
                       "   是否同意添加?", new AddFriendConfirmListener(this, this.addRequests.getDescription(index)));
               this.stage.addActor(dialog);
            }
         }

      } else if (code == 30505) {
         // Reply to a 30505 answer: either dialog button reloads the friend list.
         Dialog dialog = new Dialog("已经申请添加好友", new RefreshFriendsAListener(this));
         this.stage.addActor(dialog);
      } else if (code == 30507) {
         Dialog dialog = null;
         // "1" selects the success dialog and anything else the failure dialog; both callbacks
         // reload the friend list when answered.
         if (message.getString(0).equals("1")) {
            dialog = new Dialog("好友已经删掉", new RefreshFriendsBListener(this));
            this.stage.addActor(dialog);
         } else {
            dialog = new Dialog("删掉失败", new RefreshFriendsCListener(this));
            this.stage.addActor(dialog);
         }
      } else if (code == 30501) {
         // The list of the tab that is shown is reloaded.
         if (this.friendTab.isChecked()) {
            loadFriendList(GameSettings.getInstance().getUserId());
         } else {
            loadRequestList(GameSettings.getInstance().getUserId());
         }
      }

   }

   /**
    * Sends 30311 with the trimmed name, and blank or whitespace-only input shows a Dialog instead.
    * nameField is assigned only in buildFriendPanel, so that method must run first.
    */
   public final void searchFriend() {
      if (!nameField.getText().trim().equals("")) {
         PacketSender.send(30311, new String[]{String.valueOf(nameField.getText().trim())});
      } else {
         this.stage.addActor(new Dialog("名字不能为空", new NoOpCallback(this)));
      }

   }

   /**
    * Opens a window on the stage holding a text area with send and cancel buttons; targetIndex is
    * handed to the send button's ConfirmInputListener, and cancel uses MenuClickListener code 4.
    */
   public final void showSendDialog(int targetIndex) {
      this.messageWindow = new Window("", Assets.skin);
      // item.png is loaded into a new Texture on every call.
      this.messageWindow.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture("item.png"))));
      this.messageWindow.setBounds(0.0F, 0.0F, 480.0F, 800.0F);
      this.stage.addActor(this.messageWindow);
      // setPosition after setBounds keeps the 480x800 size and moves the origin to (100, 200).
      this.messageWindow.setPosition(100.0F, 200.0F);
      Image frame = new Image(this.sendMsgAtlas.findRegion("bk"));
      frame.setPosition(20.0F, 285.0F);
      Image labelImage = new Image(this.sendMsgAtlas.findRegion("label"));
      labelImage.setPosition(50.0F, 375.0F);
      ImageButton.ImageButtonStyle sendStyle = new ImageButton.ImageButtonStyle();
      sendStyle.up = new TextureRegionDrawable(this.sendMsgsAtlas.findRegion("send"));
      sendStyle.down = new TextureRegionDrawable(this.sendMsgsAtlas.findRegion("send2"));
      ImageButton sendButton = new ImageButton(sendStyle);
      sendButton.setPosition(95.0F, 315.0F);
      this.messageWindow.addActor(frame);
      this.messageWindow.addActor(labelImage);
      this.messageWindow.addActor(sendButton);
      // messageArea is static and replaced on each call, so it always refers to the newest
      // window's text area.
      messageArea = new TextArea("", Assets.createTextFieldStyle(Color.BLACK));
      messageArea.setBounds(60.0F, 350.0F, 365.0F, 141.0F);
      ImageButton.ImageButtonStyle cancelStyle = new ImageButton.ImageButtonStyle();
      cancelStyle.up = new TextureRegionDrawable(this.sendMsgsAtlas.findRegion("cancel"));
      cancelStyle.down = new TextureRegionDrawable(this.sendMsgsAtlas.findRegion("cancel2"));
      ImageButton cancelButton = new ImageButton(cancelStyle);
      cancelButton.setPosition(295.0F, 315.0F);
      this.messageWindow.addActor(cancelButton);
      sendButton.addListener(new ConfirmInputListener(this, targetIndex));
      // Added after the frame and buttons, so it draws on top of them.
      this.messageWindow.addActor(messageArea);
      cancelButton.addListener(new MenuClickListener(this, 4));
   }

   /**
    * Builds the search panel. Call it before any 30311 response arrives, because onMessage
    * relies on infoGroup, blankGroup and the child order set here.
    */
   public final void buildFriendPanel() {
      this.friendAtlas = AtlasLoader.load("pack/friend.pack");
      // Static, so HideFriendPanelListener can hide the panel through the class.
      friendPanel = new Window("", Assets.skin);
      friendPanel.setBackground(new TextureRegionDrawable(new TextureRegion(new Texture("item.png"))));
      friendPanel.setBounds(0.0F, 0.0F, 480.0F, 800.0F);
      this.stage.addActor(friendPanel);
      Window panel = friendPanel;
      Table table = new Table();
      TextureRegion region = this.friendAtlas.findRegion("bk");
      table.setBackground(new TextureRegionDrawable(region));
      // The table takes the region's exact pixel size and sits at (10, 280).
      table.setBounds(10.0F, 280.0F, (float)region.getRegionWidth(), (float)region.getRegionHeight());
      panel.addActor(table);
      Window container = friendPanel;
      Image fieldImage = new Image(this.friendAtlas.findRegion("field"));
      fieldImage.setPosition(40.0F, 455.0F);
      container.addActor(fieldImage);
      ImageButton.ImageButtonStyle lookUpStyle = new ImageButton.ImageButtonStyle();
      lookUpStyle.up = new TextureRegionDrawable(this.friendAtlas.findRegion("lookUp"));
      lookUpStyle.down = new TextureRegionDrawable(this.friendAtlas.findRegion("lookUp2"));
      ImageButton lookUpButton = new ImageButton(lookUpStyle);
      lookUpButton.setPosition(333.0F, 455.0F);
      container.addActor(lookUpButton);
      // Within this panel, look up uses MenuClickListener code 6, close uses 5 and add uses 7.
      lookUpButton.addListener(new MenuClickListener(this, 6));
      ImageButton.ImageButtonStyle closeStyle = new ImageButton.ImageButtonStyle();
      closeStyle.up = new TextureRegionDrawable(this.friendAtlas.findRegion("close"));
      closeStyle.down = new TextureRegionDrawable(this.friendAtlas.findRegion("close2"));
      ImageButton closeButton = new ImageButton(closeStyle);
      closeButton.setPosition(412.0F, 495.0F);
      container.addActor(closeButton);
      closeButton.addListener(new MenuClickListener(this, 5));
      nameField = new TextField("", Assets.createTextFieldStyle(Color.BLACK));
      nameField.setMessageText("请输入名字");
      nameField.setWidth(260.0F);
      // setBounds repeats the 260 width and also sets height 24 at (50, 470).
      nameField.setBounds(50.0F, 470.0F, 260.0F, 24.0F);
      nameField.setOnscreenKeyboard(this.keyboard);
      container.addActor(nameField);
      // infoGroup's child order is fixed: label 0, add button 1, border 2, frame 3, flag avatar 4,
      // default avatar 5. onMessage indexes 4 and 5 directly, so insert nothing before them.
      this.infoGroup = new Group();
      this.blankGroup = new Group();
      Image labelImage = new Image(this.friendAtlas.findRegion("label"));
      labelImage.setPosition(45.0F, 333.0F);
      this.infoGroup.addActor(labelImage);
      ImageButton.ImageButtonStyle addStyle = new ImageButton.ImageButtonStyle();
      addStyle.up = new TextureRegionDrawable(this.friendAtlas.findRegion("add"));
      addStyle.down = new TextureRegionDrawable(this.friendAtlas.findRegion("add2"));
      ImageButton addButton = new ImageButton(addStyle);
      addButton.setPosition(325.0F, 338.0F);
      addButton.addListener(new MenuClickListener(this, 7));
      this.infoGroup.addActor(addButton);
      Image avatarBorder = new Image(this.messageAtlas.findRegion("game_xiaotouxiangkuang04"));
      Image avatarFrame = new Image(this.messageAtlas.findRegion("game_xiaotouxiangkuang01"));
      Image defaultAvatar = new Image(this.messageAtlas.findRegion("game_xiaotouxiangkuang02"));
      Image flagAvatar = new Image(this.messageAtlas.findRegion("game_xiaotouxiangkuang03"));
      avatarFrame.setPosition(53.0F, 340.0F);
      avatarBorder.setPosition(53.0F, 340.0F);
      flagAvatar.setPosition(68.0F, 345.0F);
      defaultAvatar.setPosition(68.0F, 345.0F);
      this.infoGroup.addActor(avatarBorder);
      this.infoGroup.addActor(avatarFrame);
      this.infoGroup.addActor(flagAvatar);
      this.infoGroup.addActor(defaultAvatar);
      container.addActor(this.infoGroup);
      Image blankLabel = new Image(this.friendAtlas.findRegion("lable2"));
      blankLabel.setPosition(45.0F, 333.0F);
      this.blankGroup.addActor(blankLabel);
      container.addActor(this.blankGroup);
      // Both groups start hidden, and the first 30311 reply decides which one shows.
      this.blankGroup.setVisible(false);
      this.infoGroup.setVisible(false);
   }

   /**
    * Sends one 30505 reply to the request of requesterId. Cancel passes reply 1 and confirm passes
    * reply 2.
    */
   protected final void replyToRequests(int reply, String requesterId) {
      // Arguments in order are the own user id, the requester id and the reply code.
      PacketSender.send(30505, new String[]{String.valueOf(GameSettings.getInstance().getUserId()), String.valueOf(requesterId), String.valueOf(reply)});
   }

   @Override
   public final void hide() {
      // The message atlas, the list background's texture and the stage are disposed here and never
      // recreated in show. This instance cannot be shown again, so build a new FriendScreen
      // instead.
      super.hide();
      // Disposing the atlas frees every texture it holds. The cast below holds because
      // Image(Texture) wraps its texture in a TextureRegionDrawable.
      this.messageAtlas.dispose();
      ((TextureRegionDrawable) this.backgroundImage.getDrawable()).getRegion().getTexture().dispose();
      // clear removes all actors before the stage itself is disposed.
      this.stage.clear();
      this.stage.dispose();
   }

   @Override
   public final void render(float delta) {
      // After the base render, the stage draws its current state; act() with no argument uses the
      // frame delta capped at 1/30 s, not the delta parameter.
      super.render(delta);
      this.stage.draw();
      this.stage.act();
   }

   @Override
   public final void show() {
      // Only delegates, since widgets and input were set up in the constructor.
      super.show();
   }
}

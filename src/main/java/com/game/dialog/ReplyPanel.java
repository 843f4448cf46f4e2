/*
 * Builds the reply form shown over a message dialog: a full-screen backdrop, two frame images, a
 * text area for the reply, and send and cancel buttons. All of its images come from the dialog's
 * atlas, so that atlas must not be disposed while the panel is in use. Send hands the table and
 * record index on to SendClickListener, and cancel only hides the panel.
 */
package com.game.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.Assets;
import data.MonsterTable;

final class ReplyPanel extends Group
{
    final MessageDialog dialog;

    public Image background;
    public Image sendImage;
    public Image frameImage;
    public ImageButton sendButton,cancelButton;
    public TextArea inputArea;

    public ReplyPanel(MessageDialog dialog, MonsterTable data, int index)
    {
        this.dialog = dialog;
        background = new Image(dialog.atlas.findRegion("nullBack"));
        sendImage = new Image(dialog.atlas.findRegion("sendK"));
        frameImage = new Image(dialog.atlas.findRegion("minback"));
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(dialog.atlas.findRegion("send11"));
        style.down = new TextureRegionDrawable(dialog.atlas.findRegion("send22"));
        sendButton = new ImageButton(style);
        ImageButton.ImageButtonStyle style1 = new ImageButton.ImageButtonStyle();
        style1.up = new TextureRegionDrawable(dialog.atlas.findRegion("cancel2"));
        style1.down = new TextureRegionDrawable(dialog.atlas.findRegion("cancel1"));
        cancelButton = new ImageButton(style1);
        TextFieldStyle style2 = Assets.createTextFieldStyle(Color.BLACK);
        inputArea = new TextArea("", style2);
        // The text area spans 60 to 440 across and 330 to 460 up, inside the frames and above the
        // button row at y 280.
        inputArea.setBounds(60.0f, 330.0f, 380.0f, 130.0f);
        background.setPosition(0.0f, 0.0f);
        background.setSize(480.0f, 800.0f);
        sendImage.setPosition(240.0f - sendImage.getWidth() / 2.0f, 400.0f - sendImage.getWidth() / 2.0f + 70.0f);
        frameImage.setPosition(240.0f - frameImage.getWidth() / 2.0f, 400.0f - frameImage.getWidth() / 2.0f + 130.0f);
        sendButton.setPosition(50.0f, 280.0f);
        cancelButton.setPosition(340.0f, 280.0f);
        sendButton.addListener(new SendClickListener(this, data, index));
        cancelButton.addListener(new CancelClickListener(this));
        // Actors are added in draw order, so the text area is drawn last, on top of the frames,
        // and is hit first where it overlaps them.
        addActor(background);
        addActor(sendImage);
        addActor(frameImage);
        addActor(sendButton);
        addActor(cancelButton);
        addActor(inputArea);
    }
}

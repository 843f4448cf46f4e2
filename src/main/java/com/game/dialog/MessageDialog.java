/*
 * Builds a full-screen 480 by 800 popup that shows one record of a monster table as a message. The
 * getAttack text becomes an enlarged title and the getDefense text is wrapped into black labels of
 * up to 20 characters each. The dialog loads its own texture atlas, and ReplyPanel later reads it
 * through the public atlas field. The revert button opens a ReplyPanel for the same record, and
 * the back button hides the dialog.
 */
package com.game.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.Assets;
import data.MonsterTable;
import java.util.Iterator;

public final class MessageDialog extends Group
{
    public FriendScreen owner;

    public TextureAtlas atlas;
    private BitmapFont font;
    private Label titleLabel;
    public ImageButton revertButton,backButton;
    private Image backImage;
    private Image bigBackImage;
    public Image background;
    public Label[] contentLabels;

    public MessageDialog(FriendScreen owner, MonsterTable data, int recordIndex)
    {
        this.owner = owner;
        atlas = new TextureAtlas(Gdx.files.internal("pack/revert.pack"));
        Iterator<Texture> iterator = atlas.getTextures().iterator();

        // Sets linear filtering on every page texture of the atlas so scaled images are smoothed;
        // the loop ends when the iterator runs out.
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }

            Texture texture = iterator.next();
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        } while (true);

        font = Assets.getFont();
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = font;
        titleLabel = new Label("", style);
        ImageButtonStyle style2 = new ImageButtonStyle();
        style2.down = new TextureRegionDrawable(atlas.findRegion("revert2"));
        style2.up = new TextureRegionDrawable(atlas.findRegion("revert1"));
        revertButton = new ImageButton(style2);
        ImageButtonStyle style3 = new ImageButtonStyle();
        style3.down = new TextureRegionDrawable(atlas.findRegion("back1"));
        style3.up = new TextureRegionDrawable(atlas.findRegion("back2"));
        backButton = new ImageButton(style3);
        backImage = new Image(atlas.findRegion("backK"));
        bigBackImage = new Image(atlas.findRegion("bigBack"));
        background = new Image(atlas.findRegion("nullBack"));
        // The order of addActor calls sets the draw order: the full-screen background first, then
        // the two frames, with the title and buttons on top.
        addActor(background);
        addActor(backImage);
        addActor(bigBackImage);
        addActor(titleLabel);
        addActor(revertButton);
        addActor(backButton);
        background.setPosition(0.0f, 0.0f);
        background.setSize(480.0f, 800.0f);
        // 240 and 400 are the centre of the 480 by 800 layout; this frame is centred and lowered
        // by 40, the larger one by 20.
        backImage.setPosition(240.0f - backImage.getWidth() / 2.0f, 400.0f - backImage.getHeight() / 2.0f - 40.0f);
        bigBackImage.setPosition(240.0f - bigBackImage.getWidth() / 2.0f, 400.0f - bigBackImage.getHeight() / 2.0f - 20.0f);
        titleLabel.setPosition(50.0f, 540.0f);
        titleLabel.setFontScale(2.0f);

        // Integer division gives 0 only for texts under 20 characters, which get one label holding
        // the whole text, even an empty one; a text of exactly 20 takes the else branch and gets
        // one line.
        if (data.getDefense(recordIndex).length() / 20 == 0)
        {
            String[] contents = new String[1];
            contentLabels = new Label[1];
            int line = 0;

            // Runs once: line starts at 0, label 0 is filled, and the second pass breaks out.
            do
            {
                if (line > 0)
                {
                    break;
                }

                contentLabels[0] = new Label("", style);
                contentLabels[0].setColor(Color.BLACK);
                contentLabels[0].setPosition(60.0f, 470.0f);
                contents[0] = data.getDefense(recordIndex);
                this.addActor(contentLabels[0]);
                ++line;
                contentLabels[0].setText(contents[0]);
            } while (true);
        }
        else
        {
            // split the text into lines of 20 characters
            String[] contents = new String[(data.getDefense(recordIndex).length() + 19) / 20];
            // Rounds the line count up: a 45-character text gives (45 + 19) / 20 = 3 lines, cut at
            // 0-20, 20-40 and 40-45, with Math.min shortening the last one.
            contentLabels = new Label[(data.getDefense(recordIndex).length() + 19) / 20];
            int line = 0;

            do
            {
                if (line >= contents.length)
                {
                    break;
                }

                contentLabels[line] = new Label("", style);
                contentLabels[line].setColor(Color.BLACK);
                contents[line] = data.getDefense(recordIndex).substring(line * 20,
                        Math.min((line + 1) * 20, data.getDefense(recordIndex).length()));

                // Each line sits 22 units below the one before it, so three lines land at y 470,
                // 448 and 426.
                contentLabels[line].setPosition(60.0f, 470 -  line * 22);
                addActor(contentLabels[line]);
                // The index advances before setText, so the text goes to label line - 1, the one
                // just created.
                ++line;
                contentLabels[line - 1].setText(contents[line - 1]);
            } while (true);
        }

        revertButton.setPosition(50.0f, 137.0f);
        backButton.setPosition(290.0f, 137.0f);
        // The listener keeps the table and the index so that the reply form is opened for this
        // same record.
        revertButton.addListener(new OpenReplyListener(this, data, recordIndex));
        backButton.addListener(new CloseDialogListener(this));
        titleLabel.setText(data.getAttack(recordIndex));
    }
}

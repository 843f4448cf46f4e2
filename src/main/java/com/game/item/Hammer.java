/*
 * A hammer prop that plays a six-frame strike animation on a chosen tile. useAt moves the actor to
 * the tile, reports the column and row through ChallengeScreen, and arms the animation only while
 * the settings still hold at least one hammer; otherwise it shows a toast. draw advances fadeTime
 * while armed and disarms after the fifth frame.
 */
package com.game.item;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.board.GameBoard;
import com.game.core.board.model.BoardActor;
import com.game.online.battle.ChallengeScreen;
import com.belsara.util.SoundAssets;
import com.belsara.util.SoundPlayer;
import com.belsara.util.UiHelper;
import app.util.GameSettings;
import game.common.protocol.json.Message;

/**
 * 锤子。
 */
public final class Hammer extends BoardActor {

    public int columns = 6;
    public int rows = 1;
    public Animation animation;

    private boolean active;

    public Hammer(GameBoard board) {

        super(board);

        Texture esTexture = new Texture(Gdx.files.internal("anima/hammer1.png"));

        TextureRegion[][] tmp = TextureRegion.split(esTexture, esTexture.getWidth() / columns, esTexture.getHeight() / rows);

        TextureRegion[] frames = new TextureRegion[columns * rows];

        int index = 0;
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < columns; j++)
                frames[index++] = tmp[i][j];
        active = false;
        fadeTime = 0;

        // 创建动画
        animation = new Animation(0.1f, frames);
        // 播放持久动画
        animation.setPlayMode(Animation.PlayMode.LOOP);
    }

    public void useAt(int col, int row) {
        // The position is set before the settings check, so the actor moves even when the use is
        // refused.
        setX(col * 48);
        setY(row * 48);

        Message message = new Message();
        message.add(col + "");
        message.add(row+"");
        Message msg = new Message();
        msg.add(message.toString());
        // The column and row are nested in two Messages, and the square brackets in the resulting
        // text are then turned into braces before the text is reported.
        String replace = msg.toString().replace("[", "{");
        String content = replace.replace("]", "}");

        if (GameSettings.getInstance().getPropsHammer() > 0) {
            SoundPlayer.instance.playSound(SoundAssets.getInstance().sounds.hammerProps);
            ChallengeScreen.reportMessage(content);
            active = true;
        }else{
            UiHelper.showToast("道具只能使用一次");
        }
    }

    @Override
    public void draw (Batch batch, float alpha) {

        super.draw(batch, alpha);

        if (active) {
            fadeTime += Gdx.graphics.getDeltaTime();

            batch.draw((TextureRegion) animation.getKeyFrame(fadeTime, true), getX(), getY());
        }
        // At 0.1 s per frame, index 5 is reached after 0.5 s; that frame is drawn once, then
        // fadeTime resets to 0 so the next useAt starts from frame 0.
        if (animation.getKeyFrameIndex(fadeTime) >= 5) {
            active = false;
            fadeTime = 0;
        }
    }

}

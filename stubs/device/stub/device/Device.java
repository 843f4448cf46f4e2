/*
 * Device draws frames only in frame() and in the helper thread of pause and close. Each input call
 * ends by drawing frames, so the game has handled the input before the call returns. show() reads
 * the screen back through reflection over the current screen's Stage fields and scene2d's actor
 * tree.
 */
package stub.device;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belsara.MainGame;
import com.ixvitro.star.MainActivity;

/**
 * Stands for the phone around the game: a 480x800 screen and touch panel, the back key, and the GL
 * thread that Robolectric does not run. start() boots MainActivity (through CmgameApplication),
 * creates the surface and sizes it; each frame() is one onDrawFrame with a delta of 1/60 s (and at
 * least 1/60 s of real time since the last frame, for the game's own threads and timers); after
 * every step the main looper is idled, so toasts and dialogs appear. Coordinates are the game's:
 * 480x800, y up. Run it under RobolectricTestRunner with
 * {@code @Config(qualifiers = "w480dp-h800dp-mdpi")}.
 */
public final class Device {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	private static final long FRAME_NANOS = 1000000000L / 60;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final AndroidGraphics graphics;
	private final GL10 gl10;
	private final Field lastFrameTime;
	private long due;

	private Device(ActivityController<MainActivity> controller) throws ReflectiveOperationException {
		this.controller = controller;
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
		Gl gl = new Gl();
		graphics.setGL20(gl.as(GL20.class));
		gl10 = gl.as(GL10.class);
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT); // MainGame.create()
		ShadowLooper.idleMainLooper();
		due = System.nanoTime();
	}

	/** Boots the game: the activity is created, started and resumed, the surface made. */
	public static Device start() throws ReflectiveOperationException {
		// Robolectric's MediaPlayer takes only data sources it is told about; libGDX gives asset fds.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return new Device(Robolectric.buildActivity(MainActivity.class).setup());
	}

	/** Draws one frame: 1/60 s of game time. */
	public void frame() throws Exception {
		long wait = due - System.nanoTime();
		if (wait > 0)
			Thread.sleep(wait / 1000000, (int) (wait % 1000000));
		// Math.max keeps a late frame from shortening the next one: if due is 100 ms and the frame
		// is drawn at 130 ms, the next is due at about 146.7 ms, not 116.7 ms.
		due = Math.max(due, System.nanoTime()) + FRAME_NANOS;
		// Setting lastFrameTime one frame back makes onDrawFrame measure a delta of about 1/60 s,
		// however long the real wait was.
		lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
		graphics.onDrawFrame(gl10);
		ShadowLooper.idleMainLooper();
	}

	/** Draws frames for the given seconds of game time. */
	public void waitFor(double seconds) throws Exception {
		for (long n = Math.round(seconds * 60); n > 0; n--)
			frame();
	}

	/** A touch down and up at x,y (y up), a frame after each. */
	public void tap(float x, float y) throws Exception {
		View view = graphics.getView();
		long t = SystemClock.uptimeMillis();
		// Android's y counts down from the top, so game y 100 is sent as 700.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, HEIGHT - y, 0));
		frame();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, HEIGHT - y, 0));
		frame();
	}

	/** Types the text into the focused text field (keyTyped to the input processor), then a frame. */
	public void type(String text) throws Exception {
		InputProcessor processor = Gdx.input.getInputProcessor();
		for (char c : text.toCharArray())
			processor.keyTyped(c);
		frame();
	}

	/** The back key pressed and released, a frame after each. */
	public void back() throws Exception {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** Presses "positive", "negative" or "neutral" of the open alert dialog, then a frame. */
	public void press(String which) throws Exception {
		AlertDialog dialog = dialog();
		if (dialog == null)
			throw new IllegalStateException("no dialog open");
		dialog.getButton(button(which)).performClick();
		ShadowLooper.idleMainLooper();
		frame();
	}

	/** The text of the latest toast, or null. */
	public String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The open alert dialog, or null. */
	public AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The game's current screen (MainGame.currentScreen). */
	public Screen screen() {
		return MainGame.currentScreen;
	}

	/** The stages of the current screen: its fields of type Stage, by field name. */
	public Map<String, Stage> stages() throws IllegalAccessException {
		Map<String, Stage> stages = new LinkedHashMap<>();
		// Fields are gathered from the class and each superclass; a Stage held in two fields is
		// listed once, under the first name found.
		for (Class<?> c = screen() == null ? Object.class : screen().getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (Stage.class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					Stage stage = (Stage) f.get(screen());
					if (stage != null && !stages.containsValue(stage))
						stages.put(f.getName(), stage);
				}
		return stages;
	}

	/**
	 * The screen as text: its class; per stage (field name) its visible actors (kind, region name or text, x, y,
	 * width, height in game coordinates, "listens" when it has listeners, "focus" when it has the
	 * keyboard focus), children indented; the latest toast; the open dialog with its buttons.
	 */
	public String show() throws IllegalAccessException {
		StringBuilder s = new StringBuilder();
		s.append("screen ").append(screen() == null ? "none" : screen().getClass().getName()).append('\n');
		for (Map.Entry<String, Stage> e : stages().entrySet()) {
			Stage stage = e.getValue();
			InputProcessor input = Gdx.input.getInputProcessor();
			boolean in = input == stage || input instanceof InputMultiplexer && ((InputMultiplexer) input).getProcessors().contains(stage, true);
			s.append("stage ").append(e.getKey()).append(in ? " (input)" : "").append('\n');
			for (Actor actor : stage.getActors())
				show(s, stage, actor, "  ");
		}
		if (toast() != null)
			s.append("toast ").append(quote(toast())).append('\n');
		AlertDialog dialog = dialog();
		if (dialog != null) {
			s.append("dialog ").append(quote(org.robolectric.Shadows.shadowOf(dialog).getMessage()));
			for (String which : new String[] { "positive", "negative", "neutral" }) {
				Button b = dialog.getButton(button(which));
				if (b != null && b.getVisibility() == View.VISIBLE)
					s.append(' ').append(which).append('=').append(quote(b.getText()));
			}
			s.append('\n');
		}
		return s.toString();
	}

	private void show(StringBuilder s, Stage stage, Actor a, String indent) {
		if (!a.isVisible())
			return;
		Vector2 p = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(0, 0)));
		Vector2 q = stage.stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth(), a.getHeight())));
		Class<?> kind = a.getClass().isAnonymousClass() ? a.getClass().getSuperclass() : a.getClass();
		s.append(indent).append(kind.getSimpleName()).append(' ').append(what(a)).append(' ')
				.append(Math.round(Math.min(p.x, q.x))).append(' ').append(Math.round(HEIGHT - Math.max(p.y, q.y))).append(' ')
				.append(Math.round(Math.abs(q.x - p.x))).append(' ').append(Math.round(Math.abs(q.y - p.y)))
				.append(a.getListeners().size > 0 ? " listens" : "").append(stage.getKeyboardFocus() == a ? " focus" : "")
				.append('\n');
		// A button is shown as one line, and its children are skipped.
		if (a instanceof Group && !(a instanceof com.badlogic.gdx.scenes.scene2d.ui.Button))
			for (Actor child : ((Group) a).getChildren())
				show(s, stage, child, indent + "  ");
	}

	private static String what(Actor a) {
		if (a instanceof Label)
			return quote(((Label) a).getText());
		if (a instanceof TextButton)
			return quote(((TextButton) a).getText());
		if (a instanceof TextField)
			return quote(((TextField) a).getText());
		if (a instanceof Image)
			return name(((Image) a).getDrawable());
		if (a instanceof com.badlogic.gdx.scenes.scene2d.ui.Button) {
			Drawable up = ((com.badlogic.gdx.scenes.scene2d.ui.Button) a).getStyle().up;
			return name(up == null && a instanceof ImageButton ? ((ImageButton) a).getImage().getDrawable() : up);
		}
		return a.getName() == null ? "-" : a.getName();
	}

	private static String name(Drawable d) {
		if (!(d instanceof TextureRegionDrawable))
			return d == null ? "-" : d.getClass().getSimpleName();
		TextureRegion r = ((TextureRegionDrawable) d).getRegion();
		return r instanceof AtlasRegion ? ((AtlasRegion) r).name : String.valueOf(r.getTexture());
	}

	private static String quote(CharSequence text) {
		return "\"" + String.valueOf(text).replace("\n", "\\n") + "\"";
	}

	private static int button(String which) {
		switch (which) {
		case "positive":
			return AlertDialog.BUTTON_POSITIVE;
		case "negative":
			return AlertDialog.BUTTON_NEGATIVE;
		case "neutral":
			return AlertDialog.BUTTON_NEUTRAL;
		default:
			throw new IllegalArgumentException("positive, negative or neutral: " + which);
		}
	}

	/** The home key: the activity pauses while frames are drawn (libGDX waits for one). */
	public void pause() throws Exception {
		drawing(() -> controller.pause());
	}

	/** Back from the home screen: the activity resumes, then a frame. */
	public void resume() throws Exception {
		controller.resume();
		frame();
	}

	/** Ends the activity (finish, pause, stop, destroy) while frames are drawn. */
	public void close() throws Exception {
		activity.finish();
		drawing(() -> controller.pause().stop().destroy());
	}

	/** Runs the lifecycle step while another thread plays the GL thread, as libGDX waits for a frame. */
	private void drawing(Runnable step) throws InterruptedException {
		Thread gl = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				graphics.onDrawFrame(gl10);
				try {
					Thread.sleep(FRAME_NANOS / 1000000);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "device-gl");
		gl.start();
		try {
			step.run();
		} finally {
			gl.interrupt();
			gl.join();
		}
		ShadowLooper.idleMainLooper();
	}
}

/*
 * Runs itself through JUnitCore so that RobolectricTestRunner sets up the sandbox. The one test
 * reads commands until quit, end of input or the activity finishing, and a failing command is
 * answered with its error while the loop goes on.
 */
package stub.device;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.GameServer;

/**
 * Starts the game on the device stand-in and drives it from standard input, one command a line,
 * each answered on standard output and ended by a line "ok" (or "error ..."): tap X Y, wait S,
 * type TEXT, back, show, press positive|negative|neutral, pause, resume, quit. The game's server
 * stand-in is started on a free local port unless the system property star.host names a server
 * (star.port its port); star.user is the sign-in user name. Everything else the JVM prints goes to
 * standard error.
 * Run by stubs/device/start.sh; not a test (surefire's default includes skip the name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {

	public static void main(String[] args) {
		System.setOut(System.err);
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Writes to descriptor 1 directly, because System.out now goes to standard error.
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		GameServer server = null;
		if (System.getProperty("star.host") == null) {
			server = GameServer.start(0);
			System.setProperty("star.host", "127.0.0.1");
			System.setProperty("star.port", String.valueOf(server.port()));
		}
		System.err.println("server " + System.getProperty("star.host") + ":" + System.getProperty("star.port"));
		Device device = Device.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] word = line.trim().split("\\s+", 2);
			try {
				if (word[0].equals("quit"))
					break;
				else if (word[0].isEmpty())
					continue;
				else if (word[0].equals("tap")) {
					String[] xy = word[1].split("\\s+");
					device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				} else if (word[0].equals("wait"))
					device.waitFor(Double.parseDouble(word[1]));
				else if (word[0].equals("type"))
					device.type(word.length > 1 ? word[1] : "");
				else if (word[0].equals("back"))
					device.back();
				else if (word[0].equals("show"))
					out.print(device.show());
				else if (word[0].equals("press"))
					device.press(word[1]);
				else if (word[0].equals("pause"))
					device.pause();
				else if (word[0].equals("resume"))
					device.resume();
				else
					throw new IllegalArgumentException("commands: tap X Y, wait S, type TEXT, back, show, press positive|negative|neutral, pause, resume, quit");
				out.println("ok");
			} catch (Exception | Error e) {
				e.printStackTrace();
				out.println("error " + e);
			}
			if (device.activity.isFinishing()) {
				out.println("the game has finished");
				break;
			}
		}
		if (server != null)
			server.stop();
	}
}

package main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.ButtonName;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDeviceButtonsHelper;
import org.microemu.device.j2se.J2SEInputMethod;

import unnamed.Displayable;
import unnamed.DisplayManager;

/**
 * Runs the MIDlet in MicroEmulator against the news site's stand-in (stubs/NewsSite.java, started
 * as a process), presses the device's buttons and waits for what the app shows.
 */
final class AppDriver {

	static final Vector requests = new Vector();

	private static Process site;

	private static int port;

	/** Starts the stand-in, answering after the given delay, and points the JVM's proxy at it. */
	static void startSite(int delayMs) throws Exception {
		startSite("stubs/NewsSite.java", delayMs);
	}

	/**
	 * Starts a copy of the stand-in whose data differs in the named files: an .xml file is cut to
	 * its first half, any other file is left out.
	 */
	static void startChangedSite(String[] files) throws Exception {
		final Path from = Paths.get("stubs");
		final Path to = Paths.get("target/changed-site");
		delete(to.toFile());
		Files.walk(from).forEach(p -> {
			try {
				Files.copy(p, to.resolve(from.relativize(p).toString()));
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		});
		for (int i = 0; i < files.length; i++) {
			Path file = to.resolve("data/" + files[i]);
			if (files[i].endsWith(".xml"))
				Files.write(file, Arrays.copyOf(Files.readAllBytes(file), (int) Files.size(file) / 2));
			else
				Files.delete(file);
		}
		startSite(to.resolve("NewsSite.java").toString(), 0);
	}

	private static void startSite(String source, int delayMs) throws Exception {
		stopSite();
		if (port == 0) {
			ServerSocket socket = new ServerSocket(0);
			port = socket.getLocalPort();
			socket.close();
		}
		site = new ProcessBuilder("java", source, String.valueOf(port), String.valueOf(delayMs)).redirectErrorStream(true).start();
		final BufferedReader out = new BufferedReader(new InputStreamReader(site.getInputStream(), "UTF-8"));
		String first = out.readLine();
		if (first == null || !first.startsWith("NewsSite on"))
			throw new IllegalStateException("stand-in did not start: " + first);
		Thread reader = new Thread() {
			public void run() {
				try {
					for (String line; (line = out.readLine()) != null;)
						requests.addElement(line);
				} catch (Exception e) {
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void stopSite() throws Exception {
		if (site != null) {
			site.destroy();
			site.waitFor();
			site = null;
		}
	}

	/** How many requests the stand-in logged that contain the text. */
	static int requestsFor(String text) {
		int count = 0;
		for (int i = 0; i < requests.size(); i++)
			if (((String) requests.elementAt(i)).indexOf(text) >= 0)
				count++;
		return count;
	}

	/** Starts the MIDlet with record stores kept in files under target/, fresh unless kept. */
	static docbaodidong startApp(boolean keepStores) throws Exception {
		File home = new File("target/mehome");
		if (!keepStores)
			delete(home);
		System.setProperty("user.home", home.getAbsolutePath());
		Headless.main(new String[] { "--rms", "file", "--appclassloader", "system", "main.docbaodidong" });
		return (docbaodidong) MIDletBridge.getCurrentMIDlet();
	}

	/** Runs the MIDlet for a while in a JVM of its own, on the same record stores: a later start. */
	static void runAppProcess(long millis) throws Exception {
		Process app = new ProcessBuilder("java", "-Djava.awt.headless=true", "-Duser.home=" + System.getProperty("user.home"), "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + port, "-cp", System.getProperty("java.class.path"), "org.microemu.app.Headless", "--rms", "file", "--appclassloader", "system", "main.docbaodidong").redirectErrorStream(true).redirectOutput(new File("target/app-process.log")).start();
		Thread.sleep(millis);
		app.destroy();
		app.waitFor();
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null)
			for (int i = 0; i < children.length; i++)
				delete(children[i]);
		f.delete();
	}

	/** Presses and releases a button: UP, DOWN, LEFT, RIGHT, SELECT, SOFT1 or SOFT2. */
	static void press(String button) throws Exception {
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		J2SEButton b = J2SEDeviceButtonsHelper.getButton((ButtonName) ButtonName.class.getField(button).get(null));
		input.buttonPressed(b, '\0');
		input.buttonReleased(b, '\0');
		Thread.sleep(100);
	}

	/** Presses the button and waits until the screen is current. */
	static void go(String button, Displayable screen) throws Exception {
		press(button);
		waitFor(screen);
	}

	/** The screen shown now, a dialog included. */
	static Displayable shown() throws Exception {
		java.lang.reflect.Method backend = DisplayManager.class.getDeclaredMethod("getBackend");
		backend.setAccessible(true);
		Object handler = backend.invoke(DisplayManager.getInstance());
		java.lang.reflect.Method current = handler.getClass().getSuperclass().getDeclaredMethod("getCurrentDisplayable");
		current.setAccessible(true);
		return (Displayable) current.invoke(handler);
	}

	/** The screen that is, or is about to be, current. */
	static Displayable current() {
		return DisplayManager.getInstance().getNextDisplayable();
	}

	/** Waits until a screen of the given class is current, and hands it back. */
	static Displayable waitFor(Class kind) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!kind.isInstance(current())) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("expected a " + kind.getName() + " but was " + current());
			Thread.sleep(50);
		}
		Thread.sleep(100);
		return current();
	}

	/** The items of a list. */
	static String[] items(unnamed.ChoiceList list) {
		String[] items = new String[list.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = String.valueOf(list.getItemAt(i));
		return items;
	}

	/** Starts the stand-in and the MIDlet with fresh stores, and waits for the main menu. */
	static docbaodidong startAtMainMenu() throws Exception {
		startSite(0);
		docbaodidong app = startApp(false);
		waitFor(app.FrmMain);
		return app;
	}

	/** Waits until the screen is current: any transition to it has ended. */
	static void waitFor(Displayable screen) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (current() != screen) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("expected " + screen + " but was " + current());
			Thread.sleep(50);
		}
		Thread.sleep(100);
	}
}

/*
 * Runs the app down to an article's detail, backs out to the main menu and exits. It checks that
 * the exit popup reports the downloaded data in whole kilobytes and that the MIDlet then ends.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

import unnamed.Container;
import unnamed.PopupDialog;
import unnamed.TextBlock;

public class ExitTest {

	@AfterClass
	public static void stop() throws Exception {
		AppDriver.stopSite();
	}

	private static int length(String path) throws Exception {
		// Fetched through the proxy AppDriver set, so the site process answers with the file's
		// length.
		HttpURLConnection c = (HttpURLConnection) new URL("http://m.portal.example" + path).openConnection();
		int length = c.getContentLength();
		c.getInputStream().close();
		return length;
	}

	@Test
	public void showsWhatWasDownloadedThenEnds() throws Exception {
		docbaodidong app = AppDriver.startAtMainMenu();
		AppDriver.go("SELECT", app.FrmChannel);
		AppDriver.go("SELECT", app.FrmCategory);
		AppDriver.go("SELECT", app.FrmNews);
		AppDriver.go("SELECT", app.FrmNewsDescription);
		AppDriver.press("SELECT");
		AppDriver.waitFor(ScrollableForm.class);
		// The expected total is six characters plus the length of each file read on the way. More
		// than 1024 bytes keeps the shown kilobytes nonzero, and the text is checked against bytes
		// / 1024 in integer division.
		int bytes = "100001".length() + length("/Channel/channel.gz") + length("/Category/1.gz") + length("/News/11.gz") + length("/Details/1101.gz") + length("/Images/tin1.png");
		assertTrue(bytes > 1024);
		for (int i = 0; i < 5; i++)
			AppDriver.press("SOFT2");
		AppDriver.waitFor(app.FrmMain);

		AppDriver.press("SOFT2");
		Thread.sleep(800);
		PopupDialog popup = (PopupDialog) AppDriver.shown();
		TextBlock text = (TextBlock) popup.getComponentAt(0);
		assertEquals("Dung lượng đã tải: " + bytes / 1024 + " KB", text.getText());
		assertTrue(MIDletBridge.getCurrentMIDlet() == app);
		long end = System.currentTimeMillis() + 5000;
		while (!(MIDletBridge.getCurrentMIDlet() instanceof Launcher) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue("the MIDlet ended", MIDletBridge.getCurrentMIDlet() instanceof Launcher);
		// The MIDlet must end within five seconds, but only after at least one second has passed
		// since the wait began.
		assertTrue("the popup stayed about 2 s", System.currentTimeMillis() > end - 5000 + 1000);
	}
}

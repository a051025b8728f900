/*
 * Starts the news site and the app from nothing and checks the first run: the logo screen, the
 * main-menu entries and soft labels, selection movement, and that one account id is fetched from
 * the site and kept in the "config" store.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Test;

import unnamed.ChoiceList;
import unnamed.RmsStore;

public class StartTest {

	@AfterClass
	public static void stop() throws Exception {
		AppDriver.stopSite();
	}

	@Test
	public void startsToTheMainMenuAndKeepsTheAccount() throws Exception {
		AppDriver.startSite(0);
		docbaodidong app = AppDriver.startApp(false);
		AppDriver.waitFor(docbaodidong.getLogo(app));
		long shown = System.currentTimeMillis();
		AppDriver.waitFor(app.FrmMain);
		// Only a lower bound of 1200 ms is checked, leaving room for timing jitter.
		assertTrue("the logo stays about 1.5 s", System.currentTimeMillis() - shown > 1200);

		ChoiceList menu = MainMenuForm.getMenuList(app.FrmMain);
		String[] entries = new String[menu.size()];
		for (int i = 0; i < entries.length; i++)
			entries[i] = (String) menu.getItemAt(i);
		assertArrayEquals(new String[] { "Đọc tin theo kênh", "Đọc tin theo chủ đề", "Chọn kênh hiển thị", "Hướng dẫn", "Giới thiệu" }, entries);
		assertArrayEquals(new String[] { "Chọn", "Thoát" }, app.FrmMain.getSoftLabels());
		AppDriver.press("DOWN");
		AppDriver.press("DOWN");
		// From the first entry two DOWNs give index 2 and one UP gives 1.
		assertEquals(2, menu.getSelectedIndex());
		AppDriver.press("UP");
		assertEquals(1, menu.getSelectedIndex());

		assertEquals(1, AppDriver.requestsFor("getnewaccount=1"));
		String account = new RmsStore("config").findRecord("account").value;
		// The site numbers accounts from 100000 plus a counter, so the first request gets
		// "100001".
		assertEquals("100001", account);

		AppDriver.runAppProcess(5000);
		// The request count staying at 1 shows that the stored account is reused.
		assertEquals("a later start does not ask again", 1, AppDriver.requestsFor("getnewaccount=1"));
		assertEquals(account, new RmsStore("config").findRecord("account").value);
	}
}

/*
 * Checks how the MIDlet behaves when the site process is missing, slow or serves damaged data:
 * error popups, cancelling the loading popup, and screens left unchanged. Every test starts at the
 * main menu and ends back there. Before it ends, each test restarts the site with no delay, so the
 * shared app and site are in a known state for the next one. A three second delay keeps the
 * loading popup up long enough to cancel it; stopping the site makes downloads fail.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Container;
import unnamed.Globals;
import unnamed.Label;
import unnamed.PopupDialog;
import unnamed.TextBlock;

public class ErrorTest {

	private static docbaodidong app;

	/** The first start finds no site: the main menu comes all the same, and no account is kept. */
	@BeforeClass
	public static void start() throws Exception {
		// Starting and then stopping fixes the port and points the proxy at it, so the app's first
		// start finds nothing listening there.
		AppDriver.startSite(0);
		AppDriver.stopSite();
		app = AppDriver.startApp(false);
		AppDriver.waitFor(app.FrmMain);
		// The account record is expected to be empty after the failed first start; the site is
		// then started again for the tests.
		assertEquals("", Globals.configStore.findRecord("account").value);
		AppDriver.startSite(0);
	}

	@AfterClass
	public static void stop() throws Exception {
		AppDriver.stopSite();
	}

	private static PopupDialog waitForDialog() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// Polls the screen really shown rather than current(), since a dialog counts only there.
		// After ten seconds it stops waiting, and the cast fails unless a dialog is up.
		while (!(AppDriver.shown() instanceof PopupDialog) && System.currentTimeMillis() < end)
			Thread.sleep(50);
		Thread.sleep(300);
		return (PopupDialog) AppDriver.shown();
	}

	@Test
	public void anUnreachableSiteShowsTheErrorOverTheMainMenuAndALaterTryWorks() throws Exception {
		AppDriver.stopSite();
		AppDriver.press("SELECT");
		Thread.sleep(1500);
		PopupDialog error = waitForDialog();
		assertEquals("Lỗi", ((Label) error.getTitleComponent()).getText());
		assertEquals("Không kết nối được với máy chủ. Vui lòng thử lại sau.", ((TextBlock) error.getComponentAt(0)).getText());
		assertEquals("Chọn", error.getSoftLabels()[0]);
		AppDriver.go("SOFT1", app.FrmMain);
		assertSame(app.FrmMain, AppDriver.shown());

		AppDriver.startSite(0);
		AppDriver.go("SELECT", app.FrmChannel);
		assertEquals(3, ChannelForm.getChannelList(app.FrmChannel).size());
		AppDriver.go("SOFT2", app.FrmMain);
	}

	@Test
	public void cancelOnTheLoadingPopupBringsTheMainMenuBack() throws Exception {
		// Answers come three seconds late, so the loading popup is still up when the left soft key
		// cancels it.
		AppDriver.startSite(3000);
		AppDriver.press("SELECT");
		PopupDialog loading = waitForDialog();
		assertEquals("Đang tải...", ((Label) loading.getComponentAt(0)).getText());
		assertEquals("Hủy", loading.getSoftLabels()[0]);
		long pressed = System.currentTimeMillis();
		AppDriver.go("SOFT1", app.FrmMain);
		assertSame(app.FrmMain, AppDriver.shown());
		// Returning in under two seconds shows that the cancel did not wait for the delayed
		// answer.
		assertTrue("back before the site answers", System.currentTimeMillis() - pressed < 2000);
		// The cut download is expected to be reported afterwards as an error popup, which must be
		// dismissed too.
		PopupDialog error = waitForDialog();
		assertEquals("the loader then reports the cut download", "Lỗi", ((Label) error.getTitleComponent()).getText());
		AppDriver.go("SOFT1", app.FrmMain);
		AppDriver.startSite(0);
	}

	@Test
	public void aFailedArticleDownloadKeepsTheSummaryAndALaterTryShowsTheDetail() throws Exception {
		AppDriver.go("SELECT", app.FrmChannel);
		AppDriver.go("SELECT", app.FrmCategory);
		AppDriver.go("SELECT", app.FrmNews);
		AppDriver.go("SELECT", app.FrmNewsDescription);
		AppDriver.stopSite();
		// With the site stopped, opening the detail must leave the summary screen shown, with no
		// popup.
		AppDriver.press("SELECT");
		Thread.sleep(2000);
		assertSame("no dialog and no detail", app.FrmNewsDescription, AppDriver.shown());

		// The changed site lacks the picture file, so the detail still opens, but with only the
		// title and the text.
		AppDriver.startChangedSite(new String[] { "Images/tin1.png" });
		AppDriver.press("SELECT");
		Container content = (Container) ((ScrollableForm) AppDriver.waitFor(ScrollableForm.class)).getComponentAt(0);
		assertEquals("Thành phố mở thêm công viên mới", ((TextBlock) content.getComponentAt(0)).getText());
		assertEquals("a missing picture leaves the title and the text", 2, content.getComponentCount());
		AppDriver.go("SOFT2", app.FrmNewsDescription);
		AppDriver.go("SOFT2", app.FrmNews);
		AppDriver.go("SOFT2", app.FrmCategory);
		AppDriver.go("SOFT2", app.FrmChannel);
		AppDriver.go("SOFT2", app.FrmMain);
		AppDriver.startSite(0);
	}

	@Test
	public void cancelOnTheNewsListPopupKeepsTheCategoriesWhenTheSiteAnswers() throws Exception {
		AppDriver.go("SELECT", app.FrmChannel);
		AppDriver.go("SELECT", app.FrmCategory);
		// Slowed only after the categories have loaded, so just the news list download is delayed.
		AppDriver.startSite(3000);
		AppDriver.press("SELECT");
		waitForDialog();
		AppDriver.go("SOFT1", app.FrmCategory);
		Thread.sleep(4000);
		assertSame("no dialog once the site answers", app.FrmCategory, AppDriver.shown());

		AppDriver.startSite(0);
		AppDriver.go("SELECT", app.FrmNews);
		AppDriver.go("SOFT2", app.FrmCategory);
		AppDriver.go("SOFT2", app.FrmChannel);
		AppDriver.go("SOFT2", app.FrmMain);
	}

	@Test
	public void cancelOnTheSettingsPopupKeepsTheMainMenuWhenTheSiteAnswers() throws Exception {
		AppDriver.startSite(3000);
		// Two DOWN presses select the third main menu entry; the two UP presses at the end bring
		// the selection back to the first entry.
		AppDriver.press("DOWN");
		AppDriver.press("DOWN");
		AppDriver.press("SELECT");
		waitForDialog();
		AppDriver.go("SOFT1", app.FrmMain);
		Thread.sleep(4000);
		assertSame("no settings once the site answers", app.FrmMain, AppDriver.shown());

		AppDriver.startSite(0);
		AppDriver.go("SELECT", app.FrmChoose);
		AppDriver.go("SOFT2", app.FrmMain);
		AppDriver.press("UP");
		AppDriver.press("UP");
	}

	@Test
	public void cancelOnTheSubjectCategoryAndDetailPopupsKeepsTheScreenWhenTheSiteAnswers() throws Exception {
		AppDriver.startSite(3000);
		AppDriver.press("DOWN");
		AppDriver.press("SELECT");
		waitForDialog();
		AppDriver.go("SOFT1", app.FrmMain);
		Thread.sleep(4000);
		assertSame("no subjects once the site answers", app.FrmMain, AppDriver.shown());
		AppDriver.press("UP");

		AppDriver.startSite(0);
		AppDriver.go("SELECT", app.FrmChannel);
		AppDriver.go("SELECT", app.FrmCategory);
		AppDriver.go("SOFT2", app.FrmChannel);
		AppDriver.startSite(3000);
		AppDriver.press("DOWN");
		AppDriver.press("SELECT");
		waitForDialog();
		AppDriver.go("SOFT1", app.FrmChannel);
		AppDriver.go("SOFT2", app.FrmMain);
		Thread.sleep(4000);
		assertSame("no categories once the site answers", app.FrmMain, AppDriver.shown());

		AppDriver.startSite(0);
		AppDriver.go("SELECT", app.FrmChannel);
		AppDriver.go("SELECT", app.FrmCategory);
		AppDriver.go("SELECT", app.FrmNews);
		// After the cancelled category load, the news list must still come from category 11, the
		// one the first channel gave before.
		assertEquals("the channel shown before is loaded again", "11", app.FrmNews.categoryId);
		AppDriver.go("SELECT", app.FrmNewsDescription);
		AppDriver.startSite(3000);
		AppDriver.press("SELECT");
		waitForDialog();
		AppDriver.go("SOFT1", app.FrmNewsDescription);
		Thread.sleep(7000); // the text, then the picture
		assertSame("no detail once the site answers", app.FrmNewsDescription, AppDriver.shown());

		AppDriver.startSite(0);
		AppDriver.press("SELECT");
		AppDriver.waitFor(ScrollableForm.class);
		AppDriver.go("SOFT2", app.FrmNewsDescription);
		AppDriver.go("SOFT2", app.FrmNews);
		AppDriver.go("SOFT2", app.FrmCategory);
		AppDriver.go("SOFT2", app.FrmChannel);
		AppDriver.go("SOFT2", app.FrmMain);
	}

	@Test
	public void aCutFeedLeavesTheScreenTheUserWasOn() throws Exception {
		AppDriver.go("SELECT", app.FrmChannel);
		AppDriver.go("SOFT2", app.FrmMain);
		// The channel and subject feeds are cut to half. The loop opens each of the first three
		// entries in turn and expects the main menu to stay; the UP presses then return to the
		// first entry.
		AppDriver.startChangedSite(new String[] { "Channel/channel.xml", "Subject/list.xml" });
		String[] loads = { "channels", "subjects", "settings" };
		for (int i = 0; i < loads.length; i++) {
			AppDriver.press("SELECT");
			Thread.sleep(2000);
			assertSame(loads[i], app.FrmMain, AppDriver.shown());
			AppDriver.press("DOWN");
		}
		AppDriver.press("UP");
		AppDriver.press("UP");
		AppDriver.press("UP");

		// Next the news list for category 11 and the category list of the second channel are cut,
		// and each is expected to leave the user on the screen it was opened from.
		AppDriver.startChangedSite(new String[] { "News/11.xml", "Category/2.xml" });
		AppDriver.go("SELECT", app.FrmChannel);
		AppDriver.go("SELECT", app.FrmCategory);
		AppDriver.press("SELECT");
		Thread.sleep(2000);
		assertSame("news list", app.FrmCategory, AppDriver.shown());
		AppDriver.go("SOFT2", app.FrmChannel);
		AppDriver.press("DOWN");
		AppDriver.press("SELECT");
		Thread.sleep(2000);
		assertSame("categories", app.FrmChannel, AppDriver.shown());

		AppDriver.startSite(0);
		AppDriver.press("UP");
		AppDriver.go("SELECT", app.FrmCategory);
		AppDriver.go("SELECT", app.FrmNews);
		AppDriver.go("SOFT2", app.FrmCategory);
		AppDriver.go("SOFT2", app.FrmChannel);
		AppDriver.go("SOFT2", app.FrmMain);
	}
}

package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Label;
import unnamed.PopupDialog;
import unnamed.TextBlock;

public class ErrorTest {

	private static docbaodidong app;

	@BeforeClass
	public static void start() throws Exception {
		app = AppDriver.startAtMainMenu();
	}

	@AfterClass
	public static void stop() throws Exception {
		AppDriver.stopSite();
	}

	private static PopupDialog waitForDialog() throws Exception {
		long end = System.currentTimeMillis() + 10000;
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
		AppDriver.startSite(3000);
		AppDriver.press("SELECT");
		PopupDialog loading = waitForDialog();
		assertEquals("Đang tải...", ((Label) loading.getComponentAt(0)).getText());
		assertEquals("Hủy", loading.getSoftLabels()[0]);
		long pressed = System.currentTimeMillis();
		AppDriver.go("SOFT1", app.FrmMain);
		assertSame(app.FrmMain, AppDriver.shown());
		assertTrue("back before the site answers", System.currentTimeMillis() - pressed < 2000);
		PopupDialog error = waitForDialog();
		assertEquals("the loader then reports the cut download", "Lỗi", ((Label) error.getTitleComponent()).getText());
		AppDriver.go("SOFT1", app.FrmMain);
		AppDriver.startSite(0);
	}
}

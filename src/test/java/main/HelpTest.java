/*
 * Opens the help and introduction entries of the main menu and checks their title, text, scrolling
 * and the keys that lead back. Both tests share one app and one site process and return to the
 * main menu.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Container;
import unnamed.Label;
import unnamed.TextBlock;

public class HelpTest {

	private static docbaodidong app;

	@BeforeClass
	public static void start() throws Exception {
		app = AppDriver.startAtMainMenu();
	}

	@AfterClass
	public static void stop() throws Exception {
		AppDriver.stopSite();
	}

	/** Opens the main menu's entry and hands back the text screen with its text. */
	private static ScrollableForm open(int entry, String title, String text) throws Exception {
		// Selects the entry by index directly instead of by key presses, then waits for any text
		// screen to come up.
		MainMenuForm.getMenuList(app.FrmMain).setSelectedIndex(entry);
		AppDriver.press("SELECT");
		ScrollableForm screen = (ScrollableForm) AppDriver.waitFor(ScrollableForm.class);
		assertEquals(title, ((Label) screen.getTitleComponent()).getText());
		Container content = (Container) screen.getComponentAt(0);
		assertEquals(text, ((TextBlock) content.getComponentAt(0)).getText());
		return screen;
	}

	@Test
	public void helpScrollsItsTextAndGoesBackByTheSoftKey() throws Exception {
		ScrollableForm help = open(3, "Hướng dẫn", "Hướng dẫn sử dụng\nPhím lên, xuống: chọn mục.\nPhím phải hoặc phím giữa: mở mục đã chọn.\nPhím trái: quay lại màn hình trước.\nPhím mềm trái: chọn; phím mềm phải: quay lại hoặc thoát.\nKhi đọc tin, phím trái và phải chuyển sang tin trước và tin sau.\nTrong phần chọn kênh, phím giữa bật hoặc tắt một kênh.");
		AppDriver.press("DOWN");
		Thread.sleep(600);
		// One DOWN press must scroll the long help text; one UP press must bring it back to the
		// top.
		assertTrue(help.getScrollY() > 0);
		AppDriver.press("UP");
		Thread.sleep(600);
		assertEquals(0, help.getScrollY());
		// On this screen the left soft key carries the going back label, and pressing it returns
		// to the main menu.
		assertEquals("Quay lại", help.getSoftLabels()[0]);
		AppDriver.go("SOFT1", app.FrmMain);
	}

	@Test
	public void introductionGoesBackByTheLeftKey() throws Exception {
		open(4, "Giới thiệu", "Đọc báo di động\nChương trình đọc tin tức trên điện thoại.\nTin được tải gọn nhẹ để tiết kiệm dung lượng.");
		AppDriver.go("LEFT", app.FrmMain);
	}
}

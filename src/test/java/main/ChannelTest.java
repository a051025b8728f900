/*
 * Drives the MIDlet through the channel, category, news list, summary and detail screens against
 * the site process AppDriver starts, checking what each list shows and how the keys move between
 * screens. One app and one site process serve every test in the class. Before each test the right
 * soft key is pressed until the main menu is back, so each test starts there and walks back up its
 * own path.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Container;
import unnamed.Globals;
import unnamed.KeyValue;
import unnamed.Label;
import unnamed.TextBlock;

public class ChannelTest {

	private static docbaodidong app;

	@BeforeClass
	public static void start() throws Exception {
		app = AppDriver.startAtMainMenu();
	}

	@AfterClass
	public static void stop() throws Exception {
		AppDriver.stopSite();
	}

	/** From the main menu to the channel list, then into the first channel. */
	private static void openFirstChannel() throws Exception {
		AppDriver.go("SELECT", app.FrmChannel);
		AppDriver.go("SELECT", app.FrmCategory);
	}

	@Before
	public void backToMainMenu() throws Exception {
		// At most eight presses, each with time for its transition to end; waitFor then fails the
		// test if the main menu is still not current.
		for (int i = 0; i < 8 && AppDriver.current() != app.FrmMain; i++) {
			AppDriver.press("SOFT2");
			Thread.sleep(700);
		}
		AppDriver.waitFor(app.FrmMain);
	}

	@Test
	public void readsAnArticleThroughChannelCategoryAndNews() throws Exception {
		AppDriver.go("SELECT", app.FrmChannel);
		assertArrayEquals(new String[] { "Thời sự", "Thể thao", "Giải trí" }, AppDriver.items(ChannelForm.getChannelList(app.FrmChannel)));
		AppDriver.go("SELECT", app.FrmCategory);
		assertEquals("Thời sự", ((Label) app.FrmCategory.getTitleComponent()).getText());
		assertArrayEquals(new String[] { "Trong nước", "Thế giới" }, AppDriver.items(ChannelForm2.getCategoryList(app.FrmCategory)));
		AppDriver.go("SELECT", app.FrmNews);
		assertArrayEquals(new String[] { "Thành phố mở thêm công viên mới", "Mùa mưa đến sớm ở miền Nam", "Chợ phiên cuối tuần đông vui" }, AppDriver.items(app.FrmNews.newsMenu));
		AppDriver.press("DOWN");
		AppDriver.go("SELECT", app.FrmNewsDescription);
		assertEquals("Mùa mưa đến sớm ở miền Nam", app.FrmNewsDescription.title);
		assertEquals("Mưa lớn kéo dài suốt buổi chiều qua.", app.FrmNewsDescription.body);
		AppDriver.press("SELECT");
		ScrollableForm detail = (ScrollableForm) AppDriver.waitFor(ScrollableForm.class);
		Container content = (Container) detail.getComponentAt(0);
		assertEquals(2, content.getComponentCount());
		assertEquals("Mùa mưa đến sớm ở miền Nam", ((TextBlock) content.getComponentAt(0)).getText());
		assertTrue(((TextBlock) content.getComponentAt(1)).getText().startsWith("Mưa lớn kéo dài suốt buổi chiều qua. Nhiều người"));

		AppDriver.go("SOFT2", app.FrmNewsDescription);
		AppDriver.go("SOFT2", app.FrmNews);
		// DOWN picked the second item, index 1, before it was opened, so coming back must show the
		// same selection.
		assertEquals("back keeps the item selected", 1, app.FrmNews.newsMenu.getSelectedIndex());
		AppDriver.go("SOFT2", app.FrmCategory);
		AppDriver.go("SOFT2", app.FrmChannel);
		AppDriver.go("SOFT2", app.FrmMain);
	}

	@Test
	public void listsOnlyShownChannelsAndLoadsACategoryListOnce() throws Exception {
		// The test expects a stored "false" for channel 2 to hide that channel, so the middle
		// entry drops out of the list; setting it back to "true" restores it for later tests.
		Globals.channelStore.addRecord(new KeyValue("2", "false"));
		AppDriver.go("SELECT", app.FrmChannel);
		assertArrayEquals(new String[] { "Thời sự", "Giải trí" }, AppDriver.items(ChannelForm.getChannelList(app.FrmChannel)));
		Globals.channelStore.updateRecord("2", "true");
		AppDriver.go("RIGHT", app.FrmCategory);
		// Counts the category downloads logged so far; going back and reopening the same channel
		// must leave this count unchanged.
		int downloads = AppDriver.requestsFor("/Category/1.gz");
		AppDriver.go("LEFT", app.FrmChannel);
		AppDriver.go("RIGHT", app.FrmCategory);
		assertEquals("the same channel again is not downloaded again", downloads, AppDriver.requestsFor("/Category/1.gz"));
	}

	@Test
	public void stepsThroughArticlesAndScrollsTheDetailWithinItsEnds() throws Exception {
		openFirstChannel();
		AppDriver.go("SELECT", app.FrmNews);
		AppDriver.go("SELECT", app.FrmNewsDescription);
		AppDriver.press("LEFT");
		assertEquals("nothing before the first item", "Thành phố mở thêm công viên mới", app.FrmNewsDescription.title);
		AppDriver.press("RIGHT");
		AppDriver.press("RIGHT");
		assertEquals("Chợ phiên cuối tuần đông vui", app.FrmNewsDescription.title);
		assertEquals(2, app.FrmNews.newsMenu.getSelectedIndex());
		AppDriver.press("RIGHT");
		assertEquals("nothing after the last item", "Chợ phiên cuối tuần đông vui", app.FrmNewsDescription.title);
		assertEquals(2, app.FrmNews.newsMenu.getSelectedIndex());

		AppDriver.press("SELECT");
		ScrollableForm detail = (ScrollableForm) AppDriver.waitFor(ScrollableForm.class);
		Container content = (Container) detail.getComponentAt(0);
		Label image = (Label) content.getComponentAt(1);
		// The picture is expected to be 90 percent of a 176 pixel wide screen, (int) 158.4 = 158
		// pixels, once its left and right padding are taken off.
		assertEquals((int) (176 * 0.9), image.getPreferredWidth() - image.getStyle().getPadding(1) - image.getStyle().getPadding(3));
		AppDriver.press("UP");
		Thread.sleep(500);
		// UP at the top must leave the scroll offset at zero.
		assertEquals("no scrolling above the top", 0, detail.getScrollY());
		for (int i = 0; i < 12; i++) {
			AppDriver.press("DOWN");
			Thread.sleep(400);
		}
		// Twelve DOWN presses are meant to reach past the end. The offset must stop at the
		// content's preferred height less its shown height, and that value must be positive for
		// the check to mean anything.
		int end = content.getPreferredHeight() - content.getHeight();
		assertTrue(end > 0);
		assertEquals("scrolling stops at the end", end, detail.getScrollY());
		AppDriver.go("LEFT", app.FrmNewsDescription);
	}
}

/*
 * Reads one article through the subject screens, then backs out to the main menu and reads by
 * channel to check that the app left subject mode. The number of requests the site saw for each
 * path shows which file each step fetched: the second subject's list, one article's details, and
 * finally the news of a channel category.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.Test;

import unnamed.Label;

public class SubjectTest {

	@AfterClass
	public static void stop() throws Exception {
		AppDriver.stopSite();
	}

	@Test
	public void readsASubjectsArticleThenReadsByChannelAgain() throws Exception {
		docbaodidong app = AppDriver.startAtMainMenu();
		AppDriver.press("DOWN");
		AppDriver.go("SELECT", app.FrmSubject);
		assertEquals("Đọc tin theo chủ đề", ((Label) app.FrmSubject.getTitleComponent()).getText());
		assertArrayEquals(new String[] { "Ngày hội đọc sách", "Mùa thi cử" }, AppDriver.items(SubjectForm.getSubjectMenu(app.FrmSubject)));
		AppDriver.press("DOWN");
		// RIGHT, not SELECT, opens the selected subject's news.
		AppDriver.go("RIGHT", app.FrmNews);
		assertEquals("Mùa thi cử", ((Label) app.FrmNews.getTitleComponent()).getText());
		assertEquals(1, AppDriver.requestsFor("/Subject/502.gz"));
		assertArrayEquals(new String[] { "Lịch thi năm nay được công bố", "Lời khuyên ôn thi hiệu quả" }, AppDriver.items(app.FrmNews.newsMenu));
		AppDriver.go("SELECT", app.FrmNewsDescription);
		assertEquals("Lịch thi năm nay được công bố", app.FrmNewsDescription.title);
		AppDriver.press("SELECT");
		AppDriver.waitFor(ScrollableForm.class);
		assertEquals(1, AppDriver.requestsFor("/Details/5021.gz"));
		AppDriver.go("SOFT2", app.FrmNewsDescription);
		AppDriver.go("SOFT2", app.FrmNews);
		AppDriver.go("SOFT2", app.FrmSubject);
		// LEFT takes the subject list back to the main menu.
		AppDriver.go("LEFT", app.FrmMain);

		// The selection is still on the second entry, so one UP reaches reading by channel.
		AppDriver.press("UP");
		AppDriver.go("SELECT", app.FrmChannel);
		AppDriver.go("SELECT", app.FrmCategory);
		AppDriver.go("SELECT", app.FrmNews);
		// A request for the category's news file shows news is again loaded per channel.
		assertEquals("the mode switched back to channels", 1, AppDriver.requestsFor("/News/11.gz"));
		AppDriver.go("SOFT2", app.FrmCategory);
	}
}

/*
 * Drives the running app by key presses to check that switching a channel off in the settings form
 * hides it from the channel list, and separately exercises the RmsStore key/value store. One app
 * is started at the main menu for the whole class and stopped afterwards, so the tests share its
 * screens and stored channel choices; the channel test switches the sport channel back on before
 * it ends. The helpers depend on each other's menu position: openSettings leaves the main-menu
 * selection on the third entry, which channelList expects, and channelList leaves it on the first
 * entry, which openSettings expects.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.CheckBox;
import unnamed.Globals;
import unnamed.KeyValue;
import unnamed.Label;
import unnamed.RmsStore;

public class SettingsTest {

	private static docbaodidong app;

	@BeforeClass
	public static void start() throws Exception {
		app = AppDriver.startAtMainMenu();
	}

	@AfterClass
	public static void stop() throws Exception {
		AppDriver.stopSite();
	}

	/**
	 * Two DOWN presses from the first main-menu entry reach the third entry before SELECT opens
	 * the settings form.
	 */
	private static void openSettings() throws Exception {
		AppDriver.press("DOWN");
		AppDriver.press("DOWN");
		AppDriver.go("SELECT", app.FrmChoose);
	}

	private static String[] channelList() throws Exception {
		AppDriver.press("UP");
		AppDriver.press("UP");
		AppDriver.go("SELECT", app.FrmChannel);
		// The names are read before SOFT2 leaves, and returning to the main menu lets the next
		// openSettings start there.
		String[] shown = AppDriver.items(ChannelForm.getChannelList(app.FrmChannel));
		AppDriver.go("SOFT2", app.FrmMain);
		return shown;
	}

	@Test
	public void aChannelSwitchedOffLeavesTheChannelListUntilSwitchedOn() throws Exception {
		openSettings();
		assertEquals("Chọn kênh", ((Label) app.FrmChoose.getTitleComponent()).getText());
		// The checkbox at index 1 is the channel whose record key in the channel store is "2".
		assertEquals(3, app.FrmChoose.getComponentCount());
		CheckBox sport = (CheckBox) app.FrmChoose.getComponentAt(1);
		assertEquals("Thể thao", sport.getText());
		assertTrue(sport.isSelected());
		assertEquals("a channel with no record is stored as shown", "true", Globals.channelStore.findRecord("2").value);
		// DOWN moves focus from the first checkbox to the second; the store assertion below shows
		// SELECT writes the new state at once, before the form is left.
		AppDriver.press("DOWN");
		AppDriver.press("SELECT");
		assertFalse(sport.isSelected());
		assertEquals("false", Globals.channelStore.findRecord("2").value);
		AppDriver.go("SOFT2", app.FrmMain);
		assertArrayEquals(new String[] { "Thời sự", "Giải trí" }, channelList());

		// Reopening rebuilds the form, so the checkbox is fetched again and must show the stored
		// "false".
		openSettings();
		sport = (CheckBox) app.FrmChoose.getComponentAt(1);
		assertFalse("the choice is read back from the store", sport.isSelected());
		AppDriver.press("DOWN");
		AppDriver.press("SELECT");
		AppDriver.go("SOFT2", app.FrmMain);
		assertArrayEquals(new String[] { "Thời sự", "Thể thao", "Giải trí" }, channelList());
	}

	@Test
	public void theStoreFindsAddsAndUpdatesTheFirstRecordOfAKey() throws Exception {
		// Uses its own store name so the app's channel records are untouched.
		RmsStore store = new RmsStore("rules");
		// A missing key yields a record with empty key and value, not null.
		KeyValue missing = store.findRecord("a");
		assertEquals("", missing.key);
		assertEquals("", missing.value);
		store.updateRecord("a", "x");
		assertEquals("an update adds no record", "", store.findRecord("a").value);
		store.addRecord(new KeyValue("a", "first"));
		store.addRecord(new KeyValue("b", "other"));
		// With a duplicate key, lookups and updates reach only the first record added for it, here
		// "first".
		store.addRecord(new KeyValue("a", "second"));
		assertEquals("first", store.findRecord("a").value);
		assertEquals("other", store.findRecord("b").value);
		// A longer value replaces the old one without disturbing the record for "b" stored after
		// it.
		store.updateRecord("a", "changed, and longer than before");
		assertEquals("changed, and longer than before", store.findRecord("a").value);
		assertEquals("other", store.findRecord("b").value);
		String longValue = "a value much longer than the fifty bytes that a short record takes";
		store.addRecord(new KeyValue("long", longValue));
		// Records after an oversized one must still be found and updated.
		store.addRecord(new KeyValue("c", "after the long one"));
		assertEquals(longValue, store.findRecord("long").value);
		assertEquals("after the long one", store.findRecord("c").value);
		store.updateRecord("c", "updated");
		assertEquals("updated", store.findRecord("c").value);
		store.close();
	}
}

/*
 * Tests widget toolkit classes directly, with no app running: how a ChoiceList moves and fires,
 * how an AppForm places its commands on the two soft keys, and how a resource file yields themes,
 * text bundles and the styles a theme sets.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class ToolkitTest {

	@Test
	public void aListMovesWithinItsEndsOrAroundThemAndTellsItsListenersOnFire() {
		ChoiceList list = new ChoiceList(new Object[] { "a", "b", "c" });
		// As the selection checks show, code 1 moves up, 6 down and 8 fires; without wrap-around a
		// move past either end returns false and keeps the selection.
		assertFalse("up from the first item is left to the form", list.handleAction(1));
		assertTrue(list.handleAction(6));
		assertTrue(list.handleAction(6));
		assertFalse(list.handleAction(6));
		assertEquals(2, list.getSelectedIndex());
		list.setWrapAround(true);
		// With wrap-around, down from the last of three items goes to index 0 and up from 0 goes
		// to 2.
		assertTrue(list.handleAction(6));
		assertEquals(0, list.getSelectedIndex());
		assertTrue(list.handleAction(1));
		assertEquals(2, list.getSelectedIndex());
		final Vector sources = new Vector();
		list.addCommandListener(new CommandListener() {
			public void handleCommand(CommandEvent event) {
				sources.addElement(event.getSource());
			}
		});
		// Firing tells each listener once, with the list itself as the event source.
		assertTrue(list.handleAction(8));
		assertEquals(1, sources.size());
		assertSame(list, sources.elementAt(0));
		assertFalse("nothing to choose in an empty list", new ChoiceList().handleAction(8));
	}

	@Test
	public void theSoftKeysTakeTheFirstTwoCommandsAndALoneBackCommandGoesRight() {
		final Vector run = new Vector();
		MenuCommand ok = new MenuCommand("OK") {
			public void handleCommand(CommandEvent event) {
				run.addElement("OK");
			}
		};
		MenuCommand back = new MenuCommand("Back");
		AppForm form = new AppForm("t");
		form.addCommand(back);
		form.setBackCommand(back);
		// A back command alone takes the right soft key, leaving the left one empty.
		assertArrayEquals(new String[] { null, "Back" }, form.getSoftLabels());
		form.removeAllCommands();
		form.addCommand(ok);
		assertArrayEquals(new String[] { "OK", null }, form.getSoftLabels());
		form.addCommand(back);
		form.setBackCommand(back);
		assertArrayEquals(new String[] { "OK", "Back" }, form.getSoftLabels());
		// The left soft key runs the first command's handleCommand once.
		form.handleKey(AppForm.LEFT_SOFT_KEY);
		assertEquals(1, run.size());
	}

	@Test
	public void theResourceFileReadsThemesAndBundlesAndThemesFillStyles() throws Exception {
		ResourceFile file = ResourceFile.open("/docbaodidongj2me.res");
		assertArrayEquals(new String[] { "Default" }, file.getThemeNames());
		Hashtable bundle = file.getLocalized("myresource", "vi");
		assertEquals("Quay lại", bundle.get("cmdBack"));
		assertTrue(((String) bundle.get("strHelp")).indexOf('*') > 0);
		// A locale with no bundle gives an empty table rather than null.
		assertTrue(file.getLocalized("myresource", "en").isEmpty());

		ThemeManager.getInstance().applyTheme(file.getTheme("Default"));
		WidgetStyle selected = ThemeManager.getInstance().getStyle("ListItem.sel");
		assertEquals(0xffbb77, selected.getBgColor());
		// The selected item style sets its own background but takes its padding of 4 from the
		// plain item style.
		assertEquals("the rest comes from the plain style", 4, selected.getPadding(0));
		assertEquals(0x003163, ThemeManager.getInstance().getStyle("Title").getBgColor());
	}
}

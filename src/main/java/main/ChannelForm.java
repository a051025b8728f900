/*
 * Screen listing the news channels. showChannels hands a ChannelLoader to
 * DisplayManager.callSerially. The loader parses the downloaded list through parseChannel, stores
 * a filled ChoiceList with setChannelList and calls initUi, which builds and shows this form.
 * Choosing a channel with OK, the list's command event or the RIGHT key stores its title and id in
 * FrmCategory and opens it; LEFT and Back return to the main menu.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.AppForm;
import unnamed.ChannelItem;
import unnamed.ChoiceList;
import unnamed.CommandEvent;
import unnamed.CommandListener;
import unnamed.DisplayManager;
import unnamed.Globals;
import unnamed.ItemRenderer;
import unnamed.MenuCommand;
import unnamed.PopupDialog;
import unnamed.RegionLayout;
import unnamed.ScreenTransition;
import unnamed.Size;

public final class ChannelForm extends AppForm
	implements CommandListener {

	/**
	 * Outgoing transition of type 0 lasting 500 ms; callers pass true when going back and false
	 * when moving forward.
	 */
	private void applyTransition(boolean back) {
		setTransitionOut(ScreenTransition.create(0, back, 500));
	}

	/**
	 * channelList stays null until ChannelLoader sets it, and buildUi uses it, so buildUi is
	 * reached only after a successful load.
	 */
	public ChannelForm(docbaodidong app) {
		channelList = null;
		this.app = app;
	}

	private void buildUi() {
		// Mode 0 makes the news list later use the category download path and return to
		// FrmCategory.
		Globals.mode = 0;
		setTitle(Globals.channelTitle);
		setLayout(
				new RegionLayout());
		setScrollable(true);
		channelList.setItemRenderer(
				new ItemRenderer());
		channelList.setSmoothScrolling(false);
		channelList.setWrapAround(true);
		channelList.setItemGap(0);
		channelList.setFixedSelection(0);
		channelList.setItemSize(
				new Size(10, 10));
		channelList.setOrientation(1);
		getTitleComponent().setFocusable(false);
		channelList.addCommandListener(this);
		// Components and commands are cleared before being added, so each reload rebuilds the form
		// without duplicates.
		removeAll();
		resetLayout();
		getStyle().setPadding(0, 0, 0, 0);
		getStyle().setMargin(0, 0, 0, 0);
		addComponent("Center", channelList);
		setFocused(channelList);

		removeAllCommands();
		categoryCommand = new CategorySelectCommand(this, Globals.cmdOk);
		addCommand(categoryCommand);
		backCommand = new ChannelBackCommand(this, Globals.cmdBack);
		addCommand(backCommand);
		setBackCommand(backCommand);
		show();
	}

	public final void showChannels() {
		Globals.channels.removeAllElements();
		DisplayManager.getInstance().callSerially(new ChannelLoader(this));

	}

	public final void handleKey(int i) {
		switch (DisplayManager.getInstance().getGameAction(i)) {
		case Canvas.LEFT:
			applyTransition(true);
			app.FrmMain.show();
			break;
		case Canvas.RIGHT:
			Globals.channelTitle =(String)channelList.getSelectedItem();
			int index = channelList.getSelectedIndex();
			applyTransition(false);
			app.FrmCategory.currentChannel = ((ChannelItem) Globals.channels.elementAt(index)).id;
			app.FrmCategory.onShow();

			break;
		default:
			super.handleKey(i);
		}
	}

	/**
	 * Reads one <item> element, keeping only the <id> and <name> child texts and skipping other
	 * children. It expects the parser on the item's start tag and leaves it on the matching end
	 * tag, as ChannelLoader's loop needs. The channel is added only if an id is present and its
	 * channelStore record value is "true" or empty.
	 */
	static void parseChannel(KXmlParser parser) {
		String id;
		try {
			parser.require(XmlPullParser.START_TAG, null, "item");
			id = null;
			String name = null;
			do {
				if (parser.nextTag() == XmlPullParser.END_TAG) {
					break;
				}
				parser.require(XmlPullParser.START_TAG, null, null);
				String tag = parser.getName();
				// nextText returns the element text and moves to its end tag, which the require
				// below then checks by name.
				String text = parser.nextText();
				if (tag.equals("id"))
					id = text;
				else if (tag.equals("name"))
					name = text;
				parser.require(XmlPullParser.END_TAG, null, tag);
			} while (true);
			parser.require(XmlPullParser.END_TAG, null, "item");
			if (id != null) {
				if(Globals.channelStore.findRecord(id).value.equals("true")||Globals.channelStore.findRecord(id).value.equals(""))
				{
				ChannelItem channel = new ChannelItem(id, name);
				Globals.channels.addElement(channel);
				}

			}
		} catch (XmlPullParserException e) {
			// Parser and I/O errors are rethrown unchecked with only their message;
			// ChannelLoader's catch then returns to the main menu.
			throw new RuntimeException(e.toString());
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public final void handleCommand(CommandEvent command) {
		// Only command events from channelList, to which buildUi registered this form, select a
		// channel.
		if (command.getSource() == channelList) {
			Globals.channelTitle = (String) channelList.getSelectedItem();
			int i = channelList.getSelectedIndex();
			applyTransition(false);
			app.FrmCategory.currentChannel = ((ChannelItem) Globals.channels.elementAt(i))
					.id;
			app.FrmCategory.onShow();
		}
	}

	/**
	 * Wait dialog set by ChannelLoader and disposed by it or by ChannelCancelCommand.
	 */
	private PopupDialog popup;
	private ChoiceList channelList;
	private ByteArrayInputStream data;
	private MenuCommand categoryCommand;
	private MenuCommand backCommand;

	/**
	 * These setters return the value they store, so a call can serve as an expression.
	 */
	static PopupDialog setPopup(ChannelForm form, PopupDialog popup) {
		form.popup = popup;
		return popup;
	}

	static PopupDialog getPopup(ChannelForm form) {
		return form.popup;
	}

	static void setTransition(ChannelForm form, boolean back) {
		form.applyTransition(back);
	}

	static docbaodidong getApp(ChannelForm form) {
		return form.app;
	}

	private docbaodidong app;

	static ByteArrayInputStream setData(ChannelForm form,
			ByteArrayInputStream stream) {
		form.data = stream;
		return stream;
	}

	static ByteArrayInputStream getData(ChannelForm form) {
		return form.data;
	}

	static ChoiceList setChannelList(ChannelForm form, ChoiceList list) {
		form.channelList = list;
		return list;
	}

	static ChoiceList getChannelList(ChannelForm form) {
		return form.channelList;
	}

	static void initUi(ChannelForm form) {
		form.buildUi();
	}
}

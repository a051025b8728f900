/*
 * Lists each channel from Globals.channels as a checkbox whose state mirrors a "true" or "false"
 * record in Globals.channelStore, keyed by the channel id. loadChannels empties the shared list
 * and queues a ChannelLoader2, and parseChannel appends one channel per <item> element.
 * buildLayout sizes its boxes from that list, so it must run after loading. Toggling a box
 * rewrites the stored value, and the LEFT key returns to FrmMain. Static accessors expose the
 * private popup, app and XML stream to helper classes such as MainMenuCommand2.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.PopupDialog;
import unnamed.BoxLayout;
import unnamed.CheckBox;
import unnamed.KeyValue;
import unnamed.MenuCommand;
import unnamed.Globals;

public final class CategoryForm extends unnamed.AppForm implements unnamed.CommandListener {

	private docbaodidong app;
	private CheckBox[] channelBoxes;
	/**
	 * Scratch slot reused by buildLayout's loop; the constructor's empty records keep it and
	 * setting from being null before then.
	 */
	private KeyValue currentChannel;
	private KeyValue setting;
	private ByteArrayInputStream xmlStream;
	private PopupDialog popup;
	private MenuCommand emptyCommand;
	private MenuCommand backCommand;

	public CategoryForm(docbaodidong app) {
		this.currentChannel = new KeyValue("", "");
		this.setting = new KeyValue("", "");
		this.app = app;
	}

	private void applyTransition(boolean back) {
		this.setTransitionOut(unnamed.ScreenTransition.create(0, back, 500));
	}

	/**
	 * Clearing first means the loader's parse calls start from an empty list instead of appending
	 * to the old one.
	 */
	public final void loadChannels() {
		Globals.channels.removeAllElements();
		unnamed.DisplayManager.getInstance().callSerially(new ChannelLoader2(this));
	}

	/**
	 * Only LEFT is handled here; every other game action falls through to the superclass.
	 */
	public final void handleKey(int keyCode) {
		switch (unnamed.DisplayManager.getInstance().getGameAction(keyCode)) {
		case Canvas.UP:
		case 3:
		case 4:
		case Canvas.RIGHT:
		default:
			super.handleKey(keyCode);
			break;
		case Canvas.LEFT:
			this.applyTransition(true);
			this.app.FrmMain.show();
		}

	}

	public final void buildLayout() {
		this.setTitle(Globals.titleConfig);
		this.removeAll();
		this.removeAllCommands();
		this.getStyle().setMargin(0, 0, 0, 0);
		this.setLayout(new BoxLayout(2));
		this.getTitleComponent().setFocusable(false);
		// Box i stands for channel i, an index match that handleCommand relies on, so the list
		// must not change while this layout is shown.
		this.channelBoxes = new CheckBox[Globals.channels.size()];

		for (int index = 0; index < this.channelBoxes.length; ++index) {
			this.channelBoxes[index] = new CheckBox();
			this.currentChannel = (KeyValue) Globals.channels.elementAt(index);
			this.channelBoxes[index].setText(this.currentChannel.value);
			this.channelBoxes[index].getSelectedStyle().setBgColor(16759671);
			this.channelBoxes[index].addCommandListener(this);
			this.setting = Globals.channelStore
					.findRecord(this.currentChannel.key);
			// Channels without a stored setting are enabled and saved as such.
			if (this.setting.value.equals("")) {
				this.setting.key = this.currentChannel.key;
				this.setting.value = "true";
				Globals.channelStore
						.addRecord(this.setting);
			}

			// Any stored value other than "true" leaves the box unchecked.
			if (this.setting.value.equals("true")) {
				this.channelBoxes[index].setSelected(true);
			} else {
				this.channelBoxes[index].setSelected(false);
			}

			this.addComponent(this.channelBoxes[index]);
		}

		this.backCommand = new ChooseBackCommand(this, Globals.cmdBack);
		this.emptyCommand = new MenuCommand("");
		this.addCommand(this.emptyCommand);
		this.addCommand(this.backCommand);
		// The blank command is added before back, and setBackCommand makes backCommand the form's
		// back action.
		this.setBackCommand(this.backCommand);
		this.show();
	}

	public final void handleCommand(unnamed.CommandEvent event) {
		Object source = event.getSource();

		// Requires buildLayout to have run, since channelBoxes is null until then; the matching
		// index picks the channel whose record is overwritten.
		for (int index = 0; index < this.channelBoxes.length; ++index) {
			if (this.channelBoxes[index].equals(source)) {
				if (this.channelBoxes[index].isSelected()) {
					Globals.channelStore
							.updateRecord(((KeyValue) Globals.channels.elementAt(index)).key,
									"true");
				} else {
					Globals.channelStore
							.updateRecord(((KeyValue) Globals.channels.elementAt(index)).key,
									"false");
				}
			}
		}

	}

	// Reads one <item> element and adds it to the shared channel list when it has an id.
	static void parseChannel(KXmlParser parser) {
		try {
			parser.require(XmlPullParser.START_TAG, null, "item");
			String id = null;
			String name = null;

			// Children are read as text-only elements; nextText leaves the parser on the child's
			// end tag, which the require then checks, and unknown tags are skipped.
			while (parser.nextTag() != XmlPullParser.END_TAG) {
				parser.require(XmlPullParser.START_TAG, null, null);
				String tag = parser.getName();
				String text = parser.nextText();
				if (tag.equals("id")) {
					id = text;
				} else if (tag.equals("name")) {
					name = text;
				}

				parser.require(XmlPullParser.END_TAG, null, tag);
			}

			parser.require(XmlPullParser.END_TAG, null, "item");
			// Items without an id are dropped; a missing name stays null in the record.
			if (id != null) {
				KeyValue channel = new KeyValue(id, name);
				Globals.channels.addElement(channel);
			}
		} catch (XmlPullParserException e) {
			throw new RuntimeException(e.toString());
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}

	}

	static PopupDialog setPopup(CategoryForm form, PopupDialog popup) {
		form.popup = popup;
		return popup;
	}

	static PopupDialog getPopup(CategoryForm form) {
		return form.popup;
	}

	static void setTransition(CategoryForm form, boolean back) {
		form.applyTransition(true);
	}

	static docbaodidong getApp(CategoryForm form) {
		return form.app;
	}

	static ByteArrayInputStream setXmlStream(CategoryForm form,
			ByteArrayInputStream stream) {
		form.xmlStream = stream;
		return stream;
	}

	static ByteArrayInputStream getXmlStream(CategoryForm form) {
		return form.xmlStream;
	}
}

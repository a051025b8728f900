package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.RegionLayout;
import unnamed.PopupDialog;
import unnamed.ItemRenderer;
import unnamed.MenuCommand;
import unnamed.Globals;

public final class ChannelForm2 extends unnamed.AppForm implements unnamed.CommandListener {

	private ByteArrayInputStream xmlStream;
	private PopupDialog display;
	private unnamed.ChoiceList channelList;
	private MenuCommand titleCommand;
	private MenuCommand backCommand;
	private docbaodidong mainForm;
	public String currentChannel;

	public ChannelForm2(docbaodidong mainForm) {
		this.channelList = null;
		this.currentChannel = "";
		this.mainForm = mainForm;
	}

	private void showWaiting(boolean forward) {
		this.setTransitionOut(unnamed.ScreenTransition.create(0, forward, 500));
	}

	public final void onShow() {
		boolean changed = false;
		if (!Globals.loadedChannel.equals(this.currentChannel)) {
			changed = true;
		}

		if (changed) {
			unnamed.DisplayManager.getInstance().callSerially(new CategoryLoader(this));
		} else {
			this.show();
		}
	}

	public final void handleKey(int keyCode) {
		int action;
		switch (action = unnamed.DisplayManager.getInstance().getGameAction(keyCode)) {
		case 1:
		case 3:
		case 4:
		default:
			super.handleKey(keyCode);
			break;
		case 2:
			this.showWaiting(true);
			this.mainForm.FrmChannel.show();
			break;
		case 5:
			int selected = this.channelList.getSelectedIndex();
			this.showWaiting(false);
			this.mainForm.FrmNews.newsTitle = shownCategory(this, selected).id;
			this.mainForm.FrmNews.showDetail();
		}

	}

	// Reads one <item> element and adds it to the shared channel list when it has an id.
	static void parseChannel(KXmlParser parser) {
		try {
			parser.require(XmlPullParser.START_TAG, null, "item");
			String name = null;
			String id = null;
			String channelId = null;
			String parentId = null;

			while (parser.nextTag() != XmlPullParser.END_TAG) {
				parser.require(XmlPullParser.START_TAG, null, null);
				String tag = parser.getName();
				String text = parser.nextText();
				if (tag.equals("channelid")) {
					channelId = text;
				} else if (tag.equals("id")) {
					id = text;
				} else if (tag.equals("name")) {
					name = text;
				} else if (tag.equals("parentid")) {
					parentId = text;
				}

				parser.require(XmlPullParser.END_TAG, null, tag);
			}

			parser.require(XmlPullParser.END_TAG, null, "item");
			if (id != null) {
				unnamed.CategoryItem item = new unnamed.CategoryItem(channelId, id, name, parentId);
				Globals.categories.addElement(item);
			}
		} catch (XmlPullParserException e) {
			throw new RuntimeException(e.toString());
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}

	}

	public final void handleCommand(unnamed.CommandEvent event) {
		if (event.getSource() == this.channelList) {
			int selected = this.channelList.getSelectedIndex();
			this.showWaiting(false);
			this.mainForm.FrmNews.newsTitle = shownCategory(this, selected)
					.id;
			this.mainForm.FrmNews.showDetail();
		}

	}

	// The category at the given place of the list: the list shows the channel's top-level ones.
	static unnamed.CategoryItem shownCategory(ChannelForm2 form, int index) {
		for (int i = 0; i < Globals.categories.size(); i++) {
			unnamed.CategoryItem item = (unnamed.CategoryItem) Globals.categories.elementAt(i);
			if (item.channelId.equals(form.currentChannel) && item.parentId.equals("0") && index-- == 0)
				return item;
		}
		return null;
	}

	static PopupDialog setDisplay(ChannelForm2 form, PopupDialog display) {
		form.display = display;
		return display;
	}

	static PopupDialog getDisplay(ChannelForm2 form) {
		return form.display;
	}

	static void setWaiting(ChannelForm2 form, boolean forward) {
		form.showWaiting(forward);
	}

	static docbaodidong getMainForm(ChannelForm2 form) {
		return form.mainForm;
	}

	static ByteArrayInputStream setXmlStream(ChannelForm2 form,
			ByteArrayInputStream stream) {
		form.xmlStream = stream;
		return stream;
	}

	static ByteArrayInputStream getXmlStream(ChannelForm2 form) {
		return form.xmlStream;
	}

	static unnamed.ChoiceList setChannelList(ChannelForm2 form, unnamed.ChoiceList list) {
		form.channelList = list;
		return list;
	}

	static unnamed.ChoiceList getChannelList(ChannelForm2 form) {
		return form.channelList;
	}

	static void buildLayout(ChannelForm2 channelForm) {

		ChannelForm2 form = channelForm;
		Globals.loadedChannel = channelForm.currentChannel;
		form.setTitle(Globals.channelTitle);
		form.setLayout(new RegionLayout());
		channelForm.channelList.setItemRenderer(new ItemRenderer());
		form.channelList.setFixedSelection(0);
		form.channelList.setSmoothScrolling(false);
		form.channelList.setWrapAround(true);
		form.channelList.setItemGap(0);
		form.channelList.addCommandListener(form);
		form.getTitleComponent().setFocusable(false);
		form.removeAll();
		form.removeAllCommands();
		form.getStyle().setMargin(0, 0, 0, 0);
		form.addComponent("Center", form.channelList);
		form.setFocused(form.channelList);
		form.resetLayout();
		form.titleCommand = new ChannelItemCommand(form, Globals.cmdOk);
		form.addCommand(form.titleCommand);
		form.backCommand = new CategoryBackCommand(form, Globals.cmdBack);
		form.addCommand(form.backCommand);
		form.setBackCommand(form.backCommand);
		form.show();
	}
}

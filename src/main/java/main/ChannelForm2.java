/*
 * Shows the top-level categories of the channel in currentChannel as a choice list and opens the
 * chosen one's news. onShow queues a CategoryLoader only when Globals.loadedChannel differs from
 * currentChannel. parseCategory appends one CategoryItem per <item> to Globals.categories, and
 * buildLayout records the loaded channel and wires up the list and commands. The RIGHT key and a
 * list command both map the selected index to a category through shownCategory, set
 * FrmNews.categoryId and call loadNewsList. setCategoryList must supply the list before
 * buildLayout runs.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;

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
	private PopupDialog popup;
	/**
	 * Null until setCategoryList supplies it; buildLayout and both selection handlers dereference
	 * it.
	 */
	private unnamed.ChoiceList categoryList;
	private MenuCommand selectCommand;
	private MenuCommand backCommand;
	private docbaodidong app;
	public String currentChannel;

	public ChannelForm2(docbaodidong app) {
		this.categoryList = null;
		this.currentChannel = "";
		this.app = app;
	}

	private void applyTransition(boolean back) {
		this.setTransitionOut(unnamed.ScreenTransition.create(0, back, 500));
	}

	public final void onShow() {
		boolean changed = false;
		// Example: loadedChannel "5" and currentChannel "7" differ, so categories are fetched;
		// once buildLayout stores "7", the next onShow just shows the form.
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
		switch (unnamed.DisplayManager.getInstance().getGameAction(keyCode)) {
		case Canvas.UP:
		case 3:
		case 4:
		default:
			super.handleKey(keyCode);
			break;
		case Canvas.LEFT:
			this.applyTransition(true);
			this.app.FrmChannel.show();
			break;
		case Canvas.RIGHT:
			// The list index is mapped back through shownCategory, so the list must hold the
			// channel's top-level categories in Globals.categories order.
			int selected = this.categoryList.getSelectedIndex();
			this.applyTransition(false);
			this.app.FrmNews.categoryId = shownCategory(this, selected).id;
			this.app.FrmNews.loadNewsList();
		}

	}

	// Reads one <item> element and adds it to the shared category list when it has an id.
	static void parseCategory(KXmlParser parser) {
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
			// Items without an id are dropped; other missing fields stay null.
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
		// Events from other sources are ignored; a list event does the same as the RIGHT key.
		if (event.getSource() == this.categoryList) {
			int selected = this.categoryList.getSelectedIndex();
			this.applyTransition(false);
			this.app.FrmNews.categoryId = shownCategory(this, selected)
					.id;
			this.app.FrmNews.loadNewsList();
		}

	}

	// The category at the given place of the list: the list shows the channel's top-level ones.
	static unnamed.CategoryItem shownCategory(ChannelForm2 form, int index) {
		for (int i = 0; i < Globals.categories.size(); i++) {
			unnamed.CategoryItem item = (unnamed.CategoryItem) Globals.categories.elementAt(i);
			// index drops only when an item matches. Example: this channel has items A and C with
			// parent "0" and B with parent "3", and index is 1. At A, index is decremented to 0.
			// At B, the parent test fails, so && skips index--. C is then returned.
			if (item.channelId.equals(form.currentChannel) && item.parentId.equals("0") && index-- == 0)
				return item;
		}
		// Reached when fewer than index + 1 items match.
		return null;
	}

	/**
	 * Static accessors give helper classes in this package access to the private popup, app, XML
	 * stream and list.
	 */
	static PopupDialog setPopup(ChannelForm2 form, PopupDialog popup) {
		form.popup = popup;
		return popup;
	}

	static PopupDialog getPopup(ChannelForm2 form) {
		return form.popup;
	}

	static void setTransition(ChannelForm2 form, boolean back) {
		form.applyTransition(back);
	}

	static docbaodidong getApp(ChannelForm2 form) {
		return form.app;
	}

	static ByteArrayInputStream setXmlStream(ChannelForm2 form,
			ByteArrayInputStream stream) {
		form.xmlStream = stream;
		return stream;
	}

	static ByteArrayInputStream getXmlStream(ChannelForm2 form) {
		return form.xmlStream;
	}

	static unnamed.ChoiceList setCategoryList(ChannelForm2 form, unnamed.ChoiceList list) {
		form.categoryList = list;
		return list;
	}

	static unnamed.ChoiceList getCategoryList(ChannelForm2 form) {
		return form.categoryList;
	}

	static void buildLayout(ChannelForm2 form) {
		// Stored first so the next onShow for this channel skips reloading.
		Globals.loadedChannel = form.currentChannel;
		form.setTitle(Globals.channelTitle);
		form.setLayout(new RegionLayout());
		form.categoryList.setItemRenderer(new ItemRenderer());
		form.categoryList.setFixedSelection(0);
		form.categoryList.setSmoothScrolling(false);
		form.categoryList.setWrapAround(true);
		form.categoryList.setItemGap(0);
		form.categoryList.addCommandListener(form);
		form.getTitleComponent().setFocusable(false);
		// Clearing happens after the list is configured; the list is then re-added as the Center
		// component.
		form.removeAll();
		form.removeAllCommands();
		form.getStyle().setMargin(0, 0, 0, 0);
		form.addComponent("Center", form.categoryList);
		form.setFocused(form.categoryList);
		form.resetLayout();
		form.selectCommand = new ChannelItemCommand(form, Globals.cmdOk);
		form.addCommand(form.selectCommand);
		form.backCommand = new CategoryBackCommand(form, Globals.cmdBack);
		form.addCommand(form.backCommand);
		form.setBackCommand(form.backCommand);
		form.show();
	}
}

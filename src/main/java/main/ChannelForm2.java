package main;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import unnamed.al;
import unnamed.am;
import unnamed.be;
import unnamed.bl;
import unnamed.bo;
import unnamed.bs;

public final class ChannelForm2 extends unnamed.ak implements unnamed.ac {

	private ByteArrayInputStream xmlStream;
	private am display;
	private unnamed.ag channelList;
	private bo titleCommand;
	private bo backCommand;
	private docbaodidong mainForm;
	public String currentChannel;

	public ChannelForm2(docbaodidong mainForm) {
		this.channelList = null;
		this.currentChannel = "";
		this.mainForm = mainForm;
	}

	private void showWaiting(boolean forward) {
		this.b(unnamed.ah.a(0, forward, 500));
	}

	public final void onShow() {
		boolean changed = false;
		if (!bs.r.equals(this.currentChannel)) {
			changed = true;
		}

		if (changed) {
			unnamed.o.a().c(new CategoryLoader(this));
		} else {
			this.w();
		}
	}

	public final void a_9(int keyCode) {
		int action;
		switch (action = unnamed.o.a().a_7(keyCode)) {
		case 1:
		case 3:
		case 4:
		default:
			super.a_9(keyCode);
			break;
		case 2:
			this.showWaiting(true);
			this.mainForm.FrmChannel.w();
			break;
		case 5:
			int selected = this.channelList.b_7();
			this.showWaiting(false);
			this.mainForm.FrmNews.newsTitle = ((unnamed.m) bs.b_2.elementAt(selected)).b;
			this.mainForm.FrmNews.showDetail();
		}

	}

	// Reads one <item> element and adds it to the shared channel list when it has an id.
	static void parseChannel(unnamed.n parser) {
		try {
			parser.a(2, (String) null, "item");
			String name = null;
			String id = null;
			String channelId = null;
			String parentId = null;

			while (parser.b_3() != 3) {
				parser.a(2, (String) null, (String) null);
				String tag = parser.b_2();
				String text = parser.c_2();
				if (tag.equals("channelid")) {
					channelId = text;
				} else if (tag.equals("id")) {
					id = text;
				} else if (tag.equals("name")) {
					name = text;
				} else if (tag.equals("parentid")) {
					parentId = text;
				}

				parser.a(3, (String) null, tag);
			}

			parser.a(3, (String) null, "item");
			if (id != null) {
				unnamed.m item = new unnamed.m(channelId, id, name, parentId);
				bs.b_2.addElement(item);
			}
		} catch (be e) {
		} catch (IOException e) {
		}

	}

	public final void a(unnamed.t event) {
		if (event.a() == this.channelList) {
			int selected = this.channelList.b_7();
			this.showWaiting(false);
			this.mainForm.FrmNews.newsTitle = ((unnamed.m) bs.b_2.elementAt(selected))
					.b;
			this.mainForm.FrmNews.showDetail();
		}

	}

	static am setDisplay(ChannelForm2 form, am display) {
		form.display = display;
		return display;
	}

	static am getDisplay(ChannelForm2 form) {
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

	static unnamed.ag setChannelList(ChannelForm2 form, unnamed.ag list) {
		form.channelList = list;
		return list;
	}

	static unnamed.ag getChannelList(ChannelForm2 form) {
		return form.channelList;
	}

	static void buildLayout(ChannelForm2 channelForm) {

		ChannelForm2 form = channelForm;
		bs.r = channelForm.currentChannel;
		form.d(bs.e);
		form.a(new al());
		channelForm.channelList.a(new bl());
		form.channelList.k(0);
		form.channelList.k(false);
		form.channelList.b(true);
		form.channelList.l(0);
		form.channelList.a(form);
		form.b_11().m(false);
		form.c_6();
		form.A();
		form.a_11().b(0, 0, 0, 0);
		form.a("Center", form.channelList);
		form.c(form.channelList);
		form.d_3();
		form.titleCommand = new ChannelItemCommand(form, bs.k);
		form.e(form.titleCommand);
		form.backCommand = new CategoryBackCommand(form, bs.l);
		form.e(form.backCommand);
		form.b(form.backCommand);
		form.w();
	}
}

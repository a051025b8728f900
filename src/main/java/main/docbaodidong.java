/*
 * MIDlet entry point that wires the app together. startApp initialises DisplayManager, opens the
 * resource file and applies its first theme, and copies strings from the "myresource" bundle for
 * locale "vi" into Globals. It then creates every form once, opens the two RMS stores and starts
 * the splash thread. Commands and loaders navigate through the public form fields, and destroyApp
 * shows the downloaded total before ending.
 */
package main;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.AppForm;
import unnamed.BorderStyle;
import unnamed.DisplayManager;
import unnamed.Globals;
import unnamed.LogoPanel;
import unnamed.PopupDialog;
import unnamed.ResourceFile;
import unnamed.ScreenTransition;
import unnamed.RmsStore;
import unnamed.TextBlock;
import unnamed.ThemeManager;

public class docbaodidong extends MIDlet {

	public docbaodidong() {
		resourceBundle = null;
		FrmMain = null;
		FrmChannel = null;
		FrmCategory = null;
		FrmNews = null;
		FrmNewsDescription = null;
		FrmNewsDetail = null;
		FrmSubject = null;
		FrmChoose = null;
	}

	public void startApp() {
		DisplayManager.initialize(this);

		try {
			resourceBundle = ResourceFile
					.open("/docbaodidongj2me.res");
			ThemeManager.getInstance().applyTheme(
					resourceBundle.getTheme(resourceBundle.getThemeNames()[0]));
		} catch (IOException _ex) {
		}
		// Each key is read directly; a missing key makes get return null and toString throw,
		// stopping startup.
		Hashtable texts = resourceBundle
				.getLocalized("myresource", "vi");
		Globals.cmdBack = texts.get("cmdBack")
				.toString();
		Globals.cmdClose = texts.get("cmdClose")
				.toString();
		Globals.cmdOk = texts.get("cmdOK")
				.toString();
		Globals.cmdCancel = texts.get("cmdCancel")
				.toString();
		Globals.mainHelp = texts.get("MainHelp")
				.toString();
		Globals.mainIntroduction = texts.get("MainIntroduction")
				.toString();
		Globals.mainReadNews = texts.get("MainReadNews")
				.toString();
		Globals.mainReadTotal = texts.get("MainReadTotal")
				.toString();
		Globals.mainReadConfig = texts.get("MainReadConfig")
				.toString();
		Globals.loading = texts.get("Loading").toString();
		Globals.strTotalByte = texts.get("strTotalByte")
				.toString();
		// These results are discarded; the calls still throw if their key is absent.
		texts.get("strThanks").toString();
		// Every '*' becomes a newline; e.g. "A*B" becomes "A", newline, "B".
		Globals.strIntro = texts.get("strIntro").toString()
				.replace('*', '\n');
		texts.get("sWarning").toString();
		texts.get("sConfigError").toString();
		texts.get("sWarningExpired").toString();
		texts.get("sWarningVersion").toString();
		Globals.strErrorTitle = texts.get("strErrorTitle")
				.toString();
		Globals.strErrorContent = texts.get("strErrorContent")
				.toString();
		Globals.titleConfig = texts.get("sTitleConfig")
				.toString();
		Globals.strHelp = texts.get("strHelp").toString()
				.replace('*', '\n');
		Globals.strAccount = texts.get("strAccount")
				.toString();

			// With an account set, strAccount and the account are appended to the intro, e.g.
			// "Intro" + "Acct: " + "42" gives "IntroAcct: 42"; otherwise the intro is rebuilt from
			// the bundle as above.
			if(!Globals.account.equals(""))
				Globals.strIntro = (new StringBuffer(Globals.strIntro))
							.append(Globals.strAccount).append(Globals.account).toString();
			else
				Globals.strIntro = texts.get("strIntro").toString()
						.replace('*', '\n');
			FrmMain = new MainMenuForm(this);

			// Field names follow screen roles rather than classes: ChannelForm2 is FrmCategory and
			// NewsListForm is FrmNewsDescription.
			FrmCategory = new ChannelForm2(this);
			FrmChannel = new ChannelForm(this);
			FrmNews = new NewsForm(this);
			FrmNewsDescription = new NewsListForm();
			FrmNewsDescription.setArticle("", "", this);
			FrmNewsDetail = new NewsDetailForm();
			FrmNewsDetail.setApp(this);
			FrmSubject = new SubjectForm(this);
			FrmChoose = new CategoryForm(this);

			// channelStore is read by ChannelForm.parseChannel to decide which channels are
			// listed.
			Globals.channelStore = new RmsStore("channels");
			Globals.configStore = new RmsStore("config");
			// logo must be set before the splash thread starts, since SplashRunnable reads it
			// through getLogo.
			logo = new LogoPanel();
			Thread splash = new Thread(new SplashRunnable(this));
			splash.start();
	}

	public void pauseApp() {
	}

	/**
	 * Shows the total in kilobytes with a 2000 ms timeout. notifyDestroyed runs in finally, so the
	 * app ends even if building or showing the popup throws, and such an exception is only
	 * printed.
	 */
	public void destroyApp(boolean flag) {
		try {
			PopupDialog panel = new PopupDialog();
			panel.getDialogStyle().setBorder(BorderStyle.ofSizeColored(6, 6, 16759671));
			panel.setTransitionIn(ScreenTransition.create(1, true, 400));
			panel.setTransitionOut(ScreenTransition.create(1, false, 400));
			// Integer division truncates: 5000 bytes give 4 KB, and anything below 1024 gives 0.
			int kilobytes = Globals.totalBytes / 1024;
			TextBlock label = new TextBlock(
					(new StringBuffer(Globals.strTotalByte)).append(" ").append(
							Integer.toString(kilobytes)).append(" KB")
							.toString());
			label.setAlignment(4);
			label.setEditable(false);
			label.setGrowByContent(false);
			label.getStyle().setBorder(
					BorderStyle.create());
			panel.addComponent(label);
			int screenHeight = DisplayManager.getInstance().getScreenHeight();
			// Only the title and soft button bar heights are subtracted here; e.g. 320 - (30 + 30)
			// = 260 gives 130.
			int margin = screenHeight
					- (panel.getTitleComponent().getPreferredHeight() + panel
							.getSoftButtonBar().getPreferredHeight());
			margin /= 2;
			panel.setTimeout(2000L);
			panel.showPopup(margin, margin, 10, 10, true, true);
		} catch (Exception ex) {
			System.out.println(ex.toString());
		} finally {
			notifyDestroyed();
		}
	}

	private AppForm logo;

	private ResourceFile resourceBundle;

	public MainMenuForm FrmMain;

	public ChannelForm FrmChannel;

	public ChannelForm2 FrmCategory;

	public NewsForm FrmNews;

	public NewsListForm FrmNewsDescription;

	public NewsDetailForm FrmNewsDetail;

	public SubjectForm FrmSubject;

	public CategoryForm FrmChoose;

	static AppForm getLogo(docbaodidong app) {
		return app.logo;
	}

}

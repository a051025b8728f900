/*
 * Startup thread body: shows the logo, sleeps 1500 ms, then calls FrmMain.init only if the logo is
 * still visible.
 */
package main;

final class SplashRunnable implements Runnable {

	SplashRunnable(docbaodidong app) {
		this.app = app;
	}

	public final void run() {
		try {
			docbaodidong.getLogo(app).show();
			Thread.sleep(1500L);
			if(docbaodidong.getLogo(app).isVisible())
			{
				app.FrmMain.init();
			}
		}
		catch(InterruptedException e) { }
	}

	private final docbaodidong app;
}

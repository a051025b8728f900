package main;

final class SplashRunnable implements Runnable {

	SplashRunnable(docbaodidong docbaodidong2) {
		app = docbaodidong2;
	}

	public final void run() {
		try {
			docbaodidong.getCanvas(app).show();
			Thread.sleep(1500L);
			if(docbaodidong.getCanvas(app).isVisible())
			{
				app.FrmMain.init();
			}
		}
		catch(InterruptedException interruptedexception) { }
	}

	private final docbaodidong app;
}

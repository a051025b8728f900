package unnamed;

/**
 * A dialog shown over the screen that was current when it opened: that screen is painted behind
 * it and comes back when it is disposed. A modal dialog keeps the caller waiting until then; a
 * timed one disposes itself after its timeout.
 */
public class PopupDialog extends AppForm {

	private final Component box = new Component("Dialog");

	private Displayable behind;

	private Displayable over;

	private int top;

	private int bottom;

	private int left;

	private int right;

	private boolean includeTitle = true;

	private boolean modal;

	private long timeout;

	private volatile boolean disposed;

	public PopupDialog() {
		super("");
		setScrollable(false);
	}

	/** The style of the dialog's box: its background and border. */
	public final WidgetStyle getDialogStyle() {
		return box.getStyle();
	}

	/** Disposes the dialog by itself the given milliseconds after it is shown. */
	public final void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	final boolean isTimed() {
		return timeout > 0;
	}

	final boolean isModal() {
		return modal;
	}

	final Displayable getNextDisplayable() {
		return behind;
	}

	/**
	 * Shows the dialog with its box the given distances from the screen's edges; a modal one
	 * returns only once it is disposed.
	 */
	public final void showPopup(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
		this.includeTitle = includeTitle;
		this.modal = modal;
		disposed = false;
		behind = over != null ? over : DisplayManager.getInstance().peekCurrent();
		if (behind == this)
			behind = null;
		invalidate();
		show();
		if (timeout > 0)
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(timeout);
					} catch (InterruptedException e) {
					}
					dispose();
				}
			}).start();
		if (modal)
			DisplayManager.getInstance().callSerially(new Runnable() {
				public void run() {
					waitDisposed();
				}
			});
	}

	private synchronized void waitDisposed() {
		while (!disposed) {
			try {
				wait(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Closes the dialog: the screen behind it comes back if the dialog is still the one shown. */
	public final void dispose() {
		synchronized (this) {
			disposed = true;
			notifyAll();
		}
		DisplayManager.getInstance().invokeLater(new Runnable() {
			public void run() {
				if (behind != null && DisplayManager.getInstance().peekCurrent() == PopupDialog.this)
					behind.show();
			}
		});
	}

	/**
	 * Shows a dialog with a title, a text and a command with the given label that closes it, over
	 * the given screen (null: over the current one).
	 */
	public static void show(String title, String text, String okLabel, Displayable over) {
		final PopupDialog dialog = new PopupDialog();
		dialog.setTitle(title);
		TextBlock body = new TextBlock(text);
		body.setEditable(false);
		body.setFocusable(false);
		dialog.addComponent(body);
		dialog.addCommand(new MenuCommand(okLabel) {
			public void handleCommand(CommandEvent event) {
				dialog.dispose();
			}
		});
		dialog.over = over;
		int height = DisplayManager.getInstance().getScreenHeight();
		int margin = height / 4;
		dialog.showPopup(margin, margin, 10, 10, true, false);
	}

	Component frame() {
		box.setBounds(frameLeft(), frameTop(), frameRight() - frameLeft(), frameBottom() - frameTop());
		return box;
	}

	final int frameTop() {
		return top;
	}

	final int frameBottom() {
		return getHeight() - bottom;
	}

	final int frameLeft() {
		return left;
	}

	final int frameRight() {
		return getWidth() - right;
	}

	final boolean titleShown() {
		return includeTitle && super.titleShown();
	}

	public final void paint(Graphics g) {
		if (behind != null)
			behind.paint(g);
		super.paint(g);
	}
}

package unnamed;

/**
 * A unit of work for DisplayManager. Kind 3 runs the event loop (the event thread's body); kind 0
 * runs a runnable on the event thread for invokeAndWait; kind 1 runs a runnable on a thread of its
 * own for callSerially while the event thread goes on; a screen switch makes a screen current on
 * the event thread.
 */
final class SerialTask implements Runnable {

	private final Runnable task;

	private final int kind;

	private Displayable target;

	private boolean reverse;

	private volatile boolean completed;

	private RuntimeException error;

	SerialTask(Runnable task, int kind) {
		this.task = task;
		this.kind = kind;
	}

	/** Makes target current, then runs then (when not null). */
	SerialTask(Displayable target, Runnable then, boolean reverse) {
		this(then, 2);
		this.target = target;
		this.reverse = reverse;
	}

	/** Starts a kind 1 task on a thread of its own. */
	static void schedule(SerialTask task) {
		new Thread(task).start();
	}

	public final void run() {
		try {
			if (kind == 3) {
				DisplayManager.getInstance().runEventLoop();
				return;
			}
			if (target != null)
				DisplayManager.getInstance().setCurrentDisplayable(target, reverse);
			if (task != null)
				task.run();
		} catch (RuntimeException e) {
			if (kind != 1)
				throw e;
			e.printStackTrace();
			error = e;
		} finally {
			completed = true;
			DisplayManager.wakeUp();
		}
	}

	final boolean isCompleted() {
		return completed;
	}

	final RuntimeException getError() {
		return error;
	}
}

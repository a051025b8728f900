/*
 * Runs a single event thread that owns screen switching, input delivery, animation and queued
 * runnables for a backend Handler, all through one shared instance. Other threads post key,
 * pointer and resize events as int arrays, and runnables, into Vectors under the static lock and
 * notify it. The event loop waits on that lock whenever canSleep finds nothing to do. Each cycle
 * plays the head of the animation queue if there is one; otherwise it delivers input to the active
 * screen, paints, ticks, handles key repeat and long press, and runs pending runnables. initialize
 * must run before setCurrentDisplayable, which queues transitions that later cycles play and
 * finish.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

public final class DisplayManager {

	/**
	 * Sets up only while backend is null, so repeat calls do nothing until runEventLoop clears it
	 * on exit. It copies screen metrics and pointer support from the backend into Displayable
	 * statics, sizes the pointer sample ring and starts the event thread only if none exists.
	 */
	public static void initialize(Object paramObject) {
		if (instance.backend == null) {
			instance.running = true;
			instance.backend = ToolkitFactory.createHandler();
			// The backend gets the same monitor that guards the queues here, so its waits and
			// notifies pair with the event loop's.
			Handler.setLock(lock);
			instance.backend.attach(paramObject);
			instance.graphics = new Graphics(instance.backend.getNativeGraphics());
			instance.backend.setGraphics(instance.graphics);
			Displayable.displayWidth = instance.backend.getScreenSize(0)[0];
			Displayable.displayHeight = instance.backend.getScreenSize(1)[0];
			// A second element in the height query goes to displayExtra; a one-element array
			// leaves displayExtra unchanged.
			if (instance.backend.getScreenSize(1).length > 1)
				Displayable.displayExtra = instance.backend.getScreenSize(1)[1];
			Displayable.colorCount = instance.backend.getColorCount();
			Displayable.supportsPointer = instance.backend.hasPointer();
			Displayable.alphaDepth = instance.backend.getAlphaDepth();
			instance.backend.getScreenWidth();
			instance.backend.getScreenHeight();
			int i = instance.backend.getCurrentWidth();
			// Ten pointer samples are kept; once all are filled, recordPointer overwrites the
			// oldest.
			instance.bufferSize = 10;
			instance.pointerXs = new float[instance.bufferSize];
			instance.pointerYs = new float[instance.bufferSize];
			instance.pointerTimes = new long[instance.bufferSize];
			if (i > 65536)
				Runtime.getRuntime().totalMemory();
			if (instance.eventThread == null) {
				instance.backend.showCanvas();
				// isEventThread compares against this thread, so the methods that check it act
				// fully only on this thread.
				instance.eventThread = new Thread(new SerialTask(null, 3), "EDT");
				instance.eventThread.setPriority(6);
				instance.eventThread.start();
			}
		}
	}

	public static DisplayManager getInstance() {
		return instance;
	}

	final Handler getBackend() {
		return backend;
	}

	public final void setDisplayMode(int i) {
		backend.setMode(i);
	}

	public final boolean isEventThread() {
		return (eventThread == Thread.currentThread());
	}

	final void setBacklight(int i) {
		backend.setBacklight(i);
	}

	/**
	 * notifyAll wakes an event loop that is sleeping in canSleep-guarded waits, also while an
	 * invokeAndWait caller waits on the same lock.
	 */
	public final void invokeLater(Runnable paramRunnable) {
		synchronized (lock) {
			pendingRunnables.addElement(paramRunnable);
			lock.notifyAll();
		}
	}

	public final void invokeAndWait(Runnable paramRunnable) {
		// The caller polls completion every 50 ms under the lock rather than relying only on a
		// notify, so a missed notify delays its return by at most one slice.
		SerialTask serialTask = new SerialTask(paramRunnable, 0);
		invokeLater(serialTask);
		while (true) {
			synchronized (lock) {
				if (!serialTask.isCompleted()) {
					try {
						lock.wait(50L);
					} catch (InterruptedException ignored) {
					}
					continue;
				}
			}
			break;
		}
	}

	/**
	 * Does nothing off the event thread. It first empties input and runnables (and an armed key
	 * hold), then runs every queued animation or transition.
	 */
	final void drainEvents() {
		if (!isEventThread())
			return;
		while (!isIdle())
			processOneCycle();
		while (eventQueue != null && eventQueue.size() > 0)
			processOneCycle();
	}

	private static void releaseDisplayable(Displayable paramDisplayable) {
		if (paramDisplayable != null)
			paramDisplayable.hideNotify();
	}

	/**
	 * While animate() reports true, the head stays queued and runs again each cycle. A
	 * non-Transition head with animate() false is removed and run once. A Transition with animate()
	 * false ends here.
	 */
	private void processNextAnimation() {
		Animation command = (Animation) eventQueue.elementAt(0);
		if (command.animate() || !(command instanceof Transition)) {
			if (!command.animate())
				eventQueue.removeElementAt(0);
			// Each frame is painted through the shared Graphics and flushed at once.
			command.paint(graphics);
			backend.flushGraphics();
			// idleTimeout starts at -1, so frames run back to back unless setIdleTimeout gives a
			// positive value. With 40, each frame is followed by up to 40 ms of waiting, cut short
			// by any notify on the lock.
			if (idleTimeout > 0)
				try {
					synchronized (lock) {
						lock.wait(idleTimeout);
					}
				} catch (InterruptedException interruptedException) {
					interruptedException.printStackTrace();
				}
			return;
		}
		// The Transition has finished, so it leaves the queue and its source screen gets
		// hideNotify.
		eventQueue.removeElementAt(0);
		Displayable displayable1 = (Displayable) ((Transition) command).getFrom();
		releaseDisplayable(displayable1);
		// If another entry follows, it is started only when it is a Transition; enqueueTransition
		// starts only the first entry, so later ones are set going here.
		if (eventQueue.size() > 0) {
			Object command1 = eventQueue.elementAt(0);
			if (command1 instanceof Transition) {
				((Transition) command1).start();
				return;
			}
		} else {
			// With the queue now empty, the target is shown only if the source is null or still
			// the backend's current or next screen. A screen made current directly while the
			// transition ran is therefore not replaced.
			Displayable displayable = (Displayable) ((Transition) command).getTo();
			releaseDisplayable(displayable);
			if (displayable1 == null || displayable1 == backend.getCurrentDisplayable() || displayable1 == getNextDisplayable())
				showDisplayable(displayable);
			((Transition) command).finish();
			return;
		}
	}

	/**
	 * Works in two phases: until some screen is current, it waits under the lock and handles only
	 * animations and runnables. After that it repeats processOneCycle while running is true.
	 */
	final void runEventLoop() {
		try {
			synchronized (lock) {
				while (backend.getCurrentDisplayable() == null) {
					if (canSleep())
						lock.wait();
					if (eventQueue != null && eventQueue.size() > 0) {
						processNextAnimation();
						continue;
					}
					runPendingRunnables();
				}
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			// An error in the first phase shows a dialog and falls through to the main loop
			// instead of ending the thread.
			PopupDialog.show("Error", new StringBuffer().append("An internal application error occurred: ").append(throwable.toString()).toString(), "OK", null);
		}
		while (running) {
			try {
				synchronized (lock) {
					if (canSleep())
						lock.wait();
				}
				// The cycle runs outside the lock, so other threads can post events and runnables
				// while it works.
				processOneCycle();
			} catch (Throwable throwable) {
				throwable.printStackTrace();
				PopupDialog.show("Error", new StringBuffer().append("An internal application error occurred: ").append(throwable.toString()).toString(), "OK", null);
			}
		}
		// Clearing backend lets a later initialize call set everything up again.
		instance.backend = null;
		instance.graphics = null;
		instance.eventThread = null;
	}

	/**
	 * A queued animation or transition takes the whole cycle: input, tick and runnables wait until
	 * the queue is empty.
	 */
	private void processOneCycle() {
		try {
			if (eventQueue == null || eventQueue.size() == 0) {
				synchronized (lock) {
					// Any notify ends this wait early. With frameDelay 20 and a last loop of 5 ms,
					// the wait is max(30, 15) = 30 ms.
					lock.wait(Math.max(30L, (frameDelay - lastLoopTime)));
				}
			} else {
				processNextAnimation();
				return;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Marks the cycle start, so lastLoopTime covers input, painting, tick and runnables.
		long l = System.currentTimeMillis();
		while (inputEvents.size() > 0) {
			int[] arrayOfInt = (int[]) inputEvents.elementAt(0);
			inputEvents.removeElementAt(0);
			// Input goes to the screen that will be current after queued transitions, or past a
			// modal dialog.
			Displayable displayable = findActiveDisplayable(true);
			// Type codes match those written by the enqueue methods below: 4 key press, 5 key
			// release, 1 pointer press, 2 drag, 3 pointer release, 7 size change.
			switch (arrayOfInt[0]) {
			case 4:
				displayable.keyPressed(arrayOfInt[1]);
				break;
			case 5:
				displayable.keyReleased(arrayOfInt[1]);
				break;
			case 8:
				// Types 8 and 3 record the first point into the sample ring before delivery, which
				// feeds getAveragePointer.
				recordPointer(arrayOfInt);
				displayable.pointerGesture(extractColumn(1, arrayOfInt), extractColumn(2, arrayOfInt));
				break;
			case 1:
				displayable.pointerPressed(extractColumn(1, arrayOfInt), extractColumn(2, arrayOfInt));
				break;
			case 7:
				displayable.sizeChanged(arrayOfInt[1], arrayOfInt[2]);
				break;
			case 2:
				// A drag passes only the first point's coordinates.
				displayable.pointerDragged(extractColumn(1, arrayOfInt)[0], extractColumn(2, arrayOfInt)[0]);
				break;
			case 3:
				recordPointer(arrayOfInt);
				displayable.pointerReleased(extractColumn(1, arrayOfInt), extractColumn(2, arrayOfInt));
				break;
			case 11:
				displayable.pointerMoved(extractColumn(1, arrayOfInt), extractColumn(2, arrayOfInt));
				break;
			}
		}
		// Queued paints run once the whole input batch of this cycle has been delivered.
		graphics.update(backend.getNativeGraphics());
		backend.paintQueued();
		Displayable displayable1 = backend.getCurrentDisplayable();
		displayable1.tick();
		long l1 = System.currentTimeMillis();
		// keyPressed sets nextRepeatTime to the press time plus 800 ms; each later cycle past it
		// repeats the key and moves it 10 ms on. A press at t=1000 repeats first at or after 1800,
		// then at or after about 1810, paced by the cycle wait.
		if (holdActive && nextRepeatTime <= l1) {
			displayable1.repeatKey(repeatKeyCode);
			nextRepeatTime = l1 + repeatRate;
		}
		// 800 ms after the press repeatArmed drops, which lets isIdle report idle while the key is
		// still held, so drainEvents stops looping.
		if (repeatArmed && (repeatStartDelay <= (l1 - pressTime)))
			repeatArmed = false;
		// a press held in place long enough becomes a long press
		if (longPressArmed && (repeatStartDelay <= (l1 - pressTime))) {
			// Clearing the flag first makes the long press fire once per press; a drag or release
			// clears it earlier to cancel it.
			longPressArmed = false;
			displayable1.longPress(pressX, pressY);
		}
		runPendingRunnables();
		// Feeds the next cycle's wait length.
		lastLoopTime = System.currentTimeMillis() - l;
	}

	private boolean isRunnableQueueEmpty() {
		return (pendingRunnables.size() == 0);
	}

	public static void showMessage(TextBlock paramCanvas, String paramString) {
		paramCanvas.setText(paramString);
		paramCanvas.repaint();
	}

	/**
	 * Copies the first i runnables, removes exactly those under the lock and runs them outside it.
	 * Runnables posted meanwhile, including by a running runnable, stay queued for the next cycle.
	 */
	private void runPendingRunnables() {
		int k = 0;
		int i = 0;
		if ((i = pendingRunnables.size()) > 0) {
			Runnable[] arrayOfRunnable = new Runnable[i];
			for (k = 0; k < i; k++)
				arrayOfRunnable[k] = (Runnable) pendingRunnables.elementAt(k);
			synchronized (lock) {
				// If nothing arrived since the size was read, the whole Vector is cleared;
				// otherwise the i oldest are removed from the front, so newer ones keep their
				// order.
				if (i == pendingRunnables.size()) {
					pendingRunnables.removeAllElements();
				} else {
					for (k = 0; k < i; k++)
						pendingRunnables.removeElementAt(0);
				}
			}
			for (k = 0; k < i; k++)
				arrayOfRunnable[k].run();
			synchronized (lock) {
				// Wakes one waiter on the lock, such as an invokeAndWait caller, after the batch
				// ran.
				lock.notify();
			}
		}
	}

	/**
	 * Wakes every waiter on the shared lock without posting work; canSleep then decides whether
	 * the loop waits again.
	 */
	static void wakeUp() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/**
	 * On the event thread the runnable goes to SerialTask.schedule, and this thread keeps running
	 * cycles, waiting frameDelay ms between them, until the task completes; an error it recorded
	 * is rethrown. On any other thread the runnable runs directly on the caller.
	 */
	public final void callSerially(Runnable paramRunnable) {
		if (isEventThread()) {
			SerialTask serialTask = new SerialTask(paramRunnable, 1);
			SerialTask.schedule(serialTask);
			while (!serialTask.isCompleted()) {
				try {
					processOneCycle();
					synchronized (lock) {
						lock.wait(frameDelay);
					}
				} catch (InterruptedException interruptedException) {
					interruptedException.printStackTrace();
				}
			}
			if (serialTask.getError() != null)
				throw serialTask.getError();
		} else {
			paramRunnable.run();
		}
	}

	/**
	 * Off the event thread the switch is posted as a SerialTask and the method returns at once. On
	 * it, the old screen is hidden and the new one prepared and marked for layout if its size
	 * differs. Then transitions are queued or the screen is shown directly. paramBoolean sets the
	 * direction of transitions between the two screens.
	 */
	final void setCurrentDisplayable(Displayable paramDisplayable1, boolean paramBoolean) {
		if (eventThread == null)
			throw new IllegalStateException("Initialize must be invoked before setCurrent!");
		if (!isEventThread()) {
			invokeLater(new SerialTask(paramDisplayable1, null, paramBoolean));
			return;
		}
		Displayable displayable1 = backend.getCurrentDisplayable();
		if (displayable1 != null && displayable1.isShown())
			displayable1.hideNotify();
		if (!paramDisplayable1.isShown())
			paramDisplayable1.prepareForShow();
		if (paramDisplayable1.getWidth() != backend.getScreenWidth() || paramDisplayable1.getHeight() != backend.getScreenHeight()) {
			paramDisplayable1.setNeedsLayout(true);
			paramDisplayable1.repaint();
		}
		// Records whether any transition was queued for this switch.
		boolean flag = false;
		synchronized (lock) {
			Object object;
			// While a transition is still queued, its target counts as the outgoing screen and
			// becomes the backend's current one, so the new transition starts where the queue will
			// end.
			if (eventQueue != null && eventQueue.size() > 0 && (object = eventQueue.lastElement()) instanceof Transition) {
				displayable1 = (Displayable) ((Transition) object).getTo();
				backend.setDisplayable(displayable1);
			}
			if (displayable1 != null) {
				// A timed dialog being left is skipped in favour of its next screen, and its own
				// transition is queued toward that screen.
				if (displayable1 instanceof PopupDialog && ((PopupDialog) displayable1).isTimed()) {
					Transition transition2;
					if ((transition2 = displayable1.getTransitionOut()) != null && ((PopupDialog) displayable1).getNextDisplayable() != null)
						enqueueTransition(transition2.withDirection(false), displayable1, ((PopupDialog) displayable1).getNextDisplayable());
					displayable1 = ((PopupDialog) displayable1).getNextDisplayable();
					backend.setDisplayable(displayable1);
				}
				// The outgoing screen's transition is used unless the incoming screen is a dialog.
				// The incoming screen's exit transition is used unless the outgoing one is an
				// dialog. Both may be queued.
				if (paramDisplayable1 != displayable1 && ((displayable1 != null && displayable1.getTransitionOut() != null) || paramDisplayable1.getTransitionIn() != null)) {
					if (eventQueue == null)
						eventQueue = new Vector<Object>();
					Transition transition2;
					if (displayable1 != null && !(paramDisplayable1 instanceof PopupDialog)) {
						transition2 = displayable1.getTransitionOut();
						Transition transition;
						if (displayable1 != null && (transition = transition2) != null) {
							enqueueTransition(transition.withDirection(paramBoolean), displayable1, paramDisplayable1);
							flag = true;
						}
					}
					if (displayable1 != null && !(displayable1 instanceof PopupDialog) && (transition2 = paramDisplayable1.getTransitionIn()) != null) {
						enqueueTransition(transition2.withDirection(paramBoolean), displayable1, paramDisplayable1);
						flag = true;
					}
				}
			}
			lock.notifyAll();
			// With no transition queued, the screen is shown now if nothing is animating.
			// Otherwise a default transition is queued behind the pending ones, so the switch
			// keeps its place in order.
			if (!flag) {
				if (eventQueue == null || eventQueue.size() == 0)
					showDisplayable(paramDisplayable1);
				else
					enqueueTransition(Transition.getDefault(), displayable1, paramDisplayable1);
			}
		}
	}

	/**
	 * Only the first entry of the queue is started here. Later ones are started by
	 * processNextAnimation when their predecessor ends.
	 */
	private void enqueueTransition(Transition paramTransition, Displayable paramDisplayable1, Displayable paramDisplayable2) {
		// The target is marked shown when the transition is queued, not when it ends.
		paramDisplayable2.setShown(true);
		paramTransition.init(paramDisplayable1, paramDisplayable2);
		eventQueue.addElement(paramTransition);
		if (eventQueue.size() == 1)
			paramTransition.start();
	}

	/**
	 * Swaps the backend's current screen and updates the shown flags on both screens. It then
	 * refreshes and, on the event thread, resizes the new screen to the backend's screen size and
	 * lays it out again.
	 */
	private void showDisplayable(Displayable paramDisplayable) {
		Displayable displayable = backend.getCurrentDisplayable();
		if (displayable != null)
			displayable.setShown(false);
		backend.setDisplayable(paramDisplayable);
		paramDisplayable.setShown(true);
		backend.refreshCurrent();
		int i = paramDisplayable.getWidth();
		int j = paramDisplayable.getHeight();
		if (isEventThread() && (i != backend.getScreenWidth() || j != backend.getScreenHeight())) {
			paramDisplayable.setSize(new Size(backend.getScreenWidth(), backend.getScreenHeight()));
			paramDisplayable.setNeedsLayout(true);
			paramDisplayable.repaint();
		}
		// Resets the remembered key, so a release of a key pressed before the switch is not
		// forwarded unless forwardReleases is already set.
		lastPressedKey = 0;
		queuePaint(paramDisplayable);
	}

	/**
	 * Values of zero or less mean no pause after each animation frame.
	 */
	public static void setIdleTimeout(int paramInt) {
		idleTimeout = paramInt;
	}

	public final void editString(TextBlock component, int maxSize, int constraint, String text) {
		// Repeat and release-forwarding state is cleared before the backend edits, so no repeat
		// fires and no earlier release is forwarded afterwards. editing is true only during the
		// backend call.
		editing = true;
		holdActive = false;
		repeatArmed = false;
		forwardReleases = false;
		lastPressedKey = 0;
		backend.editString(component, maxSize, constraint, text);
		editing = false;
	}

	private void enqueueInputEvent(int[] paramArrayOfint) {
		synchronized (lock) {
			inputEvents.addElement(paramArrayOfint);
			lock.notifyAll();
		}
	}

	// Builds {type, x0, y0, x1, y1, ...} from parallel coordinate arrays.
	private static int[] mergeEventData(int[] paramArrayOfint1, int[] paramArrayOfint2, int paramInt) {
		if (paramArrayOfint1.length == 1)
			return new int[] { paramInt, paramArrayOfint1[0], paramArrayOfint2[0] };
		// The result length is 1 + 2n; xs {10,20}, ys {30,40} and type 3 give {3,10,30,20,40}.
		int[] arrayOfInt = new int[1 + (paramArrayOfint1.length << 1)];
		arrayOfInt[0] = paramInt;
		int i = 1;
		for (byte b = 0; b < paramArrayOfint1.length; b++) {
			arrayOfInt[i++] = paramArrayOfint1[b];
			arrayOfInt[i++] = paramArrayOfint2[b];
		}
		return arrayOfInt;
	}

	/**
	 * Gives {4, code} for a press and {5, code} for a release.
	 */
	private static int[] makeKeyEvent(int paramInt, boolean paramBoolean) {
		return paramBoolean ? new int[] { 4, paramInt } : new int[] { 5, paramInt };
	}

	/**
	 * Ignored when no screen is current. Repeat is armed for non-negative codes or codes that map
	 * to a game action above 0, and the press time starts the 800 ms windows.
	 */
	public final void keyPressed(int paramInt) {
		if (backend.getCurrentDisplayable() == null)
			return;
		enqueueInputEvent(makeKeyEvent(paramInt, true));
		holdActive = (paramInt >= 0 || getGameAction(paramInt) > 0);
		repeatArmed = holdActive;
		pressTime = System.currentTimeMillis();
		repeatKeyCode = paramInt;
		nextRepeatTime = System.currentTimeMillis() + initialRepeatDelay;
		lastPressedKey = paramInt;
	}

	public final void keyReleased(int paramInt) {
		holdActive = false;
		repeatArmed = false;
		if (backend.getCurrentDisplayable() == null)
			return;
		// A release is forwarded if it matches the last press. Once forwardReleases latches true, every
		// later release is forwarded until editString resets it.
		if (forwardReleases || paramInt == lastPressedKey) {
			forwardReleases = true;
			enqueueInputEvent(makeKeyEvent(paramInt, false));
		}
	}

	public final void pointerReleased(int[] paramArrayOfint1, int[] paramArrayOfint2) {
		if (backend.getCurrentDisplayable() == null)
			return;
		// Reached only when a screen is current, so only then does the release cancel a pending
		// long press.
		longPressArmed = false;
		enqueueInputEvent(mergeEventData(paramArrayOfint1, paramArrayOfint2, 3));
	}

	public final void pointerPressed(int[] paramArrayOfint1, int[] paramArrayOfint2) {
		if (backend.getCurrentDisplayable() == null)
			return;
		// The first point and the press time become the long press's position and start.
		longPressArmed = true;
		pressTime = System.currentTimeMillis();
		pressX = paramArrayOfint1[0];
		pressY = paramArrayOfint2[0];
		enqueueInputEvent(mergeEventData(paramArrayOfint1, paramArrayOfint2, 1));
	}

	public final void pointerDragged(int[] paramArrayOfint1, int[] paramArrayOfint2) {
		// Cleared before the null check, so a drag cancels a pending long press even when no
		// screen is current.
		longPressArmed = false;
		if (backend.getCurrentDisplayable() == null)
			return;
		enqueueInputEvent(mergeEventData(paramArrayOfint1, paramArrayOfint2, 2));
	}

	public final void sizeChanged(int width, int height) {
		Displayable displayable = backend.getCurrentDisplayable();
		if (displayable == null)
			return;
		// Only a real change is queued; an unchanged size posts nothing.
		if (width != displayable.getWidth() || height != displayable.getHeight())
			enqueueInputEvent(new int[] { 7, width, height });
	}

	public final void clearKeys() {
		holdActive = false;
		repeatArmed = false;
		longPressArmed = false;
		// Repeat and long press stop at once, before the posted event is handled.
		enqueueInputEvent(new int[] { 9 });
	}

	public final void serviceRepaints() {
		enqueueInputEvent(new int[] { 10 });
	}

	/**
	 * Idle means no input, no runnables, and no key hold still inside its first 800 ms; a longer
	 * hold counts as idle.
	 */
	private boolean isIdle() {
		boolean idle;
		synchronized (lock) {
			idle = (inputEvents.size() == 0 && isRunnableQueueEmpty() && (!holdActive || !repeatArmed));
		}
		return idle;
	}

	/**
	 * Writes at sampleHead and wraps it to 0; sampleCount stops at bufferSize. With 10 slots, the
	 * 11th sample overwrites slot 0 and sampleCount stays 10.
	 */
	private void recordPointer(int[] event) {
		pointerXs[sampleHead] = extractColumn(1, event)[0];
		pointerYs[sampleHead] = extractColumn(2, event)[0];
		pointerTimes[sampleHead] = System.currentTimeMillis();
		if (sampleCount < bufferSize)
			sampleCount++;
		sampleHead++;
		if (sampleHead >= bufferSize)
			sampleHead = 0;
	}

	/**
	 * Takes every second element from paramInt on, into an array of length/2. For {3,10,30,20,40},
	 * column 1 gives {10,20} and column 2 gives {30,40}; {1,5,7} gives {5} and {7}.
	 */
	private static int[] extractColumn(int paramInt, int[] paramArrayOfint) {
		int[] arrayOfInt;
		byte b = 0;
		for (arrayOfInt = new int[paramArrayOfint.length / 2]; paramInt < paramArrayOfint.length; paramInt += 2)
			arrayOfInt[b++] = paramArrayOfint[paramInt];
		return arrayOfInt;
	}

	/**
	 * Returns false while any work or timed state is pending, so the loop keeps cycling and can
	 * check repeat and long-press times.
	 */
	private boolean canSleep() {
		Displayable displayable = backend.getCurrentDisplayable();
		if ((displayable != null && displayable.isBusy()) || (eventQueue != null && eventQueue.size() != 0) || inputEvents.size() != 0 || backend.isRepainting() || !isRunnableQueueEmpty() || holdActive || longPressArmed)
			return false;
		return true;
	}

	final Displayable peekCurrent() {
		return findActiveDisplayable(false);
	}

	/**
	 * The last queued transition target wins. Without one, input (true) goes past a modal dialog.
	 */
	private Displayable findActiveDisplayable(boolean paramBoolean) {
		Displayable displayable = null;
		if (eventQueue != null) {
			int i = eventQueue.size();
			for (byte b = 0; b < i; b++) {
				Object object;
				if ((object = eventQueue.elementAt(b)) instanceof Transition)
					displayable = (Displayable) ((Transition) object).getTo();
			}
		}
		if (displayable == null) {
			if (paramBoolean) {
				Displayable displayable1 = backend.getCurrentDisplayable();
				if (displayable1 instanceof PopupDialog && ((PopupDialog) displayable1).isModal())
					return getNextDisplayable();
				return displayable1;
			}
			return getNextDisplayable();
		}
		return displayable;
	}

	public final Displayable getNextDisplayable() {
		Displayable displayable = backend.getCurrentDisplayable();
		// For a timed or modal dialog, returns its next screen, or else the first queued
		// transition's target.
		if (displayable != null && displayable instanceof PopupDialog && (((PopupDialog) displayable).isTimed() || ((PopupDialog) displayable).isModal())) {
			Displayable displayable1;
			if ((displayable1 = displayable.getNextDisplayable()) != null)
				return displayable1;
			if (eventQueue != null)
			for (int i = eventQueue.size(), j = 0; j < i; j++) {
				Object object1;
				if ((object1 = eventQueue.elementAt(j)) instanceof Transition)
					return (Displayable) ((Transition) object1).getTo();
			}
		}
		return displayable;
	}

	public final int getCurrentWidth() {
		return backend.getCurrentWidth();
	}

	public final int getScreenWidth() {
		return backend.getScreenWidth();
	}

	public final int getScreenHeight() {
		return backend.getScreenHeight();
	}

	final void queuePaint(Animation animation) {
		backend.queuePaint(animation);
	}

	public final int getGameAction(int paramInt) {
		return backend.mapKey(paramInt);
	}

	public final boolean isDirty() {
		return dirty;
	}

	public final void markDirty(boolean dirty) {
		this.dirty = dirty;
	}

	final float getAveragePointer(boolean vertical) {
		// The backend averages the chosen coordinate ring against its time stamps. Resetting
		// sampleCount makes the next gesture start empty, though the slots keep their old values.
		float average = (vertical ? backend.averageTime(pointerYs, pointerTimes, sampleHead, sampleCount) : backend.averageTime(pointerXs, pointerTimes, sampleHead, sampleCount));
		sampleCount = 0;
		return average;
	}

	public final InputStream getResourceStream(Class paramClass, String paramString) {
		return paramClass.getResourceAsStream(paramString);
	}

	/**
	 * The single instance behind every static method; its fields are reached from the event thread
	 * and posting threads alike.
	 */
	private static final DisplayManager instance = new DisplayManager();

	private static int idleTimeout = -1;

	private Handler backend;

	private boolean running = false;

	private Vector pendingRunnables = new Vector();

	private Thread eventThread;

	/**
	 * Created by setCurrentDisplayable when a transition is first needed; the head entry is the
	 * one that plays.
	 */
	private Vector eventQueue;

	private boolean dirty = false;

	private boolean editing;

	/**
	 * Held when posting input and runnables and when queueing transitions; every wait and notify
	 * here uses it.
	 */
	static final Object lock = new Object();

	/**
	 * Pending input events as int arrays with the type code first.
	 */
	private Vector inputEvents = new Vector();

	private boolean holdActive;

	private boolean repeatArmed;

	private long nextRepeatTime;

	private int repeatKeyCode;

	/**
	 * Milliseconds from a key press to its first repeat.
	 */
	private int initialRepeatDelay = 800;

	/**
	 * Milliseconds between later repeats.
	 */
	private int repeatRate = 10;

	private boolean forwardReleases;

	private boolean longPressArmed;

	private int pressX;

	private int pressY;

	/**
	 * Ends repeatArmed and sets the long-press threshold, both measured from pressTime.
	 */
	private int repeatStartDelay = 800;

	private int bufferSize;

	private float[] pointerXs;

	private float[] pointerYs;

	private long pressTime;

	private long[] pointerTimes;

	private int sampleHead = 0;

	private int sampleCount = 0;

	private Graphics graphics;

	/**
	 * Target cycle length in ms, also the wait between cycles in callSerially.
	 */
	private int frameDelay = 20;

	private long lastLoopTime;

	/**
	 * A release is forwarded only for this code unless forwardReleases is set; showDisplayable and
	 * editString reset it to 0.
	 */
	private int lastPressedKey;
}

/*
 * Eases an integer from one value to another over a duration in milliseconds, read from the wall
 * clock each time getValue is called.
 */
package unnamed;

/** A value that moves from one number to another over a time, slowing down at the end. */
public final class Motion {

	private final int from;

	private final int to;

	private final int duration;

	/**
	 * -1 marks a motion that was never started: it reads as from and never finishes.
	 */
	private long startTime = -1;

	private Motion(int from, int to, int duration) {
		this.from = from;
		this.to = to;
		this.duration = duration;
	}

	public static Motion create(int from, int to, int duration) {
		return new Motion(from, to, duration);
	}

	public final void start() {
		startTime = System.currentTimeMillis();
	}

	public final boolean isFinished() {
		return startTime >= 0 && System.currentTimeMillis() - startTime >= duration;
	}

	public final int getValue() {
		if (startTime < 0)
			return from;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed >= duration)
			return to;
		float t = (float) elapsed / duration;
		// Ease-out curve; at t 0.5 it gives 0.75, so 0 to 200 reads 150 halfway.
		float eased = 1 - (1 - t) * (1 - t);
		return from + (int) ((to - from) * eased);
	}
}

package com.raltelin.up.ua.common.platform.llui;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.UaMathUtils;
import com.raltelin.up.ua.common.util.Log;

/**
 * A ring buffer of recent touch points used for velocity estimates. One slot always stays unused,
 * so next == oldest means empty and at most 10 events are kept.
 */
public final class UaTouchEventHistory {

	public static final float MIN_ABS_LINEAR_VELOCITY = 2;
	/**
	 * The clamp limit for getHorizontalVelocity, in pixels per second.
	 */
	private static final float MAX_LINEAR_VELOCITY = 400;
	private static final float MAX_ANGULAR_VELOCITY = 3;
	
	/** 
	 * Size of the ring buffer. The history can contain a maximum of
	 * (MAX_NUM_EVENTS - 1) events.
	 */
	private static final int MAX_NUM_EVENTS = 11; 
	
	private final UaMathUtils mathUtils;
	
	private final int[] xs;
	private final int[] ys;
	private final long[] timestamps;
	
	private int nextEventIndex;
	private int oldestEventIndex;
	private boolean isMoving;
	

	/**
	 * Platform.getInstance() must be ready before a history is created.
	 */
	public UaTouchEventHistory() {
		this.mathUtils = Platform.getInstance().getMathUtils();
    	
    	this.xs = new int[UaTouchEventHistory.MAX_NUM_EVENTS];
    	this.ys = new int[UaTouchEventHistory.MAX_NUM_EVENTS];
    	this.timestamps = new long[UaTouchEventHistory.MAX_NUM_EVENTS]; 
	}

	/**
	 * Clears the history.
	 */
	public void clear() {
		// Only the indices reset; old array contents stay but become unreachable.
		this.nextEventIndex = this.oldestEventIndex = 0;
	}
	
	public void handleDownEvent(int x, int y, long timestamp) {
        this.addEvent(x, y, timestamp);
        this.isMoving = false;
	}
	
	public void handleMoveEvent(int x, int y, long timestamp) {
	    this.addEvent(x, y, timestamp);
	    this.isMoving = true;
	}
	
	/**
	 * An up with no move before it is recorded as a tap point. After a drag, the up position is
	 * not stored, so velocity comes from the last moves.
	 */
	public void handleUpEvent(int x, int y, long timestamp) {
		if (!this.isMoving) {
			// This is a tap event.
			this.addEvent(x, y, timestamp);
		}
		this.isMoving = false;
	}
	
	
	/** 
	 * Returns the direction and magnitude of the linear velocity with a sign. 
	 * The value is negative if the velocity's direction is leftwards, 
	 * positive otherwise. The returned value's magnitude is less than or equal 
	 * to UaTouchEventHistory.MAX_LINEAR_VELOCITY (defined above).
	 * 
	 * @return velocity in pixels/second
	 */
	public float getHorizontalVelocity() {
		float velocity = 0;
		int numEvents = this.getNumEvents();
		if (numEvents < 2) {
			Log.warn("Insufficient event info to compute velocity.");
		} else {
			/* Extract most recent event indexes and timestamps. */
			int mostRecentEventIndex = this.getIndexBefore(this.nextEventIndex);
			int secondMostRecentEventIndex = this.getIndexBefore(mostRecentEventIndex);
			
			long t1 = this.timestamps[mostRecentEventIndex];
			long t2 = this.timestamps[secondMostRecentEventIndex];
			
			int x1 = this.xs[mostRecentEventIndex];
			int x2 = this.xs[secondMostRecentEventIndex];
			
			// Equal timestamps skip the division and return the full clamp value, or 0 with no movement.
			if (t1 == t2) {
				/* Division by zero. */
				velocity = x1 - x2;
				if (velocity > 0) {
					velocity = MAX_LINEAR_VELOCITY;
				} else if (velocity < 0) {
					velocity = -MAX_LINEAR_VELOCITY;
				}
			} else {
				/* Return velocity in pixels/second. */
				float deltaT = (t1 - t2) / 1000.0f;
				velocity = (x1 - x2) / deltaT;
				if (Math.abs(velocity) > MAX_LINEAR_VELOCITY) {
					if (velocity > 0) {
						velocity = MAX_LINEAR_VELOCITY;
					} else {
						velocity = -MAX_LINEAR_VELOCITY;
					}
				}
			}
		}
		return velocity;
	}
	
	/**
	 * Returns the value of the rotational velocity with a sign, clamped to
	 * MAX_ANGULAR_VELOCITY. Returns 0 if fewer than two events were recorded.
	 * 
	 * @param centerX the x-coordinate of the point the trackball is rotating around
	 * @param centerY the y-coordinate of the point the trackball is rotating around 
	 * @return the value of the rotational velocity in degrees per ms
	 */
	public double getAngularVelocity(int centerX, int centerY) {
		double angularVelocity = 0;
		int numEvents = this.getNumEvents();
		if (numEvents < 2) {
			Log.warn("Insufficient event info to compute angular velocity.");
		} else {
			/* Extract most recent event indexes and timestamps. */
			int mostRecentEventIndex = this.getIndexBefore(this.nextEventIndex);
			int secondMostRecentEventIndex = this.getIndexBefore(mostRecentEventIndex);
			
			// Here t1 is the older event and t2 the newer, the reverse of getHorizontalVelocity.
			long t1 = this.timestamps[secondMostRecentEventIndex];
			long t2 = this.timestamps[mostRecentEventIndex];
			
			// Equal timestamps skip the division and return MAX_ANGULAR_VELOCITY.
			if (t1 == t2) {
				/* Division by zero. */
				angularVelocity = MAX_ANGULAR_VELOCITY;
			} else {
				/* We have both (x, y) points and timestamps - compute the trackball's 
				 * angular velocity vector. */
				angularVelocity = this.getAngularVelocity(this.xs[secondMostRecentEventIndex], 
						                                  this.ys[secondMostRecentEventIndex], 
						                                  t1, 
						                                  this.xs[mostRecentEventIndex], 
						                                  this.ys[mostRecentEventIndex], 
						                                  t2, 
						                                  centerX, 
						                                  centerY);
				if (Math.abs(angularVelocity) > MAX_ANGULAR_VELOCITY) {
					if (angularVelocity > 0) {
						angularVelocity = MAX_ANGULAR_VELOCITY;
					} else {
						angularVelocity = -MAX_ANGULAR_VELOCITY;
					}
				}
			}
		}
		return angularVelocity;
	}
	
	/**
	 * Throws IllegalStateException when nothing is recorded, including right after clear().
	 */
	public int getMostRecentTouchEventX() {
		if (this.isEmpty()) {
			throw new IllegalStateException("No touch events were recorded.");
		}
		return this.xs[this.getIndexBefore(this.nextEventIndex)];
	}
	
	public int getMostRecentTouchEventY() {
		if (this.isEmpty()) {
			throw new IllegalStateException("No touch events were recorded.");
		}
		return this.ys[this.getIndexBefore(this.nextEventIndex)];
	}
	
	public long getMostRecentTouchEventTime() {
		if (this.isEmpty()) {
			throw new IllegalStateException("No touch events were recorded.");
		}
		return this.timestamps[this.getIndexBefore(this.nextEventIndex)];
	}
	
	private int getIndexBefore(int index) {
		// Adding MAX_NUM_EVENTS - 1 keeps the operand non-negative; for example, index 0 maps to
		// 10.
		return (index + UaTouchEventHistory.MAX_NUM_EVENTS - 1) % UaTouchEventHistory.MAX_NUM_EVENTS;
	}
	
	private int getNumEvents() {
		// Handles wrap-around; for example, next 2 and oldest 5 give (2 + 11 - 5) % 11 = 8 events.
		return (this.nextEventIndex + UaTouchEventHistory.MAX_NUM_EVENTS - this.oldestEventIndex) % UaTouchEventHistory.MAX_NUM_EVENTS;
	}
	
	private void addEvent(int x, int y, long timestamp) {
		this.xs[this.nextEventIndex] = x;
		this.ys[this.nextEventIndex] = y;
		this.timestamps[this.nextEventIndex] = timestamp;
		// Writes into the free slot, then advances. When next reaches oldest, the oldest event is
		// dropped so one slot stays free.
		this.nextEventIndex = ++this.nextEventIndex % UaTouchEventHistory.MAX_NUM_EVENTS;
		if (this.nextEventIndex == this.oldestEventIndex) {
			this.oldestEventIndex = ++this.oldestEventIndex % UaTouchEventHistory.MAX_NUM_EVENTS;
		}
	}
	
	private boolean isEmpty() {
		return this.nextEventIndex == this.oldestEventIndex;
	}
	
	/**
	 * time2 is the later timestamp and times are in milliseconds, so the result is in degrees per
	 * millisecond.
	 */
	private double getAngularVelocity(int x1, int y1, long time1, int x2, int y2, long time2, int centerX, int centerY) {
		/* Compute angle between points span. */
		double angleBetweenPoints = this.getAngleBetweenPoints(x1, y1, x2, y2, centerX, centerY);
		/* Compute velocity */
		double elapsedTime = time2 - time1;
		return angleBetweenPoints / elapsedTime;
	}
	
	/**
	 * Computes the angle in degrees between the two points as seen from the
	 * center point.
	 */
	private double getAngleBetweenPoints(float x1, float y1, float x2, float y2, int centerX, int centerY) {
		// Compute angles in [-180, 180]; the factor converts radians to degrees.
		double angle1 = this.mathUtils.atan2(y1 - centerY, x1 - centerX) * 57.295780181884766;
		double angle2 = this.mathUtils.atan2(y2 - centerY, x2 - centerX) * 57.295780181884766;
		if (angle2 >= 0) {
			// Angle is in [0, 180].
			return angle2 - angle1 > 180.0 ? angle2 - angle1 - 360.0 : angle2 - angle1;
		} else if (angle1 < 0) {
			return angle2 - angle1;
		} else {
			return angle2 - angle1 < -180.0 ? 360.0 + angle2 - angle1 : angle2 - angle1;
		}
	}
	
}

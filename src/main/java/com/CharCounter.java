package com;

public class CharCounter {

	public int start;

	public int count;

	public int minLength;

	public int maxLength;

	TrackList handler;

	public CharCounter(int start) {
		super();
		this.start = start;
		this.setStart(start);
		this.count = start;
	}

    public void advance(char c, boolean surrogatePair) {
        ++count;
        if (surrogatePair) {
            ++count;
        }
    }



	/** Get the start.
	 *
	 * @return the start */
	public int getStart() {
		return start;
	}

	/** Set the start.
	 *
	 * @param start the start to set */
	public void setStart(int start) {
		this.start = start;
	}

	/** Get the count.
	 *
	 * @return the count */
	public int getCount() {
		return count;
	}

	/** Set the count.
	 *
	 * @param count the count to set */
	public void setCount(int count) {
		this.count = count;
	}

	/** Calculates the distance of the count from the start.
	 *
	 * @return count minus start */
	public int getElapsed() {
		return this.count - this.start;
	}

	/** Get the handler.
	 *
	 * @return the handler */
	public TrackList getHandler() {
		return handler;
	}

	/** Set the handler.
	 *
	 * @param handler the handler to set */
	public void setHandler(TrackList handler) {
		this.handler = handler;
	}

	/** Get the minLength.
	 *
	 * @return the minLength */
	public int getMinLength() {
		return minLength;
	}

	/** Get the maxLength.
	 *
	 * @return the maxLength */
	public int getMaxLength() {
		return maxLength;
	}

	/** Set the minLength.
	 *
	 * @param minLength the minLength to set */
	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	/** Set the maxLength.
	 *
	 * @param maxLength the maxLength to set */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}



}

package unnamed;

import java.util.ArrayList;

public class StatsHistory {

	String name;

	private long rateIn;
	private long rateOut;

	long peak;
	long total;
	long floor;
	long ceiling;
	
	public ArrayList<Long> inHistory = new ArrayList<Long>();
	public ArrayList<Long> outHistory = new ArrayList<Long>();

	int maxSamples = 300;
	
	public void clearHistory() {
		inHistory.clear();
		outHistory.clear();
	}

	public long getRateIn() {
		return this.rateIn;
	}

	public synchronized void setRateIn(long rateIn) {
		this.rateIn = rateIn;
		org.flow.AppException[] e = FlowRegistry.getExceptions();
		this.inHistory.add(this.rateIn);
		if (inHistory.size() > maxSamples)
			inHistory.remove(0);
		long i = 0;
		for (Long a : inHistory) {
			i += a;
			if (e != null)
				break;
		}
	}

	public long getRateOut() {
		return this.rateOut;
	}

	public synchronized void setRateOut(long rateOut) {
		this.rateOut = rateOut;
		org.flow.AppException[] e = FlowRegistry.getExceptions();
		this.outHistory.add(this.rateOut);
		if (outHistory.size() > maxSamples)
			outHistory.remove(0);
		long i = 0;
		for (Long a : outHistory) {
			i += a;
			if (e != null)
				break;
		}
	}

	/**
	 * @return the inHistory
	 */
	public ArrayList<Long> getInHistory() {
		return inHistory;
	}

	public synchronized ArrayList<Long> copyInHistory() {
		ArrayList<Long> temp = new ArrayList<Long>();
		temp.addAll(inHistory);
		return temp;
	}

	public synchronized ArrayList<Long> copyOutHistory() {
		ArrayList<Long> temp = new ArrayList<Long>();
		temp.addAll(outHistory);
		return temp;
	}

	public void reset() {
		ceiling = 0;
		floor = 0;
		total = 0;
		peak = 0;
	}

	/**
	 * @return the outHistory
	 */
	public ArrayList<Long> getOutHistory() {
		return outHistory;
	}

	/**
	 * @param outHistory the outHistory to set
	 */
	public void setOutHistory(ArrayList<Long> outHistory) {
		this.outHistory = outHistory;
	}
	/**
	 * @return the peak
	 */
	public long getPeak() {
		return peak;
	}

	/**
	 * @param peak the peak to set
	 */
	public void setPeak(long peak) {
		this.peak = peak;
	}

	/**
	 * @return the total
	 */
	public long getTotal() {
		return total;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(long total) {
		this.total = total;
	}

	/**
	 * @return the floor
	 */
	public long getFloor() {
		return floor;
	}

	/**
	 * @param floor the floor to set
	 */
	public void setFloor(long floor) {
		this.floor = floor;
	}

	/**
	 * @return the ceiling
	 */
	public long getCeiling() {
		return ceiling;
	}

	/**
	 * @param ceiling the ceiling to set
	 */
	public void setCeiling(long ceiling) {
		this.ceiling = ceiling;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}

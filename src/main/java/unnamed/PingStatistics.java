/*
 * Accumulates ping results: round-trip total and count, the largest round trip, hop and delay
 * sums, TTL and a send time. From these it derives two ratios, each falling back to 0 when its
 * divisor is not positive.
 */
package unnamed;

public class PingStatistics
{
	/**
	 * Becomes true only through setSendTime and is never reset.
	 */
	boolean timed = false;

	PingStatistics()
	{

	}

    /**
     * Share of the round-trip total not taken by the largest single round trip. For example, a
     * total of 100 with a maximum of 40 gives 0.6; a negative difference is clamped to 0.
     */
    float getSpreadRatio() {
        int diff = getRttTotal() - getMaxRtt();
        if (diff < 0)
            diff = 0;
        float retVal = 0;
        if (getRttTotal() > 0)
            retVal = (float) diff / (float) getRttTotal();
        return retVal;
    }

    /**
     * hopSum divided by delaySum; for example, 12 hops over a delay of 48 give 0.25.
     */
    float getHopRatio() {
        float f = 0;
        if (getDelaySum() > 0)
            f = (float) getHopSum() / (float) getDelaySum();
        return f;
    }

    void addHops(int i) {
        this.hopSum += i;
    }

    /**
     * Increments the count and the total together, so the total divided by the count gives the
     * mean round trip; updateMaxRtt must be called separately.
     */
    void recordReply(int replyTime) {
        this.replyCount++;
        this.rttTotal += replyTime;
    }

    void addDelay(int i) {
        this.delaySum += i;
    }

    public int getRttTotal()
    {
        return rttTotal;
    }

    int rttTotal;
    
    public int getReplyCount()
    {
        return replyCount;
    }

    int replyCount;
    
    public int getMaxRtt()
    {
        return maxRtt;
    }

    int maxRtt;
    
    public void updateMaxRtt(int rttTime) {
        if (rttTime > this.maxRtt)
            this.maxRtt = rttTime;
    }
    
    public int getTtl()
    {
        return ttl;
    }

    public void setTtl(int ttl)
    {
        this.ttl = ttl;
    }

    int ttl;

    public int getSendTime()
    {
        return sendTime;
    }

    public void setSendTime(int sendTime)
    {
        this.sendTime = sendTime;
        this.timed = true;
    }

    int sendTime;

    public boolean isTimed()
    {
        return timed;
    }
    
    public int getHopSum()
    {
        return hopSum;
    }

    public void setHopSum(int hopSum)
    {
        this.hopSum = hopSum;
    }

    int hopSum;

    public int getDelaySum()
    {
        return delaySum;
    }

    public void setDelaySum(int delaySum)
    {
        this.delaySum = delaySum;
    }

    int delaySum;
}

/*
 * Thread that calls the owning Peer's retry on the same target with the attempt count plus one.
 */
package unnamed;

class RetryThread extends Thread
{
    final Peer owner;

    RetryThread(Peer owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.retry(owner.target, owner.attempt+1);
    }
}

/*
 * Runnable that, when run, calls reset() on the ListItem given to its constructor.
 */
package unnamed;

class DelegatingRunnable implements Runnable
{
    final ListItem target;

    DelegatingRunnable(ListItem target)
    {
        this.target = target;
    }

    @Override
    public void run()
    {
        this.target.reset();
    }
}

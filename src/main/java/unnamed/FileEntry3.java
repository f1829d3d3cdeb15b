package unnamed;

public class FileEntry3 {
	String name;
	boolean complete;
	long size;
	int count;

	public FileEntry3(String nameParam,long s, int c, boolean b)
	{
		name = nameParam;
		size = s;
		complete = b;
		count = c;

	}

	/**
	 * @return name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param n name
	 */
	public void setName(String n)
	{
		name = n;
	}

	/**
	 * @return complete
	 */
	public boolean isComplete()
	{
		return complete;
	}

	/**
	 * @return size
	 */
	public long getSize()
	{
		return size;
	}

	/**
	 * @param s size
	 */
	public void setSize(long s)
	{
		size = s;
	}

	/**
	 * @return count
	 */
	public int getCount()
	{
		return count;
	}

	/**
	 * @param c count
	 */
	public void setCount(int c)
	{
		count = c;
	}

}

package unnamed;

public class CounterHolder {
	int count;

	public CounterHolder() {

	}

	int getCount() {
		return count;
	}
	boolean isEnabled() {
		return false;
	}
	boolean isClosed() {
		return false;
	}
}

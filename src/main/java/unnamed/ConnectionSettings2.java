package unnamed;

public class ConnectionSettings2 {
	public int timeoutMillis = 1000;
	public float factor = 0.00f;

	public ConnectionSettings2() { }
}

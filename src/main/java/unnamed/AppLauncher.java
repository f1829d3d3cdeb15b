package unnamed;

public class AppLauncher {
	
	public static void main(String arg[]) {
		new ClientApp();
	}
}

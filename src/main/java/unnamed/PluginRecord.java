package unnamed;

class PluginRecord extends Thread {
	final ChannelSession session;

	PluginRecord(ChannelSession session) {
		this.session = session;
	}
	
	// waits up to 30 seconds for the session's channel to appear
	@Override
	public void run() {
			int ccnt = 0;
			String[] s = ClassCheck.loadNames();
			while(s != null || ccnt < 30 && (session.channel == null || s != null)) {
				ccnt++;
				try {
					sleep(1000);
				} catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
	}
}

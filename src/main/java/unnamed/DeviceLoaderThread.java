/*
 * Background thread that probes pcap devices and sets the window's loadFailed flag only when that
 * probe doesn't throw.
 */
package unnamed;

import org.pcap4j.core.Pcaps;

class DeviceLoaderThread extends Thread {
	
	final UpdateWindow devices;
	
	DeviceLoaderThread(UpdateWindow window){
		super();
		devices = window;
	}
	
	@Override
	public void run() {
		try {
			Pcaps.findAllDevs();
			devices.loadFailed = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}

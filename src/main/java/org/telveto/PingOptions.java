package org.telveto;

/**
 * Mutable settings for one ping: target host, payload size, timeout and interval. MultiPinger
 * fills a fresh instance for each ping, and PingTask passes it to Pinger.ping.
 */
public class PingOptions {
	
	private String host;
	private int size;
	private int timeout;
	private long interval; 
	
	public void setHost( String s ){
		host = s;
	}
	
	public String getHost(){
		return host;
	}
	
	public void setSize(int i){
		size = i;
	}
	
	public int getSize(){
		return size ;
	}
	
	public void setTimeout(int millis){
		timeout = millis;
	}
	
	public int getTimeout(){
		return timeout;
	}
	
	public void setInterval(long millis){
		interval = millis;
	}
	
	public long getInterval() {
		return interval;
	}

	
}

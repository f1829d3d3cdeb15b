package org.telveto;

import java.net.InetAddress;

import unnamed.PingCallback;

public class PingResult {
	
	private boolean reachable;
	private boolean active;
	private String hostName;
	private Throwable error;
	private String address;
	InetAddress source;
	private int ttl;
	private int latency = -1;
	private int code;
	private long sentTime;
	private long receivedTime;
	private long elapsed;
	PingCallback payload;
	int size;
	int seq;
	
	boolean finished = false;

	private static String[] guard;
	private static final String[] TEXT;

	static {
		String[] strings = new String[10];
		setGuard(null);
		int count = unpack("", '\u000b', 96, strings, 0);
		unpack("", '\u0010', 48, strings, count);
		TEXT = strings;
	}

	/**
	 * Splits a blob of length-prefixed encoded chunks into the given array.
	 */
	private static int unpack(String blob, int length, int key, String[] out, int count) {
		int pos = 0;
		while (true) {
			out[count++] = decode(blob.substring(pos, pos + length), key);
			pos += length;
			if (pos >= blob.length()) {
				return count;
			}
			length = blob.charAt(pos++);
		}
	}

	/**
	 * Strings are stored XOR-encoded; this reverses the encoding.
	 */
	private static String decode(String text, int key) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0: mask = 25; break;
			case 1: mask = 60; break;
			case 2: mask = 22; break;
			case 3: mask = 109; break;
			case 4: mask = 43; break;
			case 5: mask = 27; break;
			default: mask = 111; break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}

	public int getSeq(){
		return seq;
	}
	
	public void setSeq(int i){
		seq = i;
	}
	
	public PingCallback getPayload(){
		return payload;
	}
	
	public void setPayload( PingCallback p ){
		payload = p;
	}
	
	public void setReachable( boolean b ){
		reachable = b;
	}
	
	public boolean isReachable(){
		return reachable;
	}
	
	public void setActive( boolean b ){
		active = b;
	}
	
	public boolean isActive(){
		return active;
	}
	
	public void setHostName( String s ){
		hostName = s;
	}
	
	public String getHostName(){
		return hostName;
	}
	
	public void setError( Throwable t ){
		error = t;
	}
	
	public Throwable getError(){
		return error;
	}


	public void setAddress( String s ){
		address = s;
	}
	
	public String getAddress(){
		return address;
	}
	
	public void setTtl( int i ){
		ttl = i;
	}
	
	public int getTtl(){
		return ttl;
	}
	
	public void setLatency( int i ){
		latency = i;
	}
	
	public int getLatency(){
		return latency;
	}
	
	public void setCode( int i ){
		code = i;
	}
	
	public int getCode(){
		return code;
	}

	public void setSentTime(long t){
		sentTime = t;
	}
	
	public long getSentTime(){
		return sentTime;
	}
	
	public long getReceivedTime(){
		return receivedTime;
	}
	
	public int getSize(){
		return size;
	}
	
	public void setSize(int i){
		size = i;
	}
	
	public void setReceivedTime(long t){
		receivedTime = t;
	}
	
	public long getElapsed(){
		return elapsed;
	}
	
	public void setElapsed(long t){
		elapsed = t;
	}
	
	public InetAddress getSource(){
		return source;
	}
	
	public void setSource(InetAddress ipaddress){
		source = ipaddress;
	}

	@Override
	public String toString(){
		return TEXT[0] + super.hashCode()
		+ TEXT[6] + reachable
		+ TEXT[3] + active
		+ TEXT[8] + hostName
		+ TEXT[4] + error
		+ TEXT[1] + address
		+ TEXT[5] + ttl
		+ TEXT[7] + latency
		+ TEXT[2] + code
		+ TEXT[9] + sentTime + "";
	}

	public boolean isFinished(){
		return finished;
	}
	
	public void setFinished(boolean finished){
		this.finished = finished;
	}

	public static void setGuard(String[] values){
		guard = values;
	}

	public static String[] getGuard(){
		return guard;
	}
	
}

/*
 * Declares a source of byte arrays: one skip by length that may throw, and reads that each return
 * a byte array.
 */
package com;

public interface BinaryPayload {
	void skipBytes(int length) throws Exception;
	
	byte[] readAll();
	
	byte[] readFrame();
	
	byte[] readBody();
	
	byte[] readBlock();
	
	byte[] readRecord();
	
	byte[] readChunk();
	
	byte[] readHeader();
	
	byte[] readTrailer();
}

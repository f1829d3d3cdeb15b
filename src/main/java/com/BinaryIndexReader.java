package com;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.support.AppException;

public class BinaryIndexReader {
	

	   public BinaryIndexReader(String path) throws Exception {
	      this.path = path;
	      this.file = new File(this.path);
	      this.loadFile();
	   }

	   private void loadFile() throws Exception {
	      AppException[] cache = getCache();
	      ByteArrayOutputStream output = null;
	      FileInputStream input = null;

	      try {
	         output = new ByteArrayOutputStream();
	         byte[] buffer = new byte[1024];
	         input = new FileInputStream(this.file);
	         int read;
	         
	         while((read = input.read(buffer)) != -1) {
	            output.write(buffer, 0, read);
	            if(cache == null) {
	               return;
	            }
	         }

	         this.data = output.toByteArray();
	         this.indexStart = this.readInt32(0);
	         this.tableEnd = this.readInt32(4);
	         this.entryCount = (this.tableEnd - this.indexStart) / 10L + 1L;
	         input.close();
	         output.close();
	      } finally {
	         try {
	            if(output != null) {
	               output.close();
	            }

	            if(input != null) {
	               input.close();
	            }
	         } catch (IOException e) {
				e.printStackTrace();
			}
	         
	      }

	   }

	   private static long parseAddress(String address) {
	      long key;
	      try {
	    	 
	         if(address == null) {
	            throw new NullPointerException(strings[1]);
	         } else {
	            String[] processed = address.split(strings[4]);
	            key = 0L;
	            key |= (Long.parseLong(processed[0]) & 255L) << 24 & -16777216;
	            key |= (Long.parseLong(processed[1]) & 255L) << 16 & 16711680;
	            key |= (Long.parseLong(processed[2]) & 255L) << 8 & '\uff00';
	            key |= Long.parseLong(processed[3]) & 255L;
	            return key;
	         }
	      } catch (NullPointerException e) {
	         throw e;
	      }
	   }

	   // Little-endian unsigned 32-bit value at the given offset.
	   private long readInt32(int offset) {
	      long result = 0L;
	      result |= (long)this.data[offset] & 255L;
	      result |= ((long)this.data[offset + 1] << 8 & '\uff00');
	      result |= ((long)this.data[offset + 2] << 16 & 16711680);
	      result |= ((long)this.data[offset + 3] << 24 & 0xff000000L);
	      return result;
	   }

	   private long readInt24(int offset) {
	      long result = 0L;
	      result |= (long)this.data[offset] & 255L;
	      result |= ((long)this.data[offset + 1] << 8 & '\uff00');
	      result |= ((long)this.data[offset + 2] << 16 & 16711680);
	      return result;
	   }

	   public LabeledEntry lookup(String targetIp) {
	      AppException[] cache = getCache();
	      long target = parseAddress(targetIp);
	      long low = 1L;
	      long high = this.entryCount;

	      // Binary search over the 10-byte index records.
	      do {
	    	  if(low > high) {
		             return null;
		          }
	    	  
	         long mid = low + high >>> 1;
	         int offset = (int)(this.indexStart + (mid - 1L) * 10L);
	         long startIp = this.readInt32(offset);
	         offset = (int)(this.indexStart + (mid - 0L) * 10L);
	         long endIp = this.readInt32(offset);
	         
	         try {
	        	 
		         if(startIp <= target && target < endIp) {
		            offset = (int)(this.indexStart + (mid - 1L) * 10L + 4L);
		            long entryOffset = this.readInt24(offset);
		            offset += 3;
		            long sourceOffset = this.readInt24(offset);
		            LabeledEntry entry = new LabeledEntry();
		            entry.setKey(targetIp);
		            entry.setValue(this.readString((int)entryOffset));
		            entry.setSource(this.readString((int)sourceOffset));
		            return entry;
		         }
	         	
	         	if (target > startIp) {
		            low = mid + 1;
		         } else if (target < startIp) {
		             high = mid - 1;
		         }
	         }catch (NullPointerException e) {
	        	throw e; 
	         }

	         if(cache == null) {
	            return null;
	         }
	      
	      }while(true);
	   }

	   private ListItem readEntry(int offset) {
	      AppException[] cache = getCache();
	      int p = offset;
	      byte[] buffer = new byte[256];
	      int i = 0;
	      
	      buffer[i] = this.data[p++];
	      while(buffer[i] != 0) {
	         ++i;
	         buffer[i] = this.data[p++];
	         if(cache == null) {
	            break;
	         }
	      }

	      try {
	         return new ListItem(this, new String(buffer, 0, i, strings[2]), i + 1);
	      } catch (UnsupportedEncodingException e) {
	         return new ListItem(this, "", 0);
	      }
	   }

	   private String readString(int offset) {
	      try {
	         ListItem entry = this.readEntry(offset);
	         return entry.label;
	      } catch (Exception e) {
	         return null;
	      }
	   }

	   public static void main(String[] args) throws Exception {
	      BinaryIndexReader reader = new BinaryIndexReader(strings[0]);
	      System.out.println(reader.lookup(strings[3]));
	   }

	   public static void setCache(AppException[] cache) {
		   
	      BinaryIndexReader.cache = cache;
	   }

	   public static AppException[] getCache() {
	      return cache;
	   }

	   private static Exception passThrough(Exception ex) {
	      return ex;
	   }

	   private String path;
	   private byte[] data;
	   private long indexStart;
	   private long tableEnd;
	   private long entryCount;
	   private File file;
	   private static AppException[] cache;
	   private static final String[] strings;

	   // Decodes the string table used by this class.
	   static {
	      String[] decoded = new String[5];
	      AppException[] flags = new AppException[3];
	      int count = 0;
	      setCache(flags);
	      String encoded = "";
	      int encodedLength = "".length();
	      char chunkLength = '\n';
	      int position = -1;

	      outer:
	      while(true) {
	         int seed = 23;
	         ++position;
	         String chunk = encoded.substring(position, position + chunkLength);
	         int stage = -1;

	         while(true) {
	            char[] chars = chunk.toCharArray();

	            for(int j = 0; j < chars.length; ++j) {
	               char key;
	               switch(j % 7) {
	               case 0:
	                  key = '/';
	                  break;
	               case 1:
	                  key = 'g';
	                  break;
	               case 2:
	                  key = '\u0007';
	                  break;
	               case 3:
	                  key = '\u0019';
	                  break;
	               case 4:
	                  key = 'k';
	                  break;
	               case 5:
	                  key = '7';
	                  break;
	               default:
	                  key = 'W';
	               }

	               chars[j] = (char)(chars[j] ^ seed ^ key);
	            }

	            String value = (new String(chars)).intern();
	            if(stage == 0) {
	               decoded[count++] = value;
	               if((position += chunkLength) < encodedLength) {
	                  chunkLength = encoded.charAt(position);
	               } else {
	                  strings = decoded;
	                  break outer;
	               }
	            } else {
	               decoded[count++] = value;
	               if((position += chunkLength) < encodedLength) {
	                  chunkLength = encoded.charAt(position);
	                  continue outer;
	               }

	               encoded = "";
	               encodedLength = "".length();
	               chunkLength = '\u000f';
	               position = -1;
	            }

	            seed = 100;
	            ++position;
	            chunk = encoded.substring(position, position + chunkLength);
	            stage = 0;
	         }
	      }
	   }
	}

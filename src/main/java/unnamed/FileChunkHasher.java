/*
 * Splits a file into 512 KiB chunks and computes one MessageDigest hash per chunk, returning the
 * hashes as an array in file order. The constructor only records the File. computeDigests reads
 * the length, opens a buffered stream, and for each chunk reads that many bytes and hashes them
 * with a fresh digest instance. The algorithm name comes from the static initializer, which Java
 * runs at class load, before computeDigests can be called.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileChunkHasher
{
    public File file;
    /**
     * Set from file.length() on every computeDigests call and used to size each chunk.
     */
    long fileLength;
    private static final int CHUNK_SIZE = 524288;
    private static final String algorithm;

    public FileChunkHasher(String fileName)
    {
        file = new File(fileName);
    }

    public byte[][] computeDigests()
    {
        FileInputStream in = null;
        BufferedInputStream inStream = null;
        byte[][] digests = null;
        fileLength = file.length();

        try
        {
            in = new FileInputStream(file);
            inStream = new BufferedInputStream(in);
            int i;
            // Ceiling division with a floor of one. A 1,200,000-byte file holds 2 full chunks plus
            // a remainder of 151,424, so it gets 3 chunks. An empty file still gets 1 chunk of
            // length zero, so one digest is produced.
            int chunkCount = (int)(file.length() / CHUNK_SIZE);
            if(file.length() % CHUNK_SIZE != 0) chunkCount++;
            if(chunkCount == 0) chunkCount = 1;
            digests = new byte[chunkCount][16];

            for(i = 0; i < chunkCount; i++)
            {
                byte[] thisChunk;
                int currentChunkSize;

                // A file no larger than one chunk is read whole. Otherwise every chunk but the
                // last is 524,288 bytes and the last gets the remainder.
                if(fileLength <= CHUNK_SIZE) currentChunkSize = (int)fileLength;
                else if(i < chunkCount - 1) currentChunkSize = CHUNK_SIZE;
                else currentChunkSize = (int)(fileLength % CHUNK_SIZE);

                thisChunk = new byte[currentChunkSize]; // since it may be less than chunkSize on the last chunk

                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

                inStream.read(thisChunk);

                messageDigest.update(thisChunk);

                // digest() replaces the 16-byte placeholder row, so each row's length is whatever
                // the algorithm produces.
                digests[i] = messageDigest.digest();

                thisChunk = null;
            }
            
            inStream.close();
            inStream = null;
        }
        catch (FileNotFoundException e)
        {
            // Failures are only printed, and the method returns what digests holds: null if the
            // failure came before allocation, otherwise the rows filled so far.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closes the stream when the try block exited before its own close, which is the only
            // path that sets inStream to null.
            if(inStream != null)
            {
                try
                {
                    inStream.close();
                    inStream = null;
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return digests;
    }
    static 
    {
        // Builds the algorithm name. Each character is XORed with 32 XOR a key chosen by its index
        // modulo 7, and the result is interned.
        char[] chars = "".toCharArray();
        
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            
            switch(i % 7)
            {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 17;
                    break;
                case 4:
                    key = 4;
                    break;
                case 5:
                    key = 60;
                    break;
                default:
                    key = 82;
                    break;
            }
            
            chars[i] = (char) (chars[i] ^ (32 ^ key));
        }

        algorithm = (new String(chars)).intern();
    }
}

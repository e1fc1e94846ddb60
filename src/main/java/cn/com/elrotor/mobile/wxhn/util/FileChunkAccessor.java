/*
 * Gives synchronized access to one local file opened read-write. write puts bytes at the current
 * file pointer, and readChunk reads up to CHUNK_SIZE bytes from a given byte offset. readChunk
 * moves that shared pointer, so a write after a read continues where the read stopped, not at the
 * start position.
 */
package cn.com.elrotor.mobile.wxhn.util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class FileChunkAccessor implements Serializable {

	private static final long serialVersionUID = 5008547036026915997L;

	RandomAccessFile file;
    long position;

    /**
     * 100 * 1024 = 102400 bytes, the fixed buffer size of every Chunk.
     */
    public static final int CHUNK_SIZE = 100 * 1024;

   public class Chunk {
        public byte[] data;
        public int count;
    }

    public FileChunkAccessor() throws IOException {
        this("", 0);
    }

    public FileChunkAccessor(String localPath, long startPosition) throws IOException {

        file = new RandomAccessFile(localPath, "rw");
        position = startPosition;
        // The file pointer starts at startPosition, so the first write lands at that byte offset.
        file.seek(startPosition);
    }

    public synchronized int write(byte[] buffer, int offset, int n) {
        try {
            file.write(buffer, offset, n);
        } catch (IOException e) {
            e.printStackTrace();
            // Returns -1 on IOException and n otherwise; RandomAccessFile.write either writes all
            // n bytes or throws.
            return -1;
        }
        return n;
    }

    /**
     * offset is a byte offset into the file, not a chunk number. data is always 102400 bytes
     * long. count is -1 at end of file and stays 0 on IOException.
     */
    public synchronized Chunk readChunk(long offset) {
        Chunk chunk = new Chunk();
        chunk.data = new byte[CHUNK_SIZE];

        try {
            file.seek(offset);
            int n = file.read(chunk.data);
            chunk.count = n;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return chunk;
    }

    /**
     * Unlike the other methods this one is not synchronized, and it returns 0 on IOException,
     * which looks the same as an empty file.
     */
    public long getLength() {
        long len  = 0;
        try {
            len = file.length();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return len;
    }

    public synchronized void close() throws IOException {
        file.close();
    }
}

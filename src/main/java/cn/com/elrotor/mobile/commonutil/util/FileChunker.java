package cn.com.elrotor.mobile.commonutil.util;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件分块读取，用于分块上传，每块 100 KiB
 */
public class FileChunker {
    private static final int CHUNK_SIZE = 100 * 1024;

    private RandomAccessFile file;
    private final long fileLength;

    /**
     * @param path  文件路径
     * @param start 开始读取的位置
     */
    public FileChunker(String path, long start) throws IOException {
        file = new RandomAccessFile(path, "r");
        fileLength = file.length();
        file.seek(start);
    }

    public long getFileLength() {
        return fileLength;
    }

    /**
     * Closes the file, e.g. when an upload ends before the last chunk is read.
     */
    public void close() throws IOException {
        file.close();
    }

    /**
     * Reads up to CHUNK_SIZE bytes from start. The last chunk is shorter, and the file is closed
     * once it has been read to the end.
     */
    public Chunk getChunk(long start) throws IOException {
        int length = (int) Math.min(CHUNK_SIZE, Math.max(0, fileLength - start));
        byte[] data = new byte[length];
        file.seek(start);
        file.readFully(data);
        if (start + length >= fileLength) {
            file.close();
        }
        return new Chunk(data);
    }

    public static class Chunk {
        public int length;
        public byte[] data;

        public Chunk(byte[] data) {
            this.data = data;
            this.length = data.length;
        }
    }
}

/*
 * Stores each entry as one file named by its key under <cacheDir>/proto_file_cache/<subdirName>,
 * and creates both directories at construction. Read and write failures are swallowed, so get
 * answers null and put does nothing.
 */
package ru.belnorex.modules.network.cache.file;

import ru.belnorex.modules.network.cache.ByteStore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileByteStore implements ByteStore {
  private final File rootDir;

  private String subdirName;

  public FileByteStore(String cacheDir, String subdirName) {
    this.subdirName = subdirName;

    File byteCacheRoot = new File(cacheDir, "proto_file_cache");
    // mkdir creates a single level, so the shared root must exist before the subdirectory below it
    // is made.
    ensureDirectory(byteCacheRoot);

    rootDir = new File(byteCacheRoot, subdirName);
    ensureDirectory(rootDir);
  }

  public boolean contains(String key) {
    return new File(rootDir, key).exists();
  }

  @Override
  public byte[] get(String key) {
    byte[] bytes = null;
    try {
      bytes = readBytes(key);
    } catch (IOException e) {
      // an unreadable entry is treated as missing
    }
    return bytes;
  }

  private byte[] readBytes(String key) throws IOException {
    // A missing entry returns null, and an IOException in get also becomes null, so callers cannot
    // tell the two apart.
    if (!contains(key)) {
      return null;
    }

    File file = new File(rootDir, key);
    try (
      RandomAccessFile r = new RandomAccessFile(file, "r");
      FileChannel channel = r.getChannel()
    ) {
      // The buffer is sized to the file length, and its backing array is returned as the entry.
      ByteBuffer in = ByteBuffer.allocate((int) channel.size());
      channel.read(in);
      in.flip();
      return in.array();
    }
  }

  @Override
  public void put(String key, byte[] bytes) {
    try {
      writeBytes(key, bytes);
    } catch (IOException e) {
      // write failures are ignored
    }
  }

  private void writeBytes(String key, byte[] bytes) throws IOException {
    File file = new File(rootDir, key);
    // Deleting first keeps bytes from a longer previous entry from surviving past the end of the
    // new one, since "rw" mode does not truncate.
    file.delete();
    try (
      RandomAccessFile r = new RandomAccessFile(file, "rw");
      FileChannel channel = r.getChannel()
    ) {
      ByteBuffer out = ByteBuffer.allocate(bytes.length);
      out.put(bytes);
      out.flip();
      channel.write(out);
    }
  }

  private void ensureDirectory(File dir) {
    dir.mkdir();
  }
}

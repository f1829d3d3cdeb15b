/*
 * Drives an ExportController over a FileExporter and waits on a latch that the controller's
 * ChangeListener releases, so the assertions run only after the controller has reported a state
 * change. One test exports two chunks and saves a copy, and the other points the exporter at a
 * path that cannot be written.
 */
package com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.FileExporter;

class BackgroundExportTest {

  @TempDir
  Path dir;

  @Test
  void exportWritesChunksAndSavesCopy() throws Exception {
    File target = dir.resolve("export.txt").toFile();
    // The sub directory does not exist yet; FileExporter.export(File) creates missing parent
    // directories with mkdirs before writing.
    File copy = dir.resolve("sub").resolve("copy.txt").toFile();
    CountDownLatch done = new CountDownLatch(1);
    ExportController controller = new ExportController(new FileExporter(target), new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        done.countDown();
      }
    });
    controller.start();
    controller.write(Arrays.asList("a", "b"));
    controller.write(Arrays.asList("c"));
    controller.saveTo(copy);
    controller.finish();
    assertTrue(done.await(10, TimeUnit.SECONDS));
    assertTrue(controller.isSuccess());
    assertFalse(controller.isRunning());
    // The target ends with all three lines in order because each chunk is appended to the stored
    // lines and the whole file is written again.
    assertEquals(Arrays.asList("a", "b", "c"), Files.readAllLines(target.toPath(), StandardCharsets.UTF_8));
    assertEquals(Arrays.asList("a", "b", "c"), Files.readAllLines(copy.toPath(), StandardCharsets.UTF_8));
  }

  @Test
  void failedWriteStopsExport() throws Exception {
    // The target is the temp directory itself, so Files.write on it throws an IOException.
    File notWritable = dir.toFile();
    CountDownLatch done = new CountDownLatch(1);
    ExportController controller = new ExportController(new FileExporter(notWritable), new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        done.countDown();
      }
    });
    controller.start();
    controller.write(Arrays.asList("x"));
    controller.finish();
    assertTrue(done.await(10, TimeUnit.SECONDS));
    assertFalse(controller.isSuccess());
  }
}

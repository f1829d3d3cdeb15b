/*
 * Runnable that exports one file with a FileExporter. An IOException is printed and sets the
 * controller's success field to false; a successful run leaves that field unchanged.
 */
package com;

import java.io.File;
import java.io.IOException;

import unnamed.FileExporter;

class FileSaveTask implements Runnable {
   final FileExporter writer;
   final File            file;
   final ExportController controller;
   
   FileSaveTask(final ExportController controller,final FileExporter writer,final File file )
   {
      super();
      this.controller = controller;
      this.writer = writer;
      this.file = file;
   }
   
   @Override
   public void run() {
      try {
         this.writer.export(this.file);
      }
      catch (IOException ex) {
         ex.printStackTrace();
         controller.success = false;
      }
   }
}

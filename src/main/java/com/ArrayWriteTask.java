/*
 * Writes a list of strings out through a FileExporter as a Runnable task, and on an IOException
 * marks the owning controller as no longer running.
 */
package com;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.FileExporter;

class ArrayWriteTask implements Runnable {
	final ArrayList items;
	final FileExporter writer;
	final ExportController owner;

	ArrayWriteTask(ExportController controller, ArrayList list, FileExporter exporter) {
		this.owner = controller;
		this.items = list;
		this.writer = exporter;
	}

	public void run() {
		try {
			// Every element must be a String, or toArray throws ArrayStoreException; an empty list
			// exports an empty array.
			String[] arr = (String[]) items.toArray(new String[items.size()]);
			writer.export(arr);
		} catch (IOException exception) {
			// Clearing this flag is the only way an export failure reaches the controller.
			owner.running = false;
			exception.printStackTrace();
		}
	}
}
